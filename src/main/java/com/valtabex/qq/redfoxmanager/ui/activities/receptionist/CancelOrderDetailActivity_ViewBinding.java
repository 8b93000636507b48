/*
 * Connects CancelOrderDetailActivity to its layout: the constructor finds each view the activity
 * declares by id, casts it to the field's type and stores it there, and gives the cancel, back,
 * call, copy and look-baby controls listeners that forward to onViewClicked. Each control that
 * gets a listener is also kept in a private field so it can be detached later. unbind clears the
 * target, nulls every bound field and removes all five listeners, and it throws if called again.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;

public class CancelOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads null as a sign that it already ran.
     */
    private CancelOrderDetailActivity target;

    /**
     * One reference per clickable control, held only so unbind can detach that control's listener.
     */
    private View viewCancelLineUp;
    private View viewBack;
    private View viewContractPeople;
    private View viewCopy;
    private View viewLookBaby;

    public CancelOrderDetailActivity_ViewBinding(CancelOrderDetailActivity target) {
        // Binds against the window's decor view, so the layout has to be in the window before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public CancelOrderDetailActivity_ViewBinding(final CancelOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is absent or the view is not of
        // the requested class, so removing or retyping a view in the layout breaks binding when
        // the screen opens.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mIvVipHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'mIvVipHead'", ImageView.class);
        target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
        target.mTvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'mTvCreateName'", TextView.class);
        target.mIvBabyHead = Utils.findRequiredViewAsType(source, R.id.iv_baby_head, "field 'mIvBabyHead'", ImageView.class);
        target.mTvBabyInfo = Utils.findRequiredViewAsType(source, R.id.tv_baby_info, "field 'mTvBabyInfo'", TextView.class);
        target.ll_line_number = Utils.findRequiredViewAsType(source, R.id.ll_line_number, "field 'll_line_number'", LinearLayout.class);
        target.mTvLineUpNumber = Utils.findRequiredViewAsType(source, R.id.tv_line_up_number, "field 'mTvLineUpNumber'", TextView.class);
        target.mCardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'mCardName'", TextView.class);
        target.mCardHxCount = Utils.findRequiredViewAsType(source, R.id.card_hx_count, "field 'mCardHxCount'", TextView.class);
        target.mTvCoreNum = Utils.findRequiredViewAsType(source, R.id.tv_core_num, "field 'mTvCoreNum'", TextView.class);
        target.mSllGetCore = Utils.findRequiredViewAsType(source, R.id.sll_get_core, "field 'mSllGetCore'", ShapeLinearLayout.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvDoneTime = Utils.findRequiredViewAsType(source, R.id.tv_done_time, "field 'mTvDoneTime'", TextView.class);
        target.mRlDoneTime = Utils.findRequiredViewAsType(source, R.id.rl_done_time, "field 'mRlDoneTime'", RelativeLayout.class);
        // The cancel button is both a field and a click target, so it is found once, cast for the
        // field, and then given its listener.
        view = Utils.findRequiredView(source, R.id.stv_cancel_line_up, "field 'mStvCancelLineUp' and method 'onViewClicked'");
        target.mStvCancelLineUp = Utils.castView(view, R.id.stv_cancel_line_up, "field 'mStvCancelLineUp'", ShapeTextView.class);
        viewCancelLineUp = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap on cancel reaches onViewClicked once and opens a single
        // cancel screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlBottomDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'mLlBottomDetail'", LinearLayout.class);
        target.srl_user_info = Utils.findRequiredViewAsType(source, R.id.srl_user_info, "field 'srl_user_info'", ShapeRelativeLayout.class);
        target.tv_time_type = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tv_time_type'", TextView.class);
        // The remaining four controls are bound only for clicks; the activity has no field for any
        // of them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_contract_people, "method 'onViewClicked'");
        viewContractPeople = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_copy, "method 'onViewClicked'");
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This listener forwards every tap; onViewClicked itself ignores look-baby taps while the
        // detail is still null.
        view = Utils.findRequiredView(source, R.id.sll_look_baby, "method 'onViewClicked'");
        viewLookBaby = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancelOrderDetailActivity target = this.target;
        // target doubles as the bound flag: it is non-null only between construction and the first
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mTvTitle = null;
        target.mTvState = null;
        target.mIvVipHead = null;
        target.mTvVipName = null;
        target.mTvCreateName = null;
        target.mIvBabyHead = null;
        target.mTvBabyInfo = null;
        target.ll_line_number = null;
        target.mTvLineUpNumber = null;
        target.mCardName = null;
        target.mCardHxCount = null;
        target.mTvCoreNum = null;
        target.mSllGetCore = null;
        target.mTvOrderNumber = null;
        target.mTvCreateTime = null;
        target.mTvDoneTime = null;
        target.mRlDoneTime = null;
        target.mStvCancelLineUp = null;
        target.mLlBottomDetail = null;
        target.srl_user_info = null;
        target.tv_time_type = null;

        // Removing the listeners from the kept views drops the views' references back to the
        // activity, which each listener holds through the captured target.
        viewCancelLineUp.setOnClickListener(null);
        viewCancelLineUp = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewContractPeople.setOnClickListener(null);
        viewContractPeople = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
        viewLookBaby.setOnClickListener(null);
        viewLookBaby = null;
    }
}
