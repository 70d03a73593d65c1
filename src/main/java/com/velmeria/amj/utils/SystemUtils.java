/*
 * Reads the device brand, model, OS release and build user from Build, and the Android ID through
 * UserModel.
 */
package com.velmeria.amj.utils;

import android.os.Build;

import com.velmeria.amj.application.UserModel;

/**
 * 手机系统信息
 */
public class SystemUtils {

    //手机品牌
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    //手机型号
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    //系统版本号
    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    //系统用户名
    public static String getDeviceUser() {
        return Build.USER;
    }

    //设备号(Android ID)
    public static String getDeviceId() {
        // Uses the application context, so it can be called without an activity.
        return UserModel.getInstance().getAndroidId(BaseUtils.getContext());
    }
}
