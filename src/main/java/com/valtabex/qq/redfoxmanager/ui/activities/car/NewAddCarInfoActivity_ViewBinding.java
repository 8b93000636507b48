/*
 * Connects NewAddCarInfoActivity to its layout. The constructor finds each required view under a
 * root view and stores it in the activity's fields. It also attaches click handlers to the edition
 * picker, the manager picker, the back arrow and the save button, and all four forward to
 * onViewClicked, which tells them apart by view id. The four clickable views are also kept here so
 * unbind() can detach their listeners later. unbind() may run at most once, and afterwards the
 * activity's view fields are null.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.car;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

/**
 * Binds NewAddCarInfoActivity's fields and routes its clicks to onViewClicked; unbind() clears
 * both.
 */
public class NewAddCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the binding as already released.
   */
  private NewAddCarInfoActivity target;

  /**
   * Held only so unbind() can remove this view's click listener; the other three View fields below
   * serve the same purpose.
   */
  private View tvSelectEditionView;

  private View tvSelectManagerView;

  private View ivBackView;

  private View tvSaveCarView;

  public NewAddCarInfoActivity_ViewBinding(NewAddCarInfoActivity target) {
    // Searches the whole window, because the decor view is the root that holds the activity's
    // content, so any id in its layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddCarInfoActivity_ViewBinding(final NewAddCarInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView; the quoted text names the field in
    // that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtInputCarNo = Utils.findRequiredViewAsType(source, R.id.edt_input_car_no, "field 'mEdtInputCarNo'", EditText.class);
    target.mEdtInputCarLicense = Utils.findRequiredViewAsType(source, R.id.edt_input_car_license, "field 'mEdtInputCarLicense'", EditText.class);
    target.mEdtInputCarModel = Utils.findRequiredViewAsType(source, R.id.edt_input_car_model, "field 'mEdtInputCarModel'", EditText.class);
    // One lookup serves both the field and the click handler, so the listener below goes on the
    // same view object the field holds.
    view = Utils.findRequiredView(source, R.id.tv_select_edition, "field 'mTvSelectEdition' and method 'onViewClicked'");
    target.mTvSelectEdition = Utils.castView(view, R.id.tv_select_edition, "field 'mTvSelectEdition'", TextView.class);
    tvSelectEditionView = view;
    // The debouncing listener ignores a click that arrives before the previous one on any
    // debounced view has been handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInputCarColor = Utils.findRequiredViewAsType(source, R.id.edt_input_car_color, "field 'mEdtInputCarColor'", EditText.class);
    target.mEdtInputBearing = Utils.findRequiredViewAsType(source, R.id.edt_input_bearing, "field 'mEdtInputBearing'", EditText.class);
    target.mEdtInputUseAge = Utils.findRequiredViewAsType(source, R.id.edt_input_use_age, "field 'mEdtInputUseAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_manager, "field 'mTvSelectManager' and method 'onViewClicked'");
    target.mTvSelectManager = Utils.castView(view, R.id.tv_select_manager, "field 'mTvSelectManager'", TextView.class);
    tvSelectManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInputDeviceId = Utils.findRequiredViewAsType(source, R.id.edt_input_device_id, "field 'mEdtInputDeviceId'", EditText.class);
    target.mRbUse = Utils.findRequiredViewAsType(source, R.id.rb_use, "field 'mRbUse'", RadioButton.class);
    target.mRbNotUse = Utils.findRequiredViewAsType(source, R.id.rb_not_use, "field 'mRbNotUse'", RadioButton.class);
    // The back arrow and save button are bound for clicks only; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_car, "method 'onViewClicked'");
    tvSaveCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddCarInfoActivity target = this.target;
    // A second unbind() fails here instead of dereferencing view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEdtInputCarNo = null;
    target.mEdtInputCarLicense = null;
    target.mEdtInputCarModel = null;
    target.mTvSelectEdition = null;
    target.mEdtInputCarColor = null;
    target.mEdtInputBearing = null;
    target.mEdtInputUseAge = null;
    target.mTvSelectManager = null;
    target.mEdtInputDeviceId = null;
    target.mRbUse = null;
    target.mRbNotUse = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the activity
    // reachable from its views.
    tvSelectEditionView.setOnClickListener(null);
    tvSelectEditionView = null;
    tvSelectManagerView.setOnClickListener(null);
    tvSelectManagerView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveCarView.setOnClickListener(null);
    tvSaveCarView = null;
  }
}
