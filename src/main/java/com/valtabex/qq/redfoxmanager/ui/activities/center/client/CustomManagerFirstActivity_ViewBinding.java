/*
 * Connects CustomManagerFirstActivity to its layout. Each bound field is looked up by id in the
 * source view and cast to its declared type. The delete and back icons get
 * DebouncingOnClickListeners that forward to onViewClicked. Those two views are kept in the view
 * fields so unbind can detach their listeners. unbind nulls every bound field and may run only
 * once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.client;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CustomManagerFirstActivity_ViewBinding implements Unbinder {
    private CustomManagerFirstActivity target;

    private View view7f090178;
    private View view7f090171;

    public CustomManagerFirstActivity_ViewBinding(CustomManagerFirstActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CustomManagerFirstActivity_ViewBinding(final CustomManagerFirstActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field or method in the error raised when the layout
        // lacks this id.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEdtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'mEdtInputContent'", EditText.class);
        // iv_delete is both a field and a click target, so it is looked up once, cast for the
        // field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        view7f090178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAllClientData = Utils.findRequiredViewAsType(source, R.id.tv_all_client_data, "field 'mTvAllClientData'", TextView.class);
        target.mRvClientManager = Utils.findRequiredViewAsType(source, R.id.rv_client_manager, "field 'mRvClientManager'", RecyclerView.class);
        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
        // iv_back has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomManagerFirstActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEdtInputContent = null;
        target.mIvDelete = null;
        target.mTvAllClientData = null;
        target.mRvClientManager = null;
        target.mSmartLayout = null;

        // Removing the listeners drops their references to the activity before the stored views
        // are released.
        view7f090178.setOnClickListener(null);
        view7f090178 = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
    }
}
