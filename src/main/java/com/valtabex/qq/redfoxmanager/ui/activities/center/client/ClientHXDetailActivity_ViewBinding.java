/*
 * Binds the check-log screen's title, list and refresh layout into ClientHXDetailActivity and
 * routes back-button taps to its onViewClicked. unbind() reverses this once, and a second call
 * throws.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.client;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClientHXDetailActivity_ViewBinding implements Unbinder {
  private ClientHXDetailActivity target;

  private View ivBack;

  @UiThread
  public ClientHXDetailActivity_ViewBinding(ClientHXDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientHXDetailActivity_ViewBinding(ClientHXDetailActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvHxManager = Utils.findRequiredViewAsType(source, R.id.rv_hx_manager, "field 'mRvHxManager'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    View view;
    // The back button has only a method binding, so it is held in ivBack rather than in an
    // activity field, which lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientHXDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, so any use of them after unbind fails at once with a
    // NullPointerException.
    target.mTvTitle = null;
    target.mRvHxManager = null;
    target.mSmartLayout = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
