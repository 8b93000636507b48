/*
 * Connects AddNewVipActivity to its layout. Each bound field is looked up by id in the given root
 * view and cast to its type, and four views get click listeners that forward to onViewClicked. The
 * clickable views are also kept in fields, so unbind can remove their listeners and drop every
 * reference. After that, a second unbind throws.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class AddNewVipActivity_ViewBinding implements Unbinder {
  private AddNewVipActivity target;

  /**
   * Views whose clicks are forwarded. They are kept only so unbind can clear their listeners.
   */
  private View view7f0901a2;

  private View view7f090484;

  private View view7f090171;

  private View view7f0904f6;

  /**
   * Binds against the activity's decor view, so ids are searched across the whole window content.
   */
  public AddNewVipActivity_ViewBinding(AddNewVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing or mistyped view raises an error that carries the
   * given description, so the layout ids and fields must match.
   */
  public AddNewVipActivity_ViewBinding(final AddNewVipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_vip_head_icon, "field 'mIvVipHeadIcon' and method 'onViewClicked'");
    target.mIvVipHeadIcon = Utils.castView(view, R.id.iv_vip_head_icon, "field 'mIvVipHeadIcon'", ImageView.class);
    view7f0901a2 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not, for example, send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInputName = Utils.findRequiredViewAsType(source, R.id.edt_input_name, "field 'mEdtInputName'", EditText.class);
    target.edt_input_phone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'edt_input_phone'", EditText.class);
    target.mEdtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'mEdtInputCode'", EditText.class);
    target.mRbBoy = Utils.findRequiredViewAsType(source, R.id.rb_boy, "field 'mRbBoy'", RadioButton.class);
    target.mRbGirl = Utils.findRequiredViewAsType(source, R.id.rb_girl, "field 'mRbGirl'", RadioButton.class);
    target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    target.mEdtInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_input_password, "field 'mEdtInputPassword'", EditText.class);
    target.mEdtIdNumber = Utils.findRequiredViewAsType(source, R.id.edt_id_number, "field 'mEdtIdNumber'", EditText.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", EditText.class);
    target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'mTvStartMoney'", EditText.class);
    target.mTvStartCore = Utils.findRequiredViewAsType(source, R.id.tv_start_core, "field 'mTvStartCore'", EditText.class);
    target.mRvFlag = Utils.findRequiredViewAsType(source, R.id.rv_flag, "field 'mRvFlag'", RecyclerView.class);
    target.mEdtRemarkInfo = Utils.findRequiredViewAsType(source, R.id.edt_remark_info, "field 'mEdtRemarkInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onViewClicked'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view7f090484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and save have no field; only the listener is attached, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_vip, "method 'onViewClicked'");
    view7f0904f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a second call finds null and throws. The fields are
    // then nulled so the views no longer reach the activity.
    AddNewVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvVipHeadIcon = null;
    target.mEdtInputName = null;
    target.edt_input_phone = null;
    target.mEdtInputCode = null;
    target.mRbBoy = null;
    target.mRbGirl = null;
    target.mRgSex = null;
    target.mEdtInputPassword = null;
    target.mEdtIdNumber = null;
    target.mEdtEmail = null;
    target.mTvStartMoney = null;
    target.mTvStartCore = null;
    target.mRvFlag = null;
    target.mEdtRemarkInfo = null;
    target.tv_get_code = null;

    // Removing the listeners drops the anonymous listeners that hold the activity as their target.
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f090484.setOnClickListener(null);
    view7f090484 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f0904f6.setOnClickListener(null);
    view7f0904f6 = null;
  }
}
