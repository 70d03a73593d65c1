/*
 * Stand-in for Umeng analytics (MobclickAgent): custom events are recorded in memory, nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** "eventId=values" of each event, in order */
    public static final List<String> EVENTS = new ArrayList<>();

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        EVENTS.add(eventId + "=" + map);
    }
}
