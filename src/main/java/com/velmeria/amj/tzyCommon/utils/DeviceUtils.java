/*
 * Static helpers for screen geometry, dp/px conversion, notch detection, system UI flags, app
 * identity and launching market or URL intents. Context-free helpers read AppContextHolder's
 * context. getUsableScreenHeight is the main compound path: it first applies immersive flags to
 * the activity, then takes the real display height, and subtracts the status-bar height when any
 * of several notch probes reports a cutout. Vendor probes use reflection and return false or 0
 * when the class or method is absent, so they are safe to call on any device.
 */
package com.velmeria.amj.tzyCommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.velmeria.amj.tzyCommon.engine.AppContextHolder;
import com.velmeria.amj.tzyCommon.global.ErrorReporter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceUtils {
    /**
     * dp转px
     *
     * @param dp dp值
     * @return px值
     */
    public static int dp2pxGlobal(float dp) {
        return dp2px(AppContextHolder.getContext(), dp);
    }

    public static float getScreenWidthDp(Context context) {
        // A non-positive density is treated as 1, so the division cannot yield infinity or NaN.
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0) {
            density = 1;
        }
        // Rounded to a whole dp: 1080 px at density 3.0 gives 360.
        return (int) (context.getResources().getDisplayMetrics().widthPixels / density + 0.5f);
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 将KLLK/kllk替换为OPPO/oppo，不含时返回空串
     */
    public static String replaceBrandName(String pEmpback) {
        String emptyBack = "";
        if (TextUtils.isEmpty(pEmpback)) {
            return emptyBack;
        }
        String oppo = "OPPO";
        String koro = "oppo";
        // Only the first matching case is replaced, with the upper-case marker checked first.
        // Example: "a.kllk.b" becomes "a.oppo.b", while input with both cases gets only its
        // upper-case occurrences swapped.
        if (pEmpback.contains("KLLK")) {
            emptyBack = pEmpback.replace("KLLK", oppo);
            return emptyBack;
        } else if (pEmpback.contains("kllk")) {
            emptyBack = pEmpback.replace("kllk", koro);
            return emptyBack;
        }
        return emptyBack;
    }


    public static String getAppPackageName() {
        return getContext().getPackageName();
    }


    public static long getVersionCode() {
        return 20230901L;
    }

    public static String getVersionName() {
        return "8.0.0.5";
    }


    /**
     * Get Application's name
     */
    public static synchronized String getAppName(Context ctx) {
        // A null context or any failure while reading the label gives the fallback "unknown"
        // rather than an exception. A failure is also reported.
        if (ctx == null) {
            return "unknown";
        }
        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo = ctx.getApplicationInfo();
            String appName = String.valueOf(packageManager.getApplicationLabel(applicationInfo));

            return appName;
        } catch (Throwable e) {
            ErrorReporter.report(e);
            return "unknown";
        }
    }

    public static float getStatusBarHeight(Context context) {
        float statusBarHeight = 0;
        Context appContext = context.getApplicationContext();
        // This looks up the platform's own dimen resource by name. A result of 0 means it was not
        // found, and the method then returns 0.
        int resourceId = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = appContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static boolean isNotchScreen(Activity activity) {
        // Probes run in order and short-circuit, so the reflective checks run only when the
        // earlier ones report no notch.
        if (hasNotch(activity)
                || getSystemPropertyInt("ro.miui.notch", activity) == 1
                || hasHuaweiNotch(activity) || hasHeteromorphismFeature(activity) || hasFtNotch(activity)) {
            return true;
        } else {
            return false;
        }
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 10dp at density 2.75
        // is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dp * density + 0.5F);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) {
            scale = 1;
        }
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static float getUsableScreenHeight(Activity activity) {
        // This changes the activity's system UI flags as a side effect before measuring.
        setImmersiveMode(activity);
        int realHeight = getRealScreenHeight(activity);
        if (isNotchScreen(activity)) {
            // Example at density 3 with a 2400 px real height and a 96 px status bar: a notch
            // screen gives (2304 / 3 + 0.5) truncated to 768; otherwise the result is 800.
            return px2dp(activity, (realHeight - getStatusBarHeight(activity)));
        } else {
            return px2dp(activity, realHeight);
        }
    }

    public static boolean isMiui() {
        try {
            // Detection relies only on whether this class can be loaded. Any exception, including
            // ClassNotFoundException, means false.
            Class.forName("miui.os.Build");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasNotch(Activity activity) {
        boolean ret = false;
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                // Root insets are null while the decor view is not attached to a window, so
                // calling this too early reports no notch.
                if (windowInsets != null) {
                    ret = windowInsets.getDisplayCutout() != null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    public static boolean hasHuaweiNotch(Context mContext) {
        boolean result = false;
        try {
            ClassLoader cl = mContext.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            result = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return result;
    }

    public static boolean hasHeteromorphismFeature(Context mContext) {
        String pAdMarket = "com.kllk.feature.screen.heteromorphism";
        // The constant holds the lower-case marker, so the lower-case branch of replaceBrandName
        // builds the feature name passed to hasSystemFeature.
        String pString = replaceBrandName(pAdMarket);
        return mContext.getPackageManager().hasSystemFeature(pString);
    }

    public static boolean hasFtNotch(Context mContext) {
        boolean ret = false;
        try {
            ClassLoader cl = mContext.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Any Throwable from loading, lookup or invocation leaves the result false.
            ret = (boolean) get.invoke(FtFeature, 32);
        } catch (Throwable e) {
        }
        return ret;
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getRealMetrics includes the system bars in the height; the fallback for older APIs
            // reports only the app's usable area.
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }

    public static void setImmersiveMode(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // API levels 12 to 18 only hide the navigation bar. Level 19 and above also request
            // immersive mode and layout behind the system bars.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                View v = activity.getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                View decorView = activity.getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(uiOptions);
                activity.getWindow().addFlags(134217728);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getFullScreenHeight(Context context) {
        // The result is the app-area height plus the status-bar height, truncated to int. Example:
        // 2200 + 96 gives 2296.
        return (int) (getScreenHeight(context)
                + getStatusBarHeight(context));
    }

    public static int getSystemPropertyInt(String key, Activity activity) {
        int ret = 0;
        // On devices where isMiui is false the property is never read and 0 is returned.
        if (isMiui()) {
            try {
                ClassLoader cl = activity.getClassLoader();
                Class SystemProperties = cl.loadClass("android.os.SystemProperties");
                Method getInt = SystemProperties.getMethod("getInt", new Class[]{String.class, Integer.TYPE});
                String str = new String(key);
                Integer integer = new Integer(0);
                // SystemProperties.getInt is called reflectively with 0 as its default. An unset
                // key therefore yields 0, and so does any of the caught exceptions.
                Object value = getInt.invoke(SystemProperties, new Object[]{str, integer});
                ret = (Integer) value;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }


    public static void openMarket(Context pContext, String pPackageName) {
        try {
            // An empty package name returns silently, with no toast.
            if (TextUtils.isEmpty(pPackageName)) {
                return;
            }
            Uri pUri = Uri.parse("market://details?id=" + pPackageName);
            Intent pIntent = new Intent("android.intent.action.VIEW");
            // FLAG_ACTIVITY_NEW_TASK is required because the context may be a non-activity
            // context, from which starting an activity otherwise throws.
            pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pIntent.setData(pUri);
            pContext.startActivity(pIntent);
        } catch (Exception e) {
            // A failure such as having no app that handles market URIs is reported, and the user
            // is told to download the app themselves instead of getting a crash.
            ErrorReporter.report(e);
            String tip = "下载失败,您可以到应用市场自行下载";
            ToastUtils.show(tip);
        }
    }

    public static void openUrl(Activity activity, String url) {
        try {
            // The intent is not started when WindowUtils judges the activity invalid.
            if (WindowUtils.isActivityInvalid(activity)) {
                return;
            }
            Intent pin = new Intent();
            pin.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            pin.setData(content_url);
            activity.startActivity(pin);
        } catch (Exception e) {
            // A parse or launch failure, such as no app handling the URI, is reported rather than
            // thrown, so callers get no signal that nothing opened.
            ErrorReporter.report(e);
        }
    }

}
