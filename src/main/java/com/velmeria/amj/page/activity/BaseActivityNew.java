/*
 * Base activity for annotation-driven pages: onCreate only stores the activity as mActivity and
 * mContext, and init() later runs four abstract hooks in a fixed order, then optionally requests a
 * banner and an interaction ad. Pages choose ads by overriding the onCreateShow* and
 * *PositionADType methods. Shared helpers cover paged request parameters, the HTTP service,
 * blank-text checks, keyboard hiding and one reusable progress dialog that onDestroy dismisses.
 */
package com.velmeria.amj.page.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.network.IHttpServiceInstance;
import com.velmeria.amj.network.RestAPIService;
import com.velmeria.amj.ad.ADLoadRomUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.ToastUtils;

import java.util.HashMap;

/**
 * AndroidAnnotations 页面的基类：子类的 _ 类设置布局、绑定View后调用 init()
 */
public abstract class BaseActivityNew extends AppCompatActivity {

    protected Activity mActivity;
    protected Context mContext;
    /**
     * getParamMap reads this on every call; page numbers start at 1.
     */
    protected int mRequestPageNum = 1;
    protected int mRequestPageSize = 20;

    protected InputMethodManager imm;
    protected ViewGroup rl_banner_container;

    /**
     * Created on first use and then reused, so repeated calls update one dialog rather than
     * stacking new ones.
     */
    private ProgressDialog mProgressDialog;

    protected abstract void initViewData();

    protected abstract void initListener();

    protected abstract void loadData4NetWork();

    protected abstract void OtherOperates();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
    }

    /**
     * View绑定完成后调用(@AfterViews)
     */
    protected void init() {
        // Views are filled before listeners attach and before data loads, and ads are requested
        // last, after the page content.
        initViewData();
        initListener();
        loadData4NetWork();
        OtherOperates();
        // Both ad switches default to false, so a page shows no ads unless it overrides them.
        if (onCreateShowBannerAD()) {
            showBannerAD();
        }
        if (onCreateShowInteractionAD()) {
            requestInteractionAD2000();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected boolean onCreateShowBannerAD() {
        return false;
    }

    protected int bannerPositionADType() {
        return ADLoadRomUtils.BANNER_TYPE_NORMAL;
    }

    protected boolean onCreateShowInteractionAD() {
        return false;
    }

    protected int interactionPositionADType() {
        return ADLoadRomUtils.INTERACTION_TYPE_NORMAL;
    }

    /**
     * banner 放进布局的 rl_banner_container，布局没有时不请求
     */
    protected void showBannerAD() {
        if (rl_banner_container != null) {
            ADLoadRomUtils.showAD(mActivity, rl_banner_container, ADLoadRomUtils.AD_BANNER_TYPE, bannerPositionADType(), ADLoadRomUtils.CHANNEL_FORCE_NONE);
        }
    }

    protected void requestInteractionAD() {
        // Interaction ads take no container, so null is passed where the banner passes its view
        // group.
        ADLoadRomUtils.showAD(mActivity, null, ADLoadRomUtils.AD_INTERACTION_TYPE, interactionPositionADType(), ADLoadRomUtils.CHANNEL_FORCE_NONE);
    }

    protected void requestInteractionAD2000() {
        // requestInteractionAD1500 makes this same call; init() uses this variant.
        requestInteractionAD();
    }

    protected void requestInteractionAD1500() {
        requestInteractionAD();
    }

    /**
     * 开屏页面返回(requestCode 4814)
     */
    protected void onSplashFinishResult(int resultCode) {
        CustomEventStatisticsUtils.onEventStatistics(mContext, "AD_APP_LOG", "splash finish : " + resultCode);
    }

    public boolean isLightMode() {
        return false;
    }

    protected int getResColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public void toastSuccess(String content) {
        ToastUtils.showToast(content);
    }

    public void toastWarning(String content) {
        ToastUtils.showToast(content);
    }

    /**
     * 公共参数加上当前的分页(pageNum、pageSize)，调用方可以覆盖
     */
    protected HashMap<String, Object> getParamMap() {
        HashMap<String, Object> paramMap = UserModel.getInstance().getParamMapNew();
        // With default paging the map carries pageNum=1 and pageSize=20, replacing any same-named
        // keys already in UserModel's map.
        paramMap.put("pageNum", mRequestPageNum);
        paramMap.put("pageSize", mRequestPageSize);
        return paramMap;
    }

    protected RestAPIService getHttpService() {
        return IHttpServiceInstance.getRestAPIService();
    }

    protected boolean blackEmpty(CharSequence text) {
        // Null counts as blank, and so does whitespace: "  " trims to empty and returns true,
        // while " a " returns false.
        return text == null || TextUtils.isEmpty(text.toString().trim());
    }

    protected boolean isDestroy() {
        return isFinishing() || isDestroyed();
    }

    protected void hideKeyboard() {
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    protected void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // The message updates even while the page is finishing, but show() runs only if
        // isDestroy() is false, so no dialog is put on a closing window.
        mProgressDialog.setMessage(msg);
        if (!isDestroy()) {
            mProgressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy() keeps the dialog from outliving its window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
