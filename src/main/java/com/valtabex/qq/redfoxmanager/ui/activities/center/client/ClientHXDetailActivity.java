/*
 * Shows a paged list of check-log records for one user card. init reads the card id, sets up the
 * list and adapter, and starts the presenter. It then registers pull-to-refresh and load-more
 * handlers that ask the presenter for page 1 or the next page. Results arrive in
 * getCheckLogDataSuccess, which stops the matching spinner, recomputes the page count and appends
 * the records to mClientData, the list both handlers share.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.client;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.valtabex.qq.redfoxmanager.utils.KeyboardUtils;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ClientHXDetailActivity extends BaseActivity implements ClientManagerView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_hx_manager)
    RecyclerView mRvHxManager;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;

    /**
     * Holds every page fetched since the last refresh. Only the refresh handler clears it, and it
     * goes to the adapter whole after each response.
     */
    private List<ClientHXRecord.DataBean> mClientData;
    private ClientHXDetailAdapter mClientHXDetailAdapter;
    private ClientManagerPresenter mClientManagerPresenter;
    /**
     * page is the 1-based page last requested. totalPage stays 0 until the first response, so a
     * load-more before then finds page > totalPage.
     */
    private int page = 1;
    private int totalPage = 0;
    private int user_card_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_h_x_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("核销明细");
        mClientData = new ArrayList<>();
        // Falls back to 0 when no "user_card_id" extra was passed, and that 0 is then sent with
        // every request.
        user_card_id = getIntent().getIntExtra("user_card_id", 0);
        //设置RecycleView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRvHxManager.setLayoutManager(linearLayoutManager);
        mClientHXDetailAdapter = new ClientHXDetailAdapter(R.layout.item_hx_detail);
        mRvHxManager.setAdapter(mClientHXDetailAdapter);
        //初始化presenter
        mClientManagerPresenter = new ClientManagerPresenter(this);
        mClientManagerPresenter.onCreate();
        mClientManagerPresenter.attachView(this);
        //获取核销明细数据
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mClientManagerPresenter.onStop();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getData() {
        // Starts a refresh at once. The request itself is made by the refresh listener registered
        // just below.
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clearing first makes the page-1 response start a fresh list instead of adding to
                // old pages.
                mClientData.clear();
                mClientManagerPresenter.getCheckLog(user_card_id, page);
            }
        });

        //加载更多
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the bound check and is not lowered when the check fails,
                // so it keeps climbing until a refresh resets it to 1. For example, with totalPage
                // 3 and page 3, a pull sets page to 4, stops the spinner and shows the toast.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多数据了！");
                } else {
                    mClientManagerPresenter.getCheckLog(user_card_id, page);
                }
            }
        });
    }


    /**
     * Left empty: this screen calls only getCheckLog on the presenter.
     */
    @Override
    public void getClientManagerListData(ClientManagerListEntity clientManagerListEntityListResult) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusiness) {

    }

    @Override
    public void bindBabyManagerSuccess() {

    }

    @Override
    public void getBalanceDetailSuccess(BalanceEntity balance) {

    }

    @Override
    public void getCheckLogDataSuccess(ClientHXRecord mClientHXDetailEntity) {
        // page still holds the number of the request being answered, which picks the spinner to
        // stop: the refresh spinner for page 1, the load-more spinner otherwise.
        if (this.page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Integer division plus one, e.g. a getTo() of 25 gives 25 / 10 + 1 = 3, and 20 gives 3
        // too.
        totalPage = mClientHXDetailEntity.getTo() / 10 + 1;
        mClientData.addAll(mClientHXDetailEntity.getData());
        // The whole accumulated list is passed each time, so the adapter shows every page fetched
        // so far.
        mClientHXDetailAdapter.setList(mClientData);
    }

    @Override
    public void getUserCardListDataSuccess(List<ClientCardEntity> shopServiceEntityListResult) {

    }

    @Override
    public void getUserCourseListData(List<UserCourseListEntity> userCourseEntity) {

    }

    @Override
    public void getUserCouponListData(List<UserCouponListEntity> userCouponEntity) {

    }

    @Override
    public void returnCardSuccess(int storeCard) {

    }

    @Override
    public void getReturnCardDetailData(ReturnCardDetailEntity clientReturnCardData) {

    }

    @Override
    public void getBabyInfoDetail(BabyInfoDetailEntity babyInfoDetailEntity) {

    }

    /**
     * @desc 核销明细项
     */
    private class ClientHXDetailAdapter extends BaseQuickAdapter<ClientHXRecord.DataBean, BaseViewHolder> {

        public ClientHXDetailAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Fills one row from a record. getBaby_info() must be non-null, since its header, name,
         * sex text and age are all read.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder holder, ClientHXRecord.DataBean item) {
            TextView mTvUserInfo = holder.getView(R.id.tv_user_info);
            ImageView mIvUserIcon = holder.getView(R.id.iv_user_icon);
            TextView mTvRegisterTime = holder.getView(R.id.tv_register_time);
            TextView mTvProject = holder.getView(R.id.tv_project);
            TextView mTvCount = holder.getView(R.id.tv_count);
            TextView mTvCar = holder.getView(R.id.tv_car);
            TextView mTvHxOrderNumber = holder.getView(R.id.tv_hx_order_number);
            TextView stv_copy = holder.getView(R.id.stv_copy);
            loadImage(item.getBaby_info().getHeader(), mIvUserIcon);
            mTvUserInfo.setText(item.getBaby_info().getName() + "  " + item.getBaby_info().getSex_text() + "  " + item.getBaby_info().getAge() + "岁");
            mTvRegisterTime.setText(item.getShow_time());
            mTvProject.setText(item.getBusiness_name());
            mTvCar.setText(item.getCar() + "号车");
            // Appending "" makes the number a string, so setText shows it instead of treating the
            // int as a resource id.
            mTvCount.setText(item.getCheck_num() + "");
            mTvHxOrderNumber.setText(item.getOrder_no());
            // The listener is set again on every bind, so a recycled row copies the order number
            // of the item it now shows.
            stv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeyboardUtils.copyText(item.getOrder_no(), ClientHXDetailActivity.this);
                }
            });
        }
    }

}
