/*
 * Checks whether an activity can still host UI.
 */
package com.velmeria.amj.utils;

import android.app.Activity;

public class ActivityUtils {

    /**
     * 页面为空、正在结束或已销毁
     */
    public static boolean isDestroy(Activity activity) {
        // Null is tested first, so short-circuiting keeps the two calls off a null reference.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
