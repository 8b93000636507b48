/*
 * Connects CarUseRecordActivity's @BindView fields and its @OnClick handler to the views of its
 * layout, and later removes that link. The constructor looks up each required view by id and
 * stores it in the matching field. It also gives the three clickable views listeners that forward
 * to onViewClicked. unbind clears those fields and listeners, and it may run only once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Keeps the clickable views in fields so unbind can detach their listeners without looking them up
 * again.
 */
public class CarUseRecordActivity_ViewBinding implements Unbinder {
  private CarUseRecordActivity target;

  private View view7f090171;

  private View view7f090502;

  private View view7f0904ff;

  public CarUseRecordActivity_ViewBinding(CarUseRecordActivity target) {
    // Uses the window's decor view as the search root, so every view the activity's layout has
    // added can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CarUseRecordActivity_ViewBinding(final CarUseRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when a view is missing or has the
    // wrong type, so a layout mismatch surfaces at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvUseRecord = Utils.findRequiredViewAsType(source, R.id.rv_use_record, "field 'mRvUseRecord'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    // Each date label is both a field and a click target, so it is looked up once, cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_select_start_date, "field 'tv_select_start_date' and method 'onViewClicked'");
    target.tv_select_start_date = Utils.castView(view, R.id.tv_select_start_date, "field 'tv_select_start_date'", TextView.class);
    view7f090502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_end_date, "field 'tv_select_end_date' and method 'onViewClicked'");
    target.tv_select_end_date = Utils.castView(view, R.id.tv_select_end_date, "field 'tv_select_end_date'", TextView.class);
    view7f0904ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field; it is kept only so that its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarUseRecordActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvUseRecord = null;
    target.mSmartLayout = null;
    target.tv_select_start_date = null;
    target.tv_select_end_date = null;

    // Removing the listeners drops their references to the activity.
    view7f090502.setOnClickListener(null);
    view7f090502 = null;
    view7f0904ff.setOnClickListener(null);
    view7f0904ff = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
