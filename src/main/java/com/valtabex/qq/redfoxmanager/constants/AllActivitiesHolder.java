/*
 * Keeps strong references to open activities in a static, unsynchronized list until removeAct or
 * finishAllAct drops them. Nothing checks for duplicates.
 */
package com.valtabex.qq.redfoxmanager.constants;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open activity (BaseActivity adds and removes itself) so the app can close them all
 * at once when the user leaves.
 */
public class AllActivitiesHolder {

    private static final List<Activity> mActivities = new ArrayList<>();

    public static void addAct(Activity activity) {
        mActivities.add(activity);
    }

    public static void removeAct(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every activity still open; each removes itself again in its onDestroy.
     */
    public static void finishAllAct() {
        // Looping over a copy means a removeAct during the loop cannot disturb the iteration. The
        // clear afterwards leaves nothing for later removeAct calls to find.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
