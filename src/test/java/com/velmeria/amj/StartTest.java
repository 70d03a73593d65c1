/*
 * Checks the launcher's first-run consent flow, with a fresh AmjServer for each test from
 * ServerRule. launch() builds LauncherActivity from the manifest's launch intent. consentOf()
 * waits for the start-for-result that the launcher issues only after its config request ends. Each
 * test then feeds a result back through the launcher's shadow. The consent screen itself is never
 * built. UserModel's privacy flag, set during a test, decides whether a later launch in the same
 * test shows consent.
 */
package com.velmeria.amj;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.LauncherActivity;
import com.velmeria.amj.page.activity.PrivacyStatementActivity_;
import com.velmeria.amj.page.activity.SearchResultActivityNew_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Starts the app from the manifest's launcher intent, as a phone's launcher does.
     */
    public static ActivityController<LauncherActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs the whole start lifecycle, so the launcher's config request is already sent
        // when this returns.
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup();
    }

    /**
     * On a first run the consent screen opens once the config request has ended.
     */
    public static ShadowActivity.IntentForResult consentOf(ActivityController<LauncherActivity> first) {
        ShadowActivity shadow = shadowOf(first.get());
        // The start depends on the server's config answer arriving on the main looper, hence
        // polling rather than a single idle.
        Looping.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        return shadow.getNextStartedActivityForResult();
    }

    @Test
    public void firstRunShowsConsentThenLaterRunsSkipIt() {
        ActivityController<LauncherActivity> first = launch();
        ShadowActivity shadow = shadowOf(first.get());
        ShadowActivity.IntentForResult consent = consentOf(first);
        assertEquals(PrivacyStatementActivity_.class.getName(), consent.intent.getComponent().getClassName());

        // the consent screen agrees and answers RESULT_OK: the launcher goes on
        UserModel.getInstance().setUserPrivacyAgree(true);
        shadow.receiveResult(consent.intent, Activity.RESULT_OK, null);
        assertTrue(first.get().isFinishing());

        // later runs skip the consent: the search page opens at once
        ActivityController<LauncherActivity> later = launch();
        // No looper wait is needed: with consent already given, the launcher starts the search
        // page during setup().
        assertEquals(SearchResultActivityNew_.class.getName(),
                shadowOf(later.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declinedConsentEndsTheApp() {
        ActivityController<LauncherActivity> first = launch();
        ShadowActivity shadow = shadowOf(first.get());
        ShadowActivity.IntentForResult consent = consentOf(first);
        // A result code other than RESULT_OK ends the launcher too.
        shadow.receiveResult(consent.intent, 886, null);
        assertTrue(first.get().isFinishing());
    }
}
