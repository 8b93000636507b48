/*
 * Shows a paged list of money statistics records with three summary totals, filtered by summary
 * kind, transaction type and an optional date range. Pull-to-refresh and load-more on the
 * SmartRefreshLayout both call StatisticsPresenter.getMoneyStatisticsData with the shared fields
 * goods_type, time_str, page and type. The presenter answers through
 * getMoneyStatisticsDataSuccess, which appends the page to mListBeanList and rewrites the totals.
 * Each filter change only updates those fields and then triggers a refresh, so the refresh
 * listener is the one place that resets paging. Two AnyLayer dialogs explain the summaries and
 * pick a transaction type, and a chained pair of time pickers collects the start and end dates.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.statistics;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.model.ComboStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.CouponStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.MoneyStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.StatisticsPresenter;
import com.valtabex.qq.redfoxmanager.service.view.StatisticsView;
import com.valtabex.qq.redfoxmanager.utils.KeyboardUtils;
import com.valtabex.qq.redfoxmanager.utils.RefreshUtil;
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

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class FinanceStatisticsActivity extends BaseActivity implements StatisticsView {
    /**
     * Indicator icons of the receipt and income summary blocks. After any summary tap, at most one
     * of them shows the selected image, and the refund block leaves both unselected.
     */
    @BindView(R.id.srhz_icon)
    ImageView srhz_icon;
    @BindView(R.id.skhz_icon)
    ImageView skhz_icon;
    @BindView(R.id.tv_sr)
    TextView mTvSr;
    @BindView(R.id.tv_sk)
    TextView mTvSk;
    @BindView(R.id.iv_sk)
    ImageView mIvSk;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.iv_income)
    ImageView mIvIncome;
    @BindView(R.id.tv_total_sk)
    TextView mTvTotalSk;
    @BindView(R.id.tv_return)
    TextView mTvReturn;
    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.tv_tk)
    TextView mTvTk;
    @BindView(R.id.tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.tv_select_date)
    TextView mTvSelectDate;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.rv_card_statistics)
    RecyclerView mRvCardStatistics;
    /**
     * Page number sent with every request. It is reset to 1 on refresh and is also read by
     * getMoneyStatisticsDataSuccess to decide which loading state to finish.
     */
    private int page = 1;
    /**
     * Recomputed from each response and 0 until the first one arrives. A load-more before then
     * ends at once with the no-more-data toast, because page 2 is already greater than 0.
     */
    private int totalPage = 0;
    private StatisticsPresenter mStatisticsPresenter;
    /**
     * Accumulates every page loaded since the last refresh, and the adapter is handed this whole
     * list after each response.
     */
    private List<MoneyStatisticsEntity.ListBean.DataBean> mListBeanList;
    /**
     * Transaction type filter. It is empty until a type is confirmed in the dialog, then holds the
     * picked row's index as a string.
     */
    private String goods_type = "";
    /**
     * Date range filter sent with requests, either empty or start~end in yyyy-MM-dd form. It is
     * only set once both ends have been picked.
     */
    private String time_str = "";
    /**
     * Picker state: an empty startTime means the next pick sets the start date, otherwise the next
     * pick sets the end date.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Row index chosen in the type dialog, or -1 for none. It lives on the activity, so it
     * survives closing the dialog and the earlier choice is still highlighted when the dialog
     * reopens.
     */
    private int selectCurrentPosition = -1;
    private Layer mAnyLayerPopStatistics;
    private Layer mAnyLayerPopBusinessType;
    private TimePickerView pvTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_delete_date)
    ImageView iv_delete_date;
    /**
     * Starts at 0, so any request made before a summary block is tapped sends 0.
     */
    private int type;//1收款合计，2收入合计，3退款合计

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_statistics;
    }

    private FinanceStatisticsAdapter mFinanceStatisticsAdapter;

    /**
     * The presenter is created and attached before getData, because the first automatic refresh
     * sends its request through it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("财务统计");
        mListBeanList = new ArrayList<>();
        mStatisticsPresenter = new StatisticsPresenter(this);
        mStatisticsPresenter.onCreate();
        mStatisticsPresenter.attachView(this);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(FinanceStatisticsActivity.this, LinearLayoutManager.VERTICAL, false);
        mRvCardStatistics.setLayoutManager(linearLayoutManager);
        mFinanceStatisticsAdapter = new FinanceStatisticsAdapter(R.layout.item_statistics_finance);
        mRvCardStatistics.setAdapter(mFinanceStatisticsAdapter);

        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate call made on the presenter in init.
        mStatisticsPresenter.onStop();
    }

    /**
     * Starts the first load and installs the refresh and load-more listeners. Every later filter
     * change reuses these listeners by triggering a refresh.
     */
    private void getData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing here is required because the success callback appends rather than
                // replaces. Without it, a refresh would show the old rows followed by the new
                // ones.
                page = 1;
                mListBeanList.clear();
                mStatisticsPresenter.getMoneyStatisticsData(goods_type, time_str, page, type);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the guard trips, page stays past totalPage until the next refresh sets it
                // back to 1. With totalPage 3, for example, pages 2 and 3 are requested, and the
                // third load-more raises page to 4 and only shows the toast.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多数据了！");
                    return;
                }
                mStatisticsPresenter.getMoneyStatisticsData(goods_type, time_str, page, type);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.srl_sk_total, R.id.srl_return_total, R.id.srl_income_total, R.id.tv_select_type,
            R.id.tv_select_date, R.id.iv_delete_date, R.id.ll_skhz, R.id.ll_srhz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each summary block turns its own texts red, greys the other two, sets type to 1, 2
            // or 3 as mapped at the field, and asks RefreshUtil to refresh the layout.
            case R.id.srl_sk_total:
                skhz_icon.setBackgroundResource(R.mipmap.btn_whxq_true);
                srhz_icon.setBackgroundResource(R.mipmap.btn_whxq_false);
                mTvTotalSk.setTextColor(getResources().getColor(R.color.red));
                mTvSk.setTextColor(getResources().getColor(R.color.red));
                mIvSk.setVisibility(View.VISIBLE);
                mTvIncome.setTextColor(getResources().getColor(R.color.textColor));
                mTvSr.setTextColor(getResources().getColor(R.color.textColorTwo));
                mIvIncome.setVisibility(View.GONE);
                mTvReturn.setTextColor(getResources().getColor(R.color.textColor));
                mTvTk.setTextColor(getResources().getColor(R.color.textColorTwo));
                mIvReturn.setVisibility(View.GONE);
                type = 1;
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.srl_income_total:
                skhz_icon.setBackgroundResource(R.mipmap.btn_whxq_false);
                srhz_icon.setBackgroundResource(R.mipmap.btn_whxq_true);

                mTvTotalSk.setTextColor(getResources().getColor(R.color.textColor));
                mTvSk.setTextColor(getResources().getColor(R.color.textColorTwo));
                mIvSk.setVisibility(View.GONE);
                mTvIncome.setTextColor(getResources().getColor(R.color.red));
                mTvSr.setTextColor(getResources().getColor(R.color.red));
                mIvIncome.setVisibility(View.VISIBLE);
                mTvReturn.setTextColor(getResources().getColor(R.color.textColor));
                mTvTk.setTextColor(getResources().getColor(R.color.textColorTwo));
                mIvReturn.setVisibility(View.GONE);
                type = 2;
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            // The refund block sets both summary icons to the unselected image.
            case R.id.srl_return_total:
                skhz_icon.setBackgroundResource(R.mipmap.btn_whxq_false);
                srhz_icon.setBackgroundResource(R.mipmap.btn_whxq_false);
                mTvTotalSk.setTextColor(getResources().getColor(R.color.textColor));
                mTvSk.setTextColor(getResources().getColor(R.color.textColorTwo));
                mIvSk.setVisibility(View.GONE);
                mTvIncome.setTextColor(getResources().getColor(R.color.textColor));
                mTvSr.setTextColor(getResources().getColor(R.color.textColorTwo));
                mIvIncome.setVisibility(View.GONE);
                mTvReturn.setTextColor(getResources().getColor(R.color.red));
                mTvTk.setTextColor(getResources().getColor(R.color.red));
                mIvReturn.setVisibility(View.VISIBLE);
                type = 3;
                RefreshUtil.autoRefresh(mSmartLayout);
                break;
            case R.id.tv_select_type:
                popBusinessType();
                break;
            // The title follows the same rule as onTimeSelect. Once a start date exists, the next
            // pick replaces only the end date and keeps the start.
            case R.id.tv_select_date:
                if (TextUtils.isEmpty(startTime)) {
                    initDate("选择开始日期");
                } else {
                    initDate("选择结束日期");
                }
                break;
            // Clears all date state, including the time_str sent with requests, so the refresh
            // that follows loads without a date filter.
            case R.id.iv_delete_date:
                startTime = "";
                endTime = "";
                time_str = "";
                mTvSelectDate.setText("选择日期");
                iv_delete_date.setVisibility(View.GONE);
                mSmartLayout.autoRefresh();
                break;
            // Both info blocks open the same description dialog, each with its own title and the
            // text held in ConstantInfo.
            case R.id.ll_skhz:
                popStatisticsType("收款汇总说明", ConstantInfo.skDesc);
                break;
            case R.id.ll_srhz:
                popStatisticsType("收入汇总说明", ConstantInfo.srDesc);
                break;
            default:
                break;
        }
    }

    /**
     * Binds one money statistics record per row. Numeric fields become text by appending an empty
     * string.
     */
    private class FinanceStatisticsAdapter extends
            BaseQuickAdapter<MoneyStatisticsEntity.ListBean.DataBean, BaseViewHolder> {

        public FinanceStatisticsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MoneyStatisticsEntity.ListBean.DataBean item) {
            TextView mTvCouponType = helper.getView(R.id.tv_coupon_type);
            TextView mStvUpJia = helper.getView(R.id.stv_up_jia);
            ShapeTextView mStvDownJia = helper.getView(R.id.stv_down_jia);
            TextView mTvHxOrderNumber = helper.getView(R.id.tv_hx_order_number);
            ShapeTextView mStvCopy = helper.getView(R.id.stv_copy);
            TextView mTvStatisticsNum = helper.getView(R.id.tv_statistics_num);
            TextView mTvStatisticsRealMoney = helper.getView(R.id.tv_statistics_real_money);
            TextView mTvStatisticsReturnMoney = helper.getView(R.id.tv_statistics_return_money);

            mTvCouponType.setText(item.getGoods_name());
            mStvUpJia.setText(item.getOrder_type());
            mTvHxOrderNumber.setText(item.getOrder_no());
            mTvStatisticsNum.setText(item.getGoods_num() + "");
            mTvStatisticsRealMoney.setText(item.getTotal() + "");
            mTvStatisticsReturnMoney.setText(item.getRefund() + "");

            // A new listener is set on every bind, so a recycled row always passes
            // KeyboardUtils.copyText the order number of the item it currently shows.
            mStvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.copyText(item.getOrder_no(), FinanceStatisticsActivity.this);
                }
            });
        }
    }

    /**
     * page still holds the requested page number here, which decides whether the refresh or the
     * load-more animation is ended.
     */
    @Override
    public void getMoneyStatisticsDataSuccess(MoneyStatisticsEntity moneyStatisticsEntity) {
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Integer division: a getTo() of 25 gives 25 / 10 + 1 = 3 pages, and 0 gives 1.
        totalPage = moneyStatisticsEntity.getList().getTo() / 10 + 1;
        // Appends this page, then hands the adapter the whole accumulated list.
        mListBeanList.addAll(moneyStatisticsEntity.getList().getData());
        mFinanceStatisticsAdapter.setList(mListBeanList);
        // The three totals come from getCount() and are replaced on every response, including
        // load-more pages.
        mTvTotalSk.setText(moneyStatisticsEntity.getCount().getIncome_amount());
        mTvIncome.setText(moneyStatisticsEntity.getCount().getIn_amount());
        mTvReturn.setText(moneyStatisticsEntity.getCount().getRefund());
    }

    /**
     * Only money statistics are requested on this screen, so these other StatisticsView callbacks
     * and the progress hooks have empty bodies.
     */
    @Override
    public void getCouponStatisticsDataSuccess(CouponStatisticsEntity couponStatisticsEntity) {

    }

    @Override
    public void getCombinationStatisticDataSuccess(ComboStatisticsEntity comboStatisticsEntity) {

    }

    @Override
    public void getConsumeCardStatisticsDataSuccess(ConsumeCardStatisticsEntity consumeCardStatisticsEntity) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusinessEntity) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * content becomes the dialog title and desc its body. Both are filled in onShow, where the
     * layer's views can be looked up, and the close icon dismisses the layer. Each tap builds a
     * new dialog.
     */
    private void popStatisticsType(String content, String desc) {
        mAnyLayerPopStatistics = AnyLayer.dialog(FinanceStatisticsActivity.this)
                .contentView(R.layout.pop_statistics_prompt)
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
                        TextView tv_title = layer.getView(R.id.tv_title);
                        TextView tv_content = layer.getView(R.id.tv_content);
                        ImageView mIvClose = layer.getView(R.id.iv_close);
                        tv_title.setText(content);
                        tv_content.setText(desc);
                        mIvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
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
     * Builds a new bottom dialog on each tap, with a fresh BusinessTypeAdapter over five fixed
     * labels laid out in a three-column grid.
     */
    private void popBusinessType() {
        mAnyLayerPopBusinessType = AnyLayer.dialog(FinanceStatisticsActivity.this)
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
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onShow(final Layer layer) {
                        TextView tv_title = layer.getView(R.id.tv_title);
                        RecyclerView mRvCarNumber = layer.getView(R.id.rv_car_number);
                        ImageView mIvClose = layer.getView(R.id.iv_close);
                        ShapeTextView mTvConfirm = layer.getView(R.id.tv_confirm);
                        tv_title.setText("选择交易类型");
                        mRvCarNumber.setLayoutManager(new GridLayoutManager(FinanceStatisticsActivity.this, 3));
                        BusinessTypeAdapter businessTypeAdapter = new BusinessTypeAdapter(R.layout.item_arrange_car_num);
                        mRvCarNumber.setAdapter(businessTypeAdapter);
                        List<String> mData = new ArrayList<>();
                        mData.add("全部");
                        mData.add("次数卡");
                        mData.add("期限卡");
                        mData.add("储值卡");
                        mData.add("套餐");
                        businessTypeAdapter.setNewInstance(mData);

                        mIvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });

                        // Confirm requires a selection. With selectCurrentPosition still -1 it
                        // only shows a toast and leaves the dialog open. Otherwise it shows the
                        // label, stores the index as goods_type, triggers a refresh and dismisses
                        // the dialog.
                        mTvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectCurrentPosition > -1) {
                                    mTvSelectType.setText(mData.get(selectCurrentPosition));
                                    goods_type = String.valueOf(selectCurrentPosition);
                                    mSmartLayout.autoRefresh();
                                    layer.dismiss();
                                } else {
                                    ToastUtil.showToast("请先选择交易类型！");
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
     * Highlights the row whose adapter position equals selectCurrentPosition by showing the check
     * image and switching the background color. Every other row gets the unselected color.
     */
    public class BusinessTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BusinessTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView mTvNumberCar = helper.getView(R.id.tv_number_car);
            ImageView mIvSelectBack = helper.getView(R.id.iv_select_back);
            ShapeRelativeLayout mSllChangeBack = helper.getView(R.id.sll_change_back);
            mTvNumberCar.setText(item);

            // selectCurrentPosition is shared with the dialog's confirm button. Confirming
            // writes goods_type as the selected row's index, so "全部" becomes "0" and
            // "套餐" becomes "4".
            if (selectCurrentPosition == helper.getAdapterPosition()) {
                mIvSelectBack.setVisibility(View.VISIBLE);
                mSllChangeBack.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_select_color))
                        .into(mSllChangeBack);
            } else {
                mIvSelectBack.setVisibility(View.GONE);
                mSllChangeBack.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_no_select_color))
                        .into(mSllChangeBack);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap records the adapter position and rebinds every row. The rebind is what
                    // moves the highlight.
                    selectCurrentPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Shows a date-only picker. The range runs from 1 February 1900 to 28 March 2060, because
     * Calendar months are zero-based in set(year, month, day), so 1 means February and 2 means
     * March.
     */
    private void initDate(String title) {
        @SuppressLint("SimpleDateFormat") final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2060, 2, 28);

        // Formatting today and parsing it back drops the time of day, so the picker starts at
        // today at midnight. If parsing fails, selectedDate keeps the current time.
        try {
            String date_today = formatter.format(new Date(System.currentTimeMillis()));
            selectedDate.setTime(formatter.parse(date_today));
        } catch (Exception e) {

        }

        pvTime = new TimePickerBuilder(FinanceStatisticsActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateText = formatter.format(date);
                if (TextUtils.isEmpty(startTime)) {
                    startTime = dateText;
                    initDate("选择结束日期");
                } else {
                    endTime = dateText;
                    time_str = startTime + "~" + endTime;
                    mSmartLayout.autoRefresh();
                }
                if (TextUtils.isEmpty(endTime)) {
                    mTvSelectDate.setText(startTime);
                } else {
                    mTvSelectDate.setText(startTime + "~" + endTime);
                }
                iv_delete_date.setVisibility(View.VISIBLE);
            }
        })
                .setDate(selectedDate)
                .setTitleText(title)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

}
