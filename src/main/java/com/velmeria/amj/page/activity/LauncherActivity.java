/*
 * Entry screen that installs the crash handler, then branches on whether the user has agreed to
 * the privacy terms. With agreement it requests the app config without waiting and goes straight
 * to the search screen. Without it, it waits until the config request finishes, whether it
 * succeeded or not, and only then opens the privacy page for a result. onActivityResult enters the
 * app on RESULT_OK for that request and finishes on anything else.
 */
package com.velmeria.amj.page.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velmeria.amj.application.ConfigInitEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.framework.CrashHandler;
import com.velmeria.amj.utils.SearchMovieUtils;

/**
 * 启动页：首次启动先展示隐私协议，同意后进入app
 */
public class LauncherActivity extends AppCompatActivity {

    /**
     * Request code that ties the privacy page's result to onActivityResult.
     */
    private static final int REQUEST_PRIVACY = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashHandler.getInstance().init(this);
        if (UserModel.getInstance().getUserPrivacyAgree()) {
            //已同意隐私协议：读取服务端配置
            ConfigInitEngine.requestAppConfig(getApplicationContext(), null);
            enterApp();
        } else {
            //首次启动：先读取服务端配置(只带版本和渠道，隐私协议页面按配置申请权限)，请求结束后展示隐私协议
            ConfigInitEngine.requestAppConfig(getApplicationContext(), new ConfigInitEngine.OnConfigListener() {
                @Override
                public void onConfigFinish(boolean success) {
                    PrivacyStatementActivity_.intent(LauncherActivity.this).startForResult(REQUEST_PRIVACY);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PRIVACY && resultCode == RESULT_OK) {
            enterApp();
        } else {
            finish();   //886：不同意隐私协议，退出app
        }
    }

    /**
     * The search screen opens with an empty query, and then the launcher finishes so Back does not
     * return to it.
     */
    private void enterApp() {
        SearchMovieUtils.searchActivity(this, "");
        finish();
    }
}
