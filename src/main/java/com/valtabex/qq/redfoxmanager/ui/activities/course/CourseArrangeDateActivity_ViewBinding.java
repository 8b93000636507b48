/*
 * Connects CourseArrangeDateActivity's annotated fields and click handler to views in its layout.
 * The constructor looks up each view by id, casts it into the activity's field, and wires the
 * back, previous-month and next-month buttons to onViewClicked through debounced listeners. The
 * three button views are kept so unbind can detach those listeners later. unbind reverses this
 * once, nulling the fields and removing the listeners.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.ui.widgets.CustomCalendarView;

public class CourseArrangeDateActivity_ViewBinding implements Unbinder {
  private CourseArrangeDateActivity target;

  private View view7f090171;

  private View view7f090181;

  private View view7f090187;

  @UiThread
  public CourseArrangeDateActivity_ViewBinding(CourseArrangeDateActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseArrangeDateActivity_ViewBinding(final CourseArrangeDateActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field name when the id is missing from the layout or
    // the view has a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CustomCalendarView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090171 = view;
    // Debounced listener that drops rapid repeat clicks; all three buttons share onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last_month, "method 'onViewClicked'");
    view7f090181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_month, "method 'onViewClicked'");
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseArrangeDateActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the first call clears
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCourseName = null;
    target.mTvCourseTime = null;
    target.mTvTeacher = null;
    target.mTvDate = null;
    target.mCalendarView = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
  }
}
