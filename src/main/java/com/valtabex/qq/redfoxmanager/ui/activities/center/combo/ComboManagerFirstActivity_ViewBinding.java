/*
 * Connects ComboManagerFirstActivity to its layout during construction. Nine views are looked up
 * once under the source root and written into the activity's fields. Five controls get debounced
 * listeners, and all of them forward to the single onViewClicked(View) handler. Because the
 * lookups run in the constructor, the layout must already be in place, and a missing id or a wrong
 * view type fails at once. unbind() may run only once.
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
 * Binds ComboManagerFirstActivity's fields and routes its clicks to onViewClicked; unbind()
 * clears both.
 */
public class ComboManagerFirstActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value means the binding is already cleared.
   */
  private ComboManagerFirstActivity target;

  /**
   * The back, tab and add controls have no field in the activity, so unbind() can reach them only
   * through these references to remove their listeners.
   */
  private View ivBackView;

  private View rlAllView;

  private View rlOnSaleView;

  private View rlOffSaleView;

  private View tvAddComboView;

  public ComboManagerFirstActivity_ViewBinding(ComboManagerFirstActivity target) {
    // Views are looked up from the window's decor view, so the content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ComboManagerFirstActivity_ViewBinding(final ComboManagerFirstActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // the stated class. The quoted text only labels that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mStvAll = Utils.findRequiredViewAsType(source, R.id.stv_all, "field 'mStvAll'", ShapeTextView.class);
    target.mTvOnSale = Utils.findRequiredViewAsType(source, R.id.tv_on_sale, "field 'mTvOnSale'", TextView.class);
    target.mStvOnSale = Utils.findRequiredViewAsType(source, R.id.stv_on_sale, "field 'mStvOnSale'", ShapeTextView.class);
    target.mTvOffSale = Utils.findRequiredViewAsType(source, R.id.tv_off_sale, "field 'mTvOffSale'", TextView.class);
    target.mStvOffSale = Utils.findRequiredViewAsType(source, R.id.stv_off_sale, "field 'mStvOffSale'", ShapeTextView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'mRvCombo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a task it posts
    // to the main thread has run. So a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the same method handles all five controls, and the
        // view is what tells them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_on_sale, "method 'onViewClicked'");
    rlOnSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_off_sale, "method 'onViewClicked'");
    rlOffSaleView = view;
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
    ComboManagerFirstActivity target = this.target;
    // The next line nulls this.target, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAll = null;
    target.mStvAll = null;
    target.mTvOnSale = null;
    target.mStvOnSale = null;
    target.mTvOffSale = null;
    target.mStvOffSale = null;
    target.mSmartLayout = null;
    target.mRvCombo = null;

    // Each anonymous listener captures target, so removing it stops this view from keeping the
    // activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlOnSaleView.setOnClickListener(null);
    rlOnSaleView = null;
    rlOffSaleView.setOnClickListener(null);
    rlOffSaleView = null;
    tvAddComboView.setOnClickListener(null);
    tvAddComboView = null;
  }
}
