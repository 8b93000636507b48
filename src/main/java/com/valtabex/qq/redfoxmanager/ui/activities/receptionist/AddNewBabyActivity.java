/*
 * Lets a receptionist create a new baby record or edit an existing one, and hands the saved baby's
 * id back to the screen that opened it. init fills the form from an optional "babyInfo" extra,
 * asks the presenter for the relation choices, and sets up a wrapping tag list whose last entry is
 * always an "add" placeholder. The save click checks the form, then either saves directly or first
 * uploads a newly picked photo through QuickBuyPresenter. saveBabyInfoSuccess then returns result
 * code 1001 with the new id. Two bottom or centre dialogs, one for choosing the relation and one
 * for typing a new tag, write back into the shared fields.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeLinearLayout;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCarEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarArrangeListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConfirmOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.PhoneLookBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.SaveBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.QuickBuyPresenter;
import com.valtabex.qq.redfoxmanager.service.view.QuickBuyView;
import com.valtabex.qq.redfoxmanager.utils.GlideEngine;
import com.valtabex.qq.redfoxmanager.utils.GlideUtil;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Implements QuickBuyView so the presenter can report results here. Only the relation list and the
 * save result are handled, and the other callbacks are left empty.
 */
public class AddNewBabyActivity extends BaseActivity implements QuickBuyView {
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.edt_input_name)
    EditText mEdtInputName;
    @BindView(R.id.edt_input_age)
    EditText mEdtInputAge;
    @BindView(R.id.rb_boy)
    RadioButton mRbBoy;
    @BindView(R.id.rb_girl)
    RadioButton mRbGirl;
    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;
    @BindView(R.id.tv_select_please)
    TextView mTvSelectPlease;
    @BindView(R.id.rv_flag)
    RecyclerView mRvFlag;
    @BindView(R.id.tv_baby_title)
    TextView tv_baby_title;
    /**
     * Shows flagDataList directly, so removing or inserting in that list followed by a notify is
     * enough to refresh the tag row.
     */
    private FlagAdapter mFlagAdapter;
    private Layer mAnyAddFlag;
    /**
     * Tag names followed by a single "add" placeholder as the last element. The adapter, the add
     * dialog and the save step all rely on that placeholder staying last.
     */
    private List<String> flagDataList;
    private Layer mAnyLayerSelect;
    /**
     * Relation names from the presenter. It starts empty and is replaced as a whole when the data
     * arrives, so the relation dialog lists whatever is held at the moment it opens.
     */
    private List<String> mDataRelative;
    private GlideUtil mGlideUtil;
    private QuickBuyPresenter mQuickBuyPresenter;
    /**
     * Overwritten on every save click with "1" when the boy button is checked and "2" otherwise.
     */
    private String sex = "0";
    private String name = "";
    private String age = "";
    private String relativeStr="";
    /**
     * Local path of a newly picked, compressed photo. It stays null until a picture is chosen, and
     * while null the save keeps the existing header URL.
     */
    private String pathPic;
    private String userId="";
    private BabyInfoEntity mBabyInfoEntity;
    /**
     * Keeps the URL from the entity being edited. For a new baby it stays empty, so a save without
     * a picked photo sends an empty header.
     */
    private String header="";  //原图片的地址
    /**
     * Empty for a new baby and the entity's id as text when editing, so the same save call serves
     * both cases.
     */
    private String baby_id="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_baby;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A present extra switches the screen to edit mode. Without it every form field keeps its
        // layout default.
        mBabyInfoEntity = (BabyInfoEntity)getIntent().getSerializableExtra("babyInfo");
        userId = getIntent().getStringExtra("userId");
        mGlideUtil=new GlideUtil();
        flagDataList=new ArrayList<>();
        mDataRelative=new ArrayList<>();
        if(mBabyInfoEntity!=null){
            tv_baby_title.setText("编辑宝宝");
            loadImage(mBabyInfoEntity.getHeader(),mIvHeadIcon);
            header=mBabyInfoEntity.getHeader();
            mEdtInputName.setText(mBabyInfoEntity.getName());
            mEdtInputAge.setText(mBabyInfoEntity.getAge()+"");
            // Only the exact value "女" selects girl, and any other stored sex, including an
            // unknown one, checks boy.
            if(mBabyInfoEntity.getSex().equals("女")){
                mRbGirl.setChecked(true);
            }else{
                mRbBoy.setChecked(true);
            }
            mTvSelectPlease.setText(mBabyInfoEntity.getRelation());
            // Existing tags go in before the "add" placeholder is appended below, which keeps the
            // placeholder last.
            flagDataList.addAll(mBabyInfoEntity.getTags());
            baby_id=mBabyInfoEntity.getId()+"";

        }else{
            tv_baby_title.setText("新增宝宝");
        }
        // Appended in both modes, so the list is never empty and the add button always shows as
        // the final item.
        flagDataList.add("add");
        // The presenter is created and attached before the relation request, so the reply can
        // reach getBabyRelativeDataSuccess.
        mQuickBuyPresenter = new QuickBuyPresenter(this);
        mQuickBuyPresenter.onCreate();
        mQuickBuyPresenter.attachView(this);
        mQuickBuyPresenter.lookRelativeName("baby_relation");
        // Vertical scrolling is turned off so the tags wrap into as many rows as needed inside the
        // page instead of scrolling in their own box.
        FlexboxLayoutManager manager=new FlexboxLayoutManager(this,FlexDirection.ROW, FlexWrap.WRAP){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvFlag.setLayoutManager(manager);
        mFlagAdapter = new FlagAdapter(R.layout.item_flag);
        mRvFlag.setAdapter(mFlagAdapter);
        mFlagAdapter.setNewInstance(flagDataList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter created in init when the screen is destroyed.
        mQuickBuyPresenter.onStop();
    }

    @OnClick({R.id.iv_back,R.id.tv_save_baby,R.id.iv_head_icon,R.id.tv_select_please})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head_icon:
                SelectUpdatePic();
                break;
            case R.id.tv_select_please:
                popSelectWay();
                break;
            case R.id.tv_save_baby:
                // Name and age are only checked for emptiness, so age is passed on as whatever
                // text was typed.
                name=mEdtInputName.getText().toString();
                age=mEdtInputAge.getText().toString();
                if(mRbBoy.isChecked()){
                    sex="1";
                }else{
                    sex="2";
                }
                // The relation is read back from the text view that the relation dialog writes
                // into. The text "请选择" is treated as not chosen yet.
                relativeStr=mTvSelectPlease.getText().toString();
                if(TextUtils.isEmpty(name)){
                    ToastUtil.showToast("请输入宝宝名字吧！");
                    return;
                }
                if(TextUtils.isEmpty(age)){
                    ToastUtil.showToast("请输入宝宝年龄吧！");
                    return;
                }

                if("请选择".equals(relativeStr)){
                    ToastUtil.showToast("请选择与宝宝的关系吧！");
                }else{
                    // The tags are sent without the "add" placeholder, which stays in the list
                    // for another save attempt.
                    List<String> tags = new ArrayList<>(flagDataList.subList(0, flagDataList.size() - 1));
                    // No photo was picked, so the current header URL is saved as is. Otherwise the
                    // path goes to updateSinglePic, which receives the same form values as the
                    // direct save.
                    if(pathPic==null){
                        mQuickBuyPresenter.saveBabySuccess(header,name,
                                sex,age, "",relativeStr,tags,userId,"",baby_id);
                    }else{
                        mQuickBuyPresenter.updateSinglePic(pathPic,name,sex,age, "",relativeStr,tags,userId,"",baby_id);
                    }
                }
                break;
        }
    }
    /**
     * Opens the gallery for exactly one image, compressed and not cropped. The result comes back
     * to onActivityResult under request code 188.
     */
    public void SelectUpdatePic() { // 上传图片
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(2)
                .isEnableCrop(false)
                .isCompress(true)
                .isPreviewImage(true)
                .minimumCompressSize(100)
                .isDragFrame(false)
                .forResult(188);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 matches forResult in SelectUpdatePic, and a cancelled pick leaves
        // pathPic and the shown image unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) { // 相册选中回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                // Takes the compressed path, which the picker fills because compression is turned
                // on. Only the first item is used, since the picker allows a single selection.
                pathPic = selectList.get(0).getCompressPath();
                mGlideUtil.attach(mIvHeadIcon).loadRectangleWithNull(pathPic,this);
            }
        }
    }


    private void popSelectWay() {
        // Kept in a field because RelativeAdapter's item click dismisses this dialog through it.
        mAnyLayerSelect = AnyLayer.dialog(this)
                .contentView(R.layout.pop_select_relative)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        RecyclerView rvRelative = layer.getView(R.id.rv_relative);
                        TextView tvCancel = layer.getView(R.id.tv_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        rvRelative.setLayoutManager(new LinearLayoutManager(AddNewBabyActivity.this,RecyclerView.VERTICAL,false));
                        RelativeAdapter mRelativeAdapter = new RelativeAdapter(R.layout.item_family_relative);
                        rvRelative.setAdapter(mRelativeAdapter);
                        // Binds the relation list as it stands when the dialog opens. If the
                        // presenter has not answered yet, the dialog shows an empty list.
                        mRelativeAdapter.setNewInstance(mDataRelative);
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerSelect.show();
    }
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getCanUseCouponDataSuccess(CanUseCouponEntity data) {

    }

    @Override
    public void getConfirmOrderDataSuccess(ConfirmOrderEntity data) {

    }

    @Override
    public void getPhoneLookBabiesDataSuccess(PhoneLookBabyEntity data) {

    }

    @Override
    public void getCanUseCarListSuccess(List<CanUseCarEntity> data) {

    }

    @Override
    public void getCarArrangeListDataSuccess(List<CarArrangeListEntity> data) {

    }

    @Override
    public void fastSalePaySuccess() {

    }

    @Override
    public void arrangeCarSuccess() {

    }

    @Override
    public void getBabyInfoDataSuccess(BabyInfoEntity data) {

    }

    /**
     * Returns the new or edited baby's id to the caller with result code 1001 and closes the
     * screen.
     */
    @Override
    public void saveBabyInfoSuccess(SaveBabyEntity data) {
        Intent intent = new Intent();
        intent.putExtra("babyId", data.getId());
        setResult(1001, intent);
        finish();
    }

    @Override
    public void getBabyRelativeDataSuccess(List<String> data) {
        // Replaces the reference instead of copying, so a dialog opened later picks up the new
        // list.
        mDataRelative=data;
    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> data) {

    }

    /**
     * Draws every tag as a removable chip except the last position, which shows the add button and
     * opens popAddFlag.
     */
    private class FlagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FlagAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, final String s) {
            final ShapeLinearLayout sll_flag = helper.getView(R.id.sll_flag);
            final ShapeLinearLayout sll_add_flag = helper.getView(R.id.sll_add_flag);
            TextView tv_baby_flag = helper.getView(R.id.tv_baby_flag);
            tv_baby_flag.setText(s);
            // Comparing against the last position, rather than the text "add", keeps a tag typed
            // as "add" from turning into the button.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                sll_add_flag.setVisibility(View.VISIBLE);
                sll_flag.setVisibility(View.GONE);
            } else {
                sll_add_flag.setVisibility(View.GONE);
                sll_flag.setVisibility(View.VISIBLE);
            }
            sll_add_flag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popAddFlag();
                }
            });
            sll_flag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the tapped tag from the shared list by its current position. The
                    // placeholder cannot be removed this way because its chip view is hidden.
                    flagDataList.remove(helper.getAdapterPosition());
                    FlagAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Opens a centred dialog for typing a tag. A confirmed, non-empty entry goes into flagDataList
     * just before the placeholder.
     */
    private void popAddFlag() {
        mAnyAddFlag = AnyLayer.dialog(this)
                .contentView(R.layout.pop_add_flag)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        final EditText edt_input_flag = layer.getView(R.id.edt_input_flag);
                        final TextView tv_text_num = layer.getView(R.id.tv_text_num);
                        TextView cancelView = layer.getView(R.id.tv_cancel);
                        TextView confirmView = layer.getView(R.id.tv_confirm);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });

                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String inputStr = edt_input_flag.getText().toString();
                                if (TextUtils.isEmpty(inputStr)) {
                                    ToastUtil.showToast("请先输入标签名！");
                                } else {
                                    // Inserting at size - 1 places the tag before the placeholder.
                                    // For example, ["a","add"] becomes ["a","b","add"].
                                    flagDataList.add(flagDataList.size() - 1, inputStr);
                                    mFlagAdapter.setList(flagDataList);
                                    layer.dismiss();
                                }
                            }
                        });
                        edt_input_flag.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (s != null) {
                                    if (s.toString().equals("")) {
                                        tv_text_num.setText("0/5");
                                    } else {
                                        // Shows the typed length against 5, as in "3/5". The
                                        // counter only displays the length and does not block
                                        // longer input.
                                        tv_text_num.setText(s.toString().length() + "/5");
                                    }
                                } else {
                                    tv_text_num.setText("0/200");
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyAddFlag.show();
    }

    /**
     * Lists the relation choices with a divider under each row except the last. Tapping a row
     * writes its text into mTvSelectPlease, which the save step reads.
     */
    private class RelativeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RelativeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, final String s) {
            TextView tv_relative = helper.getView(R.id.tv_relative);
            View v_line = helper.getView(R.id.v_line);
            tv_relative.setText(s);
            if (helper.getAdapterPosition() == getData().size()-1) {
                v_line.setVisibility(View.GONE);
            } else {
                v_line.setVisibility(View.VISIBLE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvSelectPlease.setText(s);
                    // Closes the dialog that popSelectWay stored, the one currently showing this
                    // list.
                    mAnyLayerSelect.dismiss();
                }
            });
        }
    }
}
