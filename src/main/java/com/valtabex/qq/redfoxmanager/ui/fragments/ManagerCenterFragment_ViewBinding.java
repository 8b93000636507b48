/*
 * Binds the manager-centre fragment's views. The constructor fills six display fields and attaches
 * click listeners to sixteen views, and every listener calls the same onViewClicked, so the
 * fragment tells the taps apart by view id. Each click view is also kept in a field of its own, so
 * unbind() can later detach its listener. unbind() nulls the display fields, then clears the
 * listeners and their views; it may run only once per binding.
 */
package com.valtabex.qq.redfoxmanager.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.allen.library.shape.ShapeTextView;

/**
 * ButterKnife binding for ManagerCenterFragment: finds its bound views and routes their clicks to
 * onViewClicked; unbind() clears both.
 */
public class ManagerCenterFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is what makes a repeated unbind() throw.
   */
  private ManagerCenterFragment target;

  /**
   * From here on, each view field exists only to undo one click listener in unbind(). The fragment
   * never gets a reference to these views.
   */
  private View ivMsgView;

  private View ivSystemSetView;

  private View rlUserInfoView;

  private View llSystemUserView;

  private View tvScanHxView;

  private View llTcglView;

  private View llSpglView;

  private View llTctjView;

  private View llYhtjView;

  private View llYhqglView;

  private View llCwtjView;

  private View llClglView;

  private View llXfktjView;

  private View llKhglView;

  private View llQyOrderView;

  private View llHxOrderView;

  /**
   * There is no one-argument form. The caller must pass the root view that all the ids are
   * searched in, and a missing id or a view of the wrong type makes the lookup throw.
   */
  public ManagerCenterFragment_ViewBinding(final ManagerCenterFragment target, View source) {
    this.target = target;

    View view;
    // These six views are display-only fields and get no listener.
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
    // mStvMsgNum is bound as a ShapeTextView, so the layout view must be one or the cast fails.
    target.mStvMsgNum = Utils.findRequiredViewAsType(source, R.id.stv_msg_num, "field 'mStvMsgNum'", ShapeTextView.class);
    target.tv_qy_order = Utils.findRequiredViewAsType(source, R.id.tv_qy_order, "field 'tv_qy_order'", TextView.class);
    target.tv_hx_order = Utils.findRequiredViewAsType(source, R.id.tv_hx_order, "field 'tv_hx_order'", TextView.class);
    // This is the first of sixteen click sources. Each one is found, remembered in its field, and
    // given a debouncing listener that forwards the tapped view.
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onViewClicked'");
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_system_set, "method 'onViewClicked'");
    ivSystemSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system_user, "method 'onViewClicked'");
    llSystemUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_scan_hx is a click source only; unlike the display TextViews above, no field is assigned
    // to it.
    view = Utils.findRequiredView(source, R.id.tv_scan_hx, "method 'onViewClicked'");
    tvScanHxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tcgl, "method 'onViewClicked'");
    llTcglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spgl, "method 'onViewClicked'");
    llSpglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tctj, "method 'onViewClicked'");
    llTctjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhtj, "method 'onViewClicked'");
    llYhtjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhqgl, "method 'onViewClicked'");
    llYhqglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cwtj, "method 'onViewClicked'");
    llCwtjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clgl, "method 'onViewClicked'");
    llClglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xfktj, "method 'onViewClicked'");
    llXfktjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_khgl, "method 'onViewClicked'");
    llKhglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_qy_order is the clickable row; tv_qy_order, bound above, is a separate display field
    // inside the fragment.
    view = Utils.findRequiredView(source, R.id.ll_qy_order, "method 'onViewClicked'");
    llQyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click source. Its view, like the others, must be found before its listener
    // is set, or unbind() would later dereference a null field.
    view = Utils.findRequiredView(source, R.id.ll_hx_order, "method 'onViewClicked'");
    llHxOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerCenterFragment target = this.target;
    // Repeating unbind() is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the display fields are nulled on the fragment; the click-only views never reached it.
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mTvUserId = null;
    target.mStvMsgNum = null;
    target.tv_qy_order = null;
    target.tv_hx_order = null;

    // Each listener is detached before its view reference is dropped. This releases the anonymous
    // listeners, which capture the fragment.
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivSystemSetView.setOnClickListener(null);
    ivSystemSetView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    llSystemUserView.setOnClickListener(null);
    llSystemUserView = null;
    tvScanHxView.setOnClickListener(null);
    tvScanHxView = null;
    llTcglView.setOnClickListener(null);
    llTcglView = null;
    llSpglView.setOnClickListener(null);
    llSpglView = null;
    llTctjView.setOnClickListener(null);
    llTctjView = null;
    llYhtjView.setOnClickListener(null);
    llYhtjView = null;
    llYhqglView.setOnClickListener(null);
    llYhqglView = null;
    llCwtjView.setOnClickListener(null);
    llCwtjView = null;
    llClglView.setOnClickListener(null);
    llClglView = null;
    llXfktjView.setOnClickListener(null);
    llXfktjView = null;
    llKhglView.setOnClickListener(null);
    llKhglView = null;
    llQyOrderView.setOnClickListener(null);
    llQyOrderView = null;
    // After this, the binding holds no views and no target, so it cannot be reused.
    llHxOrderView.setOnClickListener(null);
    llHxOrderView = null;
  }
}
