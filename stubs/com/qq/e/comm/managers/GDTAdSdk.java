/*
 * Stand-in for the GDT (Tencent Youlianghui) ad SDK entry point: init takes no callback and does
 * nothing; nothing is contacted.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
