/*
 * Stand-in for the Umeng common SDK (UMConfigure): it records what it is given and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** what the app handed over, in order ("preInit:channel", "init:channel", "policy:true") */
    public static final List<String> CALLS = new ArrayList<>();

    public static boolean isInit;

    public static void preInit(Context context, String appKey, String channel) {
        CALLS.add("preInit:" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
        CALLS.add("init:" + channel);
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        CALLS.add("policy:" + granted);
    }
}
