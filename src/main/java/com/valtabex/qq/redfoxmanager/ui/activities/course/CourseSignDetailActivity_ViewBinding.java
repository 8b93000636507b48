/*
 * Connects CourseSignDetailActivity's bound fields and click handler to its layout. The
 * constructor finds each required view by id and casts it to the field type. It also attaches
 * debouncing click listeners that forward tv_right, iv_back and ll_state clicks to onViewClicked.
 * unbind reverses this by nulling the activity's fields and removing the listeners, and it can
 * succeed only once per binding.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class CourseSignDetailActivity_ViewBinding implements Unbinder {
  private CourseSignDetailActivity target;

  /**
   * These three view references are kept only so unbind can remove their click listeners.
   */
  private View tvRightView;

  private View ivBackView;

  private View llStateView;

  public CourseSignDetailActivity_ViewBinding(CourseSignDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CourseSignDetailActivity_ViewBinding(final CourseSignDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
    target.mTvTotalApplyLevel = Utils.findRequiredViewAsType(source, R.id.tv_total_apply_level, "field 'mTvTotalApplyLevel'", TextView.class);
    target.mTvHaveApply = Utils.findRequiredViewAsType(source, R.id.tv_have_apply, "field 'mTvHaveApply'", TextView.class);
    target.mTvHaveSign = Utils.findRequiredViewAsType(source, R.id.tv_have_sign, "field 'mTvHaveSign'", TextView.class);
    target.mTvNoSign = Utils.findRequiredViewAsType(source, R.id.tv_no_sign, "field 'mTvNoSign'", TextView.class);
    target.mRvUserSignList = Utils.findRequiredViewAsType(source, R.id.rv_user_sign_list, "field 'mRvUserSignList'", RecyclerView.class);
    // tv_right is both a field and a click target, so it is found once, cast for mTvRight, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // quick double tap does not start ScanActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_state, "method 'onViewClicked'");
    llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseSignDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any repeat call fails at the null check.
    this.target = null;

    target.mTvTitle = null;
    target.mTvCourseName = null;
    target.mTvCourseTime = null;
    target.mTvTotalApplyLevel = null;
    target.mTvHaveApply = null;
    target.mTvHaveSign = null;
    target.mTvNoSign = null;
    target.mRvUserSignList = null;
    target.mTvRight = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llStateView.setOnClickListener(null);
    llStateView = null;
  }
}
