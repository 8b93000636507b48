/*
 * Shows a paged list of use records for one car, whose id arrives as the "carId" intent extra,
 * with an optional start/end date filter. init sets up the presenter and the list. getData then
 * installs pull-to-refresh and load-more listeners that ask CarManagerPresenter for a page.
 * Results come back through getCarUseRecordSuccess, which appends them to mCarUseData and hands
 * the whole list to UseRecordAdapter. The listeners, the date picker and that callback share the
 * page state (page, totalPage) and the filter (dateArray). A date filter takes effect only after a
 * start date and then an end date are picked, which starts a fresh refresh.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.car;

import android.os.Bundle;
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
import com.valtabex.qq.redfoxmanager.service.model.CarManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarUseRecordEntity;
import com.valtabex.qq.redfoxmanager.service.model.DateSelectEntity;
import com.valtabex.qq.redfoxmanager.service.model.ManagerEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.CarManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.CarManagerView;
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
 * 车辆使用记录
 */
public class CarUseRecordActivity extends BaseActivity implements CarManagerView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_use_record)
    RecyclerView mRvUseRecord;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.tv_select_start_date)
    TextView tv_select_start_date;
    @BindView(R.id.tv_select_end_date)
    TextView tv_select_end_date;

    private UseRecordAdapter mUseRecordAdapter;
    private List<CarUseRecordEntity.DataBean> mCarUseData;
    /**
     * Tells the picker callback which date is being chosen; onViewClicked sets it just before
     * initDate shows the picker.
     */
    private int type = 1;//1.开始时间；2.结束时间
    private int carId;
    private TimePickerView pvTime;
    private DateSelectEntity mDateSelectEntity;
    /**
     * Date filter sent with each request: empty until an end date is picked, then two yyyy-MM-dd
     * strings, start then end.
     */
    private List<String> dateArray;

    private CarManagerPresenter mCarManagerPresenter;
    /**
     * page is the page last requested; totalPage is recomputed on every successful response and
     * bounds load-more.
     */
    private int page = 1;//页码
    private int totalPage = 0;//总页数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_use_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("使用记录");
        mCarUseData = new ArrayList<>();
        dateArray = new ArrayList<>();
        // Falls back to 0 when the extra is absent, and that value is passed to the presenter
        // unchanged.
        carId = getIntent().getIntExtra("carId", 0);

        mCarManagerPresenter = new CarManagerPresenter(this);
        mCarManagerPresenter.onCreate();
        // The presenter is created and attached before getData runs, so the first refresh already
        // has a view to report to.
        mCarManagerPresenter.attachView(this);

        mDateSelectEntity = new DateSelectEntity();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvUseRecord.setLayoutManager(linearLayoutManager);
        mUseRecordAdapter = new UseRecordAdapter(R.layout.item_car_use_record);
        mRvUseRecord.setAdapter(mUseRecordAdapter);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCarManagerPresenter.onStop();
    }

    /**
     * 获取车辆使用数据
     */
    private void getData() {
        // 刷新数据事件
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and drops the rows gathered so far, so the next
                // response replaces the list instead of extending it.
                page = 1;
                mCarUseData.clear();
                mCarManagerPresenter.getCarUseRecord(dateArray,carId, page);
            }
        });
        //加载更多
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the check. With totalPage 3, a load-more on page 3 makes
                // page 4, finds it past the end and only closes the footer; a later refresh resets
                // it to 1.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多车辆了！");
                } else {
                    mCarManagerPresenter.getCarUseRecord(dateArray,carId, page);
                }
            }
        });
    }

    /**
     * 筛选日期
     */
    private void initDate(String str) {//时间选择器
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//日期格式
        //设置日期选择器中显示的时间
        Calendar startDate = Calendar.getInstance();//从现在开始

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1900, 1, 1);//起始时间

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2060, 2, 28);//截止时间

        try {
            // Formatting and reparsing the current time keeps only the day, so the picker opens on
            // today at midnight. If parsing throws, the exception is swallowed and startDate keeps
            // the current time.
            startDate.setTime(formatter.parse(formatter.format(new Date(System.currentTimeMillis()))));
        } catch (Exception ignored) {
        }

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String format = formatter.format(date);

                // Picking a start date only records it; nothing is requested until an end date is
                // chosen.
                if (type == 1) {
                    tv_select_start_date.setText("开始：" + format);
                    mDateSelectEntity.setStartDate(format);
                } else {
                    // Clearing first keeps the list at exactly two entries, however often the end
                    // date is picked again.
                    dateArray.clear();
                    tv_select_end_date.setText("结束：" + format);
                    mDateSelectEntity.setEndDate(format);
                    dateArray.add(mDateSelectEntity.getStartDate());
                    dateArray.add(mDateSelectEntity.getEndDate());

                    // Fires the refresh listener, which resets to page 1 and requests with the new
                    // dateArray.
                    mSmartLayout.autoRefresh();
                }

                date.getTime();
            }
        })
                .setDate(startDate)
                .setTitleText(str)
                .setRangDate(startCalendar, endCalendar)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * The view callbacks here are left empty; on this screen only getCarUseRecordSuccess acts on
     * presenter results.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    @Override
    public void getCarManagerListSuccess(CarManagerListEntity data) {

    }

    @Override
    public void saveCarSuccess() {

    }

    @Override
    public void updateCarStateSuccess() {

    }

    @Override
    public void getCarManagerPeopleSuccess(List<ManagerEntity> datas) {

    }

    @Override
    public void getCarUseRecordSuccess(CarUseRecordEntity datas) {
        // page shows which gesture produced this response, so the matching refresh header or
        // load-more footer is closed.
        if (page == 1) {//刷新
            mSmartLayout.finishRefresh();
        } else {//加载更多
            mSmartLayout.finishLoadMore();
        }
        // Integer division plus one: a getTo() of 25 gives 25 / 10 + 1 = 3 pages, and 30 gives 4.
        totalPage = datas.getTo() / 10 + 1;//总页数
        mCarUseData.addAll(datas.getData());

        // The whole accumulated list is handed over on every response, not just the newly loaded
        // page.
        mUseRecordAdapter.setList(mCarUseData);
    }

    @OnClick({R.id.iv_back, R.id.tv_select_end_date, R.id.tv_select_start_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_start_date://开始日期
                type = 1;
                initDate("请选择开始日期");
                break;
            case R.id.tv_select_end_date://结束日期
                type = 2;
                // The end picker opens only once a start date exists, so dateArray never receives
                // a null start from this path.
                if (mDateSelectEntity.getStartDate() != null) {//已经选过开始日期
                    initDate("请选择结束日期");
                } else {
                    ToastUtil.showToast("请先选择开始日期");
                }
                break;
        }
    }

    @Override
    public void getCarEditionDataSuccess(List<String> datas) {

    }


    /**
     * Fills one row of the item_car_use_record layout per use record.
     */
    private class UseRecordAdapter extends BaseQuickAdapter<CarUseRecordEntity.DataBean, BaseViewHolder> {
        public UseRecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, CarUseRecordEntity.DataBean datas) {
            ImageView iv_vip_head = holder.getView(R.id.iv_vip_head);
            TextView tv_vip_name = holder.getView(R.id.tv_vip_name);
            TextView tv_use_time = holder.getView(R.id.tv_use_time);
            TextView tv_family_name = holder.getView(R.id.tv_family_name);
            TextView tv_phone = holder.getView(R.id.tv_phone);

            loadImage(datas.getBaby().getHeader(), iv_vip_head);
            // The row title joins the child's name, sex and age with spaces and ends with the age
            // unit.
            tv_vip_name.setText(datas.getBaby().getName()+" "+datas.getBaby().getSex()+" "+datas.getBaby().getAge()+"岁");

            tv_use_time.setText(datas.getCreated_at());
            tv_family_name.setText("家长："+datas.getUser_name());
            tv_phone.setText(datas.getMobile());
        }
    }
}
