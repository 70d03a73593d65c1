/*
 * Stand-in for the TalkingData SDK: what it is given is recorded in memory, nothing is sent.
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TalkingDataSDK {

    /** "init:channel", "error:...", "event:id", "share:account", "search:content" entries, in order */
    public static final List<String> CALLS = new ArrayList<>();

    public static void init(Context context, String appId, String channel, String custom) {
        CALLS.add("init:" + channel);
    }

    public static void onError(Context context, Throwable throwable) {
        CALLS.add("error:" + throwable);
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> map) {
        CALLS.add("event:" + eventId);
    }

    public static void onShare(String account, String content) {
        CALLS.add("share:" + account);
    }

    public static void onSearch(TalkingDataSearch search) {
        CALLS.add("search:" + search.content);
    }
}
