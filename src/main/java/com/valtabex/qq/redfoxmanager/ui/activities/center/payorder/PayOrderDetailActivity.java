/*
 * Shows one pay order, fetched by id through OrderPresenter, and lets the user pay it, cancel it,
 * copy its number or call the buyer. init attaches the presenter and asks for the detail, and the
 * presenter hands the result back to getPayOrderDetailDataSuccess, which fills every view by order
 * status. For an unpaid order with a deadline it starts a CountDownTimer whose finish asks for the
 * detail again. The payment popup reads need_pay and balance from the last loaded detail and sends
 * the chosen method to the presenter, and a cancel result from CancelArrangeCarActivity also
 * triggers a reload.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.payorder;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.OrderPresenter;
import com.valtabex.qq.redfoxmanager.service.view.OrderView;
import com.valtabex.qq.redfoxmanager.ui.activities.center.client.ClientBabyDetailActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.CancelArrangeCarActivity;
import com.valtabex.qq.redfoxmanager.utils.KeyboardUtils;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Implements OrderView so the presenter's callbacks land here; of the order callbacks only the pay
 * order detail one does any work on this screen.
 */
public class PayOrderDetailActivity extends BaseActivity implements OrderView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_done_time)
    TextView mTvDoneTime;
    @BindView(R.id.iv_vip_head)
    ImageView mIvVipHead;
    @BindView(R.id.tv_vip_name)
    TextView mTvVipName;
    @BindView(R.id.tv_create_name)
    TextView mTvCreateName;
    @BindView(R.id.rv_buy_card)
    RecyclerView mRvBuyCard;
    @BindView(R.id.order_total_price)
    TextView mOrderTotalPrice;
    @BindView(R.id.order_yh_price)
    TextView mOrderYhPrice;
    @BindView(R.id.order_real_pay_price)
    TextView mOrderRealPayPrice;
    @BindView(R.id.order_pay_type)
    TextView mOrderPayType;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.stv_copy)
    ShapeTextView mStvCopy;
    @BindView(R.id.ll_bottom_detail)
    LinearLayout mLlBottomDetail;
    @BindView(R.id.stv_cancel_line_up)
    ShapeTextView mStvCancelLineUp;
    @BindView(R.id.stv_pay_now)
    ShapeTextView mStvPayNow;
    @BindView(R.id.stv_contract_people)
    ShapeTextView mStvContractPeople;
    @BindView(R.id.rl_done_time)
    RelativeLayout mRlDoneTime;
    @BindView(R.id.tv_core_num)
    TextView mTvCoreNum;
    @BindView(R.id.sll_get_core)
    ShapeLinearLayout sll_get_core;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.srl_user_info)
    ShapeRelativeLayout srl_user_info;
    @BindView(R.id.tv_pay_time_end)
    TextView tv_pay_time_end;
    @BindView(R.id.tv_time_type)
    TextView tv_time_type;
    //订单id
    private int orderId;
    /**
     * Stays empty until a load returns a user; the call button passes whatever is here to
     * callPhone.
     */
    private String mobile = "";
    //订单号
    private String orderNo = "";
    /**
     * Lifecycle order matters: init creates it, calls onCreate and attaches this view before the
     * first request, and onDestroy calls its onStop.
     */
    private OrderPresenter mOrderPresenter;
    //订单详情
    private PayOrderDetailEntity mPayOrderDetailEntity;
    /**
     * Bound to the RecyclerView in init before any data arrives, then refilled on each load.
     */
    private GoodsAdapter mGoodsAdapter;
    /**
     * Overwritten with a newly built dialog each time popPayWay runs.
     */
    private Layer mAnyLayerPopPayWay;
    //支付方式
    private int payWay;
    //实收现金数额
    private String real_pay = "";
    //为1时加载详情后直接弹出支付方式
    private int type = 0;

    /**
     * Sets up the presenter and list first, then sends the only request made here; everything else
     * waits for the detail callback.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("\u8ba2\u5355\u8be6\u60c5");
        // Missing extras default to 0, and the request is still sent with id "0".
        orderId = getIntent().getIntExtra("orderId", 0);
        // Read once here; getPayOrderDetailDataSuccess clears it after opening the popup.
        type = getIntent().getIntExtra("type", 0);
        mOrderPresenter = new OrderPresenter(this);
        mOrderPresenter.onCreate();
        mOrderPresenter.attachView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvBuyCard.setLayoutManager(layoutManager);
        mGoodsAdapter = new GoodsAdapter(R.layout.item_pay_order_detail);
        mRvBuyCard.setAdapter(mGoodsAdapter);

        // This presenter call starts the network load; its result comes back through the view
        // callback with the same name.
        mOrderPresenter.getPayOrderDetailDataSuccess(String.valueOf(orderId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order_detail;
    }

    @OnClick({R.id.iv_back, R.id.stv_copy, R.id.stv_cancel_line_up, R.id.stv_pay_now, R.id.stv_contract_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_copy:
                KeyboardUtils.copyText(orderNo, PayOrderDetailActivity.this);
                break;
            case R.id.stv_cancel_line_up:
                // The cancel screen gets the order id as line_id with type 1, and request code
                // 1000 is matched in onActivityResult.
                Intent intent = new Intent(this, CancelArrangeCarActivity.class).putExtra("line_id", orderId).putExtra("type", 1);
                startActivityForResult(intent, 1000);
                break;
            case R.id.stv_pay_now:
                popPayWay();
                break;
            case R.id.stv_contract_people:
                // If no load has returned a user yet, the empty string is passed.
                callPhone(mobile);
                break;
        }
    }

    /**
     * Holds the latest countdown so a new load or onDestroy can cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            // This calls the timer's own onFinish directly, which reloads the detail; the reload
            // cancels the running timer.
            timer.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter and cancelling the timer here stops later callbacks and ticks
        // from writing to views of a finished activity.
        super.onDestroy();
        mOrderPresenter.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Milliseconds left until the payment deadline, set from left_limit on each load with status
     * 0.
     */
    private long timeStamp = 0;

    @Override
    public void getPayOrderDetailDataSuccess(PayOrderDetailEntity payOrderDetailEntity) {
        // The goods list is replaced on every load, whatever the status.
        mGoodsAdapter.setNewInstance(payOrderDetailEntity.getOrder_goods());
        // A load replaces the countdown: the running timer stops, and status 0 starts a new one,
        // so no old tick writes over the cancel reason.
        if (timer != null) {
            timer.cancel();
        }
        // Status 1, 0 and -1 each set the state text, time row and bottom bar; any other status
        // leaves those views as the previous load set them.
        if (payOrderDetailEntity.getStatus() == 1) {
            mTvState.setText("\u5df2\u5b8c\u6210");
            mRlDoneTime.setVisibility(View.VISIBLE);
            tv_time_type.setText("\u652f\u4ed8\u65f6\u95f4");
            mTvDoneTime.setText(payOrderDetailEntity.getPay_time());
            mLlBottomDetail.setVisibility(View.GONE);
            // When the order is paid, the countdown line is hidden.
            tv_pay_time_end.setVisibility(View.GONE);
        } else if (payOrderDetailEntity.getStatus() == 0) {
            mTvState.setText("\u5f85\u4ed8\u6b3e");
            mRlDoneTime.setVisibility(View.GONE);
            mLlBottomDetail.setVisibility(View.VISIBLE);
            tv_pay_time_end.setVisibility(View.VISIBLE);
            if (payOrderDetailEntity.getLeft_limit() != null) {
                // left_limit is read as seconds, turned into milliseconds, and the current time is
                // subtracted. For example, a deadline 90 seconds ahead gives 90000, so the timer
                // starts at 1 minute 30 seconds. A left_limit that is not a plain integer makes
                // Long.valueOf throw.
                timeStamp = Long.valueOf(payOrderDetailEntity.getLeft_limit()) * 1000 - System.currentTimeMillis();
                Log.i("count_time", timeStamp + "--");
                initTime();
            }
        } else if (payOrderDetailEntity.getStatus() == -1) {
            mTvState.setText("\u5df2\u5173\u95ed");
            mRlDoneTime.setVisibility(View.VISIBLE);
            tv_time_type.setText("\u5173\u95ed\u65f6\u95f4");
            mTvDoneTime.setText(payOrderDetailEntity.getUpdated_at());
            mLlBottomDetail.setVisibility(View.GONE);
            tv_pay_time_end.setVisibility(View.VISIBLE);
            tv_pay_time_end.setText(payOrderDetailEntity.getCancel_reason() + "");
        }
        // popPayWay reads need_pay and balance from this field, so the popup depends on a load
        // having finished.
        mPayOrderDetailEntity = payOrderDetailEntity;
        if (payOrderDetailEntity.getUser() != null) {
            srl_user_info.setVisibility(View.VISIBLE);
            loadImage(payOrderDetailEntity.getUser().getAvatar(), mIvVipHead);
            mTvVipName.setText("\u4e70\u5bb6\uff1a" + payOrderDetailEntity.getUser().getName());
            // Kept for the contact button.
            mobile = payOrderDetailEntity.getUser().getMobile();
        } else {
            srl_user_info.setVisibility(View.GONE);
        }
        mTvCreateName.setText("\u521b\u5efa\u8005\uff1a" + payOrderDetailEntity.getSub_user());
        if (payOrderDetailEntity.getRemarks() == null) {
            tv_remark.setText("\u5907\u6ce8\uff1a\u6682\u65e0");
        } else {
            tv_remark.setText("\u5907\u6ce8\uff1a" + payOrderDetailEntity.getRemarks());
        }
        mOrderTotalPrice.setText("\u00a5" + payOrderDetailEntity.getTotal_amount());
        mOrderYhPrice.setText("\u00a5" + payOrderDetailEntity.getCoupon_amount());
        mOrderRealPayPrice.setText("\u00a5" + payOrderDetailEntity.getReal_pay());
        mOrderPayType.setText("(\u652f\u4ed8\u65b9\u5f0f\uff1a" + payOrderDetailEntity.getPay_way_text() + ")");
        // The score row is only ever hidden here, never shown again, so a later load with a
        // nonzero score still finds it gone.
        if (payOrderDetailEntity.getScore() == 0) {
            //积分为0时隐藏
            sll_get_core.setVisibility(View.GONE);
        } else {
            mTvCoreNum.setText(payOrderDetailEntity.getScore() + "");
        }
        mTvOrderNumber.setText(payOrderDetailEntity.getOrder_no());
        mTvCreateTime.setText(payOrderDetailEntity.getCreated_at());
        // Kept for the copy button, which copies this value.
        orderNo = payOrderDetailEntity.getOrder_no();
        // With type 1 the payment popup opens once, after the first load; later reloads (after a
        // payment, from the timer or from onActivityResult) do not open it again.
        if (type == 1) {
            popPayWay();
            type = 0;
        }
    }

    /**
     * Counts down from timeStamp in one-second steps, writing the remaining time on each tick and
     * reloading the detail when it ends.
     */
    private void initTime() {
        // Each load with status 0 and a left_limit builds a new timer and stores it here, where the
        // next load or onDestroy cancels it.
        timer = new CountDownTimer(timeStamp, 1000) {
            @Override
            public void onTick(long t) {
                // Splits the remaining milliseconds into parts. For example, t = 3725000 gives
                // hour 1, then t = 125000, minute 2 and second 5. The text shows only minutes and
                // seconds, so it reads 2 and 5.
                long hour = t / (60 * 60 * 1000);
                t = t - hour * 60 * 60 * 1000;
                long minute = t / (60 * 1000);
                long second = (t - minute * 60 * 1000) / 1000;
                if (timer != null && tv_pay_time_end != null) {
                    tv_pay_time_end.setText("\u8ddd\u79bb\u652f\u4ed8\u5269\u4f59\uff1a" + minute + "\u5206" + second + "\u79d2");
                }
            }

            @Override
            public void onFinish() {
                // The null check keeps the reload from running once the bound view is gone.
                if (tv_pay_time_end != null) {
                    mOrderPresenter.getPayOrderDetailDataSuccess(String.valueOf(orderId));
                }
            }
        }.start();
    }


    /**
     * Renders each order goods row from the item layout passed in init.
     */
    private class GoodsAdapter extends BaseQuickAdapter<PayOrderDetailEntity.OrderGoodsBean, BaseViewHolder> {
        public GoodsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PayOrderDetailEntity.OrderGoodsBean item) {
            LinearLayout ll_baby_info = helper.getView(R.id.ll_baby_info);
            ImageView iv_baby_head = helper.getView(R.id.iv_baby_head);
            TextView tv_baby_info = helper.getView(R.id.tv_baby_info);
            TextView card_name = helper.getView(R.id.card_name);
            TextView card_price = helper.getView(R.id.card_price);
            TextView card_type = helper.getView(R.id.card_type);
            TextView card_num = helper.getView(R.id.card_num);
            // With no baby the head image is not loaded, so a recycled row keeps whatever image it
            // had before.
            if (item.getBaby() != null) {
                loadImage(item.getBaby().getHeader(), iv_baby_head);
                tv_baby_info.setText(item.getBaby().getName() + "  " + item.getBaby().getAge() + "\u5c81  " + item.getBaby().getSex());
            } else {
                tv_baby_info.setText("\u672a\u7ed1\u5b9a\u5b9d\u5b9d");
            }
            // The listener is set on every bind but only opens the baby detail when the row has a
            // baby, passing its id as a string.
            ll_baby_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getBaby()!=null){
                        startActivity(new Intent(PayOrderDetailActivity.this, ClientBabyDetailActivity.class).putExtra("babyId",item.getBaby().getId()+""));
                    }
                }
            });
            // Name, type and count come straight from the goods item; price and count get a
            // currency sign or an x prefix.
            card_name.setText(item.getGoods_name());
            card_price.setText("\uffe5" + item.getGoods_price());
            card_type.setText(item.getCard_type());
            card_num.setText("x" + item.getGoods_num());

        }
    }

    /**
     * The remaining OrderView callbacks are left empty because this screen never triggers those
     * requests.
     */
    @Override
    public void getLineUpOrderDetailData(LineUpOrderDetailEntity lineUpOrderDetailEntity) {

    }

    @Override
    public void getOrderListSuccess(LineUpOrderEntity lineUpOrderEntity) {

    }

    @Override
    public void cancelOrderSuccess() {

    }

    @Override
    public void getPayOrderListSuccess(PayOrderEntity payOrderEntity) {

    }

    @Override
    public void getBabyRelativeDataSuccess(List<String> babyRelativeEntity) {

    }

    @Override
    public void showProgress() {
        // mCustomDialogOne comes from BaseActivity; the presenter calls these around its requests.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 from the cancel screen counts. It sets the shared static
        // cancelPayOrder flag and reloads, so the view shows the status the server now reports.
        if (requestCode == 1000 && resultCode == 1001) {
            ConstantInfo.cancelPayOrder = true;
            mOrderPresenter.getPayOrderDetailDataSuccess(String.valueOf(orderId));
        }

    }

    /**
     * Builds a bottom dialog with slide-in and slide-out animators. All listeners are wired in
     * onShow, so they are attached again each time the layer is shown.
     */
    private void popPayWay() {
        mAnyLayerPopPayWay = AnyLayer.dialog(PayOrderDetailActivity.this).contentView(R.layout.pop_pay_way).backgroundColorRes(R.color.dialog_bg).gravity(Gravity.BOTTOM).contentAnimator(new Layer.AnimatorCreator() {
            @Override public Animator createInAnimator(View target) {
                return AnimatorHelper.createBottomInAnim(target);
            }

            @Override public Animator createOutAnimator(View target) {
                return AnimatorHelper.createBottomOutAnim(target);
            }
        }).onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
            @Override public void onShow(final Layer layer) {
                // Resetting to 0 forces the user to pick a method again on every showing.
                payWay = 0;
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
                // Recomputes the change line on every edit of the cash field and clears it first,
                // so a smaller amount leaves it blank.
                edt_input_real_money.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override public void afterTextChanged(Editable editable) {
                        tv_find_ling.setText("");
                        // Empty text and a lone "." are skipped because Double.parseDouble throws
                        // on both.
                        if (!TextUtils.isEmpty(editable.toString()) && !".".equals(editable.toString())) {
                            // Change is shown only when the cash entered is more than need_pay; a
                            // smaller or equal amount shows none. For example,
                            // need_pay 80 and input 100 show the difference as the double 20.0.
                            if (Double.parseDouble(editable.toString()) > Double.parseDouble(mPayOrderDetailEntity.getNeed_pay())) {
                                tv_find_ling.setText("\uffe5" + (Double.parseDouble(editable.toString()) - Double.parseDouble(mPayOrderDetailEntity.getNeed_pay())));
                            }
                        }
                    }
                });
                // need_pay is shown as the server string, while the change calculation parses it
                // as a double.
                tv_pay_money.setText(mPayOrderDetailEntity.getNeed_pay());
                tv_use_balance.setText("\u4f59\u989d\u652f\u4ed8 (\u4f59\u989d\uff1a\uffe5" + mPayOrderDetailEntity.getBalance() + ")");
                // Choosing balance hides the cash input and moves the selected icon to the balance
                // row; choosing cash does the opposite.
                rl_balance_pay.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        ll_money_pop.setVisibility(View.GONE);
                        iv_balance_pay.setBackgroundResource(R.mipmap.btn_xuanze_s);
                        iv_money_pay.setBackgroundResource(R.mipmap.btn_xuanze_n);
                        payWay = 2;

                    }
                });
                rl_money_pay.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        ll_money_pop.setVisibility(View.VISIBLE);
                        iv_balance_pay.setBackgroundResource(R.mipmap.btn_xuanze_n);
                        iv_money_pay.setBackgroundResource(R.mipmap.btn_xuanze_s);
                        payWay = 1;
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // payWay 0 means no method picked yet, 1 is cash and 2 is balance. The
                        // field lives on the activity and is reset to 0 each time the popup is
                        // shown.
                        if (payWay == 0) {
                            ToastUtil.showToast("\u8bf7\u5148\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                        } else {
                            // The cash field is read for either method, but only the cash path
                            // sends it.
                            real_pay = edt_input_real_money.getText().toString();
                            if (payWay == 1) {
                                if (TextUtils.isEmpty(real_pay)) {
                                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u5b9e\u6536\u73b0\u91d1\u6570\u989d");
                                } else {
                                    // The cash path leaves the popup open after sending, while the
                                    // balance path below dismisses it. The refreshed detail
                                    // reaches the screen only if the presenter calls the detail
                                    // callback again.
                                    mOrderPresenter.payOrder(orderId, payWay, real_pay);
                                }
                            } else {
                                mOrderPresenter.payOrder(orderId, payWay, "");
                                layer.dismiss();
                            }
                        }

                    }
                });
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        layer.dismiss();
                    }
                });
            }

            // Nothing is reset on dismiss; payWay and real_pay keep their last values until the
            // next show.
            @Override public void onDismiss(Layer layer) {

            }
        });
        mAnyLayerPopPayWay.show();
    }



}
