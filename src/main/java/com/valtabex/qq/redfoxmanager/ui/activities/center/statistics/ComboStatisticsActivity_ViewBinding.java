/*
 * Binds ComboStatisticsActivity's title, date filter, totals, list and refresh layout from a view
 * tree. Clicks on the date label, delete-date icon and back button go to onViewClicked, which
 * switches on the view id. The date label and delete icon serve as both activity fields and click
 * targets. All three click views are also kept here so unbind() can remove their listeners after
 * the fields are nulled. One instance binds once, and a second unbind() throws.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds ComboStatisticsActivity's fields and routes its clicks to onViewClicked; unbind() clears
 * both.
 */
public class ComboStatisticsActivity_ViewBinding implements Unbinder {
  private ComboStatisticsActivity target;

  private View tvSelectDateView;

  private View ivDeleteDateView;

  private View ivBackView;

  public ComboStatisticsActivity_ViewBinding(ComboStatisticsActivity target) {
    // Searches the activity's whole decor view, so the activity's layout must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ComboStatisticsActivity_ViewBinding(final ComboStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is fetched once, cast to TextView for mTvSelectDate, then reused as the click
    // source. A missing or mistyped view throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'mTvSelectDate' and method 'onViewClicked'");
    target.mTvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'mTvSelectDate'", TextView.class);
    tvSelectDateView = view;
    // The debouncing listener drops a rapid repeat tap, so a quick double tap on the date label
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_date, "field 'iv_delete_date' and method 'onViewClicked'");
    target.iv_delete_date = Utils.castView(view, R.id.iv_delete_date, "field 'iv_delete_date'", ImageView.class);
    ivDeleteDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain required lookups with no listener. Each throws if its id is absent from the layout or
    // the view has another type.
    target.mTvTotalUseNum = Utils.findRequiredViewAsType(source, R.id.tv_total_use_num, "field 'mTvTotalUseNum'", TextView.class);
    target.mTvTotalRefund = Utils.findRequiredViewAsType(source, R.id.tv_total_refund, "field 'mTvTotalRefund'", TextView.class);
    target.mTvTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_total_sales, "field 'mTvTotalSales'", TextView.class);
    target.mRvComboStatisticsManager = Utils.findRequiredViewAsType(source, R.id.rv_combo_statistics_manager, "field 'mRvComboStatisticsManager'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComboStatisticsActivity target = this.target;
    // Clearing target first makes a second unbind() throw here instead of dereferencing views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSelectDate = null;
    target.iv_delete_date = null;
    target.mTvTotalUseNum = null;
    target.mTvTotalRefund = null;
    target.mTvTotalSales = null;
    target.mRvComboStatisticsManager = null;
    target.mSmartLayout = null;

    // Each listener is removed before its view field is nulled, so the view no longer references
    // the activity through it.
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    ivDeleteDateView.setOnClickListener(null);
    ivDeleteDateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
