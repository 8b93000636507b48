/*
 * Shows paged card sales statistics with overall totals, filtered by card type, by a set of
 * businesses and by a date range. init creates and attaches the presenter, asks it for the
 * business list and wires the pull-to-refresh and load-more listeners. Each request passes page,
 * appliedBusinessIdList, type and time_str to the presenter, and the presenter answers through
 * getConsumeCardStatisticsDataSuccess. The type popup, the business dialog and the date picker
 * only change those filter fields and then call autoRefresh, so each filter change goes through
 * the refresh listener that resets paging.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.statistics;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeRelativeLayout;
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
import com.valtabex.qq.redfoxmanager.utils.StringToListUtil;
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
 * Of the StatisticsView callbacks, only the card statistics and business list callbacks do
 * anything here; the progress, coupon, combo and money callbacks are left empty.
 */
public class CardStatisticsActivity extends BaseActivity  implements StatisticsView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_total_sale_money)
    TextView mTvTotalSaleMoney;
    @BindView(R.id.tv_total_return_num)
    TextView mTvTotalReturnNum;
    @BindView(R.id.tv_total_buy_num)
    TextView mTvTotalBuyNum;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.rv_card_statistics)
    RecyclerView mRvCardStatistics;
    private CardStatisticsAdapter mCardStatisticsAdapter;

    /**
     * Holds the rows of every page loaded since the last refresh; the adapter is handed this whole
     * list after each response.
     */
    private List<ConsumeCardStatisticsEntity.ListBean.DataBean> mDataBeanList;

    private StatisticsPresenter mStatisticsPresenter;
    /**
     * page is 1-based and is reset to 1 on refresh; totalPage is recomputed from each response and
     * caps load-more.
     */
    private int page = 1;
    private int totalPage = 0;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.tv_select_business)
    TextView mTvSelectBusiness;
    @BindView(R.id.tv_select_date)
    TextView mTvSelectDate;
    @BindView(R.id.iv_delete_date)
    ImageView iv_delete_date;
    private List<ShopBusinessEntity> mShopBusinessEntity;
    /**
     * Stays empty until a row of the card type popup is tapped, then holds "1", "2" or "3".
     */
    private String type = "";
    /**
     * Built as "start~end" only once both dates are picked; until then the query carries whatever
     * it held before.
     */
    private String time_str = "";
    private String startTime="";
    private String endTime="";
    private Layer mAnyLayerMoreSelect;
    /**
     * Index of the highlighted row in the card type popup; -1 highlights none, and the value
     * survives between openings of the popup.
     */
    private int currentPosition = -1;
    /**
     * businessIdList and businessNameList hold the pending picks in the business dialog and change
     * on every tap.
     */
    private List<String> businessIdList;
    private List<String> businessNameList;
    /**
     * Copy of the pending ids taken on confirm; it is the only id list sent with requests, so taps
     * that are never confirmed do not change the query.
     */
    private List<String> appliedBusinessIdList = new ArrayList<>();
    @BindView(R.id.tv_select_card)
    TextView mTvSelectCard;
    private Layer mAnyLayerPopBusinessType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_statistics;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("卡类统计");
        businessIdList = new ArrayList<>();
        businessNameList = new ArrayList<>();
        mDataBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCardStatistics.setLayoutManager(linearLayoutManager);
        mCardStatisticsAdapter = new CardStatisticsAdapter(R.layout.item_statistics_card);
        mRvCardStatistics.setAdapter(mCardStatisticsAdapter);
        // The presenter is created, started and given this view before any request, so that
        // getShopBusiness and the first refresh can call back here.
        mStatisticsPresenter = new StatisticsPresenter(this);
        mStatisticsPresenter.onCreate();
        mStatisticsPresenter.attachView(this);
        mStatisticsPresenter.getShopBusiness();

        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter once the activity is destroyed.
        mStatisticsPresenter.onStop();
    }

    /**
     * Registers the two paging listeners; every later autoRefresh, whether from a filter change or
     * the date clear, runs the refresh listener below.
     */
    private void getData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing before the request lets the response append to an empty list, so page 1
                // replaces the old rows instead of adding to them.
                mDataBeanList.clear();
                mStatisticsPresenter.getConsumeCardStatisticsData(page,appliedBusinessIdList,type,time_str);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the check. With totalPage 3, a pull at page 3 makes it 4,
                // ends the load-more animation and shows the no-more-data toast without a request.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多数据了！");
                } else {
                    mStatisticsPresenter.getConsumeCardStatisticsData(page ,appliedBusinessIdList,type,time_str);
                }
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getCouponStatisticsDataSuccess(CouponStatisticsEntity data) {

    }

    @Override
    public void getCombinationStatisticDataSuccess(ComboStatisticsEntity data) {

    }

    @Override
    public void getMoneyStatisticsDataSuccess(MoneyStatisticsEntity data) {

    }

    @Override
    public void getConsumeCardStatisticsDataSuccess(ConsumeCardStatisticsEntity data) {
        // The current page tells which animation to end: page 1 came from a refresh, any higher
        // page from load-more.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Treats getTo() as the last row index with ten rows per page: to = 25 gives 25 / 10 + 1 =
        // 3 pages, and to = 30 gives 4.
        totalPage = data.getList().getTo() / 10 + 1;
        // Appends the new page and then rebinds the adapter to the full accumulated list.
        mDataBeanList.addAll(data.getList().getData());
        mCardStatisticsAdapter.setList(mDataBeanList);
        // The summary totals are overwritten by every response, including load-more pages.
        mTvTotalBuyNum.setText(data.getCount().getUse_num() + "");
        mTvTotalReturnNum.setText(data.getCount().getRefund() + "");
        mTvTotalSaleMoney.setText(data.getCount().getSales() + "");
    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> data) {
        // Kept for the business dialog. If the dialog opens before this callback arrives, its grid
        // stays empty.
        this.mShopBusinessEntity = data;

    }

    /**
     * Binds one card row: name, market price, member price, card type, sales and refund count.
     */
    private class CardStatisticsAdapter extends BaseQuickAdapter<ConsumeCardStatisticsEntity.ListBean.DataBean, BaseViewHolder> {

        public CardStatisticsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ConsumeCardStatisticsEntity.ListBean.DataBean item) {
            TextView mTvCardName = holder.getView(R.id.tv_card_name);
            TextView mTvMarketRule = holder.getView(R.id.tv_market_rule);
            TextView mTvVipPrice = holder.getView(R.id.tv_vip_price);
            TextView mTvCardType = holder.getView(R.id.tv_card_type);
            TextView mTvSales = holder.getView(R.id.tv_sales);
            TextView mTvReturnCardNum = holder.getView(R.id.tv_return_card_num);
            mTvCardName.setText(item.getCard_name());
            mTvMarketRule.setText(item.getMarket_price());
            mTvVipPrice.setText(item.getVip_price());
            // Type 1 (count card) and type 2 (term card) are prefixed with the business name.
            // Every other type shows only the stored-value label and does not read getBusiness().
            if (item.getType() == 1) {
                mTvCardType.setText(item.getBusiness().getBusiness_name() + "-" + "次数卡");
            } else if (item.getType() == 2) {
                mTvCardType.setText(item.getBusiness().getBusiness_name() + "-" + "期限卡");
            } else {
                mTvCardType.setText("储值卡");
            }
            mTvSales.setText(item.getSales());
            mTvReturnCardNum.setText(item.getRefund() + "");
        }
    }

    /**
     * Clicks whose id has no case below fall to default and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete_date, 2131296764, 2131296767, 2131296768, R.id.tv_select_business, R.id.tv_select_card, R.id.tv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_card:
                popMoreSelect(ll_filter);
                break;
            case R.id.tv_select_business:
                popBusinessType();
                break;
            case R.id.iv_delete_date:
                // Clearing the date empties start, end and the combined range, restores the
                // placeholder, hides the clear icon and reloads.
                startTime="";
                endTime= "";
                time_str="";
                mTvSelectDate.setText("选择日期");
                iv_delete_date.setVisibility(View.GONE);
                mSmartLayout.autoRefresh();
                break;
            case R.id.tv_select_date:
                // With no start date yet, the picker asks for the start. Once a start exists, it
                // asks for the end.
                if(TextUtils.isEmpty(startTime)){
                    initDate("选择开始日期");
                }else{
                    initDate("选择结束日期");
                }
                break;
            default:
                break;

        }
    }


    /**
     * Opens a popup under the filter row listing the three card types; the list and its adapter
     * are rebuilt on each show.
     */
    private void popMoreSelect(View v) {
        mAnyLayerMoreSelect = AnyLayer.popup(v)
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
                        RecyclerView rv_coupons_statistics = layer.getView(R.id.rv_coupons_statistics);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CardStatisticsActivity.this, LinearLayoutManager.VERTICAL, false);
                        rv_coupons_statistics.setLayoutManager(linearLayoutManager);
                        CouponTypeAdapter couponTypeAdapter = new CouponTypeAdapter(R.layout.item_coupons_select_type);
                        rv_coupons_statistics.setAdapter(couponTypeAdapter);
                        List<String> list = new ArrayList<>();
                        // The order matters, since a row's position plus one becomes type: row 0,
                        // the count card, sends "1" and row 1, the term card, sends "2", matching
                        // the codes used in the card rows.
                        list.add("次数卡");
                        list.add("期限卡");
                        list.add("储值卡");
                        couponTypeAdapter.setNewInstance(list);
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                }).show();
    }

    /**
     * Draws each card type row red with a flag when its position equals currentPosition, and
     * applies the choice on tap.
     */
    private class CouponTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CouponTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            TextView mTvName = holder.getView(R.id.tv_name);
            ImageView mIvFlag = holder.getView(R.id.iv_flag);
            mTvName.setText(s);
            if (currentPosition == holder.getAdapterPosition()) {
                mTvName.setTextColor(getResources().getColor(R.color.red));
                mIvFlag.setVisibility(View.VISIBLE);
            } else {
                mTvName.setTextColor(getResources().getColor(R.color.textColor));
                mIvFlag.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight moves and is redrawn at once, while the filter is applied 300
                    // ms later, so the popup stays visible with the new highlight before it
                    // closes.
                    currentPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // For example, tapping the third row gives position 2, so type becomes
                            // "3".
                            type = ((holder.getAdapterPosition() +1)+ "");
                            mAnyLayerMoreSelect.dismiss();
                            mSmartLayout.autoRefresh();
                            mTvSelectCard.setText(s);
                        }
                    }, 300);

                }
            });
        }
    }


    /**
     * Opens a bottom dialog with the shop's businesses in a three-column grid. The close icon
     * discards the dialog, and confirm applies the pending picks.
     */
    private void popBusinessType() {
        mAnyLayerPopBusinessType = AnyLayer.dialog(this)
                .contentView(R.layout.pop_arrange_car)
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
                    public void onShow(Layer layer) {
                        TextView tv_title = layer.getView(R.id.tv_title);
                        RecyclerView rv_car_number = layer.getView(R.id.rv_car_number);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        ShapeTextView tvConfirm = layer.getView(R.id.tv_confirm);
                        tv_title.setText("选择业务类型");
                        rv_car_number.setLayoutManager(new GridLayoutManager(CardStatisticsActivity.this, 3));
                        BusinessTypeAdapter carNumberAdapter = new BusinessTypeAdapter(R.layout.item_arrange_car_num);
                        rv_car_number.setAdapter(carNumberAdapter);
                        // With no business list yet, the grid is left empty.
                        if (mShopBusinessEntity != null) {
                            carNumberAdapter.setNewInstance(mShopBusinessEntity);

                        }
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm needs at least one pending pick; otherwise a toast is
                                // shown and the dialog stays open.
                                if(businessIdList.size()==0) {
                                    ToastUtil.showToast("请选择业务类型！");
                                }else{
                                    mTvSelectBusiness.setText(StringToListUtil.listToStr(businessNameList));
                                    // A copy is taken so that later taps in the dialog do not
                                    // change the ids already sent with requests.
                                    appliedBusinessIdList = new ArrayList<>(businessIdList);
                                    mSmartLayout.autoRefresh();
                                    layer.dismiss();
                                }

                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();
    }

    /**
     * The selected state lives on each ShopBusinessEntity, and the same objects are reused for
     * every dialog, so earlier picks stay ticked when the dialog is reopened.
     */
    public class BusinessTypeAdapter extends BaseQuickAdapter<ShopBusinessEntity, BaseViewHolder> {

        public BusinessTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShopBusinessEntity s) {
            TextView mTvNumberCar = holder.getView(R.id.tv_number_car);
            ImageView mIvSelectBack = holder.getView(R.id.iv_select_back);
            ShapeRelativeLayout mSllChangeBack = holder.getView(R.id.sll_change_back);
            mTvNumberCar.setText(s.getBusiness_name());
            if (s.isSelect()) {
                mIvSelectBack.setVisibility(View.VISIBLE);
                mSllChangeBack.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.car_select_color)).into(mSllChangeBack);
            } else {
                mIvSelectBack.setVisibility(View.GONE);
                mSllChangeBack.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.car_no_select_color)).into(mSllChangeBack);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the entity's flag and keeps the pending lists in step with it.
                    // remove(Object) drops the first equal id string and the first equal name.
                    s.setSelect(!s.isSelect());
                    if(s.isSelect()){
                        businessIdList.add(s.getId()+"");
                        businessNameList.add(s.getBusiness_name());
                    }else{
                        businessIdList.remove(s.getId()+"");
                        businessNameList.remove(s.getBusiness_name());
                    }
                    // Redraws all rows so the tapped cell switches between the selected and
                    // unselected background.
                    notifyDataSetChanged();
                }
            });
        }
    }

    private TimePickerView pvTime;
    /**
     * Builds and shows a new year-month-day picker each call, starting on today, and titled with
     * the given prompt.
     */
    private void initDate(String title) {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 February 1900, and the end below is 28
        // March 2060.
        startDate.set(1900, 1, 1);
        //结束时间, 截止年份
        Calendar endDate = Calendar.getInstance();
        endDate.set(2060, 2, 28);
        try{
            // Formatting to a date-only string and parsing it back sets the initial selection to
            // today at midnight. If parsing fails, the current time is kept.
            selectedDate.setTime(formatter.parse(formatter.format(new Date(System.currentTimeMillis()))));
        }catch (Exception e){

        }

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String str = formatter.format(date);
                // The first pick stores the start and at once opens a second picker for the end. A
                // later pick stores the end, builds time_str and reloads, so a range is only
                // queried once both ends exist.
                if(TextUtils.isEmpty(startTime)){
                    startTime = str;
                    initDate("选择结束日期");
                }else{
                    endTime = str;
                    time_str = startTime+"~"+endTime;
                    mSmartLayout.autoRefresh();
                }
                // The label shows the start alone until an end is chosen, then shows "start~" and
                // the end on two lines. The clear icon appears after either pick.
                if(TextUtils.isEmpty(endTime)){
                mTvSelectDate.setText(startTime);
                }else{
                    mTvSelectDate.setText(startTime+"~\n"+endTime);
                }
                iv_delete_date.setVisibility(View.VISIBLE);
            }
        })
                .setDate(selectedDate)// //传入Calendar对象的日期
                .setTitleText(title)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isCyclic(false)
                .build();

        pvTime.show();
    }
}
