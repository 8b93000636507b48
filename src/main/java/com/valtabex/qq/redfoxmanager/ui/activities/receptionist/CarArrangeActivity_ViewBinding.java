/*
 * Connects CarArrangeActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id under a root view, which is the window's decor view in the one-argument
 * form, and stores it in the activity. It routes clicks on the date text, back icon and both tab
 * rows to onViewClicked. The four view fields keep those clickable views so that unbind can detach
 * their listeners.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CarArrangeActivity_ViewBinding implements Unbinder {
  private CarArrangeActivity target;

  private View view7f0904fe;

  private View view7f090171;

  private View view7f0902c6;

  private View view7f0902b2;

  public CarArrangeActivity_ViewBinding(CarArrangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarArrangeActivity_ViewBinding(final CarArrangeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong type stops binding with an exception whose
    // message names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvWaitingCar = Utils.findRequiredViewAsType(source, R.id.tv_waiting_car, "field 'mTvWaitingCar'", TextView.class);
    target.mStvWaiting = Utils.findRequiredViewAsType(source, R.id.stv_waiting, "field 'mStvWaiting'", ShapeTextView.class);
    target.mTvDoneCar = Utils.findRequiredViewAsType(source, R.id.tv_done_car, "field 'mTvDoneCar'", TextView.class);
    target.mStvDone = Utils.findRequiredViewAsType(source, R.id.stv_done, "field 'mStvDone'", ShapeTextView.class);
    target.mRvArrangeCar = Utils.findRequiredViewAsType(source, R.id.rv_arrange_car, "field 'mRvArrangeCar'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    // tv_select_date is both a field and a click target, so it is fetched once, cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'onViewClicked'");
    target.tv_select_date = Utils.castView(view, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    view7f0904fe = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waiting_car, "method 'onViewClicked'");
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_done_car, "method 'onViewClicked'");
    view7f0902b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarArrangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvWaitingCar = null;
    target.mStvWaiting = null;
    target.mTvDoneCar = null;
    target.mStvDone = null;
    target.mRvArrangeCar = null;
    target.mSmartLayout = null;
    target.tv_select_date = null;

    view7f0904fe.setOnClickListener(null);
    view7f0904fe = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
  }
}
