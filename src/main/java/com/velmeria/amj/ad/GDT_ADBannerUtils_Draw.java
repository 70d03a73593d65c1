/*
 * Loads one native express ad from the ad SDK into a container the caller supplies, and reports
 * each ad lifecycle step as a "banner_v1" value in a "GDT_APP_LOG" statistics event.
 * loadExpressBannerAd builds the loader with a full-width, wrap-content size, sets video options
 * and requests one ad. Everything after that happens in SDK callbacks. A loaded ad replaces any
 * view this instance already holds, then is added to the container and rendered. Video ads also
 * get a media listener that re-adds and re-renders the view once the video is cached, and a
 * no-fill result hides the container and reports an error to the optional listener.
 */
package com.velmeria.amj.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;

import java.util.List;
import java.util.Map;

public class GDT_ADBannerUtils_Draw {

    /**
     * The ad view this instance is showing. It is kept so that a later load on the same instance
     * can destroy it before replacing it.
     */
    private com.qq.e.ads.nativ.NativeExpressADView mNativeExpressADView;

    private String mAdPositionDesc = "";

    public GDT_ADBannerUtils_Draw(String adPositionDesc) {
        this.mAdPositionDesc = adPositionDesc;
    }

    /**
     * Returns a fresh instance on every call, so a held ad view never carries over between objects
     * obtained here.
     */
    public static GDT_ADBannerUtils_Draw getObject(String adPositionDesc) {
        return new GDT_ADBannerUtils_Draw(adPositionDesc);
    }

    /**
     * Starts an asynchronous load and returns at once. The container is later filled, shown or
     * hidden by the callbacks, which capture the container and listener passed here.
     * onAdCallBackListener may be null, and every use of it is guarded.
     */
    public void loadExpressBannerAd(Context context, String codeId, final ViewGroup container, final ADLoadRomUtils.OnAdCallBackListener onAdCallBackListener) {

        // Asks for an ad as wide as its parent, with a height that wraps its content.
        NativeExpressAD mADManager = new NativeExpressAD(context, new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), codeId,
                new NativeExpressAD.NativeExpressADListener() {

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        try {
                            Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                            valueMap.put("banner_v1", "load");
                            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                            // The previous view is destroyed before its reference is dropped, so
                            // its resources are released. On the first load the field is null and
                            // this step is skipped.
                            if (mNativeExpressADView != null) {
                                mNativeExpressADView.destroy();
                            }
                            if (container.getVisibility() != View.VISIBLE) {
                                container.setVisibility(View.VISIBLE);
                            }
                            // Clears the container so that the new ad becomes its only child.
                            if (container.getChildCount() > 0) {
                                container.removeAllViews();
                            }
                            // Only the first ad is used, which matches the request for one ad in
                            // loadAD(1). An empty list throws here, and the catch below records
                            // it, leaving the container visible and empty.
                            mNativeExpressADView = list.get(0);
                            container.setVisibility(View.VISIBLE);
                            container.addView(mNativeExpressADView);
                            // The outcome of rendering arrives through onRenderSuccess or
                            // onRenderFail.
                            mNativeExpressADView.render();
                            //视频类广告
                            if (mNativeExpressADView.getBoundData().getAdPatternType() == 2) {
                                // For ads whose bound data reports pattern type 2, attach a media
                                // listener. Only its onVideoCached callback does anything; the
                                // other callbacks are empty.
                                mNativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                                    @Override
                                    public void onVideoInit(NativeExpressADView nativeExpressADView) {

                                    }

                                    @Override
                                    public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                                    }

                                    @Override
                                    public void onVideoCached(NativeExpressADView nativeExpressADView) {
                                        // Once the video is cached, the cached view replaces
                                        // whatever the container holds and is rendered again.
                                        if (nativeExpressADView != null) {//警告，防止空指针！
                                            if (container.getChildCount() > 0) {
                                                container.removeAllViews();
                                            }
                                            mNativeExpressADView = nativeExpressADView;
                                            container.setVisibility(View.VISIBLE);
                                            container.addView(mNativeExpressADView);//添加到父布局中
                                            mNativeExpressADView.render();//渲染广告
                                        }
                                    }

                                    @Override
                                    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                                    }

                                    @Override
                                    public void onVideoStart(NativeExpressADView nativeExpressADView) {

                                    }

                                    @Override
                                    public void onVideoPause(NativeExpressADView nativeExpressADView) {

                                    }

                                    @Override
                                    public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                                    }

                                    @Override
                                    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                                    }

                                    @Override
                                    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                                    }

                                    @Override
                                    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                                    }
                                });
                                // Starts the video download whose completion leads to
                                // onVideoCached. The listener is set just before this, so it is
                                // already in place when caching finishes.
                                mNativeExpressADView.preloadVideo();//预下载
                            }
                        } catch (Exception e) {
                            // Any exception raised while handling the loaded ad is recorded here
                            // and does not propagate into the SDK callback.
                            RecordBugEngine.recordBug(e);
                        }
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        // An exposure is logged as "success". The callback listener is not told
                        // about it.
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("banner_v1", "success");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("banner_v1", "show");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                        // Render success is where the caller learns the ad is showing. This class
                        // always passes false to onAdShow.
                        if (onAdCallBackListener != null) {
                            onAdCallBackListener.onAdShow(false);
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("banner_v1", "fail");
                        // A render failure carries no SDK error, so the text uses a fixed code 0
                        // and the message onRenderFail. The container is cleared and hidden, but
                        // the callback listener is not notified.
                        valueMap.put("fail_v1", "banner_v1 fail - id : " + codeId + " code : 0" + " message : onRenderFail");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                        if (container != null) {
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("banner_v1", "click");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("banner_v1", "close");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                        // A close is forwarded to onAdClose. This callback does not remove the
                        // view from the container.
                        if (onAdCallBackListener != null) {
                            onAdCallBackListener.onAdClose();
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("banner_v1", "leave");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        try {

                            // A null error is replaced with code 0 and the message "unknown".
                            // Example: with a null error and codeId "123", the text is "banner_v1
                            // fail - id : 123 code : 0 message : unknown".
                            if (adError == null) {
                                adError = new AdError(0, "unknown");
                            }
                            Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                            valueMap.put("banner_v1", "fail");
                            valueMap.put("fail_v1", "banner_v1 fail - id : " + codeId + " code : " + adError.getErrorCode() + " message : " + adError.getErrorMsg());
                            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", valueMap);
                            // No fill clears and hides the container, then tells the caller
                            // through onAdError.
                            if (container != null) {
                                container.removeAllViews();
                                container.setVisibility(View.GONE);
                            }
                            if (onAdCallBackListener != null) {
                                onAdCallBackListener.onAdError();
                            }
                        } catch (Exception e) {
                            RecordBugEngine.recordBug(e);
                        }
                    }

                });
        // Autoplay runs muted in place and with sound on the detail page. The policy value 1 and
        // the zero minimum and maximum durations are passed to the SDK unchanged.
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);//设定自动播放策略
        builder.setAutoPlayMuted(true);//设置自动播放是否需要静音
        builder.setDetailPageMuted(false);//设置点击进入详情时是否需要静音
        VideoOption videoOption = builder.build();//使用VideoOption类进一步设定视频播放行为
        mADManager.setVideoOption(videoOption);
        mADManager.setMinVideoDuration(0);//视频最小时长
        mADManager.setMaxVideoDuration(0);//视频最大时长

        // Requests exactly one ad; onADLoaded reads only the first element of the result.
        mADManager.loadAD(1);
    }
}
