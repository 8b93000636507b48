/*
 * Connects the activity's views to its fields and its back and confirm buttons to onViewClicked,
 * and reverses both on unbind. The two-argument constructor finds each view under the given root
 * and fails, naming the quoted field or method, if a view is absent. The one-argument form uses
 * the window's decor view as that root. Clicks go through debouncing listeners, so quick repeated
 * taps do not call onViewClicked twice.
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

public class ConfirmCancelActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private ConfirmCancelActivity target;

  /**
   * Back button view, kept so unbind can detach its listener.
   */
  private View view7f090171;

  /**
   * Confirm button view, kept for the same reason.
   */
  private View view7f09037b;

  public ConfirmCancelActivity_ViewBinding(ConfirmCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmCancelActivity_ViewBinding(final ConfirmCancelActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvVipHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'mIvVipHead'", ImageView.class);
    target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
    target.mIvUserId = Utils.findRequiredViewAsType(source, R.id.iv_user_id, "field 'mIvUserId'", TextView.class);
    target.mStvUserPhone = Utils.findRequiredViewAsType(source, R.id.stv_user_phone, "field 'mStvUserPhone'", TextView.class);
    target.mRvCardCombo = Utils.findRequiredViewAsType(source, R.id.rv_card_combo, "field 'mRvCardCombo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_confirm_hx, "method 'onViewClicked'");
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmCancelActivity target = this.target;
    // A second unbind call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvVipHead = null;
    target.mTvVipName = null;
    target.mIvUserId = null;
    target.mStvUserPhone = null;
    target.mRvCardCombo = null;

    // Removing the listeners stops the views from holding references to the activity.
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
  }
}
