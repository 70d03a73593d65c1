/*
 * Supplies the app ID and app secret for a login or share SDK. Each getter returns the non-empty
 * server value from the UserModel singleton's current AdPositionModel, otherwise a built-in
 * constant, checking the model again on every call.
 */
package com.velmeria.amj.tzyCommon.global;

import android.text.TextUtils;

import com.velmeria.amj.bean.AdPositionModel;
import com.velmeria.amj.global.UserModel;

public class WechatConfig {
    public static String getWechatAppId() {
        // Neither value is cached, so calls made before the model is set get the built-in value,
        // not one from a previous session.
        String tempWechatAppId = "YOUR_WECHAT_APP_ID";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String appId = adPositionModel.getWechatAppId();
            if (!TextUtils.isEmpty(appId)) {
                return appId;
            }
        }
        return tempWechatAppId;
    }

    public static String getWechatAppSecret() {
        String tempWechatAppSecret = "YOUR_WECHAT_APP_SECRET";

        AdPositionModel adPositionModel = UserModel.getInstance().adPositionModel;
        if (adPositionModel != null) {
            String appSecret = adPositionModel.getWechatAppSecret();
            if (!TextUtils.isEmpty(appSecret)) {
                return appSecret;
            }
        }
        return tempWechatAppSecret;
    }

}
