/*
 * Sends device and app details through a custom event statistics call and passes any exception to
 * RecordBugEngine.recordBug. requestPhoneInfo() reports at most once while the static sInit flag
 * stays set, and does nothing before the user agrees to the privacy terms. requestAuditInfo()
 * reports the channel, version, start time and location on every call. Both read the channel from
 * UserModel and the version values from PhoneUtils.
 */
package com.velmeria.amj.application;

import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.NetworkUtil;
import com.velmeria.amj.utils.PhoneUtils;
import com.velmeria.amj.utils.SystemUtils;

import java.text.SimpleDateFormat;

public class PhoneEngine {

    // 是否已经初始化过
    private static boolean sInit = false;

    /**
     * 上报手机相关信息，用于统计
     */
    public static void requestPhoneInfo() {
        //未同意隐私协议时不上报
        if (!UserModel.getInstance().getUserPrivacyAgree()) {
            // Returning here, before sInit is set, means a call made before consent does not block
            // the report once the user agrees later.
            return;
        }

        // 已经上报过此，不在重复上报
        if (sInit) {
            return;
        }

        // sInit is set in finally, so a report that throws part-way is still treated as done and
        // is not sent again; the exception goes to RecordBugEngine.
        try {
            //手机品牌
            String brand = SystemUtils.getDeviceBrand();
            //手机型号
            String model = SystemUtils.getDeviceModel();
            //手机系统版本号
            String systemVersion = SystemUtils.getDeviceAndroidVersion();
            //手机用户名
            String userName = SystemUtils.getDeviceUser();
            //设备号
            String deviceUid = SystemUtils.getDeviceId();
            String userInfo = "手机品牌：" + brand + " 手机型号：" + model + " 手机系统：" + systemVersion
                    + " 手机用户：" + userName + " 设备ID：" + deviceUid;
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "PHONE_DEVICES_USER_1030", userInfo);

            //应用和版本号
            String channelId = UserModel.getInstance().getUmengChannel();
            String appName = UserModel.getInstance().getAppName();
            String versionName = PhoneUtils.getVersionName();
            long versionCode = PhoneUtils.getVersionCode();
            String packageName = PhoneUtils.getPackageName();
            String appInfo = "手机品牌：" + brand + " 渠道：" + channelId + " 应用名称：" + appName + " 包名：" + packageName
                    + " 版本名称：" + versionName + " 版本号：" + versionCode;
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "PHONE_VERSION_USER_1030", appInfo);

            //APP启动的网络：0 不可用，1 移动流量，2 Wi-Fi
            int netWorkState = NetworkUtil.getNetWorkState(BaseUtils.getContext());
            // Any value other than 0, 1 or 2 from getNetWorkState sends no launch event.
            switch (netWorkState) {
                case 0:
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_LIFE_CYCLE_1030", "APP被开启：手机网络不可用");
                    break;
                case 1:
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_LIFE_CYCLE_1030", "APP被开启：自费流量");
                    break;
                case 2:
                    CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_LIFE_CYCLE_1030", "APP被开启：无线Wi-Fi");
                    break;
            }

        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        } finally {
            // 上报完成后，设置已上报
            sInit = true;
        }
    }


    /**
     * 上报市场审核相关信息，用于统计
     */
    public static void requestAuditInfo(long startTime, String privinceName, String cityName, String address) {
        // Runs on each call, with no consent check and no once-only check; a thrown exception only
        // goes to RecordBugEngine.
        try {
            //记录应用渠道、应用版本号、开启时间以及地区
            String channelId = UserModel.getInstance().getUmengChannel();
            String versionName = PhoneUtils.getVersionName();
            long versionCode = PhoneUtils.getVersionCode();
            // format() takes startTime as epoch milliseconds and renders it in the default time
            // zone as year, month and day digits, a dash, then hours and minutes.
            String date = new SimpleDateFormat("yyyyMMdd-HH:mm").format(startTime);

            // The version code is part of the event ID, so each release is counted separately; for
            // example, versionCode 25 reports under MARKET_AUDIT_25. The address goes only to the
            // detail event.
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "MARKET_AUDIT_" + versionCode,
                    "渠道：" + channelId + " 版本：" + versionName + " 时间：" + date + " 省份：" + privinceName + " 城市：" + cityName);

            //统计详细信息
            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "MARKET_AUDIT_DETAIL_" + versionCode,
                    " 渠道：" + channelId + " 版本：" + versionName + " 时间：" + date + " 地址：" + address);

        } catch (Exception e) {
            RecordBugEngine.recordBug(e);
        }
    }

}
