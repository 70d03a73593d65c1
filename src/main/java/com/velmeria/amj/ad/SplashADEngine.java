package com.velmeria.amj.ad;

import android.text.TextUtils;

import com.velmeria.amj.application.UserModel;

/**
 * <p>开屏广告引擎</p>
 */

public class SplashADEngine {
    /**
     * Returns null only when the platform ends as 6; otherwise returns a bean holding the
     * platform and its position ID.
     */
    public static ADPlatformBean getSplashPlatformBean(int channel, int source) {
        ADPlatformBean adPlatform = new ADPlatformBean();
        
        // Only channel 1 is replaced by the forced channel; any other channel is used as the
        // platform directly.
        int platform = channel;

        /* 强制渠道优先级为最高*/
        if (channel == ADLoadRomUtils.CHANNEL_FORCE_NONE) {
            int forceChannelType = UserModel.getInstance().forceAdChannel;
            switch (forceChannelType) {
                case 0:
                    // The probability is drawn twice. With 50 (50% per draw), platform 2 comes
                    // about 25% of the time, 3 about 25%, and 6 about 50%.
                    if (RandomUtils.returnCustomProbability(UserModel.getInstance().configShowCsjSplashProbability)) {
                        if (RandomUtils.returnCustomProbability(UserModel.getInstance().configShowCsjSplashProbability))
                            platform = ADLoadRomUtils.CHANNEL_FORCE_CSJ;
                        else
                            platform = ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ;
                    } else {
                        platform = ADLoadRomUtils.CHANNEL_FORCE_NULL;
                    }
                    break;
                case 1:
                    platform = ADLoadRomUtils.CHANNEL_FORCE_CSJ;
                    break;
                case 3:
                    platform = ADLoadRomUtils.CHANNEL_FORCE_GDT_FX;
                    break;
                case 2:
                default:
                    platform = ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ;
                    break;
            }
        }

        /* 6 表示不展示开屏广告*/
        if (platform == ADLoadRomUtils.CHANNEL_FORCE_NULL)
            return null;

        // Any platform other than 2, 3 or 4 has no ID, so it falls back to platform 3.
        String platformID = getSplashID(platform, source);
        if (TextUtils.equals(platformID, ADLoadRomUtils.CHANNEL_KEY_NULL)) {
            platform = ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ;
            platformID = getSplashID(platform, source);
        }
        adPlatform.setForcePlatform(platform);
        adPlatform.setPlatformPositionID(platformID);
        return adPlatform;
    }

    private static String getSplashID(int platform, int source) {
        String id;
        switch (platform) {
            case ADLoadRomUtils.CHANNEL_FORCE_CSJ:
                if (source != ADLoadRomUtils.SPLASH_TYPE_BACKGROUND) {
                    id = "YOUR_CSJ_SPLASH_ID";
                } else {
                    id = "YOUR_CSJ_SPLASH_ID_10088";
                }
                break;
            case ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ:
            // Platforms 3 and 4 share one position ID.
            case ADLoadRomUtils.CHANNEL_FORCE_GDT_FX:
                id = "YOUR_GDT_SPLASH_ID";
                break;
            default:
                id = ADLoadRomUtils.CHANNEL_KEY_NULL;
        }
        return id;
    }

}
