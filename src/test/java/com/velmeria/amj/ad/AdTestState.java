package com.velmeria.amj.ad;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;
import com.velmeria.amj.ServerRule;
import com.velmeria.amj.application.UserModel;

/**
 * Puts back the static state the ad tests change.
 */
final class AdTestState {

    static void reset() {
        ServerRule.dropConfig();
        UserModel userModel = UserModel.getInstance();
        userModel.userModel = null;
        while (userModel.cutRewardVideoNumber()) {
            // drop leftover play credits
        }
        GDTAdManagerHolder.sGDTInit = false;
        TTAdManagerAppHolder.sCsjInit = false;
        TTAdManagerAppHolder.sCsjDoing = false;
        TTAdManagerAppHolder.CSJ_RETRY_TIMES = 0;
        MobclickAgent.EVENTS.clear();
        TalkingDataSDK.CALLS.clear();
        UMCrash.LOGS.clear();
    }

    /** an event "id=values" that starts with prefix and holds the part */
    static boolean hasEvent(String prefix, String part) {
        for (String event : MobclickAgent.EVENTS) {
            if (event.startsWith(prefix) && event.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
