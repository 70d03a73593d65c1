/*
 * Routes ad requests to a platform and a loader, and builds the labels that tag its statistics
 * events. showAD first checks the context and a forced-platform rule. It then asks the splash,
 * banner or interaction engine for an ADPlatformBean and runs per-platform gates (SDK init flags,
 * AdController, UserModel.isShowAd) before it starts a splash activity or calls a banner or
 * interaction loader. getRewardVideoObject and getPlatform resolve CHANNEL_FORCE_NONE themselves
 * from UserModel.forceAdChannel and random draws. showAD and getRewardVideoObject log the chosen
 * platform as an AD_APP_LOG event, and the loaders report back through OnAdCallBackListener.
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;

public class ADLoadRomUtils {
    /**
     * Platform selectors. CHANNEL_FORCE_NONE asks for automatic selection from UserModel settings.
     * CHANNEL_FORCE_NULL is the "show nothing" result, which getRewardVideoObject and
     * BannerADEngine turn into a null return. The other values pin one platform and pick its
     * loader in showAD's switches.
     */
    public static final int CHANNEL_FORCE_NONE = 1;
    public static final int CHANNEL_FORCE_CSJ = 2;
    public static final int CHANNEL_FORCE_GDT_AMJ = 3;
    public static final int CHANNEL_FORCE_GDT_FX = 4;
    public static final int CHANNEL_FORCE_FX = 5;
    public static final int CHANNEL_FORCE_NULL = 6;

    /**
     * Sentinel ID that BannerADEngine.getBannerID returns when a platform has no banner ID. It is
     * compared by string content, and getBannerPlatformBean replaces it with the
     * CHANNEL_FORCE_GDT_AMJ ID.
     */
    public static final String CHANNEL_KEY_NULL = "CHANNEL_KEY_NULL";

    //广告类型
    //开机页
    public static final int AD_SPLASH_TYPE = 10086;
    //通用开屏
    public static final int SPLASH_TYPE_NORMAL = 10087;
    //通用开屏背景
    public static final int SPLASH_TYPE_BACKGROUND = 10088;

    //激励视频
    public static final int AD_REWARD_TYPE = 5889;
    //通用激励视频
    public static final int REWARD_TYPE_NORMAL = 5890;

    //插屏页广告
    public static final int AD_INTERACTION_TYPE = 4814;
    //通用插屏
    public static final int INTERACTION_TYPE_NORMAL = 4815;
    //首页插屏
    public static final int INTERACTION_TYPE_HOME = 4816;
    //搜索插屏
    public static final int INTERACTION_TYPE_SEARCH = 4817;
    //播放器插屏
    public static final int INTERACTION_TYPE_PLAYER = 4818;
    //插片页广告
    public static final int INTERACTION_TYPE_PASTER = 4819;

    //BANNER
    public static final int AD_BANNER_TYPE = 10010;
    //通用banner
    public static final int BANNER_TYPE_NORMAL = 10011;
    //首页banner
    public static final int BANNER_TYPE_HOME = 10012;
    //搜索banner
    public static final int BANNER_TYPE_SEARCH = 10013;
    //播放器banner
    public static final int BANNER_TYPE_PLAYER = 10014;
    //适配banner
    public static final int BANNER_TYPE_ADAPTER = 10015;


    /**
     * 加载广告
     *
     * @param context       页面
     * @param viewGroup     容器（可为空）
     * @param type          广告类型
     * @param adPositionPos 广告位 未知可为-1
     * @param platform      广告平台，1为自动选择
     */
    public static int showAD(Context context, final ViewGroup viewGroup, int type, int adPositionPos, int platform) {
        // Passes a null listener, so no error or show callbacks are raised. A banner container
        // that passes every check is then made VISIBLE by showAD itself.
        return showAD(context, viewGroup, type, adPositionPos, platform, null);
    }

    /**
     * @return 返回200为成功，否则为-1
     */
    public static int showAD(Context context, final ViewGroup viewGroup, int type, int adPositionPos, int platform, OnAdCallBackListener onAdCallBackListener) {
        // Any exception thrown while selecting or dispatching is recorded through RecordBugEngine
        // and turned into -1, so callers only see the return code.
        try {
            if (context == null) {
                if (onAdCallBackListener != null) {
                    onAdCallBackListener.onAdError();
                }
                return -1;
            }
            //广点通概率为0时不展示
            if (platform == CHANNEL_FORCE_GDT_AMJ) {
                if (UserModel.getInstance().configThemeProbability <= 0) {
                    if (onAdCallBackListener != null) {
                        onAdCallBackListener.onAdError();
                    }
                    return -1;
                }
            }
            switch (type) {
                case AD_SPLASH_TYPE: {
                    //开屏
                    ADPlatformBean mADPlatformBean = SplashADEngine.getSplashPlatformBean(platform, adPositionPos);
                    // A null bean still opens the CSJ splash activity, with an empty position ID
                    // and via start() rather than startForResult, and then reports -1.
                    if (mADPlatformBean == null) {
                        SplashActivity_CSJ_.intent(context).mSplashPosId("").start();
                        return -1;
                    }
                    // The label uses the platform the bean resolved to, not the requested one, so
                    // an automatic request is logged under the platform actually chosen.
                    String adPositionDesc = getAdPositionDesc(mADPlatformBean.getForcePlatform(), type, adPositionPos);
                    CustomEventStatisticsUtils.onEventStatistics(context, "AD_APP_LOG", "random : " + adPositionDesc);
                    switch (mADPlatformBean.getForcePlatform()) {
                        case ADLoadRomUtils.CHANNEL_FORCE_CSJ:
                            // checkShouldRequestAd returns true for every input, so this gate
                            // never stops a request. Its boolean only says whether the CSJ side or
                            // the GDT side is asking.
                            if (!AdController.checkShouldRequestAd(type, true)) {
                                return -1;
                            }
                            // The activity-result request code is AD_INTERACTION_TYPE for both
                            // splash activities, so the caller's result handling sees that value
                            // for splash results.
                            SplashActivity_CSJ_.intent(context).mSplashPosId(mADPlatformBean.getPlatformPositionID()).startForResult(AD_INTERACTION_TYPE);

                            break;
                        case ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ:
                            if (!AdController.checkShouldRequestAd(type, false)) {
                                return -1;
                            }
                            // An uninitialised GDT SDK is logged as "gdt not init" and the splash
                            // is skipped with -1.
                            if (!GDTAdManagerHolder.sGDTInit) {
                                CustomEventStatisticsUtils.onEventStatistics(context, "AD_APP_LOG", "gdt not init");
                                return -1;
                            }
                            if (!UserModel.getInstance().isShowAd())
                                return -1;
                            // Unlike the CSJ path, the GDT activity also receives adPositionDesc
                            // along with the position ID.
                            SplashActivity_GDT_.intent(context).mAdPositionDesc(adPositionDesc).mSplashID(mADPlatformBean.getPlatformPositionID()).startForResult(AD_INTERACTION_TYPE);
                            break;
                        // Same launch as the CHANNEL_FORCE_GDT_AMJ case, except that the init
                        // check runs before the AdController gate.
                        case ADLoadRomUtils.CHANNEL_FORCE_GDT_FX:
                            if (!GDTAdManagerHolder.sGDTInit) {
                                CustomEventStatisticsUtils.onEventStatistics(context, "AD_APP_LOG", "gdt not init");
                                return -1;
                            }
                            if (!AdController.checkShouldRequestAd(type, false)) {
                                return -1;
                            }
                            if (!UserModel.getInstance().isShowAd())
                                return -1;
                            SplashActivity_GDT_.intent(context).mAdPositionDesc(adPositionDesc).mSplashID(mADPlatformBean.getPlatformPositionID()).startForResult(AD_INTERACTION_TYPE);
                            break;
                        default:
                            // Any other resolved platform opens the CSJ splash with no position ID
                            // set and falls through to return 200.
                            SplashActivity_CSJ_.intent(context).start();
                            break;
                    }
                    break;
                }
                case AD_BANNER_TYPE: {
                    // Banners need a container; without one the request fails before any platform
                    // is chosen.
                    if (viewGroup == null) {
                        if (onAdCallBackListener != null) {
                            onAdCallBackListener.onAdError();
                        }
                        return -1;
                    }
                    ADPlatformBean mADPlatformBean = BannerADEngine.getBannerPlatformBean(platform, adPositionPos);
                    // A null bean means the selection came out as CHANNEL_FORCE_NULL. The
                    // container is hidden with GONE, which frees its layout space, and onAdError
                    // is raised.
                    if (mADPlatformBean == null) {
                        if (viewGroup != null) {
                            viewGroup.setVisibility(View.GONE);
                        }
                        if (onAdCallBackListener != null) {
                            onAdCallBackListener.onAdError();
                        }
                        return -1;
                    }
                    String adPositionDesc = getAdPositionDesc(mADPlatformBean.getForcePlatform(), type, adPositionPos);
                    // isShowAd is checked only after the engine has made its selection. When it is
                    // false, the container gets the same hide-and-error handling as a null bean.
                    if (!UserModel.getInstance().isShowAd()) {
                        if (viewGroup != null) {
                            viewGroup.setVisibility(View.GONE);
                        }
                        if (onAdCallBackListener != null) {
                            onAdCallBackListener.onAdError();
                        }
                        return -1;
                    }
                    // With a listener attached, visibility is left unchanged here and the listener
                    // is handed on to the loader.
                    if (viewGroup != null && onAdCallBackListener == null)
                        viewGroup.setVisibility(View.VISIBLE);
                    CustomEventStatisticsUtils.onEventStatistics(context, "AD_APP_LOG", "random : " + adPositionDesc);

                    switch (mADPlatformBean.getForcePlatform()) {
                        case ADLoadRomUtils.CHANNEL_FORCE_CSJ:
                            // CSJ banners need TTAdManagerAppHolder initialised; this flag is
                            // checked before the AdController gate.
                            if (!TTAdManagerAppHolder.sCsjInit) {
                                if (onAdCallBackListener != null) {
                                    onAdCallBackListener.onAdError();
                                }
                                return -1;
                            }
                            if (!AdController.checkShouldRequestAd(type, true)) {
                                return -1;
                            }
                            // The CSJ banner is loaded into the container with the resolved
                            // position ID and the caller's listener.
                            CSJ_ADFlowUtils.loadExpressBannerAd(context, mADPlatformBean.getPlatformPositionID(), viewGroup, onAdCallBackListener);
                            break;
                        case ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ:
                            if (!GDTAdManagerHolder.sGDTInit) {
                                CustomEventStatisticsUtils.onEventStatistics(context, "AD_APP_LOG", "gdt not init");
                                if (onAdCallBackListener != null) {
                                    onAdCallBackListener.onAdError();
                                }
                                return -1;
                            }
                            if (!AdController.checkShouldRequestAd(type, false)) {
                                return -1;
                            }
                            // Both GDT platforms load through GDT_ADBannerUtils_Draw.getObject,
                            // which takes the label as its argument, and the container and
                            // listener are passed on.
                            GDT_ADBannerUtils_Draw.getObject(adPositionDesc).loadExpressBannerAd(context, mADPlatformBean.getPlatformPositionID(), viewGroup, onAdCallBackListener);
                            break;
                        case ADLoadRomUtils.CHANNEL_FORCE_GDT_FX:
                            if (!AdController.checkShouldRequestAd(type, false)) {
                                return -1;
                            }
                            if (!GDTAdManagerHolder.sGDTInit) {
                                if (onAdCallBackListener != null) {
                                    onAdCallBackListener.onAdError();
                                }
                                CustomEventStatisticsUtils.onEventStatistics(context, "AD_APP_LOG", "gdt not init");
                                return -1;
                            }
                            GDT_ADBannerUtils_Draw.getObject(adPositionDesc).loadExpressBannerAd(context, mADPlatformBean.getPlatformPositionID(), viewGroup, onAdCallBackListener);
                            break;
                        default:
                            CSJ_ADFlowUtils.loadExpressBannerAd(context, mADPlatformBean.getPlatformPositionID(), viewGroup, onAdCallBackListener);
                            break;
                    }
                    break;
                }
                case AD_INTERACTION_TYPE: {
                    // Interaction ads need no container. A null bean returns -1 without calling
                    // the listener.
                    ADPlatformBean mADPlatformBean = InteractionADEngine.getInteractionPlatformBean(platform, adPositionPos);
                    if (mADPlatformBean == null)
                        return -1;
                    String adPositionDesc = getAdPositionDesc(mADPlatformBean.getForcePlatform(), type, adPositionPos);
                    if (!UserModel.getInstance().isShowAd())
                        return -1;
                    CustomEventStatisticsUtils.onEventStatistics(context, "AD_APP_LOG", "random : " + adPositionDesc);
                    switch (mADPlatformBean.getForcePlatform()) {
                        case ADLoadRomUtils.CHANNEL_FORCE_CSJ:
                            if (!TTAdManagerAppHolder.sCsjInit)
                                return -1;
                            if (!AdController.checkShouldRequestAd(type, true))
                                return -1;
                            // Only an Activity context can start an interstitial. Any other
                            // context skips the load, yet the method still returns 200.
                            if (context instanceof Activity)
                                CSJ_ADInteractionUtils.getObject().loadExpressInteractionAd((Activity) context, mADPlatformBean.getPlatformPositionID(), onAdCallBackListener);
                            break;
                        // CHANNEL_FORCE_FX uses the GDT interaction loader without the init or
                        // AdController checks. Like every GDT interaction path it gets no
                        // listener, so interaction callbacks come only from the CSJ path.
                        case ADLoadRomUtils.CHANNEL_FORCE_FX:
                            if (context instanceof Activity)
                                GDT_ADInteractionUtils.getObject(adPositionDesc).loadExpressInteractionAd(context, mADPlatformBean.getPlatformPositionID());
                            break;
                        case ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ:
                            if (!GDTAdManagerHolder.sGDTInit) {
                                CustomEventStatisticsUtils.onEventStatistics(context, "AD_APP_LOG", "gdt not init");
                                return -1;
                            }
                            if (!AdController.checkShouldRequestAd(type, false))
                                return -1;
                            if (context instanceof Activity)
                                GDT_ADInteractionUtils.getObject(adPositionDesc).loadExpressInteractionAd(context, mADPlatformBean.getPlatformPositionID());
                            break;
                        // Same as CHANNEL_FORCE_GDT_AMJ with the gate and the init check in the
                        // opposite order. Because the gate always passes, the outcome is the same.
                        case ADLoadRomUtils.CHANNEL_FORCE_GDT_FX:
                            if (!AdController.checkShouldRequestAd(type, false))
                                return -1;

                            if (!GDTAdManagerHolder.sGDTInit) {
                                CustomEventStatisticsUtils.onEventStatistics(context, "AD_APP_LOG", "gdt not init");
                                return -1;
                            }
                            if (context instanceof Activity)
                                GDT_ADInteractionUtils.getObject(adPositionDesc).loadExpressInteractionAd(context, mADPlatformBean.getPlatformPositionID());

                            break;
                        // Any other resolved platform also uses the GDT interaction loader.
                        default:
                            if (context instanceof Activity)
                                GDT_ADInteractionUtils.getObject(adPositionDesc).loadExpressInteractionAd(context, mADPlatformBean.getPlatformPositionID());
                            break;
                    }
                    break;
                }
                // Other types, including AD_REWARD_TYPE, load nothing and return 200. Reward
                // videos are obtained through getRewardVideoObject instead.
                default:
                    break;
            }
            // 200 means a loader or activity was started, not that an ad was shown. The real
            // outcome arrives later through the listener or the started activity.
            return 200;
        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
            return -1;
        }

    }

    /**
     * Resolves a reward platform, logs it, and returns the matching reward-video object. It
     * returns null when the result is CHANNEL_FORCE_NULL, so callers must check for null.
     */
    public static IRewardVideoFun getRewardVideoObject(int type, int adPositionPos, int platform, OnRewardEventListener listener) {
        int platformNum = platform;
        if (platformNum == ADLoadRomUtils.CHANNEL_FORCE_NONE) {
            // forceAdChannel 0 draws randomly, 1 pins CHANNEL_FORCE_CSJ and 3 pins
            // CHANNEL_FORCE_GDT_FX. Any other value, 2 included, pins CHANNEL_FORCE_GDT_AMJ.
            if (UserModel.getInstance().forceAdChannel == 0) {
                // If the first draw on configShowCsjRewardProbability fails, the request goes to
                // CHANNEL_FORCE_GDT_AMJ when configThemeProbability is above 0 and to no ad
                // otherwise.
                if (!RandomUtils.returnCustomProbability(UserModel.getInstance().configShowCsjRewardProbability)) {
                    if (UserModel.getInstance().configThemeProbability > 0) {
                        platformNum = CHANNEL_FORCE_GDT_AMJ;
                    } else {
                        platformNum = CHANNEL_FORCE_NULL;
                    }
                } else {
                    // After a passing first draw, a second draw on the difference decides the
                    // platform. For example, 60 and 20 pass 40; a failing draw picks
                    // CHANNEL_FORCE_GDT_AMJ and a passing one picks CHANNEL_FORCE_CSJ.
                    if (!RandomUtils.returnCustomProbability(UserModel.getInstance().configShowCsjRewardProbability - UserModel.getInstance().configThemeProbability)) {
                        platformNum = CHANNEL_FORCE_GDT_AMJ;
                    } else {
                        platformNum = CHANNEL_FORCE_CSJ;
                    }
                }
            } else if (UserModel.getInstance().forceAdChannel == 1) {
                platformNum = CHANNEL_FORCE_CSJ;
            } else if (UserModel.getInstance().forceAdChannel == 3) {
                platformNum = CHANNEL_FORCE_GDT_FX;
            } else {
                platformNum = CHANNEL_FORCE_GDT_AMJ;
            }
        }
        if (platformNum == CHANNEL_FORCE_NULL) {
            return null;
        }
        // adPositionDesc only labels the statistics event. The reward position ID is fixed for each
        // platform.
        String adPositionDesc = getAdPositionDesc(platformNum, AD_REWARD_TYPE, adPositionPos);
        // No context is passed in, so the event is logged through the application context from
        // BaseUtils.
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "AD_APP_LOG", "random : " + adPositionDesc);
        switch (platformNum) {
            case ADLoadRomUtils.CHANNEL_FORCE_CSJ:
                // Only CHANNEL_FORCE_CSJ gets the CSJ object. GDT_AMJ, GDT_FX and any other
                // non-null platform, such as CHANNEL_FORCE_FX, all get a GDT object with the same
                // ID, differing only in the label.
                return CSJ_RewardVideoUtils.getObject("YOUR_CSJ_REWARD_CODE_ID", listener);
            case ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ: {
                return GDT_RewardVideoUtils.getObject(listener, "YOUR_GDT_REWARD_ID", adPositionDesc);
            }
            case ADLoadRomUtils.CHANNEL_FORCE_GDT_FX: {
                return GDT_RewardVideoUtils.getObject(listener, "YOUR_GDT_REWARD_ID", adPositionDesc);
            }
            default:
                return GDT_RewardVideoUtils.getObject(listener, "YOUR_GDT_REWARD_ID", adPositionDesc);
        }
    }

    /**
     * Resolves CHANNEL_FORCE_NONE with its own table and returns any other value unchanged.
     * forceAdChannel 0 gives CSJ when return100 is true and CHANNEL_FORCE_NULL otherwise, and 2
     * splits between GDT_FX and GDT_AMJ on returnADRandom. 3 gives CHANNEL_FORCE_FX, where
     * getRewardVideoObject and BannerADEngine give GDT_FX, and other values give GDT_FX.
     * CHANNEL_FORCE_NULL is returned as a value, never as null.
     */
    public static int getPlatform(int platform) {
        if (platform == CHANNEL_FORCE_NONE) {
            if (UserModel.getInstance().forceAdChannel == 0) {
                if (!RandomUtils.return100()) {
                    platform = CHANNEL_FORCE_NULL;
                } else {
                    platform = CHANNEL_FORCE_CSJ;
                }
            } else if (UserModel.getInstance().forceAdChannel == 1) {
                platform = CHANNEL_FORCE_CSJ;
            } else if (UserModel.getInstance().forceAdChannel == 2) {
                if (!RandomUtils.returnADRandom()) {
                    platform = CHANNEL_FORCE_GDT_FX;
                } else {
                    platform = CHANNEL_FORCE_GDT_AMJ;
                }
            } else if (UserModel.getInstance().forceAdChannel == 3) {
                platform = CHANNEL_FORCE_FX;
            } else {
                platform = CHANNEL_FORCE_GDT_FX;
            }

        }
        return platform;
    }

    /**
     * Passes -1, which matches no position constant, so the label has no position suffix.
     */
    public static String getAdPositionDesc(int platform, int type) {
        return getAdPositionDesc(platform, type, -1);
    }

    /**
     * Builds "「platform-ad」" for statistics. The type picks a base label, and interaction and
     * banner types append a suffix only when adPositionPos matches one of their position
     * constants. For example, (CHANNEL_FORCE_CSJ, AD_BANNER_TYPE, BANNER_TYPE_HOME) gives the CSJ
     * label, then "-Banner.home位", inside the brackets. Splash and reward ignore the position.
     */
    public static String getAdPositionDesc(int platform, int type, int adPositionPos) {
        String platformDesc = "";
        String adDesc = "";
        switch (type) {
            case AD_SPLASH_TYPE: {
                //开屏
                adDesc = "开屏页";
                break;
            }
            case AD_REWARD_TYPE: {
                //激励
                adDesc = "激励视频";
                break;
            }
            case AD_INTERACTION_TYPE: {
                //插屏
                adDesc = "插屏页";
                switch (adPositionPos) {
                    case INTERACTION_TYPE_NORMAL:
                        adDesc += ".normal位";
                        break;
                    case INTERACTION_TYPE_HOME:
                        adDesc += ".home位";
                        break;
                    case INTERACTION_TYPE_SEARCH:
                        adDesc += ".search位";
                        break;
                    case INTERACTION_TYPE_PLAYER:
                        adDesc += ".player位";
                        break;
                    case INTERACTION_TYPE_PASTER:
                        adDesc += ".paster位";
                        break;
                }
                break;
            }
            case AD_BANNER_TYPE: {
                adDesc = "Banner";
                switch (adPositionPos) {
                    case BANNER_TYPE_NORMAL:
                        adDesc += ".normal位";
                        break;
                    case BANNER_TYPE_HOME:
                        adDesc += ".home位";
                        break;
                    case BANNER_TYPE_SEARCH:
                        adDesc += ".search位";
                        break;
                    case BANNER_TYPE_PLAYER:
                        adDesc += ".player位";
                        break;
                    case BANNER_TYPE_ADAPTER:
                        adDesc += ".adapter位";
                        break;
                }
                break;
            }
            default: {
                adDesc = "未知";
                break;
            }
        }
        // Unknown platforms, including CHANNEL_FORCE_NONE and CHANNEL_FORCE_NULL, get the fallback
        // label rather than an error.
        switch (platform) {
            case CHANNEL_FORCE_CSJ: {
                platformDesc = "穿山甲";
                break;
            }
            case CHANNEL_FORCE_GDT_AMJ: {
                platformDesc = "广点通.hot+1";
                break;
            }
            case ADLoadRomUtils.CHANNEL_FORCE_GDT_FX: {
                platformDesc = "广点通.hot+2";
                break;
            }
            case CHANNEL_FORCE_FX: {
                platformDesc = "风行";
                break;
            }
            default: {
                platformDesc = "未知广告商";
                break;
            }
        }
        return "「" + platformDesc + "-" + adDesc + "」";
    }

    /**
     * showAD raises onAdError itself on several early failures. CSJ_ADInteractionUtils forwards
     * show and close and reports load errors through onAdError.
     */
    public interface OnAdCallBackListener {
        void onAdError();

        void onAdClose();

        void onAdShow(boolean state);
    }
}
