/*
 * Connects CouponStatisticsActivity to its layout by looking up each view by id and storing it in
 * the matching activity field. It also routes clicks on seven views to the activity's
 * onViewClicked. The views that get a click listener are also kept in their own fields, so unbind
 * can remove those listeners. unbind then nulls the activity's view fields and may run only once
 * for each binding.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CouponStatisticsActivity_ViewBinding implements Unbinder {
    private CouponStatisticsActivity target;

    /**
     * These fields hold the seven views that have click listeners, kept only so that unbind can
     * detach them.
     */
    private View view7f090179;
    private View view7f090504;
    private View view7f0904fe;
    private View view7f090203;
    private View view7f0901fe;
    private View view7f090202;
    private View view7f090171;

    public CouponStatisticsActivity_ViewBinding(CouponStatisticsActivity target) {
        // Uses the window's decor view as the root, so the lookups search the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public CouponStatisticsActivity_ViewBinding(final CouponStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if the id is absent or has another type, and the quoted field
        // name identifies the view in the error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Views that are both a field and a click target are looked up once, cast into the field,
        // kept for unbind and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'mTvSelectType' and method 'onViewClicked'");
        target.mTvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
        view7f090504 = view;
        // DebouncingOnClickListener filters rapid repeat clicks, and every listener forwards to
        // onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'mTvSelectDate' and method 'onViewClicked'");
        target.mTvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'mTvSelectDate'", TextView.class);
        view7f0904fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTotalSendNum = Utils.findRequiredViewAsType(source, R.id.tv_total_send_num, "field 'mTvTotalSendNum'", TextView.class);
        target.mTvTotalUseNum = Utils.findRequiredViewAsType(source, R.id.tv_total_use_num, "field 'mTvTotalUseNum'", TextView.class);
        target.mTvTotalCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_coupon_money, "field 'mTvTotalCouponMoney'", TextView.class);
        target.mRvCouponStatisticsManager = Utils.findRequiredViewAsType(source, R.id.rv_coupon_statistics_manager, "field 'mRvCouponStatisticsManager'", RecyclerView.class);
        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_date, "field 'iv_delete_date' and method 'onViewClicked'");
        target.iv_delete_date = Utils.castView(view, R.id.iv_delete_date, "field 'iv_delete_date'", ImageView.class);
        view7f090179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound only for clicks get no activity field, just a kept reference and a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_total_send_num, "method 'onViewClicked'");
        view7f090202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_total_use_num, "method 'onViewClicked'");
        view7f090203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_total_coupon_money, "method 'onViewClicked'");
        view7f0901fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CouponStatisticsActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.mTvTitle = null;
        target.mTvSelectType = null;
        target.mTvSelectDate = null;
        target.mTvTotalSendNum = null;
        target.mTvTotalUseNum = null;
        target.mTvTotalCouponMoney = null;
        target.mRvCouponStatisticsManager = null;
        target.mSmartLayout = null;
        target.ll_filter = null;
        target.iv_delete_date = null;

        // Removing each listener drops the anonymous listener, which holds a reference to the
        // activity.
        view7f090504.setOnClickListener(null);
        view7f090504 = null;
        view7f0904fe.setOnClickListener(null);
        view7f0904fe = null;
        view7f090179.setOnClickListener(null);
        view7f090179 = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f090202.setOnClickListener(null);
        view7f090202 = null;
        view7f090203.setOnClickListener(null);
        view7f090203 = null;
        view7f0901fe.setOnClickListener(null);
        view7f0901fe = null;
    }
}
