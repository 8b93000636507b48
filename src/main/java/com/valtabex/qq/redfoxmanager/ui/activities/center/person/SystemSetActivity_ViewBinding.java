/*
 * Fills SystemSetActivity's four bound fields from a view tree and sends clicks on back,
 * save-password and logout to its single onViewClicked, which tells them apart by view id. The
 * three click views are kept in fields only so unbind() can detach their listeners. unbind() nulls
 * the activity's fields first, and a second call on the same instance throws.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

/**
 * Wires SystemSetActivity's annotated views and click handlers, and undoes both in unbind(); one
 * instance serves one bind.
 */
public class SystemSetActivity_ViewBinding implements Unbinder {
  private SystemSetActivity target;

  private View ivBackView;

  private View tvSavePasswordView;

  private View tvLogoutView;

  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    // Binds against the activity's whole window, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not the requested type. The
    // quoted string names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtOldPassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'mEdtOldPassword'", EditText.class);
    target.mEdtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'mEdtNewPassword'", EditText.class);
    target.mEdtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'mEdtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap on save sends one
    // password request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_password, "method 'onViewClicked'");
    tvSavePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSetActivity target = this.target;
    // target is cleared before anything else, so a second unbind() throws here instead of touching
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEdtOldPassword = null;
    target.mEdtNewPassword = null;
    target.mEdtConfirmPassword = null;

    // Removing each listener drops the anonymous class's reference to the activity, and the view
    // field is then nulled too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSavePasswordView.setOnClickListener(null);
    tvSavePasswordView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
