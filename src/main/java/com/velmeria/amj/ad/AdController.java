package com.velmeria.amj.ad;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * AdController is the gatekeeper for whether a AD can be displayed. It can be asked if it "shouldRequestAd"
 * given an adType; currently every request is allowed.
 */
public class AdController {
    public static volatile Map<Integer, Long> CSJ_ShowIntervalMap = new ConcurrentHashMap<>();
    public static volatile Map<Integer, Long> GDT_ShowIntervalMap = new ConcurrentHashMap<>();
    public static volatile Map<Integer, Integer> CSJ_ShowTimesMap = new ConcurrentHashMap<>();
    public static volatile Map<Integer, Integer> GDT_ShowTimesMap = new ConcurrentHashMap<>();

    /**
     * Always returns true, so every gate in ADLoadRomUtils passes. The interval and count maps are
     * never written here and are only cleared by teardown.
     */
    public static synchronized boolean checkShouldRequestAd(int adType, boolean isCSJ) {
        return true;
    }

    public static void teardown() {
        CSJ_ShowIntervalMap.clear();
        GDT_ShowIntervalMap.clear();
        CSJ_ShowTimesMap.clear();
        GDT_ShowTimesMap.clear();
    }
}
