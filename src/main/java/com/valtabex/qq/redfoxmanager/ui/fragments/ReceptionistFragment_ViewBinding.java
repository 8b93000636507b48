/*
 * Binds the receptionist home fragment. Four display fields are filled, and eight views route
 * their taps to onViewClicked. The tappable views are kept in fields here, so unbind() can detach
 * their listeners after nulling the fragment's fields. unbind() may run only once.
 */
package com.valtabex.qq.redfoxmanager.ui.fragments;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

/**
 * Wires ReceptionistFragment's annotated views and click handlers, and undoes both in unbind();
 * one instance serves one bind.
 */
public class ReceptionistFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the binding as spent.
   */
  private ReceptionistFragment target;

  private View tvNotReadView;

  private View llSelectBusinessView;

  private View tvAddVipView;

  private View tvVipRechargeView;

  private View tvFastSaleView;

  private View tvSearchVipView;

  private View tvCarArrangeView;

  private View tvLineUpView;

  /**
   * All lookups search the given source view, and a missing id or a mismatched view type throws.
   */
  public ReceptionistFragment_ViewBinding(final ReceptionistFragment target, View source) {
    this.target = target;

    View view;
    target.mTvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'mTvBusinessName'", TextView.class);
    target.mTvWaitCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_count, "field 'mTvWaitCount'", TextView.class);
    // tv_not_read is both the unread-count label and a click source, so it is found once and cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_not_read, "field 'mTvNotRead' and method 'onViewClicked'");
    target.mTvNotRead = Utils.castView(view, R.id.tv_not_read, "field 'mTvNotRead'", TextView.class);
    tvNotReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group is bound only as a field. Its check listener is attached by the fragment
    // itself in initView.
    target.mRgDateType = Utils.findRequiredViewAsType(source, R.id.rg_date_type, "field 'mRgDateType'", RadioGroup.class);
    // From here on, each view is click-only: it is stored for unbind() and forwards the tapped
    // view to onViewClicked through a debouncing listener.
    view = Utils.findRequiredView(source, R.id.ll_select_business, "method 'onViewClicked'");
    llSelectBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_vip, "method 'onViewClicked'");
    tvAddVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_recharge, "method 'onViewClicked'");
    tvVipRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast_sale, "method 'onViewClicked'");
    tvFastSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_vip, "method 'onViewClicked'");
    tvSearchVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_arrange, "method 'onViewClicked'");
    tvCarArrangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_up, "method 'onViewClicked'");
    tvLineUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceptionistFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fields the fragment owns are nulled. The click-only views never reached the
    // fragment.
    target.mTvBusinessName = null;
    target.mTvWaitCount = null;
    target.mTvNotRead = null;
    target.mRgDateType = null;

    // Each listener is removed before its view is dropped, so the views no longer keep the
    // fragment reachable through the listeners.
    tvNotReadView.setOnClickListener(null);
    tvNotReadView = null;
    llSelectBusinessView.setOnClickListener(null);
    llSelectBusinessView = null;
    tvAddVipView.setOnClickListener(null);
    tvAddVipView = null;
    tvVipRechargeView.setOnClickListener(null);
    tvVipRechargeView = null;
    tvFastSaleView.setOnClickListener(null);
    tvFastSaleView = null;
    tvSearchVipView.setOnClickListener(null);
    tvSearchVipView = null;
    tvCarArrangeView.setOnClickListener(null);
    tvCarArrangeView = null;
    tvLineUpView.setOnClickListener(null);
    tvLineUpView = null;
  }
}
