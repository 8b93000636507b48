/*
 * Shows an order handed over through intent extras, lets the receptionist apply a coupon and an
 * amount off, then takes cash or balance payment and submits it through QuickBuyPresenter. init
 * reads the order, the order lines and the mobile number, fills two nested lists (goods grouped by
 * business, one row per baby), and asks for usable coupons when the order has a user. The coupon
 * dialog, the amount-off field and the pay sheet all write to shared fields (couponWorth,
 * user_coupon, discount, currentDiscount, pay_way) that payable() and fastCommitOrder read. Cash
 * is submitted straight from the pay sheet, while balance payment first opens a password dialog
 * that submits. fastSalePaySuccess then returns result 1002 and closes the screen.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.animation.Animator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCarEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarArrangeListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConfirmOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.HXOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.PhoneLookBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.SaveBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.QuickBuyPresenter;
import com.valtabex.qq.redfoxmanager.service.view.QuickBuyView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Implements QuickBuyView so the presenter's callbacks arrive here. Many of those callbacks are
 * empty because this screen only reacts to the coupon list, payment success and progress.
 */
public class ConfirmOrderActivity extends BaseActivity implements QuickBuyView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_hx_order)
    RecyclerView mRvHxOrder;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_price_detail)
    TextView mTvPriceDetail;
    @BindView(R.id.rl_discount)
    RelativeLayout mRlDiscount;
    @BindView(R.id.edt_remove_money)
    EditText mEdtRemoveMoney;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    /**
     * Order lines from the intent. Their card ids are collected for the coupon request, and the
     * whole list is passed to fastCommitOrder.
     */
    private List<HXOrderEntity> mList;
    private QuickBuyPresenter mQuickBuyPresenter;
    private ConfirmOrderAdapter mConfirmOrderAdapter;
    /**
     * Order from the intent. Its need_pay is the base of payable(), and whether it has a user
     * decides if the coupon row and balance payment are offered.
     */
    private ConfirmOrderEntity orderEntity;
    /**
     * Read from the intent and forwarded unchanged to fastCommitOrder.
     */
    private String mobile = "";
    /**
     * Raw text of the amount-off field, where empty means no amount off. It is sent to the
     * presenter as text and only parsed for the displayed totals.
     */
    private String discount = "";
    /**
     * Starts at "0" so payable() can parse it before any coupon is chosen. Confirming a coupon
     * replaces it with that coupon's worth string.
     */
    private String couponWorth = "0";
    /**
     * Id of the confirmed user coupon as text. It stays empty, and is sent empty, when no coupon
     * was confirmed.
     */
    private String user_coupon = "";
    /**
     * Set only when cash payment is confirmed. The balance path sends whatever value it holds at
     * that moment.
     */
    private String real_pay = "";
    /**
     * Sent on the cash path. The balance path passes the typed password instead of this field.
     */
    private String password = "";
    /**
     * 0 until a method is tapped in the pay sheet, 1 for cash, 2 for balance. As a field, it keeps
     * its value across openings of the sheet.
     */
    private int pay_way;
    /**
     * Null until the coupon request answers. popSelectDiscount copes with null by showing an empty
     * list.
     */
    private CanUseCouponEntity mCanUseCouponEntity;
    /**
     * Each of these three holds the dialog built by the latest call of its popup method. Every
     * call builds a new layer and overwrites the handle.
     */
    private Layer mAnyLayerSelectDiscount;
    private Layer mAnyLayerPopInputPassword;
    private Layer mAnyLayerPopPayWay;
    /**
     * Position of the highlighted coupon row, shared by DiscountNameAdapter and the confirm
     * button. Defaulting to 0 means the first coupon is preselected.
     */
    private int currentDiscount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void init(Bundle outState) {
        mTvTitle.setText("确认订单");
        // The order and the line list are dereferenced below without null checks, so the caller
        // must always supply both extras.
        orderEntity = (ConfirmOrderEntity) getIntent().getSerializableExtra("orderEntity");
        mList = (List<HXOrderEntity>) getIntent().getSerializableExtra("mList");
        mobile = getIntent().getStringExtra("mobile");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvHxOrder.setLayoutManager(linearLayoutManager);
        mConfirmOrderAdapter = new ConfirmOrderAdapter(R.layout.item_confirm_order);
        mRvHxOrder.setAdapter(mConfirmOrderAdapter);
        // One outer row per business entry, and each row builds its own inner list of goods.
        mConfirmOrderAdapter.setNewInstance(orderEntity.getOrderGoods());
        // The order price shows amount, while the total starts at need_pay with no coupon or
        // amount off applied yet.
        mTvOrderPrice.setText("¥" + orderEntity.getOrder().getAmount());
        mTvTotalMoney.setText("¥" + orderEntity.getOrder().getNeed_pay());
        // The presenter is created, started and given this view before the coupon request below,
        // which relies on it.
        mQuickBuyPresenter = new QuickBuyPresenter(this);
        mQuickBuyPresenter.onCreate();
        mQuickBuyPresenter.attachView(this);
        // Only an order with a user gets the coupon row. The request uses the card id of every
        // order line plus the user id, and its answer lands in getCanUseCouponDataSuccess.
        if (orderEntity.getUser() != null) {
            mRlDiscount.setVisibility(View.VISIBLE);
            List<Integer> list = new ArrayList<>();
            // Example: three lines with card ids 5, 5 and 9 give the list [5, 5, 9]. Duplicates
            // are kept as they come.
            for (int i = 0; i < mList.size(); i++) {
                list.add(mList.get(i).getCard_id());
            }
            mQuickBuyPresenter.getCanUseFastCoupons(list, String.valueOf(orderEntity.getUser().getId()));
        } else {
            mRlDiscount.setVisibility(View.GONE);
        }
        // Recomputes the total on every edit of the amount-off field, so the shown total follows
        // the text without a button.
        mEdtRemoveMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is not yet a number, such as a lone ".", counts as 0.
                discount = editable.toString();
                // Total is need_pay minus the coupon and the typed amount, e.g. need_pay 100, a
                // coupon worth "10" and "20" gives ￥70.0. A number larger than that shows a
                // negative total.
                mTvTotalMoney.setText("￥" + payable());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the base teardown, pairing the onCreate call made in init.
        mQuickBuyPresenter.onStop();
    }

    /**
     * What is left to pay: need_pay less the chosen coupon's worth and the amount typed off, as
     * payQuick takes both off.
     */
    private double payable() {
        return orderEntity.getOrder().getNeed_pay() - Double.parseDouble(couponWorth)
                - parseAmount(discount);
    }

    /**
     * Parses a typed amount, taking empty or partial text such as "." as 0.
     */
    private static double parseAmount(String text) {
        try {
            // Examples: "" gives 0, "12.5" gives 12.5, and "-" or "." make parseDouble throw,
            // which the catch turns into 0.
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusinessList) {

    }

    @Override
    public void getCarArrangeListDataSuccess(List<CarArrangeListEntity> arrangeEntities) {

    }


    @Override
    public void getBabyRelativeDataSuccess(List<String> mRelativeList) {

    }

    @Override
    public void getBabyInfoDataSuccess(BabyInfoEntity babyInfoEntity) {

    }

    @Override
    public void getConfirmOrderDataSuccess(ConfirmOrderEntity confirmOrderEntity) {

    }

    @Override
    public void getPhoneLookBabiesDataSuccess(PhoneLookBabyEntity phoneLookBabyEntity) {

    }

    @Override
    public void saveBabyInfoSuccess(SaveBabyEntity saveBabyEntity) {

    }

    @Override
    public void getCanUseCarListSuccess(List<CanUseCarEntity> canUseCarList) {

    }

    @Override
    public void getCanUseCouponDataSuccess(CanUseCouponEntity canUseCouponEntity) {
        // Only stored, with no UI change. The list is read when the coupon row is tapped, so a tap
        // before the answer shows an empty dialog.
        mCanUseCouponEntity = canUseCouponEntity;
    }

    @Override
    public void arrangeCarSuccess() {

    }

    @Override
    public void fastSalePaySuccess() {
        // After the toast, result code 1002 lets the opening screen tell that the sale went
        // through, and finish closes this one.
        ToastUtil.showToast("支付成功！");
        setResult(1002);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.rl_discount, R.id.stv_to_pay})
    public void onViewClicked(View view) {
        // Back closes without setting a result. The coupon row can only be tapped when it is
        // visible, that is, when the order has a user.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_discount:
                popSelectDiscount(mCanUseCouponEntity);
                break;
            case R.id.stv_to_pay:
                popPayWay();
                break;
        }
    }

    @Override
    public void showProgress() {
        // Uses the progress dialog held by the base activity. hideProgress dismisses the same
        // dialog.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Outer adapter with one row per OrderGoodsBean, showing the business name above a nested list
     * of its goods.
     */
    private class ConfirmOrderAdapter extends BaseQuickAdapter<ConfirmOrderEntity.OrderGoodsBean, BaseViewHolder> {
        public ConfirmOrderAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConfirmOrderEntity.OrderGoodsBean item) {
            TextView mTvBusinessName = helper.getView(R.id.tv_business_name);
            RecyclerView mRvSecondBaby = helper.getView(R.id.rv_second_baby);
            mTvBusinessName.setText(item.getBusiness_name());
            // A fresh manager and inner adapter are built on every bind because a recycled holder
            // may be showing a different business.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConfirmOrderActivity.this, RecyclerView.VERTICAL, false);
            mRvSecondBaby.setLayoutManager(linearLayoutManager);
            ConfirmOrderBabyAdapter mConfirmOrderBabyAdapter = new ConfirmOrderBabyAdapter(R.layout.item_second_baby);
            mRvSecondBaby.setAdapter(mConfirmOrderBabyAdapter);
            mConfirmOrderBabyAdapter.setNewInstance(item.getGoods());
        }
    }

    /**
     * Inner adapter with one row per GoodsBean, showing the baby's photo, name, sex icon, price,
     * relation, age and quantity.
     */
    private class ConfirmOrderBabyAdapter extends BaseQuickAdapter<ConfirmOrderEntity.OrderGoodsBean.GoodsBean, BaseViewHolder> {
        public ConfirmOrderBabyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConfirmOrderEntity.OrderGoodsBean.GoodsBean item) {
            ImageView mIvHeadIcon = helper.getView(R.id.iv_head_icon);
            TextView mTvUserName = helper.getView(R.id.tv_user_name);
            ImageView mIvSex = helper.getView(R.id.iv_sex);
            TextView mTvPrice = helper.getView(R.id.tv_price);
            ShapeTextView mStvRelative = helper.getView(R.id.stv_relative);
            ShapeTextView mStvAge = helper.getView(R.id.stv_age);
            TextView mTvNum = helper.getView(R.id.tv_num);
            loadImage(item.getBaby_header(), mIvHeadIcon);
            mTvUserName.setText(item.getBaby_name());
            // Sex "1" or "男" picks one icon, and any other value picks the other. getBaby_sex must
            // not be null, since equals is called on it.
            if (item.getBaby_sex().equals("1") || item.getBaby_sex().equals("男")) {
                mIvSex.setBackgroundResource(R.mipmap.icon_nan_n);
            } else {
                mIvSex.setBackgroundResource(R.mipmap.icon_nv_n);
            }
            mTvPrice.setText("￥" + item.getPrice());
            mStvRelative.setText(item.getBaby_relation());
            // Example: age 4 and num 2 show "4岁" and "X2".
            mStvAge.setText(item.getBaby_age() + "岁");
            mTvNum.setText("X" + item.getNum());
        }
    }

    /**
     * Builds and shows a new bottom dialog on each tap, reading the coupon entity passed in at the
     * moment of the tap.
     */
    private void popSelectDiscount(CanUseCouponEntity canUseCouponEntity) {
        mAnyLayerSelectDiscount = AnyLayer.dialog(this)
                .contentView(R.layout.pop_select_discount)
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
                    public void onShow(final Layer layer) {
                        // Views are looked up in onShow because the layer's content view exists
                        // only once it is shown.
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        RecyclerView rv_discount_name = layer.getView(R.id.rv_discount_name);
                        ShapeTextView tv_confirm = layer.getView(R.id.tv_confirm);
                        //关闭
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });
                        rv_discount_name.setLayoutManager(new LinearLayoutManager(ConfirmOrderActivity.this, RecyclerView.VERTICAL, false));
                        DiscountNameAdapter discountNameAdapter = new DiscountNameAdapter(R.layout.item_discount_name);
                        rv_discount_name.setAdapter(discountNameAdapter);
                        // With no coupon answer the adapter keeps its empty list, and confirm
                        // below then changes nothing.
                        if (canUseCouponEntity != null) {
                            discountNameAdapter.setNewInstance(canUseCouponEntity.getCan_use());
                        }
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                                // The bounds check keeps the default position 0 from indexing an
                                // empty list. Example: with three coupons and row 1 ticked, the
                                // second coupon's worth and id are applied.
                                if (canUseCouponEntity != null && canUseCouponEntity.getCan_use() != null
                                        && currentDiscount > -1 && currentDiscount < canUseCouponEntity.getCan_use().size()) {
                                    couponWorth = canUseCouponEntity.getCan_use().get(currentDiscount).getWorth();
                                    user_coupon = String.valueOf(canUseCouponEntity.getCan_use().get(currentDiscount).getUser_coupon_id());
                                    mTvDiscount.setText("-￥" + couponWorth);
                                    // The total is need_pay minus the coupon worth and any amount
                                    // typed off. Example: need_pay 100 with worth "30" and "10"
                                    // typed gives ￥60.0.
                                    mTvTotalMoney.setText("￥" + payable());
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
     * Lists the usable coupons with name and worth, and marks the row at currentDiscount as
     * ticked.
     */
    private class DiscountNameAdapter extends BaseQuickAdapter<CanUseCouponEntity.CanUseBean, BaseViewHolder> {
        public DiscountNameAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CanUseCouponEntity.CanUseBean item) {
            TextView tv_discount_price = helper.getView(R.id.tv_discount_price);
            TextView tv_discount_name = helper.getView(R.id.tv_discount_name);
            ImageView iv_name_select = helper.getView(R.id.iv_name_select);
            // currentDiscount is never reset, so reopening the dialog ticks the row chosen last
            // time.
            if (currentDiscount == helper.getAdapterPosition()) {
                iv_name_select.setBackgroundResource(R.mipmap.btn_xuanze_s);
            } else {
                iv_name_select.setBackgroundResource(R.mipmap.btn_xuanze_n);
            }
            tv_discount_name.setText(item.getName());
            tv_discount_price.setText(item.getWorth());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping only moves the tick. Rebinding every row clears the old tick, and
                    // nothing is applied until confirm is pressed.
                    currentDiscount = helper.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Builds a new bottom pay sheet on each tap of the pay button. Choosing a method sets pay_way,
     * and confirm either submits cash or opens the password dialog.
     */
    private void popPayWay() {
        mAnyLayerPopPayWay = AnyLayer.dialog(this)
                .contentView(R.layout.pop_pay_way)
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
                    public void onShow(final Layer layer) {
                        RelativeLayout rl_balance_pay = layer.getView(R.id.rl_balance_pay);
                        ImageView iv_balance_pay = layer.getView(R.id.iv_balance_pay);
                        RelativeLayout rl_money_pay = layer.getView(R.id.rl_money_pay);
                        ImageView iv_money_pay = layer.getView(R.id.iv_money_pay);
                        LinearLayout ll_money_pop = layer.getView(R.id.ll_money_pop);
                        ShapeTextView stv_confirm = layer.getView(R.id.tv_confirm);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        EditText edt_input_real_money = layer.getView(R.id.edt_input_real_money);
                        TextView tv_pay_money = layer.getView(R.id.tv_pay_money);
                        TextView tv_use_balance = layer.getView(R.id.tv_use_balance);
                        TextView tv_find_ling = layer.getView(R.id.tv_find_ling);
                        // Balance payment is offered only when the order has a user, whose balance
                        // appears in the label.
                        if (orderEntity.getUser() != null) {
                            rl_balance_pay.setVisibility(View.VISIBLE);
                            tv_use_balance.setText("余额支付 (余额：￥" + orderEntity.getUser().getBalance() + ")");
                        } else {
                            rl_balance_pay.setVisibility(View.GONE);
                        }
                        // The due amount is copied from the total text when the sheet opens, so it
                        // reflects the coupon and amount off as they are now.
                        tv_pay_money.setText(mTvTotalMoney.getText().toString());
                        edt_input_real_money.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Cleared first so an emptied field, or cash below the due amount,
                                // leaves no stale change figure.
                                tv_find_ling.setText("");
                                if (!TextUtils.isEmpty(editable.toString())) {
                                    // With no manual discount negative change is shown as it is.
                                    if (TextUtils.isEmpty(discount)) {
                                        tv_find_ling.setText("￥" + (parseAmount(editable.toString()) - payable()));
                                    } else {
                                        // With a discount, change is only shown when the cash
                                        // exceeds the due amount.
                                        if (parseAmount(editable.toString()) > payable()) {
                                            tv_find_ling.setText("￥" + (parseAmount(editable.toString()) - payable()));
                                        }
                                    }

                                }
                            }
                        });
                        rl_balance_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Balance payment hides the cash panel and moves the tick to the
                                // balance row.
                                pay_way = 2;
                                ll_money_pop.setVisibility(View.GONE);
                                iv_balance_pay.setBackgroundResource(R.mipmap.btn_xuanze_s);
                                iv_money_pay.setBackgroundResource(R.mipmap.btn_xuanze_n);
                            }
                        });
                        rl_money_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cash payment shows the panel where the tendered amount and
                                // change are entered.
                                pay_way = 1;
                                ll_money_pop.setVisibility(View.VISIBLE);
                                iv_balance_pay.setBackgroundResource(R.mipmap.btn_xuanze_n);
                                iv_money_pay.setBackgroundResource(R.mipmap.btn_xuanze_s);
                            }
                        });
                        stv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reloads discount from the field at submit time, the same text
                                // the shown total was worked out from.
                                discount = mEdtRemoveMoney.getText().toString();
                                // 0 means no method has been tapped since the activity opened,
                                // because pay_way is a field.
                                if (pay_way == 0) {
                                    ToastUtil.showToast("请选择支付方式");
                                } else if (pay_way == 1) {
                                    // The tendered amount is sent as typed. Only emptiness is
                                    // checked, not whether it covers the due amount.
                                    real_pay = edt_input_real_money.getText().toString();
                                    if (TextUtils.isEmpty(real_pay)) {
                                        ToastUtil.showToast("请先输入实付金额");
                                    } else {
                                        // Submits the cash sale and closes the sheet. On success
                                        // fastSalePaySuccess finishes the activity.
                                        mQuickBuyPresenter.fastCommitOrder(mList, mobile, pay_way, discount, user_coupon, real_pay, password);
                                        layer.dismiss();
                                    }
                                } else {//余额支付
                                    // Balance payment is not submitted here. The password dialog
                                    // does that, using the discount value just reloaded.
                                    popInputPassword();
                                    layer.dismiss();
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
     * Builds a centred dialog for the payment password each time balance payment is confirmed, and
     * its confirm button submits the order.
     */
    private void popInputPassword() {
        mAnyLayerPopInputPassword = AnyLayer.dialog(this)
                .contentView(R.layout.pop_input_pass)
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
                    public void onShow(final Layer layer) {
                        EditText edt_input_pass = layer.getView(R.id.edt_input_pass);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        ShapeTextView stv_confirm_pass = layer.getView(R.id.stv_confirm_pass);
                        stv_confirm_pass.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The text is sent as typed. The only check is that it is not
                                // empty.
                                String trim = edt_input_pass.getText().toString();
                                if (TextUtils.isEmpty(trim)) {
                                    ToastUtil.showToast("请输入支付密码！");
                                } else {
                                    layer.dismiss();
                                    // Submits with the typed password in place of the password
                                    // field. pay_way is 2 here because only the balance branch
                                    // opens this dialog.
                                    mQuickBuyPresenter.fastCommitOrder(mList, mobile, pay_way, discount, user_coupon, real_pay, trim);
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

}
