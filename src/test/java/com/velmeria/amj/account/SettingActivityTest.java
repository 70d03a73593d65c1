/*
 * Robolectric tests that drive the settings screen row by row and check what each row shows,
 * stores or starts. Each test opens a fresh screen through open(), acts on it with the inherited
 * helpers click, toast, waitForToast, started and login, and then reads the result back from
 * toasts, dialogs, started intents, SPUtils prefs or the UserModel singleton. Some tests open the
 * screen twice in a row, so the second instance must read what the first one wrote. The update
 * test also counts the requests that reach serverRule's server.
 */
package com.velmeria.amj.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.velmeria.amj.R;
import com.velmeria.amj.application.AppUpdateEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.AccountLogoffActivity_;
import com.velmeria.amj.page.activity.SettingActivity;
import com.velmeria.amj.page.activity.StatementListActivity;
import com.velmeria.amj.page.activity.UserChangePasswordActivity;
import com.velmeria.amj.page.activity.UserInviteActivity_;
import com.velmeria.amj.page.activity.UserLoginWithPasswordActivity;
import com.velmeria.amj.page.activity.vip.VipRechargeActivity_;
import com.velmeria.amj.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.velmeria.amj.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each row of Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AccountTestSupport {

    /**
     * Each call builds and sets up a new SettingActivity and passes its controller to keep. A
     * second call in the same test therefore shows state that earlier steps changed.
     */
    private SettingActivity open() {
        return keep(Robolectric.buildActivity(SettingActivity.class).setup());
    }

    @Test
    public void versionTextAndUpdateCheck() {
        SettingActivity activity = open();
        assertEquals("设置", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // The version row's label is compared as one literal string, so any change to the build's
        // version name or code also changes this expectation.
        assertEquals("检查更新(official_V1.0.0_1)", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        // the silent check on open asks the server and shows nothing
        waitFor(() -> AppUpdateEngine.lastUpdateTimeMillis != 0);
        // The silent check on open sets AppUpdateEngine.lastUpdateTimeMillis to a nonzero value.
        // Only once that has happened can the count of "v1/app/update" requests be checked, and it
        // must be exactly 1.
        assertEquals(1, serverRule.getServer().getRequests("v1/app/update").size());
        assertEquals(null, toast());

        // a tap right after is throttled
        click(activity, R.id.tvVersion);
        assertEquals("点击更新太频繁啦！", toast());

        // The server now reports version code 2, which is above the app's code 1. Putting
        // lastUpdateTimeMillis back to 0 lifts the throttle, so the tap runs a real check.
        serverRule.getServer().setLatestVersion(2, "1.1.0");
        AppUpdateEngine.lastUpdateTimeMillis = 0;
        click(activity, R.id.tvVersion);
        ProgressDialog progress = null;
        // Several dialogs may have been shown by this point. The loop keeps the last
        // ProgressDialog among them, which is the one this tap opened.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            progress = dialog instanceof ProgressDialog ? (ProgressDialog) dialog : progress;
        }
        assertEquals("正在检查更新..", shadowOf(progress).getMessage().toString());
        waitForToast("发现新版本！");
        // Once the "new version" answer arrives, the progress dialog must already be dismissed.
        assertFalse(progress.isShowing());

        // The server version now equals the app's own code 1, so the check answers "already the
        // latest".
        serverRule.getServer().setLatestVersion(1, "1.0.0");
        AppUpdateEngine.lastUpdateTimeMillis = 0;
        click(activity, R.id.tvVersion);
        waitForToast("您已经是最新版了！");
    }

    @Test
    public void recommendationSwitchIsKept() {
        SwitchCompat switchView = open().findViewById(R.id.s_switch_recommendation);
        // The switch starts checked when nothing is stored. The pref read below defaults to true,
        // so it returns false only if unchecking really wrote false under
        // "user_recommend_20200819".
        assertTrue(switchView.isChecked());
        switchView.setChecked(false);
        assertEquals("已为您关闭个性化推荐，不影响产品正常使用", toast());
        assertFalse(SPUtils.getPref("user_recommend_20200819", true));
        assertFalse(((SwitchCompat) open().findViewById(R.id.s_switch_recommendation)).isChecked());
    }

    @Test
    public void clearCacheEmptiesCollectAndHistory() {
        login();
        // login() runs first so that the collect and history keys are those of the signed-in
        // UserModel. Each list is seeded with one entry.
        SPUtils.storePref(UserModel.getInstance().getCollectListKey(), "[{\"id\":101}]");
        SPUtils.storePref(UserModel.getInstance().getPlayHistoryKey(), "[{\"id\":102}]");
        SettingActivity activity = open();
        click(activity, R.id.tvClear);
        assertEquals("正在清理", toast());
        // Clearing happens at once and writes an empty string. The "x" default shows that the key
        // now holds "" rather than keeping its old value.
        assertEquals("", SPUtils.getPref(UserModel.getInstance().getCollectListKey(), "x"));
        assertEquals("", SPUtils.getPref(UserModel.getInstance().getPlayHistoryKey(), "x"));
        // The success toast is posted after a delay. Advancing the main looper by 600 ms lets it
        // show.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("清理成功", toast());
    }

    @Test
    public void opinionDialogRefusesEmptyTextAndSendsTheEvent() {
        // Privacy consent is given and MobclickAgent.EVENTS is emptied, so the contains check
        // below can only match an event sent by this test.
        UserModel.getInstance().setUserPrivacyAgree(true);
        MobclickAgent.EVENTS.clear();
        SettingActivity activity = open();
        click(activity, R.id.tvYiJian);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending with an empty field is refused with a prompt, and the dialog stays open.
        dialog.findViewById(R.id.tv_user_want).performClick();
        assertEquals("请输入意见", toast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.etOpinion)).setText("多更新一些美剧");
        dialog.findViewById(R.id.tv_user_want).performClick();
        assertEquals("我们已经收到您的反馈", toast());
        assertFalse(dialog.isShowing());
        // The event list is passed as the assertion message so that a failure prints what was
        // actually recorded.
        assertTrue(MobclickAgent.EVENTS.toString(), MobclickAgent.EVENTS.toString().contains("多更新一些美剧"));

        // A second dialog opened from the same row is closed by vClose without sending anything.
        click(activity, R.id.tvYiJian);
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.vClose).performClick();
        assertFalse(second.isShowing());
    }

    @Test
    public void rowsOpenTheirScreens() {
        login();
        // The three config flags make the VIP and share rows visible. configShowInvite sends the
        // share row to the invite screen rather than to the share dialog.
        UserModel.getInstance().configVipRecharge = true;
        UserModel.getInstance().configShowDispense = true;
        UserModel.getInstance().configShowInvite = true;
        SettingActivity activity = open();
        click(activity, R.id.tvXieYi);
        assertEquals(StatementListActivity.class.getName(), started(activity));
        click(activity, R.id.tv_change_password);
        assertEquals(UserChangePasswordActivity.class.getName(), started(activity));
        click(activity, R.id.tv_account_logoff);
        assertEquals(AccountLogoffActivity_.class.getName(), started(activity));
        click(activity, R.id.tv_user_vip);
        // The VIP intent is read directly so that its "original" extra can be checked. It must
        // name "app_setting" as where the recharge came from.
        android.content.Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipRechargeActivity_.class.getName(), vip.getComponent().getClassName());
        assertEquals("app_setting", vip.getStringExtra("original"));
        click(activity, R.id.tv_share_app);
        assertEquals(UserInviteActivity_.class.getName(), started(activity));
    }

    @Test
    public void vipAndShareRowsFollowTheConfig() {
        // With no config flags set, both the VIP and share rows are hidden.
        assertEquals(android.view.View.GONE, open().findViewById(R.id.tv_user_vip).getVisibility());
        assertEquals(android.view.View.GONE, open().findViewById(R.id.tv_share_app).getVisibility());

        // invite off: the share dialog, whose share reports the unavailable platform
        UserModel.getInstance().configShowDispense = true;
        // A share URL is given and ShareAction.SHARES is emptied, so the single recorded share can
        // be matched against this URL.
        UserModel.getInstance().appShareUrl = "https://amj.example/share";
        ShareAction.SHARES.clear();
        SettingActivity activity = open();
        click(activity, R.id.tv_share_app);
        // With invite off, the tap opens the share dialog and starts no activity.
        assertEquals(null, started(activity));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_action1).performClick();
        assertEquals("分享失败", toast());
        assertEquals(1, ShareAction.SHARES.size());
        assertTrue(ShareAction.SHARES.get(0).startsWith("open [WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE] https://amj.example/share"));
        // UserModel is a shared singleton, so the URL is reset to empty for the tests that follow.
        UserModel.getInstance().appShareUrl = "";
    }

    @Test
    public void loginRowFollowsTheLoginState() {
        SettingActivity loggedOut = open();
        // While logged out, the row reads as the login label and the change-password row is
        // hidden.
        assertEquals("登录", ((TextView) loggedOut.findViewById(R.id.tv_login_out)).getText().toString());
        assertEquals(android.view.View.GONE, loggedOut.findViewById(R.id.tv_change_password).getVisibility());
        click(loggedOut, R.id.tv_login_out);
        assertEquals(UserLoginWithPasswordActivity.class.getName(), started(loggedOut));
        // The login tap opens the password login screen and also finishes the settings screen.
        assertTrue(loggedOut.isFinishing());

        login();
        SettingActivity loggedIn = open();
        // Once logged in, the account-logoff row is visible. Logging out clears isLogin and
        // userModel and hides that row on the same screen, without reopening it.
        assertEquals(android.view.View.VISIBLE, loggedIn.findViewById(R.id.tv_account_logoff).getVisibility());
        click(loggedIn, R.id.tv_login_out);
        assertFalse(UserModel.getInstance().isLogin());
        assertEquals(null, UserModel.getInstance().userModel);
        assertEquals("注销成功", toast());
        assertEquals(android.view.View.GONE, loggedIn.findViewById(R.id.tv_account_logoff).getVisibility());
    }

    @Test
    public void longPressLogsOutAndShowsIt() {
        login();
        SettingActivity activity = open();
        // A long press on the root view clears all cached data and also logs the user out, so the
        // row falls back to the login label.
        activity.findViewById(R.id.ll_root_view).performLongClick();
        assertEquals("已清除所有app缓存", toast());
        assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_login_out)).getText().toString());
        assertFalse(UserModel.getInstance().isLogin());
    }
}
