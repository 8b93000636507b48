/*
 * Looks up the views of an AddNewGoodsActivity from a root view, stores them in the activity's
 * fields, and sends taps on five views to its onViewClicked method. unbind undoes both steps. The
 * constructor keeps each view that gets a listener in its own field, so unbind can detach that
 * listener later. Every lookup is a required lookup, so the layout must contain all of the listed
 * ids. unbind may run only once, because it clears the stored target first.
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

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.ui.widgets.MyGridView;

public class AddNewGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private AddNewGoodsActivity target;

    /**
     * Views that were given click listeners, kept so unbind can remove the listeners and drop the
     * references.
     */
    private View view7f0904fd;
    private View view7f090171;
    private View view7f090357;
    private View view7f090393;
    private View view7f0903a7;

    public AddNewGoodsActivity_ViewBinding(AddNewGoodsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddNewGoodsActivity_ViewBinding(final AddNewGoodsActivity target, View source) {
        this.target = target;

        target.mTvTitle= Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEdtInputGoodsTitle= Utils.findRequiredViewAsType(source, R.id.edt_input_goods_title, "field 'mEdtInputGoodsTitle'", EditText.class);
        target.mEdtInputSalePrice= Utils.findRequiredViewAsType(source, R.id.edt_input_sale_price, "field 'mEdtInputSalePrice'", EditText.class);
        target.mEdtInputScore= Utils.findRequiredViewAsType(source, R.id.edt_input_score, "field 'mEdtInputScore'", EditText.class);
        // tv_select_classify is both a field and a click target. It is looked up once as a plain
        // View, cast for the field, and the same view is reused for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_select_classify, "field 'mTvSelectClassify' and method 'onViewClicked'");
        target.mTvSelectClassify= Utils.castView(view, R.id.tv_select_classify, "field 'mTvSelectClassify'", TextView.class);
        view7f0904fd= view;
        // The debouncing listener collapses rapid repeated taps before forwarding to
        // onViewClicked, so one quick double tap does not trigger the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtInputInventory= Utils.findRequiredViewAsType(source, R.id.edt_input_inventory, "field 'mEdtInputInventory'", EditText.class);
        target.mRbYes= Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'mRbYes'", RadioButton.class);
        target.mRbNo= Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'mRbNo'", RadioButton.class);
        target.mRgSelect= Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'mRgSelect'", RadioGroup.class);
        target.gv_pic = Utils.findRequiredViewAsType(source,R.id.gv_pic,"field 'gv_pic'",MyGridView.class);
        // iv_back, srl_goods_desc, stv_enter_warehouse and stv_release are click targets only, so
        // no activity field is set for them. Each still lands in the same onViewClicked, which
        // must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090171= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.srl_goods_desc, "method 'onViewClicked'");
        view7f090357= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_enter_warehouse, "method 'onViewClicked'");
        view7f090393= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_release, "method 'onViewClicked'");
        view7f0903a7= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddNewGoodsActivity target = this.target;
        // The target is cleared before the views, so a second call fails here with this exception
        // instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEdtInputGoodsTitle = null;
        target.mEdtInputSalePrice = null;
        target.mEdtInputScore = null;
        target.mTvSelectClassify = null;
        target.mEdtInputInventory = null;
        target.mRbYes = null;
        target.mRbNo = null;
        target.mRgSelect = null;
        target.gv_pic = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listener objects.
        view7f0904fd.setOnClickListener(null);
        view7f0904fd = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f090357.setOnClickListener(null);
        view7f090357 = null;
        view7f090393.setOnClickListener(null);
        view7f090393 = null;
        view7f0903a7.setOnClickListener(null);
        view7f0903a7 = null;
    }
}
