/*
 * Connects CancelArrangeCarActivity to its layout: the constructor finds the title, reason list
 * and prompt views by id and stores them in the activity's fields, and gives the back and confirm
 * buttons listeners that forward to onViewClicked. unbind undoes this by nulling those fields and
 * detaching both listeners, and it can run only once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class CancelArrangeCarActivity_ViewBinding implements Unbinder {
    private CancelArrangeCarActivity target;

    private View viewBack;
    private View viewConfirm;

    public CancelArrangeCarActivity_ViewBinding(CancelArrangeCarActivity target) {
        // Uses the window's decor view as the root, so the activity's content has to be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public CancelArrangeCarActivity_ViewBinding(final CancelArrangeCarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the id is absent or
        // the view has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvCancelReason = Utils.findRequiredViewAsType(source, R.id.rv_cancel_reason, "field 'mRvCancelReason'", RecyclerView.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Kept so unbind can remove this listener later.
        viewBack = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on confirm reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancelArrangeCarActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvCancelReason = null;
        target.tv_reason = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
