/*
 * Connects ClientBalanceAndScoreDetailActivity's title, list and refresh layout fields, and its
 * back-button click, to views in the layout. The constructor finds each view by id and checks its
 * type. The one-argument form uses the window's decor view as the root. unbind clears the fields
 * and the listener, and throws if called twice.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.client;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClientBalanceAndScoreDetailActivity_ViewBinding implements Unbinder {
    private ClientBalanceAndScoreDetailActivity target;
    /**
     * The back view is kept so that unbind can remove its listener.
     */
    private View ivBackView;

    @UiThread
    public ClientBalanceAndScoreDetailActivity_ViewBinding(ClientBalanceAndScoreDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ClientBalanceAndScoreDetailActivity_ViewBinding(ClientBalanceAndScoreDetailActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvBalanceScoreManager = Utils.findRequiredViewAsType(source, R.id.rv_balance_score_manager, "field 'mRvBalanceScoreManager'", RecyclerView.class);
        // A missing view, or one of the wrong type, fails here. The quoted text names the field in
        // the error.
        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // Filters out rapid repeated clicks before forwarding to onViewClicked.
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
        ClientBalanceAndScoreDetailActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvBalanceScoreManager = null;
        target.mSmartLayout = null;

        // Removing the listener stops the view from calling back into the finished activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
