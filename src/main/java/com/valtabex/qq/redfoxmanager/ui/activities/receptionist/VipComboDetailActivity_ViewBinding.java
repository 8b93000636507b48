/*
 * Binds VipComboDetailActivity's annotated fields to views looked up by id, and routes clicks on
 * iv_back to onViewClicked through a debouncing listener. unbind undoes this: it nulls every bound
 * field and removes the click listener. A second call to unbind throws.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class VipComboDetailActivity_ViewBinding implements Unbinder {
  private VipComboDetailActivity target;

  /**
   * The back button is kept here so that unbind can detach its listener.
   */
  private View view7f090171;

  @UiThread
  public VipComboDetailActivity_ViewBinding(VipComboDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipComboDetailActivity_ViewBinding(final VipComboDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain each of these ids with the right class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvComboName = Utils.findRequiredViewAsType(source, R.id.tv_combo_name, "field 'mTvComboName'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
    target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
    target.mTvPeopleOnlyBuy = Utils.findRequiredViewAsType(source, R.id.tv_people_only_buy, "field 'mTvPeopleOnlyBuy'", TextView.class);
    target.mRvCardList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'mRvCardList'", RecyclerView.class);
    target.mRvYhqList = Utils.findRequiredViewAsType(source, R.id.rv_yhq_list, "field 'mRvYhqList'", RecyclerView.class);
    target.mRvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'mRvCourseList'", RecyclerView.class);
    target.mRvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mRvGoodsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090171 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling onViewClicked.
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
    VipComboDetailActivity target = this.target;
    // target is cleared on the first call, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvComboName = null;
    target.mTvMarketPrice = null;
    target.mTvVipPrice = null;
    target.mTvPeopleOnlyBuy = null;
    target.mRvCardList = null;
    target.mRvYhqList = null;
    target.mRvCourseList = null;
    target.mRvGoodsList = null;

    // Removing the listener stops the back button from keeping a reference to the activity through
    // it.
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
