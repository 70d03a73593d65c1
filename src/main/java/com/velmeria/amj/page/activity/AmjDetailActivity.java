/*
 * Drives a show's detail screen with an embedded player. afterOnCreate reads the show id, name and
 * source from the intent, builds the recommendation lists and the player controller, then requests
 * the show detail. The detail response fills the info views, groups episodes by play line into one
 * horizontal list per line, and resumes the episode whose line and index were stored in
 * preferences for this show. playPositionEpisode marks that episode as chosen, then either plays
 * its ready address or asks the server to convert it; the conversion sets the shared flags
 * mIsRequestOriginal, mIsBanOriginal and mIsWebOriginal. prepareStartPlayVideo, called from the
 * prepare view's access callback, reads those flags to pick a route code, while reward-ad credits
 * kept in UserModel gate playback for users who are shown ads.
 */
package com.velmeria.amj.page.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.BackNormalView;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.HeadsetView;
import com.dueeeke.videocontroller.component.MosaicView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleNormalView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.ijk.IjkPlayer;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.velmeria.amj.R;
import com.velmeria.amj.ad.ADLoadRomUtils;
import com.velmeria.amj.ad.GDT_FeedAdAdapter;
import com.velmeria.amj.ad.IRewardVideoFun;
import com.velmeria.amj.ad.OnRewardEventListener;
import com.velmeria.amj.ad.RandomUtils;
import com.velmeria.amj.ad.TTAdManagerAppHolder;
import com.velmeria.amj.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.adapter.MovieEpisodeAdapter;
import com.velmeria.amj.application.AppUpdateEngine;
import com.velmeria.amj.application.MjApplication;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.framework.BaseActivity;
import com.velmeria.amj.framework.UrlConfig;
import com.velmeria.amj.http.NaviEngine;
import com.velmeria.amj.http.NetCallBack;
import com.velmeria.amj.http.RequestEntity;
import com.velmeria.amj.network.IHttpServiceInstance;
import com.velmeria.amj.network.RxUtils;
import com.velmeria.amj.page.activity.bean.ConvertM3u8Bean;
import com.velmeria.amj.page.activity.bean.MjEpisodeDataBean;
import com.velmeria.amj.page.activity.bean.ValueParamBean;
import com.velmeria.amj.page.activity.contract.AmjDetailsContract;
import com.velmeria.amj.page.activity.vip.VipRechargeActivity_;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;
import com.velmeria.amj.page.fragment.bean.AmjDetailListBean;
import com.velmeria.amj.page.fragment.bean.AmjPlayUrlParams;
import com.velmeria.amj.page.fragment.bean.BaseResponse;
import com.velmeria.amj.page.fragment.bean.MediaEpisodesBean;
import com.velmeria.amj.utils.ActivityUtils;
import com.velmeria.amj.utils.BaseUtils;
import com.velmeria.amj.utils.CopyUtils;
import com.velmeria.amj.utils.CustomEventStatisticsUtils;
import com.velmeria.amj.utils.DialogHelper;
import com.velmeria.amj.utils.ImageLoadUtils;
import com.velmeria.amj.utils.MD5Utils;
import com.velmeria.amj.utils.ProgressManagerImpl;
import com.velmeria.amj.utils.SPUtils;
import com.velmeria.amj.utils.TToast;
import com.velmeria.amj.utils.ToastUtils;
import com.velmeria.amj.utils.UmengShareEngine;
import com.velmeria.amj.view.ItemPopupWindow;
import com.velmeria.amj.view.bean.InviteUserModel;
import com.velmeria.amj.view.bean.UserBean;
import com.velmeria.amj.view.bean.VipRecommendModel;
import com.velmeria.amj.view.component.PlaybackSpeedControlView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Several contract callbacks below have empty bodies. Of the list setters, only setAmjOtherData
 * and setFxOtherData change state: each replaces its recommendation list wholesale.
 */
public class AmjDetailActivity extends BaseActivity implements AmjDetailsContract.View {

  /* 标题 */
  @BindView(R.id.tv_movie_name)
  TextView tv_movie_name;

  @BindView(R.id.iv_pager_bg)
  ImageView iv_pager_bg;

  @BindView(R.id.cl_movie_info)
  View cl_movie_info;

  @BindView(R.id.fl_unfold_desc)
  View fl_unfold_desc;

  @BindView(R.id.ivPostImg)
  ImageView ivPostImg;

  @BindView(R.id.tvBianJu)
  TextView tvBianJu;

  @BindView(R.id.tvTag)
  TextView tvTag;

  @BindView(R.id.tvCountry)
  TextView tvCountry;

  @BindView(R.id.tvLanguage)
  TextView tvLanguage;

  @BindView(R.id.tvPremiereTime)
  TextView tvPremiereTime;

  @BindView(R.id.tvSenson)
  TextView tvSenson;

  @BindView(R.id.tv_movie_episode)
  TextView tvEpisode;

  @BindView(R.id.tvAlisa)
  TextView tvAlisa;

  @BindView(R.id.tvIntroduce)
  TextView tvIntroduce;

  @BindView(R.id.tv_sub_desc)
  TextView tv_sub_desc;

  /* 播放地址列表 */
  @BindView(R.id.ll_movie_episodes)
  LinearLayout ll_movie_episodes;

  @BindView(R.id.pb_load_episode)
  View pb_load_episode;

  @BindView(R.id.tv_movie_headset)
  ImageView tv_movie_headset;

  /* 其他视频 */
  @BindView(R.id.rv_other_video)
  RecyclerView rv_other_video;

  /* 风行视频 */
  @BindView(R.id.rv_fx_video)
  RecyclerView rv_fx_video;

  /* 刷新/会员提示 */
  @BindView(R.id.tv_refresh_load)
  TextView tv_refresh_load;

  /* 意见反馈 */
  @BindView(R.id.tv_feed_back)
  TextView tv_feed_back;

  /* 微信运营模块 */
  @BindView(R.id.ll_wechat_operate)
  View ll_wechat_operate;

  @BindView(R.id.tv_app_share)
  TextView tv_app_share;

  /* app下载 */
  @BindView(R.id.tv_app_download)
  View tv_app_download;

  /* 邀请 */
  @BindView(R.id.tv_invite_user)
  TextView tv_invite_user;

  /* VIP入口 */
  @BindView(R.id.tv_user_vip)
  TextView tv_user_vip;

  /* 搜索热度 */
  @BindView(R.id.tv_search_hint)
  TextView tv_search_hint;

  /* 集数提示 */
  @BindView(R.id.tv_number_hint)
  TextView tv_number_hint;

  /* 状态栏 */
  @BindView(R.id.view_status_bar)
  View view_status_bar;

  /* 收藏 */
  @BindView(R.id.tv_user_collect)
  ImageView tv_user_collect;

  /* Tips */
  @BindView(R.id.tv_fx_hint)
  View tv_fx_hint;

  @BindView(R.id.iv_play_pause)
  View iv_play_pause;

  /**
   * Set to null in onDestroy, which is why later callbacks check it for null or check
   * checkDestroyed before touching the player.
   */
  @BindView(R.id.vv_movie_player)
  VideoView<IjkPlayer> vv_movie_player;

  @BindView(R.id.iv_status_icon)
  ImageView iv_status_icon;

  /**
   * The episode being played. playPositionEpisode assigns it, and the conversion requests and
   * prepareStartPlayVideo read it; while it is null, the conversion paths report a failure and the
   * access check returns 0 or 1.
   */
  private MediaEpisodesBean mEpisodeDetailBean;

  private HeadsetView mHeadsetView;

  /**
   * These are not bound by ButterKnife. initVideoViewView looks them up inside the PrepareView and
   * HeadsetView it creates, so they stay null until that method runs, and requestMediaDetail must
   * come after it to load posters into them.
   */
  private ImageView iv_movie_thumb1, iv_movie_thumb2, iv_movie_thumb3, iv_movie_thumb_headset;

  private ImageView iv_movie_thumb_gaussian_headset;

  private GDT_FeedAdAdapter mOtherAdapter, mFxAdapter;

  private final ArrayList<AmjDetailBean> mOtherList = new ArrayList<>();

  private final ArrayList<AmjDetailBean> mFxList = new ArrayList<>();

  private int mMovieId;

  private int mOriginal;

  private String mMovieName, mMovieTitle;

  private ItemPopupWindow mDefinitionPopupWindow, mSpeedPopupWindow;

  /**
   * A LinkedHashMap keeps insertion order, so the i-th key shown in the speed popup matches index
   * i stored in mCurrentSpeedIndex.
   */
  private final LinkedHashMap<String, Float> mSpeedRateData = new LinkedHashMap<>();

  private TitleView mTitleView;

  private StandardVideoController mController;

  private PrepareView mPrepareView;

  private MosaicView mMosaicView;

  /**
   * Time ranges sent with a conversion result. The list is cleared at the start of each conversion
   * and on the web routes, and refilled only for player routes. A copy-on-write list lets readers
   * iterate while the network callback replaces its contents.
   */
  private final List<Long[]> mBlockMosaicTimeliness = new CopyOnWriteArrayList<>();

  private BroadcastReceiver mReceiver;

  /* 播放集数逻辑 */
  private AmjDetailBean mAmjDetailBean;

  /**
   * Flat list of every episode across all play lines. It is rebuilt from each detail response, and
   * playPositionEpisode clears the chosen flag on every entry in it before marking one.
   */
  private final List<MediaEpisodesBean> episodeAllList = new ArrayList<>();

  /**
   * Maps each episode group key to the adapter of its horizontal list, in the order the groups
   * first appear. playPositionEpisode refreshes every adapter so that only one chip across all
   * lines shows as chosen.
   */
  private final LinkedHashMap<Integer, MovieEpisodeAdapter> episodeAdapterMap = new LinkedHashMap<>();

  /**
   * Filled from the conversion result's header map and cleared before each conversion. Only the
   * horizontal web view hand-off receives it.
   */
  private final HashMap<String, String> headerWebMap = new HashMap<>();

  private boolean isCollect = false;

  private int mCurrentMovie = 0;

  private int mCurrentSpeedIndex = 2;

  private IRewardVideoFun mIRewardVideoFun;

  /*
   * 播放失败次数
   * */
  private int convertUrlFailTimes = 0;

  /**
   * Holds "group-index" of the current episode, for example "12-3". It becomes part of the player
   * cache key, so each line and episode gets its own stored progress.
   */
  private String mCurrentMoviePosition = "";

  /**
   * Set only when the conversion picks a web route (skip types 3, 4 or 5) and cleared for player
   * routes. The web hand-off callbacks open this address.
   */
  private String mSkipThirdUrl = "", mSkipThirdTiTle = "";

  /*
   * 网站影片
   * */
  private volatile int mIsWebOriginal = 0;

  /*
   * 风行影片
   * */
  private volatile boolean mIsFxOriginal = false;

  /*
   * 禁止播放影片
   * */
  private volatile boolean mIsBanOriginal = false;

  /*
   * 正在请求影片
   * */
  private volatile boolean mIsRequestOriginal = false;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_amj_detail;
  }

  @Override
  protected boolean onCreateShowAD() {
    return false;
  }

  @Override
  protected int interactionPositionADType() {
    return ADLoadRomUtils.INTERACTION_TYPE_PLAYER;
  }

  @Override
  protected void beforeOnCreate(Bundle savedInstanceState) {
    super.beforeOnCreate(savedInstanceState);
  }

  @Override
  protected void afterOnCreate(Bundle savedInstanceState) {
    // Sets a shared flag in UserModel; onRestart sets it again, so it is true after each return to
    // this screen.
    UserModel.getInstance().sShouldHooliganismInteraction = true;

    SPUtils.storePref("app_is_first_interaction_20200819", false);

    /* 数据初始化 */
    if (getIntent() == null) {
      // Without an intent there is no show id to request, so the screen closes before any view or
      // player setup.
      ToastUtils.showToast("抱歉，暂时无法播放");
      finish();
      return;
    }

    // Name and title start out equal. playPositionEpisode later rewrites mMovieTitle to add the
    // episode label, while mMovieName keeps the intent value for statistics. The extras default to
    // id 0 and source 1.
    mMovieTitle = mMovieName = getIntent().getStringExtra("app_movie_name");
    mMovieId = getIntent().getIntExtra("amj_media_id", 0);
    mOriginal = getIntent().getIntExtra("movie_type_original", 1);

    /* 来源统计 */
    CustomEventStatisticsUtils.onEventStatistics(this, "AMJ_MOVIE_ORIGINAL_SOURCE", mOriginal == 1 ? "播放源 - " + "meiju11" :
      mOriginal == 5 ? "播放源 - " + "80资源网" :
        mOriginal == 6 ? "播放源 - " + "泛次元" : "未知");

    /* 状态栏高度 */
    try {
      // Sizes the status bar spacer to the portrait status bar height. A failure here is only
      // recorded, so the screen still opens.
      view_status_bar.getLayoutParams().height = (int) PlayerUtils.getStatusBarHeightPortrait(this);
      view_status_bar.requestLayout();
    } catch (Exception e) {
      RecordBugEngine.recordBug(e);
    }

    // These must run before the requests below: the detail response loads images into thumbnails
    // found inside player components built here, and the recommendation callbacks notify adapters
    // created in initOtherView.
    initEpisodeView();

    initOtherView();

    initVideoViewView();

    // 初始化风行播放器
    if (mIsFxOriginal) {
      initFxPlayer();
    }
    /* 数据获取 */
    requestMediaDetail();

    // Recommendation lists load in parallel with the detail request and do not depend on it.
    requestRecommendData();

    CustomEventStatisticsUtils.onEventStatistics(this, "AMJ_MOVIE_DETAIL_1030", "电影名称 : " + mMovieName);

    mOtherAdapter.setOnItemClickListener(new GDT_FeedAdAdapter.OnItemClickListener() {
      @Override
      public void onClick(AmjDetailBean meitunBean) {
      }
    });

    mFxAdapter.setOnItemClickListener(new GDT_FeedAdAdapter.OnItemClickListener() {
      @Override
      public void onClick(AmjDetailBean meitunBean) {
      }
    });

    // Picks one random hot title from the shared top list for the search hint. Its name is stored
    // as the view tag because the search click reads the tag, not the text. With no list, the tag
    // is an empty string.
    List<AmjDetailBean> mTopAmjList = UserModel.getInstance().mTopAmjList;

    if (mTopAmjList != null && !mTopAmjList.isEmpty()) {

      AmjDetailBean amjHotDataBean = mTopAmjList.get(RandomUtils.returnNumber(mTopAmjList.size()));

      tv_search_hint.setText("热剧直达 · 《" + amjHotDataBean.getName() + "》");

      tv_search_hint.setTag(amjHotDataBean.getName());

    } else {

      tv_search_hint.setTag("");

    }

    // The reward ad is created and preloaded at startup, so it can be ready by the time the user
    // first taps play.
    initRewardAD();

    requestPermissionIfNecessary();
  }

  /**
   * Checks destruction twice: once now, and again inside the task, because the activity can be
   * destroyed during the 2000 ms delay. VIP users skip the whole step.
   */
  protected void requestPermissionIfNecessary() {
    if (checkDestroyed()) {
      return;
    }

    // Delays the update check by 2000 ms on the UI thread, keeping it out of the screen's startup
    // work.
    UiThreadExecutor.runTask("requestPermissionIfNecessary", new Runnable() {
      @Override
      public void run() {

        if (ActivityUtils.isDestroy(AmjDetailActivity.this)) {
          return;
        }

        if (UserModel.getInstance().isVip()) {

          return;

        }

        /*
         * 检查应用的最新更新
         * */
        AppUpdateEngine.requestAppUpdate(BaseUtils.getContext(), new AppUpdateEngine.AppUpdateResponse() {
          @Override
          public void onCheckStart() {
          }

          @Override
          public void onCheckFinish() {
          }

          @Override
          public void onNeedUpdate() {
          }

          @Override
          public void onNoNewVersion(String curVersion) {
            // The ad SDK permission request runs only when no newer app version is found and the
            // shared config flag allows it; every other update outcome does nothing here.
            if (UserModel.getInstance().configPreLoadLocation) {

              TTAdManagerAppHolder.get().requestPermissionIfNecessary(mActivity);

            }
          }
        });
      }
    }, 2000L);
  }

  /**
   * Builds the reward ad with a listener that resumes playback after the ad. onVideoReward_amj
   * adds a credit, and onAdClose_amj or onVideoError_amj then simulates a tap on the prepare view
   * so the play attempt is retried with that credit.
   */
  private void initRewardAD() {
    mIRewardVideoFun = ADLoadRomUtils.getRewardVideoObject(ADLoadRomUtils.AD_REWARD_TYPE, ADLoadRomUtils.REWARD_TYPE_NORMAL, ADLoadRomUtils.CHANNEL_FORCE_NONE, new OnRewardEventListener() {

      @Override
      public void onAdClose_amj() {

        // With no detail loaded, or on a web route, the tap is forwarded at once without the
        // prepared-player check, since web routes do not use the embedded player.
        if (mAmjDetailBean == null || mIsWebOriginal != 0) {

          if (mPrepareView != null) {

            mPrepareView.callOnClick();

          }

          return;

        }

        if (mPrepareView == null || vv_movie_player == null) {

          return;

        }

        // Forwards the tap only when the player has prepared its stream; otherwise the user is
        // told to tap again later. The "starts playing" toast appears only when the show's status
        // check passes.
        if (vv_movie_player.isPrepared()) {

          mPrepareView.callOnClick();

          if (UserModel.getInstance().checkMediaStatus(mAmjDetailBean)) {

            ToastUtils.showToast("热剧开始播放");

          }

        } else {

          ToastUtils.showToast("点击开始播放");

        }
      }

      @Override
      public void onVideoReward_amj() {

        UserModel.getInstance().addRewardVideoNumber();

      }

      @Override
      public void onVideoError_amj(int errorCode, String errorMsg, boolean isIncentiveValid) {

        // On an ad error, playback still continues for player routes, so a failed ad does not
        // block the user: as with no reward ad at all, a credit is added before the click, which
        // uses it up.
        if (mPrepareView == null || mIsWebOriginal != 0) {

          return;

        }

        UserModel.getInstance().addRewardVideoNumber();

        mPrepareView.callOnClick();

      }
    });

    // Preloads the ad now so that showRewardVideo can show it without waiting; when no ad object
    // is available, showVideoRewardAD plays directly instead.
    if (mIRewardVideoFun != null) {

      mIRewardVideoFun.loadingRewardVideo(this, true);

    }
  }

  /**
   * Loads the show detail with its episodes and shows a progress dialog named after the title
   * until onFinish. Success builds the whole episode area and starts the last-played or first
   * episode; failure closes the screen.
   */
  private void requestMediaDetail() {


    showProgressDialog(mMovieTitle);

    // The shared base parameter map from UserModel gets the show id, the source and a flag asking
    // for episodes.
    HashMap<String, String> resultMap = UserModel.getInstance().getParamMap();

    resultMap.put("movieId", String.valueOf(mMovieId));

    resultMap.put("original", String.valueOf(mOriginal));

    resultMap.put("withEpisodes", String.valueOf(true));

    RequestEntity entity = new RequestEntity(UrlConfig.mediaDetail, resultMap);

    OkHttpUtils.get().url(entity.getUrl()).params(entity.getParams())
      .build().execute(new NetCallBack<AmjDetailBean>() {
      @Override
      public void onResult(AmjDetailBean amjDetailBean) {
        try {

          // The callback can arrive after the user has left; checking destruction first avoids
          // touching released views.
          if (checkDestroyed()) {
            return;
          }

          if (amjDetailBean == null) {
            ToastUtils.showToast("抱歉，暂时无法播放");
            finish();
            return;
          }

          if (tv_movie_name != null) {

            tv_movie_name.setText(amjDetailBean.getName());

          }

          // Must be assigned before initCollectView and playPositionEpisode, because both read it
          // and playPositionEpisode returns early while it is null.
          mAmjDetailBean = amjDetailBean;

          // 初始化收藏
          initCollectView();

          String director = amjDetailBean.getDirector();

          if (TextUtils.isEmpty(director)) {

            director = amjDetailBean.getDirector();

          }

          tvBianJu.setText("导演 : " + (TextUtils.isEmpty(director) ? "暂无" : director));

          tvTag.setText("类型 : " + (TextUtils.isEmpty(amjDetailBean.getTag()) ? "暂无" : amjDetailBean.getTag()));

          tvCountry.setText("制片国家 : " + (TextUtils.isEmpty(amjDetailBean.getRegion()) ? "暂无" : amjDetailBean.getRegion()));

          tvLanguage.setText("语言 : " + (TextUtils.isEmpty(amjDetailBean.getLanguage()) ? "暂无" : amjDetailBean.getLanguage()));

          tvPremiereTime.setText("首播 : " + (TextUtils.isEmpty(amjDetailBean.getPremiereTime()) ? "暂无" : amjDetailBean.getPremiereTime()));

          tvSenson.setText("季数 : " + (TextUtils.isEmpty(amjDetailBean.getSeasonNum()) ? "暂无" : amjDetailBean.getSeasonNum()));

          tvEpisode.setText("集数 : " + amjDetailBean.getEpisodeNum());

          // The alias line falls back to the subtitle name when the alias field is empty.
          tvAlisa.setText("别名 : " + (TextUtils.isEmpty(amjDetailBean.alias) ? amjDetailBean.getNameSub() : amjDetailBean.alias));

          tvIntroduce.setText((TextUtils.isEmpty(amjDetailBean.getDesc()) ? "暂无" : amjDetailBean.getDesc()));

          tv_sub_desc.setText(TextUtils.isEmpty(amjDetailBean.getDesc()) ? "暂无" : amjDetailBean.getDesc());

          /* 影片图片 */
          ImageLoadUtils.imageLoad2GlideWithAnim(mActivity, amjDetailBean.getPosterImageUrl(), ivPostImg);

          ivPostImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              ImageGalleryActivity.show(AmjDetailActivity.this, amjDetailBean.getPosterImageUrl());

            }
          });

          // For VIP users whose show fails the status check, a long press on the title opens the
          // failure dialog. Returning false lets the normal long-click handling go on.
          tv_movie_name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

              if (UserModel.getInstance().isVip()) {
                if (!UserModel.getInstance().checkMediaStatus(mAmjDetailBean)) {
                  playErrorHintDialog();
                }
              }

              return false;
            }
          });

          ImageLoadUtils.imageLoad2GlideWithAnimGaussian(mActivity, amjDetailBean.getPosterImageUrl(), iv_movie_thumb_gaussian_headset, false);

          ImageLoadUtils.imageLoad2GlideWithAnimGaussian(mActivity, amjDetailBean.getPosterImageUrl(), iv_pager_bg, false);

          ImageLoadUtils.imageLoad2GlideWithAnim(mContext, amjDetailBean.getPosterImageHorizUrlOpt(), iv_movie_thumb1);

          ImageLoadUtils.imageLoad2GlideWithAnim(mContext, amjDetailBean.getPosterImageHorizUrlOpt(), iv_movie_thumb2);

          ImageLoadUtils.imageLoad2GlideWithAnim(mContext, amjDetailBean.getPosterImageUrl(), iv_movie_thumb3);

          ImageLoadUtils.imageLoad2GlideWithAnim(mContext, amjDetailBean.getPosterImageUrl(), iv_movie_thumb_headset);

          // Rebuilt from scratch on each response, so a repeated detail load does not duplicate
          // episodes.
          episodeAllList.clear();

          episodeAllList.addAll(amjDetailBean.getEpisodes());

          // 没有剧集时添加一个默认项
          if (episodeAllList == null || episodeAllList.isEmpty()) {

            // When the show has no episodes, one chosen placeholder entry with only an H5 address
            // is added. It has no server address, so playPositionEpisode sends it through the
            // conversion request.
            MediaEpisodesBean episodesBean = new MediaEpisodesBean();

            episodesBean.setEpisodeNum("超清");

            episodesBean.setChoose(true);

            episodesBean.setH5PlayUrl("https://www.iqiyi.com/");

            episodeAllList.add(episodesBean);

          }

          // Views and adapters from any previous response are dropped before rebuilding, keeping
          // episodeAdapterMap in step with the lists on screen.
          ll_movie_episodes.removeAllViews();

          episodeAdapterMap.clear();

          // 按播放线路分组
          LinkedHashMap<Integer, List<MediaEpisodesBean>> groupedEpisodes = new LinkedHashMap<>();

          // Groups episodes by group key while keeping the order in which each key first appears.
          // Each group's name is taken from its first episode; later episodes of the same group do
          // not change it. Null entries are skipped.
          LinkedHashMap<Integer, String> groupNameMap = new LinkedHashMap<>();

          for (MediaEpisodesBean episodesBean : episodeAllList) {

            if (episodesBean == null) {

              continue;

            }

            int episodeGroup = episodesBean.getEpisodeGroup();

            String episodeGroupName = episodesBean.getEpisodeGroupName();

            List<MediaEpisodesBean> groupedList = groupedEpisodes.get(episodeGroup);

            if (groupedList == null) {

              groupedList = new ArrayList<>();

              groupedEpisodes.put(episodeGroup, groupedList);

              groupNameMap.put(episodeGroup, episodeGroupName);

            }

            groupedList.add(episodesBean);

          }

          Set<Integer> sortedKeys = groupedEpisodes.keySet();

          // Reads the last played group and index stored for this show. A stored group of 0 means
          // nothing was saved, and the loop then takes the first group key as the one to resume.
          int sortKey = SPUtils.getPref("media_play_group_amj_main_mj_" + mMovieId, 0);

          int lastIndex = SPUtils.getPref("media_play_index_amj_main_mj_" + mMovieId, 0);

          int groupIndex = 0;

          boolean initPlaySuccess = false;

          for (Integer groupKey : sortedKeys) {

            if (sortKey == 0) {

              sortKey = groupKey;

            }

            View rootView = View.inflate(mActivity, R.layout.item_movie_episodes_list, null);

            TextView tv_episodes_group = rootView.findViewById(R.id.tv_episodes_group);

            ImageView iv_episodes_hint = rootView.findViewById(R.id.iv_episodes_hint);

            RecyclerView rv_movie_episodes = rootView.findViewById(R.id.rv_movie_episodes);

            try {

              List<MediaEpisodesBean> episodesBeans = groupedEpisodes.get(groupKey);

              String episodesName = groupNameMap.get(groupKey);

              // Shows the hint icon on lines whose group name contains either of two fixed markers
              // and hides it on the rest.
              if (episodesName != null && (episodesName.contains("rrm3u8") || episodesName.contains("fengxing"))) {

                iv_episodes_hint.setVisibility(View.VISIBLE);

              } else {

                iv_episodes_hint.setVisibility(View.GONE);

              }

              tv_episodes_group.setText("播放线路" + (groupIndex + 1) + "：");

              MovieEpisodeAdapter movieEpisodeAdapter = new MovieEpisodeAdapter(mContext, episodesBeans);

              rv_movie_episodes.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

              rv_movie_episodes.setAdapter(movieEpisodeAdapter);

              // A tap records the episode's group and its position in that list before playing, so
              // playPositionEpisode can build the position key and store it for resuming.
              movieEpisodeAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<MediaEpisodesBean, MovieEpisodeAdapter.MovieEpisodeHolder>() {

                @Override
                public void onItemClick(MediaEpisodesBean bean, MovieEpisodeAdapter.MovieEpisodeHolder holder, int position, int viewType) {

                  bean.setLastPlayGroup(bean.getEpisodeGroup());

                  bean.setLastPlayIndex(position);

                  playPositionEpisode(bean, true);

                }

              });

              episodeAdapterMap.put(groupKey, movieEpisodeAdapter);

              ll_movie_episodes.addView(rootView);

              // Only the saved (or first) group resumes. For example, a stored group 7 with index
              // 8 scrolls that list to position 7 and plays episode 8 of group 7, with isChoose
              // false.
              if (groupKey == sortKey) {

                // 滚动
                if (lastIndex >= 6) {

                  // Scrolling starts only from index 6, to the item just before the saved one;
                  // shorter offsets leave the list at its start.
                  rv_movie_episodes.scrollToPosition(lastIndex - 1);

                }

                // When the saved index is beyond this group's size, or a per-group exception is
                // recorded, nothing is played here and the fallback below takes over.
                if (episodesBeans != null && episodesBeans.size() > lastIndex) {

                  MediaEpisodesBean episodesBean = episodesBeans.get(lastIndex);

                  episodesBean.setLastPlayGroup(groupKey);

                  episodesBean.setLastPlayIndex(lastIndex);

                  playPositionEpisode(episodesBean, false);

                  initPlaySuccess = true;

                }

              }

            } catch (Exception ex) {

              RecordBugEngine.recordBug(ex);

            }

            groupIndex++;

          }

          // Fallback when no saved episode could be resumed, such as a group that is gone or an
          // index out of range: plays the first entry of the flat list.
          if (!initPlaySuccess && !episodeAllList.isEmpty()) {

            MediaEpisodesBean episodesBean = episodeAllList.get(0);

            playPositionEpisode(episodesBean, false);

          }

          // The counts include the placeholder entry when one was added, so a show without
          // episodes reads as one episode on one line.
          tv_number_hint.setText("共" + episodeAllList.size() + "集 · " + sortedKeys.size() + "个播放源 · 选集列表 : ");

        } catch (Exception ex) {
          RecordBugEngine.recordBug(ex);
        }
      }

      @Override
      public void onFail(String error) {
        // Any request failure closes the screen, since there is no detail to show or play.
        if (checkDestroyed()) {
          return;
        }
        ToastUtils.showToast("抱歉，暂时无法播放");
        finish();
      }

      @Override
      public void onFinish() {
        // Runs after either outcome, so the progress dialog opened in requestMediaDetail is always
        // closed.
        dismissProgressDialog();
      }
    });
  }

  /**
   * Sends a play event to the REST service and ignores the reply. mappingInfo is an MD5 of the
   * Android id, user id and show id when a user and a detail exist, and an empty string otherwise.
   */
  private void recordPlayStatistics(final int movieId, final String movieName, final int episodeId, final String episodeName) {

    String mappingInfo = "";

    UserBean userModel = UserModel.getInstance().userModel;

    if (userModel != null && mAmjDetailBean != null) {

      mappingInfo = MD5Utils.getMD5(UserModel.getInstance().getAndroidId(mContext) + userModel.getId() + movieId);

    }

    HashMap<String, Object> resultMap = UserModel.getInstance().getParamMapNew();

    resultMap.put("mediaId", movieId);

    resultMap.put("mediaName", movieName);

    resultMap.put("episodeId", episodeId);

    resultMap.put("episodeName", episodeName);

    resultMap.put("mappingInfo", mappingInfo);

    // Fire-and-forget: every observer callback is empty, so success or failure of this event does
    // not affect playback.
    IHttpServiceInstance.getRestAPIService().playStatistics(resultMap)
      .compose(RxUtils.observableToMain())
      .compose(RxUtils.exceptionTransformer())
      .subscribe(new Observer<BaseResponse<Object>>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(BaseResponse<Object> baseResponse) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
      });
  }

  /*
   * 播放集数
   * mAmjDetailBean 电影信息
   * mEpisodeDetailBean 播放地址信息
   * */
  private void playPositionEpisode(MediaEpisodesBean mEpisodeDetailBean, boolean isChoose) {
    // Makes the given episode current and starts loading it. Steps: report statistics, release the
    // player, record the position key, move the chosen mark, refresh the title and mosaic view,
    // then play the server address directly or request a conversion, and finally store the group
    // and index for resuming.
    try {
      if (mAmjDetailBean == null) {
        return;
      }

      if (mEpisodeDetailBean == null) {
        return;
      }

      this.mEpisodeDetailBean = mEpisodeDetailBean;

      if (this.mEpisodeDetailBean == null) {
        return;
      }

      // amj播放统计
      recordPlayStatistics(mAmjDetailBean.getId(), mAmjDetailBean.getName(), mEpisodeDetailBean.getId(), mEpisodeDetailBean.getName());

      if (vv_movie_player != null) {
        // Releases the previous stream first so that the old episode does not keep playing while
        // the new address is being converted.
        vv_movie_player.release();
      }

      // Built from the group and index the caller set on the bean; these values form part of the
      // player cache key in playFinalM3u8Url.
      mCurrentMoviePosition = mEpisodeDetailBean.getLastPlayGroup() + "-" + mEpisodeDetailBean.getLastPlayIndex();

      // 重置选中状态
      for (MediaEpisodesBean each : episodeAllList) {

        if (each != null) {

          each.setChoose(false);

        }

      }

      // Only one episode across all lines stays chosen: every entry was cleared above, and
      // notifying every adapter redraws all the lists.
      mEpisodeDetailBean.setChoose(true);

      for (MovieEpisodeAdapter episodeAdapter : episodeAdapterMap.values()) {

        if (episodeAdapter != null) {

          episodeAdapter.notifyDataSetChanged();

        }

      }

      String episodeNum = mEpisodeDetailBean.getEpisodeNum();

      // Only purely numeric episode labels get the episode suffix: "12" becomes the show name
      // followed by "第12集", while a label such as "超清" leaves the title as the show name alone.
      if (!TextUtils.isEmpty(episodeNum) && TextUtils.isDigitsOnly(episodeNum)) {

        episodeNum = "第" + episodeNum + "集";

        mMovieTitle = mAmjDetailBean.getName() + " " + episodeNum;

      } else {

        mMovieTitle = mAmjDetailBean.getName();

      }

      if (mMosaicView != null) {

        // Shows the mosaic layer only for episodes flagged for it; its parameters come later from
        // the conversion result.
        mMosaicView.setVisibility(mEpisodeDetailBean.isShowMosaic() ? View.VISIBLE : View.GONE);

      }

      setCurrentTitle();

      // A server-supplied address skips conversion and goes straight to the player; otherwise the
      // retry counter is reset so this episode gets a full set of conversion attempts.
      String serverChangeUrl = mEpisodeDetailBean.getServerChangeUrl();

      // 重置状态
      convertUrlFailTimes = 0;

      if (TextUtils.isEmpty(serverChangeUrl)) {

        // loading
        requestConvertM3u8ForUnknown();

      } else {

        playFinalM3u8Url(serverChangeUrl);

      }

      // 记录mEpisodeBean播放的集数
      SPUtils.storePref("media_play_group_amj_main_mj_" + mMovieId, mEpisodeDetailBean.getLastPlayGroup());

      // Stored under keys that include the show id, so each show resumes its own line and episode
      // the next time the detail loads.
      SPUtils.storePref("media_play_index_amj_main_mj_" + mMovieId, mEpisodeDetailBean.getLastPlayIndex());

    } catch (Exception ex) {

      RecordBugEngine.recordBug(ex);

    } finally {

      // Runs even when an early return or an exception happens above, so the banner and
      // interstitial step follows every episode selection.
      showBannerAndInteraction();

    }
  }

  /*
   * 地址转换：播放地址、h5播放地址、pc播放地址，最终转换为可播放的地址
   * mAmjDetailBean 是电影信息
   * mEpisodeDetailBean 是需要转换的播放地址
   */
  private void requestConvertM3u8ForUnknown() {
    // Sends all of the episode's addresses to the server and acts on the skip type it returns. It
    // resets the web, ban, header and mosaic state first, so a result from a previous episode does
    // not leak into this one.
    if (checkDestroyed()) {
      return;
    }

    if (mEpisodeDetailBean == null) {

      CustomEventStatisticsUtils.onEventStatistics(this, "AMJ_MOVIE_URL_CONVERT_1030", "播放地址，m3u8播放源解析失败");

      playFinalM3u8Url("tzy_fail");

      return;

    }

    // Stops after four attempts: the counter goes 0 → 1 → 2 → 3 on failed results, and the call
    // made with 4 exceeds 3, so the user sees the refresh hint instead of another request.
    if (convertUrlFailTimes > 3) {

      CustomEventStatisticsUtils.onEventStatistics(this, "AMJ_MOVIE_URL_CONVERT_1030", "播放地址，m3u8播放源解析失败，超过最大重试次数：" + convertUrlFailTimes);

      ToastUtils.showToast("播放出现问题，请点击刷新尝试");

      return;

    }

    // Marks a request as in flight, which makes prepareStartPlayVideo return 1 until a callback
    // clears it.
    loadEpisodeUrl(true);

    mIsRequestOriginal = true;

    headerWebMap.clear();

    mIsWebOriginal = 0;

    mIsBanOriginal = false;

    mBlockMosaicTimeliness.clear();

    HashMap<String, String> resultMap = UserModel.getInstance().getParamMap();

    resultMap.put("movieId", String.valueOf(mAmjDetailBean.getId()));

    resultMap.put("mediaStatus", String.valueOf(mAmjDetailBean.getStatus()));

    resultMap.put("episodeGroupBan", mAmjDetailBean.getEpisodeGroupBan());

    resultMap.put("episodeId", String.valueOf(mEpisodeDetailBean.getId()));

    resultMap.put("episodeGroup", String.valueOf(mEpisodeDetailBean.getEpisodeGroup()));

    resultMap.put("episodeStatus", String.valueOf(mEpisodeDetailBean.getStatus()));

    resultMap.put("episodeGroupName", mEpisodeDetailBean.getEpisodeGroupName());

    resultMap.put("playUrl", mEpisodeDetailBean.getPlayUrl());

    resultMap.put("h5PlayUrl", mEpisodeDetailBean.getH5PlayUrl());

    resultMap.put("pcPlayUrl", mEpisodeDetailBean.getPcPlayUrl());

    RequestEntity entity = new RequestEntity(UrlConfig.m3u8_transform, resultMap);

    // Asynchronous GET; the callback runs after this method has returned, so the reset fields
    // above are what the access check sees in the meantime.
    OkHttpUtils.get().url(entity.getUrl()).params(entity.getParams())
      .build().execute(new NetCallBack<ConvertM3u8Bean>() {
      @Override
      public void onResult(ConvertM3u8Bean convertM3u8Bean) {
        try {

          if (checkDestroyed()) {
            return;
          }

          // Clears the in-flight state before handling the result, so a retry started below can
          // set it again.
          loadEpisodeUrl(false);

          // Only a null result is retried here. A network failure goes to onFail, which just hides
          // the loading bar.
          if (convertM3u8Bean == null) {
            /*
             * 重试播放
             * */
            convertUrlFailTimes += 1;

            CustomEventStatisticsUtils.onEventStatistics(AmjDetailActivity.this, "AMJ_MOVIE_URL_CONVERT_1030", "播放地址，m3u8播放源解析： 解析失败，次数：" + convertUrlFailTimes);

            requestConvertM3u8ForUnknown();

            return;

          }

          convertUrlFailTimes = 0;
          /*
           * 初始化马赛克参数
           * */
          if (mMosaicView != null) {

            mMosaicView.initMosaicParams(convertM3u8Bean.getMosaicParams());

          }

          // A banned result stops processing: the web route stays 0 and no address is played, so
          // prepareStartPlayVideo returns 3.
          mIsBanOriginal = convertM3u8Bean.isAccessBan();

          if (mIsBanOriginal) {

            return;

          }

          int mShouldSkipType = convertM3u8Bean.getSkipPlayType();

          Map<String, String> headerWeb = convertM3u8Bean.getHeaderWebMap();

          if (headerWeb != null) {

            headerWebMap.putAll(headerWeb);

          }

          String playWebUrl = convertM3u8Bean.getFinalPlayUrl();

          // Skip types 3, 4 and 5 hand playback to a web page: the returned address and the show
          // name are saved for the hand-off callbacks. Any other type clears them and picks a
          // player route.
          if (mShouldSkipType == 5 || mShouldSkipType == 3 || mShouldSkipType == 4) {

            mIsWebOriginal = mShouldSkipType;

            mSkipThirdUrl = playWebUrl;

            mSkipThirdTiTle = mAmjDetailBean.getName();

          } else {

            mIsWebOriginal = 0;

            mSkipThirdUrl = "";

            mSkipThirdTiTle = "";

            mBlockMosaicTimeliness.clear();

            // Skip type 2 takes the requestFxMovie route using the episode's codes instead of
            // playing the returned address.
            mIsFxOriginal = mShouldSkipType == 2;

            if (mIsFxOriginal) {

              // 风行切换播放地址
              requestFxMovie(mEpisodeDetailBean.getFxCeCode(), mEpisodeDetailBean.getExternalId());

            } else {

              // Skip type 1 plays the returned address. If that address is empty and the detail
              // carries page parameters, a second conversion is tried, with its own counter
              // starting again at 0.
              if (mShouldSkipType == 1) {

                if (TextUtils.isEmpty(playWebUrl) && mAmjDetailBean.getAmjPlayUrlParams() != null) {

                  convertUrlFailTimes = 0;

                  requestConvertM3u8ForMeiju11();

                } else {

                  playFinalM3u8Url(playWebUrl);

                }

              } else {

                // Any skip type other than 1 through 5 is treated as banned, so the access check
                // returns 3.
                mIsBanOriginal = true;

              }

              // Mosaic time ranges are kept for every non-web route, including the type 2 and
              // banned branches.
              List<Long[]> blockMosaicTimeliness = convertM3u8Bean.getBlockMosaicTimeliness();

              if (blockMosaicTimeliness != null) {

                mBlockMosaicTimeliness.addAll(blockMosaicTimeliness);

              }

            }

          }

        } catch (Exception e) {

          RecordBugEngine.recordBug(e);

        } finally {

          // Repeats the loading reset for the paths that returned early or threw, so the loading
          // bar does not stay visible.
          loadEpisodeUrl(false);

        }
      }

      @Override
      public void onFail(String error) {

        // A failed request hides the loading bar without retrying.
        loadEpisodeUrl(false);

      }

      @Override
      public void onFinish() {

        loadEpisodeUrl(false);

      }
    });
  }

  /**
   * Fetches a page built from the detail's URL parameters and extracts a stream address with the
   * server-supplied regular expression. A null response, an empty response or no match each add a
   * failure and retry, within the same limit of four attempts as the first conversion.
   */
  private void requestConvertM3u8ForMeiju11() {
    if (checkDestroyed()) {
      return;
    }

    if (mEpisodeDetailBean == null) {

      CustomEventStatisticsUtils.onEventStatistics(AmjDetailActivity.this, "AMJ_MOVIE_URL_CONVERT_1030", "播放地址，m3u8播放源解析失败");

      playFinalM3u8Url("tzy_fail");

      return;

    }

    final AmjPlayUrlParams urlParams = mAmjDetailBean.getAmjPlayUrlParams();

    if (urlParams == null) {

      CustomEventStatisticsUtils.onEventStatistics(AmjDetailActivity.this, "AMJ_MOVIE_URL_CONVERT_1030", "播放地址，m3u8播放源解析失败");

      playFinalM3u8Url("tzy_fail");

      return;

    }

    // Unlike the first conversion, exhausting the retries here only logs an event and shows no
    // toast.
    if (convertUrlFailTimes > 3) {

      CustomEventStatisticsUtils.onEventStatistics(AmjDetailActivity.this, "AMJ_MOVIE_URL_CONVERT_1030", "播放地址，m3u8播放源解析失败，超过最大重试次数：" + convertUrlFailTimes);

      return;
    }

    loadEpisodeUrl(true);

    String newPlayUrl = mEpisodeDetailBean.getPlayUrl();

    // Swaps one fixed substring of the play address for another before it is appended to the
    // server-supplied prefix.
    if (newPlayUrl.contains("zzwc120")) {

      newPlayUrl = newPlayUrl.replace("zzwc120", "nbeii");

    }

    // The final request address is the prefix from the detail parameters followed by the (possibly
    // adjusted) episode play address.
    String newUrl = urlParams.getUrlExchangeM3u8ForMeiju11() + newPlayUrl;

    RequestEntity entity = new RequestEntity(newUrl, null);

    entity.setUrl(newUrl);

    HashMap<String, String> headers = new HashMap<>();

    // Sends one header whose name and value both come from the detail parameters.
    headers.put(urlParams.getKeyHeaderReferer(), urlParams.getValueHeaderReferer());

    entity.setHeaders(headers);

    OkHttpUtils.get().headers(entity.getHeaders()).url(entity.getUrl()).params(entity.getParams()).build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {

        loadEpisodeUrl(false);

      }

      @Override
      public void onResponse(String response, int id) {
        try {

          if (checkDestroyed()) {
            return;
          }

          loadEpisodeUrl(false);

          if (response == null) {
            /*
             * 重试播放
             * */
            convertUrlFailTimes += 1;

            CustomEventStatisticsUtils.onEventStatistics(AmjDetailActivity.this, "AMJ_MOVIE_URL_CONVERT_1030", "播放地址，m3u8播放源解析： 解析失败，次数：" + convertUrlFailTimes);

            requestConvertM3u8ForMeiju11();

            return;

          }

          if (!TextUtils.isEmpty(response)) {

            // The pattern's first capture group is taken as the stream address; a pattern without
            // a group makes group(1) throw, which the catch records.
            String regex = urlParams.getM3u8Regular();

            Pattern pr = Pattern.compile(regex);

            Matcher m = pr.matcher(response);

            if (m.find()) {

              String url = m.group(1);

              playFinalM3u8Url(url);

            } else {

              /*
               * 重试播放
               * */
              convertUrlFailTimes += 1;

              CustomEventStatisticsUtils.onEventStatistics(AmjDetailActivity.this, "AMJ_MOVIE_URL_CONVERT_1030", "播放地址，m3u8播放源解析： 解析失败，次数：" + convertUrlFailTimes);

              requestConvertM3u8ForMeiju11();

            }
            /*
             * 重试播放
             * */
          } else {

            convertUrlFailTimes += 1;

            CustomEventStatisticsUtils.onEventStatistics(AmjDetailActivity.this, "AMJ_MOVIE_URL_CONVERT_1030", "播放地址，m3u8播放源解析： 解析失败，次数：" + convertUrlFailTimes);

            requestConvertM3u8ForMeiju11();

          }

        } catch (Exception ex) {

          RecordBugEngine.recordBug(ex);

        } finally {

          loadEpisodeUrl(false);

        }

      }
    });
  }

  /*
   * 加载url时的ui显示
   * */
  private void loadEpisodeUrl(boolean loading) {

    // Holds the in-flight flag and the loading bar together, so the access check and the UI agree
    // on whether a conversion is pending.
    mIsRequestOriginal = loading;

    if (pb_load_episode != null) {

      pb_load_episode.setVisibility(mIsRequestOriginal ? View.VISIBLE : View.GONE);

    }

  }

  /**
   * Pushes the current title to both the player title bar and the page heading; either may still
   * be null during setup.
   */
  private void setCurrentTitle() {

    if (mTitleView != null) {

      mTitleView.setTitle(mMovieTitle);

    }

    if (tv_movie_name != null) {

      tv_movie_name.setText(mMovieTitle);

    }

  }

  /**
   * Picks the collect icon from whether UserModel already holds this show; the collect click calls
   * this again after toggling.
   */
  private void initCollectView() {
    try {
      // 初始化收藏
      if (UserModel.getInstance().isSaveCollectMovieBean(mAmjDetailBean)) {

        tv_user_collect.setImageResource(R.mipmap.icon_media_collected);

      } else {

        tv_user_collect.setImageResource(R.mipmap.icon_media_uncollect);

      }
    } catch (Exception e) {

      RecordBugEngine.recordBug(e);

    }
  }

  /**
   * 播放逻辑判断
   */
  private int prepareStartPlayVideo() {

    // Returns a route code for a play tap. With no detail or no episode it returns 0 for ad users
    // and 1 otherwise. While a conversion is running it returns 1. If the show's status check
    // passes: banned gives 3, web types 3, 5 and 4 give 4, 6 and 5, an unprepared player gives 1,
    // and a ready player gives 2. A failed status check gives 3.
    if (mAmjDetailBean == null) {

      return UserModel.getInstance().isShowAd() ? 0 : 1;

    }

    if (mEpisodeDetailBean == null) {

      return UserModel.getInstance().isShowAd() ? 0 : 1;

    }

    if (mIsRequestOriginal) {

      return 1;

    }

    if (UserModel.getInstance().checkMediaStatus(mAmjDetailBean)) {

      // 失效剧集
      if (mIsBanOriginal) {

        return 3;

      }

      if (mIsWebOriginal == 3) {

        return 4;

      }

      if (mIsWebOriginal == 5) {

        return 6;

      }

      if (mIsWebOriginal == 4) {

        return 5;

      }

      if (vv_movie_player != null && !vv_movie_player.isPrepared()) {

        return 1;

      }

      return 2;

    }

    return 3;
  }

  /**
   * Requests two recommendation pages with the same filters; page numbers are offset by 1 and by
   * 5, so the two lists ask for different pages for the same random value.
   */
  private void requestRecommendData() {
    /* 其他 */
    HashMap<String, String> resultMap = UserModel.getInstance().getParamMap();

    resultMap.put("region", "美国");

    resultMap.put("withDesc", String.valueOf(false));

    resultMap.put("withEpisodes", String.valueOf(false));

    resultMap.put("pageNum", String.valueOf(RandomUtils.returnNumber(5) + 1));

    resultMap.put("pageSize", String.valueOf(mRequestPageSize));

    NaviEngine.unifiedSearchRequest(resultMap, new NetCallBack<AmjDetailListBean>() {
      @Override
      public void onResult(AmjDetailListBean amjDetailListBean) {

        if (checkDestroyed()) {
          return;
        }

        // Results are appended rather than replacing the list, unlike setAmjOtherData, which
        // clears it first.
        mOtherList.addAll(amjDetailListBean.getList());

        mOtherAdapter.notifyDataSetChanged();

      }

      @Override
      public void onFail(String error) {
      }

      @Override
      public void onFinish() {
      }
    });

    /* 风行 */
    HashMap<String, String> hashMap = UserModel.getInstance().getParamMap();

    hashMap.put("region", "美国");

    hashMap.put("withDesc", String.valueOf(false));

    hashMap.put("withEpisodes", String.valueOf(false));

    hashMap.put("pageNum", String.valueOf(RandomUtils.returnNumber(5) + 5));

    hashMap.put("pageSize", String.valueOf(mRequestPageSize));

    NaviEngine.unifiedSearchRequest(hashMap, new NetCallBack<AmjDetailListBean>() {
      @Override
      public void onResult(AmjDetailListBean amjDetailListBean) {

        if (checkDestroyed()) {

          return;

        }

        mFxList.addAll(amjDetailListBean.getList());

        mFxAdapter.notifyDataSetChanged();

      }

      @Override
      public void onFail(String error) {
      }

      @Override
      public void onFinish() {
      }
    });

  }

  private void initOtherView() {
    // Both recommendation rows use the same horizontal ad-capable adapter setup over their own
    // lists. Nested scrolling is turned off so the rows do not take over the page's vertical
    // scrolling.
    mOtherAdapter = new GDT_FeedAdAdapter(mContext, mOtherList, 10010, true, true, false);

    rv_other_video.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

    rv_other_video.setNestedScrollingEnabled(false);

    rv_other_video.setAdapter(mOtherAdapter);

    mFxAdapter = new GDT_FeedAdAdapter(mContext, mFxList, 10010, true, true, false);

    rv_fx_video.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

    rv_fx_video.setNestedScrollingEnabled(false);

    rv_fx_video.setAdapter(mFxAdapter);

    ll_wechat_operate.setVisibility(UserModel.getInstance().configShowWechat ? View.VISIBLE : View.GONE);

    tv_app_download.setVisibility(UserModel.getInstance().configShowDispense ? View.VISIBLE : View.GONE);

    tv_invite_user.setVisibility(UserModel.getInstance().configShowInvite ? View.VISIBLE : View.GONE);

    tv_user_vip.setVisibility(UserModel.getInstance().configVipRecharge ? View.VISIBLE : View.GONE);

    // Share shows only when both the distribution and WeChat config flags are on.
    tv_app_share.setVisibility(UserModel.getInstance().configShowDispense && UserModel.getInstance().configShowWechat ? View.VISIBLE : View.GONE);

    InviteUserModel inviteUserModel = UserModel.getInstance().inviteUserModel;

    if (inviteUserModel != null) {

      tv_invite_user.setText(inviteUserModel.getBindTitle());

    }

    // The hint text depends on the VIP recharge config, and its last two characters get the
    // highlight color: the call to action in either version.
    String hint = UserModel.getInstance().configVipRecharge ? "播放卡顿或出错？成为会员" : "加载/播放出错？尝试刷新";

    SpannableStringBuilder spannableString = new SpannableStringBuilder(hint);

    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.rgb_245_166_35)), hint.length() - 2, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    tv_refresh_load.setText(spannableString);

    spannableString = new SpannableStringBuilder("或提交反馈");

    // Colors every character of the feedback text except the first.
    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.rgb_238_122_152)), 1, "或提交反馈".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    tv_feed_back.setText(spannableString);
  }

  private void initVideoViewView() {
    /* 播放倍速 */
    mSpeedRateData.put("x0.5", 0.5F);

    // Insertion order fixes the indices 0 to 4 that mCurrentSpeedIndex refers to. The default index
    // 2 is "x1.0", so reordering these entries changes the default speed.
    mSpeedRateData.put("x0.75", 0.75F);

    mSpeedRateData.put("x1.0", 1.0F);

    mSpeedRateData.put("x1.5", 1.5F);

    mSpeedRateData.put("x2.0", 2.0F);

    // Orientation changes from the controller are turned off; onBackPressed forces portrait
    // itself.
    mController = new StandardVideoController(this);

    mController.setEnableOrientation(false);

    mPrepareView = new PrepareView(this);

    // The poster thumbnails live inside the prepare view; requestMediaDetail later loads images
    // into them.
    iv_movie_thumb1 = mPrepareView.findViewById(R.id.iv_movie_thumb1);

    iv_movie_thumb2 = mPrepareView.findViewById(R.id.iv_movie_thumb2);

    iv_movie_thumb3 = mPrepareView.findViewById(R.id.iv_movie_thumb3);

    // The prepare view's callbacks: getPlayVideoAccess returns the route code, and the others
    // perform each outcome, such as the ban dialog, the three web hand-offs, the reward ad, and
    // success or error reporting.
    mPrepareView.setOnJudgeTimesListener(new PrepareView.OnJudgeTimesListener() {
      @Override
      public int getPlayVideoAccess() {

        // 用户播放计数
        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_PLAY_MEDIA_1030", mMovieName);

        // Nothing can play before the detail arrives, so 0 is returned whatever the ad state.
        if (mAmjDetailBean == null) {

          return 0;

        }

        // Users who are not shown ads skip the credit check and get the route code directly.
        if (!UserModel.getInstance().isShowAd()) {

          return prepareStartPlayVideo();

        }

        // For ad users each play uses up one reward credit, which is added in onVideoReward_amj or
        // the no-ad path below. Without a credit this returns 0. A tap that finds the address
        // still loading or the player not prepared (1) plays nothing and keeps the credit.
        if (UserModel.getInstance().cutRewardVideoNumber()) {

          int access = prepareStartPlayVideo();

          if (access == 1) {

            UserModel.getInstance().addRewardVideoNumber();

          }

          return access;

        }

        return 0;
      }

      @Override
      public void showNoPrepared() {

        ToastUtils.showToast("缓冲资源中，稍等一下");

      }

      @Override
      public void showBanVideoHint() {

        // Reports the play as an authorization failure, the fourth flag, before showing the
        // failure dialog.
        statisticsPlayTime("0", "0", "0", "1");

        playErrorHintDialog();

      }

      @Override
      public void showSkipHorizontalWebThird() {

        if (mAmjDetailBean == null) {
          return;
        }

        // Each web hand-off saves the show to history first, then reports a web play with the
        // second flag.
        UserModel.getInstance().saveHistoryMovieBean(mAmjDetailBean);

        Intent intent = new Intent(mContext, HorizontalWebViewActivity.class);

        intent.putExtra("play_url", mSkipThirdUrl);

        intent.putExtra("iqy_movie_title", mSkipThirdTiTle);

        // Only the horizontal web view receives the conversion headers; the normal web view gets
        // just the address and title.
        intent.putExtra("iqy_movie_header", headerWebMap);

        mContext.startActivity(intent);

        statisticsPlayTime("0", "1", "0", "0");

      }

      @Override
      public void showSkipNormalWebThird() {

        if (mAmjDetailBean == null) {
          return;
        }

        UserModel.getInstance().saveHistoryMovieBean(mAmjDetailBean);

        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("play_url", mSkipThirdUrl);

        intent.putExtra("iqy_movie_title", mSkipThirdTiTle);

        mContext.startActivity(intent);

        statisticsPlayTime("0", "1", "0", "0");

      }

      @Override
      public void showSkipExtraWebThird() {

        if (mAmjDetailBean == null) {
          return;
        }

        // The external browser path does nothing without an address, since parsing an empty
        // address would give an empty URI.
        if (TextUtils.isEmpty(mSkipThirdUrl)) {

          return;

        }

        UserModel.getInstance().statisticsPlayMovieTimes();

        UserModel.getInstance().saveHistoryMovieBean(mAmjDetailBean);

        // 外部地址
        openExtraWebBrowser(mSkipThirdUrl);

        statisticsPlayTime("0", "1", "0", "0");

      }

      @Override
      public void showVideoRewardAD() {

        // With no reward ad object, a prepared player plays at once by adding a credit and tapping
        // again; otherwise the user is told buffering is still going on.
        if (mIRewardVideoFun == null) {

          // 没有激励视频时直接播放，播放器未准备好则提示正在缓冲
          if (vv_movie_player.isPrepared()) {

            UserModel.getInstance().addRewardVideoNumber();

            mPrepareView.callOnClick();

          } else {

            ToastUtils.showToast("正在缓冲..");

          }

        } else {

          // When the config asks for it, a three-button dialog comes before the ad. Only "同意"
          // shows the ad; the other two open the VIP page with different source tags. All three
          // set the same preference flag.
          if (UserModel.getInstance().configShowRewardHint) {

            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "REWARD_VIDEO_HINT_1030", "触发展示提示框");

            DialogHelper.showHintDialog3(mActivity, UserModel.getInstance().configVipRecharge ? "会员可减免一切广告，超多特权，尊享VIP全家桶！" : "",
              getStringRes(R.string.text_video_hint), "同意", UserModel.getInstance().configVipRecharge ? "会员详情" : "", "下次再说", new Runnable() {
                @Override
                public void run() {

                  CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "REWARD_VIDEO_HINT_1030", "同意展示激励视频");

                  SPUtils.storePref("reward_video_hint_amj_main_mj", true);

                  showRewardVideo();

                }
              }, new Runnable() {
                @Override
                public void run() {

                  VipRechargeActivity_.intent(mActivity).original("vip_reward").start();

                  CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "REWARD_VIDEO_HINT_1030", "查看会员页面");

                  SPUtils.storePref("reward_video_hint_amj_main_mj", true);

                }
              }, new Runnable() {
                @Override
                public void run() {

                  VipRechargeActivity_.intent(mActivity).original("cancel_reward").start();

                  CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "REWARD_VIDEO_HINT_1030", "取消展示激励视频");

                  SPUtils.storePref("reward_video_hint_amj_main_mj", true);

                }

              });

          } else {

            CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "REWARD_VIDEO_HINT_1030", "不需要展示提示框");

            showRewardVideo();

          }

        }

      }

      @Override
      public void successPlayVideo() {

        // 加载互动插屏广告
        requestInteractionAd();

        // 加入播放记录
        UserModel.getInstance().saveHistoryMovieBean(mAmjDetailBean);

        SPUtils.storePref("csj_hooliganism_reward_video_success_20200819", true);

        String this_movie_play_original = "真实播放次数：";

        // Labels the real-play event by mOriginal 1 through 5; other values keep the bare prefix.
        // Source 4 also sets the fx flag.
        if (mOriginal == 1) {

          this_movie_play_original = this_movie_play_original + "爱美剧";

        } else if (mOriginal == 2) {

          this_movie_play_original = this_movie_play_original + "爱奇艺";

        } else if (mOriginal == 3) {

          this_movie_play_original = this_movie_play_original + "腾讯";

        } else if (mOriginal == 4) {

          this_movie_play_original = this_movie_play_original + "风行";

          mIsFxOriginal = true;

        } else if (mOriginal == 5) {

          this_movie_play_original = this_movie_play_original + "80资源网";

        }

        CustomEventStatisticsUtils.onEventStatistics(AmjDetailActivity.this, "AMJ_MOVIE_FINAL_PLAY_EVENT_1030", this_movie_play_original);

        // Reports a successful in-player play with the first flag, then may offer the VIP dialog.
        statisticsPlayTime("1", "0", "0", "0");

        checkRecommendVipDialog();

      }

      @Override
      public void errorPlayVideo() {

        // Reports the error with the third flag, requests an interstitial, then opens the failure
        // dialog.
        ToastUtils.showToast("播放出现问题，您可尝试退出重试");

        statisticsPlayTime("0", "0", "1", "0");

        // 加载互动插屏广告
        requestInteractionAd();

        playErrorHintDialog();

      }
    });

    // 耳机模式
    mHeadsetView = new HeadsetView(this);

    // The headset view holds its own thumbnails; they receive the blurred and plain posters when
    // the detail loads.
    iv_movie_thumb_gaussian_headset = mHeadsetView.findViewById(R.id.iv_movie_thumb_gaussian);

    iv_movie_thumb_headset = mHeadsetView.findViewById(R.id.iv_movie_thumb_headset);

    mTitleView = new TitleNormalView(this);

    mTitleView.setTitle(mMovieTitle);

    PlaybackSpeedControlView mControlView = new PlaybackSpeedControlView(this);

    // Speed and quality popups are rebuilt on every tap, and the controller is shown so the bar
    // stays visible while a popup is open.
    mControlView.setOnRateSwitchListener(new PlaybackSpeedControlView.OnComponentEventListener() {
      @Override
      public void onSpeedChange(final TextView tv_playback_speed) {

        if (mController != null) {

          mController.show();

        }

        Set<String> speedSet = mSpeedRateData.keySet();

        List<String> dataBySet = new ArrayList<>(speedSet);

        List<ValueParamBean> valueParamBeans = new ArrayList<>();

        // Each speed key becomes one row. Its position is the index later stored in
        // mCurrentSpeedIndex, and the row at the current index is drawn as selected.
        for (int i = 0; i < dataBySet.size(); i++) {

          String speed = dataBySet.get(i);

          ValueParamBean valueParamBean = new ValueParamBean();

          valueParamBean.valueParamStr = "倍速 " + speed;

          valueParamBean.valueParamStrClick = speed + "倍";

          valueParamBean.position = i;

          valueParamBean.isSelected = mCurrentSpeedIndex == i;

          valueParamBean.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              tv_playback_speed.setText(valueParamBean.valueParamStrClick);

              mCurrentSpeedIndex = valueParamBean.position;

              // 统计用户切换播放倍速
              CustomEventStatisticsUtils.onEventStatistics(MjApplication.getContext(), "PLAY_BACK_SPEED_EVENT_1030", "用户切换播放倍速 : " + speed);

              // Looks the factor up by the same key the row was built from, so the label and the
              // applied speed always match.
              vv_movie_player.setSpeed(mSpeedRateData.get(speed));

              if (mSpeedPopupWindow != null) {

                mSpeedPopupWindow.dismissPopupWindow();

              }
            }
          };

          valueParamBeans.add(valueParamBean);
        }

        mSpeedPopupWindow = new ItemPopupWindow(AmjDetailActivity.this, valueParamBeans);

        mSpeedPopupWindow.showPopupWindow(tv_playback_speed);
      }

      @Override
      public void onDefinitionClick(final TextView tv_movie_definition) {

        if (mController != null) {

          mController.show();

        }

        List<ValueParamBean> valueParamBeans = new ArrayList<>();

        ValueParamBean valueParamBean = new ValueParamBean();

        // Only one quality option is offered; picking it just updates the label and closes the
        // popup.
        valueParamBean.valueParamStr = "1080p 超清";

        valueParamBean.valueParamStrClick = "1080p";

        valueParamBean.isSelected = true;

        valueParamBean.listener = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {

              tv_movie_definition.setText(valueParamBean.valueParamStrClick);

              if (mDefinitionPopupWindow != null) {

                mDefinitionPopupWindow.dismissPopupWindow();

              }

            } catch (Exception ex) {

              RecordBugEngine.recordBug(ex);

            }
          }
        };

        valueParamBeans.add(valueParamBean);

        mDefinitionPopupWindow = new ItemPopupWindow(AmjDetailActivity.this, valueParamBeans);

        mDefinitionPopupWindow.showPopupWindow(tv_movie_definition);
      }

      @Override
      public void onHeadsetClick(ImageView iv_screen_scale) {

        showHeadsetMode();

      }

      @Override
      public void onDisplayWifiClick(ImageView tv_display_wifi) {

        // Both this control and the tv_display_wifi click open the same cast activity.
        LelinkOperateSkipActivity_.intent(mActivity).start();

      }

      @Override
      public void onControlViewDismiss() {

        // Closes both popups when the control bar hides, so no popup is left pointing at a hidden
        // anchor.
        if (mDefinitionPopupWindow != null) {

          mDefinitionPopupWindow.dismissPopupWindow();

        }

        if (mSpeedPopupWindow != null) {

          mSpeedPopupWindow.dismissPopupWindow();

        }

      }
    });

    // The overlay pause button shows only in the paused state and is hidden in every other state;
    // tapping it resumes playback.
    vv_movie_player.setOnStateChangeListener(new VideoView.OnStateChangeListener() {

      @Override
      public void onPlayStateChanged(int playState) {

        // 4：暂停状态
        if (playState != VideoView.STATE_PAUSED) {

          if (checkDestroyed()) {
            return;
          }

          if (iv_play_pause != null) {

            iv_play_pause.setVisibility(View.GONE);

          }

        } else {

          if (checkDestroyed()) {
            return;
          }

          if (iv_play_pause != null) {

            iv_play_pause.setVisibility(View.VISIBLE);

          }

        }

      }

      @Override
      public void onPlayerStateChanged(int playerState) {

      }

    });

    // 兼容OPPO折叠屏机型
    mControlView.setFullScreenViewVisibility(UserModel.getInstance().isOppoFoldPhone() ? View.GONE : View.VISIBLE);

    // Components are added in one call, with the prepare view and control view among them. The
    // thumbnails and headset views looked up above belong to these components.
    mController.addControlComponent(new BackNormalView(this), new CompleteView(this), new ErrorView(this), mHeadsetView, mTitleView, mPrepareView, mControlView, new GestureView(this));

    // The mosaic layer is added only when the fx flag is off at setup time; playPositionEpisode
    // checks it for null before use.
    if (!mIsFxOriginal) {

      mMosaicView = new MosaicView(this);

      mMosaicView.setOnPlayFinishListener(new MosaicView.OnPlayFinishListener() {
        @Override
        public void onProgress(int duration, int currentPosition) {
        }
      });

      mController.addControlComponent(mMosaicView);

    }

    mController.setCanChangePosition(true);

    mController.setEnableInNormal(true);

    mController.setGestureEnabled(true);

    mController.setAdaptCutout(true);

    // The controller is attached after all components are added, so the player receives the
    // complete set.
    vv_movie_player.setVideoController(mController);

    // Each user pause requests an interstitial ad unless the activity is being destroyed.
    mController.getControlWrapper().setOnPauseVideoListener(new ControlWrapper.OnPauseVideoListener() {
      @Override
      public void onClickPausePlay() {
        if (checkDestroyed()) {
          return;
        }

        requestInteractionAd();
      }
    });
  }

  /*
   * 用户播放统计
   * */
  private void statisticsPlayTime(String mediaTime, String webTime, String errorTime, String mediaAuth) {
    // Reports one play outcome as four "0"/"1" flags: media, web, error and auth failure. For
    // example, success sends 1,0,0,0 and a web hand-off sends 0,1,0,0. The reply is ignored.
    HashMap<String, String> resultMap = UserModel.getInstance().getParamMap();

    resultMap.put("playMedia", mediaTime);

    resultMap.put("playWeb", webTime);

    resultMap.put("playError", errorTime);

    resultMap.put("authFail", mediaAuth);

    RequestEntity entity = new RequestEntity(UrlConfig.statistics, resultMap);

    OkHttpUtils.get().url(entity.getUrl()).params(entity.getParams())
      .build().execute(new NetCallBack<Object>() {
      @Override
      public void onResult(Object result) {
      }

      @Override
      public void onFail(String error) {
      }

      @Override
      public void onFinish() {
      }
    });
  }

  /*
   * 播放成功的推荐
   * */
  private void checkRecommendVipDialog() {
    // Offered after a successful play, only to non-VIP users, when the promotion is enabled,
    // recharge is on and a non-empty prompt template exists.
    if (UserModel.getInstance().isVip()) {
      return;
    }
    /*
     * 推广弹窗，用以推荐会员
     * */
    VipRecommendModel vipRecommendModel = UserModel.getInstance().vipRecommendModel;

    if (vipRecommendModel != null && vipRecommendModel.isEnable() && UserModel.getInstance().configVipRecharge) {

      String playForce = vipRecommendModel.getPlayForce();

      if (TextUtils.isEmpty(playForce)) {

        return;

      }
      // 用户使用微信支付统计
      Map<String, String> vauleMap = CustomEventStatisticsUtils.getValueMap();

      vauleMap.put("dialog_v1", "media_success");

      CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_WECHAT_PAY", vauleMap);

      // The template's format placeholder is filled with the show name. Both buttons open the VIP
      // page, with different source tags.
      DialogHelper.showHintDialog(mActivity, String.format(playForce, mAmjDetailBean.getName()),
        "", "查看会员", "立即观看",
        new Runnable() {
          @Override
          public void run() {

            if (ActivityUtils.isDestroy(mActivity)) {
              return;
            }

            VipRechargeActivity_.intent(mActivity).original("media_success_click").start();
          }
        },
        new Runnable() {
          @Override
          public void run() {
            if (ActivityUtils.isDestroy(mActivity)) {
              return;
            }

            VipRechargeActivity_.intent(mActivity).original("media_success_cancel").start();
          }
        }
      );
    }
  }

  /**
   * 展示激励视频
   */
  private void showRewardVideo() {

    // Shows the ad preloaded in initRewardAD; the ad listener then resumes playback.
    if (mIRewardVideoFun != null) {

      mIRewardVideoFun.showRewardVideo(mActivity, "play video : " + mMovieTitle);

    }

  }

  /**
   * Hands the address to whatever app handles viewing it, leaving this screen in the back stack.
   */
  private void openExtraWebBrowser(String url) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    startActivity(intent);
  }

  /**
   * 影片播放失败的提示框
   */
  private void playErrorHintDialog() {
    // Picks one of two dialogs. Non-VIP users see the VIP offer when the promotion is enabled and
    // recharge is on; everyone else sees a failure explanation with retry or copy plus feedback.
    try {
      /*
       * 推广弹窗，用以推荐会员
       * */
      VipRecommendModel vipRecommendModel = UserModel.getInstance().vipRecommendModel;

      // The offer text is the server template filled with the show name in title brackets.
      if (!UserModel.getInstance().isVip() && vipRecommendModel != null && vipRecommendModel.isEnable() && UserModel.getInstance().configVipRecharge) {
        // 用户使用微信支付统计
        Map<String, String> vauleMap = CustomEventStatisticsUtils.getValueMap();

        vauleMap.put("dialog_v1", "play");

        CustomEventStatisticsUtils.onEventStatistics(BaseUtils.getContext(), "USER_WECHAT_PAY", vauleMap);

        DialogHelper.showHintDialog(mActivity, String.format(vipRecommendModel.getPlayRecommend(), "《" + mAmjDetailBean.getName() + "》"),
          vipRecommendModel.getPlaySub(),
          "查看会员", "再想想",
          new Runnable() {
            @Override
            public void run() {
              if (ActivityUtils.isDestroy(mActivity)) {
                return;
              }

              VipRechargeActivity_.intent(mActivity).original("no_play").start();
            }
          },
          new Runnable() {
            @Override
            public void run() {
              if (ActivityUtils.isDestroy(mActivity)) {
                return;
              }
              VipRechargeActivity_.intent(mActivity).original("cancel_play").start();
            }
          }
        );
      } else {

        // 用户引导  用户播放失败提示框
        String description = "抱歉，播放失败，可能出现的原因：\n\n";

        description += " 1.部分剧集因版权、尺度问题 不可播放，还请见谅\n\n";

        description += " 2.当前播放线路压力较大，稍后重试\n\n";

        description += " 3.资源正在审核中，通过后正常播放";

        String description2 = "";

        String mappingInfo = "";

        // An enabled promotion replaces the built-in reasons text with the server's ban text, for
        // VIP and non-VIP users alike.
        if (vipRecommendModel != null && vipRecommendModel.isEnable()) {

          description = vipRecommendModel.getMediaBanText();

        }

        // Only VIP users get a mapping id: the MD5 of the Android id, user id and show id,
        // inserted into the server template when that template is not empty.
        if (UserModel.getInstance().isVip() && vipRecommendModel != null && vipRecommendModel.isEnable()) {

          description2 = vipRecommendModel.getMediaMappingInfo();

          UserBean userModel = UserModel.getInstance().userModel;
          if (!TextUtils.isEmpty(description2) && userModel != null && mAmjDetailBean != null) {

            mappingInfo = MD5Utils.getMD5(UserModel.getInstance().getAndroidId(mContext) + userModel.getId() + mAmjDetailBean.getId());

            description2 = String.format(description2, mappingInfo);

          }

        }

        final String finalOriginalMappingInfo = mappingInfo;

        // With a mapping id, the first button reads "复制" and copies it to the clipboard; without
        // one it reads "重试" and reopens the detail screen for this show.
        DialogHelper.showHintDialog(mActivity, description, description2,
          TextUtils.isEmpty(finalOriginalMappingInfo) ? "重试" : "复制", "上报反馈",
          new Runnable() {
            @Override
            public void run() {
              if (TextUtils.isEmpty(finalOriginalMappingInfo)) {

                UserModel.getInstance().startAmjDetailActivity(AmjDetailActivity.this, mAmjDetailBean);

              } else {

                CopyUtils.copy(mActivity, "mediaInfo", finalOriginalMappingInfo);

                ToastUtils.showToast("复制成功，请联系客服");

              }

            }
          }, new Runnable() {
            @Override
            public void run() {

              DialogHelper.showQuestionnaireDialog(mActivity, "意见反馈", new Runnable() {
                @Override
                public void run() {

                }
              }, new Runnable() {
                @Override
                public void run() {

                }
              });

            }
          }
        );

      }

    } catch (Exception e) {

      RecordBugEngine.recordBug(e);

    }
  }

  /**
   * 最终确定播放源
   */
  private synchronized void playFinalM3u8Url(String m3u8) {
    // Synchronized because it can be reached from both the detail and the conversion callbacks. It
    // resets the retry counter, since an address has been obtained.
    if (checkDestroyed()) {
      return;
    }
    if (vv_movie_player == null) {
      return;
    }
    try {

      convertUrlFailTimes = 0;
      /*
       * 播放地址
       * */
      vv_movie_player.setCashKey(mMovieTitle + "_" + mMovieId + "_" + mCurrentMoviePosition);

      // The previous stream is released before the new address is set, so two streams do not
      // overlap.
      vv_movie_player.release();

      vv_movie_player.setUrl(m3u8);

      vv_movie_player.setProgressManager(new ProgressManagerImpl());

      /*
       * 开始播放
       * */
      vv_movie_player.onPrepared();

    } catch (Exception ex) {

      RecordBugEngine.recordBug(ex);

    }
  }

  /****************************************** 在线播放集数 ***********************************************/

  @Override
  public void setAmjDetailsData(List<AmjDetailBean> amjDetailBeans) {
  }

  /**
   * Replaces the other-recommendations list; a null list clears it.
   */
  @Override
  public void setAmjOtherData(List<AmjDetailBean> amjDetailBeans) {
    try {

      if (amjDetailBeans == null) {

        amjDetailBeans = new ArrayList<>();

      }

      mOtherList.clear();

      mOtherList.addAll(amjDetailBeans);

      mOtherAdapter.notifyDataSetChanged();

    } catch (Exception ex) {

      RecordBugEngine.recordBug(ex);

    }
  }

  @Override
  public void setAmjEpisodeNumberData(List<MjEpisodeDataBean> mjEpisodeDataBeans) {
  }

  @Override
  public void setIndicator(boolean hasLatest) {
  }

  @Override
  public void setIqyLocalId(String id) {
  }

  /**
   * Same replacement for the second list, skipped once the activity is destroyed.
   */
  @Override
  public void setFxOtherData(List<AmjDetailBean> amjDetailBeans) {
    try {

      if (checkDestroyed()) {

        return;

      }

      if (amjDetailBeans == null) {

        amjDetailBeans = new ArrayList<>();

      }

      mFxList.clear();

      mFxList.addAll(amjDetailBeans);

      mFxAdapter.notifyDataSetChanged();

    } catch (Exception ex) {

      RecordBugEngine.recordBug(ex);

    }
  }

  /****************************************** 系统操作 ***********************************************/
  @Override
  @OnClick({R.id.tv_display_wifi, R.id.tv_movie_headset, R.id.tv_user_collect, R.id.fl_root_desc, R.id.tv_media_search,
    R.id.cl_root_search, R.id.tv_app_download, R.id.tv_app_share, R.id.tv_user_vip, R.id.iv_play_pause,
    R.id.tv_refresh_load, R.id.tv_feed_back, R.id.tv_invite_user})
  public void onClick(View view) {
    try {
      // One ButterKnife handler covers every bound button. Exceptions are recorded so a failing
      // action does not crash the screen.
      switch (view.getId()) {
        case R.id.cl_root_search:
        case R.id.tv_media_search:

          // Searches with the hot title stored as the hint's tag, or an empty string when no hot
          // list was available.
          SearchResultActivityNew_.intent(mActivity).mSearchWorld((String) tv_search_hint.getTag()).start();

          break;

        case R.id.fl_root_desc:

          // Toggles between the full info block and the folded description.
          if (cl_movie_info.getVisibility() == View.VISIBLE) {

            cl_movie_info.setVisibility(View.GONE);

            fl_unfold_desc.setVisibility(View.VISIBLE);

          } else {

            cl_movie_info.setVisibility(View.VISIBLE);

            fl_unfold_desc.setVisibility(View.GONE);

          }

          break;

        case R.id.iv_play_pause:

          if (iv_play_pause != null) {

            iv_play_pause.setVisibility(View.GONE);

          }

          // Resumes only a paused player; the overlay is hidden in any case.
          if (vv_movie_player != null && vv_movie_player.isPause()) {

            vv_movie_player.start();

          }

          break;

        case R.id.tv_app_download:

          UmengShareEngine.showShareApp(mActivity);

          break;

        case R.id.tv_app_share:

          UmengShareEngine.showShareMedia(mActivity, mAmjDetailBean);

          break;

        case R.id.tv_display_wifi:

          LelinkOperateSkipActivity_.intent(mActivity).start();

          break;

        case R.id.tv_feed_back:

          DialogHelper.showQuestionnaireDialog(this, "意见反馈", new Runnable() {
            @Override
            public void run() {

            }
          }, new Runnable() {
            @Override
            public void run() {

            }
          });

          break;

        case R.id.tv_invite_user:

          UserInviteActivity_.intent(mActivity).start();

          break;

        case R.id.tv_movie_headset:

          showHeadsetMode();

          break;

        case R.id.tv_refresh_load:

          // With VIP recharge configured, the refresh hint opens the VIP page; otherwise it
          // reopens this show's detail screen and closes this one.
          if (ActivityUtils.isDestroy(mActivity)) {
            return;
          }

          if (UserModel.getInstance().configVipRecharge) {

            VipRechargeActivity_.intent(mActivity).original("text_detail").start();

          } else {

            UserModel.getInstance().startAmjDetailActivity(this, mAmjDetailBean);

            finish();

          }

          break;

        case R.id.tv_user_collect:

          if (mAmjDetailBean == null) {

            return;

          }

          // Toggles the collect state, reports it, then redraws the icon from the stored state.
          if (UserModel.getInstance().isSaveCollectMovieBean(mAmjDetailBean)) {

            UserModel.getInstance().removeCollectMovieBean(mAmjDetailBean);

            CustomEventStatisticsUtils.onEventStatistics(this, "USER_COLLECT_EVENT_1030", "取消收藏 : " + mAmjDetailBean.getName());

            ToastUtils.showToast("取消收藏");

          } else {

            UserModel.getInstance().saveCollectMovieBean(mAmjDetailBean);

            CustomEventStatisticsUtils.onEventStatistics(this, "USER_COLLECT_EVENT_1030", "收藏成功 : " + mAmjDetailBean.getName());

            ToastUtils.showToast("收藏成功");

          }

          initCollectView();

          break;

        case R.id.tv_user_vip:

          VipRechargeActivity_.intent(mActivity).original("button_detail").start();

          break;

        default:
          break;
      }
    } catch (Exception ex) {

      RecordBugEngine.recordBug(ex);

    }
  }

  /**
   * Headset mode is allowed only while playing. Its visibility also makes onStop keep the player
   * running.
   */
  private void showHeadsetMode() {

    CustomEventStatisticsUtils.onEventStatistics(this, "MOVIE_HEADSET_EVENT_1030", "用户点击，意图开启耳机模式");

    if (mHeadsetView == null) {

      return;

    }

    if (vv_movie_player.isPlaying()) {

      mHeadsetView.setVisibility(View.VISIBLE);

      CustomEventStatisticsUtils.onEventStatistics(this, "MOVIE_HEADSET_EVENT_1030", "成功开启耳机模式");

    } else {

      TToast.show(MjApplication.getContext(), "美剧还未开始播放");

      CustomEventStatisticsUtils.onEventStatistics(this, "MOVIE_HEADSET_EVENT_1030", "美剧还未开始播放，禁止使用");

    }

  }

  /****************************************** 活动 ***********************************************/
  @Override
  public boolean isActivityFinished() {
    // Lets the presenter contract ask whether callbacks should still touch this view.
    return checkDestroyed();
  }

  @Override
  public void onResume() {
    super.onResume();

    // When the news config is on, the headset button image is swapped for the wifi icon.
    if (UserModel.getInstance().configShowNews) {

      tv_movie_headset.setImageResource(R.mipmap.ic_wifi_normal);

    }

  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Pauses on stop unless headset mode is showing, so audio can keep playing in the background
    // in that mode.
    if (vv_movie_player != null && !(mHeadsetView != null && mHeadsetView.getVisibility() == View.VISIBLE)) {

      vv_movie_player.pause();

    }
  }

  @Override
  public void onDestroy() {
    // Releases and destroys the player and clears the field before the base class cleans up, so
    // late callbacks see null.
    if (vv_movie_player != null) {

      vv_movie_player.release();

      vv_movie_player.onDestroy();

      vv_movie_player = null;

    }

    if (mReceiver != null) {

      unregisterReceiver(mReceiver);

      mReceiver = null;

    }

    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Forces portrait, then lets the player consume the back press first; only when it reports it
    // did not handle back does the activity handle it.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    if (vv_movie_player == null || !vv_movie_player.onBackPressed()) {

      super.onBackPressed();

    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();

    // Sets the same UserModel flag as afterOnCreate each time the screen comes back from being
    // stopped.
    UserModel.getInstance().sShouldHooliganismInteraction = true;

  }

  private void initEpisodeView() {
  }

  private void initFxPlayer() {
  }

  private void requestFxMovie(String fxCeCode, String externalId) {
  }
}
