/*
 * Stand-in for the GDT ad SDK's global settings: the values are accepted and not used.
 */
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> params) {
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
    }

    public static void setChannel(int channel) {
    }

    public static void setEnableMediationTool(boolean enable) {
    }
}
