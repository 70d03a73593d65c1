/*
 * Tests of the rules that decide which ad platform and position id a request gets, and when a
 * request is refused. platform() renders a chosen ADPlatformBean as "forcePlatform:positionId", or
 * "none" when the result is null, so whole sets of choices can be compared as one string.
 * UserModel.forceAdChannel, the probability fields, the SDK init flags, VIP status and consent are
 * set on the UserModel singleton and on the holders. AdTestState.reset restores them around every
 * test.
 */
package com.velmeria.amj.ad;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.PrivacyStatementActivity_;
import com.velmeria.amj.view.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /**
     * Only the gating test builds an activity, so tearDown destroys it only when it is set.
     */
    private ActivityController<PrivacyStatementActivity_> controller;

    @Before
    public void setUp() {
        AdTestState.reset();                            // other tests may have set the SDKs up
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        AdTestState.reset();
    }

    private static String platform(ADPlatformBean bean) {
        // For example, a CSJ splash bean renders as "2:YOUR_CSJ_SPLASH_ID".
        return bean == null ? "none" : bean.getForcePlatform() + ":" + bean.getPlatformPositionID();
    }

    @Test
    public void forcedChannelPicksThePlatform() {
        UserModel userModel = UserModel.getInstance();
        // Forced channel 1 maps to platform 2 (CSJ), channel 2 to platform 3 (GDT draw) and
        // channel 3 to platform 4 (GDT banner). Channels 2 and 3 both pick the GDT reward loader.
        String[] expected = {
                "2:YOUR_CSJ_BANNER_ADAPTER_CODE_ID 2:YOUR_CSJ_SPLASH_ID 2:YOUR_CSJ_INTERACTION_CODE_ID CSJ_RewardVideoUtils",
                "3:YOUR_GDT_DRAW_ID 3:YOUR_GDT_SPLASH_ID 3:YOUR_GDT_INTERACTION_ID GDT_RewardVideoUtils",
                "4:YOUR_GDT_BANNER_ID 4:YOUR_GDT_SPLASH_ID 4:YOUR_GDT_INTERACTION_ID GDT_RewardVideoUtils"};
        for (int channel = 1; channel <= 3; channel++) {
            userModel.forceAdChannel = channel;
            assertEquals(expected[channel - 1], platform(BannerADEngine.getBannerPlatformBean(1, ADLoadRomUtils.BANNER_TYPE_NORMAL))
                    + " " + platform(SplashADEngine.getSplashPlatformBean(1, ADLoadRomUtils.SPLASH_TYPE_NORMAL))
                    + " " + platform(InteractionADEngine.getInteractionPlatformBean(1, ADLoadRomUtils.INTERACTION_TYPE_NORMAL))
                    + " " + ADLoadRomUtils.getRewardVideoObject(5889, 5890, 1, null).getClass().getSimpleName());
        }
        // a platform given by the caller is kept; one without an id of its own becomes GDT
        assertEquals("4:YOUR_GDT_BANNER_ID", platform(BannerADEngine.getBannerPlatformBean(4, ADLoadRomUtils.BANNER_TYPE_HOME)));
        // An unknown platform 5 falls back to 3 with the GDT interaction id.
        assertEquals("3:YOUR_GDT_INTERACTION_ID", platform(InteractionADEngine.getInteractionPlatformBean(5, -1)));
        // Platform 2 is kept even though forceAdChannel is still 3 from the loop. The background
        // splash type selects the id with the _10088 suffix.
        assertEquals("2:YOUR_CSJ_SPLASH_ID_10088", platform(SplashADEngine.getSplashPlatformBean(2, ADLoadRomUtils.SPLASH_TYPE_BACKGROUND)));
    }

    @Test
    public void automaticChoiceFollowsTheProbabilitiesAtTheirEdges() {
        // The probability check is fixed at its edges: 0 and below are never true, and 100 is
        // always true. That is why the single calls below give definite results.
        assertFalse(RandomUtils.returnCustomProbability(0));
        assertFalse(RandomUtils.returnCustomProbability(-20));
        assertTrue(RandomUtils.returnCustomProbability(100));

        UserModel userModel = UserModel.getInstance();
        // Channel 0 switches to automatic choice by the probability fields.
        userModel.forceAdChannel = 0;
        // 0: nothing anywhere (reward gives no loader while the GDT share is 0 too)
        assertNull(BannerADEngine.getBannerPlatformBean(1, ADLoadRomUtils.BANNER_TYPE_NORMAL));
        assertNull(SplashADEngine.getSplashPlatformBean(1, ADLoadRomUtils.SPLASH_TYPE_NORMAL));
        assertNull(InteractionADEngine.getInteractionPlatformBean(1, ADLoadRomUtils.INTERACTION_TYPE_NORMAL));
        assertNull(ADLoadRomUtils.getRewardVideoObject(5889, 5890, 1, null));
        // With every CSJ share at 0, a GDT share of 30 is enough to give the GDT reward loader.
        userModel.configThemeProbability = 30;
        assertTrue(ADLoadRomUtils.getRewardVideoObject(5889, 5890, 1, null) instanceof GDT_RewardVideoUtils);

        // 100 with no GDT share: CSJ everywhere
        userModel.configThemeProbability = 0;
        userModel.configShowCsjBannerProbability = 100;
        userModel.configShowCsjSplashProbability = 100;
        userModel.configShowCsjInteractionProbability = 100;
        userModel.configShowCsjRewardProbability = 100;
        assertEquals(2, BannerADEngine.getBannerPlatformBean(1, 10011).getForcePlatform());
        assertEquals(2, SplashADEngine.getSplashPlatformBean(1, 10087).getForcePlatform());
        assertEquals(2, InteractionADEngine.getInteractionPlatformBean(1, 4815).getForcePlatform());
        assertTrue(ADLoadRomUtils.getRewardVideoObject(5889, 5890, 1, null) instanceof CSJ_RewardVideoUtils);

        // GDT share 100 leaves CSJ 100 - 100 = 0: GDT
        userModel.configThemeProbability = 100;
        assertEquals(3, BannerADEngine.getBannerPlatformBean(1, 10011).getForcePlatform());
        assertEquals(3, InteractionADEngine.getInteractionPlatformBean(1, 4815).getForcePlatform());
        assertTrue(ADLoadRomUtils.getRewardVideoObject(5889, 5890, 1, null) instanceof GDT_RewardVideoUtils);
    }

    @Test
    public void initFlagsShowAdAndTheGdtShareGateTheRequests() {
        controller = Robolectric.buildActivity(PrivacyStatementActivity_.class).setup();
        PrivacyStatementActivity_ activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        List<String> heard = new ArrayList<>();
        ADLoadRomUtils.OnAdCallBackListener listener = new ADLoadRomUtils.OnAdCallBackListener() {
            public void onAdError() { heard.add("error"); }
            public void onAdClose() { }
            public void onAdShow(boolean state) { }
        };
        UserModel userModel = UserModel.getInstance();

        // SDKs not set up: GDT and CSJ banner and interstitial, GDT splash refuse; CSJ splash still opens
        userModel.configThemeProbability = 30;
        for (int channel = 1; channel <= 2; channel++) {
            userModel.forceAdChannel = channel;
            // Banner and interstitial requests are refused for both channels while the SDKs are
            // not set up. Of these four refusals, the listener hears only two errors.
            assertEquals(-1, ADLoadRomUtils.showAD(activity, container, 10010, 10011, 1, listener));
            assertEquals(-1, ADLoadRomUtils.showAD(activity, null, 4814, 4815, 1, listener));
        }
        assertEquals("[error, error]", heard.toString());
        // Channel 2 is still forced, so the GDT splash is refused and starts nothing. On channel
        // 1, the CSJ splash opens without its SDK being set up.
        assertEquals(-1, ADLoadRomUtils.showAD(activity, null, 10086, 10087, 1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        userModel.forceAdChannel = 1;
        assertEquals(200, ADLoadRomUtils.showAD(activity, null, 10086, 10087, 1));
        assertEquals(SplashActivity_CSJ_.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // GDT share 0 blocks a caller's forced GDT
        GDTAdManagerHolder.sGDTInit = true;
        userModel.configThemeProbability = 0;
        heard.clear();
        // Even with GDT set up, a GDT share of 0 refuses a caller's forced platform 3 and reports
        // one error.
        assertEquals(-1, ADLoadRomUtils.showAD(activity, container, 10010, 10011, 3, listener));
        assertEquals("[error]", heard.toString());

        // a VIP sees no ad: banner hidden, no interstitial, no GDT splash, the reward loader asks nothing
        userModel.configThemeProbability = 30;
        TTAdManagerAppHolder.sCsjInit = true;
        userModel.userModel = new Gson().fromJson("{\"vip\":true}", UserBean.class);
        container.setVisibility(View.VISIBLE);
        heard.clear();
        // For a VIP user, the banner request is refused and its container hidden, the interstitial
        // and the GDT splash are refused too, and the listener hears a single error.
        assertEquals(-1, ADLoadRomUtils.showAD(activity, container, 10010, 10011, 2, listener));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(-1, ADLoadRomUtils.showAD(activity, null, 4814, 4815, 2, listener));
        assertEquals(-1, ADLoadRomUtils.showAD(activity, null, 10086, 10087, 3));
        assertEquals("[error]", heard.toString());
        // Consent is given so that only the VIP status can stop the reward loader. It logs no
        // LOAD_AD event and starts no activity.
        userModel.setUserPrivacyAgree(true);
        IRewardVideoFun reward = ADLoadRomUtils.getRewardVideoObject(5889, 5890, 1, null);
        reward.loadingRewardVideo(activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdTestState.hasEvent("LOAD_AD", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
