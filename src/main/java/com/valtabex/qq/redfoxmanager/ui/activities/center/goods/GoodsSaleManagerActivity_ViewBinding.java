/*
 * Connects GoodsSaleManagerActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and wires the clickable views to onViewClicked through
 * debounced listeners. It keeps its own references to the five clickable views, so unbind can
 * remove their listeners. unbind also clears the activity's fields, so the views are no longer
 * held through them, and it may run only once per binding.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the activity until unbind, which treats a null target as the already-unbound marker.
 */
public class GoodsSaleManagerActivity_ViewBinding implements Unbinder {
    private GoodsSaleManagerActivity target;

    /**
     * References to the clickable views, kept only so unbind can detach their listeners.
     */
    private View view7f090178;
    private View view7f090171;
    private View view7f0904f7;
    private View view7f0902bf;
    private View view7f0902c7;

    public GoodsSaleManagerActivity_ViewBinding(GoodsSaleManagerActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsSaleManagerActivity_ViewBinding(final GoodsSaleManagerActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the layout lacks the id or the view has a different type.
        target.mEdtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'mEdtInputContent'", EditText.class);
        // iv_delete is both a field and a click target, so it is looked up once, cast for the
        // field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        view7f090178 = view;
        // Debounced listeners forward each bound click to the same onViewClicked, which switches
        // on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'mTvSale'", TextView.class);
        target.mStvSale = Utils.findRequiredViewAsType(source, R.id.stv_sale, "field 'mStvSale'", ShapeTextView.class);
        target.mTvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'mTvWarehouse'", TextView.class);
        target.mStvWarehouse = Utils.findRequiredViewAsType(source, R.id.stv_warehouse, "field 'mStvWarehouse'", ShapeTextView.class);
        target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
        // The remaining clickable views are click targets only and get no activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan_hx, "method 'onViewClicked'");
        view7f0904f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sale, "method 'onViewClicked'");
        view7f0902bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_warehouse, "method 'onViewClicked'");
        view7f0902c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsSaleManagerActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtInputContent = null;
        target.mIvDelete = null;
        target.mTvSale = null;
        target.mStvSale = null;
        target.mTvWarehouse = null;
        target.mStvWarehouse = null;
        target.mRvGoods = null;
        target.mSmartLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view7f090178.setOnClickListener(null);
        view7f090178 = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f0904f7.setOnClickListener(null);
        view7f0904f7 = null;
        view7f0902bf.setOnClickListener(null);
        view7f0902bf = null;
        view7f0902c7.setOnClickListener(null);
        view7f0902c7 = null;
    }
}
