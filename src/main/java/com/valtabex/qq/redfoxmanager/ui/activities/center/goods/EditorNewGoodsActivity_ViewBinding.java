/*
 * Wires an EditorNewGoodsActivity to its layout. The constructor looks up eighteen views by id,
 * stores sixteen of them in the activity's fields, and attaches click listeners to five of them;
 * each listener passes the clicked view to the activity's onViewClicked. unbind undoes this by
 * nulling those fields and detaching the listeners. The constructor must run once the layout is in
 * place, and unbind may run only once per instance.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.ui.widgets.MyGridView;

public class EditorNewGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private EditorNewGoodsActivity target;

    /**
     * Views that carry a click listener are kept so unbind can detach those listeners. Two of
     * them, back and release, have no field on the activity, so these are the only references to
     * them.
     */
    private View view7f0904fd;
    private View view7f090357;
    private View view7f090393;
    private View view7f090171;
    private View view7f0903a7;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run or
     * the required lookups fail.
     */
    public EditorNewGoodsActivity_ViewBinding(EditorNewGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. The required lookups throw if an id is absent or
     * the view has another class, so a layout missing any of these views fails here rather than
     * later.
     */
    public EditorNewGoodsActivity_ViewBinding(final EditorNewGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mGvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mGvPic'", MyGridView.class);
        target.mEdtInputGoodsTitle = Utils.findRequiredViewAsType(source, R.id.edt_input_goods_title, "field 'mEdtInputGoodsTitle'", EditText.class);
        target.mTvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'mTvGoodsNumber'", TextView.class);
        // A view that is both a field and a click target is found once, cast for the field, kept
        // for unbind and given a listener. The description string names both uses so that a failed
        // lookup reports them.
        view = Utils.findRequiredView(source, R.id.tv_select_classify, "field 'mTvSelectClassify' and method 'onViewClicked'");
        target.mTvSelectClassify = Utils.castView(view, R.id.tv_select_classify, "field 'mTvSelectClassify'", TextView.class);
        view7f0904fd = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick. p0 is the
        // clicked view, so onViewClicked can tell the five targets apart by id; for example, a tap
        // here arrives with p0.getId() == R.id.tv_select_classify.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGoodsState = Utils.findRequiredViewAsType(source, R.id.tv_goods_state, "field 'mTvGoodsState'", TextView.class);
        target.mTvGoodsUpTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_up_time, "field 'mTvGoodsUpTime'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mEdtInputSalePrice = Utils.findRequiredViewAsType(source, R.id.edt_input_sale_price, "field 'mEdtInputSalePrice'", EditText.class);
        target.mEdtInputScore = Utils.findRequiredViewAsType(source, R.id.edt_input_score, "field 'mEdtInputScore'", EditText.class);
        target.mEdtInputInventory = Utils.findRequiredViewAsType(source, R.id.edt_input_inventory, "field 'mEdtInputInventory'", EditText.class);
        target.mRbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'mRbYes'", RadioButton.class);
        target.mRbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'mRbNo'", RadioButton.class);
        target.mRgSelect = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'mRgSelect'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.srl_goods_desc, "field 'mSrlGoodsDesc' and method 'onViewClicked'");
        target.mSrlGoodsDesc = Utils.castView(view, R.id.srl_goods_desc, "field 'mSrlGoodsDesc'", ShapeRelativeLayout.class);
        view7f090357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_enter_warehouse, "field 'stv_enter_warehouse' and method 'onViewClicked'");
        target.stv_enter_warehouse = Utils.castView(view, R.id.stv_enter_warehouse, "field 'stv_enter_warehouse'", ShapeTextView.class);
        view7f090393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button is looked up only for its click handler, so nothing is written to the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_release, "method 'onViewClicked'");
        view7f0903a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears this binding's hold on the activity and the activity's hold on its views.
     */
    @Override
    public void unbind() {
        EditorNewGoodsActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mGvPic = null;
        target.mEdtInputGoodsTitle = null;
        target.mTvGoodsNumber = null;
        target.mTvSelectClassify = null;
        target.mTvGoodsState = null;
        target.mTvGoodsUpTime = null;
        target.mTvCreateTime = null;
        target.mEdtInputSalePrice = null;
        target.mEdtInputScore = null;
        target.mEdtInputInventory = null;
        target.mRbYes = null;
        target.mRbNo = null;
        target.mRgSelect = null;
        target.mSrlGoodsDesc = null;
        target.stv_enter_warehouse = null;

        // Removing each listener breaks the link from the view to the listener, which holds the
        // activity through its captured target. The stored references are then dropped.
        view7f0904fd.setOnClickListener(null);
        view7f0904fd = null;
        view7f090357.setOnClickListener(null);
        view7f090357 = null;
        view7f090393.setOnClickListener(null);
        view7f090393 = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f0903a7.setOnClickListener(null);
        view7f0903a7 = null;
    }
}
