/*
 * Connects AddCourseActivity to its layout. It finds the title, the three tab labels and
 * indicators, and the course list by id, and stores them in the activity's fields. It routes
 * clicks on back, the three tab rows and confirm to onViewClicked. The tab rows have no field in
 * the activity; this class keeps its own reference to each clicked view so unbind can detach its
 * listener. unbind undoes each step and may run only once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.combo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;

public class AddCourseActivity_ViewBinding implements Unbinder {
  private AddCourseActivity target;

  private View ivBackView;

  private View rlCsCardView;

  private View rlOverdueCardView;

  private View rlCzCardView;

  private View stvConfirmAddView;

  @UiThread
  public AddCourseActivity_ViewBinding(AddCourseActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCourseActivity_ViewBinding(final AddCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCsCard = Utils.findRequiredViewAsType(source, R.id.tv_cs_card, "field 'mTvCsCard'", TextView.class);
    target.mStvCsCard = Utils.findRequiredViewAsType(source, R.id.stv_cs_card, "field 'mStvCsCard'", ShapeTextView.class);
    target.mTvOverdueCard = Utils.findRequiredViewAsType(source, R.id.tv_overdue_card, "field 'mTvOverdueCard'", TextView.class);
    target.mStvOverdueCard = Utils.findRequiredViewAsType(source, R.id.stv_overdue_card, "field 'mStvOverdueCard'", ShapeTextView.class);
    target.mTvCzCard = Utils.findRequiredViewAsType(source, R.id.tv_cz_card, "field 'mTvCzCard'", TextView.class);
    target.mStvCzCard = Utils.findRequiredViewAsType(source, R.id.stv_cz_card, "field 'mStvCzCard'", ShapeTextView.class);
    target.mRvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'mRvCourseList'", RecyclerView.class);
    // One local is reused for every clicked view; each value is copied into its own field before
    // the next lookup, because unbind needs all of them.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores further clicks until a step it posts to the view's message
    // queue has run, so a fast double tap on a tab sends one list request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three tab rows call the same onViewClicked, and the activity tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.rl_cs_card, "method 'onViewClicked'");
    rlCsCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_overdue_card, "method 'onViewClicked'");
    rlOverdueCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cz_card, "method 'onViewClicked'");
    rlCzCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_confirm_add, "method 'onViewClicked'");
    stvConfirmAddView = view;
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
    AddCourseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them throws
    // NullPointerException.
    target.mTvTitle = null;
    target.mTvCsCard = null;
    target.mStvCsCard = null;
    target.mTvOverdueCard = null;
    target.mStvOverdueCard = null;
    target.mTvCzCard = null;
    target.mStvCzCard = null;
    target.mRvCourseList = null;

    // The anonymous listeners capture the activity, so clearing them drops each view's reference
    // to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlCsCardView.setOnClickListener(null);
    rlCsCardView = null;
    rlOverdueCardView.setOnClickListener(null);
    rlOverdueCardView = null;
    rlCzCardView.setOnClickListener(null);
    rlCzCardView = null;
    stvConfirmAddView.setOnClickListener(null);
    stvConfirmAddView = null;
  }
}
