/*
 * Connects ComboSelectCardActivity to its layout. Twelve views are looked up under the source root
 * and stored in the activity's fields. Six controls, including cb_select_type, get debounced
 * listeners that all forward to onViewClicked(View). Every lookup is required, so a missing id or
 * a wrong type stops construction with an IllegalStateException. The binding keeps its own
 * reference to each clickable view, so unbind() can clear the activity's fields first and still
 * detach every listener. unbind() may run only once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.combo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.allen.library.shape.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for ComboSelectCardActivity: finds its bound views and routes their clicks to
 * onViewClicked; unbind() clears both.
 */
public class ComboSelectCardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); unbind() treats null as already cleared.
   */
  private ComboSelectCardActivity target;

  private View ivBackView;

  private View rlCsCardView;

  private View rlOverdueCardView;

  private View rlCzCardView;

  /**
   * Kept even though the activity also holds this view as mCbSelectType, because unbind() nulls
   * that field before it removes the listener.
   */
  private View cbSelectTypeView;

  private View stvConfirmAddView;

  public ComboSelectCardActivity_ViewBinding(ComboSelectCardActivity target) {
    // The decor view is the lookup root here, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ComboSelectCardActivity_ViewBinding(final ComboSelectCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves two uses: the view becomes mCbSelectType and also gets a click listener.
    // That is why the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.cb_select_type, "field 'mCbSelectType' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not a TextView.
    target.mCbSelectType = Utils.castView(view, R.id.cb_select_type, "field 'mCbSelectType'", TextView.class);
    cbSelectTypeView = view;
    // The listener captures target, so this view keeps the activity reachable until unbind() sets
    // the listener back to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three RecyclerViews are only found and stored; no adapter or layout manager is set on
    // them here.
    target.mRvCountCard = Utils.findRequiredViewAsType(source, R.id.rv_count_card, "field 'mRvCountCard'", RecyclerView.class);
    target.mRvValidCard = Utils.findRequiredViewAsType(source, R.id.rv_valid_card, "field 'mRvValidCard'", RecyclerView.class);
    target.mRvCzCard = Utils.findRequiredViewAsType(source, R.id.rv_cz_card, "field 'mRvCzCard'", RecyclerView.class);
    target.mTvCsCard = Utils.findRequiredViewAsType(source, R.id.tv_cs_card, "field 'mTvCsCard'", TextView.class);
    target.mStvCsCard = Utils.findRequiredViewAsType(source, R.id.stv_cs_card, "field 'mStvCsCard'", ShapeTextView.class);
    target.mTvOverdueCard = Utils.findRequiredViewAsType(source, R.id.tv_overdue_card, "field 'mTvOverdueCard'", TextView.class);
    target.mStvOverdueCard = Utils.findRequiredViewAsType(source, R.id.stv_overdue_card, "field 'mStvOverdueCard'", ShapeTextView.class);
    target.mTvCzCard = Utils.findRequiredViewAsType(source, R.id.tv_cz_card, "field 'mTvCzCard'", TextView.class);
    target.mStvCzCard = Utils.findRequiredViewAsType(source, R.id.stv_cz_card, "field 'mStvCzCard'", ShapeTextView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Like every debounced listener, this one ignores clicks on any debounced view until a task
    // posted to the main thread has run. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  public void unbind() {
    ComboSelectCardActivity target = this.target;
    // Because the following line nulls this.target, a repeated unbind() fails here instead of
    // working on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCbSelectType = null;
    target.mRvCountCard = null;
    target.mRvValidCard = null;
    target.mRvCzCard = null;
    target.mTvCsCard = null;
    target.mStvCsCard = null;
    target.mTvOverdueCard = null;
    target.mStvOverdueCard = null;
    target.mTvCzCard = null;
    target.mStvCzCard = null;
    target.mSmartLayout = null;

    // Removing each listener drops its captured reference to the activity from views that may
    // outlive it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlCsCardView.setOnClickListener(null);
    rlCsCardView = null;
    rlOverdueCardView.setOnClickListener(null);
    rlOverdueCardView = null;
    rlCzCardView.setOnClickListener(null);
    rlCzCardView = null;
    cbSelectTypeView.setOnClickListener(null);
    cbSelectTypeView = null;
    stvConfirmAddView.setOnClickListener(null);
    stvConfirmAddView = null;
  }
}
