/*
 * Looks up the title text and web container in the given root view and stores them in the
 * activity's fields. It also routes back-icon clicks to onViewClicked through a debouncing
 * listener. The fields, the listener and the target reference are all cleared on unbind.
 */
package com.valtabex.qq.redfoxmanager.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

/**
 * Wires CommonRichTextActivity's annotated views and its back-button click, and undoes both in
 * unbind(); one instance serves one bind.
 */
public class CommonRichTextActivity_ViewBinding implements Unbinder {
  private CommonRichTextActivity target;

  private View ivBackView;

  public CommonRichTextActivity_ViewBinding(CommonRichTextActivity target) {
    // Binding against an activity searches its window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommonRichTextActivity_ViewBinding(final CommonRichTextActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method when the id is missing
    // or the view has a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlAddWeb = Utils.findRequiredViewAsType(source, R.id.ll_add_web, "field 'mLlAddWeb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener lets one click through and ignores rapid repeat clicks, so a double
    // tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommonRichTextActivity target = this.target;
    // A second unbind throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlAddWeb = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
