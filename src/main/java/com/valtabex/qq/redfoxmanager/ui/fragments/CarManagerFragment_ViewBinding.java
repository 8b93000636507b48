/*
 * Connects CarManagerFragment to its layout. The constructor looks up four views by id and stores
 * them in the fragment's fields. Clicks on the delete and add icons go through debounced listeners
 * to onViewClicked. unbind undoes all of this by clearing the fields and listeners, and it may be
 * called only once.
 */
package com.valtabex.qq.redfoxmanager.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CarManagerFragment_ViewBinding implements Unbinder {
    private CarManagerFragment target;

    /**
     * These view fields are kept only so that unbind can detach the click listeners.
     */
    private View view7f090178;
    private View view7f09016e;

    public CarManagerFragment_ViewBinding(final CarManagerFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw, with the quoted description in the message, when the id
        // cannot be found in source.
        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
        target.mEdtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'mEdtInputContent'", EditText.class);
        // iv_delete is both a bound field and a click target, so it is looked up once, then cast
        // for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        view7f090178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvCarManager = Utils.findRequiredViewAsType(source, R.id.rv_car_manager, "field 'mRvCarManager'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_car, "method 'onViewClicked'");
        view7f09016e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarManagerFragment target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartLayout = null;
        target.mEdtInputContent = null;
        target.mIvDelete = null;
        target.mRvCarManager = null;

        view7f090178.setOnClickListener(null);
        view7f090178 = null;
        view7f09016e.setOnClickListener(null);
        view7f09016e = null;
    }
}
