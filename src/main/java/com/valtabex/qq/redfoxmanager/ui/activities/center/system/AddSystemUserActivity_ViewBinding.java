/*
 * Binds the add-user screen's views to fields on an AddSystemUserActivity and routes clicks on six
 * views to its single onViewClicked handler, which tells them apart by view id. The constructor
 * looks up every view under a root view and fails fast when an id is absent or has the wrong type.
 * It stores each clickable view in a field of its own. unbind reverses this once: it nulls the
 * activity's fields and detaches every listener, and a second call throws.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.system;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;

public class AddSystemUserActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind can be detected.
   */
  private AddSystemUserActivity target;

  /**
   * Each of these six fields keeps a clicked view solely so unbind can remove its listener later;
   * three of them (back, save, reset) have no matching field on the activity.
   */
  private View ivHeadIconView;

  private View tvSelectRoleView;

  private View stvFreezeView;

  private View ivBackView;

  private View tvSaveBabyView;

  private View stvResetView;

  /**
   * With no explicit root, the window's decor view is searched, so the activity's content must
   * already be set when this runs.
   */
  public AddSystemUserActivity_ViewBinding(AddSystemUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSystemUserActivity_ViewBinding(final AddSystemUserActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up once as a plain View because the same view both fills a typed field and receives a
    // click listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.iv_head_icon, "field 'mIvHeadIcon' and method 'onViewClicked'");
    target.mIvHeadIcon = Utils.castView(view, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    ivHeadIconView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, which keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInputAccount = Utils.findRequiredViewAsType(source, R.id.edt_input_account, "field 'mEdtInputAccount'", EditText.class);
    target.mEdtInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_input_password, "field 'mEdtInputPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_role, "field 'mTvSelectRole' and method 'onViewClicked'");
    target.mTvSelectRole = Utils.castView(view, R.id.tv_select_role, "field 'mTvSelectRole'", TextView.class);
    tvSelectRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInputRealName = Utils.findRequiredViewAsType(source, R.id.edt_input_real_name, "field 'mEdtInputRealName'", EditText.class);
    target.mEdtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'mEdtInputPhone'", EditText.class);
    target.cb_first_password = Utils.findRequiredViewAsType(source, R.id.cb_first_password, "field 'cb_first_password'", CheckBox.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ll_pass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'll_pass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_freeze, "field 'stv_freeze' and method 'onViewClicked'");
    target.stv_freeze = Utils.castView(view, R.id.stv_freeze, "field 'stv_freeze'", ShapeTextView.class);
    stvFreezeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only view: the error description names just the method, since no activity field
    // receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_baby, "method 'onViewClicked'");
    tvSaveBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_reset, "method 'onViewClicked'");
    stvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSystemUserActivity target = this.target;
    // Guards against a double unbind, when the fields and listeners have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mIvHeadIcon = null;
    target.mEdtInputAccount = null;
    target.mEdtInputPassword = null;
    target.mTvSelectRole = null;
    target.mEdtInputRealName = null;
    target.mEdtInputPhone = null;
    target.cb_first_password = null;
    target.rlBottom = null;
    target.ll_pass = null;
    target.stv_freeze = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold it.
    ivHeadIconView.setOnClickListener(null);
    ivHeadIconView = null;
    tvSelectRoleView.setOnClickListener(null);
    tvSelectRoleView = null;
    stvFreezeView.setOnClickListener(null);
    stvFreezeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveBabyView.setOnClickListener(null);
    tvSaveBabyView = null;
    stvResetView.setOnClickListener(null);
    stvResetView = null;
  }
}
