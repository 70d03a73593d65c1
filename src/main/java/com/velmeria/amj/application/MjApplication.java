/*
 * Application startup keeps the application context in a static field and pre-initialises
 * UMConfigure with the manifest channel. It runs the full SDK setup only when the stored privacy
 * consent is true; otherwise that setup waits until initPermissionSDK is called.
 */
package com.velmeria.amj.application;

import android.app.Application;
import android.content.Context;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.velmeria.amj.ad.GDTAdManagerHolder;
import com.velmeria.amj.ad.TTAdManagerAppHolder;
import com.umeng.commonsdk.UMConfigure;

public class MjApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        //用户同意隐私协议前只做预初始化
        UMConfigure.preInit(this, null, UserModel.getInstance().getUmengChannel());
        if (UserModel.getInstance().getUserPrivacyAgree()) {
            initPermissionSDK(this);
        }
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 用户同意隐私协议之后才能初始化的SDK
     */
    public static void initPermissionSDK(Context context) {
        // Every SDK here gets its channel from getUmengChannel, so the pre-init and the full init
        // report the same value.
        UMConfigure.init(context, null, UserModel.getInstance().getUmengChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        TalkingDataSDK.init(context, null, UserModel.getInstance().getUmengChannel(), "");
        //广告
        GDTAdManagerHolder.init(context);
        TTAdManagerAppHolder.initCsjCompose(context);
        //上报手机信息
        PhoneEngine.requestPhoneInfo();
    }
}
