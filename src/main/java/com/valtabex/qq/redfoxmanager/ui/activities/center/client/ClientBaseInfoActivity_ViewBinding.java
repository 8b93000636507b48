/*
 * Binds the client base-info activity's views into its fields and wires its back button, then
 * undoes both on unbind. The constructor looks up each view by id in the source tree and assigns
 * it straight into the activity. It also keeps its own reference to the back button so that
 * button's listener can be removed later. unbind() works once, because it clears the target first
 * and a second call throws.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class ClientBaseInfoActivity_ViewBinding implements Unbinder {
  private ClientBaseInfoActivity target;

  private View ivBack;

  @UiThread
  public ClientBaseInfoActivity_ViewBinding(ClientBaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientBaseInfoActivity_ViewBinding(ClientBaseInfoActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view is not the
    // given type, so a layout change fails here.
    target.mIvVipHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_head_icon, "field 'mIvVipHeadIcon'", ImageView.class);
    target.mTvInputName = Utils.findRequiredViewAsType(source, R.id.tv_input_name, "field 'mTvInputName'", TextView.class);
    target.mTvInputPhone = Utils.findRequiredViewAsType(source, R.id.tv_input_phone, "field 'mTvInputPhone'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mEdtIdNumber = Utils.findRequiredViewAsType(source, R.id.edt_id_number, "field 'mEdtIdNumber'", TextView.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", TextView.class);
    target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'mTvStartMoney'", TextView.class);
    target.mTvStartCore = Utils.findRequiredViewAsType(source, R.id.tv_start_core, "field 'mTvStartCore'", TextView.class);
    target.mRvFlag = Utils.findRequiredViewAsType(source, R.id.rv_flag, "field 'mRvFlag'", RecyclerView.class);
    target.mTvRemarkInfo = Utils.findRequiredViewAsType(source, R.id.tv_remark_info, "field 'mTvRemarkInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debouncing listener drops repeat clicks that arrive before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientBaseInfoActivity target = this.target;
    // A null target means unbind already ran, so the clearing below never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvVipHeadIcon = null;
    target.mTvInputName = null;
    target.mTvInputPhone = null;
    target.mTvSex = null;
    target.mEdtIdNumber = null;
    target.mEdtEmail = null;
    target.mTvStartMoney = null;
    target.mTvStartCore = null;
    target.mRvFlag = null;
    target.mTvRemarkInfo = null;

    // The anonymous listener captures target, so it is detached before the reference is dropped.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
