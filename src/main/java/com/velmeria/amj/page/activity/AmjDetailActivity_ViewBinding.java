/*
 * Connects an AmjDetailActivity to its layout. The constructor looks up each view by id and writes
 * it into the activity's fields, and for thirteen views it also attaches a debounced listener that
 * forwards to the activity's single onClick method. unbind() is the one-shot counterpart: it nulls
 * those fields and removes the listeners. Construct it after the layout is set, and call unbind()
 * only once.
 */
package com.velmeria.amj.page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.velmeria.amj.R;

/**
 * Binds the detail page's annotated fields and its onClick handler to the views of
 * activity_amj_detail, and keeps every clickable view so unbind() can detach exactly those.
 */
public class AmjDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null so that a second unbind()
   * throws.
   */
  private AmjDetailActivity target;

  /**
   * Each of the thirteen click views is held here only so that unbind() can remove its listener.
   * Views bound only to a field are not kept in this class.
   */
  private View tvMovieHeadsetView;
  private View tvRefreshLoadView;
  private View tvFeedBackView;
  private View tvAppShareView;
  private View tvAppDownloadView;
  private View tvInviteUserView;
  private View tvUserVipView;
  private View tvUserCollectView;
  private View ivPlayPauseView;
  private View tvDisplayWifiView;
  private View flRootDescView;
  private View tvMediaSearchView;
  private View clRootSearchView;

  /**
   * Searches the whole window from the decor view, so the activity's layout must already be set
   * when this constructor runs.
   */
  public AmjDetailActivity_ViewBinding(AmjDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is missing or
   * the view has the wrong type, so the layout and the field types must match. The description
   * strings are used only in that message.
   */
  public AmjDetailActivity_ViewBinding(final AmjDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view in turn; it is copied into the matching *View field
    // before the next lookup overwrites it.
    View view;
    target.tv_movie_name = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tv_movie_name'", TextView.class);
    target.iv_pager_bg = Utils.findRequiredViewAsType(source, R.id.iv_pager_bg, "field 'iv_pager_bg'", ImageView.class);
    // Fields typed as plain View take the found view as it is, with no type check.
    target.cl_movie_info = Utils.findRequiredView(source, R.id.cl_movie_info, "field 'cl_movie_info'");
    target.fl_unfold_desc = Utils.findRequiredView(source, R.id.fl_unfold_desc, "field 'fl_unfold_desc'");
    target.ivPostImg = Utils.findRequiredViewAsType(source, R.id.ivPostImg, "field 'ivPostImg'", ImageView.class);
    target.tvBianJu = Utils.findRequiredViewAsType(source, R.id.tvBianJu, "field 'tvBianJu'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tvPremiereTime = Utils.findRequiredViewAsType(source, R.id.tvPremiereTime, "field 'tvPremiereTime'", TextView.class);
    target.tvSenson = Utils.findRequiredViewAsType(source, R.id.tvSenson, "field 'tvSenson'", TextView.class);
    // The field tvEpisode is bound to the id tv_movie_episode, not to an id of its own name.
    target.tvEpisode = Utils.findRequiredViewAsType(source, R.id.tv_movie_episode, "field 'tvEpisode'", TextView.class);
    target.tvAlisa = Utils.findRequiredViewAsType(source, R.id.tvAlisa, "field 'tvAlisa'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tv_sub_desc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tv_sub_desc'", TextView.class);
    target.ll_movie_episodes = Utils.findRequiredViewAsType(source, R.id.ll_movie_episodes, "field 'll_movie_episodes'", LinearLayout.class);
    target.pb_load_episode = Utils.findRequiredView(source, R.id.pb_load_episode, "field 'pb_load_episode'");
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, kept for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_movie_headset, "field 'tv_movie_headset' and method 'onClick'");
    target.tv_movie_headset = Utils.castView(view, R.id.tv_movie_headset, "field 'tv_movie_headset'", ImageView.class);
    tvMovieHeadsetView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap calls onClick once. Every clickable view calls the same
    // target.onClick and passes itself as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_other_video = Utils.findRequiredViewAsType(source, R.id.rv_other_video, "field 'rv_other_video'", RecyclerView.class);
    target.rv_fx_video = Utils.findRequiredViewAsType(source, R.id.rv_fx_video, "field 'rv_fx_video'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh_load, "field 'tv_refresh_load' and method 'onClick'");
    target.tv_refresh_load = Utils.castView(view, R.id.tv_refresh_load, "field 'tv_refresh_load'", TextView.class);
    tvRefreshLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "field 'tv_feed_back' and method 'onClick'");
    target.tv_feed_back = Utils.castView(view, R.id.tv_feed_back, "field 'tv_feed_back'", TextView.class);
    tvFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_wechat_operate = Utils.findRequiredView(source, R.id.ll_wechat_operate, "field 'll_wechat_operate'");
    view = Utils.findRequiredView(source, R.id.tv_app_share, "field 'tv_app_share' and method 'onClick'");
    target.tv_app_share = Utils.castView(view, R.id.tv_app_share, "field 'tv_app_share'", TextView.class);
    tvAppShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_download, "field 'tv_app_download' and method 'onClick'");
    // tv_app_download's field is a plain View, so no cast is made. The same holds for
    // iv_play_pause below.
    target.tv_app_download = view;
    tvAppDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_user, "field 'tv_invite_user' and method 'onClick'");
    target.tv_invite_user = Utils.castView(view, R.id.tv_invite_user, "field 'tv_invite_user'", TextView.class);
    tvInviteUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_vip, "field 'tv_user_vip' and method 'onClick'");
    target.tv_user_vip = Utils.castView(view, R.id.tv_user_vip, "field 'tv_user_vip'", TextView.class);
    tvUserVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found with findRequiredViewAsType and are not stored here,
    // so unbind only nulls their fields on the target.
    target.tv_search_hint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tv_search_hint'", TextView.class);
    target.tv_number_hint = Utils.findRequiredViewAsType(source, R.id.tv_number_hint, "field 'tv_number_hint'", TextView.class);
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    view = Utils.findRequiredView(source, R.id.tv_user_collect, "field 'tv_user_collect' and method 'onClick'");
    target.tv_user_collect = Utils.castView(view, R.id.tv_user_collect, "field 'tv_user_collect'", ImageView.class);
    tvUserCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fx_hint = Utils.findRequiredView(source, R.id.tv_fx_hint, "field 'tv_fx_hint'");
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play_pause' and method 'onClick'");
    target.iv_play_pause = view;
    ivPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view must be the player library's VideoView class, or the typed lookup throws.
    target.vv_movie_player = Utils.findRequiredViewAsType(source, R.id.vv_movie_player, "field 'vv_movie_player'", VideoView.class);
    target.iv_status_icon = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'iv_status_icon'", ImageView.class);
    // Views with only a click handler and no field: just the view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_display_wifi, "method 'onClick'");
    tvDisplayWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_root_desc, "method 'onClick'");
    flRootDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_media_search, "method 'onClick'");
    tvMediaSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_root_search, "method 'onClick'");
    clRootSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before anything else. Even if a later line threw, a repeated unbind()
    // would still be refused rather than run twice.
    AmjDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity holds no references to the views bound above.
    target.tv_movie_name = null;
    target.iv_pager_bg = null;
    target.cl_movie_info = null;
    target.fl_unfold_desc = null;
    target.ivPostImg = null;
    target.tvBianJu = null;
    target.tvTag = null;
    target.tvCountry = null;
    target.tvLanguage = null;
    target.tvPremiereTime = null;
    target.tvSenson = null;
    target.tvEpisode = null;
    target.tvAlisa = null;
    target.tvIntroduce = null;
    target.tv_sub_desc = null;
    target.ll_movie_episodes = null;
    target.pb_load_episode = null;
    target.tv_movie_headset = null;
    target.rv_other_video = null;
    target.rv_fx_video = null;
    target.tv_refresh_load = null;
    target.tv_feed_back = null;
    target.ll_wechat_operate = null;
    target.tv_app_share = null;
    target.tv_app_download = null;
    target.tv_invite_user = null;
    target.tv_user_vip = null;
    target.tv_search_hint = null;
    target.tv_number_hint = null;
    target.view_status_bar = null;
    target.tv_user_collect = null;
    target.tv_fx_hint = null;
    target.iv_play_pause = null;
    target.vv_movie_player = null;
    target.iv_status_icon = null;

    // Removing the listeners drops the views' references to target through the anonymous
    // listeners, and then the view fields are nulled. These fields are never null here, because
    // each required lookup in the constructor either succeeds or throws.
    tvMovieHeadsetView.setOnClickListener(null);
    tvMovieHeadsetView = null;
    tvRefreshLoadView.setOnClickListener(null);
    tvRefreshLoadView = null;
    tvFeedBackView.setOnClickListener(null);
    tvFeedBackView = null;
    tvAppShareView.setOnClickListener(null);
    tvAppShareView = null;
    tvAppDownloadView.setOnClickListener(null);
    tvAppDownloadView = null;
    tvInviteUserView.setOnClickListener(null);
    tvInviteUserView = null;
    tvUserVipView.setOnClickListener(null);
    tvUserVipView = null;
    tvUserCollectView.setOnClickListener(null);
    tvUserCollectView = null;
    ivPlayPauseView.setOnClickListener(null);
    ivPlayPauseView = null;
    tvDisplayWifiView.setOnClickListener(null);
    tvDisplayWifiView = null;
    flRootDescView.setOnClickListener(null);
    flRootDescView = null;
    tvMediaSearchView.setOnClickListener(null);
    tvMediaSearchView = null;
    clRootSearchView.setOnClickListener(null);
    clRootSearchView = null;
  }
}
