/*
 * Picks the platform and position id for an interstitial ad. getInteractionPlatformBean takes
 * either an explicit platform or, for CHANNEL_FORCE_NONE, one chosen from UserModel settings. It
 * then asks getInteractionID for that platform's id and falls back to CHANNEL_FORCE_GDT_AMJ when
 * there is none. The result is a new ADPlatformBean, or null when CHANNEL_FORCE_NULL was chosen.
 */
package com.velmeria.amj.ad;

import android.text.TextUtils;

import com.velmeria.amj.application.UserModel;

/**
 * <p>插屏广告引擎</p>
 */
public class InteractionADEngine {
    //平台 1自动选择 2穿山甲 3广点通 4广点通 6不展示
    public static ADPlatformBean getInteractionPlatformBean(int platform, int postionID) {
        int forcePlatform = ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ;
        // Only CHANNEL_FORCE_NONE lets UserModel decide. forceAdChannel 1 gives CSJ, 3 gives
        // GDT_FX, 0 leads to the probability rolls, and any other value gives GDT_AMJ.
        if (platform == ADLoadRomUtils.CHANNEL_FORCE_NONE) {
            if (UserModel.getInstance().forceAdChannel == 0) {
                // With forceAdChannel 0, a false first roll on configShowCsjInteractionProbability
                // means no ad. After a true first roll, a second roll on that probability minus
                // configThemeProbability picks CSJ when true and GDT_AMJ when false.
                if (!RandomUtils.returnCustomProbability(UserModel.getInstance().configShowCsjInteractionProbability)) {
                    forcePlatform = ADLoadRomUtils.CHANNEL_FORCE_NULL;
                } else {
                    if (!RandomUtils.returnCustomProbability(UserModel.getInstance().configShowCsjInteractionProbability - UserModel.getInstance().configThemeProbability)) {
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
            forcePlatform = platform;
        }
        // Null tells the caller to show nothing, and no bean is built.
        if (forcePlatform == ADLoadRomUtils.CHANNEL_FORCE_NULL)
            return null;
        String interactionID = getInteractionID(forcePlatform, postionID);
        //没有对应id时改用广点通
        if (TextUtils.equals(interactionID, ADLoadRomUtils.CHANNEL_KEY_NULL)) {
            // For example, a passed CHANNEL_FORCE_FX has no id, so both the id and the platform
            // switch to GDT_AMJ and the bean stays consistent.
            interactionID = getInteractionID(ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ, postionID);
            forcePlatform = ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ;
        }
        ADPlatformBean mADPlatformBean = new ADPlatformBean();
        mADPlatformBean.setForcePlatform(forcePlatform);
        mADPlatformBean.setPlatformPositionID(interactionID);
        return mADPlatformBean;
    }

    /**
     * Both GDT channels share one id and CSJ has its own. FX and any unknown platform get
     * CHANNEL_KEY_NULL, which the caller turns into the GDT_AMJ fallback.
     */
    private static String getInteractionID(int platform, int postionID) {
        switch (platform) {
            case ADLoadRomUtils.CHANNEL_FORCE_CSJ://穿山甲
                return "YOUR_CSJ_INTERACTION_CODE_ID";
            case ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ://广点通
            case ADLoadRomUtils.CHANNEL_FORCE_GDT_FX://广点通
                return "YOUR_GDT_INTERACTION_ID";
            case ADLoadRomUtils.CHANNEL_FORCE_FX://风行
            default:
                return ADLoadRomUtils.CHANNEL_KEY_NULL;
        }
    }
}
