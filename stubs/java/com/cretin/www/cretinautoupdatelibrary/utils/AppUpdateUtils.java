// Stand-in for the CretinAutoUpdate library: the update service's entry point. There is no update
// server here: it keeps the settings and checks nothing (no network).
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;

import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

/**
 * Keeps the application context and the update settings.
 */
public final class AppUpdateUtils {

    private static Context sContext;
    private static UpdateConfig sUpdateConfig;

    private AppUpdateUtils() {
    }

    /**
     * This only keeps the context and the settings. No update check or download is set up, unlike
     * the library's init.
     */
    public static void init(Context context, UpdateConfig updateConfig) {
        sContext = context.getApplicationContext();
        sUpdateConfig = updateConfig;
    }
}
