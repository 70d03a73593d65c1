/*
 * Gives callers a static showToast that forwards the message to TToast.show.
 */
package com.velmeria.amj.utils;

import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    public static void showToast(String message) {
        TToast.show(message);
    }
}
