/*
 * Loads one CSJ express native ad through TTAdManagerAppHolder, renders it and places its view in
 * a container supplied by the caller. Load results are logged to CustomEventStatisticsUtils under
 * CSJ_APP_LOG. The optional OnAdCallBackListener hears onAdShow(false) after a successful render,
 * or onAdError after a load error, an empty result or a render failure. Every failure path goes
 * through hideContainer, so a failed banner leaves no stale view and takes no space.
 */
package com.velmeria.amj.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;

import java.util.List;
import java.util.Map;

/**
 * 穿山甲信息流(模板)广告，作为 banner 放进容器；没有广告时清空并隐藏容器，通知 onAdError
 */
public class CSJ_ADFlowUtils {

    /**
     * Returns at once, and all results arrive later through the SDK listener. codeId and container
     * are final because the anonymous listeners read them after this method has returned.
     */
    public static void loadExpressBannerAd(Context context, final String codeId, final ViewGroup container, final ADLoadRomUtils.OnAdCallBackListener onAdCallBackListener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(350, 0)
                .build();
        TTAdManagerAppHolder.get().createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                try {
                    // The failure is logged with the id, code and message under fail_v1. For
                    // example, an empty load appears as code : 0 message : empty. An exception
                    // while logging or hiding is recorded rather than thrown back into the SDK
                    // callback.
                    Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                    valueMap.put("banner_v1", "fail");
                    valueMap.put("fail_v1", "banner_v1 fail - id : " + codeId + " code : " + code + " message : " + message);
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "CSJ_APP_LOG", valueMap);
                    hideContainer(container);
                    if (onAdCallBackListener != null) {
                        onAdCallBackListener.onAdError();
                    }
                } catch (Exception e) {
                    RecordBugEngine.recordBug(e);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The load event is logged before the result is checked, so an empty result is
                // logged as both load and fail.
                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("banner_v1", "load");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "CSJ_APP_LOG", valueMap);
                // A null or empty list goes through onError(0, "empty"), so it takes the same log,
                // hide and notify path as an SDK failure.
                if (ads == null || ads.isEmpty()) {
                    onError(0, "empty");
                    return;
                }
                // Only the first ad is used; any others in the list are never rendered.
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure hides the container and notifies the listener, but logs
                        // no statistics event.
                        hideContainer(container);
                        if (onAdCallBackListener != null) {
                            onAdCallBackListener.onAdError();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Any earlier views are removed so only this ad shows, and the container
                        // is made visible in case an earlier failure set it to GONE.
                        container.removeAllViews();
                        container.setVisibility(View.VISIBLE);
                        container.addView(ad.getExpressAdView());
                        if (onAdCallBackListener != null) {
                            onAdCallBackListener.onAdShow(false);
                        }
                    }
                });
                // render() triggers either onRenderSuccess or onRenderFail, which is why the
                // interaction listener is set before it.
                ad.render();
            }
        });
    }

    /**
     * Does nothing for a null container; otherwise it clears the container and sets it to GONE so
     * an unfilled banner takes no layout space.
     */
    private static void hideContainer(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
