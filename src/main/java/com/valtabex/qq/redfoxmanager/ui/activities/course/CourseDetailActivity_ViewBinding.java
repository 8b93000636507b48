/*
 * Connects CourseDetailActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id and stores it in the activity's fields. It routes clicks on
 * the description text and the back button to onViewClicked through debounced listeners, and keeps
 * those two views so unbind can detach them. unbind can run only once; it nulls every field and
 * removes both listeners.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  private View view7f090458;

  private View view7f090171;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description view is both a bound field and a click target, so it is found once, cast
    // into the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_course_desc, "field 'mTvCourseDesc' and method 'onViewClicked'");
    target.mTvCourseDesc = Utils.castView(view, R.id.tv_course_desc, "field 'mTvCourseDesc'", TextView.class);
    view7f090458 = view;
    // Debounced listener that drops rapid repeat clicks; onViewClicked tells the two clickable
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'mTvCourseType'", TextView.class);
    target.mTvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'mTvValidDate'", TextView.class);
    target.mTvSignLevel = Utils.findRequiredViewAsType(source, R.id.tv_sign_level, "field 'mTvSignLevel'", TextView.class);
    // The list and both price views are required too, so a layout missing any of them fails here
    // when binding rather than later.
    target.mRvBasicInfo = Utils.findRequiredViewAsType(source, R.id.rv_basic_info, "field 'mRvBasicInfo'", RecyclerView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
    target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
    target.mLlComboLook = Utils.findRequiredViewAsType(source, R.id.ll_combo_look, "field 'mLlComboLook'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090171 = view;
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
    CourseDetailActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer references views after unbinding.
    target.mTvTitle = null;
    target.mTvCourseDesc = null;
    target.mTvCourseName = null;
    target.mTvCourseType = null;
    target.mTvValidDate = null;
    target.mTvSignLevel = null;
    target.mRvBasicInfo = null;
    target.mTvMarketPrice = null;
    target.mTvVipPrice = null;
    target.mLlComboLook = null;

    // Removing both listeners stops the views from holding references back to the activity.
    view7f090458.setOnClickListener(null);
    view7f090458 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
