/*
 * The constructor looks up seven views in the given root and writes them to the activity's fields.
 * It also attaches debounced listeners to six clickable views, all calling onViewClicked, which
 * tells them apart by id. A view that is both a field and a click target is fetched once and then
 * cast. The back button, the change-head text, the save-name text and the change-phone text get
 * listeners only. unbind() nulls the activity's fields first and then detaches the listeners
 * through the six views kept here; it throws if run a second time.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

/**
 * Wires PersonalInfoActivity's annotated views and click handlers, and undoes both in unbind();
 * one instance serves one bind.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value marks the bindings as already
   * cleared.
   */
  private PersonalInfoActivity target;

  /**
   * The six fields below exist so that unbind() can detach each listener from the same view object
   * it was set on.
   */
  private View ivUserHeadView;

  private View tvGetCodeView;

  private View ivBackView;

  private View tvChangeHeadView;

  private View tvSaveNameView;

  private View tvChangePhoneView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead' and method 'onViewClicked'");
    target.mIvUserHead = Utils.castView(view, R.id.iv_user_head, "field 'mIvUserHead'", ImageView.class);
    ivUserHeadView = view;
    // Tapping the photo is routed the same way as the change-head text; both reach the picker
    // through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'mEdtUserName'", EditText.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mEdtNewPhone = Utils.findRequiredViewAsType(source, R.id.edt_new_phone, "field 'mEdtNewPhone'", EditText.class);
    target.mEdtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'mEdtInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Debounced like the others, so a second tap on get-code before the main thread's next pass
    // does not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four have no activity field; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_head, "method 'onViewClicked'");
    tvChangeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_name, "method 'onViewClicked'");
    tvSaveNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'onViewClicked'");
    tvChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // this.target is cleared right after this check, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references before the listeners are removed below.
    target.mTvTitle = null;
    target.mIvUserHead = null;
    target.mEdtUserName = null;
    target.mTvUserPhone = null;
    target.mEdtNewPhone = null;
    target.mEdtInputCode = null;
    target.mTvGetCode = null;

    // Done through this object's copies, because the activity's mIvUserHead and mTvGetCode fields
    // were nulled just above.
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChangeHeadView.setOnClickListener(null);
    tvChangeHeadView = null;
    tvSaveNameView.setOnClickListener(null);
    tvSaveNameView = null;
    tvChangePhoneView.setOnClickListener(null);
    tvChangePhoneView = null;
  }
}
