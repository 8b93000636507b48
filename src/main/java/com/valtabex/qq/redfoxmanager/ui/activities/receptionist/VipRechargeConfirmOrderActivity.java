/*
 * Shows a confirm-order screen for buying a card or package for a member, then submits the
 * purchase through VipBuyPresenter. init reads the goods ID, goods type, user ID and type from the
 * Intent and requests confirmation data. getVipBuyConfirmDataSuccess fills in the prices, gifts,
 * purchase limit and default discount, then requests the usable coupons. The quantity buttons and
 * the coupon popup recompute the total as amount × goodsNum − discountMoney. Paying runs through a
 * chain of popups: an optional bind-baby prompt for type 2, then the pay-way choice, then a
 * password popup for balance payment, before vipBuyConsumeCard is called.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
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
import com.valtabex.qq.redfoxmanager.ui.activities.center.payorder.PayOrderListActivity;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 确认订单
 */
public class VipRechargeConfirmOrderActivity extends BaseActivity implements VipBuyView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_vip_head)
    ImageView mIvVipHead;
    @BindView(R.id.stv_select_baby)
    ShapeTextView mStvSelectBaby;
    @BindView(R.id.tv_change_baby)
    ShapeTextView mTvChangeBaby;
    @BindView(R.id.sll_selected_vip)
    ShapeLinearLayout mSllSelectedVip;
    @BindView(R.id.tv_vip_name)
    TextView mTvVipName;
    @BindView(R.id.stv_user_relative)
    ShapeTextView mStvUserRelative;
    @BindView(R.id.iv_user_sex)
    ImageView mIvUserSex;
    @BindView(R.id.stv_user_age)
    ShapeTextView mStvUserAge;
    @BindView(R.id.stv_count)
    ShapeTextView mStvCount;
    @BindView(R.id.tv_card_param)
    TextView mTvCardParam;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_get_score_num)
    TextView mTvGetScoreNum;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.edt_order_remark)
    EditText mEdtOrderRemark;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.ll_bind_baby)
    LinearLayout ll_bind_baby;

    @BindView(R.id.tv_discount_name)
    TextView tv_discount_name;
    @BindView(R.id.rv_award)
    RecyclerView mRvAward;
    @BindView(R.id.rl_discount)
    RelativeLayout mRlDiscount;

    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;

    /**
     * Type 3 hides the bind-baby row in init. Type 2 makes the pay button show the bind-baby
     * prompt first. Other values go straight to the pay-way popup.
     */
    private int type;//消耗卡 1， 套餐 2， 优惠券：3
    /**
     * Sent both in the confirmation request and in the final vipBuyConsumeCard call.
     */
    private int goodsType;//1消耗券购买 2套餐购买

    /**
     * Stays 0 until confirmation data arrives, so the add button refuses to increase the quantity
     * before then (1 < 0 is false).
     */
    private int personLimit;//最大购买数量，限购数量
    private int goodsId;//卡券ID
    /**
     * The quantity buttons keep this between 1 and personLimit. It multiplies the unit amount in
     * every price and total shown.
     */
    private int goodsNum = 1;//购买数量
    private String userId;//用户ID
    /**
     * Held as a string and parsed with Double.parseDouble wherever the total is recomputed. It is
     * first set from the confirmation data's coupon amount, then replaced by the worth of the
     * coupon picked in the popup.
     */
    private String discountMoney;//优惠券金额
    /**
     * Both stay null until a coupon is confirmed or a baby is picked, and are passed to the
     * purchase call as they stand.
     */
    private String couponId, baby_id;//优惠券ID,绑定宝宝 ID
    /**
     * init overwrites this from the same "goodsType" extra, so it always equals goodsType after
     * init. It decides whether card_name or goods_name is shown.
     */
    private int cardType = 1;//购买卡的类型，1 消耗卡  2套餐卡
    /**
     * Read from the cash input when the pay-way popup is confirmed. It is sent with both cash and
     * balance purchases.
     */
    private String real_pay = "";//实收现金
    /**
     * Index into the coupon list's can_use entries, with -1 meaning none picked. It is shared by
     * DiscountNameAdapter and the popup's confirm button, and it keeps its value between openings
     * of the popup.
     */
    private int currentDiscount = -1;//当前所选优惠券
    private Layer mAnyLayerPopPayWay;//支付方式
    private Layer mAnyLayerPopInputPassword;//输入密码
    private Layer mAnyLayerPopBindBaby;//绑定宝宝
    private Layer mAnyLayerSelectDiscount;//选择优惠券
    /**
     * 0 = not chosen, 1 = cash, 2 = balance. As a field it keeps the last choice between openings
     * of the pay-way popup.
     */
    private int payWay;//支付方式

    private VipBuyPresenter mVipBuyPresenter;
    /**
     * Null until getVipBuyConfirmDataSuccess runs. The quantity handlers, the coupon confirm and
     * the payment popups all read the amount and goods ID from it.
     */
    private BuyVipConfirmEntity mBuyVipConfirmEntity;
    private CanUseCouponEntity mCanUseCouponEntity;

    private AwardAdapter mAwardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_recharge_confirm_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("确认订单");
        // Missing int extras default to 0, which is then sent to the presenter unchanged.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        goodsType = getIntent().getIntExtra("goodsType", 0);
        userId = getIntent().getStringExtra("userId");
        cardType = getIntent().getIntExtra("goodsType", 0);
        type = getIntent().getIntExtra("type", 0);
        Log.i("type", type + "");
        // Coupon purchases (type 3) have no baby to bind, so the whole bind-baby row is hidden.
        if(type==3){
            ll_bind_baby.setVisibility(View.GONE);
        }
        // Gift entries from the confirmation data are laid out two per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        mRvAward.setLayoutManager(mGridLayoutManager);
        mAwardAdapter = new AwardAdapter(R.layout.item_order_award);
        mRvAward.setAdapter(mAwardAdapter);
        // The presenter is created, started and given this view before the first request, so its
        // success callbacks land on this activity.
        mVipBuyPresenter = new VipBuyPresenter(this);
        mVipBuyPresenter.onCreate();
        mVipBuyPresenter.attachView(this);
        mVipBuyPresenter.getVipBuyConfirmData(goodsId, goodsType, userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter once the activity is torn down.
        mVipBuyPresenter.onStop();
    }

    @OnClick({R.id.iv_back, R.id.ll_add_num, R.id.ll_reduce_num, R.id.stv_to_pay, R.id.stv_select_baby, R.id.tv_change_baby, R.id.rl_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add_num://增加
                // Example: limit 3, goodsNum 2 → 3, amount 50, discount "10" → order "￥150.0",
                // total "￥140.0". At goodsNum 3 the toast is shown instead.
                if (goodsNum < personLimit) {
                    goodsNum++;
                    mStvCount.setText(goodsNum + "");
                    mTvOrderPrice.setText("￥" + mBuyVipConfirmEntity.getAmount() * goodsNum);
                    // The total is rebuilt from the stored discount string on every change rather
                    // than from the displayed text, so it follows whichever coupon was last
                    // confirmed.
                    mTvTotalMoney.setText("￥" + ((mBuyVipConfirmEntity.getAmount() * goodsNum) - Double.parseDouble(discountMoney)));
                } else {
                    ToastUtil.showToast("不能超过最大购买量！");
                }
                break;
            case R.id.ll_reduce_num://减少
                // The quantity never goes below 1. Pressing minus at 1 only shows a toast.
                if (goodsNum == 1) {
                    ToastUtil.showToast("数量不能小于1");
                } else {
                    goodsNum--;
                    mStvCount.setText(goodsNum + "");
                    mTvOrderPrice.setText("￥" + mBuyVipConfirmEntity.getAmount() * goodsNum);
                    mTvTotalMoney.setText("￥" + ((mBuyVipConfirmEntity.getAmount() * goodsNum) - Double.parseDouble(discountMoney)));
                }
                break;
            case R.id.stv_select_baby://选择宝宝
            case R.id.tv_change_baby:
                // Request code 100 is what onActivityResult checks for the chosen baby.
                startActivityForResult(new Intent(this, SelectBabyActivity.class)
                        .putExtra("userId", userId), 100);
                break;
            case R.id.stv_to_pay://立即支付
                if (type == 2) {
                    popBindBaby();
                } else {
                    popPayWay();
                }
                break;
            case R.id.rl_discount://选择优惠券
                // Passes the last loaded coupon data. If it has not arrived yet, the popup opens
                // with an empty list.
                popSelectDiscount(mCanUseCouponEntity);
                break;
            default:
                break;
        }
    }

    @Override
    public void getVipBuyConfirmDataSuccess(BuyVipConfirmEntity mBuyVipConfirmEntity) {
        this.mBuyVipConfirmEntity = mBuyVipConfirmEntity;
        // Sets the upper bound used by the add-quantity button.
        personLimit = mBuyVipConfirmEntity.getGoods().getPerson_limit();

        if (cardType == 1) {
            mTvCardName.setText(mBuyVipConfirmEntity.getGoods().getCard_name());
        } else {
            mTvCardName.setText(mBuyVipConfirmEntity.getGoods().getGoods_name());
        }
        // The unit price shown is the goods' vip_price, while the order price and totals below
        // come from the response's amount fields.
        mTvCardParam.setText("￥" + mBuyVipConfirmEntity.getGoods().getVip_price());
        // On first load goodsNum is 1, so amount is shown without multiplying.
        mTvOrderPrice.setText("￥" + mBuyVipConfirmEntity.getAmount());
        mTvDiscount.setText("-￥" + mBuyVipConfirmEntity.getCouponAmount());
        mTvGetScoreNum.setText(mBuyVipConfirmEntity.getScore() + "");
        mTvTotalMoney.setText("￥" + mBuyVipConfirmEntity.getTotal());
        mAwardAdapter.setList(mBuyVipConfirmEntity.getGift());

        // Stores the server's default discount as a string so later totals can parse it. For
        // example, 5.0 becomes "5.0".
        discountMoney = String.valueOf(mBuyVipConfirmEntity.getCouponAmount());
        // Chains the usable-coupon request, passing the order amount for the current quantity as a
        // string, together with the card type and user.
        mVipBuyPresenter.getCanUseCouponData(mBuyVipConfirmEntity.getGoods().getId(), String.valueOf(mBuyVipConfirmEntity.getAmount()*goodsNum), cardType, userId);
    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> mShopBusinessEntities) {

    }


    @Override
    public void getCanUseCouponDataSuccess(CanUseCouponEntity data) {
        mCanUseCouponEntity = data;
        // With no usable coupons, the discount selection row is hidden. Otherwise it is shown
        // again.
        if(data.getCan_use().size()==0){
            ll_discount.setVisibility(View.GONE);
        }else {
            ll_discount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void vipCardCheckSuccess() {

    }

    @Override
    public void vipBuyConsumeCardSuccess() {
        // After a successful purchase, opens the pay-order list and closes this screen.
        startActivity(new Intent(this, PayOrderListActivity.class));
        finish();
    }

    @Override
    public void getBabyInfoDataSuccess(List<BabyInfoEntity> mBabyInfoEntities) {

    }

    @Override
    public void getCanBuyConsumeCardDataSuccess(BuyConsumeCardsData data) {

    }

    @Override
    public void getCanBuyComboDataSuccess(ComboListData data) {

    }

    @Override
    public void getSearchVipUserData(List<VipUserEntity> mVipUserEntities) {

    }

    @Override
    public void getVipCardEntity(List<VipUserCardEntity> mVipUserCardEntities) {

    }

    @Override
    public void showProgress() {
        // Shows and hides the loading dialog inherited from BaseActivity while the presenter
        // works.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * 回显选择宝宝
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 101 for request 100 is handled. It is expected to carry a serialized
        // BabyInfoEntity under "babyInfo".
        if (requestCode == 100 && resultCode == 101) {
            BabyInfoEntity mEntity = (BabyInfoEntity) data.getSerializableExtra("babyInfo");
            // Swaps the "select baby" button for the card showing the chosen baby.
            mSllSelectedVip.setVisibility(View.VISIBLE);
            mStvSelectBaby.setVisibility(View.GONE);
            loadImage(mEntity.getHeader(), mIvVipHead);
            mTvVipName.setText(mEntity.getName());
            mStvUserRelative.setText(mEntity.getRelation());
            mStvUserAge.setText(mEntity.getAge() + "岁");
            // "男" or "1" selects the male icon. Any other value shows the female icon.
            if (mEntity.getSex().equals("男") || mEntity.getSex().equals("1")) {
                mIvUserSex.setBackgroundResource(R.mipmap.icon_nan_n);
            } else {
                mIvUserSex.setBackgroundResource(R.mipmap.icon_nv_n);
            }
            // The numeric ID is kept as a string and sent as baby_id in the purchase call.
            baby_id = String.valueOf(mEntity.getId());

        }
    }

    /**
     * 优惠券adapter
     */
    private class DiscountNameAdapter extends BaseQuickAdapter<CanUseCouponEntity.CanUseBean, BaseViewHolder> {
        /**
         * Rows of the coupon popup, each showing a coupon's name and worth, with a selection mark
         * for currentDiscount.
         */
        public DiscountNameAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CanUseCouponEntity.CanUseBean item) {
            TextView tv_discount_price = helper.getView(R.id.tv_discount_price);
            TextView tv_discount_name = helper.getView(R.id.tv_discount_name);
            ImageView iv_name_select = helper.getView(R.id.iv_name_select);
            tv_discount_name.setText(item.getName());
            tv_discount_price.setText(item.getWorth());
            // Only the row whose adapter position equals currentDiscount shows the selected icon.
            if (currentDiscount == helper.getAdapterPosition()) {
                iv_name_select.setBackgroundResource(R.mipmap.btn_xuanze_s);
            } else {
                iv_name_select.setBackgroundResource(R.mipmap.btn_xuanze_n);

            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row records its position and redraws every row, so the mark moves
                    // to the tapped coupon. Nothing is applied until the confirm button is
                    // pressed.
                    currentDiscount = helper.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 优惠券底部弹窗
     */
    private void popSelectDiscount(CanUseCouponEntity mCanUseCouponEntity) {
        // The popup is built again on every tap of the discount row and slides in from the bottom.
        mAnyLayerSelectDiscount = AnyLayer.dialog(this)
                .contentView(R.layout.pop_select_discount)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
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
                    public void onShow(final Layer layer) {
                        ImageView ivClose = layer.getView(R.id.iv_close);
                        RecyclerView rv_discount_name = layer.getView(R.id.rv_discount_name);
                        ShapeTextView tv_confirm = layer.getView(R.id.tv_confirm);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });
                        // Each opening gets a fresh adapter. The selection mark still comes from
                        // the activity-level currentDiscount.
                        rv_discount_name.setLayoutManager(new LinearLayoutManager(VipRechargeConfirmOrderActivity.this, LinearLayoutManager.VERTICAL, false));
                        DiscountNameAdapter mDiscountNameAdapter = new DiscountNameAdapter(R.layout.item_discount_name);
                        rv_discount_name.setAdapter(mDiscountNameAdapter);

                        if (mCanUseCouponEntity != null) {
                            // If no coupon data is present, the list stays empty.
                            mDiscountNameAdapter.setNewInstance(mCanUseCouponEntity.getCan_use());
                        }
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                                // Confirming with nothing picked only closes the popup and leaves
                                // the current discount unchanged.
                                if (currentDiscount > -1) {
                                    // Writes to the activity's tv_discount_name, the label next to
                                    // the discount row, not the row view inside the adapter.
                                    tv_discount_name.setText("（" + mCanUseCouponEntity.getCan_use().get(currentDiscount).getName() + "）");
                                    // The picked coupon's worth string becomes the discount used
                                    // in every later total.
                                    discountMoney = mCanUseCouponEntity.getCan_use().get(currentDiscount).getWorth();
                                    // The coupon's user_coupon_id is what the purchase call sends
                                    // as couponId.
                                    couponId = String.valueOf(mCanUseCouponEntity.getCan_use().get(currentDiscount).getUser_coupon_id());
                                    // When the chosen coupon has no worth, the discount line is
                                    // hidden. discountMoney is then reset to "0", and the total is
                                    // recalculated without a discount.
                                    if (discountMoney != null) {
                                        mTvDiscount.setVisibility(View.VISIBLE);
                                        mTvDiscount.setText("-￥" + discountMoney);
                                        // Example: amount 50, goodsNum 2, worth "15" → "￥85.0".
                                        mTvTotalMoney.setText("￥" + ((mBuyVipConfirmEntity.getAmount() * goodsNum) - Double.parseDouble(discountMoney)));
                                    } else {
                                        discountMoney = "0";
                                        mTvDiscount.setVisibility(View.GONE);
                                        mTvTotalMoney.setText("￥" + (mBuyVipConfirmEntity.getAmount() * goodsNum));
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerSelectDiscount.show();
    }

    /**
     * 绑定宝宝
     */
    private void popBindBaby() {
        // A centered prompt shown before payment for type 2 purchases.
        mAnyLayerPopBindBaby = AnyLayer.dialog(this)
                .contentView(R.layout.pop_card_bind_baby)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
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
                    public void onShow(final Layer layer) {
                        TextView tv_wait_bind = layer.getView(R.id.tv_wait_bind);
                        TextView tv_right_now = layer.getView(R.id.tv_right_now);
                        tv_wait_bind.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Choosing to bind later continues straight to the pay-way popup.
                                popPayWay();
                                layer.dismiss();
                            }
                        });
                        tv_right_now.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This choice only closes the prompt. The user can then pick a
                                // baby with the select button and press pay again.
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopBindBaby.show();
    }

    /**
     * 选择支付方式
     */
    private void popPayWay() {
        // The payment popup offers balance or cash and slides in from the bottom.
        mAnyLayerPopPayWay = AnyLayer.dialog(this)
                .contentView(R.layout.pop_pay_way)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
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
                    public void onShow(final Layer layer) {
                        RelativeLayout rl_balance_pay = layer.getView(R.id.rl_balance_pay);
                        ImageView iv_balance_pay = layer.getView(R.id.iv_balance_pay);
                        RelativeLayout rl_money_pay = layer.getView(R.id.rl_money_pay);
                        ImageView iv_money_pay = layer.getView(R.id.iv_money_pay);
                        LinearLayout ll_money_pop = layer.getView(R.id.ll_money_pop);
                        ShapeTextView tv_confirm = layer.getView(R.id.tv_confirm);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        TextView tv_pay_money = layer.getView(R.id.tv_pay_money);
                        TextView tv_use_balance = layer.getView(R.id.tv_use_balance);
                        EditText edt_input_real_money = layer.getView(R.id.edt_input_real_money);
                        TextView tv_find_ling = layer.getView(R.id.tv_find_ling);
                        // Shows change due as the cashier types the cash received.
                        edt_input_real_money.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The change label is cleared first, so empty, unparseable or
                                // too-small input leaves it blank.
                                tv_find_ling.setText("");
                                if (!TextUtils.isEmpty(editable.toString())) {
                                    double realMoney;
                                    try {
                                        realMoney = Double.parseDouble(editable.toString());
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                    // 实收现金大于应付金额时显示找零
                                    if (realMoney > (mBuyVipConfirmEntity.getAmount() * goodsNum) - Double.parseDouble(discountMoney)) {
                                        tv_find_ling.setText("￥" + (realMoney - ((mBuyVipConfirmEntity.getAmount() * goodsNum) - Double.parseDouble(discountMoney))));
                                    }
                                }
                            }
                        });
                        // Copies the total text as displayed on the order screen.
                        tv_pay_money.setText(mTvTotalMoney.getText().toString());
                        // Shows the member's balance from the confirmation data.
                        tv_use_balance.setText("余额支付 (余额：￥" + mBuyVipConfirmEntity.getBalance() + ")");
                        rl_balance_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Balance payment hides the cash input and marks only the balance
                                // option.
                                ll_money_pop.setVisibility(View.GONE);
                                iv_balance_pay.setBackgroundResource(R.mipmap.btn_xuanze_s);
                                iv_money_pay.setBackgroundResource(R.mipmap.btn_xuanze_n);
                                payWay = 2;
                            }
                        });
                        rl_money_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cash payment shows the input for the cash received and the
                                // change.
                                ll_money_pop.setVisibility(View.VISIBLE);
                                iv_balance_pay.setBackgroundResource(R.mipmap.btn_xuanze_n);
                                iv_money_pay.setBackgroundResource(R.mipmap.btn_xuanze_s);
                                payWay = 1;
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Because payWay is a field, a choice made in an earlier opening
                                // of this popup still counts here.
                                if (payWay == 0) {
                                    ToastUtil.showToast("请先选择支付方式");
                                } else {
                                    // Read for both pay ways. For balance payment it is carried
                                    // along to the password step.
                                    real_pay = edt_input_real_money.getText().toString();
                                    if (payWay == 1) {
                                        if (TextUtils.isEmpty(real_pay)) {
                                            ToastUtil.showToast("请输入实收现金数额");
                                        } else {
                                            // Cash purchases are submitted directly with an empty
                                            // password, once a cash amount has been entered.
                                            mVipBuyPresenter.vipBuyConsumeCard(mBuyVipConfirmEntity.getGoods().getId(), goodsNum, baby_id, couponId, "", payWay, goodsType, real_pay, userId);
                                            layer.dismiss();
                                        }
                                    } else {
                                        // Balance purchases need the payment password, so a
                                        // further popup collects it before submitting.
                                        popInputPassword();
                                        layer.dismiss();
                                    }
                                }
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopPayWay.show();
    }

    /**
     * 输入密码弹窗
     */
    private void popInputPassword() {
        // Centered popup that collects the payment password for balance purchases.
        mAnyLayerPopInputPassword = AnyLayer.dialog(this)
                .contentView(R.layout.pop_input_pass)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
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
                    public void onShow(final Layer layer) {
                        EditText edt_input_pass = layer.getView(R.id.edt_input_pass);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        ShapeTextView stv_confirm_pass = layer.getView(R.id.stv_confirm_pass);
                        stv_confirm_pass.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String password = edt_input_pass.getText().toString();
                                // An empty password only shows a toast and keeps the popup open.
                                if (TextUtils.isEmpty(password)) {
                                    ToastUtil.showToast("请输入支付密码！");
                                } else {
                                    layer.dismiss();
                                    // Sends the same purchase arguments as the cash path, but with
                                    // the typed password.
                                    mVipBuyPresenter.vipBuyConsumeCard(mBuyVipConfirmEntity.getGoods().getId(), goodsNum, baby_id, couponId, password, payWay, goodsType, real_pay, userId);

                                }
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopInputPassword.show();
    }

    private class AwardAdapter extends BaseQuickAdapter<BuyVipConfirmEntity.GiftBean, BaseViewHolder> {
        /**
         * Fills each cell of the gift grid with the gift's name, value and minimum-consume rule as
         * text.
         */
        public AwardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BuyVipConfirmEntity.GiftBean item) {
            TextView coupon_name = helper.getView(R.id.coupon_name);
            TextView tv_price = helper.getView(R.id.tv_price);
            TextView tv_rule = helper.getView(R.id.tv_rule);
            coupon_name.setText(item.getName());
            tv_price.setText(item.getValue());
            tv_rule.setText(item.getMin_consume());
        }
    }
}
