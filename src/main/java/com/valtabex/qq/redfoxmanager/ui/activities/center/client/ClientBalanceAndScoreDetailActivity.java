/*
 * Shows a paged history of either balance or score changes for one user. The "type" extra chooses
 * which: 1 means balance, and any other value means score. It sets both the title and the
 * presenter method called. getData starts a refresh and registers the listeners. Refresh resets to
 * page 1 and clears the list; load-more moves to the next page unless it passes totalPage.
 * getBalanceDetailSuccess is the only callback here that handles data. It ends the matching
 * spinner, recomputes totalPage, and appends the rows to mBalanceData. That list, page and
 * totalPage are shared between the listeners and this callback.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.client;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.BalanceEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientHXRecord;
import com.valtabex.qq.redfoxmanager.service.model.ClientManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ReturnCardDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.ClientManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.ClientManagerView;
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
 * 类描述： 用户余额/积分明细页
 */
public class ClientBalanceAndScoreDetailActivity extends BaseActivity implements ClientManagerView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_balance_score_manager)
    RecyclerView mRvBalanceScoreManager;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    private BalanceScoreAdapter mBalanceScoreAdapter;
    /**
     * 1 selects balance. Anything else, including the default 0 when the extra is missing, selects
     * score.
     */
    private int type;
    private ClientManagerPresenter mClientManagerPresenter;
    /**
     * 1 marks a refresh. Any higher value means a load-more is in progress.
     */
    private int page = 1;
    /**
     * userId defaults to 0 if the extra is absent. totalPage stays 0 until the first response
     * arrives.
     */
    private int userId, totalPage = 0;
    /**
     * Holds the rows from all pages loaded so far. The adapter is always given this whole list.
     */
    private List<BalanceEntity.DataBean> mBalanceData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_balance_and_score_detail;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        userId = getIntent().getIntExtra("userId", 0);
        if (type == 1) {
            mTvTitle.setText("余额明细");
        } else {
            mTvTitle.setText("积分明细");
        }
        mBalanceData = new ArrayList<>();
        mClientManagerPresenter = new ClientManagerPresenter(this);
        mClientManagerPresenter.onCreate();
        mClientManagerPresenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvBalanceScoreManager.setLayoutManager(linearLayoutManager);
        mBalanceScoreAdapter = new BalanceScoreAdapter(R.layout.item_balance_score);
        mRvBalanceScoreManager.setAdapter(mBalanceScoreAdapter);
        // Called last, once the presenter and adapter exist, because it starts a request right
        // away.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mClientManagerPresenter.onStop();
    }

    @Override
    public void getUserCouponListData(List<UserCouponListEntity> list) {

    }

    @Override
    public void getUserCourseListData(List<UserCourseListEntity> list) {

    }

    @Override
    public void getBabyInfoDetail(BabyInfoDetailEntity babyInfoDetailEntity) {

    }

    @Override
    public void getUserCardListDataSuccess(List<ClientCardEntity> list) {

    }

    @Override
    public void returnCardSuccess(int statusCode) {

    }

    @Override
    public void getClientManagerListData(ClientManagerListEntity mClientManagerListEntity) {

    }

    @Override
    public void getBalanceDetailSuccess(BalanceEntity mBalanceEntity) {
        // page tells which gesture caused this response, so the matching spinner can be stopped.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // totalPage is computed as integer division by 10, plus one. For example, getTo() of 25
        // gives 25 / 10 = 2, and 2 + 1 = 3 pages.
        totalPage = mBalanceEntity.getTo() / 10 + 1;
        // The new rows are appended, then the full list is set again. A refresh starts from an
        // empty list because onRefresh cleared it.
        mBalanceData.addAll(mBalanceEntity.getData());
        mBalanceScoreAdapter.setList(mBalanceData);

    }

    @Override
    public void getCheckLogDataSuccess(ClientHXRecord clientHXRecord) {

    }

    @Override
    public void getReturnCardDetailData(ReturnCardDetailEntity mReturnCardDetailEntity) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> businessList) {

    }

    @Override
    public void bindBabyManagerSuccess() {

    }

    @Override
    public void showProgress() {
        // Uses the dialog inherited from BaseActivity, which is shown and dismissed when the
        // presenter asks.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    private void getData() {
        // Starts the first load through the refresh gesture. No separate initial request is made.
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page and the list are reset before the request, so the response's addAll
                // starts from empty.
                page = 1;
                mBalanceData.clear();
                if (type == 1) {
                    mClientManagerPresenter.getBalanceDetail(userId, page);
                } else {
                    mClientManagerPresenter.getScoreDetail(userId, page);
                }
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the check. With totalPage 3, a load-more while on
                // page 3 makes page 4, which is greater than 3, so no request is sent.
                page++;
                if (page > totalPage) {
                    // No request goes out on this path, so the load-more spinner is ended here.
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多数据了！");
                } else {
                    if (type == 1) {
                        mClientManagerPresenter.getBalanceDetail(userId, page);
                    } else {
                        mClientManagerPresenter.getScoreDetail(userId, page);
                    }
                }
            }
        });
    }

    /**
     * Shows one history row per DataBean, with its remark, time and amount.
     */
    private class BalanceScoreAdapter extends BaseQuickAdapter<BalanceEntity.DataBean, BaseViewHolder> {

        public BalanceScoreAdapter(int layoutResId) {
            super(layoutResId);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder holder, BalanceEntity.DataBean bean) {
            TextView tvBalanceTitle = holder.getView(R.id.tv_balance_title);
            TextView tvBalanceTime = holder.getView(R.id.tv_balance_time);
            TextView tvBalanceMoney = holder.getView(R.id.tv_balance_money);
            tvBalanceTitle.setText(bean.getRemarks());
            tvBalanceTime.setText(bean.getCreated_at());
            // The "￥" prefix is added to every row, whether the list shows balance or score.
            tvBalanceMoney.setText("￥" + bean.getAmount());

        }
    }
}
