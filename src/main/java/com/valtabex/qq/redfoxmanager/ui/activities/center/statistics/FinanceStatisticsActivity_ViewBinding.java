/*
 * Binds FinanceStatisticsActivity's summary texts and icons, type and date filters, list and
 * refresh layout from a view tree. Clicks on nine views go to onViewClicked, which tells them
 * apart by view id. Three clickable views are also fields: the type label, date label and
 * delete-date icon. Back, three total panels and two summary rows only take clicks. Every
 * clickable view is kept here so unbind() can detach its listener after the fields are nulled.
 * target is cleared first, so a repeat unbind() throws.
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
 * ButterKnife binding for FinanceStatisticsActivity: finds its bound views and routes their clicks to
 * onViewClicked; unbind() clears both.
 */
public class FinanceStatisticsActivity_ViewBinding implements Unbinder {
  private FinanceStatisticsActivity target;

  private View ivBackView;

  /**
   * Held only so unbind() can remove its click listener. The other view fields below exist for the
   * same reason.
   */
  private View srlSkTotalView;

  private View srlReturnTotalView;

  private View srlIncomeTotalView;

  private View tvSelectTypeView;

  private View tvSelectDateView;

  private View ivDeleteDateView;

  private View llSkhzView;

  private View llSrhzView;

  public FinanceStatisticsActivity_ViewBinding(FinanceStatisticsActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FinanceStatisticsActivity_ViewBinding(final FinanceStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not the requested type. The
    // string names the field in that message.
    target.srhz_icon = Utils.findRequiredViewAsType(source, R.id.srhz_icon, "field 'srhz_icon'", ImageView.class);
    target.skhz_icon = Utils.findRequiredViewAsType(source, R.id.skhz_icon, "field 'skhz_icon'", ImageView.class);
    target.mTvSr = Utils.findRequiredViewAsType(source, R.id.tv_sr, "field 'mTvSr'", TextView.class);
    target.mTvSk = Utils.findRequiredViewAsType(source, R.id.tv_sk, "field 'mTvSk'", TextView.class);
    target.mIvSk = Utils.findRequiredViewAsType(source, R.id.iv_sk, "field 'mIvSk'", ImageView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mIvIncome = Utils.findRequiredViewAsType(source, R.id.iv_income, "field 'mIvIncome'", ImageView.class);
    target.mTvTotalSk = Utils.findRequiredViewAsType(source, R.id.tv_total_sk, "field 'mTvTotalSk'", TextView.class);
    target.mTvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'mTvReturn'", TextView.class);
    target.mIvReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    target.mTvTk = Utils.findRequiredViewAsType(source, R.id.tv_tk, "field 'mTvTk'", TextView.class);
    // The view is fetched once and cast to TextView for the field, then kept untyped so the same
    // view also gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'mTvSelectType' and method 'onViewClicked'");
    target.mTvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
    tvSelectTypeView = view;
    // The debouncing listener ignores a repeat click arriving in quick succession, and all nine
    // listeners below behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'mTvSelectDate' and method 'onViewClicked'");
    target.mTvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'mTvSelectDate'", TextView.class);
    tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as plain fields. This class sets no listener on the refresh layout or the list.
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRvCardStatistics = Utils.findRequiredViewAsType(source, R.id.rv_card_statistics, "field 'mRvCardStatistics'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_date, "field 'iv_delete_date' and method 'onViewClicked'");
    target.iv_delete_date = Utils.castView(view, R.id.iv_delete_date, "field 'iv_delete_date'", ImageView.class);
    ivDeleteDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These panels and rows take clicks only, so no activity field holds them, and only this
    // class's fields let unbind() reach them.
    view = Utils.findRequiredView(source, R.id.srl_sk_total, "method 'onViewClicked'");
    srlSkTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.srl_return_total, "method 'onViewClicked'");
    srlReturnTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.srl_income_total, "method 'onViewClicked'");
    srlIncomeTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_skhz, "method 'onViewClicked'");
    llSkhzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_srhz, "method 'onViewClicked'");
    llSrhzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinanceStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so calling unbind() a second time throws.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity must not touch these
    // views after unbind().
    target.srhz_icon = null;
    target.skhz_icon = null;
    target.mTvSr = null;
    target.mTvSk = null;
    target.mIvSk = null;
    target.mTvIncome = null;
    target.mIvIncome = null;
    target.mTvTotalSk = null;
    target.mTvReturn = null;
    target.mIvReturn = null;
    target.mTvTk = null;
    target.mTvSelectType = null;
    target.mTvSelectDate = null;
    target.mSmartLayout = null;
    target.mRvCardStatistics = null;
    target.mTvTitle = null;
    target.iv_delete_date = null;

    // Removing each listener ends the anonymous class's reference to the activity, and then the
    // view field is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    srlSkTotalView.setOnClickListener(null);
    srlSkTotalView = null;
    srlReturnTotalView.setOnClickListener(null);
    srlReturnTotalView = null;
    srlIncomeTotalView.setOnClickListener(null);
    srlIncomeTotalView = null;
    tvSelectTypeView.setOnClickListener(null);
    tvSelectTypeView = null;
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    ivDeleteDateView.setOnClickListener(null);
    ivDeleteDateView = null;
    llSkhzView.setOnClickListener(null);
    llSkhzView = null;
    llSrhzView.setOnClickListener(null);
    llSrhzView = null;
  }
}
