/*
 * Reports a throwable to UMCrash, to TalkingDataSDK and through the custom event statistics call,
 * one after another while holding the class lock.
 */
package com.velmeria.amj.application;

import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.umcrash.UMCrash;

public class RecordBugEngine {

    public static synchronized void recordBug(Throwable throwable) {
        if (throwable == null) {
            return;
        }

        throwable.printStackTrace();
        // Null is ignored and the stack trace prints either way, but the three reports below are
        // skipped until the user gives privacy consent.
        if (!UserModel.getInstance().getUserPrivacyAgree()) {
            return;
        }

        //上报到友盟
        UMCrash.generateCustomLog(throwable, throwable.getMessage());

        //上报到talkingData
        TalkingDataSDK.onError(BaseUtils.getContext(), throwable);

        //统计事件
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_ERROR_EVENT_1030",
                "⚠app-crash⚠ " + throwable.getMessage());
    }
}
