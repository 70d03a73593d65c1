/*
 * Picks the platform that serves a banner and the position ID to request. getBannerPlatformBean
 * resolves automatic selection from UserModel settings and random draws and returns null when the
 * result is "no ad". Otherwise it asks getBannerID for an ID and falls back to the
 * CHANNEL_FORCE_GDT_AMJ ID whenever getBannerID returns CHANNEL_KEY_NULL.
 */
package com.velmeria.amj.ad;

import android.text.TextUtils;

import com.velmeria.amj.application.UserModel;

public class BannerADEngine {
    //平台 1自动选择 2穿山甲 3广点通 4广点通 6不展示
    public static ADPlatformBean getBannerPlatformBean(int platform, int postionID) {
        // This starting value is overwritten on every branch below.
        int forcePlatform = ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ;
        if (platform == ADLoadRomUtils.CHANNEL_FORCE_NONE) {
            if (UserModel.getInstance().forceAdChannel == 0) {
                // forceAdChannel 0 draws on configShowCsjBannerProbability. A failing draw means
                // no banner; a passing one draws again on that value minus the theme share to
                // choose between CSJ and GDT_AMJ.
                if (!RandomUtils.returnCustomProbability(UserModel.getInstance().configShowCsjBannerProbability)) {
                    forcePlatform = ADLoadRomUtils.CHANNEL_FORCE_NULL;
                } else {
                    int configThemeProbability = UserModel.getInstance().configThemeProbability;
                    // The theme share is a third of configThemeProbability unless it is exactly
                    // 100. For example, 50 becomes 16 by integer division and 80 - 16 = 64 is
                    // drawn, while 100 stays 100 and 80 - 100 = -20 is drawn.
                    if (configThemeProbability != 100) {
                        configThemeProbability = configThemeProbability / 3;
                    }
                    if (!RandomUtils.returnCustomProbability(UserModel.getInstance().configShowCsjBannerProbability - configThemeProbability)) {
                        forcePlatform = ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ;
                    } else {
                        forcePlatform = ADLoadRomUtils.CHANNEL_FORCE_CSJ;
                    }
                }
            } else if (UserModel.getInstance().forceAdChannel == 1) {
                forcePlatform = ADLoadRomUtils.CHANNEL_FORCE_CSJ;
            } else if (UserModel.getInstance().forceAdChannel == 3) {
                forcePlatform = ADLoadRomUtils.CHANNEL_FORCE_GDT_FX;
            } else {
                forcePlatform = ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ;
            }
        } else {
            // An explicit platform is used as given; only CHANNEL_FORCE_NULL makes the result
            // null.
            forcePlatform = platform;
        }
        if (forcePlatform == ADLoadRomUtils.CHANNEL_FORCE_NULL)
            return null;
        String bannerID = getBannerID(forcePlatform, postionID);
        //没有对应id时改用广点通
        if (TextUtils.equals(bannerID, ADLoadRomUtils.CHANNEL_KEY_NULL)) {
            bannerID = getBannerID(ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ, postionID);
            forcePlatform = ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ;
        }
        ADPlatformBean mADPlatformBean = new ADPlatformBean();
        mADPlatformBean.setForcePlatform(forcePlatform);
        mADPlatformBean.setPlatformPositionID(bannerID);
        return mADPlatformBean;
    }

    private static String getBannerID(int platform, int postionID) {
        switch (platform) {
            case ADLoadRomUtils.CHANNEL_FORCE_CSJ://穿山甲
                // Normal, search and player positions use the adapter ID; home, adapter and any
                // other position, -1 included, use the plain banner ID.
                if (postionID == ADLoadRomUtils.BANNER_TYPE_NORMAL ||
                        postionID == ADLoadRomUtils.BANNER_TYPE_SEARCH ||
                        postionID == ADLoadRomUtils.BANNER_TYPE_PLAYER) {
                    return "YOUR_CSJ_BANNER_ADAPTER_CODE_ID";
                } else {
                    return "YOUR_CSJ_BANNER_CODE_ID";
                }
            case ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ://广点通
                return "YOUR_GDT_DRAW_ID";
            case ADLoadRomUtils.CHANNEL_FORCE_GDT_FX://广点通
                return "YOUR_GDT_BANNER_ID";
            case ADLoadRomUtils.CHANNEL_FORCE_FX://风行
            default:
                return ADLoadRomUtils.CHANNEL_KEY_NULL;
        }
    }
}
