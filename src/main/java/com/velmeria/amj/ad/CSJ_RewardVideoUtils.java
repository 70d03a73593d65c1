/*
 * Loads and shows one rewarded video ad at a time for the code id given to getObject, and reports
 * each stage to the event statistics helper. loadingRewardVideo checks the activity, the user's ad
 * setting and the code id, then creates a loader and hands it to requestLoadRewardVideo. A loaded
 * ad is stored in mttRewardVideoAd by rewardLoad, which also attaches its playback listener.
 * showRewardVideo plays and clears the stored ad, or starts a load when none is ready. Load and
 * playback errors go to onRewardError, which counts them in rewardFailTimes and retries with the
 * express flag flipped; a verified reward notifies the listener and preloads the next ad.
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.SPUtils;
import com.velmeria.amj.utils.ToastUtils;
import com.umeng.umcrash.UMCrash;

public class CSJ_RewardVideoUtils implements IRewardVideoFun {

    /**
     * Counts consecutive load or playback errors; onRewardError uses it to choose between retrying
     * and giving up, onAdShow resets it to zero and tearDown clears it.
     */
    private int rewardFailTimes = 0;
    /**
     * The constructor always overwrites this default, so requests use the codeId passed to
     * getObject; a null or empty one makes loadingRewardVideo return without loading.
     */
    private String rewardVideoCodeId = "947128274";
    /**
     * Holds the latest loaded ad until showRewardVideo plays it; null means nothing is ready to
     * show.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Receives close and reward callbacks; may be null, and tearDown nulls it so later ad events
     * no longer reach the caller.
     */
    private OnRewardEventListener mOnRewardEventListener;

    private CSJ_RewardVideoUtils(String codeId, OnRewardEventListener mOnRewardEventListener) {
        this.rewardVideoCodeId = codeId;
        this.mOnRewardEventListener = mOnRewardEventListener;
    }

    /**
     * Returns a new instance on every call, so the failure count and stored ad belong to that
     * instance and are not shared.
     */
    public static CSJ_RewardVideoUtils getObject(String codeId, OnRewardEventListener onRewardEventListener) {
        return new CSJ_RewardVideoUtils(codeId, onRewardEventListener);
    }

    /**
     * Used as the suffix of every statistics message, built from the CHANNEL_FORCE_CSJ channel and
     * the reward ad type.
     */
    private static String getADPositionDesc() {
        return ADLoadRomUtils.getAdPositionDesc(ADLoadRomUtils.CHANNEL_FORCE_CSJ, ADLoadRomUtils.AD_REWARD_TYPE);
    }

    @Override
    public void loadingRewardVideo(Activity activity, boolean express) {
        try {
            // These guards return silently with no callback, so a caller waiting on the listener
            // hears nothing when the activity is gone, ads are off or the code id is empty.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            if (!UserModel.getInstance().isShowAd()) {
                return;
            }
            if (TextUtils.isEmpty(rewardVideoCodeId)) {
                return;
            }
            TTAdManager mTTAdManager = TTAdManagerAppHolder.get();
            // Permissions are requested through the SDK manager only when the user model's
            // configPreLoadLocation flag is set.
            if (UserModel.getInstance().configPreLoadLocation) {
                TTAdManagerAppHolder.get().requestPermissionIfNecessary(activity);
            }
            TTAdNative mTTAdNative = mTTAdManager.createAdNative(activity);
            // Orientation is always vertical; express only decides which slot shape
            // requestLoadRewardVideo builds.
            requestLoadRewardVideo(activity, mTTAdNative, TTAdConstant.VERTICAL, express);
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

    @Override
    public void showRewardVideo(Activity activity, String from) {
        try {
            if (!UserModel.getInstance().isShowAd()) {
                return;
            }
            // A ready ad is shown once and the field is cleared straight after, so a second call
            // before the next load takes the else branch instead of replaying the same object.
            if (mttRewardVideoAd != null) {
                mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "play video : " + from);
                mttRewardVideoAd = null;
            } else {
                // With no ad ready it shows a toast and starts an express load; rewardLoad only
                // stores the loaded ad, so the caller has to call showRewardVideo again to play
                // it.
                ToastUtils.showToast("缓冲中，稍等一下");
                loadingRewardVideo(activity, true);
            }
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

    /**
     * 请求视频广告
     */
    private void requestLoadRewardVideo(Activity activity, TTAdNative mTTAdNative, int orientation, boolean express) {
        try {
            AdSlot adSlot = null;
            // The express slot also declares an accepted express view size of 500 by 500; the
            // plain slot omits it, and every other setting is the same.
            if (express) {
                adSlot = new AdSlot.Builder()
                        .setCodeId(rewardVideoCodeId)
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(500, 500)
                        .setUserID("tzy_amj")
                        .setMediaExtra("tzy_amj")
                        .setOrientation(orientation)
                        .build();
            } else {
                adSlot = new AdSlot.Builder()
                        .setCodeId(rewardVideoCodeId)
                        .setSupportDeepLink(true)
                        .setUserID("tzy_amj")
                        .setMediaExtra("tzy_amj")
                        .setOrientation(orientation)
                        .build();
            }
            // The SDK calls this listener later; it captures the activity and the loader so
            // rewardLoad can reuse the same loader for the preload after a reward.
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Load failures take the same counted retry path as playback errors.
                    onRewardError(activity, rewardVideoCodeId, code, message, express);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    if (ad == null) {
                        return;
                    }
                    rewardLoad(ad, activity, express, mTTAdNative);
                }

                @Override
                public void onRewardVideoCached() {

                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    if (ad == null) {
                        return;
                    }
                    rewardLoad(ad, activity, express, mTTAdNative);
                }

            });
        } catch (Exception e) {
            // Errors while building the slot or starting the load are only logged to the crash
            // reporter; nothing is counted and no retry is made.
            e.printStackTrace();
            UMCrash.generateCustomLog(e, e.getMessage());
        }
    }

    /**
     * Stores the ad as the next one to show and turns its playback events into statistics and
     * listener calls; it does not show the ad itself.
     */
    private void rewardLoad(TTRewardVideoAd ad, Activity activity, boolean express, TTAdNative mTTAdNative) {
        mttRewardVideoAd = ad;
        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                // A successful show ends the failure streak, so the next error starts retrying
                // again from attempt one.
                rewardFailTimes = 0;//清空次数
                //计数
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REQUEST_1030", "笼统统计 请求广告加载的次数：" + getADPositionDesc());
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "播放：" + getADPositionDesc());
            }

            @Override
            public void onAdVideoBarClick() {
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "onAdVideoBarClick：" + getADPositionDesc());
            }

            @Override
            public void onAdClose() {
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "关闭：" + getADPositionDesc());
                if (mOnRewardEventListener != null) {
                    mOnRewardEventListener.onAdClose_amj();
                }
            }

            @Override
            public void onVideoComplete() {
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "播放完成" + getADPositionDesc());
            }

            @Override
            public void onVideoError() {
                // Playback errors go through the load-failure path with code 123 and the express
                // flag of the request that produced this ad, so they count toward the same limit.
                onRewardError(activity, rewardVideoCodeId, 123, "onError: onVideoError", express);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                try {
                    // With no listener, as after tearDown, a reward is neither reported nor
                    // followed by a preload.
                    if (mOnRewardEventListener == null) {
                        return;
                    }
                    if (rewardVerify) {
                        CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_SUCCESS_1030", "奖励：" + getADPositionDesc());
                        CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "奖励：" + getADPositionDesc());
                        mOnRewardEventListener.onVideoReward_amj();
                        // The next ad is preloaded as a plain, non-express slot through the same
                        // loader, so a following showRewardVideo can play at once.
                        requestLoadRewardVideo(activity, mTTAdNative, TTAdConstant.VERTICAL, false);
                    } else {
                        CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "奖励无效：" + getADPositionDesc());
                        CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_FAIL_1030", "onRewardVerify() 奖励无效，重新观看");
                        CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_FAIL_1030", "onRewardVerify() 奖励无效，重新观看");
                        // showRewardVideo cleared mttRewardVideoAd when this ad was shown, so
                        // unless a newer ad has been stored since, this retry toasts and starts an
                        // express load.
                        showRewardVideo(activity, "retry");//重新播放
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UMCrash.generateCustomLog(e, e.getMessage());
                }
            }

            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {

            }

            @Override
            public void onSkippedVideo() {
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "跳过：" + getADPositionDesc());
            }
        });
        mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    private void onRewardError(Activity activity, String codeId, int code, String message, boolean express) {
        try {
            // When ads are off the error is dropped without being counted.
            if (!UserModel.getInstance().isShowAd()) {
                return;
            }
            // Trace from zero: errors one to three raise the count to 1, 2 and 3 and each retries;
            // the fourth finds 3, logs, raises it to 4 and stops retrying; a fifth error, with the
            // count at 4, also shows a splash ad and sets the play-times pref.
            if (rewardFailTimes >= 3) {//超过3次
                String log = getADPositionDesc() + "请求失败，超过请求次数，失败原因 : onError: " + code + ", " + message;
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_FAIL_1030", log);
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_FAIL_1030", log);
                if (UserModel.getInstance().isShowAd() && rewardFailTimes > 3) {
                    ADLoadRomUtils.showAD(activity, null, ADLoadRomUtils.AD_SPLASH_TYPE, ADLoadRomUtils.SPLASH_TYPE_NORMAL, ADLoadRomUtils.CHANNEL_FORCE_NONE);
                    int times = SPUtils.getPref("reward_video_last_play_times_amj_main_mj", 0);
                    // The pref is written only while it holds 0, so repeated give-ups leave it at
                    // 1.
                    if (times == 0) {
                        times++;
                        SPUtils.storePref("reward_video_last_play_times_amj_main_mj", times);
                    }
                }
                rewardFailTimes++;
                return;
            }
            // The count is raised before the log is built, so the message carries the attempt
            // number, starting at 1.
            rewardFailTimes++;
            String log = getADPositionDesc() + "请求失败，" + ("第" + rewardFailTimes + "次重试") + "，失败原因 : onError: " + code + ", " + message;
            CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_FAIL_1030", log);
            CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_FAIL_1030", log);
            // Each retry flips express, so a failed express request is retried as a plain slot,
            // and the next failure as express again.
            loadingRewardVideo(activity, !express);//反过来
        } catch (Exception e) {
            e.printStackTrace();
            UMCrash.generateCustomLog(e, e.getMessage());
        }
    }

    @Override
    public void tearDown() {
        // Resets the instance so a later load starts with no failures and no stored ad; a load
        // already in flight may still store an ad afterwards.
        rewardFailTimes = 0;
        mttRewardVideoAd = null;
        mOnRewardEventListener = null;
    }
}
