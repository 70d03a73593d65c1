/*
 * Stand-in for the Umeng crash SDK (UMCrash): custom logs are recorded in memory, nothing is sent.
 */
package com.umeng.umcrash;

import java.util.ArrayList;
import java.util.List;

public class UMCrash {

    public static final List<String> LOGS = new ArrayList<>();

    public static void generateCustomLog(Throwable throwable, String type) {
        LOGS.add(type + ": " + throwable);
    }
}
