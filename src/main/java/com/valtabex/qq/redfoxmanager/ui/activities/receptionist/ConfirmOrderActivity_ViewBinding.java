/*
 * Connects ConfirmOrderActivity's view fields to views looked up by id in a source view. It also
 * sends clicks from the discount row, the back button and the pay button to the activity's single
 * onViewClicked method. The activity-only constructor uses the window's decor view as that source.
 * unbind undoes the work by clearing the activity's fields and the three listeners, and it may run
 * only once per binding.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can detach the listener from this view; the other two View fields serve
   * the same purpose.
   */
  private View rlDiscountView;

  private View ivBackView;

  private View stvToPayView;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvHxOrder = Utils.findRequiredViewAsType(source, R.id.rv_hx_order, "field 'mRvHxOrder'", RecyclerView.class);
    target.mTvPriceDetail = Utils.findRequiredViewAsType(source, R.id.tv_price_detail, "field 'mTvPriceDetail'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    // rl_discount is both a field and a click target, so it is looked up once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_discount, "field 'mRlDiscount' and method 'onViewClicked'");
    target.mRlDiscount = Utils.castView(view, R.id.rl_discount, "field 'mRlDiscount'", RelativeLayout.class);
    rlDiscountView = view;
    // The debouncing listener ignores a click that follows too soon after one it has just handled,
    // so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtRemoveMoney = Utils.findRequiredViewAsType(source, R.id.edt_remove_money, "field 'mEdtRemoveMoney'", EditText.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    // The back button has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_to_pay, "method 'onViewClicked'");
    stvToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind call fails here with a clear message instead of a NullPointerException on
    // the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvHxOrder = null;
    target.mTvPriceDetail = null;
    target.mTvOrderPrice = null;
    target.mTvDiscount = null;
    target.mRlDiscount = null;
    target.mEdtRemoveMoney = null;
    target.mTvTotalMoney = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    rlDiscountView.setOnClickListener(null);
    rlDiscountView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    stvToPayView.setOnClickListener(null);
    stvToPayView = null;
  }
}
