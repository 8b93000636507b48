/*
 * Connects AddNewCouponActivity to its coupon form. Fourteen views, among them EditTexts,
 * LinearLayouts and TextViews, are looked up under the source root into the activity's fields. Six
 * controls get debounced listeners that forward to onViewClicked(View). Four of them,
 * tv_use_project, tv_can_use_date, tv_get_way and tv_get_time, are also stored as fields, so one
 * lookup serves both uses. Lookups are required and happen in the constructor, where a missing id
 * or wrong type throws IllegalStateException. unbind() nulls the fields, then detaches every
 * listener, and may run only once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

/**
 * ButterKnife binding for AddNewCouponActivity: finds its bound views and routes their clicks to
 * onViewClicked; unbind() clears both.
 */
public class AddNewCouponActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bound; unbind() uses null to detect a second call.
   */
  private AddNewCouponActivity target;

  /**
   * These six references are the only way unbind() can reach the clickable views once the
   * activity's fields are cleared.
   */
  private View tvCanUseDateView;

  private View ivBackView;

  private View tvSaveCouponView;

  private View tvUseProjectView;

  private View tvGetWayView;

  private View tvGetTimeView;

  public AddNewCouponActivity_ViewBinding(AddNewCouponActivity target) {
    // Uses the decor view as the lookup root, so setContentView must come before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewCouponActivity_ViewBinding(final AddNewCouponActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_user_condition = Utils.findRequiredViewAsType(source, R.id.ll_user_condition, "field 'll_user_condition'", LinearLayout.class);
    // The description names both the field and the method, so an error message points at both uses
    // of this view.
    view = Utils.findRequiredView(source, R.id.tv_use_project, "field 'mTvUseProject' and method 'onViewClicked'");
    target.mTvUseProject = Utils.castView(view, R.id.tv_use_project, "field 'mTvUseProject'", TextView.class);
    tvUseProjectView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_can_use_date, "field 'mTvCanUseDate' and method 'onViewClicked'");
    target.mTvCanUseDate = Utils.castView(view, R.id.tv_can_use_date, "field 'mTvCanUseDate'", TextView.class);
    tvCanUseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_way, "field 'mTvGetWay' and method 'onViewClicked'");
    target.mTvGetWay = Utils.castView(view, R.id.tv_get_way, "field 'mTvGetWay'", TextView.class);
    tvGetWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_time, "field 'mTvGetTime' and method 'onViewClicked'");
    target.mTvGetTime = Utils.castView(view, R.id.tv_get_time, "field 'mTvGetTime'", TextView.class);
    tvGetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The form's inputs and containers from here on get no listener, so changes to them never
    // reach onViewClicked through this class.
    target.mEdtInputPersonOnlyNumber = Utils.findRequiredViewAsType(source, R.id.edt_input_person_only_number, "field 'mEdtInputPersonOnlyNumber'", EditText.class);
    target.mEdtInputCouponName = Utils.findRequiredViewAsType(source, R.id.edt_input_coupon_name, "field 'mEdtInputCouponName'", EditText.class);
    target.mEdtInputReducePrice = Utils.findRequiredViewAsType(source, R.id.edt_input_reduce_price, "field 'mEdtInputReducePrice'", EditText.class);
    target.mEdtInputUsePrice = Utils.findRequiredViewAsType(source, R.id.edt_input_use_price, "field 'mEdtInputUsePrice'", EditText.class);
    // mLlDaijinType and mLlZhekouType are separate containers; this class binds both and never
    // shows or hides either.
    target.mLlDaijinType = Utils.findRequiredViewAsType(source, R.id.ll_daijin_type, "field 'mLlDaijinType'", LinearLayout.class);
    target.mLlZhekouType = Utils.findRequiredViewAsType(source, R.id.ll_zhekou_type, "field 'mLlZhekouType'", LinearLayout.class);
    target.mEdtInputDiscount = Utils.findRequiredViewAsType(source, R.id.edt_input_discount, "field 'mEdtInputDiscount'", EditText.class);
    target.mTvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'mTvCouponType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Shares one debounce gate with all debounced listeners: a click is ignored until the
    // main-thread task posted after the previous click has run. This stops a double tap on save
    // from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_coupon, "method 'onViewClicked'");
    tvSaveCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNewCouponActivity target = this.target;
    // A second call throws, because this.target is nulled next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_user_condition = null;
    target.mTvUseProject = null;
    target.mTvCanUseDate = null;
    target.mTvGetWay = null;
    target.mTvGetTime = null;
    target.mEdtInputPersonOnlyNumber = null;
    target.mEdtInputCouponName = null;
    target.mEdtInputReducePrice = null;
    target.mEdtInputUsePrice = null;
    target.mLlDaijinType = null;
    target.mLlZhekouType = null;
    target.mEdtInputDiscount = null;
    target.mTvCouponType = null;

    // tvCanUseDateView is still valid here although target.mTvCanUseDate was nulled above.
    // Removing its listener releases the captured activity.
    tvCanUseDateView.setOnClickListener(null);
    tvCanUseDateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveCouponView.setOnClickListener(null);
    tvSaveCouponView = null;
    tvUseProjectView.setOnClickListener(null);
    tvUseProjectView = null;
    tvGetWayView.setOnClickListener(null);
    tvGetWayView = null;
    tvGetTimeView.setOnClickListener(null);
    tvGetTimeView = null;
  }
}
