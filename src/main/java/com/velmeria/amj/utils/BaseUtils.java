/*
 * Gives utility code the application-wide context without a caller having to pass one.
 */
package com.velmeria.amj.utils;

import android.content.Context;

import com.velmeria.amj.application.MjApplication;

public class BaseUtils {

    public static Context getContext() {
        return MjApplication.getContext();
    }
}
