/*
 * Starts the TTAdSdk at most once, after the user has agreed to the privacy terms, and reports
 * each outcome as a CSJ_APP_LOG statistics event. initCsjCompose is the entry point: it calls
 * initAdSDK, which checks the static flags, builds a TTAdConfig through buildConfig and passes it
 * to TTAdSdk.init with a callback. The callback updates the flags on success or failure and
 * retries a failed start a limited number of times. The flags are static and shared by every
 * caller, so a call made while a start is pending, or after one has succeeded, returns early.
 */
package com.velmeria.amj.ad;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.velmeria.amj.R;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;

import java.util.Map;

/**
 * <p>初始化Csj入口</p>
 */
public class TTAdManagerAppHolder {

    /**
     * Counts failed starts. The fail callback retries only while this is below 3, and success
     * resets it to 0.
     */
    public static volatile int CSJ_RETRY_TIMES;
    /**
     * True from the moment a start is handed to the SDK until its callback clears it. The volatile
     * fields make a change made on one thread visible to callers on other threads.
     */
    public static volatile boolean sCsjDoing;
    public static volatile boolean sCsjInit;

    /**
     * 获取单例
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void initCsjCompose(Context context) {
        //头条渠道初始化
        try {
            initAdSDK(context);
        } catch (Exception e) {
            // Any exception thrown while starting is recorded rather than passed up to the caller.
            RecordBugEngine.recordBug(e);
        }
    }

    private static void initCSJLogSDK() {
    }

    private static void initAdSDK(final Context context) {
        // Without privacy consent nothing starts and the flags stay unchanged, so a later call
        // made after consent can still start the SDK.
        if (!UserModel.getInstance().getUserPrivacyAgree()) {
            return;
        }
        if (sCsjInit) {
            return;
        }
        // A call arriving while a start is pending only logs a loading...return event and returns.
        if (sCsjDoing) {
            Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
            valueMap.put("init_v1", "loading...return");
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "CSJ_APP_LOG",
                    valueMap);
            return;
        }
        // Set before the config is built, so overlapping calls see the start as pending.
        sCsjDoing = true;

        TTAdConfig config = buildConfig(context);
        // A null config means there is no app ID. Clearing both flags lets a later call try again.
        if (config == null) {
            sCsjDoing = false;
            sCsjInit = false;
            return;
        }
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                sCsjInit = true;
                sCsjDoing = false;
                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("init_v1", "csj-success");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "CSJ_APP_LOG",
                        valueMap);
                CSJ_RETRY_TIMES = 0;
            }

            @Override
            public void fail(int code, String msg) {
                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("init_v1", "fail");
                valueMap.put("fail_v1", "init_v1_csj fail" +
                        " -  code : " + code + " message : " + msg);
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "CSJ_APP_LOG",
                        valueMap);
                sCsjInit = false;
                sCsjDoing = false;
                // A retry is started while the count is 0, 1 or 2. The count is raised only after
                // the retry call returns.
                if (CSJ_RETRY_TIMES < 3) {
                    initAdSDK(context);
                }
                CSJ_RETRY_TIMES++;
            }
        });
    }

    private static TTAdConfig buildConfig(final Context context) {
        String appID = "YOUR_CSJ_APP_ID";
        if (TextUtils.isEmpty(appID)) {
            return null;
        }
        // Each permission gate in this controller follows the privacy agreement, so the SDK may
        // use location, Wi-Fi state, external storage, Android ID and phone state only after
        // consent.
        TTCustomController controller = new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return UserModel.getInstance().getUserPrivacyAgree();
            }

            @Override
            public String getDevImei() {
                // The SDK's request for the device IMEI is answered with the Android ID.
                return UserModel.getInstance().getAndroidId(BaseUtils.getContext());
            }

            @Override
            public boolean isCanUseWifiState() {
                return UserModel.getInstance().getUserPrivacyAgree();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return UserModel.getInstance().getUserPrivacyAgree();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return UserModel.getInstance().getUserPrivacyAgree();
            }

            @Override
            public String getDevOaid() {
                return UserModel.getInstance().getDevOaid();
            }

            @Override
            public boolean alist() {
                return UserModel.getInstance().getUserPrivacyAgree();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return UserModel.getInstance().getUserPrivacyAgree();
            }
        };

        // The custom controller is passed only when configPreLoadLocation is false. Otherwise null
        // is given, so none of the controller's gates are supplied.
        return new TTAdConfig.Builder()
                .appId(appID)
                .appName(context.getResources().getString(R.string.app_name))
                .useTextureView(true)
                .themeStatus(0)
                .titleBarTheme(-1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 2, 3, 5, 6)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .asyncInit(true)
                .customController(!UserModel.getInstance().configPreLoadLocation ? controller : null)
                .build();
    }
}
