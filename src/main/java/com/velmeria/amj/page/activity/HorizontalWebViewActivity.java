/*
 * Shows the same web page mode as WebViewActivity but locks the screen to landscape, requesting
 * the orientation in beforeOnCreate after the parent's own setup.
 */
package com.velmeria.amj.page.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * 横屏网页播放页面，extras 同 WebViewActivity 的网页模式
 */
public class HorizontalWebViewActivity extends WebViewActivity {

    @Override
    protected void beforeOnCreate(Bundle savedInstanceState) {
        super.beforeOnCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
