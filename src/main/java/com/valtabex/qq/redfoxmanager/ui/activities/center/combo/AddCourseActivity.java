/*
 * Lists courses under one of three tabs, lets the user tick courses from any tab, and returns all
 * ticked courses to the calling screen. init sets up the list and presenter and requests tab 1.
 * Each tab click restyles the three tab headers, records mType and requests that tab's list.
 * Replies land in getFirstCourseDataSuccess, which replaces the shown list and flags again the
 * courses already in mSelectCourseData, so ticks survive switching tabs. Row clicks keep each
 * course's select flag and mSelectCourseData in step, and confirm returns mSelectCourseData as a
 * Serializable extra.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.combo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.CourseArrangeDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseSignDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.FirstCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ScanSignEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.CourseManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.CourseManagerView;
import com.valtabex.qq.redfoxmanager.ui.activities.course.CourseDetailActivity;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加课程
 */
public class AddCourseActivity extends BaseActivity implements CourseManagerView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cs_card)
    TextView mTvCsCard;
    @BindView(R.id.stv_cs_card)
    ShapeTextView mStvCsCard;
    @BindView(R.id.tv_overdue_card)
    TextView mTvOverdueCard;
    @BindView(R.id.stv_overdue_card)
    ShapeTextView mStvOverdueCard;
    @BindView(R.id.tv_cz_card)
    TextView mTvCzCard;
    @BindView(R.id.stv_cz_card)
    ShapeTextView mStvCzCard;
    @BindView(R.id.rv_course_list)
    RecyclerView mRvCourseList;
    private CourseAdapter mCourseAdapter;
    private CourseManagerPresenter mCourseManagerPresenter;
    /**
     * The tab being shown, 1 to 3; it is sent to the presenter as a string.
     */
    private int mType = 1;
    /**
     * Ticked courses from all tabs. A tab switch never clears it, so it can hold objects from
     * lists no longer shown.
     */
    private List<FirstCourseListEntity> mSelectCourseData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_course;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("添加课程");
        mSelectCourseData = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCourseList.setLayoutManager(mLayoutManager);
        mCourseAdapter = new CourseAdapter(R.layout.item_course_card);
        mRvCourseList.setAdapter(mCourseAdapter);
        mCourseManagerPresenter = new CourseManagerPresenter(this);
        mCourseManagerPresenter.onCreate();
        mCourseManagerPresenter.attachView(this);
        // There is no paging: one request fetches a whole tab's list.
        mCourseManagerPresenter.getFirstCourseListData(String.valueOf(mType));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the onCreate call in init.
        mCourseManagerPresenter.onStop();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_back, R.id.rl_cs_card, R.id.rl_overdue_card, R.id.rl_cz_card, R.id.stv_confirm_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_cs_card:
                // Each tab case gives the chosen tab's label textColor, bold text and a visible
                // indicator, and gives the other two textColorTwo, plain text and hidden
                // indicators. A new tab would need changes in every case.
                mType = 1;
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvCsCard.getPaint().setFakeBoldText(true);
                mStvCsCard.setVisibility(View.VISIBLE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvOverdueCard.getPaint().setFakeBoldText(false);
                mStvOverdueCard.setVisibility(View.GONE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCzCard.getPaint().setFakeBoldText(false);
                mStvCzCard.setVisibility(View.GONE);
                // Clicking the current tab again requests its list again, which also reapplies
                // ticks from mSelectCourseData.
                mCourseManagerPresenter.getFirstCourseListData(String.valueOf(mType));
                break;
            case R.id.rl_overdue_card:
                mType = 2;
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCsCard.getPaint().setFakeBoldText(false);
                mStvCsCard.setVisibility(View.GONE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvOverdueCard.getPaint().setFakeBoldText(true);
                mStvOverdueCard.setVisibility(View.VISIBLE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCzCard.getPaint().setFakeBoldText(false);
                mStvCzCard.setVisibility(View.GONE);
                mCourseManagerPresenter.getFirstCourseListData(String.valueOf(mType));
                break;
            case R.id.rl_cz_card:
                mType = 3;
                mTvCsCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvCsCard.getPaint().setFakeBoldText(false);
                mStvCsCard.setVisibility(View.GONE);
                mTvOverdueCard.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvOverdueCard.getPaint().setFakeBoldText(false);
                mStvOverdueCard.setVisibility(View.GONE);
                mTvCzCard.setTextColor(getResources().getColor(R.color.textColor));
                mTvCzCard.getPaint().setFakeBoldText(true);
                mStvCzCard.setVisibility(View.VISIBLE);
                mCourseManagerPresenter.getFirstCourseListData(String.valueOf(mType));
                break;
            case R.id.stv_confirm_add:
                // Ticks from every tab are returned, not only from the shown one; with none
                // ticked, only a notice is shown.
                if (mSelectCourseData.size() == 0) {
                    ToastUtil.showToast("请先选择课程！");
                } else {
                    Intent intent = new Intent();
                    // Sent under "selectCourse" with result code 123 for the caller to match; the
                    // cast holds because mSelectCourseData is created as an ArrayList.
                    intent.putExtra("selectCourse", (Serializable) mSelectCourseData);
                    setResult(123, intent);
                    finish();
                }
                break;
        }
    }

    //课程列表
    private class CourseAdapter extends BaseQuickAdapter<FirstCourseListEntity, BaseViewHolder> {

        public CourseAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FirstCourseListEntity course) {
            ImageView iv_select_card = helper.getView(R.id.iv_select_card);
            TextView tv_course_name = helper.getView(R.id.tv_course_name);
            ShapeTextView course_type = helper.getView(R.id.course_type);
            TextView tv_chapter_num = helper.getView(R.id.tv_chapter_num);
            TextView tv_can_use_range = helper.getView(R.id.tv_can_use_range);
            TextView tv_valid_time = helper.getView(R.id.tv_valid_time);
            ShapeTextView stv_look_detail = helper.getView(R.id.stv_look_detail);
            // The tick image follows the course's select flag, which getFirstCourseDataSuccess
            // sets for already chosen courses before the list is shown.
            if (course.isSelect()) {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_s);
            } else {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_n);
            }
            tv_course_name.setText(course.getName());
            course_type.setText(course.getType_text());
            // The concatenation turns the count into text; an int passed straight to setText would
            // be taken as a string resource id.
            tv_chapter_num.setText(course.getClass_num() + "");
            tv_can_use_range.setText(course.getLevel_limit());
            tv_valid_time.setText("购买后" + course.getValid_day() + "天内有效");
            // The detail button has its own click listener, so tapping it opens the course details
            // for this id without toggling the row.
            stv_look_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AddCourseActivity.this, CourseDetailActivity.class)
                            .putExtra("courseId", course.getId()));
                }
            });
            // Removal matches by id because the row's object can differ from the one stored when
            // it was ticked. For example, tick course 7 on tab 1, go to tab 2 and back, and
            // unticking the reloaded course 7 still removes the old entry.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (course.isSelect()) {
                        for (int i = 0; i < mSelectCourseData.size(); i++) {
                            if (course.getId() == mSelectCourseData.get(i).getId()) {
                                mSelectCourseData.remove(i);
                                break;
                            }
                        }
                        course.setSelect(false);
                    } else {
                        course.setSelect(true);
                        mSelectCourseData.add(course);
                    }
                    // Redraws every row so the tick image matches the new flag.
                    notifyDataSetChanged();
                }
            });
        }
    }

    //返回首页课程列表
    @Override
    public void getFirstCourseDataSuccess(List<FirstCourseListEntity> firstCourseListEntity) {
        // Replaces the adapter's data with this tab's list rather than appending.
        // Courses already ticked are shown ticked again.
        if (firstCourseListEntity != null) {
            // For n courses and m ticks this checks up to n × m pairs; the inner break stops at
            // the first id match.
            for (FirstCourseListEntity course : firstCourseListEntity) {
                for (FirstCourseListEntity selected : mSelectCourseData) {
                    if (course.getId() == selected.getId()) {
                        course.setSelect(true);
                        break;
                    }
                }
            }
        }
        // A null reply skips the flagging and is still passed to the adapter.
        mCourseAdapter.setNewInstance(firstCourseListEntity);

    }

    /**
     * Left empty: no loading indicator is shown while a tab loads.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * The remaining CourseManagerView callbacks are empty; this screen only calls
     * getFirstCourseListData.
     */
    @Override
    public void getCourseDetailDataSuccess(CourseDetailEntity courseDetailEntity) {

    }

    @Override
    public void getCourseSignInfoDataSuccess(CourseSignDetailEntity courseDetailEntity) {

    }

    @Override
    public void getCourseArrangeDetailDataSuccess(CourseArrangeDetailEntity courseArrangeDetailEntity) {

    }

    @Override
    public void getJoinerInfoSuccess(ScanSignEntity orderScanEntity) {

    }
}
