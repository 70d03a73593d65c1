/*
 * Initialises the ad SDK according to the user's privacy consent from the user model, and does it
 * at most once while sGDTInit is true. Without consent it turns off reading of mac address,
 * Android id and device id, turns off the privacy strategy and returns with sGDTInit still false,
 * so a call after consent can still initialise. With consent it enables those reads, sets the
 * channel and mediation options, starts the SDK and reports success or failure as a GDT_APP_LOG
 * event.
 */
package com.velmeria.amj.ad;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;

import java.util.HashMap;
import java.util.Map;

public class GDTAdManagerHolder {

    /**
     * Set only after the SDK init call and the success event both finish; volatile, so a value
     * written on one thread is seen on others.
     */
    public static volatile boolean sGDTInit;

    public static void init(Context context) {
        String gdtAppId = "YOUR_GDT_APP_ID";
        boolean isAgree = UserModel.getInstance().getUserPrivacyAgree();
        if (!isAgree) {
            //准守隐私政策
            Map<String, Boolean> param = new HashMap<>();
            param.put("mac_address", false);//false 禁止
            param.put("android_id", false);
            param.put("device_id", false);
            GlobalSetting.setAgreeReadPrivacyInfo(param);
            GlobalSetting.setAgreePrivacyStrategy(false);
            return;
        }
        try {
            if (TextUtils.isEmpty(gdtAppId)) {
                return;
            }
            // Once init has succeeded, repeat calls return here before any setting is changed
            // again.
            if (sGDTInit) {
                return;
            }
            Map<String, Boolean> param = new HashMap<>();
            param.put("mac_address", true);//false 禁止
            param.put("android_id", true);
            param.put("device_id", true);
            GlobalSetting.setAgreeReadPrivacyInfo(param);
            GlobalSetting.setAgreePrivacyStrategy(true);
            // gdtAppId is non-empty here because of the check above, so appId is always gdtAppId.
            String appId = TextUtils.isEmpty(gdtAppId) ? "temp" : gdtAppId;
            // The channel is 1 plus whatever RandomUtils.returnNumber(10) returns.
            GlobalSetting.setChannel(1 + RandomUtils.returnNumber(10));
            GlobalSetting.setEnableMediationTool(true);
            GDTAdSdk.init(context, appId);

            Map<String, String> maps_v1 = CustomEventStatisticsUtils.getValueMap();
            maps_v1.put("init_v1", "success");
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", maps_v1);
            sGDTInit = true;
        } catch (Exception e) {
            Map<String, String> maps_v1 = CustomEventStatisticsUtils.getValueMap();
            maps_v1.put("init_v1", "fail");
            maps_v1.put("fail_v1", "init_v1 fail - " + e.getMessage());
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", maps_v1);
            RecordBugEngine.recordBug(e);
            // Any exception, from the SDK or from reporting success, leaves the flag false so the
            // next init call tries again.
            sGDTInit = false;
        }
    }
}
