/*
 * Lets the user cast either a typed network address or one locally picked file to a connected
 * Lelink receiver. The value of mCurrentOperate is read once in initListener to pick a mode: the
 * three network modes show the address input, and the three local modes hide it and open the
 * PictureSelector picker straight away. The picker callback stores the chosen path in
 * mLocalFilePath and derives mCurrentMediaType from the file's MIME type. When casting starts,
 * tv_lelink_operate reads sIsNetData to pick the source, maps mCurrentMediaType to a Lelink media
 * code and plays on the first connected device. initListener dereferences mAdapter, so
 * initViewData must run before it.
 */
package com.velmeria.amj.page.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.velmeria.amj.R;
import com.velmeria.amj.ad.ADLoadRomUtils;
import com.velmeria.amj.adapter.GridImageAdapter;
import com.velmeria.amj.application.FullyGridLayoutManager;
import com.velmeria.amj.application.GlideEngine;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.PhoneUtils;
import com.velmeria.amj.utils.SearchMovieUtils;
import com.velmeria.amj.utils.ToastUtils;

import java.util.List;

/**
 * 乐播投屏数据操作
 */
public class LeLinkOperateActivity extends BaseActivityNew {
    /**
     * 当前正在执行的操作
     */
    int mCurrentOperate = 0;
    /**
     * 网络视频
     */
    public static final int OPERATE_LELINK_NET_VIDEO = 1;
    /**
     * 网络图片
     */
    public static final int OPERATE_LELINK_NET_PHOTO = 2;
    /**
     * 网络音乐
     */
    public static final int OPERATE_LELINK_NET_MUSIC = 3;
    /**
     * Local operate codes 4 to 6 hide the address input and open the picker instead; the switch in
     * initListener dispatches on these values.
     */
    public static final int OPERATE_LELINK_LOCAL_VIDEO = 4;
    public static final int OPERATE_LELINK_LOCAL_PHOTO = 5;
    public static final int OPERATE_LELINK_LOCAL_MUSIC = 6;
    /**
     * 当前投屏数据的类型
     * 1:图片
     * 2:视频
     * 3:音频
     */
    private int mCurrentMediaType;
    /**
     * Shows the chosen local path as "已选择：" plus the path; hintOperate makes it visible only in
     * local modes.
     */
    TextView tv_data_info;
    TextView tv_lelink_operate;
    /**
     * Container of the address input; hintOperate makes it visible only in network modes.
     */
    View fl_net_input;
    RecyclerView rv_choose_data;
    /**
     * Holds the picker results shown in the grid; initLelinkData creates it, and both initListener
     * and broadcastReceiver use it afterwards.
     */
    private GridImageAdapter mAdapter;
    View ll_clear_account;
    TextView et_data_info;
    /**
     * Path of the first picked item; it is the cast source whenever sIsNetData is false.
     */
    private String mLocalFilePath;
    TextView tv_type_hint;

    @Override
    protected void initViewData() {
        // Builds the grid and mAdapter, which initListener relies on later.
        initLelinkData();
    }

    private void initLelinkData() {
        // A vertical grid with four columns, matching the picker's imageSpanCount of 4.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv_choose_data.setLayoutManager(manager);
        // Spacing of 8 dp is converted to pixels; false leaves no extra spacing on the outer edges
        // of the grid.
        rv_choose_data.addItemDecoration(new GridSpacingItemDecoration(4, PhoneUtils.dp2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The add tile resets the filter to all media types, so a video-only filter from
                // an earlier local mode no longer applies; the real type is then read from the
                // picked file in onResult.
                chooseMode = PictureMimeType.ofAll();
                startSelectActivity();
            }
        });
        // The grid allows two entries, but each picker run returns at most one item because
        // maxSelectNum is 1.
        mAdapter.setSelectMax(2);
        rv_choose_data.setAdapter(mAdapter);
    }

    private void startSelectActivity() {
        // Opens the picker in single-selection mode, limited to one item and filtered by
        // chooseMode; the result arrives later through the forResult callback, not as a return
        // value.
        PictureSelector.create(this)
                .openGallery(chooseMode)// 全部、图片、视频、音频
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                // 设置窗口动画
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .isWeChatStyle(true)// 是否使用微信的样式
                .isUseCustomCamera(false)// 是否使用自定义相机
                // 设置语言
                .setLanguage(0)
                .isPageStrategy(true)// 是否开启分页策略
                .setRecyclerAnimationMode(-1)// 列表动画效果
                .isWithVideoImage(true)// 图片和视频是否可以同选
                .isMaxSelectEnabledMask(true)// 选择数到了时，是否开启蒙层
                .isAutomaticTitleRecyclerTop(true)// 连续点击标题栏RecyclerView是否自动回到顶部
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .minVideoSelectNum(1)// 视频最小选择数量
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// Android Q版本下是否关闭获视频的宽高和时长
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(true)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)// Android Q版本下是否关闭获取图片的宽高和大小
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                .isOriginalImageControl(false)// 是否显示原始图片按钮
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isMultipleSkipCrop(true)// 多图裁剪时是否支持跳过
                .isMultipleRecyclerAnimation(false)// 多图裁剪底部列表显示动画效果
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)// 是否裁剪
                .isCompress(false)// 是否压缩
                .synOrAsy(false)// 同步true或异步false 压缩
                .withAspectRatio(0, 0)// 裁剪比例
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .isWebp(true)// 是否显示webp图片
                .isBmp(true)// 是否显示bmp图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .isOpenClickSound(true)// 是否开启点击声音
                .isDragFrame(true)// 是否可拖动裁剪框
                .isPreviewEggs(true)// 预览图片时是否增强左右滑动图片体验
                .cutOutQuality(100)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 结果回调
                        mAdapter.setList(result);
                        // The adapter is updated before the empty check, so an empty result
                        // (allowed by isReturnEmpty) still reaches the grid, while mLocalFilePath
                        // and mCurrentMediaType keep their previous values.
                        mAdapter.notifyDataSetChanged();
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("已选择：");
                        // Only the first item is used, since selection is single.
                        LocalMedia localMedia = result.get(0);
                        String mimeType = localMedia.getMimeType();
                        // Maps the MIME string to a PictureConfig type that tv_lelink_operate
                        // later converts; for example "video/mp4" gives TYPE_VIDEO, which becomes
                        // Lelink code 102.
                        mCurrentMediaType = PictureMimeType.getMimeType(mimeType);
                        // The stored path is passed unchanged as the cast source; it may be a
                        // content URI, which the preview code below handles separately.
                        mLocalFilePath = localMedia.getPath();
                        stringBuffer.append(mLocalFilePath);
                        tv_data_info.setText(stringBuffer.toString());
                    }

                    @Override
                    public void onCancel() {
                    }
                });// 异步回调
    }

    /**
     * MIME filter for the next picker run; the local modes narrow it to one type, and the add tile
     * widens it back to all types.
     */
    private int chooseMode = PictureMimeType.ofAll();

    @Override
    protected void initListener() {
        // Tapping a grid item previews it with a player or viewer chosen by its MIME type; casting
        // does not start here.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            // The adapter can be empty after deletions, so the size is checked first.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_AUDIO:
                        // A content URI cannot be played directly, so getAndroidQToPath is used
                        // for content paths and the plain path otherwise.
                        PictureSelector.create(this)
                                .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // Video prefers getAndroidQToPath when it is set and falls back to getPath
                        // when it is empty.
                        PictureSelector.create(this).themeStyle(R.style.picture_default_style)
                                .setPictureStyle(getWeChatStyle())
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    // Images and any other unmatched type open the full-list preview at the tapped
                    // position.
                    default:
                        // 预览图片
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setPictureStyle(getWeChatStyle())// 设置相册主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
        // 注册我们的广播监听器
        BroadcastManager.getInstance(this)
                .registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        // Every callback is empty, so playback state on the receiver is never shown on screen;
        // onDestroy clears this listener.
        LelinkSourceSDK.getInstance().setPlayListener(new ILelinkPlayerListener() {

            @Override
            public void onPositionUpdate(long duration, long position) {

            }

            @Override
            public void onInfo(int type, int extra) {

            }

            @Override
            public void onError(int type, int extra) {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onSeekComplete(int percent) {

            }

            @Override
            public void onVolumeChanged(float percent) {

            }

            @Override
            public void onCompletion() {

            }


            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onInfo(int type, String extra) {

            }

        });

        // Runs once, after the listeners are set up. A value of 0 (the default) or any value
        // outside 1 to 6 selects no mode, so sIsNetData stays false and the views keep their
        // layout visibility.
        switch (mCurrentOperate) {
            case OPERATE_LELINK_NET_VIDEO:
                ll_net_video();
                break;
            case OPERATE_LELINK_NET_PHOTO:
                ll_net_photo();
                break;
            case OPERATE_LELINK_NET_MUSIC:
                ll_net_music();
                break;
            case OPERATE_LELINK_LOCAL_VIDEO:
                ll_local_video();
                break;
            case OPERATE_LELINK_LOCAL_PHOTO:
                ll_local_photo();
                break;
            case OPERATE_LELINK_LOCAL_MUSIC:
                ll_local_music();
                break;
        }
    }

    /**
     * Keeps the grid and mLocalFilePath in step with deletions made in the external preview
     * screen.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Must match the action string passed to registerReceiver and unregisterReceiver.
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Bundle.getInt returns 0 when "position" is missing, so a broadcast without
                    // it removes the first item.
                    int position = bundle.getInt("position");
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    // The picker keeps one file, so removing it leaves nothing to cast.
                    mLocalFilePath = null;
                }
            }
        }
    };

    @Override
    protected void loadData4NetWork() {
        // Loads a banner ad into rl_banner_container, a container that comes from the base
        // activity.
        ADLoadRomUtils.showAD(mActivity, rl_banner_container, ADLoadRomUtils.AD_BANNER_TYPE, ADLoadRomUtils.BANNER_TYPE_HOME, ADLoadRomUtils.CHANNEL_FORCE_NONE);
    }

    /**
     * Builds a dark theme for the preview screens opened from grid taps; a new style object is
     * built on every call.
     */
    private PictureParameterStyle getWeChatStyle() {
        // 动态自定义相册主题
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();

        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;

        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.rgb_0_0_0);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册右侧按钮不可点击字体颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册右侧按钮可点击字体颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 图片列表右下角完成按钮不可点击的背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 图片列表右下角完成按钮可点击的背景样式
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册列表右侧样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 相册列表标题栏背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 图片列表预览标题选中样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 图片列表预览标题左边关闭样式
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 已选图片数量样式背景
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 相册列表已完成色值(已完成 可点击色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册列表未完成色值(请选择 不可点击色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 预览界面底下列表背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选效果
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.rgb_255_255_255);
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置NavigationBar 背景色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        //标题栏高度
        mPictureParameterStyle.pictureTitleBarHeight = PhoneUtils.dp2px(this, 48);
        // 相册标题右侧箭头左边距
        mPictureParameterStyle.pictureTitleRightArrowLeftPadding = PhoneUtils.dp2px(this, 3);

        return mPictureParameterStyle;
    }

    /**
     * Network video mode clears and focuses the address field, and hintOperate(true) sets
     * sIsNetData. The media type is fixed to video because a typed address gives no MIME type to
     * read.
     */
    protected void ll_net_video() {
        tv_lelink_operate.setText("网络视频-开始投屏");
        tv_type_hint.setText("网络视频");
        et_data_info.setHint("例如：http://cdn.hpplay.com.cn/demo/lbtp.mp4");
        et_data_info.setText("");
        et_data_info.requestFocus();
        hintOperate(true);
        mCurrentMediaType = PictureConfig.TYPE_VIDEO;
    }

    /**
     * Same as network video, but the cast uses image code 103 through TYPE_IMAGE.
     */
    protected void ll_net_photo() {
        tv_lelink_operate.setText("网络图片-开始投屏");
        tv_type_hint.setText("网络图片");
        et_data_info.setHint("例如：http://cdn.hpplay.com.cn/demo/1080P.png");
        et_data_info.setText("");
        et_data_info.requestFocus();
        hintOperate(true);
        mCurrentMediaType = PictureConfig.TYPE_IMAGE;
    }

    /**
     * Same as network video, but the cast uses audio code 101 through TYPE_AUDIO.
     */
    protected void ll_net_music() {
        tv_lelink_operate.setText("网络音乐-开始投屏");
        tv_type_hint.setText("网络音乐");
        et_data_info.setText("");
        et_data_info.setHint("例如：http://cdn.hpplay.com.cn/demo/bedroom.mp3");
        et_data_info.requestFocus();
        hintOperate(true);
        mCurrentMediaType = PictureConfig.TYPE_AUDIO;
    }

    /**
     * Local video mode drops focus and the keyboard, shows the path label and opens a video-only
     * picker. The preset media type is overwritten by onResult from the real file.
     */
    protected void ll_local_video() {
        tv_lelink_operate.setText("本地视频-开始投屏");
        et_data_info.clearFocus();
        hideKeyboard();
        hintOperate(false);
        chooseMode = PictureMimeType.ofVideo();
        mCurrentMediaType = PictureConfig.TYPE_VIDEO;
        startSelectActivity();
    }

    /**
     * Same flow as local video, with the picker limited to images.
     */
    protected void ll_local_photo() {
        tv_lelink_operate.setText("本地图片-开始投屏");
        et_data_info.clearFocus();
        hideKeyboard();
        hintOperate(false);
        chooseMode = PictureMimeType.ofImage();
        mCurrentMediaType = PictureConfig.TYPE_IMAGE;
        startSelectActivity();
    }

    /**
     * Same flow as local video, with the picker limited to audio.
     */
    protected void ll_local_music() {
        tv_lelink_operate.setText("本地音乐-开始投屏");
        et_data_info.clearFocus();
        hideKeyboard();
        hintOperate(false);
        chooseMode = PictureMimeType.ofAudio();
        mCurrentMediaType = PictureConfig.TYPE_AUDIO;
        startSelectActivity();
    }

    /**
     * Only hintOperate sets this. It chooses the typed address over mLocalFilePath as the cast
     * source, and its negation tells the SDK whether the source is a local file.
     */
    private boolean sIsNetData;

    /**
     * Pass true for network modes (address input visible) and false for local modes (path label
     * visible).
     */
    private void hintOperate(boolean isVisibility) {
        sIsNetData = isVisibility;
        if (isVisibility) {
            tv_data_info.setVisibility(View.GONE);
            fl_net_input.setVisibility(View.VISIBLE);
        } else {
            tv_data_info.setVisibility(View.VISIBLE);
            fl_net_input.setVisibility(View.GONE);
        }
    }

    /**
     * 开始投屏
     */
    protected void tv_lelink_operate() {
        hideKeyboard();
        hooliganismClick();
        // Casting needs a connected receiver; with none, it shows a toast, opens the device
        // chooser and returns without casting.
        List<LelinkServiceInfo> lelinkServiceInfos = LelinkSourceSDK.getInstance().getConnectInfos();
        if (lelinkServiceInfos == null || lelinkServiceInfos.isEmpty()) {
            ToastUtils.showToast("请先连接投屏设备");
            LelinkSourceChooseActivity_.intent(mActivity).start();
            return;
        }
        // 乐播媒体类型：101 音频，102 视频，103 图片
        int lelinkMediaType = 102;
        // Converts the picker's type to the Lelink code. A type outside image, video and audio
        // keeps the default of 102, so it is cast as video.
        switch (mCurrentMediaType) {
            case PictureConfig.TYPE_IMAGE:
                // 图片
                lelinkMediaType = 103;
                break;
            case PictureConfig.TYPE_VIDEO:
                // 视频
                lelinkMediaType = 102;
                break;
            case PictureConfig.TYPE_AUDIO:
                // 音频
                lelinkMediaType = 101;
                break;
        }

        String operateStr;
        // In network mode the typed text is the source, and text rejected by blackEmpty stops the
        // cast with a toast.
        if (sIsNetData) {
            operateStr = et_data_info.getText().toString();
            if (blackEmpty(operateStr)) {
                ToastUtils.showToast("请输入正确的网络资源地址");
                return;
            }
        } else {
            // mLocalFilePath is set only in the picker callback and cleared when the item is removed
            // from the grid. Cancelling the picker leaves the previous path in place.
            if (blackEmpty(mLocalFilePath)) {
                ToastUtils.showToast("请选择正确的本地资源地址");
                return;
            }
            operateStr = mLocalFilePath;
        }
        // Records the source string as a statistics event before casting starts.
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "LECAST_LINK_RESOURCES_1030", "投屏资源：" + operateStr);
        // Plays on the first connected receiver only. The last argument is true for a local file
        // and false for a network address.
        LelinkSourceSDK.getInstance().startPlayMediaImmed(lelinkServiceInfos.get(0), operateStr, lelinkMediaType, !sIsNetData);
    }

    @Override
    protected void OtherOperates() {
    }

    /**
     * 投屏资源监听
     */
    protected void et_data_info(Editable s) {
        // The clear button is shown only while the field holds text that blackEmpty accepts.
        if (blackEmpty(s)) {
            ll_clear_account.setVisibility(View.GONE);
        } else {
            ll_clear_account.setVisibility(View.VISIBLE);
        }
    }

    protected void et_input_pin() {
        // Empties the address field but leaves the mode and sIsNetData unchanged.
        et_data_info.setText("");
    }

    /**
     * 结束乐播投屏
     */
    protected void tv_end_lelink() {
        // With no connected receiver there is nothing to stop, so a toast is shown instead.
        List<LelinkServiceInfo> lelinkServiceInfos = LelinkSourceSDK.getInstance().getConnectInfos();
        if (lelinkServiceInfos == null || lelinkServiceInfos.isEmpty()) {
            ToastUtils.showToast("当前无正在投屏的设备");
            return;
        }
        // Disconnects only the first connected receiver, the same one that tv_lelink_operate casts
        // to.
        LelinkSourceSDK.getInstance().disconnect(lelinkServiceInfos.get(0));
    }

    protected void iv_pager_finish() {
        finish();
    }

    protected void ll_search_movie() {
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "APP_BUTTON_CLICK_EVENT_1030",
                "投屏操作页-搜索按钮被点击");
        // Opens the search screen with an empty query.
        SearchMovieUtils.searchActivity(this, "");
        hooliganismClick();
    }

    private void hooliganismClick() {
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so no SDK callback or preview broadcast reaches the
        // activity while it is being torn down.
        LelinkSourceSDK.getInstance().setPlayListener(null);
        // Uses the same action string as the registration in initListener, so the receiver
        // registered there is removed.
        BroadcastManager.getInstance(this)
                .unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        super.onDestroy();
    }
}
