/*
 * Returns activity_ks_video as its layout id, finishes the activity when its close icon is tapped,
 * and adds nothing to the page from afterOnCreate.
 */
package com.velmeria.amj.page.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.velmeria.amj.R;
import com.velmeria.amj.framework.BaseActivity;

public class KsVideoActivity extends BaseActivity {
    private static final String TAG = "KsVideoActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ks_video;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        initContentPage();
    }

    private void initContentPage() {
    }

    /**
     * finish closes only this activity, so whatever screen started it comes back.
     */
    @OnClick(R.id.iv_close_activity)
    protected void iv_close_activity() {
        finish();
    }

    private void showContentPage() {
    }
}
