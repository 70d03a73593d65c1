/*
 * Loads an interstitial ad from the ad SDK for an Activity and shows it as a popup once it has
 * rendered or its video is cached. Each lifecycle step is reported as an "interaction_v1" value in
 * a "GDT_APP_LOG" statistics event. loadExpressInteractionAd first tears down any interstitial
 * this instance still holds, then creates a new one with a listener, sets video options and starts
 * the load. The listener reaches the current ad through the mUnifiedInterstitialAD field and
 * checks that the Activity is not destroyed before showing it. No caller callback exists, so
 * failures are only logged.
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.utils.ActivityUtils;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;

import java.util.Map;

public class GDT_ADInteractionUtils {

    /**
     * The interstitial this instance owns. It is replaced on each load, and the listener callbacks
     * read it through this field, so they act on whichever ad the field holds when they run.
     */
    private UnifiedInterstitialAD mUnifiedInterstitialAD;

    private String mAdPositionDesc = "";

    public GDT_ADInteractionUtils(String adPositionDesc) {
        this.mAdPositionDesc = adPositionDesc;
    }

    /**
     * Returns a new instance on every call, so the teardown in loadExpressInteractionAd only
     * affects ads loaded earlier through the same object.
     */
    public static GDT_ADInteractionUtils getObject(String adPositionDesc) {
        return new GDT_ADInteractionUtils(adPositionDesc);
    }


    public void loadExpressInteractionAd(final Context context, String codeId) {
        // The previous ad is closed and destroyed before another is loaded. The field is then
        // nulled so nothing touches the destroyed object.
        if (mUnifiedInterstitialAD != null) {
            mUnifiedInterstitialAD.close();
            mUnifiedInterstitialAD.destroy();
            mUnifiedInterstitialAD = null;
        }
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException, which this method does not catch. The Activity is captured for the
        // destroyed-state checks made before showing.
        final Activity activity = (Activity) context;
        mUnifiedInterstitialAD = new UnifiedInterstitialAD(activity, codeId,
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        try {
                            Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                            valueMap.put("interaction_v1", "load");
                            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                        } catch (Exception e) {
                            RecordBugEngine.recordBug(e);
                        }
                    }

                    @Override
                    public void onVideoCached() {
                        try {
                            Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                            valueMap.put("interaction_v1", "download");
                            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                            // This is the second path that shows the ad. It is skipped if the
                            // field has been cleared, and nothing is shown over a destroyed
                            // Activity.
                            if (mUnifiedInterstitialAD == null) {
                                return;
                            }
                            if (!ActivityUtils.isDestroy(activity)) {
                                mUnifiedInterstitialAD.showAsPopupWindow();
                            }
                        } catch (Exception e) {
                            RecordBugEngine.recordBug(e);
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        try {
                            // A null error becomes code 0 with the message "unknown". Example:
                            // codeId "123" gives "interaction_v1 fail - id : 123 code : 0 message
                            // : unknown".
                            if (adError == null) {
                                adError = new AdError(0, "unknown");
                            }
                            Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                            valueMap.put("interaction_v1", "fail");
                            valueMap.put("fail_v1", "interaction_v1 fail - id : " + codeId + " code : " + adError.getErrorCode() + " message : " + adError.getErrorMsg());
                            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);

                        } catch (Exception e) {
                            e.printStackTrace();
                            RecordBugEngine.recordBug(e);
                        }
                    }

                    @Override
                    public void onADOpened() {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("interaction_v1", "open");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                    }

                    @Override
                    public void onADExposure() {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("interaction_v1", "show");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                    }

                    @Override
                    public void onADClicked() {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("interaction_v1", "click");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                    }

                    @Override
                    public void onADLeftApplication() {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("interaction_v1", "leave");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                    }

                    @Override
                    public void onADClosed() {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("interaction_v1", "close");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                    }

                    /**
                     * 当广告渲染成功时回调，该方法在解析出渲染类广告素材后回调（若视频未缓存成功则先回调，视频缓存成功后回调onVideoCached，若视频缓存失败，则不会回调）
                     */
                    @Override
                    public void onRenderSuccess() {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("interaction_v1", "render");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                        // This is the first show path, with the same null and destroyed-Activity
                        // guards as onVideoCached. When both callbacks fire for one ad,
                        // showAsPopupWindow is requested once from each.
                        if (mUnifiedInterstitialAD == null) {
                            return;
                        }
                        if (!ActivityUtils.isDestroy(activity)) {
                            mUnifiedInterstitialAD.showAsPopupWindow();
                        }
                    }

                    @Override
                    public void onRenderFail() {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("interaction_v1", "fail");
                        // A render failure has no SDK error, so code 0 and the text onRenderFail
                        // are used. The ad is neither shown nor destroyed here.
                        valueMap.put("fail_v1", "interaction_v1 fail - id : " + codeId + " code : 0" + " message : onRenderFail");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                    }
                });
        // Unlike the banner, autoplay here is not muted. The policy value 1 and the zero durations
        // are passed to the SDK unchanged.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false) // 自动播放不静音
                .setDetailPageMuted(false)
                .setAutoPlayPolicy(1)
                .build();

        mUnifiedInterstitialAD.setVideoOption(videoOption);
        mUnifiedInterstitialAD.setMinVideoDuration(0);
        mUnifiedInterstitialAD.setMaxVideoDuration(0);
        // The load is asynchronous; the ad is shown later from onRenderSuccess or onVideoCached.
        mUnifiedInterstitialAD.loadAD(); //加载广告
    }

}
