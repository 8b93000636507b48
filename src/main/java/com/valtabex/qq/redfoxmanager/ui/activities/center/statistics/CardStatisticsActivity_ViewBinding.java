/*
 * Binds CardStatisticsActivity's total labels, refresh layout, list and filter views from a view
 * tree. Clicks on eight views go to the single onViewClicked, which distinguishes them by view id.
 * Four clickable views are also activity fields, fetched once and cast with castView. Back and
 * three further views only take clicks, and those three are looked up by literal numeric ids.
 * Every clickable view is kept here so unbind() can remove its listener after nulling the
 * activity's fields; a second unbind() throws.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for CardStatisticsActivity: finds its bound views and routes their clicks to
 * onViewClicked; unbind() clears both.
 */
public class CardStatisticsActivity_ViewBinding implements Unbinder {
  private CardStatisticsActivity target;

  private View ivBackView;

  private View ivDeleteDateView;

  /**
   * Held only so unbind() can detach its listener. This view and the next two are found by literal
   * ids rather than R.id names, so they bind only while the layout holds views with those ids.
   */
  private View view7f0901fc;

  private View view7f0901ff;

  private View view7f090200;

  private View tvSelectBusinessView;

  private View tvSelectCardView;

  private View tvSelectDateView;

  public CardStatisticsActivity_ViewBinding(CardStatisticsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CardStatisticsActivity_ViewBinding(final CardStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is of another type, naming the
    // field in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTotalSaleMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_sale_money, "field 'mTvTotalSaleMoney'", TextView.class);
    target.mTvTotalReturnNum = Utils.findRequiredViewAsType(source, R.id.tv_total_return_num, "field 'mTvTotalReturnNum'", TextView.class);
    target.mTvTotalBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_total_buy_num, "field 'mTvTotalBuyNum'", TextView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRvCardStatistics = Utils.findRequiredViewAsType(source, R.id.rv_card_statistics, "field 'mRvCardStatistics'", RecyclerView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    // The view is fetched once, cast to TextView for mTvSelectBusiness, and kept untyped for the
    // listener. The description covers both uses for an error message.
    view = Utils.findRequiredView(source, R.id.tv_select_business, "field 'mTvSelectBusiness' and method 'onViewClicked'");
    target.mTvSelectBusiness = Utils.castView(view, R.id.tv_select_business, "field 'mTvSelectBusiness'", TextView.class);
    tvSelectBusinessView = view;
    // The debouncing listener ignores a repeat click arriving in quick succession, so a double tap
    // triggers one handler call.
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
    view = Utils.findRequiredView(source, R.id.iv_delete_date, "field 'iv_delete_date' and method 'onViewClicked'");
    target.iv_delete_date = Utils.castView(view, R.id.iv_delete_date, "field 'iv_delete_date'", ImageView.class);
    ivDeleteDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_card, "field 'mTvSelectCard' and method 'onViewClicked'");
    target.mTvSelectCard = Utils.castView(view, R.id.tv_select_card, "field 'mTvSelectCard'", TextView.class);
    tvSelectCardView = view;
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
    // Looked up by a literal id instead of an R.id constant. The view that onViewClicked receives
    // carries that same id.
    view = Utils.findRequiredView(source, 2131296764, "method 'onViewClicked'");
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296767, "method 'onViewClicked'");
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296768, "method 'onViewClicked'");
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardStatisticsActivity target = this.target;
    // target is nulled first, so calling unbind() twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity must not use its views
    // after unbind().
    target.mTvTitle = null;
    target.mTvTotalSaleMoney = null;
    target.mTvTotalReturnNum = null;
    target.mTvTotalBuyNum = null;
    target.mSmartLayout = null;
    target.mRvCardStatistics = null;
    target.ll_filter = null;
    target.mTvSelectBusiness = null;
    target.mTvSelectDate = null;
    target.iv_delete_date = null;
    target.mTvSelectCard = null;

    // Each listener is removed before its view field is dropped, which ends the listener's hold on
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteDateView.setOnClickListener(null);
    ivDeleteDateView = null;
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    tvSelectBusinessView.setOnClickListener(null);
    tvSelectBusinessView = null;
    tvSelectCardView.setOnClickListener(null);
    tvSelectCardView = null;
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
  }
}
