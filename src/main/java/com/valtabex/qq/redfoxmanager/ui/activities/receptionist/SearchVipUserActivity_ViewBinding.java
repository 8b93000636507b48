/*
 * Connects SearchVipUserActivity's annotated fields and click handler to its views. The
 * constructor looks up the edit text, clear button and list, and fails if a required view is
 * missing or has the wrong type. Clicks on the clear and back buttons reach onViewClicked through
 * debouncing listeners. unbind reverses this: it nulls the fields, removes both listeners and may
 * only succeed once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class SearchVipUserActivity_ViewBinding implements Unbinder {
    private SearchVipUserActivity target;

    /**
     * Keeps both clickable views so unbind can remove their listeners.
     */
    private View view2131296625;
    private View view2131296632;

    public SearchVipUserActivity_ViewBinding(SearchVipUserActivity target) {
        // The window's decor view is the search root, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public SearchVipUserActivity_ViewBinding(final SearchVipUserActivity target, View source) {
        this.target = target;

        View view;
        target.mEdtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'mEdtInputContent'", EditText.class);
        // iv_delete is both a field and a click source, so one lookup serves the cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        view2131296632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvVipUser = Utils.findRequiredViewAsType(source, R.id.rv_vip_user, "field 'mRvVipUser'", RecyclerView.class);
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
        SearchVipUserActivity target = this.target;
        // A second unbind throws because the first already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtInputContent = null;
        target.mIvDelete = null;
        target.mRvVipUser = null;

        // Removing the listeners stops the views from referring back to the activity.
        view2131296632.setOnClickListener(null);
        view2131296632 = null;
        view2131296625.setOnClickListener(null);
        view2131296625 = null;
    }
}
