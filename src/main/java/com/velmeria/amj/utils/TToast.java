/*
 * Shows messages in one shared Toast with a custom layout, placed 100dp above the screen centre,
 * and logs each shown message as a statistics event. The Toast and its TextView are built on the
 * first call with that call's context, then reused, so later messages only replace the text. Any
 * exception while showing is caught and printed.
 */
package com.velmeria.amj.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velmeria.amj.R;
import com.velmeria.amj.application.MjApplication;

/**
 * 简单封装单例Toast
 */
public final class TToast {
    private static TextView tvToast;
    private static Toast toast;

    public static void show(String message) {
        show(MjApplication.getContext(), message);
    }

    public static void show(Context context, String message) {
        try {
            // Built only once; the Toast keeps the first caller's context in a static field for as
            // long as the class stays loaded.
            if (toast == null) {
                toast = new Toast(context);
                View view = LayoutInflater.from(context).inflate(R.layout.smssdk_error_toast_layout, null);
                tvToast = view.findViewById(R.id.tvToast);
                toast.setView(view);
                // A negative y offset with CENTER gravity moves the toast upward.
                toast.setGravity(Gravity.CENTER, 0, PhoneUtils.dp2px(-100.0F));
            }
            // If the layout has no tvToast, the text is not updated, but the toast is still shown.
            if (tvToast != null) {
                tvToast.setText(message);
            }
            toast.show();
            // Logged with the application context, not the caller's context.
            CustomEventStatisticsUtils.onEventStatistics(MjApplication.getContext(), "TOAST_PRINT_EVENT_1030", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
