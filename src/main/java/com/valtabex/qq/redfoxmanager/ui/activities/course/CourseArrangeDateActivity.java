/*
 * Shows one class's month calendar of scheduled sessions and sends a tapped day to a detail
 * screen. init reads the class id from the intent, attaches a CourseManagerPresenter and requests
 * the plan for the calendar's current month. Each later month change requests that month again.
 * The presenter answers through getCourseArrangeDetailDataSuccess, which fills the header, refills
 * the shared ConstantInfo.mPlanDataList and asks the calendar to redraw using the last arrow
 * direction. The other CourseManagerView callbacks and both progress hooks are left empty here.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.model.CourseArrangeDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseSignDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.FirstCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ScanSignEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.CourseManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.CourseManagerView;
import com.valtabex.qq.redfoxmanager.ui.widgets.CustomCalendarView;

import java.util.List;

public class CourseArrangeDateActivity extends BaseActivity implements CourseManagerView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_course_time)
    TextView mTvCourseTime;
    @BindView(R.id.tv_teacher)
    TextView mTvTeacher;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.calendarView)
    CustomCalendarView mCalendarView;
    /**
     * Class id from the "classId" extra, 0 when absent; it is sent with every plan request and
     * passed on to both detail screens.
     */
    private int classId;
    private CourseManagerPresenter mCourseManagerPresenter;
    /**
     * Set only by the previous/next arrow clicks and passed to updateCurrentData on each
     * successful load, so it holds the last arrow pressed; it stays 0 until an arrow is pressed.
     */
    private int type; // 1-上月 2-下月

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_arrange_date;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        classId = getIntent().getIntExtra("classId", 0);
        mCourseManagerPresenter = new CourseManagerPresenter(this);
        mCourseManagerPresenter.onCreate();
        mCourseManagerPresenter.attachView(this);
        mTvTitle.setText("课程排期");
        String date = mCalendarView.getMonth();
        mTvDate.setText(date);
        // The request uses the same month string the label shows, so the label and the loaded plan
        // refer to the same month.
        mCourseManagerPresenter.getCourseArrangeDetailData(classId, date);
        // Empties the shared static plan list, which would otherwise keep entries from an earlier
        // load until this request's success handler refills it.
        ConstantInfo.mPlanDataList.clear();
        // 月份切换日期变化
        mCalendarView.setOnMonthChangerListener(new CustomCalendarView.OnMonthChangerListener() {
            @Override
            public void onMonthChanger(String last, String current) {
                mTvDate.setText(current);
                // On every month change the label and the plan request both switch to the new
                // month string.
                mCourseManagerPresenter.getCourseArrangeDetailData(classId, current);
            }
        });
        // 点击具体日期
        mCalendarView.setOnClickDataEnterListener(new CustomCalendarView.ClickDataEnter() {
            @Override
            public void onClickDataEnter(String type, String date) {
                // A day whose state is "已结束" or "待考评" opens CourseWaitOrDoneDetailActivity; any
                // other state opens CourseSignDetailActivity. Both get the same three extras:
                // date, classId and the state string.
                if ("已结束".equals(type) || "待考评".equals(type)) { // 加载待完成或已完成信息
                    startActivity(new Intent(CourseArrangeDateActivity.this, CourseWaitOrDoneDetailActivity.class)
                            .putExtra("date", date)
                            .putExtra("classId", classId)
                            .putExtra("state", type));
                } else {
                    startActivity(new Intent(CourseArrangeDateActivity.this, CourseSignDetailActivity.class)
                            .putExtra("date", date)
                            .putExtra("classId", classId)
                            .putExtra("state", type));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter that init created and attached, after the base class teardown.
        mCourseManagerPresenter.onStop();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @OnClick({R.id.iv_back, R.id.iv_last_month, R.id.iv_next_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_last_month:
                // Records direction 1 before stepping the calendar back one month.
                type = 1;
                mCalendarView.goLastMonth();
                break;
            case R.id.iv_next_month:
                // Records direction 2 before stepping the calendar forward one month.
                type = 2;
                mCalendarView.goNextMonth();
                break;
        }
    }

    @Override
    public void getCourseArrangeDetailDataSuccess(CourseArrangeDetailEntity entity) {
        mTvCourseName.setText(entity.getClass_name());
        mTvCourseTime.setText(entity.getDuration() + "分钟/课时");
        mTvTeacher.setText("主讲老师：" + entity.getTeacher().getName());
        // Clearing before addAll replaces the list instead of appending, so reloading the same
        // month does not duplicate plan entries.
        ConstantInfo.mPlanDataList.clear();
        ConstantInfo.mPlanDataList.addAll(entity.getPlan());
        // Redraws only after the shared list is refilled, passing the stored arrow direction.
        mCalendarView.updateCurrentData(type);
    }

    @Override
    public void getCourseDetailDataSuccess(CourseDetailEntity entity) {

    }

    @Override
    public void getCourseSignInfoDataSuccess(CourseSignDetailEntity entity) {

    }

    @Override
    public void getFirstCourseDataSuccess(List<FirstCourseListEntity> data) {

    }

    @Override
    public void getJoinerInfoSuccess(ScanSignEntity entity) {

    }
}
