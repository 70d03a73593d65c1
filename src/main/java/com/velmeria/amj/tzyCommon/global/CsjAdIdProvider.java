/*
 * Resolves the ad app ID and ad slot IDs for one ad SDK by preferring values from the
 * server-supplied AdPositionModel held by the UserModel singleton and falling back to built-in
 * constants. Each getter reads the singleton's current model on every call, so the result changes
 * as soon as other code sets that model, and no call order is required. Only the app ID is also
 * persisted through PrefsUtils. Because of that, the app ID survives a later launch in which the
 * model has not arrived yet. The slot IDs fall straight back to their constants.
 */
package com.velmeria.amj.tzyCommon.global;

import android.text.TextUtils;

import com.velmeria.amj.bean.AdPositionModel;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.utils.PrefsUtils;

public class CsjAdIdProvider {
    /*优先使用服务端下发的ID，否则使用内置默认值*/

    /*服务端下发的APPID会缓存到本地*/
    public static String getCsjAppId() {
        // Precedence is the server value, then the last server value cached in preferences, then
        // this constant. The constant is returned only while no non-empty server ID has ever been
        // stored under the key.
        String tempCsjAppId = "YOUR_CSJ_APP_ID";

        // A null model means the server data is not loaded. The method then skips to the cached or
        // built-in fallback instead of failing.
        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjAppId = adPositionModel.getCsjAppId();
            if (!TextUtils.isEmpty(csjAppId)) {
                // The cache is rewritten on every call that finds a server value, so it always
                // tracks the latest one. Example: the server sends X in one session, and the next
                // launch calls before the model is set; the method returns X from preferences, not
                // the constant.
                PrefsUtils.putString("csj_app_id_tzy", csjAppId);
                return csjAppId;
            }
        }
        return PrefsUtils.getString("csj_app_id_tzy", tempCsjAppId);
    }

    public static String getCsjInteractionSearch() {
        // Slot IDs are not cached. With no server value this returns the constant even if a server
        // value was seen in an earlier session.
        String tempCsjInteractionSearch = "947128277";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjInteractionSearch = adPositionModel.getCsjInteractionSearch();
            if (!TextUtils.isEmpty(csjInteractionSearch)) {
                return csjInteractionSearch;
            }
        }
        return tempCsjInteractionSearch;
    }

    public static String getCsjSplashNormal() {
        // TextUtils.isEmpty treats both null and "" as absent. A blank server field therefore
        // never overrides the built-in slot ID.
        String tempCsjSplashNormal = "887624152";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjSplashNormal = adPositionModel.getCsjSplashNormal();
            if (!TextUtils.isEmpty(csjSplashNormal)) {
                return csjSplashNormal;
            }
        }
        return tempCsjSplashNormal;
    }


    public static String getCsjBannerSearch() {
        String tempCsjBannerSearch = "947255546";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjBannerSearch = adPositionModel.getCsjBannerSearch();
            if (!TextUtils.isEmpty(csjBannerSearch)) {
                return csjBannerSearch;
            }
        }
        return tempCsjBannerSearch;
    }


    public static String getCsjSplashBackground() {
        String tempCsjSplashBackground = "887624153";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjSplashBackground = adPositionModel.getCsjSplashBackground();
            if (!TextUtils.isEmpty(csjSplashBackground)) {
                return csjSplashBackground;
            }
        }
        return tempCsjSplashBackground;
    }

    public static String getCsjRewardNormal() {
        String tempCsjRewardNormal = "947128274";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjRewardNormal = adPositionModel.getCsjRewardNormal();
            if (!TextUtils.isEmpty(csjRewardNormal)) {
                return csjRewardNormal;
            }
        }
        return tempCsjRewardNormal;
    }

    public static String getCsjInteractionPlayer() {
        String tempCsjInteractionPlayer = "947128280";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjInteractionPlayer = adPositionModel.getCsjInteractionPlayer();
            if (!TextUtils.isEmpty(csjInteractionPlayer)) {
                return csjInteractionPlayer;
            }
        }
        return tempCsjInteractionPlayer;
    }

    public static String getCsjInteractionHome() {
        String tempCsjInteractionHome = "947128279";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjInteractionHome = adPositionModel.getCsjInteractionHome();
            if (!TextUtils.isEmpty(csjInteractionHome)) {
                return csjInteractionHome;
            }
        }
        return tempCsjInteractionHome;
    }


    public static String getCsjBannerHome() {
        // The home, normal and player banner getters share one built-in constant. They resolve to
        // the same ID until the server sends distinct values for them.
        String tempCsjBannerHome = "947128276";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjBannerHome = adPositionModel.getCsjBannerHome();
            if (!TextUtils.isEmpty(csjBannerHome)) {
                return csjBannerHome;
            }
        }
        return tempCsjBannerHome;
    }

    public static String getCsjFlowDraw() {
        // Unlike the other getters, this fallback is empty, so callers receive an empty ID
        // whenever the server sends none for this slot.
        String tempCsjFlowDraw = "";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjFlowDraw = adPositionModel.getCsjFlowDraw();
            if (!TextUtils.isEmpty(csjFlowDraw)) {
                return csjFlowDraw;
            }
        }
        return tempCsjFlowDraw;
    }

    public static String getCsjBannerNormal() {
        String tempCsjBannerNormal = "947128276";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjBannerNormal = adPositionModel.getCsjBannerNormal();
            if (!TextUtils.isEmpty(csjBannerNormal)) {
                return csjBannerNormal;
            }
        }
        return tempCsjBannerNormal;
    }

    public static String getCsjBannerPlayer() {
        String tempCsjBannerPlayer = "947128276";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjBannerPlayer = adPositionModel.getCsjBannerPlayer();
            if (!TextUtils.isEmpty(csjBannerPlayer)) {
                return csjBannerPlayer;
            }
        }
        return tempCsjBannerPlayer;
    }

    public static String getCsjInteractionNormal() {
        // The search, normal and paster interaction getters share one built-in constant. The
        // paster getter here keeps its own constant rather than delegating to the normal-slot
        // getter.
        String tempCsjInteractionNormal = "947128277";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjInteractionNormal = adPositionModel.getCsjInteractionNormal();
            if (!TextUtils.isEmpty(csjInteractionNormal)) {
                return csjInteractionNormal;
            }
        }
        return tempCsjInteractionNormal;
    }

    public static String getCsjInteractionPaster() {
        String tempCsjInteractionPaster = "947128277";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String csjInteractionPaster = adPositionModel.getCsjInteractionPaster();
            if (!TextUtils.isEmpty(csjInteractionPaster)) {
                return csjInteractionPaster;
            }
        }
        return tempCsjInteractionPaster;
    }


}
