/*
 * Holds one selection result: the platform constant an engine chose and the ad position ID for it.
 * They default to CHANNEL_FORCE_GDT_AMJ and an empty ID until set.
 */
package com.velmeria.amj.ad;

public class ADPlatformBean {
    //强制使用平台 2穿山甲 3广点通 4广点通 5风行
    private int mForcePlatform = ADLoadRomUtils.CHANNEL_FORCE_GDT_AMJ;
    //平台对应id
    private String mPlatformPositionID = "";

    public int getForcePlatform() {
        return mForcePlatform;
    }

    public void setForcePlatform(int mForcePlatform) {
        this.mForcePlatform = mForcePlatform;
    }

    public String getPlatformPositionID() {
        return mPlatformPositionID;
    }

    public void setPlatformPositionID(String mPlatformPositionID) {
        this.mPlatformPositionID = mPlatformPositionID;
    }
}
