/*
 * Robolectric checks of the detail page's playback rules. Each one opens a page through open() and
 * taps episode chips and the prepare view. It then checks the player's URL, its playing state, the
 * latest toast and the chip colours. Chips are addressed by line and index, and URL waits poll
 * until the page has switched streams.
 */
package com.velmeria.amj.detail;

import android.view.View;

import com.dueeeke.videocontroller.component.MosaicView;
import com.velmeria.amj.R;
import com.velmeria.amj.ad.OnRewardEventListener;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.AmjDetailActivity;
import com.velmeria.amj.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.velmeria.amj.Looping.latestToastText;
import static com.velmeria.amj.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DetailRulesTest extends DetailTestBase {

    @Test
    public void thePlayButtonWaitsWhileTheAddressResolves() throws Exception {
        loginVip();
        AmjDetailActivity page = open(103);
        chip(page, 0, 4).performClick();
        play(page);
        assertEquals("缓冲资源中，稍等一下", latestToastText());
        assertFalse(player(page).isPlaying());
    }

    @Test
    public void anAdUserKeepsTheCreditOfATapThatFindsNothingReadyAndAFailedRewardAdStillPlays() throws Exception {
        // forceAdChannel = 1 puts the user on the ad channel, and one reward credit is added
        // before the first play tap. That tap finds nothing ready, so only the toast shows. Once
        // the URL ends with the episode's stream path, a second tap must start playback.
        UserModel.getInstance().forceAdChannel = 1;
        AmjDetailActivity page = open(101);
        chip(page, 0, 2).performClick();
        UserModel.getInstance().addRewardVideoNumber();
        play(page);
        assertEquals("缓冲资源中，稍等一下", latestToastText());
        waitFor(() -> player(page).getUrl().endsWith("media/stream/101/10123.m3u8"));
        play(page);
        assertTrue(player(page).isPlaying());

        player(page).pause();
        // The reward listener is reached through two private fields by reflection. An error
        // callback from it, with code -1, must resume the paused player.
        OnRewardEventListener rewardAd = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mIRewardVideoFun"), "mOnRewardEventListener");
        rewardAd.onVideoError_amj(-1, "no ad", false);
        assertTrue(player(page).isPlaying());
    }

    @Test
    public void aSavedIndexPastTheLineStartsTheFirstEpisodeAndOneChipIsChosen() throws Exception {
        // The line and index preferences for movie 106 are stored before opening, with an index
        // beyond that line's episodes. The page must then start the stream named 10621 instead of
        // failing.
        SPUtils.storePref("media_play_group_amj_main_mj_106", 2);
        SPUtils.storePref("media_play_index_amj_main_mj_106", 9);
        AmjDetailActivity page = open(106);
        assertEquals(serverRule.getServer().getBaseUrl() + "media/stream/106/10621.m3u8", player(page).getUrl());

        chip(page, 1, 1).performClick();
        waitFor(() -> (serverRule.getServer().getBaseUrl() + "media/stream/106/10642.m3u8").equals(player(page).getUrl()));
        int blue = page.getResources().getColor(R.color.rgb_36_165_255);
        int chosen = 0;
        for (int line = 0; line < 2; line++) {
            for (int i = 0; i < 4; i++) {
                chosen += chip(page, line, i).getCurrentTextColor() == blue ? 1 : 0;
            }
        }
        assertEquals(1, chosen);
        assertEquals(blue, chip(page, 1, 1).getCurrentTextColor());
    }

    @Test
    public void theMosaicLayerFollowsTheEpisode() throws Exception {
        AmjDetailActivity page = open(102);
        assertEquals(View.VISIBLE, find(player(page), MosaicView.class).getVisibility());
        chip(page, 1, 0).performClick();
        waitFor(() -> (serverRule.getServer().getBaseUrl() + "media/stream/102/10241.m3u8").equals(player(page).getUrl()));
        assertEquals(View.GONE, find(player(page), MosaicView.class).getVisibility());
    }
}
