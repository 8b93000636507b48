/*
 * Binding runs entirely in the constructor. Every required view is looked up under the given root
 * and written straight into the activity's non-private fields. Five views also get a debounced
 * click listener that passes the clicked view to the activity's one onViewClicked handler. The
 * clickable views are also kept here, because unbind() nulls the activity's fields first and then
 * needs its own copies to detach the listeners. A missing id, or a view of the wrong class, stops
 * binding with an exception naming the field, so the layout and the activity's fields must stay in
 * step.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.payorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;

/**
 * ButterKnife binding for PayOrderDetailActivity: finds its bound views and routes their clicks to
 * onViewClicked; unbind() clears both.
 */
public class PayOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() tests it for null so that a second call is
   * rejected.
   */
  private PayOrderDetailActivity target;

  /**
   * The back button is bound only for clicks and has no activity field, so this is its only
   * reference here.
   */
  private View ivBackView;

  /**
   * These four hold the same views as the activity's mStv fields. They keep them after unbind()
   * has nulled those fields, until their listeners are removed.
   */
  private View stvCopyView;

  private View stvCancelLineUpView;

  private View stvPayNowView;

  private View stvContractPeopleView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; ids are then found anywhere in the window.
   */
  public PayOrderDetailActivity_ViewBinding(PayOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched by id. target is captured by the click listeners below, which keep
   * calling it until unbind() removes them.
   */
  public PayOrderDetailActivity_ViewBinding(final PayOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once as a plain View and then cast, so one
    // lookup serves both the field and the listener.
    View view;
    // Throws IllegalStateException, with the quoted description in its message, if the id is
    // absent under source or the view is not of the given class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvDoneTime = Utils.findRequiredViewAsType(source, R.id.tv_done_time, "field 'mTvDoneTime'", TextView.class);
    target.mIvVipHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'mIvVipHead'", ImageView.class);
    target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
    target.mTvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'mTvCreateName'", TextView.class);
    target.mRvBuyCard = Utils.findRequiredViewAsType(source, R.id.rv_buy_card, "field 'mRvBuyCard'", RecyclerView.class);
    target.mOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'mOrderTotalPrice'", TextView.class);
    target.mOrderYhPrice = Utils.findRequiredViewAsType(source, R.id.order_yh_price, "field 'mOrderYhPrice'", TextView.class);
    target.mOrderRealPayPrice = Utils.findRequiredViewAsType(source, R.id.order_real_pay_price, "field 'mOrderRealPayPrice'", TextView.class);
    target.mOrderPayType = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'mOrderPayType'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    // The description names both the field and the method, so a failure message reports both uses
    // of stv_copy.
    view = Utils.findRequiredView(source, R.id.stv_copy, "field 'mStvCopy' and method 'onViewClicked'");
    target.mStvCopy = Utils.castView(view, R.id.stv_copy, "field 'mStvCopy'", ShapeTextView.class);
    stvCopyView = view;
    // A DebouncingOnClickListener drops a tap that arrives before the main thread runs the
    // re-enable task posted by the previous debounced tap. The flag is shared by all such
    // listeners, so quick taps on two bound buttons also collapse to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'mLlBottomDetail'", LinearLayout.class);
    // Same pattern as stv_copy. All five listeners call the same onViewClicked with the tapped
    // view as p0, so the handler must tell the ids apart itself.
    view = Utils.findRequiredView(source, R.id.stv_cancel_line_up, "field 'mStvCancelLineUp' and method 'onViewClicked'");
    target.mStvCancelLineUp = Utils.castView(view, R.id.stv_cancel_line_up, "field 'mStvCancelLineUp'", ShapeTextView.class);
    stvCancelLineUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_pay_now, "field 'mStvPayNow' and method 'onViewClicked'");
    target.mStvPayNow = Utils.castView(view, R.id.stv_pay_now, "field 'mStvPayNow'", ShapeTextView.class);
    stvPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_contract_people, "field 'mStvContractPeople' and method 'onViewClicked'");
    target.mStvContractPeople = Utils.castView(view, R.id.stv_contract_people, "field 'mStvContractPeople'", ShapeTextView.class);
    stvContractPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener. Their order does not matter, only that each id exists in the
    // layout with the stated class.
    target.mRlDoneTime = Utils.findRequiredViewAsType(source, R.id.rl_done_time, "field 'mRlDoneTime'", RelativeLayout.class);
    target.mTvCoreNum = Utils.findRequiredViewAsType(source, R.id.tv_core_num, "field 'mTvCoreNum'", TextView.class);
    target.sll_get_core = Utils.findRequiredViewAsType(source, R.id.sll_get_core, "field 'sll_get_core'", ShapeLinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.srl_user_info = Utils.findRequiredViewAsType(source, R.id.srl_user_info, "field 'srl_user_info'", ShapeRelativeLayout.class);
    target.tv_pay_time_end = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_end, "field 'tv_pay_time_end'", TextView.class);
    target.tv_time_type = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tv_time_type'", TextView.class);
    // Only a listener is bound for iv_back; no activity field receives it.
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
    // Reads target, then clears it, so a second unbind() finds null and throws instead of touching
    // the views again.
    PayOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, so the activity no longer refers to
    // its views through them.
    target.mTvTitle = null;
    target.mTvState = null;
    target.mTvDoneTime = null;
    target.mIvVipHead = null;
    target.mTvVipName = null;
    target.mTvCreateName = null;
    target.mRvBuyCard = null;
    target.mOrderTotalPrice = null;
    target.mOrderYhPrice = null;
    target.mOrderRealPayPrice = null;
    target.mOrderPayType = null;
    target.mTvOrderNumber = null;
    target.mTvCreateTime = null;
    target.mStvCopy = null;
    target.mLlBottomDetail = null;
    target.mStvCancelLineUp = null;
    target.mStvPayNow = null;
    target.mStvContractPeople = null;
    target.mRlDoneTime = null;
    target.mTvCoreNum = null;
    target.sll_get_core = null;
    target.tv_remark = null;
    target.srl_user_info = null;
    target.tv_pay_time_end = null;
    target.tv_time_type = null;

    // Listeners are removed through this object's copies, because the activity's fields are
    // already null. Removing them drops each view's reference back to the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    stvCopyView.setOnClickListener(null);
    stvCopyView = null;
    stvCancelLineUpView.setOnClickListener(null);
    stvCancelLineUpView = null;
    stvPayNowView.setOnClickListener(null);
    stvPayNowView = null;
    stvContractPeopleView.setOnClickListener(null);
    stvContractPeopleView = null;
  }
}
