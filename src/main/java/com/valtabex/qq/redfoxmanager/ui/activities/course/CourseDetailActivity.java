/*
 * Displays one course's details and its list of sessions, with links onward to each session's
 * schedule. init reads "type" and "courseId" from the intent, attaches a CourseManagerPresenter
 * and requests the course. The presenter shows and hides a progress dialog and returns the result
 * through getCourseDetailDataSuccess. That callback fills the text fields, keeps the rich-text
 * description and gives the session list to CourseArrangeAdapter. Tapping the description opens
 * CommonRichTextActivity with that stored text, and tapping a session row opens
 * CourseArrangeDateActivity for that session's id.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.CourseArrangeDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseSignDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.FirstCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ScanSignEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.CourseManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.CourseManagerView;
import com.valtabex.qq.redfoxmanager.utils.CommonRichTextActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CourseDetailActivity extends BaseActivity implements CourseManagerView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_course_desc)
    TextView mTvCourseDesc;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_course_type)
    TextView mTvCourseType;
    @BindView(R.id.tv_valid_date)
    TextView mTvValidDate;
    @BindView(R.id.tv_sign_level)
    TextView mTvSignLevel;
    @BindView(R.id.rv_basic_info)
    RecyclerView mRvBasicInfo;
    @BindView(R.id.tv_market_price)
    TextView mTvMarketPrice;
    @BindView(R.id.tv_vip_price)
    TextView mTvVipPrice;
    @BindView(R.id.ll_combo_look)
    LinearLayout mLlComboLook;
    private int courseId;
    /**
     * Only the value 1 reveals the combo section; any other value, including the default 0, leaves
     * the layout's visibility unchanged.
     */
    private int type = 0; // 为1时显示套餐入口
    private CourseManagerPresenter mCourseManagerPresenter;
    private CourseArrangeAdapter mCourseArrangeAdapter;
    /**
     * Null until the detail loads, so tapping the description before then sends a null "rich"
     * extra.
     */
    private String richText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mLlComboLook.setVisibility(View.VISIBLE);
        }
        mTvTitle.setText("课程详情");
        courseId = getIntent().getIntExtra("courseId", 0);
        mCourseManagerPresenter = new CourseManagerPresenter(this);
        mCourseManagerPresenter.onCreate();
        mCourseManagerPresenter.attachView(this);
        // Vertical list in normal order for the session rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvBasicInfo.setLayoutManager(linearLayoutManager);
        mCourseArrangeAdapter = new CourseArrangeAdapter(R.layout.item_chapter_arrange);
        mRvBasicInfo.setAdapter(mCourseArrangeAdapter);
        // Requested only after the adapter is attached, so the success callback can give it data
        // directly.
        mCourseManagerPresenter.getCourseDetailData(courseId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCourseManagerPresenter.onStop();
    }

    @Override
    public void showProgress() {
        // mCustomDialogOne comes from BaseActivity; this screen shows it as a dialog, while the
        // schedule screen leaves these hooks empty.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @OnClick({R.id.iv_back, R.id.tv_course_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_course_desc:
                // Sends the description kept from the last detail load, together with a fixed type
                // and title.
                startActivity(new Intent(CourseDetailActivity.this, CommonRichTextActivity.class)
                        .putExtra("type", 3).putExtra("title", "课程说明")
                        .putExtra("rich", richText));
                break;
        }
    }

    @Override
    public void getCourseArrangeDetailDataSuccess(CourseArrangeDetailEntity entity) {

    }

    @Override
    public void getCourseDetailDataSuccess(CourseDetailEntity entity) {
        richText = entity.getContent();
        mTvCourseName.setText(entity.getName());
        mTvCourseType.setText(entity.getType_text());
        // Wraps the valid-day count in a fixed sentence; for example, 30 becomes "购买之日起30天".
        mTvValidDate.setText("购买之日起" + entity.getValid_day() + "天");
        mTvSignLevel.setText(entity.getUser_level_text());
        // setNewInstance replaces the adapter's whole list with the section array instead of
        // appending to it.
        mCourseArrangeAdapter.setNewInstance(entity.getSection_arr());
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

    /**
     * 课次安排adapter
     */
    private class CourseArrangeAdapter extends BaseQuickAdapter<CourseDetailEntity.SectionArrBean, BaseViewHolder> {

        /**
         * The caller supplies the row layout; init passes item_chapter_arrange.
         */
        public CourseArrangeAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Binds one session row: an index built from the adapter position, the session name,
         * duration and teacher, plus a click that opens that session's schedule.
         */
        @Override
        protected void convert(BaseViewHolder holder, CourseDetailEntity.SectionArrBean entity) {
            TextView mTvIndex = holder.getView(R.id.tv_index);
            TextView mTvChapterName = holder.getView(R.id.tv_chapter_name);
            TextView mTvCourseTime = holder.getView(R.id.tv_course_time);
            TextView mTvTeacher = holder.getView(R.id.tv_teacher);
            // Positions below 9 get a leading zero: position 0 shows "01", 8 shows "09" and 9
            // shows "10"; from position 99 on the index has three digits.
            if (holder.getAdapterPosition() < 9) {
                mTvIndex.setText("0" + (holder.getAdapterPosition() + 1));
            } else {
                mTvIndex.setText((holder.getAdapterPosition() + 1) + "");
            }
            mTvChapterName.setText(entity.getClass_name());
            mTvCourseTime.setText(entity.getDuration() + "分钟/课时");
            mTvTeacher.setText("主讲老师：" + entity.getTeacher().getName());
            // A new listener is set each time a row is bound, so a recycled row always opens the
            // session it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The session id becomes the "classId" extra that CourseArrangeDateActivity
                    // reads in init.
                    startActivity(new Intent(CourseDetailActivity.this, CourseArrangeDateActivity.class)
                            .putExtra("classId", entity.getId()));
                }
            });
        }
    }
}
