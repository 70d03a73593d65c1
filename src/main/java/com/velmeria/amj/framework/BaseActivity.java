/*
 * Base Activity that fixes the creation order for subclasses. The order is beforeOnCreate, the
 * framework onCreate, setContentView(getLayoutId()), the optional title and back views,
 * ButterKnife binding, afterOnCreate, then banner and interstitial ads when onCreateShowAD returns
 * true. It owns one lazily built progress dialog and releases it, along with the binding, in
 * onDestroy.
 */
package com.velmeria.amj.framework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velmeria.amj.R;
import com.velmeria.amj.ad.ADLoadRomUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ButterKnife 页面的基类：setContentView(getLayoutId()) → bind → afterOnCreate
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected AppCompatActivity mActivity;
    protected Context mContext;
    protected TextView tvTitle;
    /**
     * Paging state for subclasses' list requests: pages start at 1 with 20 items each.
     */
    protected int mRequestPageNum = 1;
    protected int mRequestPageSize = 20;

    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    protected abstract void afterOnCreate(Bundle savedInstanceState);

    protected void beforeOnCreate(Bundle savedInstanceState) {
    }

    /**
     * 进入页面时是否展示广告
     */
    protected boolean onCreateShowAD() {
        return false;
    }

    protected int interactionPositionADType() {
        return ADLoadRomUtils.INTERACTION_TYPE_NORMAL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the framework onCreate, so work that must precede window and view setup goes
        // here.
        beforeOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        setContentView(getLayoutId());
        // tvTitle and ivBack are optional: layouts without them leave tvTitle null and skip the
        // click listener.
        tvTitle = findViewById(R.id.tvTitle);
        View back = findViewById(R.id.ivBack);
        if (back != null) {
            back.setOnClickListener(this);
        }
        // Binding must follow setContentView, because ButterKnife looks up views in the inflated
        // layout, and must precede afterOnCreate, where subclasses use the bound views.
        mUnbinder = ButterKnife.bind(this);
        afterOnCreate(savedInstanceState);
        if (onCreateShowAD()) {
            showBannerAndInteraction();
        }
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick need to call super to keep the back button closing the
        // page.
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    public boolean checkDestroyed() {
        return isFinishing() || isDestroyed();
    }

    public String getStringRes(int resId) {
        return getString(resId);
    }

    /**
     * 按本页的广告位展示banner和插屏
     */
    public void showBannerAndInteraction() {
        // The banner shows only if the layout has rl_banner_container; the interstitial is
        // requested either way.
        ViewGroup bannerContainer = findViewById(R.id.rl_banner_container);
        if (bannerContainer != null) {
            ADLoadRomUtils.showAD(mActivity, bannerContainer, ADLoadRomUtils.AD_BANNER_TYPE, ADLoadRomUtils.BANNER_TYPE_NORMAL, ADLoadRomUtils.CHANNEL_FORCE_NONE);
        }
        requestInteractionAd();
    }

    /**
     * 插屏广告
     */
    public void requestInteractionAd() {
        ADLoadRomUtils.showAD(mActivity, null, ADLoadRomUtils.AD_INTERACTION_TYPE, interactionPositionADType(), ADLoadRomUtils.CHANNEL_FORCE_NONE);
    }

    public void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage(msg);
        // Skips show while the Activity is finishing, since a dialog on a closing window can fail
        // to attach.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away and releases the ButterKnife binding
        // before the framework teardown.
        dismissProgressDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
