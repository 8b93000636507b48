package com.valtabex.qq.redfoxmanager.utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

/**
 * Refreshes a list whose tab changed. SmartRefreshLayout ignores autoRefresh while a refresh or
 * load-more runs, so then the refresh starts once the layout is idle again.
 */
public class RefreshUtil {

    public static void autoRefresh(final SmartRefreshLayout layout) {
        if (layout.autoRefresh()) {
            return;
        }
        layout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                if (newState == RefreshState.None) {
                    layout.setOnMultiListener(null);
                    layout.post(new Runnable() {
                        @Override
                        public void run() {
                            layout.autoRefresh();
                        }
                    });
                }
            }
        });
    }
}
