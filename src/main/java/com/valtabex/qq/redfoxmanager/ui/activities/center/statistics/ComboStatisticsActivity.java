/*
 * Shows combo sales totals and a paged list of combos, optionally limited to a date range.
 * SmartRefreshLayout drives loading: pull-to-refresh resets page to 1 and clears the list, and
 * load-more advances page. Both ask StatisticsPresenter for that page with time_str. The success
 * callback appends the page, recomputes totalPage and rewrites the three totals. A two-step date
 * picker fills startTime and endTime, builds time_str and triggers a refresh. The delete icon
 * clears all three and refreshes unfiltered.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.ComboStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.CouponStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.MoneyStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.StatisticsPresenter;
import com.valtabex.qq.redfoxmanager.service.view.StatisticsView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 套餐统计
 * <p>
 * Combo sales totals (uses, refunds, sales) and a paged list of combos, optionally limited to a
 * date range.
 */
public class ComboStatisticsActivity extends BaseActivity implements StatisticsView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_select_date)
    TextView mTvSelectDate;
    @BindView(R.id.iv_delete_date)
    ImageView iv_delete_date;
    @BindView(R.id.tv_total_use_num)
    TextView mTvTotalUseNum;
    @BindView(R.id.tv_total_refund)
    TextView mTvTotalRefund;
    @BindView(R.id.tv_total_sales)
    TextView mTvTotalSales;
    @BindView(R.id.rv_combo_statistics_manager)
    RecyclerView mRvComboStatisticsManager;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;

    private StatisticsPresenter mStatisticsPresenter;
    private ComboStatisticsAdapter mComboStatisticsAdapter;
    /**
     * Accumulates every loaded page. After each append the adapter is handed this same list again.
     */
    private List<ComboStatisticsEntity.ListBean.DataBean> mDataBeanList;
    /**
     * Empty means no date filter; otherwise "start~end" in yyyy-MM-dd form.
     */
    private String time_str = "";

    /**
     * The 1-based page last requested. The success callback reads it to tell a refresh from a
     * load-more.
     */
    private int page = 1;
    /**
     * Set from each response in getCombinationStatisticDataSuccess, and 0 until the first one
     * arrives.
     */
    private int totalPage = 0;
    /**
     * Picker results in yyyy-MM-dd form. A non-empty startTime means the next pick fills endTime.
     */
    private String startTime = "";
    private String endTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_combo_statistics;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("套餐统计");
        mDataBeanList = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRvComboStatisticsManager.setLayoutManager(mLayoutManager);
        // The adapter binds each row with item_statistics_combo; its list is set only in the
        // success callback.
        mComboStatisticsAdapter = new ComboStatisticsAdapter(R.layout.item_statistics_combo);
        mRvComboStatisticsManager.setAdapter(mComboStatisticsAdapter);

        // The presenter is created, started, then attached, and getData() runs only after that, so
        // the first refresh has a presenter to call.
        mStatisticsPresenter = new StatisticsPresenter(this);
        mStatisticsPresenter.onCreate();
        mStatisticsPresenter.attachView(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStatisticsPresenter.onStop();
    }

    private void getData() {
        // Kicks off the first load. The two listeners set below make the actual presenter calls.
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset before the request so the callback sees 1 and ends the refresh,
                // not a load-more. Clearing here also keeps rows from an older filter out of the
                // new result.
                page = 1;
                mDataBeanList.clear();
                mStatisticsPresenter.getCombinationStatisticData(page, time_str);
            }
        });

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the check. With totalPage 3, a load-more on page 3
                // makes page 4, finishes the spinner and shows the no-more toast without a
                // request.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多数据了！");
                } else {
                    mStatisticsPresenter.getCombinationStatisticData(page, time_str);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_select_date, R.id.iv_delete_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_date:
                // The prompt follows startTime: empty opens the picker for the start date.
                // Otherwise it opens straight for the end date and keeps the existing start.
                if (TextUtils.isEmpty(startTime)) {
                    initDate("选择开始日期");
                } else {
                    initDate("选择结束日期");
                }
                break;
            case R.id.iv_delete_date:
                // Clearing the dates and time_str and hiding the icon restores the unfiltered
                // state. autoRefresh then reloads from page 1 through the refresh listener.
                startTime = "";
                endTime = "";
                time_str = "";
                mTvSelectDate.setText("选择日期");
                iv_delete_date.setVisibility(View.GONE);
                mSmartLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void getCombinationStatisticDataSuccess(ComboStatisticsEntity comboStatisticsEntity) {
        // page 1 means this response answers a refresh, any other page a load-more. The matching
        // spinner is stopped.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Assumes 10 items per page, using integer division on the response's to value: to = 25
        // gives 25 / 10 + 1 = 3, and to = 7 gives 0 + 1 = 1.
        totalPage = (comboStatisticsEntity.getList().getTo() / 10) + 1;
        // Appends this page. onRefresh emptied the list before page 1, so the list holds pages 1
        // to page in order.
        mDataBeanList.addAll(comboStatisticsEntity.getList().getData());
        mComboStatisticsAdapter.setList(mDataBeanList);

        // The totals are overwritten on every response, so they always show the latest page's
        // counts.
        mTvTotalUseNum.setText(comboStatisticsEntity.getCount().getUse_num() + "");
        mTvTotalRefund.setText(comboStatisticsEntity.getCount().getRefund() + "");
        mTvTotalSales.setText(comboStatisticsEntity.getCount().getSales());
    }

    /**
     * Left empty because this screen only calls getCombinationStatisticData; the other data
     * callbacks below are empty for the same reason.
     */
    @Override
    public void getMoneyStatisticsDataSuccess(MoneyStatisticsEntity moneyStatisticsEntity) {

    }

    @Override
    public void getConsumeCardStatisticsDataSuccess(ConsumeCardStatisticsEntity consumeCardStatisticsEntity) {

    }

    @Override
    public void getCouponStatisticsDataSuccess(CouponStatisticsEntity couponStatisticsEntity) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusinessEntityList) {

    }

    @Override
    public void showProgress() {
        // Shows the progress dialog inherited from BaseActivity; hideProgress dismisses the same
        // dialog.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Binds one combo row. Both prices get a ￥ prefix, and sales and refund are shown as returned.
     */
    private class ComboStatisticsAdapter extends BaseQuickAdapter<ComboStatisticsEntity.ListBean.DataBean, BaseViewHolder> {

        public ComboStatisticsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComboStatisticsEntity.ListBean.DataBean item) {
            TextView mTvComboName = helper.getView(R.id.tv_combo_name);
            TextView mTvVipPrice = helper.getView(R.id.tv_vip_price);
            TextView mTvMarketPrice = helper.getView(R.id.tv_market_price);
            TextView mTvComboSales = helper.getView(R.id.tv_combo_sales);
            TextView mTvComboRefund = helper.getView(R.id.tv_combo_refund);

            mTvComboName.setText(item.getComb_name());
            mTvVipPrice.setText("￥" + item.getVip_price());
            mTvMarketPrice.setText("￥" + item.getMarket_price());
            // Sales goes to setText as returned, while refund is turned into text by string
            // concatenation first.
            mTvComboSales.setText(item.getSales());
            mTvComboRefund.setText(item.getRefund() + "");
        }
    }

    /**
     * A new picker replaces this on every initDate call, so only the latest one is referenced.
     */
    private TimePickerView pvTime;

    /**
     * 选择日期: the first pick is the start, the picker then reopens for the end, and the range
     * is applied after the second pick.
     *
     * @param titleText 提示语
     */
    private void initDate(String titleText) {
        // The same pattern formats both picks, so both halves of time_str are in yyyy-MM-dd form.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so the selectable range runs from 1 Feb 1900 to 28 Mar
        // 2060. Fields not set here keep the current time.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2060, 2, 28);
        try {
            // Formatting and reparsing today drops the time of day, so the picker opens on today
            // at midnight. If parsing fails, the exception is ignored and the current time stays.
            selectedDate.setTime(formatter.parse(formatter.format(new Date(System.currentTimeMillis()))));
        } catch (Exception e) {
        }
        pvTime = new TimePickerBuilder(ComboStatisticsActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time11 = formatter.format(date);
                // The first pick stores the start and at once opens a second picker for the end.
                // The second pick completes time_str as start~end and reloads from page 1 through
                // autoRefresh.
                if (TextUtils.isEmpty(startTime)) {
                    startTime = time11;
                    initDate("选择结束日期");
                } else {
                    endTime = time11;
                    time_str = startTime + "~" + endTime;

                    //数据刷新
                    mSmartLayout.autoRefresh();
                }
                // The label shows the start alone while only it is set, and the full range once
                // both are. The delete icon appears after either pick.
                if (TextUtils.isEmpty(endTime)) {
                    mTvSelectDate.setText(startTime);
                } else {
                    mTvSelectDate.setText(startTime + "~" + endTime);
                }
                iv_delete_date.setVisibility(View.VISIBLE);
            }
        })

                .setDate(selectedDate)
                .setTitleText(titleText)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF24AD9D)
                .isCyclic(false)//是否循环滚动
                .build();
        // Shown right away; initDate builds a new picker on each call, and nothing here reuses an
        // earlier one.
        pvTime.show();
    }
}
