/*
 * Connects CourseWaitOrDoneDetailActivity's annotated fields and click method to the views in its
 * layout, and later disconnects them. Construction looks up each field's view by id under a root
 * and casts it to the field's type. It then installs debouncing click listeners on iv_back and
 * tv_done_kp, and both call onViewClicked with the tapped view. unbind reverses this: it nulls the
 * fields, removes the two listeners and drops the activity reference, and it may run only once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class CourseWaitOrDoneDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private CourseWaitOrDoneDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f090171;

  private View view7f090475;

  public CourseWaitOrDoneDetailActivity_ViewBinding(CourseWaitOrDoneDetailActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CourseWaitOrDoneDetailActivity_ViewBinding(final CourseWaitOrDoneDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not of the given type;
    // the quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
    target.mTvTotalApplyLevel = Utils.findRequiredViewAsType(source, R.id.tv_total_apply_level, "field 'mTvTotalApplyLevel'", TextView.class);
    target.mTvHaveApply = Utils.findRequiredViewAsType(source, R.id.tv_have_apply, "field 'mTvHaveApply'", TextView.class);
    target.mTvHaveSign = Utils.findRequiredViewAsType(source, R.id.tv_have_sign, "field 'mTvHaveSign'", TextView.class);
    target.mTvNoSign = Utils.findRequiredViewAsType(source, R.id.tv_no_sign, "field 'mTvNoSign'", TextView.class);
    target.mTvTotalExam = Utils.findRequiredViewAsType(source, R.id.tv_total_exam, "field 'mTvTotalExam'", TextView.class);
    target.mTvHaveExam = Utils.findRequiredViewAsType(source, R.id.tv_have_exam, "field 'mTvHaveExam'", TextView.class);
    target.mTvWaitExam = Utils.findRequiredViewAsType(source, R.id.tv_wait_exam, "field 'mTvWaitExam'", TextView.class);
    target.mRvUserSignList = Utils.findRequiredViewAsType(source, R.id.rv_user_sign_list, "field 'mRvUserSignList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090171 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, and it passes the
    // view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done_kp, "method 'onViewClicked'");
    view7f090475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseWaitOrDoneDetailActivity target = this.target;
    // A second unbind fails here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCourseName = null;
    target.mTvCourseTime = null;
    target.mTvTotalApplyLevel = null;
    target.mTvHaveApply = null;
    target.mTvHaveSign = null;
    target.mTvNoSign = null;
    target.mTvTotalExam = null;
    target.mTvHaveExam = null;
    target.mTvWaitExam = null;
    target.mRvUserSignList = null;

    // The listeners are removed before the references are dropped, so the views no longer point
    // back to the activity.
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f090475.setOnClickListener(null);
    view7f090475 = null;
  }
}
