/*
 * Connects CardManagerFirstActivity to the views of its window. Each of the three card rows (cs,
 * overdue, cz) gets a ShapeTextView field and a TextView field, and the refresh layout and combo
 * list are stored too. Six views forward their clicks to the activity's single onViewClicked
 * handler, which branches on the clicked id. Every lookup throws if its view is missing, so
 * construction either binds everything or fails. unbind() reverses all of this and may run only
 * once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.card;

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
 * ButterKnife binding for CardManagerFirstActivity: finds its bound views and routes their clicks to
 * onViewClicked; unbind() clears both.
 */
public class CardManagerFirstActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here is what makes a repeated unbind() fail.
   */
  private CardManagerFirstActivity target;

  private View ivBackView;

  private View rlCsCardView;

  private View rlOverdueCardView;

  private View rlCzCardView;

  private View tvAddComboView;

  private View cbSelectTypeView;

  public CardManagerFirstActivity_ViewBinding(CardManagerFirstActivity target) {
    // The views can only be found if the activity's layout is already attached to the window when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CardManagerFirstActivity_ViewBinding(final CardManagerFirstActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The lookup also checks the view's class and fails if the layout declares a different widget
    // type for this id.
    target.mStvCsCard = Utils.findRequiredViewAsType(source, R.id.stv_cs_card, "field 'mStvCsCard'", ShapeTextView.class);
    target.mTvCsCard = Utils.findRequiredViewAsType(source, R.id.tv_cs_card, "field 'mTvCsCard'", TextView.class);
    target.mStvOverdueCard = Utils.findRequiredViewAsType(source, R.id.stv_overdue_card, "field 'mStvOverdueCard'", ShapeTextView.class);
    target.mTvOverdueCard = Utils.findRequiredViewAsType(source, R.id.tv_overdue_card, "field 'mTvOverdueCard'", TextView.class);
    target.mStvCzCard = Utils.findRequiredViewAsType(source, R.id.stv_cz_card, "field 'mStvCzCard'", ShapeTextView.class);
    target.mTvCzCard = Utils.findRequiredViewAsType(source, R.id.tv_cz_card, "field 'mTvCzCard'", TextView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'mRvCombo'", RecyclerView.class);
    // The select-type view is both a field and a click source, so it is found once and then cast;
    // its description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.cb_select_type, "field 'mCbSelectType' and method 'onViewClicked'");
    target.mCbSelectType = Utils.castView(view, R.id.cb_select_type, "field 'mCbSelectType'", TextView.class);
    cbSelectTypeView = view;
    // Each listener forwards through the captured target, which is why the constructor parameter
    // is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five views only route clicks; they are kept in fields solely so unbind() can
    // reach them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_add_combo, "method 'onViewClicked'");
    tvAddComboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardManagerFirstActivity target = this.target;
    // Throws IllegalStateException when called again after a first unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mStvCsCard = null;
    target.mTvCsCard = null;
    target.mStvOverdueCard = null;
    target.mTvOverdueCard = null;
    target.mStvCzCard = null;
    target.mTvCzCard = null;
    target.mSmartLayout = null;
    target.mRvCombo = null;
    target.mCbSelectType = null;

    // Listeners are detached before the references are dropped, so these views no longer hold the
    // activity through a captured listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlCsCardView.setOnClickListener(null);
    rlCsCardView = null;
    rlOverdueCardView.setOnClickListener(null);
    rlOverdueCardView = null;
    rlCzCardView.setOnClickListener(null);
    rlCzCardView = null;
    tvAddComboView.setOnClickListener(null);
    tvAddComboView = null;
    cbSelectTypeView.setOnClickListener(null);
    cbSelectTypeView = null;
  }
}
