/*
 * Connects ScanActivity's barcode view, title field and back-click method to its layout, and
 * disconnects them in unbind. Views are looked up by id under the given root and cast to the field
 * types, and iv_back gets a debouncing listener that calls onViewClicked. unbind may run once; it
 * nulls the fields, removes the listener and drops the activity.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.course;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view7f090171;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if dbv or tv_title is missing or is of another type.
    target.mBarcodeView = Utils.findRequiredViewAsType(source, R.id.dbv, "field 'mBarcodeView'", DecoratedBarcodeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarcodeView = null;
    target.mTvTitle = null;

    // Removing the listener stops the back view from holding on to the activity.
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
