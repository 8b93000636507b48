/*
 * Connects MessageDetailActivity to its layout. The constructor looks up four views by id, stores
 * them in the activity's fields and routes back-button clicks to onViewClicked. unbind reverses
 * this by clearing those fields and the click listener, and it may be called only once per
 * binding.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View ivBackView;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // With no source view given, lookups start from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mTvMessageTitle'", TextView.class);
    target.mTvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'mTvMessageTime'", TextView.class);
    target.mLlAddWeb = Utils.findRequiredViewAsType(source, R.id.ll_add_web, "field 'mLlAddWeb'", LinearLayout.class);
    // The back view is kept in a field only so that unbind can remove its listener.
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // target also serves as the bound flag: a second unbind finds it already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessageTitle = null;
    target.mTvMessageTime = null;
    target.mLlAddWeb = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
