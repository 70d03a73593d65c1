/*
 * Screening entry page: one method per button, each opening either the device chooser or
 * LeLinkOperateActivity with a fixed operation code. These methods carry no click wiring
 * themselves; the subclass binds the views, attaches listeners and then calls initView.
 */
package com.velmeria.amj.page.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.velmeria.amj.page.activity.LeLinkOperateActivity;
import com.velmeria.amj.page.activity.LeLinkOperateActivity_;
import com.velmeria.amj.page.activity.LelinkSourceChooseActivity_;

/**
 * 投屏入口：选择投屏设备，网络/本地的视频、图片、音乐投屏
 */
public class LelinkOperateFragment extends Fragment {

    /**
     * 单独页面中显示返回按钮
     */
    boolean sIsShowFinish;

    /**
     * Bound by the subclass and cleared when the view is destroyed.
     */
    View iv_fragment_finish;

    /**
     * Hides the back button unless sIsShowFinish was set; it defaults to false.
     */
    void initView() {
        iv_fragment_finish.setVisibility(sIsShowFinish ? View.VISIBLE : View.GONE);
    }

    void iv_fragment_finish() {
        // Does nothing when the fragment is not attached to an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    void tv_choose_device() {
        LelinkSourceChooseActivity_.intent(this).start();
    }

    void tv_cast_net_video() {
        startOperateActivity(LeLinkOperateActivity.OPERATE_LELINK_NET_VIDEO);
    }

    void tv_cast_net_photo() {
        startOperateActivity(LeLinkOperateActivity.OPERATE_LELINK_NET_PHOTO);
    }

    void tv_cast_net_music() {
        startOperateActivity(LeLinkOperateActivity.OPERATE_LELINK_NET_MUSIC);
    }

    void tv_cast_local_video() {
        startOperateActivity(LeLinkOperateActivity.OPERATE_LELINK_LOCAL_VIDEO);
    }

    void tv_cast_local_photo() {
        startOperateActivity(LeLinkOperateActivity.OPERATE_LELINK_LOCAL_PHOTO);
    }

    void tv_cast_local_music() {
        startOperateActivity(LeLinkOperateActivity.OPERATE_LELINK_LOCAL_MUSIC);
    }

    /**
     * Shared launcher; the code is passed to the activity through its mCurrentOperate builder
     * setter.
     */
    private void startOperateActivity(int operate) {
        LeLinkOperateActivity_.intent(this).mCurrentOperate(operate).start();
    }
}
