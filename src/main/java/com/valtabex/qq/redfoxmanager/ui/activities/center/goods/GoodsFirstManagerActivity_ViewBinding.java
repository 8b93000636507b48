/*
 * Connects a GoodsFirstManagerActivity to the views of its layout. The constructor looks up each
 * required view by id under a source root, stores it in the activity's fields, and attaches
 * debounced click listeners that all forward to the activity's single onViewClicked method, which
 * must tell the clicks apart by view id. The eight clicked views are also kept in this object's
 * own fields so that unbind can later detach their listeners. unbind may run only once: it clears
 * the activity's view fields, removes every listener and drops its own references.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.goods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.ui.widgets.MutilRadioGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsFirstManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and a null value here is how a
   * second unbind call is detected.
   */
  private GoodsFirstManagerActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's mIvDelete field points to the same
   * view.
   */
  private View ivDeleteView;

  private View stvUpDownView;

  private View cbAllSelectView;

  private View ivBackView;

  private View tvAddGoodsView;

  private View rlSaleView;

  private View rlWarehouseView;

  private View stvDeleteView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required ids cannot be found.
   */
  public GoodsFirstManagerActivity_ViewBinding(GoodsFirstManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched for under source; the quoted description is what the lookup reports when
   * a required view is absent or has the wrong type.
   */
  public GoodsFirstManagerActivity_ViewBinding(final GoodsFirstManagerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in the same four steps: find it, cast it into the activity
    // field if there is one, remember it here, attach the listener.
    View view;
    target.mEdtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'mEdtInputContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    // A DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'mTvSale'", TextView.class);
    target.mStvSale = Utils.findRequiredViewAsType(source, R.id.stv_sale, "field 'mStvSale'", ShapeTextView.class);
    target.mTvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'mTvWarehouse'", TextView.class);
    target.mStvWarehouse = Utils.findRequiredViewAsType(source, R.id.stv_warehouse, "field 'mStvWarehouse'", ShapeTextView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRgFilter = Utils.findRequiredViewAsType(source, R.id.rg_filter, "field 'mRgFilter'", MutilRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.stv_up_down, "field 'stv_up_down' and method 'onViewClicked'");
    target.stv_up_down = Utils.castView(view, R.id.stv_up_down, "field 'stv_up_down'", ShapeTextView.class);
    stvUpDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_all_select, "field 'cb_all_select' and method 'onViewClicked'");
    target.cb_all_select = Utils.castView(view, R.id.cb_all_select, "field 'cb_all_select'", CheckBox.class);
    cbAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the views after it have no field in the activity; they are looked up
    // only to receive the shared click handler, which is why the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_goods, "method 'onViewClicked'");
    tvAddGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sale, "method 'onViewClicked'");
    rlSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_warehouse, "method 'onViewClicked'");
    rlWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_delete, "method 'onViewClicked'");
    stvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsFirstManagerActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing views that have already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtInputContent = null;
    target.mIvDelete = null;
    target.mTvSale = null;
    target.mStvSale = null;
    target.mTvWarehouse = null;
    target.mStvWarehouse = null;
    target.mRvGoods = null;
    target.ll_filter = null;
    target.mSmartLayout = null;
    target.mRgFilter = null;
    target.stv_up_down = null;
    target.cb_all_select = null;

    // Each listener is set to null before the reference is dropped. The anonymous listeners
    // capture target, so a view that outlives the binding would otherwise keep the activity
    // reachable.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    stvUpDownView.setOnClickListener(null);
    stvUpDownView = null;
    cbAllSelectView.setOnClickListener(null);
    cbAllSelectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddGoodsView.setOnClickListener(null);
    tvAddGoodsView = null;
    rlSaleView.setOnClickListener(null);
    rlSaleView = null;
    rlWarehouseView.setOnClickListener(null);
    rlWarehouseView = null;
    stvDeleteView.setOnClickListener(null);
    stvDeleteView = null;
  }
}
