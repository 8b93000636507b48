/*
 * Binds the quick-sale activity's views: the constructor looks each one up by id in the source
 * view, stores it in the activity's fields, and attaches click listeners for the commit button and
 * the back arrow. unbind() reverses this. It nulls the fields and detaches both listeners, so it
 * must run after the constructor and at most once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;

/**
 * ButterKnife binding for PersonalFastSaleActivity: finds its bound views and routes their clicks to
 * onViewClicked; unbind() clears both.
 */
public class PersonalFastSaleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private PersonalFastSaleActivity target;

  /**
   * Kept only so unbind() can detach the back arrow's listener, since that view has no field on
   * the activity.
   */
  private View ivBackView;

  /**
   * Kept so unbind() can detach the commit button's listener after the activity's field has been
   * nulled.
   */
  private View stvCommitOrderView;

  public PersonalFastSaleActivity_ViewBinding(PersonalFastSaleActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalFastSaleActivity_ViewBinding(final PersonalFastSaleActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.edt_input_phone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'edt_input_phone'", EditText.class);
    target.mRvBusinessType = Utils.findRequiredViewAsType(source, R.id.rv_business_type, "field 'mRvBusinessType'", RecyclerView.class);
    target.mRvBaby = Utils.findRequiredViewAsType(source, R.id.rv_baby, "field 'mRvBaby'", RecyclerView.class);
    target.mRvBabyCard = Utils.findRequiredViewAsType(source, R.id.rv_baby_card, "field 'mRvBabyCard'", RecyclerView.class);
    // stv_commit_order is both a field and a click source, so it is found once as a plain View and
    // then cast, and the error message names both uses.
    view = Utils.findRequiredView(source, R.id.stv_commit_order, "field 'stv_commit_order' and method 'onViewClicked'");
    target.stv_commit_order = Utils.castView(view, R.id.stv_commit_order, "field 'stv_commit_order'", ShapeTextView.class);
    stvCommitOrderView = view;
    // ButterKnife's debouncing listener passes on one click and ignores further taps until that
    // click has been handled, so onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sll_vip_user = Utils.findRequiredViewAsType(source, R.id.sll_vip_user, "field 'sll_vip_user'", ShapeLinearLayout.class);
    target.iv_baby_head = Utils.findRequiredViewAsType(source, R.id.iv_baby_head, "field 'iv_baby_head'", ImageView.class);
    target.tv_vip_name = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tv_vip_name'", TextView.class);
    target.iv_user_id = Utils.findRequiredViewAsType(source, R.id.iv_user_id, "field 'iv_user_id'", TextView.class);
    target.stv_phone = Utils.findRequiredViewAsType(source, R.id.stv_phone, "field 'stv_phone'", TextView.class);
    target.stv_time_over = Utils.findRequiredViewAsType(source, R.id.stv_time_over, "field 'stv_time_over'", ShapeTextView.class);
    // The back arrow is only a click source; the description names just the method, since no field
    // takes it.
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
    PersonalFastSaleActivity target = this.target;
    // A second unbind() throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.edt_input_phone = null;
    target.mRvBusinessType = null;
    target.mRvBaby = null;
    target.mRvBabyCard = null;
    target.stv_commit_order = null;
    target.sll_vip_user = null;
    target.iv_baby_head = null;
    target.tv_vip_name = null;
    target.iv_user_id = null;
    target.stv_phone = null;
    target.stv_time_over = null;

    // Removing the listeners stops the views from holding the anonymous classes, which keep a
    // reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    stvCommitOrderView.setOnClickListener(null);
    stvCommitOrderView = null;
  }
}
