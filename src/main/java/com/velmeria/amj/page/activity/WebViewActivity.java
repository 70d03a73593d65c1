package com.velmeria.amj.page.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velmeria.amj.R;
import com.velmeria.amj.framework.BaseActivity;

/**
 * 网页/文本页面
 */
public class WebViewActivity extends BaseActivity {

    /**
     * 打开协议等文本页面，urlKey 即 StatementAvtivity 的 "web_statement_key"
     */
    public static void startTextWebActivity(Activity activity, int urlKey, String title) {
        Intent intent = new Intent(activity, StatementAvtivity.class);
        intent.putExtra("web_statement_key", urlKey);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }
}
