/*
 * Exercises AmjDetailActivity against the test server of DetailTestBase. It covers filling the
 * info and play lines, resuming a saved episode, resolving an episode to its stream, the access
 * checks behind the play button, banned and web lines, player controls, collecting,
 * recommendations and the header buttons. Checks read the player's URL, the latest toast or
 * dialog, or the next started intent. Episode taps resolve asynchronously, so tests wait on the
 * player URL or on the episode spinner before pressing play. UserModel fields and SPUtils prefs
 * are set before open, so the page reads them as it starts.
 */
package com.velmeria.amj.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videocontroller.component.HeadsetView;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.AmjDetailActivity;
import com.velmeria.amj.page.activity.HorizontalWebViewActivity;
import com.velmeria.amj.page.activity.ImageGalleryActivity;
import com.velmeria.amj.page.activity.SearchResultActivityNew_;
import com.velmeria.amj.page.activity.UserInviteActivity_;
import com.velmeria.amj.page.activity.WebViewActivity;
import com.velmeria.amj.page.activity.vip.VipRechargeActivity_;
import com.velmeria.amj.page.fragment.bean.AmjDetailBean;
import com.velmeria.amj.utils.SPUtils;
import com.velmeria.amj.view.bean.VipRecommendModel;
import com.velmeria.amj.view.component.PlaybackSpeedControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Random;

import static com.velmeria.amj.Looping.latestToastText;
import static com.velmeria.amj.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailPageTest extends DetailTestBase {

    @Test
    public void infoAndLinesFillAndTheSavedEpisodeResumes() throws Exception {
        // Media 101 has 16 episodes on two lines; with nothing saved, the player gets the first
        // line's first stream, 10121.
        AmjDetailActivity page = open(101);
        assertEquals("导演 : 艾伦·卡特", text(page, R.id.tvBianJu));
        assertEquals("制片国家 : 美国", text(page, R.id.tvCountry));
        assertEquals("共16集 · 2个播放源 · 选集列表 : ", text(page, R.id.tv_number_hint));
        ViewGroup lines = page.findViewById(R.id.ll_movie_episodes);
        assertEquals("播放线路2：", text(lines.getChildAt(1), R.id.tv_episodes_group));
        assertEquals(serverRule.getServer().getBaseUrl() + "media/stream/101/10121.m3u8", player(page).getUrl());

        // 线路二第4集：抓取页面取得播放地址
        SPUtils.storePref("media_play_group_amj_main_mj_101", 2);
        // The saved index counts from 0: group 2 with index 3 resumes episode 4 of the second
        // line, as the title confirms.
        SPUtils.storePref("media_play_index_amj_main_mj_101", 3);
        page = open(101);
        assertEquals(serverRule.getServer().getBaseUrl() + "media/stream/101/10144.m3u8", player(page).getUrl());
        assertEquals("雾港谜案 第4集", text(page, R.id.tv_movie_name));
    }

    @Test
    public void anEpisodeTapResolvesItsStreamAndThePlayButtonChecksAccess() throws Exception {
        UserModel.getInstance().forceAdChannel = 1;
        AmjDetailActivity page = open(101);
        // chip(page, 0, 2) is the third episode of the first line; its stream arrives later, so
        // the test waits on the player URL.
        chip(page, 0, 2).performClick();
        waitFor(() -> (serverRule.getServer().getBaseUrl() + "media/stream/101/10123.m3u8").equals(player(page).getUrl()));
        assertEquals("雾港谜案 第3集", text(page, R.id.tv_movie_name));

        // With the reward hint on and no play credit, play opens the consent dialog instead of
        // starting.
        UserModel.getInstance().configShowRewardHint = true;
        play(page);
        assertFalse(player(page).isPlaying());
        assertEquals("同意", dialogText(R.id.tv_hint_action1));

        // One play credit lets the same button start playback.
        UserModel.getInstance().addRewardVideoNumber();
        play(page);
        assertTrue(player(page).isPlaying());
    }

    @Test
    public void aVipPlaysABannedLineGetsTheBanDialogWebLinesOpenTheirThreeRoutes() throws Exception {
        loginVip();
        AmjDetailActivity page = open(102);
        play(page);
        assertTrue(player(page).isPlaying());

        chip(page, 2, 0).performClick();
        waitFor(() -> page.findViewById(R.id.pb_load_episode).getVisibility() == View.GONE);
        play(page);
        assertTrue(dialogText(R.id.tv_hint_msg).startsWith("抱歉，播放失败"));
        assertEquals("重试", dialogText(R.id.tv_hint_action1));

        AmjDetailActivity web = open(104);
        Intent started = playLine(web, 1);
        assertEquals(HorizontalWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(serverRule.getServer().getBaseUrl() + "media/page/104/10441", started.getStringExtra("play_url"));
        assertEquals("荒原骑警", started.getStringExtra("iqy_movie_title"));
        started = playLine(web, 2);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(serverRule.getServer().getBaseUrl() + "media/page/104/10461", started.getStringExtra("play_url"));
        started = playLine(web, 3);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(serverRule.getServer().getBaseUrl() + "media/page/104/10481", started.getDataString());
    }

    /**
     * Taps the first episode of a line, then the play button; gives the screen that this opens.
     */
    private static Intent playLine(AmjDetailActivity page, int line) {
        chip(page, line, 0).performClick();
        // Play is pressed only after the episode has finished loading, shown by the spinner going.
        waitFor(() -> page.findViewById(R.id.pb_load_episode).getVisibility() == View.GONE);
        play(page);
        // The intent is removed from the queue, so each call reads only the screen its own play
        // press opened.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void speedDefinitionHeadsetAndBack() throws Exception {
        AmjDetailActivity page = open(103);
        PlaybackSpeedControlView control = find(player(page), PlaybackSpeedControlView.class);
        // Each control opens a PopupWindow, and popupItem picks its row by exact label.
        control.findViewById(R.id.tv_playback_speed).performClick();
        popupItem("倍速 x1.5").performClick();
        assertEquals(1.5f, player(page).getSpeed(), 0f);
        assertEquals("x1.5倍", text(control, R.id.tv_playback_speed));
        control.findViewById(R.id.tv_movie_definition).performClick();
        popupItem("1080p 超清").performClick();
        assertEquals("1080p", text(control, R.id.tv_movie_definition));

        HeadsetView headset = find(player(page), HeadsetView.class);
        // Before playback the headset button only toasts and leaves the headset view hidden; after
        // a credit and play it shows the view.
        click(page.findViewById(R.id.tv_movie_headset));
        assertEquals("美剧还未开始播放", latestToastText());
        assertEquals(View.GONE, headset.getVisibility());
        UserModel.getInstance().addRewardVideoNumber();
        play(page);
        click(page.findViewById(R.id.tv_movie_headset));
        assertEquals(View.VISIBLE, headset.getVisibility());

        // In full screen the first back only leaves full screen; the second finishes the page.
        player(page).startFullScreen();
        page.onBackPressed();
        assertFalse(player(page).isFullScreen());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void collectSurvivesARestartDescriptionFoldsPosterOpensTheGallery() throws Exception {
        AmjDetailActivity page = open(105);
        // The collect button toggles, so the second press after the restart cancelling shows the
        // collected state outlived it.
        click(page.findViewById(R.id.tv_user_collect));
        assertEquals("收藏成功", latestToastText());
        restart(page);
        page = open(105);
        click(page.findViewById(R.id.tv_user_collect));
        assertEquals("取消收藏", latestToastText());

        // fl_root_desc folds the info block on the first tap and unfolds it on the next.
        click(page.findViewById(R.id.fl_root_desc));
        assertEquals(View.GONE, page.findViewById(R.id.cl_movie_info).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_unfold_desc).getVisibility());
        click(page.findViewById(R.id.fl_root_desc));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_movie_info).getVisibility());

        page.findViewById(R.id.ivPostImg).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aRecommendationOpensAnotherDetail() throws Exception {
        // A Random whose nextInt always returns 0 puts the recommendations in a fixed order, so
        // position 1 is media 102.
        setRandom(new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        });
        AmjDetailActivity page = open(101);
        RecyclerView others = page.findViewById(R.id.rv_other_video);
        waitFor(() -> others.getAdapter().getItemCount() > 0);
        // An exact 2000 by 400 layout makes the list create holders for its first items.
        others.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        others.layout(0, 0, 2000, 400);
        ViewGroup item = (ViewGroup) others.findViewHolderForAdapterPosition(1).itemView;
        String name = text(item, R.id.tv_movie_title);
        item.findViewById(R.id.cl_grid_item_root).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(AmjDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(name, started.getStringExtra("app_movie_name"));
        assertEquals(102, started.getIntExtra("amj_media_id", 0));
    }

    @Test
    public void buttonsShareInviteVipSearchFeedbackAndTheFailureDialogCopies() throws Exception {
        // A single hot show fills the search hint with its name.
        AmjDetailBean hot = new Gson().fromJson("{\"id\":103,\"name\":\"白宫厨房\"}", AmjDetailBean.class);
        UserModel.getInstance().mTopAmjList = Collections.singletonList(hot);
        UserModel.getInstance().appShareUrl = "https://amj.example/share";
        loginVip();
        AmjDetailActivity page = open(101);
        assertEquals("热剧直达 · 《白宫厨房》", text(page, R.id.tv_search_hint));

        // ShareAction.SHARES keeps the shared text, which must hold appShareUrl; the share then
        // reports failure.
        click(page.findViewById(R.id.tv_app_share));
        assertTrue(ShareAction.SHARES.get(0).contains("https://amj.example/share"));
        assertEquals("分享失败", latestToastText());

        // Each button is paired with the screen it must start, checked in order through the next
        // started intent.
        int[] ids = {R.id.tv_invite_user, R.id.tv_user_vip, R.id.cl_root_search};
        Class<?>[] screens = {UserInviteActivity_.class, VipRechargeActivity_.class, SearchResultActivityNew_.class};
        for (int i = 0; i < ids.length; i++) {
            click(page.findViewById(ids[i]));
            assertEquals(screens[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }

        click(page.findViewById(R.id.tv_feed_back));
        assertEquals("意见反馈", dialogText(R.id.tv_questionnaire_title));

        // 禁播线路：会员看到错误码，可以复制
        UserModel.getInstance().vipRecommendModel = new Gson().fromJson(
                "{\"enable\":true,\"mediaBanText\":\"暂时无法播放\",\"mediaMappingInfo\":\"错误码 %s\"}", VipRecommendModel.class);
        // With a ban text and a mapping format set, the banned line's dialog shows the ban text
        // and the format filled with a 32-character code.
        AmjDetailActivity banned = open(102);
        chip(banned, 2, 0).performClick();
        waitFor(() -> banned.findViewById(R.id.pb_load_episode).getVisibility() == View.GONE);
        play(banned);
        assertEquals("暂时无法播放", dialogText(R.id.tv_hint_msg));
        String code = dialogText(R.id.tv_hint_sub).substring("错误码 ".length());
        assertEquals(32, code.length());
        // The first action copies that code, without its prefix, to the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_action1).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，请联系客服", latestToastText());
    }

    /**
     * Matches the latest popup's children by exact text, taking each child as a TextView; when
     * nothing matches, the test fails naming the label.
     */
    private static TextView popupItem(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                return (TextView) items.getChildAt(i);
            }
        }
        throw new AssertionError("no popup item " + text);
    }
}
