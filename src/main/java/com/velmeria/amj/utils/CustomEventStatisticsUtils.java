/*
 * Sends one custom analytics event to both Umeng and TalkingData. The event is dropped when there
 * is no context or the user has not accepted the privacy terms.
 */
package com.velmeria.amj.utils;

import android.content.Context;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;
import com.velmeria.amj.application.UserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义事件统计(友盟 + TalkingData)，用户同意隐私协议之后才上报
 */
public class CustomEventStatisticsUtils {

    public static Map<String, String> getValueMap() {
        return new HashMap<>();
    }

    public static void onEventStatistics(Context context, String eventId, String value) {
        Map<String, String> map = getValueMap();
        // The event id doubles as the map key, so ("share", "ok") sends {share=ok} under the event
        // share.
        map.put(eventId, value);
        onEventStatistics(context, eventId, map);
    }

    public static void onEventStatistics(Context context, String eventId, Map<String, String> valueMap) {
        if (context == null || !UserModel.getInstance().getUserPrivacyAgree()) {
            return;
        }
        try {
            MobclickAgent.onEvent(context, eventId, valueMap);
            // TalkingData takes Object values, so the map is copied into a new HashMap. If the
            // first call throws, the catch skips this one.
            TalkingDataSDK.onEvent(context, eventId, new HashMap<String, Object>(valueMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
