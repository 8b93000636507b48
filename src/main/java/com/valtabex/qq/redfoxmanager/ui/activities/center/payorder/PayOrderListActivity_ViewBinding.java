/*
 * Binding runs in the constructor. Each view is looked up by id under the given root and stored on
 * the activity. The delete control and the back button also get debounced listeners, and both call
 * onViewClicked, which the activity switches on by view id. The two clickable views are kept here
 * so that unbind() can remove their listeners after clearing the activity's fields; a second
 * unbind() throws.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.payorder;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Wires PayOrderListActivity's annotated views and click handlers, and undoes both in unbind();
 * one instance serves one bind.
 */
public class PayOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(). Its null value is how a repeated unbind() is detected.
   */
  private PayOrderListActivity target;

  private View ivDeleteView;

  private View ivBackView;

  public PayOrderListActivity_ViewBinding(PayOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderListActivity_ViewBinding(final PayOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'mEdtInputContent'", EditText.class);
    // iv_delete is both a field and a click target, so it is found once, cast to TextView for the
    // field and kept for unbind().
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", TextView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRgOrderStatus = Utils.findRequiredViewAsType(source, R.id.rg_order_status, "field 'mRgOrderStatus'", RadioGroup.class);
    target.mRvPayOrder = Utils.findRequiredViewAsType(source, R.id.rv_pay_order, "field 'mRvPayOrder'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    // The back button gets only a listener; the activity keeps no field for it.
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
    PayOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEdtInputContent = null;
    target.mIvDelete = null;
    target.mRgOrderStatus = null;
    target.mRvPayOrder = null;
    target.mSmartLayout = null;

    // Removed through the kept views, because the activity's mIvDelete is already null by this
    // point.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
