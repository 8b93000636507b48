/*
 * Binds a GoodsManagerActivity to its layout. Four TextView counters are looked up and stored in
 * the activity's fields. Six clickable views (back, scan and the four counter rows) get debounced
 * listeners that all forward to onViewClicked. Only the clickable views are kept in fields here,
 * so that unbind can remove their listeners after it clears the activity's counter fields.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class GoodsManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private GoodsManagerActivity target;

  private View ivBackView;

  private View tvScanHxView;

  private View llWaitGetView;

  private View llTotalSaleNumView;

  private View llNowSaleView;

  private View llWarehouseView;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before
   * binding.
   */
  public GoodsManagerActivity_ViewBinding(GoodsManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsManagerActivity_ViewBinding(final GoodsManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each counter is a required view: a missing id or a view that is not a TextView fails the
    // lookup.
    target.mTvWaitGet = Utils.findRequiredViewAsType(source, R.id.tv_wait_get, "field 'mTvWaitGet'", TextView.class);
    target.mTvTotalSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_total_sale_num, "field 'mTvTotalSaleNum'", TextView.class);
    target.mTvNowSale = Utils.findRequiredViewAsType(source, R.id.tv_now_sale, "field 'mTvNowSale'", TextView.class);
    target.mTvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'mTvWarehouse'", TextView.class);
    // The clickable views have no fields in the activity; each one is found, remembered here and
    // given a listener that calls the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_hx, "method 'onViewClicked'");
    tvScanHxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_get, "method 'onViewClicked'");
    llWaitGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_sale_num, "method 'onViewClicked'");
    llTotalSaleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_now_sale, "method 'onViewClicked'");
    llNowSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_warehouse, "method 'onViewClicked'");
    llWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsManagerActivity target = this.target;
    // A second unbind call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWaitGet = null;
    target.mTvTotalSaleNum = null;
    target.mTvNowSale = null;
    target.mTvWarehouse = null;

    // Each listener is removed before its reference is dropped, because the listeners capture
    // target and would otherwise keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvScanHxView.setOnClickListener(null);
    tvScanHxView = null;
    llWaitGetView.setOnClickListener(null);
    llWaitGetView = null;
    llTotalSaleNumView.setOnClickListener(null);
    llTotalSaleNumView = null;
    llNowSaleView.setOnClickListener(null);
    llNowSaleView = null;
    llWarehouseView.setOnClickListener(null);
    llWarehouseView = null;
  }
}
