/*
 * Shows paid orders ten at a time in a pull-to-refresh list, filtered by the status radio group
 * and the search field. Every reload goes through SmartRefreshLayout.autoRefresh, whose refresh
 * handler resets the page and the collected rows before asking OrderPresenter; the load-more
 * handler asks for the next page until totalPage is passed. OrderPresenter answers through the
 * OrderView callbacks, and only getPayOrderListSuccess does work here: it ends the running
 * gesture, recomputes totalPage, appends the rows and hands the whole list to the adapter. status
 * and keyWord are read when a request is made, so a change to either takes effect on the next
 * reload.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.payorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.LineUpOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.PayOrderEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.OrderPresenter;
import com.valtabex.qq.redfoxmanager.service.view.OrderView;
import com.valtabex.qq.redfoxmanager.utils.KeyboardUtils;
import com.valtabex.qq.redfoxmanager.utils.RefreshUtil;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of paid orders, filtered by status and by a keyword; a row opens
 * PayOrderDetailActivity, and a waiting order's pay button opens it with the payment popup. A
 * payment or cancel made there sets ConstantInfo.cancelPayOrder, and the list reloads once when
 * this screen resumes.
 */
public class PayOrderListActivity extends BaseActivity implements OrderView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_content)
    EditText mEdtInputContent;
    /**
     * Clear button for the search field; afterTextChanged shows it only while the field holds
     * text.
     */
    @BindView(R.id.iv_delete)
    TextView mIvDelete;
    @BindView(R.id.rg_order_status)
    RadioGroup mRgOrderStatus;
    @BindView(R.id.rv_pay_order)
    RecyclerView mRvPayOrder;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    private OrderPresenter mOrderPresenter;
    private PayOrderAdapter mPayOrderAdapter;
    /**
     * Rows of every page fetched since the last refresh; a refresh empties it and each answer
     * appends to it.
     */
    private List<PayOrderEntity.DataBean> mOrderData;
    /**
     * Page last requested, starting at 1; load-more raises it before asking.
     */
    private int page = 1;
    /**
     * Page count from the last answer; 0 until the first answer arrives.
     */
    private int totalPage = 0;
    /**
     * Keyword sent with every request; only the search action sets it and clearing the field
     * empties it, so typing alone does not change it.
     */
    private String keyWord = "";
    /**
     * "" all, "0" waiting for payment, "1" paid, "-1" closed.
     */
    private String status = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("缴费订单");
        mOrderData = new ArrayList<>();
        mOrderPresenter = new OrderPresenter(this);
        mOrderPresenter.onCreate();
        // The presenter is created, started and given this view before getData issues the first
        // request.
        mOrderPresenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvPayOrder.setLayoutManager(linearLayoutManager);
        mPayOrderAdapter = new PayOrderAdapter(R.layout.item_pay_order);
        mRvPayOrder.setAdapter(mPayOrderAdapter);
        // Starts the first load and registers the handlers that every later autoRefresh and scroll
        // to the bottom go through.
        getData();
        mRgOrderStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_status_wait:
                        status = "0";
                        break;
                    case R.id.rb_status_done:
                        status = "1";
                        break;
                    case R.id.rb_status_close:
                        status = "-1";
                        break;
                    default:
                        status = "";
                        break;
                }
                // Reloads from page 1 with the new status and keeps the current keyword.
                RefreshUtil.autoRefresh(mSmartLayout);
            }
        });
        mEdtInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(v);
                    keyWord = mEdtInputContent.getText().toString();
                    // An empty field sends no query; clearing the field already reloads through
                    // the text watcher below.
                    if (TextUtils.isEmpty(keyWord)) {
                        ToastUtil.showToast("请输入查询条件！");
                    } else {
                        mSmartLayout.autoRefresh();
                    }
                    return true;
                }
                return false;
            }
        });
        mEdtInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field drops the keyword and reloads the list.
                if (s.toString().equals("")) {
                    mIvDelete.setVisibility(View.GONE);
                    keyWord = "";
                    mSmartLayout.autoRefresh();
                } else {
                    // Typing only shows the clear button; the list keeps the old keyword until the
                    // search action.
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter once the screen is destroyed.
        mOrderPresenter.onStop();
    }

    private void getData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each refresh restarts at page 1 with an empty list, so the page 1 answer
                // replaces what was shown.
                page = 1;
                mOrderData.clear();
                // The arguments reach the query by position: keywords, page, limit, status.
                mOrderPresenter.getPayOrderList(keyWord, page, 10, status);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // Example: with totalPage 3, pulls ask for pages 2 and 3; the next pull only ends
                // the spinner and shows the no-more-data toast.
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有数据了！");
                } else {
                    mOrderPresenter.getPayOrderList(keyWord, page, 10, status);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset right after the reload starts, so a later resume with no new payment
        // or cancel does not reload.
        if (ConstantInfo.cancelPayOrder) {
            mSmartLayout.autoRefresh();
            ConstantInfo.cancelPayOrder = false;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Emptying the field fires afterTextChanged, which drops the keyword and reloads.
                mEdtInputContent.setText("");
                break;
        }
    }

    /**
     * Empty callbacks belong to other order screens; this list only uses getPayOrderListSuccess.
     */
    @Override
    public void getLineUpOrderDetailData(LineUpOrderDetailEntity lineUpOrderDetailEntity) {

    }

    @Override
    public void getPayOrderDetailDataSuccess(PayOrderDetailEntity payOrderLists) {

    }

    @Override
    public void getOrderListSuccess(LineUpOrderEntity lineUpOrderEntities) {

    }

    @Override
    public void cancelOrderSuccess() {

    }

    @Override
    public void getPayOrderListSuccess(PayOrderEntity payOrderEntity) {
        // The page shows which gesture is waiting: 1 means the refresh handler asked, a higher
        // page means load-more.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Ten rows a page; to is the index of the last row returned.
        totalPage = payOrderEntity.getTo() / 10 + 1;
        mOrderData.addAll(payOrderEntity.getData());
        // The adapter gets the whole accumulated list each time, not only the new rows.
        mPayOrderAdapter.setList(mOrderData);
    }

    @Override
    public void getBabyRelativeDataSuccess(List<String> lists) {

    }

    @Override
    public void showProgress() {
        // Uses the progress dialog mCustomDialogOne, which is inherited from BaseActivity.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Binds each PayOrderEntity.DataBean to item_pay_order: order number, status label, total and
     * paid amounts, creation time and a pay button.
     */
    private class PayOrderAdapter extends BaseQuickAdapter<PayOrderEntity.DataBean, BaseViewHolder> {

        public PayOrderAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, PayOrderEntity.DataBean dataBean) {
            TextView mTvOrderNumber = holder.getView(R.id.tv_order_number);
            TextView mTvOrderState = holder.getView(R.id.tv_order_state);
            TextView mTvTotalPrice = holder.getView(R.id.tv_total_price);
            TextView mTvRealPay = holder.getView(R.id.tv_real_pay);
            TextView mTvCreateTime = holder.getView(R.id.tv_create_time);
            TextView mTvPayNow = holder.getView(R.id.tv_pay_now);

            mTvOrderNumber.setText("订单号：" + dataBean.getOrder_no());
            // Status codes match the filter values: 1 paid, 0 waiting, -1 closed.
            if (dataBean.getStatus() == 1) {
                mTvOrderState.setText("已完成");
            } else if (dataBean.getStatus() == 0) {
                mTvOrderState.setText("待付款");
            } else if (dataBean.getStatus() == -1) {
                mTvOrderState.setText("已关闭");
            }
            mTvTotalPrice.setText("订单金额：¥" + dataBean.getTotal_amount());
            mTvRealPay.setText("实付：¥" + dataBean.getReal_pay());
            mTvCreateTime.setText(dataBean.getCreated_at());
            // Only a waiting order can be paid from the list.
            mTvPayNow.setVisibility(dataBean.getStatus() == 0 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A plain row tap sends no type extra, so the detail screen opens without its
                    // payment popup.
                    startActivity(new Intent(PayOrderListActivity.this, PayOrderDetailActivity.class).putExtra("orderId", dataBean.getId()));
                }
            });
            mTvPayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 makes the detail screen open its payment popup once loaded.
                    startActivity(new Intent(PayOrderListActivity.this, PayOrderDetailActivity.class).putExtra("orderId", dataBean.getId()).putExtra("type", 1));
                }
            });
        }
    }
}
