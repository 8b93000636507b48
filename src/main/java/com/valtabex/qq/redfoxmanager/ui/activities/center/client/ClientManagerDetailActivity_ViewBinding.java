/*
 * Binds ClientManagerDetailActivity's views and click handlers. Twenty view fields are only looked
 * up by id. Two views, cb_select_type and rl_user_info, are both stored in a field and given a
 * listener, and seven more get only a listener. All nine listeners forward the tapped view to the
 * same onViewClicked(View), which receives the tapped view as its argument. Each clickable view is
 * also kept in a field of this binding so unbind() can remove its listener. unbind() works once
 * and throws on a second call.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;

public class ClientManagerDetailActivity_ViewBinding implements Unbinder {
  private ClientManagerDetailActivity target;

  private View cbSelectType;

  private View rl_user_info;

  private View ivBack;

  private View rlClientCard;

  private View rlClientCourse;

  private View rlClientCoupon;

  private View llBalanceDetail;

  private View llScoreDetail;

  private View llBabyDetail;

  @UiThread
  public ClientManagerDetailActivity_ViewBinding(ClientManagerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientManagerDetailActivity_ViewBinding(final ClientManagerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // The ShapeTextView fields need that exact type in the layout. A plain TextView at these ids
    // fails the type check and throws here.
    target.mStvUserFlag = Utils.findRequiredViewAsType(source, R.id.stv_user_flag, "field 'mStvUserFlag'", ShapeTextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvBabyNum = Utils.findRequiredViewAsType(source, R.id.tv_baby_num, "field 'mTvBabyNum'", TextView.class);
    target.mTvUserRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_user_register_time, "field 'mTvUserRegisterTime'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvBaby = Utils.findRequiredViewAsType(source, R.id.tv_baby, "field 'mTvBaby'", TextView.class);
    target.mTvClientCard = Utils.findRequiredViewAsType(source, R.id.tv_client_card, "field 'mTvClientCard'", TextView.class);
    target.mStvClientCard = Utils.findRequiredViewAsType(source, R.id.stv_client_card, "field 'mStvClientCard'", ShapeTextView.class);
    target.mTvClientCourse = Utils.findRequiredViewAsType(source, R.id.tv_client_course, "field 'mTvClientCourse'", TextView.class);
    target.mStvClientCourse = Utils.findRequiredViewAsType(source, R.id.stv_client_course, "field 'mStvClientCourse'", ShapeTextView.class);
    target.mTvClientCoupon = Utils.findRequiredViewAsType(source, R.id.tv_client_coupon, "field 'mTvClientCoupon'", TextView.class);
    target.mStvClientCoupon = Utils.findRequiredViewAsType(source, R.id.stv_client_coupon, "field 'mStvClientCoupon'", ShapeTextView.class);
    // Looked up once as a plain View and then cast, so the same object fills mCbSelectType and
    // receives the listener. A view that is not a TextView at this id makes castView throw.
    view = Utils.findRequiredView(source, R.id.cb_select_type, "field 'mCbSelectType' and method 'onViewClicked'");
    target.mCbSelectType = Utils.castView(view, R.id.cb_select_type, "field 'mCbSelectType'", TextView.class);
    cbSelectType = view;
    // Debouncing drops repeat clicks that arrive before the first is handled, so a quick double
    // tap on one view does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvClientCardDetail = Utils.findRequiredViewAsType(source, R.id.rv_client_card_detail, "field 'mRvClientCardDetail'", RecyclerView.class);
    target.mRvClientCourseDetail = Utils.findRequiredViewAsType(source, R.id.rv_client_course_detail, "field 'mRvClientCourseDetail'", RecyclerView.class);
    target.mRvClientCouponDetail = Utils.findRequiredViewAsType(source, R.id.rv_client_coupon_detail, "field 'mRvClientCouponDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rl_user_info' and method 'onViewClicked'");
    // rl_user_info is held both by the activity and by this binding. The binding's copy is used
    // only to detach the listener on unbind.
    target.rl_user_info = Utils.castView(view, R.id.rl_user_info, "field 'rl_user_info'", RelativeLayout.class);
    rl_user_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views have no activity field. The binding's own field is the only reference
    // kept for clearing their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_client_card, "method 'onViewClicked'");
    rlClientCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_client_course, "method 'onViewClicked'");
    rlClientCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_client_coupon, "method 'onViewClicked'");
    rlClientCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance_detail, "method 'onViewClicked'");
    llBalanceDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score_detail, "method 'onViewClicked'");
    llScoreDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baby_detail, "method 'onViewClicked'");
    llBabyDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientManagerDetailActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of running
    // on nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 22 fields assigned in the constructor is nulled here, in the same order as its
    // assignment.
    target.mTvTitle = null;
    target.mIvPic = null;
    target.mTvUserName = null;
    target.mStvUserFlag = null;
    target.mTvUserId = null;
    target.mTvUserPhone = null;
    target.mTvBabyNum = null;
    target.mTvUserRegisterTime = null;
    target.mTvBalance = null;
    target.mTvScore = null;
    target.mTvBaby = null;
    target.mTvClientCard = null;
    target.mStvClientCard = null;
    target.mTvClientCourse = null;
    target.mStvClientCourse = null;
    target.mTvClientCoupon = null;
    target.mStvClientCoupon = null;
    target.mCbSelectType = null;
    target.mRvClientCardDetail = null;
    target.mRvClientCourseDetail = null;
    target.mRvClientCouponDetail = null;
    target.rl_user_info = null;

    // Listeners are detached view by view before the references are dropped, since each anonymous
    // listener holds the activity.
    cbSelectType.setOnClickListener(null);
    cbSelectType = null;
    rl_user_info.setOnClickListener(null);
    rl_user_info = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    rlClientCard.setOnClickListener(null);
    rlClientCard = null;
    rlClientCourse.setOnClickListener(null);
    rlClientCourse = null;
    rlClientCoupon.setOnClickListener(null);
    rlClientCoupon = null;
    llBalanceDetail.setOnClickListener(null);
    llBalanceDetail = null;
    llScoreDetail.setOnClickListener(null);
    llScoreDetail = null;
    llBabyDetail.setOnClickListener(null);
    llBabyDetail = null;
  }
}
