/*
 * Hosts a page in the fl_iqy_video container: afterOnCreate calls initContentPage, which puts a
 * new IqyPagerFragment there, and tapping the close icon finishes the activity.
 */
package com.velmeria.amj.page.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.velmeria.amj.R;
import com.velmeria.amj.framework.BaseActivity;
import com.velmeria.amj.page.fragment.IqyPagerFragment;

public class IqyVideoActivity extends BaseActivity {
    private static final String TAG = "KsVideoActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iqy_video;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        initContentPage();
    }

    private void initContentPage() {
        showContentPage();
    }

    @OnClick(R.id.iv_close_activity)
    protected void iv_close_activity() {
        finish();
    }

    /**
     * replace swaps out any fragment already in the container instead of stacking on it, and
     * commitAllowingStateLoss lets the commit go ahead even after state was saved, though the
     * change may then be lost on restore.
     */
    private void showContentPage() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_iqy_video, new IqyPagerFragment())
                .commitAllowingStateLoss();
    }
}
