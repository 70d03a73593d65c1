/*
 * Resolves the app ID and slot IDs for a second ad SDK, preferring non-empty values from the
 * server-supplied AdPositionModel on the UserModel singleton over built-in constants. The model is
 * re-read on every call. The app ID is cached in preferences, so it outlives a launch in which the
 * model is still null. Two getters chain into others: the paster slot goes through the normal
 * interaction getter, and the banner-ID getter goes through the normal banner getter.
 */
package com.velmeria.amj.tzyCommon.global;

import android.text.TextUtils;

import com.velmeria.amj.bean.AdPositionModel;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.utils.PrefsUtils;

public class GdtAdIdProvider {
    /*优先使用服务端下发的ID，否则使用内置默认值*/

    /*未下发时使用普通插屏广告位ID*/
    public static String getGdtInteractionPaster() {
        // Without a server paster ID this delegates, so the result falls through two levels: the
        // server's normal interaction ID first, then that getter's constant.
        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String gdtInteractionPaster = adPositionModel.getGdtInteractionPaster();
            if (!TextUtils.isEmpty(gdtInteractionPaster)) {
                return gdtInteractionPaster;
            }
        }
        return getGdtInteractionNormal();
    }

    public static String getGdtRewardNormal() {
        String tempGdtRewardNormal = "2022264203802234";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String gdtRewardNormal = adPositionModel.getGdtRewardNormal();
            if (!TextUtils.isEmpty(gdtRewardNormal)) {
                return gdtRewardNormal;
            }
        }
        return tempGdtRewardNormal;
    }

    public static String getGdtSplashNormal() {
        String tempGdtSplashNormal = "4032767203805253";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String gdtSplashNormal = adPositionModel.getGdtSplashNormal();
            if (!TextUtils.isEmpty(gdtSplashNormal)) {
                return gdtSplashNormal;
            }
        }
        return tempGdtSplashNormal;
    }

    public static String getGdtBannerId() {
        // Only the local constant is tested here. getGdtBannerNormal, and with it the server
        // model, is reached only if this constant is empty.
        String tempGdtBannerId = "4082160293003267";

        if (!TextUtils.isEmpty(tempGdtBannerId)) {
            return tempGdtBannerId;
        }
        return getGdtBannerNormal();
    }

    /*服务端下发的APPID会缓存到本地*/
    public static String getGdtAppId() {
        String tempGdtAppId = "YOUR_GDT_APP_ID";

        // This uses the same cache-then-constant scheme as the other provider's app ID, under a
        // separate preferences key, so the two app IDs are stored independently.
        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String appId = adPositionModel.getGdtAppId();
            if (!TextUtils.isEmpty(appId)) {
                PrefsUtils.putString("gdt_app_id_my_tzy", appId);
                return appId;
            }
        }
        return PrefsUtils.getString("gdt_app_id_my_tzy", tempGdtAppId);
    }

    public static String getGdtBannerNormal() {
        // getGdtBannerId returns this same constant directly, so a server-sent banner ID is picked
        // up only by this getter.
        String tempGdtBannerNormal = "4082160293003267";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String gdtBannerNormal = adPositionModel.getGdtBannerNormal();
            if (!TextUtils.isEmpty(gdtBannerNormal)) {
                return gdtBannerNormal;
            }
        }
        return tempGdtBannerNormal;
    }

    public static String getGdtInteractionNormal() {
        String tempGdtInteractionNormal = "4012669203405246";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String gdtInteractionNormal = adPositionModel.getGdtInteractionNormal();
            if (!TextUtils.isEmpty(gdtInteractionNormal)) {
                return gdtInteractionNormal;
            }
        }
        return tempGdtInteractionNormal;
    }

}
