/*
 * Connects GoodsDetailActivity to its layout. It looks up the title, banner, name, price, stock
 * and detail container views into the activity's fields, and wires the back button to the
 * activity's no-argument onViewClicked. unbind nulls the six fields and detaches that single
 * listener, and it throws if called again.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    /**
     * The only clickable view, kept so unbind can remove its listener; it has no activity field.
     */
    private View view7f090171;

    /**
     * Uses the decor view as the search root, so the layout must already be set.
     */
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required; a missing id or a wrong view type throws here.
     */
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBannerDetail = Utils.findRequiredViewAsType(source, R.id.banner_detail, "field 'mBannerDetail'", Banner.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
        target.mTvWarehouseNum = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_num, "field 'mTvWarehouseNum'", TextView.class);
        target.mLlGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'mLlGoodsDetail'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is not passed on because the handler takes no arguments; any
                // tap that gets past the debounce simply finishes the activity.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // target doubles as the unbound flag: it is null after the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mBannerDetail = null;
        target.mTvGoodsName = null;
        target.mTvGoodsPrice = null;
        target.mTvWarehouseNum = null;
        target.mLlGoodsDetail = null;

        view7f090171.setOnClickListener(null);
        view7f090171 = null;
    }
}
