/*
 * Keeps at most one loaded GDT reward video per instance. loadingRewardVideo creates and loads a
 * RewardVideoAD, and onADLoad stores it in mRewardVideoAD. showRewardVideo shows that stored ad
 * once and clears it, or starts a new load when none is ready. Each reward is passed to the
 * OnRewardEventListener and triggers a preload of the next video. Load errors go through
 * onRewardError, which counts them and retries up to a limit; loading, showing and retrying are
 * all gated by UserModel's isShowAd().
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.SPUtils;
import com.velmeria.amj.utils.ToastUtils;

import java.util.Map;

/**
 * 广点通激励视频，与 CSJ_RewardVideoUtils 相同：最多保存一个加载好的广告，展示后丢弃
 */
public class GDT_RewardVideoUtils implements IRewardVideoFun {

    /**
     * Counts load failures since the last shown ad. Only onRewardError reads and raises it;
     * onADShow and tearDown reset it to 0.
     */
    private int rewardFailTimes = 0;
    private String rewardVideoCodeId;
    private String mAdPositionDesc = "";
    /**
     * The one loaded ad not yet shown. Each later successful load replaces it, and it is cleared
     * as soon as it is shown.
     */
    private RewardVideoAD mRewardVideoAD;
    private OnRewardEventListener mOnRewardEventListener;

    private GDT_RewardVideoUtils(OnRewardEventListener mOnRewardEventListener, String codeId, String adPositionDesc) {
        this.mOnRewardEventListener = mOnRewardEventListener;
        this.rewardVideoCodeId = codeId;
        this.mAdPositionDesc = adPositionDesc;
    }

    /**
     * Each call creates a separate instance with its own stored ad and failure count.
     */
    public static IRewardVideoFun getObject(OnRewardEventListener onRewardEventListener, String codeId, String adPositionDesc) {
        return new GDT_RewardVideoUtils(onRewardEventListener, codeId, adPositionDesc);
    }

    @Override
    public void loadingRewardVideo(final Activity activity, final boolean express) {
        try {
            // Returns silently for a null or destroyed activity, when ads are switched off, or for
            // an empty code id; no error callback fires in these cases.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            if (!UserModel.getInstance().isShowAd()) {
                return;
            }
            if (TextUtils.isEmpty(rewardVideoCodeId)) {
                return;
            }
            // A one-element array lets the listener reach the RewardVideoAD being constructed,
            // which a plain local variable could not do inside its own initializer.
            final RewardVideoAD[] loading = new RewardVideoAD[1];
            loading[0] = new RewardVideoAD(activity, rewardVideoCodeId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    // The ad is stored only after the SDK reports it loaded, so showRewardVideo
                    // only sees ads that reached this point.
                    mRewardVideoAD = loading[0];
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onADShow() {
                    rewardFailTimes = 0;//清空次数
                    CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "播放：" + mAdPositionDesc);
                }

                @Override
                public void onADExpose() {
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    if (mOnRewardEventListener == null) {
                        return;
                    }
                    CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_SUCCESS_1030", "奖励：" + mAdPositionDesc);
                    // The owner is rewarded first, and then the next video is preloaded with
                    // express false, so a later show can use it if that load succeeds.
                    mOnRewardEventListener.onVideoReward_amj();
                    //预加载下一个
                    loadingRewardVideo(activity, false);
                }

                @Override
                public void onADClick() {
                }

                @Override
                public void onVideoComplete() {
                    CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "播放完成" + mAdPositionDesc);
                }

                @Override
                public void onADClose() {
                    CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_EVENT_1030", "关闭：" + mAdPositionDesc);
                    if (mOnRewardEventListener != null) {
                        mOnRewardEventListener.onAdClose_amj();
                    }
                }

                @Override
                public void onError(AdError adError) {
                    // A null error becomes code 0 with message unknown, so onRewardError always
                    // gets values. The express flag is passed along so the retry can flip it.
                    if (adError == null) {
                        adError = new AdError(0, "unknown");
                    }
                    onRewardError(activity, adError.getErrorCode(), adError.getErrorMsg(), express);
                }
            });
            loading[0].loadAD();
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
            // Each loaded ad is shown once. Clearing the field right after showAD makes a second
            // call start a new load instead of reusing the ad.
            if (mRewardVideoAD != null) {
                mRewardVideoAD.showAD(activity);
                mRewardVideoAD = null;
            } else {
                // With no ad ready, the user sees a wait toast and a load starts with express
                // true. The arriving ad is only stored, so the caller has to call showRewardVideo
                // again to play it.
                ToastUtils.showToast("缓冲中，稍等一下");
                loadingRewardVideo(activity, true);
            }
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

    /**
     * Trace from a count of 0: failures one to three each raise the count (1, 2, 3), log a
     * numbered retry and reload with express flipped. The fourth failure finds the count at 3,
     * logs the over-limit event and raises it to 4 without reloading. Any failure after that, such
     * as from a load started by showRewardVideo, also opens a splash ad through ADLoadRomUtils. It
     * sets the stored play-times preference to 1 if it was 0, and keeps counting.
     */
    private void onRewardError(Activity activity, int code, String message, boolean express) {
        try {
            if (!UserModel.getInstance().isShowAd()) {
                return;
            }
            //前三次重试，第五次起改为开屏广告
            if (rewardFailTimes >= 3) {//超过3次
                String log = mAdPositionDesc + "请求失败，超过请求次数，失败原因 : onError: " + code + ", " + message;
                CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_FAIL_1030", log);
                if (rewardFailTimes > 3) {
                    ADLoadRomUtils.showAD(activity, null, ADLoadRomUtils.AD_SPLASH_TYPE, ADLoadRomUtils.SPLASH_TYPE_NORMAL, ADLoadRomUtils.CHANNEL_FORCE_NONE);
                    // The preference only goes from 0 to 1; any other stored value is left
                    // unchanged.
                    int times = SPUtils.getPref("reward_video_last_play_times_amj_main_mj", 0);
                    if (times == 0) {
                        SPUtils.storePref("reward_video_last_play_times_amj_main_mj", 1);
                    }
                }
                rewardFailTimes++;
                return;
            }
            // The count is raised before logging, so the first retry is logged as 第1次重试.
            rewardFailTimes++;
            String log = mAdPositionDesc + "请求失败，" + ("第" + rewardFailTimes + "次重试") + "，失败原因 : onError: " + code + ", " + message;
            CustomEventStatisticsUtils.onEventStatistics(activity, "LOAD_AD_REWARD_FAIL_1030", log);
            loadingRewardVideo(activity, !express);//反过来
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

    @Override
    public void tearDown() {
        // With the listener dropped, callbacks from an ad still in flight reach no owner, because
        // onReward and onADClose check it for null.
        rewardFailTimes = 0;
        mRewardVideoAD = null;
        mOnRewardEventListener = null;
    }
}
