/*
 * Connects ClientBabyDetailActivity's @BindView fields and its back-button click to the views in
 * the layout. The two-argument constructor finds each view by id, checks its type, stores it in
 * the activity, and wires the back view to onViewClicked. The one-argument constructor does the
 * same using the window's decor view as the root. unbind clears every field and the listener, and
 * may be called only once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class ClientBabyDetailActivity_ViewBinding implements Unbinder {
    private ClientBabyDetailActivity target;
    /**
     * The back view is kept so that unbind can remove its click listener.
     */
    private View ivBackView;

    @UiThread
    public ClientBabyDetailActivity_ViewBinding(ClientBabyDetailActivity activity) {
        // The whole window's decor view is used as the root for the id lookups.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ClientBabyDetailActivity_ViewBinding(ClientBabyDetailActivity target, View source) {
        this.target = target;

        // Each lookup requires a view of the given type. The quoted text names the field in the
        // error raised when the view is missing or of another type.
        target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mTvRelative = Utils.findRequiredViewAsType(source, R.id.tv_relative, "field 'mTvRelative'", TextView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        target.mTvHxCount = Utils.findRequiredViewAsType(source, R.id.tv_hx_count, "field 'mTvHxCount'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mTvBindCard = Utils.findRequiredViewAsType(source, R.id.tv_bind_card, "field 'mTvBindCard'", TextView.class);
        target.mRvFlag = Utils.findRequiredViewAsType(source, R.id.rv_flag, "field 'mRvFlag'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // This listener filters out rapid repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientBabyDetailActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeadIcon = null;
        target.mTvName = null;
        target.mTvAge = null;
        target.mTvRelative = null;
        target.mTvLevel = null;
        target.mTvHxCount = null;
        target.mTvScore = null;
        target.mTvBindCard = null;
        target.mRvFlag = null;

        // Removing the listener stops the view from calling back into the finished activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
