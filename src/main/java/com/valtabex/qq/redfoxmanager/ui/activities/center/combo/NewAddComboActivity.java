/*
 * Builds one screen for creating, editing or viewing a combo package, choosing the mode in init
 * from the "id" and "type" intent extras. With a non-zero id it asks ComboDetailPresenter for the
 * combo, and getComboDetailDataSuccess sorts the returned goods by type into four read-only "One"
 * lists and fills the form. In create mode the user picks cards, courses, goods and coupons in
 * picker screens started for result; onActivityResult stores each returned list in a selection
 * field and shows it in an editable adapter whose delete buttons shrink that same field. The save
 * tap flattens the four selection fields into SaveComboEntity rows tagged 1 to 4, checks the form
 * in a fixed order and hands everything to saveComboData. A bottom dialog sets the status, and the
 * field selectCurrentPosition links the dialog's option adapter to its confirm button.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.combo;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.AddGoodsListEntity;
import com.valtabex.qq.redfoxmanager.service.model.AllCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CardCoverImageEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ComboListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardListData;
import com.valtabex.qq.redfoxmanager.service.model.FirstCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.SaveComboEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.ComboDetailPresenter;
import com.valtabex.qq.redfoxmanager.service.view.ComboDetailView;
import com.valtabex.qq.redfoxmanager.ui.activities.center.card.SelectCoverImageActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.goods.GoodsDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.course.CourseDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.VipCardDetailActivity;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class NewAddComboActivity extends BaseActivity implements ComboDetailView {
    /**
     * Id of the chosen cover image, sent to the server as a string. It is 0 until the cover picker
     * returns one or a loaded combo supplies one, and the save tap refuses to submit while it is
     * 0.
     */
    private int coverId;
    /**
     * Coupons returned by the coupon picker. It stays null until that picker first returns, which
     * is why the save tap null-checks it. The coupon adapter's delete button removes entries from
     * this list.
     */
    private List<AllCouponListEntity.DataBean> couponSelectData;
    private CountCardAdapterOne mCountCardAdapterOne;
    private CouponCardAdapterOne mCouponCardAdapterOne;
    /**
     * Card entries (type 1) of a loaded combo, shown read-only. Only getComboDetailDataSuccess
     * fills these four lists, and it appends to them without clearing them first.
     */
    private List<ComboDetailData.GoodsInfoBean> mCardDataList;
    private List<ComboDetailData.GoodsInfoBean> mCouponDataList;
    private List<ComboDetailData.GoodsInfoBean> mCourseDataList;


    /**
     * Read-only course rows of a loaded combo. It is bound to mRvCourseListOne in initShowAdapter.
     */
    private CourseAdapterOne mCourseAdapterOne;

    /**
     * Goods entries (type 3) of a loaded combo. They are shown by mGoodsCardAdapterOne.
     */
    private List<ComboDetailData.GoodsInfoBean> mGoodsDataList;

    private GoodsCardAdapterOne mGoodsCardAdapterOne;
    /**
     * Hidden whenever a combo id was passed in, both when editing and when viewing.
     */
    @BindView(R.id.ll_add_other)
    LinearLayout ll_add_other;

    @BindView(R.id.rv_card_list_one)
    RecyclerView mRvCardListOne;
    @BindView(R.id.rv_card_list)
    RecyclerView mRvCardList;
    @BindView(R.id.rv_yhq_list_one)
    RecyclerView mRvYhqListOne;
    @BindView(R.id.rv_goods_list_one)
    RecyclerView mRvGoodsListOne;

    @BindView(R.id.rv_yhq_list)
    RecyclerView mRvYhqList;



    @BindView(R.id.rv_course_list_one)
    RecyclerView mRvCourseListOne;
    @BindView(R.id.rv_course_list)
    RecyclerView mRvCourseList;

    @BindView(R.id.rv_goods_list)
    RecyclerView mRvGoodsList;
    @BindView(R.id.edt_input_combo_name)
    EditText mEdtInputComboName;
    @BindView(R.id.edt_input_market_price)
    EditText mEdtInputMarketPrice;
    @BindView(R.id.edt_input_price_price)
    EditText mEdtInputPricePrice;

    /**
     * Section for picking new benefits. It is visible only in create mode, while mLlShowQy shows
     * the benefits of a loaded combo and is visible only in edit or view mode.
     */
    @BindView(R.id.ll_add_qy)
    LinearLayout mLlAddQy;
    @BindView(R.id.ll_show_qy)
    LinearLayout mLlShowQy;
    @BindView(R.id.edt_input_limit_buy)
    EditText mEdtInputLimitBuy;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.edt_select_cover_image)
    TextView mEdtSelectCoverImage;

    /**
     * Created, started and attached in init, and stopped in onDestroy. Its results come back
     * through the ComboDetailView methods below.
     */
    private ComboDetailPresenter mComboDetailPresenter;

    private CouponCardAdapter mCouponCardAdapter;

    private GoodsCardAdapter mGoodsCardAdapter;
    private CountCardAdapter mCountCardAdapter;

    private CourseAdapter mCourseAdapter;

    /**
     * Rebuilt on every save tap from the four selection lists. It is cleared first so that
     * repeated taps, for example after a failed validation, do not pile up duplicate rows.
     */
    private List<SaveComboEntity> mSaveComboEntityList;
    private String comb_name;
    /**
     * Value sent to the server: 1 for 上架中 (listed) and 0 for 已下架 (delisted). It starts as 1, or
     * as the loaded combo's status, and the status dialog changes it.
     */
    private int status = 1;
    private String market_price;
    private String vip_price;
    private String buy_limit = "";
    /**
     * Stays empty in create and view mode. In edit mode init sets it to the combo id as a string,
     * and it is passed as the last argument of saveComboData.
     */
    private String combination_id = "";
    /**
     * Cards returned by the card picker. Like the course and goods selections below, it is null
     * until its picker returns and is replaced whole on each return.
     */
    private List<ConsumeCardListData.ListBean.DataBean> mSelectConsumeCardList;
    private List<FirstCourseListEntity> mSelectCourseData;
    private List<AddGoodsListEntity.DataBean> selectGoodsData;
    /**
     * 0 means create mode. Any other value is the id of the combo to load.
     */
    private int comboId = 0;
    /**
     * Only read when comboId is non-zero: 1 opens the edit mode, and any other value opens
     * read-only details.
     */
    private int mType = 0;
    private Layer mAnyLayerPopBusinessType;
    /**
     * Row picked in the status dialog, with -1 meaning none yet. BusinessTypeAdapter writes it and
     * the confirm button reads it. Nothing resets it when the dialog is reopened, so the last pick
     * stays highlighted.
     */
    private int selectCurrentPosition = -1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_save_baby)
    TextView tv_save_baby;


    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound with @BindView in this class.
        return R.layout.activity_new_add_combo;
    }

    @Override
    protected void init(Bundle savedInstanceStates) {
        //id不为0时，type为1表示编辑套餐，否则为查看套餐详情
        comboId = getIntent().getIntExtra("id", 0);
        // When the extra is missing, getIntExtra returns the default 0, which means create mode,
        // or view mode when an id is present.
        mType = getIntent().getIntExtra("type", 0);
        // These lists are created before the detail request is issued, because the success
        // callback appends to them.
        mCardDataList = new ArrayList<>();
        mCourseDataList = new ArrayList<>();
        mGoodsDataList = new ArrayList<>();
        mCouponDataList = new ArrayList<>();
        mSaveComboEntityList = new ArrayList<>();

        // The presenter is created, started and then given this activity as its view before any
        // request is made through it.
        mComboDetailPresenter = new ComboDetailPresenter(this);
        mComboDetailPresenter.onCreate();
        mComboDetailPresenter.attachView(this);

        // Both edit and view mode hide the add section and show the loaded benefits. They differ
        // only in the title, in combination_id, and in whether the save button is shown.
        if (comboId != 0) {
            //编辑或查看时获取套餐详情
            if (mType == 1) {
                tv_title.setText("编辑套餐");
                // Setting this makes the later saveComboData call carry the existing id. For
                // example, id 42 is sent as "42".
                combination_id = String.valueOf(comboId);
            } else {
                tv_title.setText("套餐详情");
                // Removing the save button is what makes the details mode read-only, because
                // tv_save_baby's click is the only route to saveComboData.
                tv_save_baby.setVisibility(View.GONE);
            }
            mLlAddQy.setVisibility(View.GONE);
            mLlShowQy.setVisibility(View.VISIBLE);
            ll_add_other.setVisibility(View.GONE);
            // The reply fills the read-only lists and the form fields in
            // getComboDetailDataSuccess.
            mComboDetailPresenter.getComboDetailData(comboId);
        } else {
            tv_title.setText("新建套餐");
            mLlAddQy.setVisibility(View.VISIBLE);
            mLlShowQy.setVisibility(View.GONE);
        }


        // Four editable lists for picker results follow. Each gets its own vertical
        // LinearLayoutManager, because a layout manager instance can be attached to only one
        // RecyclerView.
        LinearLayoutManager cardLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCardList.setLayoutManager(cardLayoutManager);
        mCountCardAdapter = new CountCardAdapter(R.layout.item_vip_recharge);
        mRvCardList.setAdapter(mCountCardAdapter);


        LinearLayoutManager couponLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvYhqList.setLayoutManager(couponLayoutManager);
        mCouponCardAdapter = new CouponCardAdapter(R.layout.item_coupon_card);
        mRvYhqList.setAdapter(mCouponCardAdapter);


        LinearLayoutManager courseLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCourseList.setLayoutManager(courseLayoutManager);
        mCourseAdapter = new CourseAdapter(R.layout.item_course_card);
        mRvCourseList.setAdapter(mCourseAdapter);

        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvGoodsList.setLayoutManager(goodsLayoutManager);
        mGoodsCardAdapter = new GoodsCardAdapter(R.layout.item_goods_card);
        mRvGoodsList.setAdapter(mGoodsCardAdapter);

        //展示适配器
        initShowAdapter();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the activity's own teardown. It pairs with onCreate in init.
        mComboDetailPresenter.onStop();
    }

    /**
     * Binds the four read-only adapters to the "One" recycler views. Only
     * getComboDetailDataSuccess feeds them. The coupon, course and goods rows reuse the editable
     * item layouts, and their convert methods hide the delete and select controls.
     */
    private void initShowAdapter() {
        LinearLayoutManager cardLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCardListOne.setLayoutManager(cardLayoutManager);
        mCountCardAdapterOne = new CountCardAdapterOne(R.layout.item_valid_count_card_one);
        mRvCardListOne.setAdapter(mCountCardAdapterOne);


        LinearLayoutManager couponLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvYhqListOne.setLayoutManager(couponLayoutManager);
        mCouponCardAdapterOne = new CouponCardAdapterOne(R.layout.item_coupon_card);
        mRvYhqListOne.setAdapter(mCouponCardAdapterOne);


        LinearLayoutManager courseLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCourseListOne.setLayoutManager(courseLayoutManager);
        mCourseAdapterOne = new CourseAdapterOne(R.layout.item_course_card);
        mRvCourseListOne.setAdapter(mCourseAdapterOne);

        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvGoodsListOne.setLayoutManager(goodsLayoutManager);
        mGoodsCardAdapterOne = new GoodsCardAdapterOne(R.layout.item_goods_card);
        mRvGoodsListOne.setAdapter(mGoodsCardAdapterOne);
    }

    @OnClick({R.id.iv_back, R.id.tv_save_baby, R.id.stv_add_yhq, R.id.stv_add_card, R.id.stv_add_course, R.id.stv_add_goods, R.id.tv_state, R.id.edt_select_cover_image})
    public void onViewClicked(View view) {
        // All four benefit pickers share request code 100. onActivityResult tells their replies
        // apart by result code instead.
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes the screen without saving. Anything typed or picked is not kept.
                finish();
                break;
            case R.id.stv_add_yhq:
                // The coupon picker replies with result code 121 and the list under
                // "selectCoupon".
                startActivityForResult(new Intent(NewAddComboActivity.this, AddCouponActivity.class), 100);
                break;
            case R.id.stv_add_card:
                // The card picker replies with result code 124 and the list under "selectCard".
                startActivityForResult(new Intent(NewAddComboActivity.this, ComboSelectCardActivity.class), 100);
                break;
            case R.id.stv_add_course:
                // The course picker replies with result code 123 and the list under
                // "selectCourse".
                startActivityForResult(new Intent(NewAddComboActivity.this, AddCourseActivity.class), 100);
                break;
            case R.id.stv_add_goods:
                // The goods picker replies with result code 122 and the list under "selectGoods".
                startActivityForResult(new Intent(NewAddComboActivity.this, AddGoodsActivity.class), 100);
                break;
            //选择套餐状态
            case R.id.tv_state:
                // Opens the status dialog. Confirming there updates both status and mTvState.
                popBusinessType();
                break;
            case R.id.edt_select_cover_image:
                // Passes the current coverId so the picker can start from it. The reply is
                // expected with request code 107 and result code 108.
                startActivityForResult(new Intent(NewAddComboActivity.this, SelectCoverImageActivity.class).putExtra("coverId", coverId), 107);
                break;
            case R.id.tv_save_baby:
                // Clears the rows built by any earlier tap before rebuilding them from the current
                // selections.
                mSaveComboEntityList.clear();
                // Each selection list is null if its picker was never used, and a null list adds
                // no rows.
                if (couponSelectData != null) {
                    for (int i = 0; i < couponSelectData.size(); i++) {
                        SaveComboEntity entity = new SaveComboEntity();
                        entity.setGoods_id(couponSelectData.get(i).getId());
                        // Coupons are tagged 4, goods 3, courses 2 and cards 1. This follows the
                        // type codes in the comments beside the other loops.
                        entity.setGoods_type(4);//优惠券类型传4
                        mSaveComboEntityList.add(entity);
                    }
                }

                if (selectGoodsData != null) {
                    for (int i = 0; i < selectGoodsData.size(); i++) {
                        SaveComboEntity entity = new SaveComboEntity();
                        entity.setGoods_id(selectGoodsData.get(i).getId());
                        entity.setGoods_type(3);//类型number/string 商品类型1-会员卡 2-课程 3-商品 4-优惠券
                        mSaveComboEntityList.add(entity);
                    }
                }

                if (mSelectCourseData != null) {
                    for (int i = 0; i < mSelectCourseData.size(); i++) {
                        SaveComboEntity entity = new SaveComboEntity();
                        entity.setGoods_id(mSelectCourseData.get(i).getId());
                        entity.setGoods_type(2);//类型number/string 商品类型1-会员卡 2-课程 3-商品 4-优惠券
                        mSaveComboEntityList.add(entity);
                    }
                }

                if (mSelectConsumeCardList != null) {
                    for (int i = 0; i < mSelectConsumeCardList.size(); i++) {
                        SaveComboEntity entity = new SaveComboEntity();
                        entity.setGoods_id(mSelectConsumeCardList.get(i).getId());
                        entity.setGoods_type(1);//类型number/string 商品类型1-会员卡 2-课程 3-商品 4-优惠券
                        mSaveComboEntityList.add(entity);
                    }
                }

                // The form is read only now, at save time. Text edited after a failed check is
                // picked up on the next tap.
                comb_name = mEdtInputComboName.getText().toString();
                market_price = mEdtInputMarketPrice.getText().toString();
                vip_price = mEdtInputPricePrice.getText().toString();
                buy_limit = mEdtInputLimitBuy.getText().toString();

                // The checks run in this order: name, cover, market price, VIP price. The first
                // one that fails shows a toast and returns, so nothing is sent. The purchase limit
                // may be left empty and is sent as "".
                if (TextUtils.isEmpty(comb_name)) {
                    ToastUtil.showToast("请输入套餐名");
                    return;
                }

                // Catches the cover picker never having returned in create mode. It also catches a
                // reply without "coverId", because that reply sets the id to 0.
                if (coverId==0){
                    ToastUtil.showToast("请选择卡封面");
                    return;
                }

                if (TextUtils.isEmpty(market_price)) {
                    ToastUtil.showToast("请输入市场价");
                    return;
                }

                if (TextUtils.isEmpty(vip_price)) {
                    ToastUtil.showToast("请输入会员价");
                    return;
                }

                // Create mode needs at least one benefit row. For example, with no picks at all
                // the toast appears and nothing is sent.
                if (comboId == 0) {//如果时创建
                    if (mSaveComboEntityList.size() == 0) {
                        ToastUtil.showToast("请选择套餐权益");
                        return;
                    } else {
                        // With status 1 and coverId 5, for instance, the call sends status 1 and
                        // cover "5", along with the raw price text and the row list.
                        mComboDetailPresenter.saveComboData(comb_name, status, String.valueOf(coverId), vip_price, market_price, buy_limit, mSaveComboEntityList, combination_id);
                    }
                } else {//如果是编辑的话
                    // In edit mode the add section is hidden, so the picker buttons in it can't be
                    // tapped and the row list built above normally stays empty. It is sent without
                    // the emptiness check.
                    mComboDetailPresenter.saveComboData(comb_name, status, String.valueOf(coverId), vip_price, market_price, buy_limit, mSaveComboEntityList, combination_id);
                }

                break;
        }
    }

    @Override
    public void getComboDetailDataSuccess(ComboDetailData comboDetailData) {
        // Sorts each goods entry by its type: 1 goes to cards, 2 to courses, 3 to goods and 4 to
        // coupons. An entry with any other type is dropped. For example, types [1, 4, 4] give one
        // card row and two coupon rows.
        for (int i = 0; i < comboDetailData.getGoods_info().size(); i++) {
            if (comboDetailData.getGoods_info().get(i).getType() == 1) {
                mCardDataList.add(comboDetailData.getGoods_info().get(i));
            } else if (comboDetailData.getGoods_info().get(i).getType() == 2) {
                mCourseDataList.add(comboDetailData.getGoods_info().get(i));
            } else if (comboDetailData.getGoods_info().get(i).getType() == 3) {
                mGoodsDataList.add(comboDetailData.getGoods_info().get(i));
            } else if (comboDetailData.getGoods_info().get(i).getType() == 4) {
                mCouponDataList.add(comboDetailData.getGoods_info().get(i));
            }
        }

        // Each read-only adapter is handed the list that was just filled, after the loop has
        // finished sorting.
        mCountCardAdapterOne.setNewInstance(mCardDataList);
        mCourseAdapterOne.setNewInstance(mCourseDataList);
        mGoodsCardAdapterOne.setNewInstance(mGoodsDataList);
        mCouponCardAdapterOne.setNewInstance(mCouponDataList);


        // Fills the form from the loaded combo so that in edit mode it can be changed and saved
        // again.
        mEdtInputComboName.setText(comboDetailData.getComb_name());
        mEdtInputMarketPrice.setText(comboDetailData.getMarket_price());
        mEdtInputPricePrice.setText(comboDetailData.getVip_price());
        // Appending "" turns the person limit into text for the field, whatever type the getter
        // returns.
        mEdtInputLimitBuy.setText(comboDetailData.getPerson_limit() + "");
        // The label and the status sent on save both start from the loaded status.
        if (comboDetailData.getStatus() == 0) {
            mTvState.setText("下架");
            status = 0;
        } else {
            mTvState.setText("上架");
        }
        // getCover() must hold decimal digits, because Integer.valueOf throws
        // NumberFormatException for any other text. Once parsed, the value lets the cover check in
        // the save tap pass without picking a cover again.
        coverId= Integer.valueOf(comboDetailData.getCover());
        mEdtSelectCoverImage.setText(comboDetailData.getCover_name());
    }

    /**
     * Required by ComboDetailView. This screen shows no loading indicator, so the progress hooks
     * do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * The remaining ComboDetailView callbacks are not reached by any request this screen makes, so
     * they stay empty.
     */
    @Override
    public void getCardCoverImageDataListSuccess(List<CardCoverImageEntity> cardCoverImageEntities) {
    }

    @Override
    public void getComboListSuccess(ComboListEntity comboListEntity) {

    }

    @Override
    public void comboUpDownJiaSuccess() {

    }

    @Override
    public void deleteComboDataSuccess() {

    }

    @Override
    public void getAllCouponsListSuccess(AllCouponListEntity allCouponListEntity) {

    }

    @Override
    public void getAllGoodsListSuccess(AddGoodsListEntity addGoodsListEntity) {

    }

    private void popBusinessType() {
        // A new dialog layer is built on every call and kept in mAnyLayerPopBusinessType. It
        // slides in from the bottom, and its views are wired in onShow.
        mAnyLayerPopBusinessType = AnyLayer.dialog(this)
                .contentView(R.layout.pop_arrange_car)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @SuppressLint("RtlHardcoded")
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @SuppressLint("RtlHardcoded")
                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })

                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        // These views come from the pop_arrange_car layout, and the dialog's title
                        // is changed to "选择状态".
                        TextView mTvTitle = layer.getView(R.id.tv_title);
                        RecyclerView mRvCarNumber = layer.getView(R.id.rv_car_number);
                        ImageView mIvClose = layer.getView(R.id.iv_close);
                        ShapeTextView mTvConfirm = layer.getView(R.id.tv_confirm);


                        mTvTitle.setText("选择状态");
                        // A three-column grid holds the two status options on a single row.
                        mRvCarNumber.setLayoutManager(new GridLayoutManager(NewAddComboActivity.this, 3));
                        BusinessTypeAdapter adapter = new BusinessTypeAdapter(R.layout.item_arrange_car_num);
                        mRvCarNumber.setAdapter(adapter);
                        List<String> mData = new ArrayList<>();
                        // The order of the options matters: position 0 (上架中) maps to status 1 and
                        // position 1 (已下架) maps to status 0 in the confirm handler.
                        mData.add("上架中");
                        mData.add("已下架");
                        adapter.setNewInstance(mData);


                        // Closing the dialog leaves status and the label unchanged, even if an
                        // option was tapped.
                        mIvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });

                        mTvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //未选择状态时不处理
                                if (selectCurrentPosition < 0) {
                                    return;
                                }
                                // For example, picking 已下架 gives position 1, which sets status 0
                                // and the label "已下架".
                                if (selectCurrentPosition == 0) {
                                    status = 1;
                                } else {
                                    status = 0;
                                }
                                // The label shows the option text exactly, so it can differ from
                                // the "上架"/"下架" text set when a combo is loaded.
                                mTvState.setText(mData.get(selectCurrentPosition));
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });

        mAnyLayerPopBusinessType.show();
    }

    /**
     * 选择状态
     */
    public class BusinessTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * The item layout passed in must contain tv_number_car, iv_select_back and
         * sll_change_back, because convert looks up all three.
         */
        public BusinessTypeAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        /**
         * A row is highlighted when its adapter position equals selectCurrentPosition. Tapping a
         * row stores its position and then redraws every row, which clears the previous highlight.
         */
        @Override
        protected void convert(@NotNull BaseViewHolder helper, String item) {
            TextView mTvNumberCar = helper.getView(R.id.tv_number_car);
            ImageView mIvSelectBack = helper.getView(R.id.iv_select_back);
            ShapeRelativeLayout mSllChangeBack = helper.getView(R.id.sll_change_back);
            mTvNumberCar.setText(item);

            if (selectCurrentPosition == helper.getAdapterPosition()) {
                mIvSelectBack.setVisibility(View.VISIBLE);
                mSllChangeBack.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_select_color))
                        .into(mSllChangeBack);
            } else {
                mIvSelectBack.setVisibility(View.GONE);
                mSllChangeBack.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_no_select_color))
                        .into(mSllChangeBack);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCurrentPosition = helper.getAdapterPosition();
                    // A full redraw is used because both the old and the new selected rows need to
                    // change colour.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 100) {
            // Any other result code, such as a cancelled picker, falls through to default and
            // leaves the earlier selections untouched.
            switch (resultCode) {
                case 124://vip卡
                    // The returned list replaces the previous card selection as a whole instead of
                    // being merged with it. The unchecked cast relies on the picker putting a list
                    // of this type under "selectCard".
                    mSelectConsumeCardList = (List<ConsumeCardListData.ListBean.DataBean>) data.getSerializableExtra("selectCard");
                    mCountCardAdapter.setNewInstance(mSelectConsumeCardList);
                    break;
                case 121://优惠券
                    // The coupon selection is replaced by the returned list, and the editable
                    // coupon adapter then displays it.
                    couponSelectData = (List<AllCouponListEntity.DataBean>) data.getSerializableExtra("selectCoupon");
                    mCouponCardAdapter.setNewInstance(couponSelectData);

                    break;
                case 122://商品
                    // The goods selection is replaced by the returned list, and GoodsCardAdapter
                    // then displays it.
                    selectGoodsData = (List<AddGoodsListEntity.DataBean>) data.getSerializableExtra("selectGoods");
                    mGoodsCardAdapter.setNewInstance(selectGoodsData);
                    break;
                case 123://课程
                    // The course selection is replaced by the returned list, and CourseAdapter
                    // then displays it.
                    mSelectCourseData = (List<FirstCourseListEntity>) data.getSerializableExtra("selectCourse");
                    mCourseAdapter.setNewInstance(mSelectCourseData);
                    break;
                default:

                    break;
            }
        } else if (requestCode == 107 && resultCode == 108) {
            // Falls back to 0 when the reply has no "coverId", and the save check then asks for a
            // cover again.
            coverId = data.getIntExtra("coverId", 0);
            mEdtSelectCoverImage.setText(data.getStringExtra("name"));
            // Once a cover has been chosen, the picker field's text switches to the
            // R.color.textColor colour.
            mEdtSelectCoverImage.setTextColor(getResources().getColor(R.color.textColor));
        }

    }

    /**
     * Editable coupon rows from the coupon picker. Each row has a delete button that changes
     * couponSelectData, so the save tap sends only the coupons still listed.
     */
    private class CouponCardAdapter extends BaseQuickAdapter<AllCouponListEntity.DataBean, BaseViewHolder> {

        public CouponCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, AllCouponListEntity.DataBean bean) {
            ImageView mIvSelectCoupon = holder.getView(R.id.iv_select_card);
            ShapeTextView mStvDelete = holder.getView(R.id.stv_delete);
            TextView mTvCardName = holder.getView(R.id.tv_card_name);
            ShapeTextView mCouponType = holder.getView(R.id.coupon_type);
            TextView mTvPrice = holder.getView(R.id.tv_price);
            TextView mTvJudgeCountOrValid = holder.getView(R.id.tv_judge_count_or_valid);
            TextView mTvCanUseRange = holder.getView(R.id.tv_can_use_range);
            TextView mTvValidTime = holder.getView(R.id.tv_valid_time);


            // Coupons have no count or validity unit, so that label is hidden.
            mTvJudgeCountOrValid.setVisibility(View.GONE);
            mTvCardName.setText(bean.getName());
            mCouponType.setText(bean.getType_text());
            mTvPrice.setText(bean.getCoupon_value());
            mTvCanUseRange.setText("适用范围：" + bean.getBusiness());
            mTvValidTime.setText("到期时间：" + bean.getEnd_time());

            mStvDelete.setVisibility(View.VISIBLE);
            // The select mark is hidden because every row here is already chosen. Only the delete
            // button is offered.
            mIvSelectCoupon.setVisibility(View.GONE);
            mStvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(bean) drops the first element equal to bean, and setList then redraws
                    // from the shortened list.
                    couponSelectData.remove(bean);
                    mCouponCardAdapter.setList(couponSelectData);
                }
            });
        }
    }

    /**
     * Editable goods rows from the goods picker. The delete button takes an item out of
     * selectGoodsData.
     */
    private class GoodsCardAdapter extends BaseQuickAdapter<AddGoodsListEntity.DataBean, BaseViewHolder> {

        public GoodsCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, AddGoodsListEntity.DataBean bean) {
            ImageView mIvSelectGoods = holder.getView(R.id.iv_select_card);
            ShapeTextView mStvDelete = holder.getView(R.id.stv_delete);
            TextView mTvCardName = holder.getView(R.id.tv_card_name);
            ShapeTextView mCouponType = holder.getView(R.id.goods_type);
            TextView mTvPrice = holder.getView(R.id.tv_price);


            mStvDelete.setVisibility(View.VISIBLE);

            mIvSelectGoods.setVisibility(View.GONE);
            mTvCardName.setText(bean.getName());
            // getGoods_cate() must not be null here, because its name is read for the category
            // label.
            mCouponType.setText(bean.getGoods_cate().getName());
            mTvPrice.setText(bean.getPrice());
            mStvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed from the same list the save tap reads, so deleted goods
                    // are not sent.
                    selectGoodsData.remove(bean);
                    mGoodsCardAdapter.setList(selectGoodsData);
                }
            });
        }
    }

    /**
     * Card rows from the card picker, shown in item_vip_recharge. That layout holds a count
     * section, a combo section and a charge section, and the card type decides which one is
     * visible.
     */
    private class CountCardAdapter extends BaseQuickAdapter<ConsumeCardListData.ListBean.DataBean, BaseViewHolder> {

        public CountCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, ConsumeCardListData.ListBean.DataBean item) {
            ImageView mIvCoverImage = holder.getView(R.id.iv_cover_image);
            LinearLayout mLlCountCard = holder.getView(R.id.ll_count_card);
            TextView mTvCardName = holder.getView(R.id.tv_card_name);
            TextView mTvPrice = holder.getView(R.id.tv_price);
            TextView mTvJudgeCountOrValid = holder.getView(R.id.tv_judge_count_or_valid);
            TextView mTvPlayMethod = holder.getView(R.id.tv_play_method);
            TextView mTvValidTime = holder.getView(R.id.tv_valid_time);
            ShapeTextView mStvValidBuy = holder.getView(R.id.stv_valid_buy);

            ShapeTextView mStvCountDelete = holder.getView(R.id.stv_count_delete);
            ShapeTextView mStvDelete = holder.getView(R.id.stv_delete);
            // Both delete buttons are shown, one inside each section that can appear. They run the
            // same removal.
            mStvCountDelete.setVisibility(View.VISIBLE);
            mStvDelete.setVisibility(View.VISIBLE);


            LinearLayout mLlComboCard = holder.getView(R.id.ll_combo_card);
            TextView mTvComboName = holder.getView(R.id.tv_combo_name);
            TextView mTvComboPrice = holder.getView(R.id.tv_combo_price);
            TextView mTvComboHave = holder.getView(R.id.tv_combo_have);
            ShapeTextView mTvComboBuy = holder.getView(R.id.tv_combo_buy);

            ShapeTextView mStvCardType = holder.getView(R.id.stv_card_type);
            TextView mTvPIcon = holder.getView(R.id.tv_p_icon);


            //充值卡
            LinearLayout mLlChargeCard = holder.getView(R.id.ll_cz_card);
            TextView mTvCzCardName = holder.getView(R.id.tv_cz_name);
            TextView mTvCzPrice = holder.getView(R.id.tv_cz_price);
            TextView mTvCzValue = holder.getView(R.id.tv_cz_mz);
            ShapeTextView mTvCzBuy = holder.getView(R.id.tv_cz_buy);

            mStvValidBuy.setText("查看详情");
            mTvCzBuy.setText("查看详情");

            // Type 1 is labelled 次数卡 and also hides tv_p_icon, type 2 is 期限卡 and type 3 is 面值卡.
            if (item.getType() == 1) {
                mStvCardType.setText("次数卡");
                mTvPIcon.setVisibility(View.GONE);
            } else if (item.getType() == 2) {
                mStvCardType.setText("期限卡");
            } else if (item.getType() == 3) {
                mStvCardType.setText("面值卡");
            }

            // getCard_type() must not be null, because its image path is read for the cover.
            loadImage(item.getCard_type().getImg(), mIvCoverImage);

            mTvCardName.setText(item.getCard_name());
            mTvComboName.setText(item.getCard_name());
            mTvCzCardName.setText(item.getCard_name());


            // The same use_times value fills the count field here and the face-value field in the
            // charge section further down.
            mTvPrice.setText(item.getUse_times() + "");
            mTvComboPrice.setText(item.getMarket_price());
            mTvCzPrice.setText(item.getMarket_price());


            mTvJudgeCountOrValid.setText("次");
            mTvPlayMethod.setText(item.getBusiness_name() + "");
            mTvValidTime.setText(item.getValid());
            mTvComboHave.setText(item.getRemarks());
            mTvCzValue.setText(item.getUse_times() + "");

            // Types 1 and 2 show the count section and type 3 shows the charge section. The combo
            // section is hidden in both cases.
            if (item.getType() == 1 || item.getType() == 2) {//次数卡或者期限卡
                mLlCountCard.setVisibility(View.VISIBLE);
                mLlComboCard.setVisibility(View.GONE);
                mLlChargeCard.setVisibility(View.GONE);
            } else if (item.getType() == 3) {//充值卡
                mLlCountCard.setVisibility(View.GONE);
                mLlChargeCard.setVisibility(View.VISIBLE);
                mLlComboCard.setVisibility(View.GONE);
            }

            mStvCountDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果从列表中找到这张会员卡
                    for (int i = 0; i < mSelectConsumeCardList.size(); i++) {
                        // The card is matched by id rather than as the same object. Only the first
                        // match is removed, and the loop stops there.
                        if (item.getId() == mSelectConsumeCardList.get(i).getId()) {
                            mSelectConsumeCardList.remove(i);
                            break;
                        }
                    }
                    // Redraws the list from the shortened selection, which is the same list the
                    // save tap reads.
                    mCountCardAdapter.setList(mSelectConsumeCardList);

                }
            });

            mStvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果从列表中找到这张会员卡
                    for (int i = 0; i < mSelectConsumeCardList.size(); i++) {
                        if (item.getId() == mSelectConsumeCardList.get(i).getId()) {
                            mSelectConsumeCardList.remove(i);
                            break;
                        }
                    }
                    mCountCardAdapter.setList(mSelectConsumeCardList);
                }
            });
            mStvValidBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both detail buttons open VipCardDetailActivity with the card's type and its
                    // id under "cardId".
                    startActivity(new Intent(NewAddComboActivity.this, VipCardDetailActivity.class).putExtra("type", item.getType()).putExtra("cardId", item.getId()));
                }
            });

            mTvCzBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NewAddComboActivity.this, VipCardDetailActivity.class).putExtra("type", item.getType()).putExtra("cardId", item.getId()));
                }
            });
        }
    }

    /**
     * Editable course rows from the course picker. The delete button takes an entry out of
     * mSelectCourseData.
     */
    private class CourseAdapter extends BaseQuickAdapter<FirstCourseListEntity, BaseViewHolder> {

        public CourseAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, FirstCourseListEntity item) {
            ImageView mIvSelectcourse = holder.getView(R.id.iv_select_card);
            ShapeTextView mStvDelete = holder.getView(R.id.stv_delete);
            TextView mTvCourseName = holder.getView(R.id.tv_course_name);
            ShapeTextView mCourseType = holder.getView(R.id.course_type);
            TextView mTvChapterNum = holder.getView(R.id.tv_chapter_num);
            TextView mTvValidTime = holder.getView(R.id.tv_valid_time);

            mTvCourseName.setText(item.getName());
            mCourseType.setText(item.getType_text());
            // Appending "" turns the lesson count into text for the field.
            mTvChapterNum.setText(item.getClass_num() + "");
            mTvValidTime.setText("到期时间：" + item.getValid_day());

            mStvDelete.setVisibility(View.VISIBLE);
            mIvSelectcourse.setVisibility(View.GONE);
            mStvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first entry equal to item, then redraws the list from
                    // mSelectCourseData.
                    mSelectCourseData.remove(item);
                    mCourseAdapter.setList(mSelectCourseData);
                }
            });
        }
    }

    /**
     * 组合套餐中不能删除
     */

    private class CouponCardAdapterOne extends BaseQuickAdapter<ComboDetailData.GoodsInfoBean, BaseViewHolder> {

        /**
         * The layout passed in must contain the coupon row views that convert looks up.
         */
        public CouponCardAdapterOne(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Maps a loaded coupon entry onto the coupon row. goods_name becomes the name, project the
         * type tag, worth the value and valid_term the expiry. The delete, select, unit and range
         * views are hidden.
         */
        @Override
        protected void convert(@NotNull BaseViewHolder holder, ComboDetailData.GoodsInfoBean bean) {
            ImageView mIvSelectCoupon = holder.getView(R.id.iv_select_card);
            ShapeTextView mStvDelete = holder.getView(R.id.stv_delete);
            TextView mTvCardName = holder.getView(R.id.tv_card_name);
            ShapeTextView mCouponType = holder.getView(R.id.coupon_type);
            TextView mTvPrice = holder.getView(R.id.tv_price);
            TextView mTvJudgeCountOrValid = holder.getView(R.id.tv_judge_count_or_valid);
            TextView mTvCanUseRange = holder.getView(R.id.tv_can_use_range);
            TextView mTvValidTime = holder.getView(R.id.tv_valid_time);


            mTvCardName.setText(bean.getGoods_name());
            mTvJudgeCountOrValid.setVisibility(View.GONE);
            mCouponType.setText(bean.getProject());
            mTvPrice.setText(bean.getWorth());
            mTvValidTime.setText(bean.getValid_term());
            mTvCanUseRange.setVisibility(View.GONE);

            mStvDelete.setVisibility(View.GONE);
            mIvSelectCoupon.setVisibility(View.GONE);

        }
    }

    /**
     * Read-only goods rows of a loaded combo. They share item_goods_card with GoodsCardAdapter but
     * hide its price row.
     */
    private class GoodsCardAdapterOne extends BaseQuickAdapter<ComboDetailData.GoodsInfoBean, BaseViewHolder> {

        public GoodsCardAdapterOne(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, ComboDetailData.GoodsInfoBean bean) {
            ImageView mIvSelectGoods = holder.getView(R.id.iv_select_card);
            ShapeTextView mStvDelete = holder.getView(R.id.stv_delete);
            LinearLayout mLLPrice = holder.getView(R.id.ll_price);
            TextView mTvCardName = holder.getView(R.id.tv_card_name);
            ShapeTextView mCouponType = holder.getView(R.id.goods_type);
            TextView mTvPrice = holder.getView(R.id.tv_price);
            ShapeTextView mTvLookDetail = holder.getView(R.id.goods_look_detail);


            mLLPrice.setVisibility(View.GONE);
            mTvCardName.setText(bean.getGoods_name());
            mCouponType.setText(bean.getProject());
            mTvPrice.setText(bean.getWorth());


            mStvDelete.setVisibility(View.GONE);
            mIvSelectGoods.setVisibility(View.GONE);

            // Opens the goods detail screen with the entry's goods_id under "goodsId", and "type"
            // set to 1.
            mTvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NewAddComboActivity.this, GoodsDetailActivity.class).putExtra("goodsId", bean.getGoods_id()).putExtra("type", 1));
                }
            });
        }
    }

    /**
     * Read-only course rows of a loaded combo. The worth value is placed in the lesson-count
     * field.
     */
    private class CourseAdapterOne extends BaseQuickAdapter<ComboDetailData.GoodsInfoBean, BaseViewHolder> {

        public CourseAdapterOne(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, ComboDetailData.GoodsInfoBean item) {
            ImageView mIvSelectcourse = holder.getView(R.id.iv_select_card);
            ShapeTextView mStvDelete = holder.getView(R.id.stv_delete);
            ShapeTextView mStvLookDetail = holder.getView(R.id.stv_look_detail);
            TextView mTvCanUseRange = holder.getView(R.id.tv_can_use_range);

            TextView mTvCourseName = holder.getView(R.id.tv_course_name);
            ShapeTextView mCourseType = holder.getView(R.id.course_type);
            TextView mTvChapterNum = holder.getView(R.id.tv_chapter_num);
            TextView mTvJudgeCountOrValid = holder.getView(R.id.tv_judge_count_or_valid);
            TextView mTvValidTime = holder.getView(R.id.tv_valid_time);

            mTvCourseName.setText(item.getGoods_name());
            mCourseType.setText(item.getProject());
            mTvChapterNum.setText(item.getWorth());
            mTvValidTime.setText(item.getValid_term());

            mTvJudgeCountOrValid.setVisibility(View.GONE);
            mStvDelete.setVisibility(View.GONE);
            mIvSelectcourse.setVisibility(View.GONE);
            mTvCanUseRange.setVisibility(View.GONE);
            mStvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the course detail screen with the entry's goods_id under "courseId",
                    // and "type" set to 1.
                    startActivity(new Intent(NewAddComboActivity.this, CourseDetailActivity.class).putExtra("courseId", item.getGoods_id()).putExtra("type", 1));
                }
            });
        }
    }

    /**
     * Read-only card rows of a loaded combo, shown in item_valid_count_card_one. The unit label,
     * such as 次, comes from the entry itself.
     */
    private class CountCardAdapterOne extends BaseQuickAdapter<ComboDetailData.GoodsInfoBean, BaseViewHolder> {

        public CountCardAdapterOne(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, ComboDetailData.GoodsInfoBean item) {
            ShapeTextView mStvLookDetail = holder.getView(R.id.stv_look_detail);

            TextView mTvCardName = holder.getView(R.id.tv_card_name);
            TextView mTvPrice = holder.getView(R.id.tv_price);
            TextView mTvJudgeCountOrValid = holder.getView(R.id.tv_judge_count_or_valid);
            TextView mTvPlayMethod = holder.getView(R.id.tv_business_type);
            TextView mTvValidTime = holder.getView(R.id.tv_valid_time);

            ImageView mIVCardBackground = holder.getView(R.id.iv_background);
            ShapeTextView mStvCardType = holder.getView(R.id.stv_card_type);


            // Loads the card background from the path the entry carries.
            loadImage(item.getBackground(), mIVCardBackground);
            mTvCardName.setText(item.getGoods_name());
            mStvCardType.setText(item.getProject());

            Log.i("card+name", item.getProject());
            mTvPrice.setText(item.getWorth());
            mTvPlayMethod.setText(item.getBusiness());
            mTvValidTime.setText(item.getValid_term());
            mTvJudgeCountOrValid.setText(item.getUnit());


            mStvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断类型
                    if ("次数卡".equals(item.getProject())) {
                        startActivity(new Intent(NewAddComboActivity.this, VipCardDetailActivity.class).putExtra("type", 1).putExtra("cardId", item.getGoods_id()));
                    } else if ("期限卡".equals(item.getProject())) {
                        startActivity(new Intent(NewAddComboActivity.this, VipCardDetailActivity.class).putExtra("type", 2).putExtra("cardId", item.getGoods_id()));
                    } else if ("储值卡".equals(item.getProject())) {
                        startActivity(new Intent(NewAddComboActivity.this, VipCardDetailActivity.class).putExtra("type", 3).putExtra("cardId", item.getGoods_id()));

                    }
                }
            });

        }
    }
}
