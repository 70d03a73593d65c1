/*
 * Web page screen. afterOnCreate sets the title from the extras, configures the WebView, then
 * loads "play_url", adding request headers when a non-empty map was passed. Back moves through the
 * page history before leaving the screen, and onDestroy destroys the WebView. The static
 * startTextWebActivity opens StatementAvtivity rather than this class, passing the key and the
 * title.
 */
package com.velmeria.amj.page.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmeria.amj.R;
import com.velmeria.amj.framework.BaseActivity;

import java.io.Serializable;
import java.util.Map;

/**
 * 网页/文本页面
 */
public class WebViewActivity extends BaseActivity {

    WebView mWebView;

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

    /**
     * 网页模式："play_url" 地址，"iqy_movie_title" 标题，"iqy_movie_header" 请求头(可无)
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.webView);
        String title = getIntent().getStringExtra("iqy_movie_title");
        // An empty title keeps whatever text tvTitle already shows.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Settings are applied before any load, so the first page already runs with them.
        initWebView();
        String url = getIntent().getStringExtra("play_url");
        // Without a URL nothing is loaded and the WebView stays empty.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Serializable header = getIntent().getSerializableExtra("iqy_movie_header");
        // The header extra is used only when it is a non-empty Map; an empty map, null or any
        // other type falls back to a plain load.
        if (header instanceof Map && !((Map<String, String>) header).isEmpty()) {
            mWebView.loadUrl(url, (Map<String, String>) header);
        } else {
            mWebView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this WebView rather than opening
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onBackPressed() {
        // History comes first: after visiting 2 pages, the first Back returns to page 1 and the
        // second closes the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is null if afterOnCreate never ran; otherwise it is destroyed before
        // super.onDestroy() to release its resources.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
