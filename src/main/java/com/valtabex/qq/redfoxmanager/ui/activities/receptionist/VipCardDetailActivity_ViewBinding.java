/*
 * Connects VipCardDetailActivity's annotated fields to views found under a layout root and routes
 * clicks on the back and buy views to its onViewClicked. The one-argument constructor uses the
 * window decor view as that root. The two-argument constructor looks up each id, and Utils throws
 * when a required view is absent or has the wrong type. unbind reverses this by clearing the
 * activity's fields and both click listeners. It may run only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class VipCardDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null to mark the bindings as
     * cleared.
     */
    private VipCardDetailActivity target;

    /**
     * The back view, kept so that unbind can remove its listener.
     */
    private View view7f090171;

    /**
     * The buy view, kept for the same reason.
     */
    private View view7f090396;

    public VipCardDetailActivity_ViewBinding(VipCardDetailActivity target) {
        // Searches from the activity's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public VipCardDetailActivity_ViewBinding(final VipCardDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup matches by id and checks the class. The quoted text names the field in the
        // error message if the view is missing or of another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCountCard = Utils.findRequiredViewAsType(source, R.id.tv_count_card, "field 'mTvCountCard'", TextView.class);
        target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
        target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
        target.mTvCardCoverImage = Utils.findRequiredViewAsType(source, R.id.tv_card_cover_image, "field 'mTvCardCoverImage'", TextView.class);
        target.mTvCardTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_card_total_num, "field 'mTvCardTotalNum'", TextView.class);
        target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
        target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        target.mTvPlayMethod = Utils.findRequiredViewAsType(source, R.id.tv_play_method, "field 'mTvPlayMethod'", TextView.class);
        target.mTvCardValid = Utils.findRequiredViewAsType(source, R.id.tv_card_valid, "field 'mTvCardValid'", TextView.class);
        target.mTvCanUseDate = Utils.findRequiredViewAsType(source, R.id.tv_can_use_date, "field 'mTvCanUseDate'", TextView.class);
        target.mTvUpLevel = Utils.findRequiredViewAsType(source, R.id.tv_up_level, "field 'mTvUpLevel'", TextView.class);
        target.mTvOnlyBuy = Utils.findRequiredViewAsType(source, R.id.tv_only_buy, "field 'mTvOnlyBuy'", TextView.class);
        target.mTvBindLevel = Utils.findRequiredViewAsType(source, R.id.tv_bind_level, "field 'mTvBindLevel'", TextView.class);
        target.mTvCanReturn = Utils.findRequiredViewAsType(source, R.id.tv_can_return, "field 'mTvCanReturn'", TextView.class);
        target.mTvHxCore = Utils.findRequiredViewAsType(source, R.id.tv_hx_core, "field 'mTvHxCore'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        target.mNsvCountValidCard = Utils.findRequiredViewAsType(source, R.id.nsv_count_valid_card, "field 'mNsvCountValidCard'", NestedScrollView.class);
        target.mTvCzCard = Utils.findRequiredViewAsType(source, R.id.tv_cz_card, "field 'mTvCzCard'", TextView.class);
        target.mTvCzCardName = Utils.findRequiredViewAsType(source, R.id.tv_cz_card_name, "field 'mTvCzCardName'", TextView.class);
        target.mTvCzCardCoverImage = Utils.findRequiredViewAsType(source, R.id.tv_cz_card_cover_image, "field 'mTvCzCardCoverImage'", TextView.class);
        target.mTvCzMz = Utils.findRequiredViewAsType(source, R.id.tv_cz_mz, "field 'mTvCzMz'", TextView.class);
        target.mTvCzMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_cz_market_price, "field 'mTvCzMarketPrice'", TextView.class);
        target.mTvCzVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_cz_vip_price, "field 'mTvCzVipPrice'", TextView.class);
        target.mTvCzOnlyBuy = Utils.findRequiredViewAsType(source, R.id.tv_cz_only_buy, "field 'mTvCzOnlyBuy'", TextView.class);
        target.mTvCzRemark = Utils.findRequiredViewAsType(source, R.id.tv_cz_remark, "field 'mTvCzRemark'", TextView.class);
        target.mNsvCzCard = Utils.findRequiredViewAsType(source, R.id.nsv_cz_card, "field 'mNsvCzCard'", NestedScrollView.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        // Both clickable views call the same onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090171 = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_go_to_buy, "method 'onViewClicked'");
        view7f090396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VipCardDetailActivity target = this.target;
        // A second unbind fails here instead of working on fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any later call fail the check above.
        this.target = null;

        // Nulling the view fields lets the activity drop its references to the view tree once it
        // is unbound.
        target.mTvTitle = null;
        target.mTvCountCard = null;
        target.mTvBusinessType = null;
        target.mTvCardName = null;
        target.mTvCardCoverImage = null;
        target.mTvCardTotalNum = null;
        target.mTvMarketPrice = null;
        target.mTvVipPrice = null;
        target.mTvTotalPrice = null;
        target.mTvPlayMethod = null;
        target.mTvCardValid = null;
        target.mTvCanUseDate = null;
        target.mTvUpLevel = null;
        target.mTvOnlyBuy = null;
        target.mTvBindLevel = null;
        target.mTvCanReturn = null;
        target.mTvHxCore = null;
        target.mTvRemark = null;
        target.mNsvCountValidCard = null;
        target.mTvCzCard = null;
        target.mTvCzCardName = null;
        target.mTvCzCardCoverImage = null;
        target.mTvCzMz = null;
        target.mTvCzMarketPrice = null;
        target.mTvCzVipPrice = null;
        target.mTvCzOnlyBuy = null;
        target.mTvCzRemark = null;
        target.mNsvCzCard = null;
        target.rl_bottom = null;

        // The listeners are removed so these views no longer call back into the activity, and then
        // the saved references are dropped.
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f090396.setOnClickListener(null);
        view7f090396 = null;
    }
}
