/*
 * Connects FindVipUserActivity's six view fields to views looked up by id in a source view. It
 * also routes clicks from the back, change-member and go-to-redeem buttons to the activity's
 * single onViewClicked, using debounced listeners. unbind clears the fields and listeners, and it
 * may be called only once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class FindVipUserActivity_ViewBinding implements Unbinder {
  private FindVipUserActivity target;

  private View ivBackView;

  private View tvChangeVipView;

  private View stvGoToHxView;

  public FindVipUserActivity_ViewBinding(FindVipUserActivity target) {
    // Looking up from the window's decor view searches the whole activity layout for each id.
    this(target, target.getWindow().getDecorView());
  }

  public FindVipUserActivity_ViewBinding(final FindVipUserActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvVipHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'mIvVipHead'", ImageView.class);
    target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
    target.mIvUserId = Utils.findRequiredViewAsType(source, R.id.iv_user_id, "field 'mIvUserId'", TextView.class);
    target.mStvUserPhone = Utils.findRequiredViewAsType(source, R.id.stv_user_phone, "field 'mStvUserPhone'", TextView.class);
    target.mRvCardCombo = Utils.findRequiredViewAsType(source, R.id.rv_card_combo, "field 'mRvCardCombo'", RecyclerView.class);
    // None of the three click targets is stored in the activity; each is kept here only so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debounced listener drops a click that closely follows one it just handled, so a double
    // tap on "go" opens ConfirmCancelActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_vip, "method 'onViewClicked'");
    tvChangeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_go_to_hx, "method 'onViewClicked'");
    stvGoToHxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindVipUserActivity target = this.target;
    // Calling unbind a second time throws here instead of failing on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvVipHead = null;
    target.mTvVipName = null;
    target.mIvUserId = null;
    target.mStvUserPhone = null;
    target.mRvCardCombo = null;

    // Detaching the listeners releases their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChangeVipView.setOnClickListener(null);
    tvChangeVipView = null;
    stvGoToHxView.setOnClickListener(null);
    stvGoToHxView = null;
  }
}
