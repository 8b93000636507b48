/*
 * Connects a VipRechargeActivity to its inflated layout. The constructor looks up each required
 * view by resource id and stores it in the activity's fields. It also attaches click listeners to
 * eight views, all of which forward to the activity's onViewClicked. Each clickable view is also
 * kept in a private field of its own, so that unbind can later detach its listener. unbind
 * reverses the whole binding exactly once: it nulls every activity field and listener, and a
 * second call fails with an exception.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VipRechargeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private VipRechargeActivity target;

    /**
     * Each of these eight fields holds one clickable view so unbind can remove its listener. Two
     * of those views, cb_select_type and mStvSelectVip, are also stored in activity fields; the
     * other six are kept only here.
     */
    private View view7f0900a1;
    private View view7f0903ac;
    private View view7f090171;
    private View view7f0902ab;
    private View view7f0902be;
    private View view7f0902ae;
    private View view7f0902a9;
    private View view7f09043b;

    /**
     * Searches the window's decor view, so every view placed by setContentView is reachable.
     * Calling this before the content view is set makes the first required lookup throw.
     */
    public VipRechargeActivity_ViewBinding(VipRechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any given root view. Each required lookup throws IllegalStateException if the
     * id is missing, and the description string names the field or method affected. A view of the
     * wrong type also fails. So a layout change that drops or retypes one of these ids breaks
     * here, at bind time, rather than at first use.
     */
    public VipRechargeActivity_ViewBinding(final VipRechargeActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found, cast into an activity field when one
        // exists, saved in its own view field, then given a listener.
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCsCard = Utils.findRequiredViewAsType(source, R.id.tv_cs_card, "field 'mTvCsCard'", TextView.class);
        target.mStvCsCard = Utils.findRequiredViewAsType(source, R.id.stv_cs_card, "field 'mStvCsCard'", ShapeTextView.class);
        target.mTvOverdueCard = Utils.findRequiredViewAsType(source, R.id.tv_overdue_card, "field 'mTvOverdueCard'", TextView.class);
        target.mStvOverdueCard = Utils.findRequiredViewAsType(source, R.id.stv_overdue_card, "field 'mStvOverdueCard'", ShapeTextView.class);
        target.mTvCzCard = Utils.findRequiredViewAsType(source, R.id.tv_cz_card, "field 'mTvCzCard'", TextView.class);
        target.mStvCzCard = Utils.findRequiredViewAsType(source, R.id.stv_cz_card, "field 'mStvCzCard'", ShapeTextView.class);
        target.mTvComboCard = Utils.findRequiredViewAsType(source, R.id.tv_combo_card, "field 'mTvComboCard'", TextView.class);
        target.mStvComboCard = Utils.findRequiredViewAsType(source, R.id.stv_combo_card, "field 'mStvComboCard'", ShapeTextView.class);
        target.mRvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'mRvCard'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cb_select_type, "field 'cb_select_type' and method 'onViewClicked'");
        target.cb_select_type = Utils.castView(view, R.id.cb_select_type, "field 'cb_select_type'", TextView.class);
        view7f0900a1 = view;
        // Every listener captures the final target and passes the clicked view to the same
        // onViewClicked, so that one method receives clicks from all eight sources.
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been re-enabled, which keeps a quick double tap from running the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_select_vip, "field 'mStvSelectVip' and method 'onViewClicked'");
        target.mStvSelectVip = Utils.castView(view, R.id.stv_select_vip, "field 'mStvSelectVip'", ShapeTextView.class);
        view7f0903ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvVipHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'mIvVipHead'", ImageView.class);
        target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
        target.mIvUserId = Utils.findRequiredViewAsType(source, R.id.iv_user_id, "field 'mIvUserId'", TextView.class);
        target.mStvUserPhone = Utils.findRequiredViewAsType(source, R.id.stv_user_phone, "field 'mStvUserPhone'", TextView.class);
        target.mSllSelectedVip = Utils.findRequiredViewAsType(source, R.id.sll_selected_vip, "field 'mSllSelectedVip'", ShapeLinearLayout.class);
        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
        target.rv_combo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rv_combo'", RecyclerView.class);
        // The back button, the four card rows and the change-member view have no activity field.
        // The view is kept only in its private field, for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cs_card, "method 'onViewClicked'");
        view7f0902ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_overdue_card, "method 'onViewClicked'");
        view7f0902be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cz_card, "method 'onViewClicked'");
        view7f0902ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_combo_card, "method 'onViewClicked'");
        view7f0902a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_vip, "method 'onViewClicked'");
        view7f09043b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local and clears the field before nulling the views. A second
        // call then sees null and throws instead of running again.
        VipRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these activity fields throws NullPointerException, and the
        // activity no longer holds the views.
        target.mTvTitle = null;
        target.mTvCsCard = null;
        target.mStvCsCard = null;
        target.mTvOverdueCard = null;
        target.mStvOverdueCard = null;
        target.mTvCzCard = null;
        target.mStvCzCard = null;
        target.mTvComboCard = null;
        target.mStvComboCard = null;
        target.mRvCard = null;
        target.cb_select_type = null;
        target.mStvSelectVip = null;
        target.mIvVipHead = null;
        target.mTvVipName = null;
        target.mIvUserId = null;
        target.mStvUserPhone = null;
        target.mSllSelectedVip = null;
        target.mSmartLayout = null;
        target.rv_combo = null;

        // The anonymous listeners hold the activity, so each must be removed. Otherwise a view
        // still referenced elsewhere would keep the activity alive.
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f0903ac.setOnClickListener(null);
        view7f0903ac = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f0902ab.setOnClickListener(null);
        view7f0902ab = null;
        view7f0902be.setOnClickListener(null);
        view7f0902be = null;
        view7f0902ae.setOnClickListener(null);
        view7f0902ae = null;
        view7f0902a9.setOnClickListener(null);
        view7f0902a9 = null;
        view7f09043b.setOnClickListener(null);
        view7f09043b = null;
    }
}
