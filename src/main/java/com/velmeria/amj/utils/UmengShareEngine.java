/*
 * Builds share content and runs the WeChat share and login flows through the Umeng social SDK,
 * reporting each step to analytics. Each public method first returns early if the activity is
 * destroyed. It then reads the shared UserModel singleton for the share URL, login state and
 * invite settings, builds a UMWeb or UMImage, logs an entry event, and hands off to ShareAction or
 * UMShareAPI. Results arrive later through anonymous listeners that log a "wechat_v1" stage and
 * show a toast on error or cancel. Login results reach the caller only through
 * OnUmengLoginListener.
 */
package com.velmeria.amj.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.velmeria.amj.R;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;
import com.velmeria.amj.view.bean.DownloadAppModel;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.Map;

/**
 *  分享引擎
 */
public class UmengShareEngine{

    /**
     * 分享剧集
     * */
    public static void showShareMedia(Activity activity, final AmjDetailBean amjDetailBean){
        // Stops before any analytics or SDK call, so a destroyed activity gets no panel, toast or
        // event.
        if(ActivityUtils.isDestroy(activity)) return;

        // The configured appShareUrl takes priority. The download model's share web URL is used
        // only when appShareUrl is null or empty and that model exists.
        String shareUrl = UserModel.getInstance().appShareUrl;
        DownloadAppModel downloadAppModel = UserModel.getInstance().downloadAppModel;
        if(TextUtils.isEmpty(shareUrl) && null != downloadAppModel){
            shareUrl = downloadAppModel.getShareWebUrl();
        }

        // A missing URL (after the fallback) and a null detail bean both end in the same "not
        // supported" toast. The bean check must stay here because the lines below dereference it.
        if(TextUtils.isEmpty(shareUrl) || null == amjDetailBean){
            ToastUtils.showToast("暂不支持分享");
            return;
        }

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(amjDetailBean.getName());//标题
        // The poster is loaded from its URL by UMImage using the application context rather than
        // the activity.
        web.setThumb(new UMImage(BaseUtils.getContext(),amjDetailBean.getPosterImageUrl()));  //缩略图
        String description = amjDetailBean.getAword();
        // The invite text replaces the bean's one-line summary only when the user is logged in and
        // the invite config exists and is enabled. For invite code ABC, bind title "T" and content
        // "C", the description becomes "我的邀请码是：ABC", a newline, then "TC"; the title and content
        // are joined with no separator.
        if(UserModel.getInstance().isLogin() && null != UserModel.getInstance().inviteUserModel && UserModel.getInstance().inviteUserModel.isEnable()){
            description = "我的邀请码是：" + UserModel.getInstance().userModel.getInviteCode() + "\n" + UserModel.getInstance().inviteUserModel.getBindTitle() + UserModel.getInstance().inviteUserModel.getInviteContent();
        }
        web.setDescription(description);//描述

        // The entry event is recorded before the panel opens. It is keyed by the calling
        // activity's simple class name plus "Media", e.g. "MainActivityMedia", and reported under
        // the "USER_WECHAT_PAY" event id.
        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
        valueMap.put("share_v1", activity.getClass().getSimpleName() + "Media");
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_WECHAT_PAY", valueMap);
        //打开分享面板
        new ShareAction(activity)
        .withMedia(web)
        .setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE)
        .setCallback(new UMShareListener() {
            // The panel offers only the three WeChat targets. Each callback logs its stage under
            // "wechat_v1" in "USER_SHARE_APP_EVENT". Only onStart also reports the share to
            // TalkingData, with the account and the show's name.
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                TalkingDataSDK.onShare(UserModel.getInstance().getUserAccount(), amjDetailBean.getName());

                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("wechat_v1", "onStart");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_SHARE_APP_EVENT", valueMap);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("wechat_v1", "onResult");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_SHARE_APP_EVENT", valueMap);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("wechat_v1", "onError");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_SHARE_APP_EVENT", valueMap);

                // Error and cancel also show a toast; onResult records only the event.
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("wechat_v1", "onCancel");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_SHARE_APP_EVENT", valueMap);

                ToastUtils.showToast("您取消了分享..");
            }

        }).open();
    }

    /**
     *  分享应用
     * */
    public static void showShareApp(FragmentActivity activity){
        // Uses the same guard and URL resolution as showShareMedia, but no content bean is needed,
        // so only an empty URL blocks the share.
        if(ActivityUtils.isDestroy(activity)) return;

        String shareUrl = UserModel.getInstance().appShareUrl;
        DownloadAppModel downloadAppModel = UserModel.getInstance().downloadAppModel;
        if(TextUtils.isEmpty(shareUrl) && null != downloadAppModel){
            shareUrl = downloadAppModel.getShareWebUrl();
        }

        if(TextUtils.isEmpty(shareUrl)){
            ToastUtils.showToast("暂不支持分享");
            return;
        }

        UMWeb web = new UMWeb(shareUrl);
        // The title and thumbnail come from the app itself: its display name and its launcher icon
        // resource.
        web.setTitle(PhoneUtils.getAppName(activity));//标题
        web.setThumb(new UMImage(BaseUtils.getContext(), R.mipmap.ic_launcher));  //缩略图

        // Default promotional text. The same invite override as in showShareMedia applies on the
        // next line.
        String description = "一站式看剧平台（美剧、日韩、动漫、泰剧），完全免费，每周更新！内容应有尽有，没错就是你想的那样！";
        if(UserModel.getInstance().isLogin() && null != UserModel.getInstance().inviteUserModel && UserModel.getInstance().inviteUserModel.isEnable()){
            description = "我的邀请码是：" + UserModel.getInstance().userModel.getInviteCode() + "\n" + UserModel.getInstance().inviteUserModel.getBindTitle() + UserModel.getInstance().inviteUserModel.getInviteContent();
        }
        web.setDescription(description);//描述

        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
        // The suffix "App" separates this entry event from the "Media" and "Image" ones.
        valueMap.put("share_v1", activity.getClass().getSimpleName() + "App");
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_WECHAT_PAY", valueMap);
        //打开分享面板
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // Reports the appShareUrl field as read when the share starts, not the
                        // local shareUrl. When the download model fallback supplied the URL, the
                        // two values differ.
                        TalkingDataSDK.onShare(UserModel.getInstance().getUserAccount(), UserModel.getInstance().appShareUrl);

                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("wechat_v1", "onStart");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_SHARE_APP_EVENT", valueMap);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("wechat_v1", "onResult");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_SHARE_APP_EVENT", valueMap);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("wechat_v1", "onError");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_SHARE_APP_EVENT", valueMap);

                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                        valueMap.put("wechat_v1", "onCancel");
                        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_SHARE_APP_EVENT", valueMap);

                        ToastUtils.showToast("您取消了分享..");
                    }

                }).open();
    }

    /**
     * 分享图片
     * */
    public static void showShareImage(FragmentActivity activity, File photoFile){
        if(ActivityUtils.isDestroy(activity)) return;

        // The file is wrapped directly and no URL is required, so, unlike the other two share
        // methods, this one never shows the "not supported" toast.
        UMImage image = new UMImage(BaseUtils.getContext(), photoFile);
        // Login is not checked here; only an enabled invite config adds metadata. When it applies,
        // the bind title becomes the title of both the image and the thumbnail, and the
        // description carries appShareUrl. Otherwise the image is shared with no title or
        // description.
        if(null != UserModel.getInstance().inviteUserModel && UserModel.getInstance().inviteUserModel.isEnable()){
            String shareTitle = UserModel.getInstance().inviteUserModel.getBindTitle();
            image.setTitle(shareTitle);//标题
            image.setDescription(UserModel.getInstance().appShareUrl);//描述

            // The thumbnail is a second UMImage built from the same file, not the image object
            // itself.
            UMImage thumbImage = new UMImage(BaseUtils.getContext(),photoFile);
            thumbImage.setTitle(shareTitle);//标题
            thumbImage.setDescription(shareTitle);//描述
            image.setThumb(thumbImage);  //缩略图
        }

        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
        valueMap.put("share_v1", activity.getClass().getSimpleName() + "Image");
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_WECHAT_PAY", valueMap);
        // setPlatform plus share() sends directly to the WeChat chat target. It skips the
        // selection panel that open() shows in the other two methods.
        new ShareAction(activity)
        .withMedia(image)
        .setPlatform(SHARE_MEDIA.WEIXIN)
        .setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // The TalkingData share label is the fixed string "invite" rather than a title.
                TalkingDataSDK.onShare(UserModel.getInstance().getUserAccount(), "invite");

                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("wechat_v1", "onStart");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_SHARE_APP_EVENT", valueMap);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("wechat_v1", "onResult");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_SHARE_APP_EVENT", valueMap);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("wechat_v1", "onError");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_SHARE_APP_EVENT", valueMap);

                ToastUtils.showToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
                valueMap.put("wechat_v1", "onCancel");
                CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_SHARE_APP_EVENT", valueMap);

                ToastUtils.showToast("您取消了分享..");
            }
        }).share();
    }

    /**
     * 微信登录
     * */
    public static void loginByWeChat(Activity activity, OnUmengLoginListener onUmengLoginListener){
        if(ActivityUtils.isDestroy(activity)) return;

        // The install check is wrapped so that an SDK exception is recorded and the flow continues
        // to the login request. Only a definite "not installed" answer stops here.
        try {
            if (!UMShareAPI.get(BaseUtils.getContext()).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.showToast("您的手机未安装微信");
                return;
            }
        }catch (Exception e){
            RecordBugEngine.recordBug(e);
        }

        Map<String, String> valueMap = CustomEventStatisticsUtils.getValueMap();
        // The login entry event uses the bare activity class name with no suffix, under the same
        // "USER_WECHAT_PAY" id as the share entries.
        valueMap.put("login_v1", activity.getClass().getSimpleName());
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_WECHAT_PAY", valueMap);
        // getPlatformInfo runs the WeChat authorization and, on completion, returns user profile
        // fields as a string map.
        UMShareAPI.get(BaseUtils.getContext()).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {}

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Success is forwarded only for a non-null, non-empty map. A null or empty result,
                // or a null listener, is dropped without any callback.
                if(null != onUmengLoginListener && null != data && !data.isEmpty()){
                    onUmengLoginListener.onSuccess(data);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (onUmengLoginListener != null) {
                    // Only the SDK's action code is passed on; the Throwable is neither recorded
                    // nor forwarded.
                    onUmengLoginListener.onError(action);
                }
            }

            // Cancellation does nothing, so the caller's listener never hears about it and must
            // not wait for a final callback.
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    /** 友盟三方登陆监听器 */
    public interface OnUmengLoginListener{
        /**
         * Receives the profile map as the SDK returned it; the check in onComplete ensures it is
         * non-empty.
         */
        void onSuccess(Map<String, String> userInfo);

        /**
         * Receives the SDK action code of the failed request.
         */
        void onError(int action);
    }
}
