/*
 * Builds one auto-refreshing banner ad view for an activity and places it in a given container,
 * turning each banner event into a GDT_APP_LOG statistics event under the key banner_v1.
 * loadExpressBannerAd creates the banner with its listener, destroys and removes any banner
 * already in the container, sizes the new view on newer Android versions and then starts the load.
 * Failure, exposure and close also reach the optional ADLoadRomUtils.OnAdCallBackListener, and a
 * close hides the container.
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;

import java.util.Map;

public class GDT_ADBannerUtils_Banner {
    private String mAdPositionDesc = "";

    public GDT_ADBannerUtils_Banner(String adPositionDesc) {
        mAdPositionDesc = adPositionDesc;
    }

    /**
     * Returns a fresh helper on each call; nothing is kept between banners.
     */
    public static GDT_ADBannerUtils_Banner getObject(String adPositionDesc) {
        return new GDT_ADBannerUtils_Banner(adPositionDesc);
    }

    public void loadExpressBannerAd(Context context, String codeId, ViewGroup bannerContainer, ADLoadRomUtils.OnAdCallBackListener onAdCallBackListener) {
        // The banner view needs an Activity, so any other context returns without loading and
        // without calling the listener.
        if (!(context instanceof Activity)) {
            return;
        }
        // The anonymous listener captures codeId, bannerContainer and the callback listener, so
        // this banner's events act on the container passed in this call.
        UnifiedBannerView bv = new UnifiedBannerView((Activity) context, codeId, new UnifiedBannerADListener() {
            /**
             * 广告加载失败
             *
             * @param adError 加载失败原因
             */
            @Override
            public void onNoAD(AdError adError) {
                try {
                    // A null error is replaced with code 0 and message unknown, so the log text
                    // can still be built and the error callback still runs.
                    if (adError == null) {
                        adError = new AdError(0, "unknown");
                    }
                    Map<String, String> maps_v1 = CustomEventStatisticsUtils.getValueMap();
                    maps_v1.put("banner_v1", "fail");
                    maps_v1.put("fail_v1", "banner_v1 fail" + " - id : " + codeId + " code : " + adError.getErrorCode() + " message : " + adError.getErrorMsg());
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", maps_v1);
                    if (onAdCallBackListener != null) {
                        onAdCallBackListener.onAdError();
                    }
                } catch (Exception e) {
                    RecordBugEngine.recordBug(e);
                }
            }

            /**
             * Banner 广告加载成功回调
             *
             */
            @Override
            public void onADReceive() {
                // Receiving ad data only logs load; the caller's onAdShow waits for the exposure
                // event.
                Map<String, String> maps_v1 = CustomEventStatisticsUtils.getValueMap();
                maps_v1.put("banner_v1", "load");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", maps_v1);
            }

            /**
             * Banner 广告曝光回调
             *
             */
            @Override
            public void onADExposure() {
                Map<String, String> maps_v1 = CustomEventStatisticsUtils.getValueMap();
                maps_v1.put("banner_v1", "success");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", maps_v1);
                if (onAdCallBackListener != null) {
                    // Exposure, not receipt, is reported to the caller as the ad being shown, with
                    // false as the argument.
                    onAdCallBackListener.onAdShow(false);
                }
            }

            /**
             * Banner 广告点击回调
             *
             */
            @Override
            public void onADClicked() {
                Map<String, String> maps_v1 = CustomEventStatisticsUtils.getValueMap();
                maps_v1.put("banner_v1", "click");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", maps_v1);
            }

            /**
             * Banner 广告被用户关闭时的回调
             * 注意：仅当广告位支持关闭按钮时才可能回调
             *
             */
            @Override
            public void onADClosed() {
                Map<String, String> maps_v1 = CustomEventStatisticsUtils.getValueMap();
                maps_v1.put("banner_v1", "close");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", maps_v1);
                // The container is hidden once the banner closes, and nothing in this class makes
                // it visible again, so the caller must show it before loading another banner into
                // it.
                if (bannerContainer != null) {
                    bannerContainer.requestLayout();//主动触发
                    bannerContainer.setVisibility(View.GONE);
                }
                if (onAdCallBackListener != null) {
                    onAdCallBackListener.onAdClose();
                }
            }

            /**
             * 广告离开当前 App 时的回调
             *
             */
            @Override
            public void onADLeftApplication() {
                Map<String, String> maps_v1 = CustomEventStatisticsUtils.getValueMap();
                maps_v1.put("banner_v1", "leave");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "GDT_APP_LOG", maps_v1);
            }

        });
        // bannerContainer must be non-null here. A banner from an earlier call is destroyed (its
        // refresh stops) and the container cleared, so only one banner stays in it.
        for (int i = 0; i < bannerContainer.getChildCount(); i++) {
            if (bannerContainer.getChildAt(i) instanceof UnifiedBannerView) {
                ((UnifiedBannerView) bannerContainer.getChildAt(i)).destroy();
            }
        }
        bannerContainer.removeAllViews();

        //设置广告轮播时间，为0或30~120之间的数字，单位为s,0标识不自动轮播
        bv.setRefresh(30);
        RelativeLayout.LayoutParams params = null;
        // Sized params are built only on API 30 and above, where Context.getDisplay exists; below
        // that, or when sizing fails, the banner is added with the container's default params.
        if (Build.VERSION.SDK_INT >= 30) {
            params = getUnifiedBannerLayoutParams(context);
        }
        if (params == null) {
            bannerContainer.addView(bv);
        } else {
            bannerContainer.addView(bv, params);
        }
        /* 发起广告请求，收到广告数据后会展示数据   */
        bv.loadAD();
    }

    /**
     * Makes the banner as wide as the display, with its height set to that width divided by 6.4
     * and rounded; a 1080 pixel wide display gives 1080 / 6.4 = 168.75, so 169 pixels.
     */
    private RelativeLayout.LayoutParams getUnifiedBannerLayoutParams(Context context) {
        try {
            Point screenSize = new Point();
            context.getDisplay().getSize(screenSize);
            return new RelativeLayout.LayoutParams(screenSize.x,
                    Math.round(screenSize.x / 6.4f));
        } catch (Exception e) {
            // A failure is recorded and null is returned, which the caller treats as no custom
            // params.
            RecordBugEngine.recordBug(e);
        }
        return null;
    }

}
