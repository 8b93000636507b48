/*
 * Attaches AddGoodsActivity's title, goods list and refresh layout fields, and routes taps on the
 * back arrow and the confirm-add button to onViewClicked, where the activity branches on view id.
 * unbind() reverses this, once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.combo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds AddGoodsActivity's fields and click handlers to views found under the given root.
 */
public class AddGoodsActivity_ViewBinding implements Unbinder {
  private AddGoodsActivity target;

  private View ivBackView;

  private View stvConfirmAddView;

  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    // The activity's decor view is the search root, which covers every view in its window.
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    // The refresh layout must be present and of the library's SmartRefreshLayout type, or
    // construction throws.
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debounced: a second tap that arrives before the first one is handled is dropped.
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
    AddGoodsActivity target = this.target;
    // Guards against a second unbind(), which would otherwise reach the listener views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvGoods = null;
    target.mSmartLayout = null;

    // Detaching the listeners releases the activity they capture.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    stvConfirmAddView.setOnClickListener(null);
    stvConfirmAddView = null;
  }
}
