/*
 * Looks up LoginActivity's two input fields and its two clickable views, stores the fields on the
 * activity and routes both clicks to its single onViewClicked. unbind reverses all of this. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root.
 */
package com.valtabex.qq.redfoxmanager.ui.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

/**
 * Wires LoginActivity's annotated views and click handlers, and undoes both in unbind(); one
 * instance serves one bind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvLoginView;

  private View tvForgetPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not an EditText. The
    // quoted text names the member in that error.
    target.mEdtInputAccount = Utils.findRequiredViewAsType(source, R.id.edt_input_account, "field 'mEdtInputAccount'", EditText.class);
    target.mEdtInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_input_password, "field 'mEdtInputPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    // DebouncingOnClickListener drops clicks until the re-enable it posts has run, so a fast
    // double tap on login reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtInputAccount = null;
    target.mEdtInputPassword = null;

    // Clearing the listeners releases the anonymous listeners, which hold the activity through the
    // captured target.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
