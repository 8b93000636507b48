/*
 * Connects a VipRechargeConfirmOrderActivity to its layout. The constructor fills twenty-two
 * activity fields with views found by id. It also wires seven clickable views to the activity's
 * single onViewClicked: child selection, changing the child, discount, back, quantity down,
 * quantity up and pay. Each clickable view is also held in a private field so unbind can detach
 * its listener later. unbind clears the fields and listeners once, and it throws if it is called
 * again.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;

public class VipRechargeConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there depends on it.
     */
    private VipRechargeConfirmOrderActivity target;

    /**
     * These seven fields own one listener registration each. Three of the views, mStvSelectBaby,
     * mTvChangeBaby and mRlDiscount, are also exposed through activity fields.
     */
    private View view7f0903ab;
    private View view7f09043a;
    private View view7f0902af;
    private View view7f090171;
    private View view7f0901eb;
    private View view7f0901b7;
    private View view7f0903b1;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run or
     * the required lookups throw.
     */
    public VipRechargeConfirmOrderActivity_ViewBinding(VipRechargeConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view. A missing id throws IllegalStateException with the quoted
     * description. A view whose class does not match the requested type also fails, so the layout
     * and these types must stay in step.
     */
    public VipRechargeConfirmOrderActivity_ViewBinding(final VipRechargeConfirmOrderActivity target, View source) {
        this.target = target;

        // Holds each clickable view in turn, between lookup, optional cast, storage in its own
        // field and listener setup.
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stv_select_baby, "field 'mStvSelectBaby' and method 'onViewClicked'");
        target.mStvSelectBaby = Utils.castView(view, R.id.stv_select_baby, "field 'mStvSelectBaby'", ShapeTextView.class);
        view7f0903ab = view;
        // Each debounced listener forwards the clicked view to the shared onViewClicked. A
        // repeated tap that arrives before the debounce re-enables is dropped, which matters for
        // buttons such as the pay button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvVipHead = Utils.findRequiredViewAsType(source, R.id.iv_vip_head, "field 'mIvVipHead'", ImageView.class);
        target.mTvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'mTvVipName'", TextView.class);
        target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mIvUserSex'", ImageView.class);
        target.mStvUserRelative = Utils.findRequiredViewAsType(source, R.id.stv_user_relative, "field 'mStvUserRelative'", ShapeTextView.class);
        target.mStvUserAge = Utils.findRequiredViewAsType(source, R.id.stv_user_age, "field 'mStvUserAge'", ShapeTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_baby, "field 'mTvChangeBaby' and method 'onViewClicked'");
        target.mTvChangeBaby = Utils.castView(view, R.id.tv_change_baby, "field 'mTvChangeBaby'", ShapeTextView.class);
        view7f09043a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSllSelectedVip = Utils.findRequiredViewAsType(source, R.id.sll_selected_vip, "field 'mSllSelectedVip'", ShapeLinearLayout.class);
        target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
        target.mTvCardParam = Utils.findRequiredViewAsType(source, R.id.tv_card_param, "field 'mTvCardParam'", TextView.class);
        target.mStvCount = Utils.findRequiredViewAsType(source, R.id.stv_count, "field 'mStvCount'", ShapeTextView.class);
        target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
        target.tv_discount_name = Utils.findRequiredViewAsType(source, R.id.tv_discount_name, "field 'tv_discount_name'", TextView.class);
        // The discount row is both clickable and stored as a RelativeLayout, so the layout element
        // must be that type or the cast fails.
        view = Utils.findRequiredView(source, R.id.rl_discount, "field 'mRlDiscount' and method 'onViewClicked'");
        target.mRlDiscount = Utils.castView(view, R.id.rl_discount, "field 'mRlDiscount'", RelativeLayout.class);
        view7f0902af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtOrderRemark = Utils.findRequiredViewAsType(source, R.id.edt_order_remark, "field 'mEdtOrderRemark'", EditText.class);
        target.mTvGetScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_get_score_num, "field 'mTvGetScoreNum'", TextView.class);
        target.mRvAward = Utils.findRequiredViewAsType(source, R.id.rv_award, "field 'mRvAward'", RecyclerView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.ll_bind_baby = Utils.findRequiredViewAsType(source, R.id.ll_bind_baby, "field 'll_bind_baby'", LinearLayout.class);
        target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
        // The back button and the quantity buttons have no activity field; only the private field
        // keeps them for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Quantity down and up both report to the same onViewClicked as every other view, with the
        // clicked view as the argument.
        view = Utils.findRequiredView(source, R.id.ll_reduce_num, "method 'onViewClicked'");
        view7f0901eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_num, "method 'onViewClicked'");
        view7f0901b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pay button is debounced like the others, which limits repeated submissions from
        // rapid taps.
        view = Utils.findRequiredView(source, R.id.stv_to_pay, "method 'onViewClicked'");
        view7f0903b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Takes the target into a local before clearing the field, so a second unbind fails fast
        // rather than touching the views again.
        VipRechargeConfirmOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field bound in the constructor is nulled here. Code that reads them after
        // unbind gets NullPointerException.
        target.mTvTitle = null;
        target.mStvSelectBaby = null;
        target.mIvVipHead = null;
        target.mTvVipName = null;
        target.mIvUserSex = null;
        target.mStvUserRelative = null;
        target.mStvUserAge = null;
        target.mTvChangeBaby = null;
        target.mSllSelectedVip = null;
        target.mTvCardName = null;
        target.mTvCardParam = null;
        target.mStvCount = null;
        target.mTvOrderPrice = null;
        target.mTvDiscount = null;
        target.tv_discount_name = null;
        target.mRlDiscount = null;
        target.mEdtOrderRemark = null;
        target.mTvGetScoreNum = null;
        target.mRvAward = null;
        target.mTvTotalMoney = null;
        target.ll_bind_baby = null;
        target.ll_discount = null;

        // Removing listeners drops the only references these views hold to the activity through
        // the captured target.
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
        view7f09043a.setOnClickListener(null);
        view7f09043a = null;
        view7f0902af.setOnClickListener(null);
        view7f0902af = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f0901eb.setOnClickListener(null);
        view7f0901eb = null;
        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;
        view7f0903b1.setOnClickListener(null);
        view7f0903b1 = null;
    }
}
