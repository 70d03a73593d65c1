/*
 * Helpers for screen-density conversion and package metadata. The one-argument dp2px and the
 * package lookups use the application context from BaseUtils.
 */
package com.velmeria.amj.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PhoneUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest integer: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * BaseUtils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getPackageName() {
        return BaseUtils.getContext().getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public static long getVersionCode() {
        PackageInfo info = getPackageInfo();
        // 0 marks a failed lookup, since getPackageInfo returns null on any exception.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    private static PackageInfo getPackageInfo() {
        try {
            return BaseUtils.getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
