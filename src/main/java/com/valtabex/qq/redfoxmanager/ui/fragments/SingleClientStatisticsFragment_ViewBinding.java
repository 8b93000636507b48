/*
 * Connects SingleClientStatisticsFragment to its inflated layout. The constructor finds each view
 * by id, casts it to the field's type and stores it in the fragment, then hooks five views to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it may be called
 * only once per binding.
 */
package com.valtabex.qq.redfoxmanager.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeRelativeLayout;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.ui.widgets.PercentPieView;

public class SingleClientStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as released.
   */
  private SingleClientStatisticsFragment target;

  /**
   * Clickable views are kept so that unbind can remove their listeners; ll_sale_limit and the
   * three views after it have no field in the fragment.
   */
  private View viewSrlFilterBusiness;

  private View viewLlSaleLimit;

  private View viewLlNoVipNum;

  private View viewLlVipNum;

  private View viewLlActive;

  public SingleClientStatisticsFragment_ViewBinding(final SingleClientStatisticsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and puts the quoted field name in the message, so a layout change fails at bind time
    // rather than later.
    View view;
    target.tv_sale_client_limit = Utils.findRequiredViewAsType(source, R.id.tv_sale_client_limit, "field 'tv_sale_client_limit'", TextView.class);
    target.mTvSaleLimit = Utils.findRequiredViewAsType(source, R.id.tv_sale_limit, "field 'mTvSaleLimit'", TextView.class);
    target.mTvNoVipNum = Utils.findRequiredViewAsType(source, R.id.tv_no_vip_num, "field 'mTvNoVipNum'", TextView.class);
    target.mTvVipNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_num, "field 'mTvVipNum'", TextView.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    target.mPie = Utils.findRequiredViewAsType(source, R.id.pie, "field 'mPie'", PercentPieView.class);
    target.rv_detail_sale = Utils.findRequiredViewAsType(source, R.id.rv_detail_sale, "field 'rv_detail_sale'", RecyclerView.class);
    target.rv_money_section = Utils.findRequiredViewAsType(source, R.id.rv_money_section, "field 'rv_money_section'", RecyclerView.class);
    target.stv_consume = Utils.findRequiredViewAsType(source, R.id.stv_consume, "field 'stv_consume'", TextView.class);
    target.stv_vip = Utils.findRequiredViewAsType(source, R.id.stv_vip, "field 'stv_vip'", TextView.class);
    target.tv_sk_consume_money = Utils.findRequiredViewAsType(source, R.id.tv_sk_consume_money, "field 'tv_sk_consume_money'", TextView.class);
    target.tv_vip_money = Utils.findRequiredViewAsType(source, R.id.tv_vip_money, "field 'tv_vip_money'", TextView.class);
    target.tv_vip_new = Utils.findRequiredViewAsType(source, R.id.tv_vip_new, "field 'tv_vip_new'", TextView.class);
    target.tv_sk_num = Utils.findRequiredViewAsType(source, R.id.tv_sk_num, "field 'tv_sk_num'", TextView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.sale_xs_money = Utils.findRequiredViewAsType(source, R.id.sale_xs_money, "field 'sale_xs_money'", TextView.class);
    target.tv_return_money = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tv_return_money'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.rl_fast_consume = Utils.findRequiredViewAsType(source, R.id.rl_fast_consume, "field 'rl_fast_consume'", RelativeLayout.class);
    target.rl_vip_consume = Utils.findRequiredViewAsType(source, R.id.rl_vip_consume, "field 'rl_vip_consume'", RelativeLayout.class);
    // srl_filter_business is both a field and a click source, so it is found once, then cast, and
    // that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.srl_filter_business, "field 'srl_filter_business' and method 'onViewClicked'");
    target.srl_filter_business = Utils.castView(view, R.id.srl_filter_business, "field 'srl_filter_business'", ShapeRelativeLayout.class);
    viewSrlFilterBusiness = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap does not open the picker dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining four views exist only to forward clicks; the fragment's switch does nothing
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_sale_limit, "method 'onViewClicked'");
    viewLlSaleLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_vip_num, "method 'onViewClicked'");
    viewLlNoVipNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_num, "method 'onViewClicked'");
    viewLlVipNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_active, "method 'onViewClicked'");
    viewLlActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SingleClientStatisticsFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment keeps no references to the destroyed view tree.
    target.tv_sale_client_limit = null;
    target.mTvSaleLimit = null;
    target.mTvNoVipNum = null;
    target.mTvVipNum = null;
    target.mTvActive = null;
    target.mPie = null;
    target.rv_detail_sale = null;
    target.rv_money_section = null;
    target.stv_consume = null;
    target.stv_vip = null;
    target.tv_sk_consume_money = null;
    target.tv_vip_money = null;
    target.tv_vip_new = null;
    target.tv_sk_num = null;
    target.tv_type_name = null;
    target.sale_xs_money = null;
    target.tv_return_money = null;
    target.tv_total_money = null;
    target.rl_fast_consume = null;
    target.rl_vip_consume = null;
    target.srl_filter_business = null;

    // Listeners are removed from the kept views so that those views no longer point back to the
    // fragment.
    viewSrlFilterBusiness.setOnClickListener(null);
    viewSrlFilterBusiness = null;
    viewLlSaleLimit.setOnClickListener(null);
    viewLlSaleLimit = null;
    viewLlNoVipNum.setOnClickListener(null);
    viewLlNoVipNum = null;
    viewLlVipNum.setOnClickListener(null);
    viewLlVipNum = null;
    viewLlActive.setOnClickListener(null);
    viewLlActive = null;
  }
}
