/*
 * Shows the list of first-level courses, with each row holding its own nested list of chapters.
 * initView creates and attaches the presenter, sets up the outer list and requests the data once.
 * getFirstCourseDataSuccess puts the result into the outer adapter. Tapping a course opens its
 * detail screen by course id, and tapping a chapter opens its date-arrangement screen by class id.
 * The presenter is stopped in onDestroyView.
 */
package com.valtabex.qq.redfoxmanager.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseFragment;
import com.valtabex.qq.redfoxmanager.service.model.CourseArrangeDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseSignDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.FirstCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ScanSignEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.CourseManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.CourseManagerView;
import com.valtabex.qq.redfoxmanager.ui.activities.course.CourseArrangeDateActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.course.CourseDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CourseManagerFragment extends BaseFragment implements CourseManagerView {
    @BindView(R.id.rv_course_manager)
    RecyclerView mRvCourseManager;
    private CourseManagerAdapter mCourseManagerAdapter;
    private CourseManagerPresenter mCourseManagerPresenter;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The presenter is attached before the request at the end of initView, so the result can
        // be delivered to this view.
        mCourseManagerPresenter = new CourseManagerPresenter(getActivity());
        mCourseManagerPresenter.onCreate();
        mCourseManagerPresenter.attachView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvCourseManager.setLayoutManager(layoutManager);
        mCourseManagerAdapter = new CourseManagerAdapter(R.layout.item_course_manager);
        mRvCourseManager.setAdapter(mCourseManagerAdapter);
        // A single load with no paging or pull-to-refresh. The list changes only when
        // getFirstCourseDataSuccess delivers a result.
        mCourseManagerPresenter.getFirstCourseListData("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCourseManagerPresenter.onStop();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_course_manager;
    }

    /**
     * Left empty. This screen only needs the first-level list and the progress callbacks of
     * CourseManagerView.
     */
    @Override
    public void getCourseDetailDataSuccess(CourseDetailEntity result) {

    }

    @Override
    public void getJoinerInfoSuccess(ScanSignEntity result) {

    }

    @Override
    public void getCourseSignInfoDataSuccess(CourseSignDetailEntity result) {

    }

    @Override
    public void getCourseArrangeDetailDataSuccess(CourseArrangeDetailEntity result) {

    }


    /**
     * setNewInstance replaces the adapter's data with the result; it does not append.
     */
    @Override
    public void getFirstCourseDataSuccess(List<FirstCourseListEntity> result) {
        //一级课程列表数据
        mCourseManagerAdapter.setNewInstance(result);
    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * 课程管理适配器
     */
    public class CourseManagerAdapter extends BaseQuickAdapter<FirstCourseListEntity, BaseViewHolder> {
        /**
         * Outer adapter, with one row per first-level course.
         */
        public CourseManagerAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, @NonNull FirstCourseListEntity item) {
            TextView tvCourseName = helper.getView(R.id.tv_course_name);
            ShapeTextView stvCourseTy = helper.getView(R.id.stv_course_ty);
            ShapeTextView stvCourseKh = helper.getView(R.id.stv_course_kh);
            TextView tvTotalChapter = helper.getView(R.id.tv_total_chapter);
            RecyclerView rvCourseSmall = helper.getView(R.id.rv_course_small);
            tvCourseName.setText(item.getName());
            stvCourseTy.setText(item.getType_text());
            // Appending "" makes the argument a String, so setText treats it as text and not as a
            // resource id.
            tvTotalChapter.setText(item.getClass_num()+"");
            // A new layout manager and ChapterAdapter are built on every bind, so a recycled row
            // does not keep the previous course's chapters.
            rvCourseSmall.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            ChapterAdapter chapterAdapter = new ChapterAdapter(R.layout.item_chapter_manager);
            rvCourseSmall.setAdapter(chapterAdapter);
            chapterAdapter.setNewInstance(item.getClasses());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course id is passed to the detail screen. The click listener is set
                    // again on each bind, so it always uses the current item.
                    startActivity(new Intent(getActivity(), CourseDetailActivity.class).putExtra("courseId",item.getId()));
                }
            });
        }
    }

    /**
     * 章适配器
     */
    public class ChapterAdapter extends BaseQuickAdapter<FirstCourseListEntity.ClassesBean, BaseViewHolder> {

        /**
         * Inner adapter, with one row per chapter of a course.
         */
        public ChapterAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, @NonNull FirstCourseListEntity.ClassesBean item) {
            TextView tvChapterName = helper.getView(R.id.tv_chapter_name);
            TextView tvPeople = helper.getView(R.id.tv_people);
            TextView tvTime = helper.getView(R.id.tv_time);
            tvChapterName.setText(item.getClass_name());
            tvPeople.setText(item.getJoin_num() + "人");
            tvTime.setText(item.getNext_time() + "上课");
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chapter's own id is passed as classId.
                    startActivity(new Intent(getActivity(), CourseArrangeDateActivity.class).putExtra("classId",item.getId()));
                }
            });
        }
    }
}
