/*
 * Shows write-off (line-up) orders ten at a time in a pull-to-refresh list, filtered by the status
 * radio group and the search field. Reloads all go through SmartRefreshLayout.autoRefresh; its
 * refresh handler resets the page and the collected rows, then asks OrderPresenter.getOrderList,
 * and the load-more handler asks for later pages until totalPage is passed. Answers come back
 * through OrderView, where only getOrderListSuccess does work: it ends the pending gesture,
 * recomputes totalPage, appends the rows and gives the full list to the adapter. status and
 * keyWord are read when each request is made.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Paged list of write-off (line-up) orders, filtered by status and by a keyword; a row opens
 * CancelOrderDetailActivity. A cancel made there sets ConstantInfo.lineupOrderCancel, and the list
 * reloads once when this screen resumes.
 */
public class LineUpActivity extends BaseActivity implements OrderView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_content)
    EditText mEdtInputContent;
    /**
     * Clear button for the search field; visible only while the field holds text.
     */
    @BindView(R.id.iv_delete)
    TextView mIvDelete;
    @BindView(R.id.rg_order_status)
    RadioGroup mRgOrderStatus;
    @BindView(R.id.rv_line_up)
    RecyclerView mRvLineUp;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    private OrderPresenter mOrderPresenter;
    private LineUpAdapter mLineUpAdapter;
    /**
     * Rows collected since the last refresh; emptied on refresh and appended to by each answer.
     */
    private List<LineUpOrderEntity.DataBean> mOrderData;
    /**
     * Page last requested; starts at 1 and load-more raises it before asking.
     */
    private int page = 1;
    /**
     * Page count worked out from the last answer; 0 before the first one.
     */
    private int totalPage = 0;
    /**
     * Keyword sent with every request; only the search action and clearing the field change it.
     */
    private String keyWord = "";
    /**
     * "" all, "0" queued, "1" done, "-1" closed.
     */
    private String status = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_up;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("核销订单");
        mOrderData = new ArrayList<>();
        mOrderPresenter = new OrderPresenter(this);
        mOrderPresenter.onCreate();
        // The presenter must be created, started and attached before getData sends the first
        // request.
        mOrderPresenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvLineUp.setLayoutManager(linearLayoutManager);
        mLineUpAdapter = new LineUpAdapter(R.layout.item_line_up_order);
        mRvLineUp.setAdapter(mLineUpAdapter);
        // Triggers the first load and installs the refresh and load-more handlers used by every
        // later reload.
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
                // A new status always reloads from page 1; the keyword stays as it was.
                RefreshUtil.autoRefresh(mSmartLayout);
            }
        });
        mEdtInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(v);
                    keyWord = mEdtInputContent.getText().toString();
                    // An empty field sends nothing; clearing the field reloads through the text
                    // watcher instead.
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
                    // While text is present only the clear button changes; the keyword waits for
                    // the search action.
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
                // Page 1 with an empty list, so the answer to this request replaces the rows on
                // screen.
                page = 1;
                mOrderData.clear();
                // The arguments reach the query by position: keywords, page, limit, status.
                mOrderPresenter.getOrderList(keyWord, page, 10, status);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // Example: with totalPage 2, one pull asks for page 2; the next only ends the
                // spinner and shows the no-more-data toast.
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有数据了！");
                } else {
                    mOrderPresenter.getOrderList(keyWord, page, 10, status);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared after the reload starts, so one cancel elsewhere reloads only once.
        if (ConstantInfo.lineupOrderCancel) {
            mSmartLayout.autoRefresh();
            ConstantInfo.lineupOrderCancel = false;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Setting empty text fires afterTextChanged, which drops the keyword and reloads.
                mEdtInputContent.setText("");
                break;
        }
    }

    /**
     * Empty callbacks belong to other order screens; this list only uses getOrderListSuccess.
     */
    @Override
    public void getLineUpOrderDetailData(LineUpOrderDetailEntity lineUpOrderDetailEntity) {

    }

    @Override
    public void getPayOrderDetailDataSuccess(PayOrderDetailEntity payOrderLists) {

    }

    @Override
    public void getOrderListSuccess(LineUpOrderEntity lineUpOrderEntities) {
        // page 1 means the refresh handler made the request; any later page came from load-more.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Ten rows a page; to is the index of the last row returned.
        totalPage = lineUpOrderEntities.getTo() / 10 + 1;
        mOrderData.addAll(lineUpOrderEntities.getData());
        // The full accumulated list is handed over, not only the newly fetched rows.
        mLineUpAdapter.setList(mOrderData);
    }

    @Override
    public void cancelOrderSuccess() {

    }

    @Override
    public void getPayOrderListSuccess(PayOrderEntity payOrderEntity) {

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
     * Binds each LineUpOrderEntity.DataBean to item_line_up_order with baby photo and name,
     * status, card name, check count, order number and time.
     */
    private class LineUpAdapter extends BaseQuickAdapter<LineUpOrderEntity.DataBean, BaseViewHolder> {

        public LineUpAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, LineUpOrderEntity.DataBean dataBean) {
            ImageView mIvBabyHead = holder.getView(R.id.iv_baby_head);
            TextView mTvBabyName = holder.getView(R.id.tv_baby_name);
            TextView mTvOrderState = holder.getView(R.id.tv_order_state);
            TextView mTvCardName = holder.getView(R.id.tv_card_name);
            TextView mTvCheckNum = holder.getView(R.id.tv_check_num);
            TextView mTvOrderNumber = holder.getView(R.id.tv_order_number);
            TextView mTvCreateTime = holder.getView(R.id.tv_create_time);

            // Baby and card details are skipped when the order carries none.
            if (dataBean.getBaby_info() != null) {
                loadImage(dataBean.getBaby_info().getHeader(), mIvBabyHead);
                mTvBabyName.setText(dataBean.getBaby_info().getName());
            }
            // Status codes match the filter values: 1 done, 0 queued, -1 closed.
            if (dataBean.getStatus() == 1) {
                mTvOrderState.setText("已完成");
            } else if (dataBean.getStatus() == 0) {
                mTvOrderState.setText("排队中");
            } else if (dataBean.getStatus() == -1) {
                mTvOrderState.setText("已关闭");
            }
            if (dataBean.getCard_info() != null) {
                mTvCardName.setText(dataBean.getCard_info().getCard_name());
            }
            // Example: a check_num of 2 shows as 核销次数：2次.
            mTvCheckNum.setText("核销次数：" + dataBean.getCheck_num() + "次");
            mTvOrderNumber.setText("订单号：" + dataBean.getOrder_no());
            mTvCreateTime.setText(dataBean.getCreated_at());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CancelOrderDetailActivity reads the order id as the string extra "checkId".
                    startActivity(new Intent(LineUpActivity.this, CancelOrderDetailActivity.class).putExtra("checkId", "" + dataBean.getId()));
                }
            });
        }
    }
}
