/*
 * Connects AddNewBabyActivity's annotated fields to views in its layout and routes the four
 * annotated clicks to onViewClicked. The constructor finds each required view, casts it, stores it
 * in the activity and keeps the clickable ones so unbind can later clear their listeners. unbind
 * must run at most once after binding: it nulls the activity's fields and detaches the listeners.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

/**
 * Holds the activity and the four clickable views so unbind can clear their listeners.
 */
public class AddNewBabyActivity_ViewBinding implements Unbinder {
  private AddNewBabyActivity target;

  private View ivHeadIconView;

  private View tvSelectPleaseView;

  private View ivBackView;

  private View tvSaveBabyView;

  @UiThread
  public AddNewBabyActivity_ViewBinding(AddNewBabyActivity target) {
    // Binds against the activity window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewBabyActivity_ViewBinding(final AddNewBabyActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding of the head icon. A layout
    // without this id makes binding fail, and the description string names the field in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_head_icon, "field 'mIvHeadIcon' and method 'onViewClicked'");
    target.mIvHeadIcon = Utils.castView(view, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    ivHeadIconView = view;
    // Debounced listeners forward to onViewClicked, which switches on the view id to choose the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInputName = Utils.findRequiredViewAsType(source, R.id.edt_input_name, "field 'mEdtInputName'", EditText.class);
    target.mEdtInputAge = Utils.findRequiredViewAsType(source, R.id.edt_input_age, "field 'mEdtInputAge'", EditText.class);
    target.mRbBoy = Utils.findRequiredViewAsType(source, R.id.rb_boy, "field 'mRbBoy'", RadioButton.class);
    target.mRbGirl = Utils.findRequiredViewAsType(source, R.id.rb_girl, "field 'mRbGirl'", RadioButton.class);
    target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_select_please, "field 'mTvSelectPlease' and method 'onViewClicked'");
    target.mTvSelectPlease = Utils.castView(view, R.id.tv_select_please, "field 'mTvSelectPlease'", TextView.class);
    tvSelectPleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvFlag = Utils.findRequiredViewAsType(source, R.id.rv_flag, "field 'mRvFlag'", RecyclerView.class);
    target.tv_baby_title = Utils.findRequiredViewAsType(source, R.id.tv_baby_title, "field 'tv_baby_title'", TextView.class);
    // The back and save views are looked up only for their clicks, so no activity field is set for
    // them.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewBabyActivity target = this.target;
    // A second call fails because target is cleared below, so unbinding twice is reported instead
    // of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadIcon = null;
    target.mEdtInputName = null;
    target.mEdtInputAge = null;
    target.mRbBoy = null;
    target.mRbGirl = null;
    target.mRgSex = null;
    target.mTvSelectPlease = null;
    target.mRvFlag = null;
    target.tv_baby_title = null;

    // Detaching the listeners stops them from calling into the released activity, and nulling the
    // views drops the references this object keeps.
    ivHeadIconView.setOnClickListener(null);
    ivHeadIconView = null;
    tvSelectPleaseView.setOnClickListener(null);
    tvSelectPleaseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveBabyView.setOnClickListener(null);
    tvSaveBabyView = null;
  }
}
