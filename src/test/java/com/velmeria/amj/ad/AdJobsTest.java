/*
 * Robolectric tests of the ad flows: banners and interstitials that get no ad, a CSJ full-screen
 * ad, splash screens returning a result, reward videos that keep failing, SDK setup after consent,
 * and statistics gated by consent. AdTestState.reset runs before and after every test so that init
 * flags and recorded events never leak between tests. Each test sets UserModel.forceAdChannel, the
 * sGDTInit and sCsjInit flags and consent to pick a path. It then runs posted callbacks with
 * idle() and reads what the SDK classes recorded: TTAdNative.lastFullScreenVideoListener,
 * UMCrash.LOGS, TalkingDataSDK.CALLS and AdTestState events.
 */
package com.velmeria.amj.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.umcrash.UMCrash;
import com.velmeria.amj.R;
import com.velmeria.amj.ServerRule;
import com.velmeria.amj.application.MjApplication;
import com.velmeria.amj.application.PhoneEngine;
import com.velmeria.amj.application.RecordBugEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.PrivacyStatementActivity_;
import com.velmeria.amj.page.activity.StatementAvtivity;
import com.velmeria.amj.utils.SPUtils;
import com.velmeria.amj.view.bean.UserBean;
import com.google.gson.Gson;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.velmeria.amj.Looping.latestToastText;
import static com.velmeria.amj.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * Of the tests shown, only the SDK-holder test calls start() on this rule.
     */
    @Rule
    public final ServerRule serverRule = ServerRule.startedByTheTest();
    /**
     * Every activity built through open is kept here, so tearDown can take each one through pause,
     * stop and destroy.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent may be null, as it is for PrivacyStatementActivity_.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static void idle() {
        // Ad answers and retries are posted to the main looper. Tests call this after each request
        // so that those tasks have run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** records what the listener hears: "error", "close", "show" */
    private static ADLoadRomUtils.OnAdCallBackListener recorder(final List<String> heard) {
        // The listener appends one word per callback, so heard.toString() reads, for example,
        // "[error]" after a single failure.
        return new ADLoadRomUtils.OnAdCallBackListener() {
            public void onAdError() { heard.add("error"); }
            public void onAdClose() { heard.add("close"); }
            public void onAdShow(boolean state) { heard.add("show"); }
        };
    }

    @Before
    public void setUp() {
        AdTestState.reset();                            // other tests may have set the SDKs up
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : controllers) {
            // Activities are wound down in lifecycle order before the shared ad state is reset.
            controller.pause().stop().destroy();
        }
        AdTestState.reset();
    }

    @Test
    public void bannerWithNoAdHidesItsContainerAndTellsTheListener() {
        PrivacyStatementActivity_ activity = open(PrivacyStatementActivity_.class, null);
        ViewGroup container = activity.findViewById(R.id.rl_banner_container);
        // Both SDK flags are set so the request is attempted rather than refused. With them unset,
        // showAD returns -1, as AdRulesTest shows.
        GDTAdManagerHolder.sGDTInit = true;
        TTAdManagerAppHolder.sCsjInit = true;
        for (int channel : new int[]{1, 2}) {          // CSJ flow ad, GDT draw ad
            UserModel.getInstance().forceAdChannel = channel;
            // The container is made visible again on each pass, so the second channel must hide it
            // by itself.
            container.setVisibility(View.VISIBLE);
            List<String> heard = new ArrayList<>();
            // 200 means the request was started. The "no ad" answer only arrives on idle(), which
            // hides and empties the container and gives the listener exactly one error.
            assertEquals(200, ADLoadRomUtils.showAD(activity, container, ADLoadRomUtils.AD_BANNER_TYPE,
                    ADLoadRomUtils.BANNER_TYPE_NORMAL, ADLoadRomUtils.CHANNEL_FORCE_NONE, recorder(heard)));
            idle();
            assertEquals(View.GONE, container.getVisibility());
            assertEquals(0, container.getChildCount());
            assertEquals("[error]", heard.toString());
        }
    }

    @Test
    public void interstitialHookAsksShowsNothingAndIsSkippedWithoutAds() {
        UserModel.getInstance().setUserPrivacyAgree(true);
        StatementAvtivity activity = open(StatementAvtivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StatementAvtivity.class).putExtra("web_statement_key", 1));
        // Channel 1 starts with CSJ. A GDT share of 30 allows the GDT retry, which a share of 0
        // would block.
        UserModel.getInstance().forceAdChannel = 1;
        UserModel.getInstance().configThemeProbability = 30;
        GDTAdManagerHolder.sGDTInit = true;
        TTAdManagerAppHolder.sCsjInit = true;

        activity.requestInteractionAd();
        idle();
        // CSJ answers no ad, the code retries with GDT, which answers no ad as well
        assertTrue(AdTestState.hasEvent("CSJ_APP_LOG=", "interaction_v1=fail"));
        assertTrue(AdTestState.hasEvent("GDT_APP_LOG=", "interaction_v1=fail"));
        // With no ad on either platform, the hook starts nothing and leaves the activity running.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // reset clears the init flags, so only CSJ is set up again. A VIP user makes isShowAd
        // false, and the second request then logs no event at all.
        AdTestState.reset();
        UserModel.getInstance().forceAdChannel = 1;
        TTAdManagerAppHolder.sCsjInit = true;
        UserModel.getInstance().userModel = new Gson().fromJson("{\"vip\":true}", UserBean.class);
        assertFalse(UserModel.getInstance().isShowAd());
        activity.requestInteractionAd();
        idle();
        assertFalse(AdTestState.hasEvent("AD_APP_LOG", ""));
        assertFalse(AdTestState.hasEvent("CSJ_APP_LOG", ""));
    }

    @Test
    public void csjInterstitialThatLoadsAndCachesIsShownOnce() {
        PrivacyStatementActivity_ activity = open(PrivacyStatementActivity_.class, null);
        final List<String> shows = new ArrayList<>();
        // This ad does nothing except record each showFullScreenVideoAd call in shows.
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd() {
            public void setShowDownLoadBar(boolean show) { }
            public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { }
            public void showFullScreenVideoAd(Activity host, TTAdConstant.RitScenes scenes, String name) { shows.add("show"); }
        };
        CSJ_ADInteractionUtils.getObject().loadExpressInteractionAd(activity, "YOUR_CSJ_INTERACTION_CODE_ID", null);
        // The load passed its listener to TTAdNative, and the test takes it from there so it can
        // deliver a load and a cache answer by hand.
        TTAdNative.FullScreenVideoAdListener sdk = TTAdNative.lastFullScreenVideoListener;
        sdk.onFullScreenVideoAdLoad(ad);                // the SDK's answer in place of the stand-in's "no ad"
        sdk.onFullScreenVideoCached(ad);
        // After both the load and the cache answers, the ad is shown exactly once.
        assertEquals("[show]", shows.toString());
    }

    @Test
    public void splashScreenReturnsItsResultToTheCaller() {
        UserModel.getInstance().setUserPrivacyAgree(true);
        PrivacyStatementActivity_ caller = open(PrivacyStatementActivity_.class, null);
        UserModel.getInstance().forceAdChannel = 1;
        // This showAD overload takes no listener. The splash is started for a result, with
        // AD_INTERACTION_TYPE as the request code and the CSJ splash id in "mSplashPosId".
        assertEquals(200, ADLoadRomUtils.showAD(caller, null, ADLoadRomUtils.AD_SPLASH_TYPE,
                ADLoadRomUtils.SPLASH_TYPE_NORMAL, ADLoadRomUtils.CHANNEL_FORCE_NONE));
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ADLoadRomUtils.AD_INTERACTION_TYPE, started.requestCode);
        assertEquals(SplashActivity_CSJ_.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("YOUR_CSJ_SPLASH_ID", started.intent.getStringExtra("mSplashPosId"));

        // The splash opens with the very intent the caller sent. Once the looper idles, it
        // finishes with RESULT_OK.
        SplashActivity_CSJ_ splash = open(SplashActivity_CSJ_.class, started.intent);
        idle();
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        shadowOf(caller).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Activity.RESULT_OK is -1, which is why the logged result reads "finish : -1" once the
        // caller receives it.
        assertTrue(AdTestState.hasEvent("AD_APP_LOG=", "splash finish : -1"));

        // GDT splash, once its SDK is set up
        UserModel.getInstance().forceAdChannel = 2;
        // The GDT splash is only opened once its SDK is marked set up. It reads its id from
        // "mSplashID" rather than "mSplashPosId".
        GDTAdManagerHolder.sGDTInit = true;
        ADLoadRomUtils.showAD(caller, null, ADLoadRomUtils.AD_SPLASH_TYPE, ADLoadRomUtils.SPLASH_TYPE_NORMAL, 1);
        started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals("YOUR_GDT_SPLASH_ID", started.intent.getStringExtra("mSplashID"));
        SplashActivity_GDT_ gdtSplash = open(SplashActivity_GDT_.class, started.intent);
        idle();
        assertTrue(gdtSplash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gdtSplash).getResultCode());
    }

    @Test
    public void rewardWithNoAdNeverGivesACreditAndFallsBackToTheSplash() {
        PrivacyStatementActivity_ activity = open(PrivacyStatementActivity_.class, null);
        GDTAdManagerHolder.sGDTInit = true;
        String[] splashes = {SplashActivity_CSJ_.class.getName(), SplashActivity_GDT_.class.getName()};
        Class<?>[] loaders = {CSJ_RewardVideoUtils.class, GDT_RewardVideoUtils.class};
        // The loop runs once per platform: i 0 forces channel 1 and expects the CSJ loader and CSJ
        // splash, and i 1 forces channel 2 and expects the GDT ones.
        for (int i = 0; i < 2; i++) {
            UserModel.getInstance().forceAdChannel = i + 1;
            // The play counter is reset for each pass, so the single increment below can be
            // checked as exactly 1.
            SPUtils.storePref("reward_video_last_play_times_amj_main_mj", 0);
            OnRewardEventListener listener = new OnRewardEventListener() {
                public void onAdClose_amj() { }
                // A reward credit is only added if the reward callback fires. cutRewardVideoNumber
                // staying false below proves that it never did.
                public void onVideoReward_amj() { UserModel.getInstance().addRewardVideoNumber(); }
                public void onVideoError_amj(int errorCode, String errorMsg, boolean isIncentiveValid) { }
            };
            IRewardVideoFun reward = ADLoadRomUtils.getRewardVideoObject(ADLoadRomUtils.AD_REWARD_TYPE,
                    ADLoadRomUtils.REWARD_TYPE_NORMAL, ADLoadRomUtils.CHANNEL_FORCE_NONE, listener);
            assertEquals(loaders[i], reward.getClass());

            reward.loadingRewardVideo(activity, true);
            idle();                                     // four failures: three reloads, then it stops
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
            reward.showRewardVideo(activity, "play video : 雾港谜案");
            // With no video ready, the show call first puts up the buffering toast.
            assertEquals("缓冲中，稍等一下", latestToastText());
            idle();                                     // the fifth failure opens the splash ad
            ShadowActivity.IntentForResult splash = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(splashes[i], splash.intent.getComponent().getClassName());
            // The fallback splash still counts as one play.
            assertEquals(1, SPUtils.getPref("reward_video_last_play_times_amj_main_mj", 0));
            assertFalse(UserModel.getInstance().cutRewardVideoNumber());
            // tearDown releases the loader before the next pass builds the other platform's
            // loader.
            reward.tearDown();
        }
    }

    @Test
    public void sdkHoldersAreSetUpAfterConsentOnlyAndReadTheServerConfig() throws Exception {
        serverRule.start();
        // Without consent, the permission setup leaves both SDK flags false, even after idling.
        MjApplication.initPermissionSDK(RuntimeEnvironment.getApplication());
        idle();
        assertFalse(GDTAdManagerHolder.sGDTInit);
        assertFalse(TTAdManagerAppHolder.sCsjInit);

        PrivacyStatementActivity_ consent = open(PrivacyStatementActivity_.class, null);
        // Agreeing sets the GDT flag at once, but the CSJ flag only after the looper idles.
        consent.findViewById(R.id.tv_confirm_agree).performClick();
        assertTrue(GDTAdManagerHolder.sGDTInit);
        idle();
        assertTrue(TTAdManagerAppHolder.sCsjInit);
        // The config arrives from the server asynchronously, and the CSJ reward share is the value
        // waited on. The remaining values are checked after it: channel 0 means automatic choice,
        // plus the GDT share and the four CSJ shares.
        waitFor(() -> UserModel.getInstance().configShowCsjRewardProbability != 0);
        UserModel userModel = UserModel.getInstance();
        assertEquals(0, userModel.forceAdChannel);
        assertEquals(30, userModel.configThemeProbability);
        assertEquals(50, userModel.configShowCsjSplashProbability);
        assertEquals(60, userModel.configShowCsjBannerProbability);
        assertEquals(40, userModel.configShowCsjInteractionProbability);
        assertEquals(70, userModel.configShowCsjRewardProbability);
    }

    @Test
    public void errorsAndPhoneInfoReachTheStatisticsOnlyAfterConsent() throws Exception {
        // PhoneEngine's private static sInit is set to false through reflection so that phone info
        // can be sent here. It is set back to true at the end.
        Field phoneSent = PhoneEngine.class.getDeclaredField("sInit");
        phoneSent.setAccessible(true);
        phoneSent.set(null, false);
        RecordBugEngine.recordBug(new IllegalStateException("before consent"));
        PhoneEngine.requestPhoneInfo();
        // Before consent, neither the error nor the phone info may reach the crash log, the
        // statistics calls or AdTestState.
        assertTrue(UMCrash.LOGS.isEmpty());
        assertTrue(TalkingDataSDK.CALLS.isEmpty());
        assertFalse(AdTestState.hasEvent("", ""));

        UserModel.getInstance().setUserPrivacyAgree(true);
        RecordBugEngine.recordBug(new IllegalStateException("after consent"));
        PhoneEngine.requestPhoneInfo();
        // After consent, the crash log holds the message followed by the exception's toString(),
        // and the phone brand and package name appear as events.
        assertEquals("[after consent: java.lang.IllegalStateException: after consent]", UMCrash.LOGS.toString());
        assertTrue(TalkingDataSDK.CALLS.contains("error:java.lang.IllegalStateException: after consent"));
        assertTrue(AdTestState.hasEvent("APP_ERROR_EVENT_1030=", "after consent"));
        assertTrue(AdTestState.hasEvent("PHONE_DEVICES_USER_1030=", "手机品牌"));
        assertTrue(AdTestState.hasEvent("PHONE_VERSION_USER_1030=", "com.velmeria.amj"));
        phoneSent.set(null, true);
    }
}
