/*
 * Binds the system-user list screen's views to fields on SystemUserFirstManagerActivity and sends
 * clicks on the delete icon, back button and add button to its onViewClicked. The constructor
 * finds each view under the given root and fails when an id is missing or has the wrong type. It
 * keeps the three clickable views so unbind can detach them. unbind nulls the fields and listeners
 * once and throws if it is called again.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.system;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SystemUserFirstManagerActivity_ViewBinding implements Unbinder {
  private SystemUserFirstManagerActivity target;

  private View ivDeleteView;

  private View ivBackView;

  private View tvAddSystemUserView;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding.
   */
  public SystemUserFirstManagerActivity_ViewBinding(SystemUserFirstManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemUserFirstManagerActivity_ViewBinding(final SystemUserFirstManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'mEdtInputContent'", EditText.class);
    // Looked up as a plain View and cast afterwards because it fills a field and also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    // Debounced, so a click that arrives while an earlier debounced click is still pending is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvSystemUserManager = Utils.findRequiredViewAsType(source, R.id.rv_system_user_manager, "field 'mRvSystemUserManager'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_system_user, "method 'onViewClicked'");
    tvAddSystemUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemUserFirstManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the guard above instead of clearing again.
    this.target = null;

    target.mTvTitle = null;
    target.mEdtInputContent = null;
    target.mIvDelete = null;
    target.mRvSystemUserManager = null;
    target.mSmartLayout = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddSystemUserView.setOnClickListener(null);
    tvAddSystemUserView = null;
  }
}
