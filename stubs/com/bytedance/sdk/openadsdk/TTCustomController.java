/*
 * Stand-in for the CSJ ad SDK's privacy controller, which the app implements. The stand-in SDK
 * never asks it anything.
 */
package com.bytedance.sdk.openadsdk;

public interface TTCustomController {

    boolean isCanUseLocation();

    String getDevImei();

    boolean isCanUseWifiState();

    boolean isCanUseWriteExternal();

    boolean isCanUseAndroidId();

    String getDevOaid();

    boolean alist();

    boolean isCanUsePhoneState();
}
