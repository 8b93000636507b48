/*
 * Connects CouponManagerFirstActivity to its layout. The constructor looks up nine views into the
 * activity's fields and attaches debounced click listeners to five more. Each listener passes the
 * tapped view to onViewClicked, whose id picks the case. The one-argument constructor searches the
 * activity's window. unbind undoes both steps once, and target serves as the bound flag.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.coupon;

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
 * Binds CouponManagerFirstActivity's fields and routes its clicks to onViewClicked; unbind()
 * clears both.
 */
public class CouponManagerFirstActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind checks it and then clears it, so a second unbind throws.
   */
  private CouponManagerFirstActivity target;

  /**
   * The five clickable views are kept only so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View rlDaijinCouponView;

  private View rlZhekouCouponView;

  private View rlTiyanCouponView;

  private View tvAddCouponView;

  public CouponManagerFirstActivity_ViewBinding(CouponManagerFirstActivity target) {
    // The decor view is the root of the activity window, so every id in the content layout can be
    // found below it.
    this(target, target.getWindow().getDecorView());
  }

  public CouponManagerFirstActivity_ViewBinding(final CouponManagerFirstActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or its view is
    // of a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDaijinCoupon = Utils.findRequiredViewAsType(source, R.id.tv_daijin_coupon, "field 'mTvDaijinCoupon'", TextView.class);
    target.mStvDaijinCoupon = Utils.findRequiredViewAsType(source, R.id.stv_daijin_coupon, "field 'mStvDaijinCoupon'", ShapeTextView.class);
    target.mTvZhekouCoupon = Utils.findRequiredViewAsType(source, R.id.tv_zhekou_coupon, "field 'mTvZhekouCoupon'", TextView.class);
    target.mStvZhekouCoupon = Utils.findRequiredViewAsType(source, R.id.stv_zhekou_coupon, "field 'mStvZhekouCoupon'", ShapeTextView.class);
    target.mTvTiyanCoupon = Utils.findRequiredViewAsType(source, R.id.tv_tiyan_coupon, "field 'mTvTiyanCoupon'", TextView.class);
    target.mStvTiyanCoupon = Utils.findRequiredViewAsType(source, R.id.stv_tiyan_coupon, "field 'mStvTiyanCoupon'", ShapeTextView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_daijin_coupon, "method 'onViewClicked'");
    rlDaijinCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhekou_coupon, "method 'onViewClicked'");
    rlZhekouCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tiyan_coupon, "method 'onViewClicked'");
    rlTiyanCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_coupon, "method 'onViewClicked'");
    tvAddCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponManagerFirstActivity target = this.target;
    // target is read into a local first, so the check and the clearing both act on the same value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDaijinCoupon = null;
    target.mStvDaijinCoupon = null;
    target.mTvZhekouCoupon = null;
    target.mStvZhekouCoupon = null;
    target.mTvTiyanCoupon = null;
    target.mStvTiyanCoupon = null;
    target.mSmartLayout = null;
    target.mRvCoupon = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlDaijinCouponView.setOnClickListener(null);
    rlDaijinCouponView = null;
    rlZhekouCouponView.setOnClickListener(null);
    rlZhekouCouponView = null;
    rlTiyanCouponView.setOnClickListener(null);
    rlTiyanCouponView = null;
    tvAddCouponView.setOnClickListener(null);
    tvAddCouponView = null;
  }
}
