/*
 * Fetches app configuration with a GET to UrlConfig.config, sending UserModel's parameter map.
 * NetCallBack delivers the parsed AppConfigBean to onResult, which copies every field into the
 * UserModel singleton in one pass. onFinish then tells the optional listener whether that copy
 * took place. The request runs asynchronously, so callers that need the new settings should wait
 * for onConfigFinish.
 */
package com.velmeria.amj.application;

import android.content.Context;

import com.velmeria.amj.framework.UrlConfig;
import com.velmeria.amj.http.NetCallBack;
import com.velmeria.amj.http.RequestEntity;
import com.velmeria.amj.view.bean.DownloadAppModel;
import com.velmeria.amj.view.bean.InviteUserModel;
import com.velmeria.amj.view.bean.VipRecommendModel;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * app 配置：从服务端的配置接口读取，写入 UserModel 的 config 开关和各个配置模型。
 * 服务端没有应答或返回失败时，UserModel 保持原来的值(默认值)。
 */
public class ConfigInitEngine {

    /**
     * Gets true only when a non-null config was copied into UserModel. Otherwise it gets false.
     */
    public interface OnConfigListener {
        void onConfigFinish(boolean success);
    }

    /**
     * 配置接口的 data
     */
    static class AppConfigBean {
        /**
         * Each field here has a same-named UserModel field, and onResult copies them one to one.
         */
        boolean configPreLoadLocation;
        boolean configShowRewardHint;
        boolean configVipRecharge;
        boolean configShowWechat;
        boolean configShowDispense;
        boolean configShowInvite;
        boolean configShowNews;
        boolean configForceVipRecommend;
        String appShareUrl;
        VipRecommendModel vipRecommendModel;
        DownloadAppModel downloadAppModel;
        InviteUserModel inviteUserModel;
        /**
         * Integer settings are copied exactly as received. No range check is made here.
         */
        int forceAdChannel;
        int configThemeProbability;
        int configShowCsjSplashProbability;
        int configShowCsjBannerProbability;
        int configShowCsjInteractionProbability;
        int configShowCsjRewardProbability;
    }

    /**
     * 异步请求，结果在主线程写入 UserModel；listener 可为 null，请求结束后收到是否成功
     */
    public static void requestAppConfig(Context context, final OnConfigListener listener) {
        // Request parameters are read from UserModel at the moment this method runs.
        RequestEntity entity = new RequestEntity(UrlConfig.config, UserModel.getInstance().getParamMap());
        OkHttpUtils.get().url(entity.getUrl()).params(entity.getParams())
                .build().execute(new NetCallBack<AppConfigBean>() {

            // Each call builds a new callback object, so this flag belongs to one request and
            // never carries over from an earlier one.
            private boolean success;

            @Override
            public void onResult(AppConfigBean config) {
                // A null body returns before anything is written. success stays false, and every
                // UserModel field keeps its previous value.
                if (config == null) {
                    return;
                }
                // Every field is assigned unconditionally. Whatever config holds, including null
                // models or 0 probabilities, replaces the earlier value in UserModel.
                UserModel userModel = UserModel.getInstance();
                userModel.configPreLoadLocation = config.configPreLoadLocation;
                userModel.configShowRewardHint = config.configShowRewardHint;
                userModel.configVipRecharge = config.configVipRecharge;
                userModel.configShowWechat = config.configShowWechat;
                userModel.configShowDispense = config.configShowDispense;
                userModel.configShowInvite = config.configShowInvite;
                userModel.configShowNews = config.configShowNews;
                userModel.configForceVipRecommend = config.configForceVipRecommend;
                userModel.appShareUrl = config.appShareUrl;
                userModel.vipRecommendModel = config.vipRecommendModel;
                userModel.downloadAppModel = config.downloadAppModel;
                userModel.inviteUserModel = config.inviteUserModel;
                userModel.forceAdChannel = config.forceAdChannel;
                userModel.configThemeProbability = config.configThemeProbability;
                userModel.configShowCsjSplashProbability = config.configShowCsjSplashProbability;
                userModel.configShowCsjBannerProbability = config.configShowCsjBannerProbability;
                userModel.configShowCsjInteractionProbability = config.configShowCsjInteractionProbability;
                userModel.configShowCsjRewardProbability = config.configShowCsjRewardProbability;
                // The flag is set only after all fields have been written, so true means a
                // complete copy.
                success = true;
            }

            @Override
            public void onFail(String error) {
            }

            @Override
            public void onFinish() {
                // A null listener is allowed. The request still updates UserModel, but nothing is
                // reported.
                if (listener != null) {
                    listener.onConfigFinish(success);
                }
            }
        });
    }
}
