/*
 * Tests the consent screen PrivacyStatementActivity_. They cover the three statement links, each
 * opening StatementAvtivity with a kind extra; agreeing, which stores consent, shows a loading
 * dialog and then finishes with RESULT_OK; disagreeing through two dialogs, which can end with
 * result 886; and the permission request that follows agreement on a first run. Dialog buttons are
 * reached through ShadowDialog's latest dialog, so each click acts on whichever dialog opened
 * last. Every test sets controller, and tearDown destroys it and clears the static SDK init flags.
 */
package com.velmeria.amj.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmeria.amj.R;
import com.velmeria.amj.ServerRule;
import com.velmeria.amj.StartTest;
import com.velmeria.amj.ad.GDTAdManagerHolder;
import com.velmeria.amj.ad.TTAdManagerAppHolder;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.PrivacyStatementActivity_;
import com.velmeria.amj.page.activity.StatementAvtivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import static com.velmeria.amj.Looping.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * startedByTheTest leaves the server stopped until a test calls server.start(); only the
     * first-run permission test does.
     */
    @Rule
    public final ServerRule server = ServerRule.startedByTheTest();

    private ActivityController<PrivacyStatementActivity_> controller;

    private PrivacyStatementActivity_ open() {
        controller = Robolectric.buildActivity(PrivacyStatementActivity_.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Every test assigns controller, either through open or directly, so it is never null
        // here.
        controller.destroy();
        // agreeing sets the ad SDKs up for the whole process
        GDTAdManagerHolder.sGDTInit = false;
        TTAdManagerAppHolder.sCsjInit = false;
    }

    /**
     * Looks the id up only in the most recently shown dialog, so a call that follows a click sees
     * the dialog that click opened.
     */
    private static TextView dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void showsIconWelcomeAndTheThreeLinks() {
        PrivacyStatementActivity_ activity = open();
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_ic_launcher)).getDrawable());
        assertEquals("欢迎来到" + UserModel.getInstance().getAppName(),
                ((TextView) activity.findViewById(R.id.tv_app_name)).getText().toString());
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.tv_amj_statement)).getText();
        // Exactly three clickable spans must sit in the statement text.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, links.length);

        // The first link opens kind 1 and the third opens kind 2; the middle link is not clicked
        // here.
        links[0].onClick(null);
        Intent statement = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatementAvtivity.class.getName(), statement.getComponent().getClassName());
        // The fallback of 0 makes a missing extra fail instead of passing by chance.
        assertEquals(1, statement.getIntExtra("web_statement_key", 0));
        links[2].onClick(null);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("web_statement_key", 0));
    }

    @Test
    public void agreeStoresConsentShowsLoadingAndReturnsOk() {
        PrivacyStatementActivity_ activity = open();
        assertFalse(UserModel.getInstance().getUserPrivacyAgree());
        activity.findViewById(R.id.tv_confirm_agree).performClick();
        // Runs the work posted by the click, so the stored consent and the loading dialog can be
        // seen.
        shadowOf(activity.getMainLooper()).idle();

        assertTrue(UserModel.getInstance().getUserPrivacyAgree());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("初始化中", dialogView(R.id.tv_loading_msg).getText().toString());

        // Advancing the clock by 1100 ms must be enough for the delayed close: the loading dialog
        // goes away and the activity finishes with RESULT_OK.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(loading.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeRetainsThenExitDialogStaysOrReturns886() {
        PrivacyStatementActivity_ activity = open();
        // Back opens the same retention dialog that the disagree button opens.
        activity.onBackPressed();
        dialogView(R.id.tv_dialog_action2).performClick();      // 仍不同意
        dialogView(R.id.tv_dialog_action1).performClick();      // 再想想
        assertFalse(activity.isFinishing());
        assertFalse(UserModel.getInstance().getUserPrivacyAgree());

        activity.findViewById(R.id.tv_dis_agree).performClick();
        dialogView(R.id.tv_dialog_action2).performClick();
        dialogView(R.id.tv_dialog_action2).performClick();      // 退出应用
        // Choosing exit in the second dialog finishes with result code 886, which the caller sees
        // instead of RESULT_OK.
        assertEquals(886, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunAsksThePermissionsThatTheConfigAsksFor() throws Exception {
        server.start();     // its config says configPreLoadLocation
        controller = Robolectric.buildActivity(PrivacyStatementActivity_.class,
                StartTest.consentOf(StartTest.launch()).intent).setup();
        PrivacyStatementActivity_ activity = controller.get();

        activity.findViewById(R.id.tv_confirm_agree).performClick();
        // RxPermissions asks through a headless fragment with this tag, so the result is handed to
        // that fragment directly.
        Fragment asker = activity.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(5, asked.length);
        // A new int array is all zeros, which is PERMISSION_GRANTED; denying only the first
        // permission is enough to cause the toast.
        int[] results = new int[asked.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        asker.onRequestPermissionsResult(42, asked, results);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("权限被拒绝,部分功能可能无法正常使用", latestToastText());
        // After the denial, a dialog is still showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void retentionDialogAcceptAgrees() {
        PrivacyStatementActivity_ activity = open();
        activity.findViewById(R.id.tv_dis_agree).performClick();
        dialogView(R.id.tv_dialog_action1).performClick();      // 同意并继续
        assertTrue(UserModel.getInstance().getUserPrivacyAgree());
    }
}
