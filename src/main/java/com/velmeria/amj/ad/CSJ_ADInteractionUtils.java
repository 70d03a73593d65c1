/*
 * Loads a full-screen video through the openadsdk TTAdNative API and shows it as an interstitial
 * on the given activity. Each load, cache and failure callback logs a CSJ_APP_LOG event. A failure
 * raises onAdError and retries through ADLoadRomUtils.showAD forced to CHANNEL_FORCE_GDT_AMJ. A
 * cached ad is shown unless the activity is destroyed, and its show and close events are forwarded
 * to the listener.
 */
package com.velmeria.amj.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.utils.ActivityUtils;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;

import java.util.Map;

public class CSJ_ADInteractionUtils {
    private TTFullScreenVideoAd mTtFullScreenVideoAd;

    /**
     * A new instance per call keeps each request's ad field separate from other requests.
     */
    public static CSJ_ADInteractionUtils getObject() {
        return new CSJ_ADInteractionUtils();
    }

    public void loadExpressInteractionAd(final Activity context, final String codeId, final ADLoadRomUtils.OnAdCallBackListener onAdCallBackListener) {
        // A fresh TTAdNative is created from the activity for each load. The slot asks for a
        // LOAD-type full-screen video with an accepted express size of 500 by 500.
        TTAdManagerAppHolder.get().createAdNative(context).loadFullScreenVideoAd(new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .setExpressViewAcceptedSize(500, 500)
                        .build(),
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The failure path is wrapped so that an exception from the statistics
                        // call or the retry is recorded instead of escaping into the SDK callback.
                        try {
                            if (onAdCallBackListener != null)
                                onAdCallBackListener.onAdError();
                            // After onAdError, the retry asks showAD for an interaction ad forced
                            // to CHANNEL_FORCE_GDT_AMJ with the same listener. When
                            // configThemeProbability is 0 or less, showAD raises onAdError again,
                            // so one request can report two errors.
                            Map<String, String> mMap = CustomEventStatisticsUtils.getValueMap();
                            mMap.put("interaction_v1", "fail");
                            mMap.put("fail_v1", "interaction_v1 fail - id : " + codeId + " code : " + code + " message : " + message);
                            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "CSJ_APP_LOG", mMap);
                            //穿山甲失败后改用广点通
                            ADLoadRomUtils.showAD(context, null, ADLoadRomUtils.AD_INTERACTION_TYPE, ADLoadRomUtils.INTERACTION_TYPE_NORMAL, ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ, onAdCallBackListener);
                        } catch (Exception e) {
                            RecordBugEngine.recordBug(e);
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // The load event is logged before the destroyed check, so it is counted
                        // even when nothing is shown.
                        Map<String, String> mMap = CustomEventStatisticsUtils.getValueMap();
                        mMap.put("interaction_v1", "load");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "CSJ_APP_LOG", mMap);
                        // A destroyed activity ends the request here without attaching the
                        // interaction listener, so the caller gets neither show nor close.
                        if (ActivityUtils.isDestroy(context)) {
                            mTtFullScreenVideoAd = null;
                            return;
                        }
                        ad.setShowDownLoadBar(true);
                        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                if (onAdCallBackListener != null)
                                    onAdCallBackListener.onAdShow(true);
                            }

                            @Override
                            public void onAdVideoBarClick() {
                            }

                            @Override
                            public void onAdClose() {

                                if (onAdCallBackListener != null) {
                                    onAdCallBackListener.onAdClose();
                                }
                            }

                            // Completion is not reported: the listener interface has no
                            // completion method, and the close follows in onAdClose.
                            @Override
                            public void onVideoComplete() {
                            }

                            @Override
                            public void onSkippedVideo() {
                            }
                        });
                        // The ad is not shown here: the cached callback below shows it once its
                        // video is cached.
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        // This overload carries no ad, so it only clears the field for a destroyed
                        // activity. Showing is left to the overload that receives the ad.
                        if (ActivityUtils.isDestroy(context)) {
                            mTtFullScreenVideoAd = null;
                            return;
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        // The success event is logged before the destroyed check, so an ad cached
                        // for a finished activity still counts.
                        Map<String, String> mMap = CustomEventStatisticsUtils.getValueMap();
                        mMap.put("interaction_v1", "success");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "CSJ_APP_LOG", mMap);
                        if (ActivityUtils.isDestroy(context)) {
                            mTtFullScreenVideoAd = null;
                            return;
                        }
                        mTtFullScreenVideoAd = ad;
                        if (mTtFullScreenVideoAd != null) {
                            // Shown on the original activity with the GAME_GIFT_BONUS scene and no
                            // custom scene name.
                            mTtFullScreenVideoAd.showFullScreenVideoAd(context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                            // The field is cleared right after showing so the ad is not held.
                            mTtFullScreenVideoAd = null;
                        }

                    }
                });
    }

    /**
     * Gives the CSJ interaction label without a position suffix, because the two-argument overload
     * passes -1.
     */
    private static String getADPositionDesc() {
        return ADLoadRomUtils.getAdPositionDesc(ADLoadRomUtils.CHANNEL_FORCE_CSJ, ADLoadRomUtils.AD_INTERACTION_TYPE);
    }
}
