/*
 * Connects SelectBabyActivity's title, add button and list fields to its views. Clicks on the add
 * and back buttons reach onViewClicked through debouncing listeners. A lookup fails if a view is
 * missing or has the wrong type. unbind clears the fields and listeners and throws if called a
 * second time.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class SelectBabyActivity_ViewBinding implements Unbinder {
    private SelectBabyActivity target;

    /**
     * Keeps both clickable views so unbind can remove their listeners.
     */
    private View view2131296625;
    private View view2131296652;

    public SelectBabyActivity_ViewBinding(SelectBabyActivity target) {
        // The decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectBabyActivity_ViewBinding(final SelectBabyActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // iv_right is both a field and a click source, so one lookup serves the cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
        target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        view2131296652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvSelectBaby = Utils.findRequiredViewAsType(source, R.id.rv_select_baby, "field 'mRvSelectBaby'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectBabyActivity target = this.target;
        // A second unbind throws because the first already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.iv_right = null;
        target.mRvSelectBaby = null;

        // Removing the listeners stops the views from referring back to the activity.
        view2131296652.setOnClickListener(null);
        view2131296652 = null;
        view2131296625.setOnClickListener(null);
        view2131296625 = null;
    }
}
