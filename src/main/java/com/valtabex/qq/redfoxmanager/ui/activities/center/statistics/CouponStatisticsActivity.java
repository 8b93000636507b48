/*
 * Shows coupon statistics as a paged list plus three totals, filtered by coupon type and by a date
 * range. The filter lives in the fields type and time_str, and each change to it calls
 * mSmartLayout.autoRefresh(). The refresh listener then resets page to 1, empties mDataBeanList
 * and asks StatisticsPresenter for page 1. Results come back through the StatisticsView callback
 * getCouponStatisticsDataSuccess, which appends the page, recomputes totalPage and rewrites the
 * totals, and load-more requests further pages until totalPage is passed. The type comes from an
 * AnyLayer popup list and the range from two date pickers shown one after the other, start then
 * end.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.statistics;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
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

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 优惠券统计
 */
public class CouponStatisticsActivity extends BaseActivity implements StatisticsView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.tv_select_date)
    TextView mTvSelectDate;
    @BindView(R.id.tv_total_send_num)
    TextView mTvTotalSendNum;
    @BindView(R.id.tv_total_use_num)
    TextView mTvTotalUseNum;
    @BindView(R.id.tv_total_coupon_money)
    TextView mTvTotalCouponMoney;
    @BindView(R.id.rv_coupon_statistics_manager)
    RecyclerView mRvCouponStatisticsManager;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.iv_delete_date)
    ImageView iv_delete_date;

    /**
     * Built, started and attached in init, and stopped in onDestroy after super.onDestroy().
     */
    private StatisticsPresenter mStatisticsPresenter;

    private CouponStatisticsAdapter mCouponStatisticsAdapter;
    /**
     * Holds the rows of every page loaded since the last refresh, and the adapter is handed this
     * whole list after each response.
     */
    private List<CouponStatisticsEntity.ListBean.DataBean> mDataBeanList;
    /**
     * Empty until a type is picked in the popup, then "1", "2" or "3", which is the popup position
     * plus one.
     */
    private String type = "";
    /**
     * Set to "start~end" with both ends in yyyy-MM-dd only once both dates are picked, and reset
     * to empty by the delete icon.
     */
    private String time_str = "";

    /**
     * Number of the page last requested, starting at 1, while totalPage comes from the latest
     * response.
     */
    private int page = 1;
    private int totalPage = 0;
    /**
     * Whether startTime is empty decides if the next pick sets the start or the end of the range.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Adapter position highlighted in the type popup, with -1 for none; it outlives each popup, so
     * a reopened popup still marks the last choice.
     */
    private int currentPosition = -1;

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("优惠券统计");
        mDataBeanList = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRvCouponStatisticsManager.setLayoutManager(mLayoutManager);
        mCouponStatisticsAdapter = new CouponStatisticsAdapter(R.layout.item_statistics_coupons);
        mRvCouponStatisticsManager.setAdapter(mCouponStatisticsAdapter);

        // The presenter must be created and attached before getData triggers the first refresh,
        // whose listener calls it.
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
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing here matters because the success callback only appends, so without it a
                // refresh would add page 1 after the old rows.
                page = 1;
                mDataBeanList.clear();
                mStatisticsPresenter.getCouponStatisticsData(type, time_str, page);
            }
        });

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page rises before the check, so with totalPage 3 and page 3 the next pull makes
                // page 4, skips the request, closes the footer and shows the toast.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多数据了！");
                } else {
                    mStatisticsPresenter.getCouponStatisticsData(type, time_str, page);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_statistics;
    }

    @OnClick({R.id.iv_back, R.id.tv_select_date, R.id.tv_select_type, R.id.ll_total_send_num,
            R.id.ll_total_use_num, R.id.ll_total_coupon_money, R.id.iv_delete_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_date:
                // The first tap picks a start date, and once a start exists each later tap opens
                // the end picker, so a new pick replaces only the end.
                if (TextUtils.isEmpty(startTime)) {
                    initDate("选择开始日期");
                } else {
                    initDate("选择结束日期");
                }
                break;
            case R.id.iv_delete_date:
                // All three date fields are cleared so that neither the picker nor the next
                // request sees the old range, while the type filter stays.
                startTime = "";
                endTime = "";
                time_str = "";
                mTvSelectDate.setText("选择日期");
                iv_delete_date.setVisibility(View.GONE);
                mSmartLayout.autoRefresh();
                break;
            case R.id.tv_select_type:
                popMoreSelect(ll_filter);
                break;
        }
    }

    @Override
    public void getMoneyStatisticsDataSuccess(MoneyStatisticsEntity moneyStatisticsEntity) {

    }

    @Override
    public void getCombinationStatisticDataSuccess(ComboStatisticsEntity comboStatisticsEntity) {

    }

    @Override
    public void getCouponStatisticsDataSuccess(CouponStatisticsEntity couponStatisticsEntity) {
        // A response for page 1 came from a pull-to-refresh, so the header is closed, and any
        // other page closes the load-more footer.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Uses integer division, so getTo() of 25 gives 25 / 10 + 1 = 3, and 20 also gives 3.
        totalPage = (couponStatisticsEntity.getList().getTo() / 10) + 1;
        mDataBeanList.addAll(couponStatisticsEntity.getList().getData());
        mCouponStatisticsAdapter.setList(mDataBeanList);

        // The totals are overwritten on every page, and appending "" turns each value into a
        // string before setText.
        mTvTotalSendNum.setText(couponStatisticsEntity.getCount().getSend_all() + "");
        mTvTotalUseNum.setText(couponStatisticsEntity.getCount().getUse_num() + "");
        mTvTotalCouponMoney.setText(couponStatisticsEntity.getCount().getWorth() + "");
    }

    @Override
    public void getConsumeCardStatisticsDataSuccess(ConsumeCardStatisticsEntity consumeCardStatisticsEntity) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusinessEntityList) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Binds one coupon row, and the rows it shows are the accumulated mDataBeanList.
     */
    private class CouponStatisticsAdapter extends BaseQuickAdapter<CouponStatisticsEntity.ListBean.DataBean, BaseViewHolder> {

        public CouponStatisticsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponStatisticsEntity.ListBean.DataBean item) {
            TextView mTvTitle = helper.getView(R.id.tv_coupon_type);
            ShapeTextView mStvRule = helper.getView(R.id.stv_up_jia);
            TextView mTvCouponTitle = helper.getView(R.id.tv_coupon_title);
            TextView mTvCouponRule = helper.getView(R.id.tv_coupon_rule);
            TextView mTvSendNum = helper.getView(R.id.tv_coupon_send_num);
            TextView mTvUseNum = helper.getView(R.id.tv_coupon_use_num);
            TextView mTvOverdueNum = helper.getView(R.id.tv_coupon_overdue_num);
            TextView mTvCouponYhMoney = helper.getView(R.id.tv_coupon_yh_money);

            mTvTitle.setText(item.getName());
            /** 优惠券类型 1-代金券 2-折扣券 3-体验券*/
            if (item.getType() == 1 || item.getType() == 2) {
                // Type 1 follows the value with 元 and type 2 with 折, so type 1 with value "10" and
                // min consume 50 reads "10" and "元 满50元可用".
                mTvCouponTitle.setText(item.getCoupon_value());
                if (item.getType() == 1) {
                    mTvCouponRule.setText("元 " + "满" + item.getMin_consume() + "元可用");
                } else {
                    mTvCouponRule.setText("折 " + "满" + item.getMin_consume() + "元可用");
                }
            } else if (item.getType() == 3) {
                // Experience coupons have no value, so they show a fixed "1" and "次".
                mTvCouponTitle.setText("1");
                mTvCouponRule.setText("次");
            }
            mTvSendNum.setText(item.getSend_num() + "");
            mTvUseNum.setText(item.getUse_num() + "");
            mTvOverdueNum.setText(item.getOverdue_num() + "");
            mTvCouponYhMoney.setText(item.getWorth_num() + "");

        }
    }

    /**
     * Holds the latest popup, so that the delayed task started by a row click can dismiss it.
     */
    private Layer mAnyLayerMoreSelect;

    /**
     * 弹出优惠券类型选择框
     *
     * @param view
     */
    private void popMoreSelect(View view) {
        // Builds a new layer on each call, anchored below and centred on the passed view
        // (ll_filter) and sliding in and out from the top.
        mAnyLayerMoreSelect = AnyLayer.popup(view)
                .direction(Align.Direction.VERTICAL)
                .horizontal(Align.Horizontal.CENTER)
                .vertical(Align.Vertical.BELOW)
                .inside(true)
                .contentView(R.layout.pop_select_coupon_type)
                .backgroundColorRes(R.color.dialog_bg)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createTopOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        // The list is rebuilt each time the popup shows, and the label order sets
                        // the type code, so position 0 (代金券) maps to "1".
                        RecyclerView mRvCoupons = layer.getView(R.id.rv_coupons_statistics);
                        mRvCoupons.setLayoutManager(new LinearLayoutManager(CouponStatisticsActivity.this,
                                RecyclerView.VERTICAL, false));
                        CouponTypeAdapter couponTypeAdapter = new CouponTypeAdapter(R.layout.item_coupons_select_type);
                        mRvCoupons.setAdapter(couponTypeAdapter);

                        List<String> data = new ArrayList<>();
                        data.add("代金券");
                        data.add("折扣券");
                        data.add("体验券");
                        couponTypeAdapter.setNewInstance(data);
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerMoreSelect.show();

    }

    private class CouponTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CouponTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView mTvType = helper.getView(R.id.tv_name);
            ImageView mIvFlag = helper.getView(R.id.iv_flag);
            mTvType.setText(item);
            // The selected row gets red text and a visible flag, and every other row is reset,
            // because the row views are recycled.
            if (currentPosition == helper.getAdapterPosition()) {
                mTvType.setTextColor(getResources().getColor(R.color.red));
                mIvFlag.setVisibility(View.VISIBLE);
            } else {
                mTvType.setTextColor(getResources().getColor(R.color.textColor));
                mIvFlag.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged redraws every row so the old highlight clears, and the
                    // new highlight stays visible for 300 ms before the popup closes.
                    final int clickedPosition = helper.getAdapterPosition();
                    currentPosition = clickedPosition;
                    notifyDataSetChanged();
                    //选择之后返回刷新数据
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The position is the one read at click time, not when the delayed
                            // task runs.
                            type = (clickedPosition + 1) + "";
                            // For example, tapping 折扣券 at position 1 sets type to "2", shows 折扣券
                            // as the label, closes the popup and reloads from page 1.
                            mTvSelectType.setText(item);
                            mAnyLayerMoreSelect.dismiss();
                            mSmartLayout.autoRefresh();
                        }
                    }, 300);
                }
            });
        }
    }

    /**
     * Holds the picker last built, and initDate replaces it on each call.
     */
    private TimePickerView pvTime;

    /**
     * 选择日期
     *
     * @param titleText 提示语
     */
    private void initDate(String titleText) {
        // The same yyyy-MM-dd formatter truncates the default date and formats the picked date.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is the second month, and these two
        // bounds limit how far the wheels scroll.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2060, 2, 28);
        try {
            // Formatting then parsing drops the time of day, so the wheels open on today, and if
            // parsing fails selectedDate keeps the current time.
            selectedDate.setTime(formatter.parse(formatter.format(new Date(System.currentTimeMillis()))));
        } catch (Exception e) {
        }
        // setType shows only the year, month and day wheels, and each wheel shows its own 年, 月 or
        // 日 label because isCenterLabel is false.
        pvTime = new TimePickerBuilder(CouponStatisticsActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time11 = formatter.format(date);
                // The first pick stores the start and opens a second picker for the end, while the
                // second pick stores the end, builds time_str and reloads.
                if (TextUtils.isEmpty(startTime)) {
                    startTime = time11;
                    initDate("选择结束日期");
                } else {
                    endTime = time11;
                    time_str = startTime + "~" + endTime;

                    //数据刷新
                    mSmartLayout.autoRefresh();
                }
                // The label shows the start alone until an end exists, then the range, and the
                // delete icon appears after any pick.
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
        pvTime.show();
    }
}
