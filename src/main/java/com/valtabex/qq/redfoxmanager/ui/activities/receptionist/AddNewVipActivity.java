/*
 * Collects a new member's details, checks the required fields and hands them to VipBuyPresenter:
 * updateSinglePic when a head picture was chosen, addVip when none was. The tag list flagDataList
 * is kept ending with an "add" placeholder, which FlagAdapter draws as an add button. Tags are
 * inserted before the placeholder through a dialog and removed by tapping them, and the
 * placeholder is cut off on save. The code button checks the phone number, starts a countdown on
 * itself and asks the presenter to send a code. The presenter is created and attached in init,
 * which every click path relies on, and is stopped in onDestroy.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeLinearLayout;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.BuyConsumeCardsData;
import com.valtabex.qq.redfoxmanager.service.model.BuyVipConfirmEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboListData;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.VipUserEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.VipBuyPresenter;
import com.valtabex.qq.redfoxmanager.service.view.VipBuyView;
import com.valtabex.qq.redfoxmanager.utils.GlideEngine;
import com.valtabex.qq.redfoxmanager.utils.GlideUtil;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.valtabex.qq.redfoxmanager.utils.VerificationCodeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class AddNewVipActivity extends BaseActivity implements VipBuyView {
    @BindView( R.id.edt_input_phone )
    EditText edt_input_phone;
    @BindView( R.id.tv_get_code )
    TextView tv_get_code;
    private VipBuyPresenter mVipBuyPresenter;
    @BindView( R.id.iv_vip_head_icon )
    ImageView mIvVipHeadIcon;
    @BindView( R.id.edt_input_name )
    EditText mEdtInputName;
    @BindView( R.id.edt_input_code )
    EditText mEdtInputCode;
    @BindView( R.id.rb_boy )
    RadioButton mRbBoy;
    @BindView( R.id.rb_girl )
    RadioButton mRbGirl;
    @BindView( R.id.rg_sex )
    RadioGroup mRgSex;
    @BindView( R.id.edt_input_password )
    EditText mEdtInputPassword;
    @BindView( R.id.edt_id_number )
    EditText mEdtIdNumber;
    @BindView( R.id.edt_email )
    EditText mEdtEmail;
    @BindView( R.id.tv_start_money )
    EditText mTvStartMoney;
    @BindView( R.id.tv_start_core )
    EditText mTvStartCore;
    @BindView( R.id.rv_flag )
    RecyclerView mRvFlag;
    @BindView( R.id.edt_remark_info )
    EditText mEdtRemarkInfo;
    /**
     * Tag strings shown in mRvFlag. The last entry is the "add" placeholder, so the size is one
     * more than the number of tags.
     */
    private List<String> flagDataList;
    private FlagAdapter mFlagAdapter;
    private GlideUtil mGlideUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_vip;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mGlideUtil = new GlideUtil();
        flagDataList = new ArrayList<>();
        flagDataList.add("add");
        // Lays tags out in rows that wrap. Vertical scrolling is turned off, so the tag grid grows
        // by adding rows instead of scrolling.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvFlag.setLayoutManager(flexboxLayoutManager);
        mFlagAdapter = new FlagAdapter(R.layout.item_flag);
        mRvFlag.setAdapter(mFlagAdapter);
        // Starts with only the placeholder, so the first bind shows just the add button.
        mFlagAdapter.setNewInstance(flagDataList);
        // Creates, starts and attaches the presenter. The save and code clicks call it, so this
        // must run before the screen is used.
        mVipBuyPresenter = new VipBuyPresenter(this);
        mVipBuyPresenter.onCreate();
        mVipBuyPresenter.attachView(AddNewVipActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter that init started.
        mVipBuyPresenter.onStop();
    }

    /**
     * Path of the compressed head picture from the picker. It stays null until one is chosen and
     * decides which presenter call saves the member.
     */
    private String pathPic;
    /**
     * Form values copied from the inputs on each save tap; until then they default to empty
     * strings.
     */
    private String name = "";
    private String sex = "";
    private String mobile = "";
    private String phone_code = "";
    private String password = "";
    private String is_card_no = "";
    private String email = "";
    private String remarks = "";
    private String balance = "";
    private String score = "";

    @OnClick( {R.id.iv_back, R.id.tv_save_vip, R.id.iv_vip_head_icon, R.id.tv_get_code} )
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_vip_head_icon:

                SelectUpdatePic();
                break;
            case R.id.tv_save_vip:
                name = mEdtInputName.getText().toString();
                // Any state other than the boy button being checked, including no choice at all,
                // is sent as "2".
                if (mRbBoy.isChecked()) sex = "1";
                else sex = "2";
                mobile = edt_input_phone.getText().toString();
                phone_code = mEdtInputCode.getText().toString();
                password = mEdtInputPassword.getText().toString();
                is_card_no = mEdtIdNumber.getText().toString();
                email = mEdtEmail.getText().toString();
                remarks = mEdtRemarkInfo.getText().toString();
                balance = mTvStartMoney.getText().toString();
                score = mTvStartCore.getText().toString();
                // The checks run in this order and stop at the first failure with a toast. ID
                // number, email, remarks, balance and score are optional and are sent as typed.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入会员姓名！");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast("请输入联系电话！");
                    return;
                }
                if (TextUtils.isEmpty(phone_code)) {
                    ToastUtil.showToast("请输入验证码！");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入初始密码！");
                    return;
                }
                // A password of length 5 fails this check; length 6 passes.
                if (password.length() < 6) {
                    ToastUtil.showToast("初始密码不能小于6位！");
                    return;
                }
                // The tags without the trailing "add" placeholder, which stays for another try
                List<String> tags = new ArrayList<>(flagDataList.subList(0, flagDataList.size() - 1));
                // With ["a", "b", "add"], the tags passed are ["a", "b"]. With a picture, its path
                // goes to updateSinglePic; otherwise addVip gets an empty string in that place.
                if (pathPic != null)
                    mVipBuyPresenter.updateSinglePic(pathPic, name, sex, mobile, phone_code, password, is_card_no, email, tags, remarks, balance, score);
                else
                    mVipBuyPresenter.addVip("", name, sex, mobile, phone_code, password, is_card_no, email, tags, remarks, balance, score);
                break;
            case R.id.tv_get_code:
                // This local shadows the mobile field, so asking for a code does not change the
                // value saved later.
                String mobile = edt_input_phone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast("请输入手机号！");
                } else {
                    // Only a number accepted by VerificationCodeUtils.isMobile starts the
                    // countdown and requests a code. Empty or malformed numbers only show a toast.
                    if (VerificationCodeUtils.isMobile(mobile)) {
                        VerificationCodeUtils.startCountDown(tv_get_code);
                        mVipBuyPresenter.addVipSendCode(mobile);
                    } else {
                        ToastUtil.showToast("手机号格式错误，请重新输入！");
                    }
                }
                break;
        }
    }

    /**
     * Opens the gallery for exactly one image, compressed and not cropped. The result comes back
     * to onActivityResult under request code 188.
     */
    public void SelectUpdatePic() {
        PictureSelector.create(AddNewVipActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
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
        // Only an OK result for request 188 is handled. A cancelled pick leaves pathPic and the
        // head icon as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images.size() > 0) {
                    // Keeps the compressed path because SelectUpdatePic turns compression on. The
                    // path is shown in the head icon and used on save.
                    pathPic = images.get(0).getCompressPath();
                    mGlideUtil.attach(mIvVipHeadIcon).loadRectangleWithNull(pathPic, this);
                }
            }
        }
    }

    @Override
    public void showProgress() {
        // Uses the dialog held by BaseActivity as the busy indicator.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * This and the remaining VipBuyView callbacks have empty bodies on this screen.
     */
    @Override
    public void getSearchVipUserData(List<VipUserEntity> data) {
    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> data) {
    }

    @Override
    public void vipBuyConsumeCardSuccess() {
    }

    @Override
    public void vipCardCheckSuccess() {

    }

    @Override
    public void getCanUseCouponDataSuccess(CanUseCouponEntity data) {

    }

    @Override
    public void getVipCardEntity(List<VipUserCardEntity> data) {

    }

    @Override
    public void getCanBuyComboDataSuccess(ComboListData data) {

    }

    @Override
    public void getCanBuyConsumeCardDataSuccess(BuyConsumeCardsData data) {

    }

    @Override
    public void getVipBuyConfirmDataSuccess(BuyVipConfirmEntity data) {

    }

    @Override
    public void getBabyInfoDataSuccess(List<BabyInfoEntity> data) {

    }

    /**
     * Binds each tag row. The item at the last position shows the add button and hides the tag
     * chip; every other item shows its text as a removable chip.
     */
    private class FlagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public FlagAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            ShapeLinearLayout slFlag = holder.getView(R.id.sll_flag);
            ShapeLinearLayout sllAddFlag = holder.getView(R.id.sll_add_flag);
            TextView tvFlag = holder.getView(R.id.tv_baby_flag);
            tvFlag.setText(s);
            // The last item is the "add" placeholder
            if (holder.getAdapterPosition() == getData().size() - 1) {
                sllAddFlag.setVisibility(View.VISIBLE);
                slFlag.setVisibility(View.GONE);
            } else {
                sllAddFlag.setVisibility(View.GONE);
                slFlag.setVisibility(View.VISIBLE);
            }
            // Listeners are set again on every bind, so they act on the holder's current position.
            sllAddFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popAddFlag();
                }
            });
            slFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the holder's position at click time: with ["a", "b", "add"],
                    // tapping "b" leaves ["a", "add"]. notifyDataSetChanged then rebinds every
                    // row, so the last-position check runs again.
                    flagDataList.remove(holder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
        }
    }

    private Layer mAnyAddFlag;

    /**
     * Builds and shows a new dialog on each tap. Its views are looked up and wired in onShow, once
     * the layer's content exists.
     */
    private void popAddFlag() {
        mAnyAddFlag = AnyLayer.dialog(this)
                .contentView(R.layout.pop_add_flag)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(17)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(@NonNull View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(@NonNull View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        EditText edt_input_flag = layer.getView(R.id.edt_input_flag);
                        TextView confirmView = layer.getView(R.id.tv_confirm);
                        TextView cancelView = layer.getView(R.id.tv_cancel);
                        TextView tv_text_num = layer.getView(R.id.tv_text_num);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String input_flag = edt_input_flag.getText().toString();
                                if (TextUtils.isEmpty(input_flag)) {
                                    ToastUtil.showToast("请先输入标签名！");
                                } else {
                                    // The size includes the placeholder, so below 6 means at most
                                    // 4 tags so far. From ["a", "b", "c", "d", "add"], a fifth tag
                                    // is inserted at index 4, before "add". At size 6 the toast
                                    // refuses the tag.
                                    if (flagDataList.size() < 6) {
                                        flagDataList.add(flagDataList.size() - 1, input_flag);
                                        mFlagAdapter.setList(flagDataList);
                                    } else {
                                        ToastUtil.showToast("最多可输入5个标签哦！");
                                    }
                                    // Closes the dialog whether the tag was added or refused; only
                                    // an empty input keeps it open.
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
                                // Shows the typed length against 5: "abc" gives "3/5", and empty
                                // text gives "0/5".
                                if (s != null) {
                                    if (s.toString().equals("")) {
                                        tv_text_num.setText("0/5");
                                    } else {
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
}
