/*
 * Binds SelectCoverImageActivity's title and cover-grid fields and sends taps on the back arrow
 * and the confirm button to onViewClicked; both listeners debounce rapid repeat taps.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.card;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

/**
 * Binds SelectCoverImageActivity's fields and routes its clicks to onViewClicked; unbind()
 * clears both.
 */
public class SelectCoverImageActivity_ViewBinding implements Unbinder {
  private SelectCoverImageActivity target;

  private View ivBackView;

  private View stvConfirmView;

  public SelectCoverImageActivity_ViewBinding(SelectCoverImageActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCoverImageActivity_ViewBinding(final SelectCoverImageActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is missing or the view is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvCoverImage = Utils.findRequiredViewAsType(source, R.id.rv_cover_image, "field 'mRvCoverImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_confirm, "method 'onViewClicked'");
    stvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCoverImageActivity target = this.target;
    // Only one unbind() is allowed; the null target records that it has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvCoverImage = null;

    // Removing the listeners drops their captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    stvConfirmView.setOnClickListener(null);
    stvConfirmView = null;
  }
}
