/*
 * Drives the account screens reachable from Settings against a fresh AmjServer per test. Each
 * screen is built through keep() so AccountTestSupport destroys it afterwards. Actions go through
 * click and type helpers that idle the main looper. Outcomes are read from toasts, started
 * intents, view state and the requests the server recorded. Most tests log in by writing a user
 * into UserModel with login(); the login screen itself is used only where it is under test.
 * Password changes and logoff alter the server's account, and later logins in the same test
 * observe that.
 */
package com.velmeria.amj.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.AccountLogoffActivity_;
import com.velmeria.amj.page.activity.AppSettingActivity_;
import com.velmeria.amj.page.activity.SettingActivity;
import com.velmeria.amj.page.activity.StatementAvtivity;
import com.velmeria.amj.page.activity.StatementListActivity;
import com.velmeria.amj.page.activity.UserChangePasswordActivity;
import com.velmeria.amj.page.activity.UserLoginWithPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App settings, change password, login and logoff, the statement list.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AccountTestSupport {

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Every screen goes through keep(), so tearDown pauses, stops and destroys it.
        return keep(Robolectric.buildActivity(type, intent).setup());
    }

    /** the screen a Settings row starts, started from that row's intent */
    private <T extends Activity> T fromSettings(int row, Class<T> type) {
        // The row is clicked on a real Settings screen, and the target is then built from that
        // row's own intent, so any extras the row adds reach the screen.
        SettingActivity settings = keep(Robolectric.buildActivity(SettingActivity.class).setup());
        click(settings, row);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Failing here means the row starts a different screen than the caller expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    @Test
    public void statementListOpensEachKind() {
        StatementListActivity list = fromSettings(R.id.tvXieYi, StatementListActivity.class);
        android.widget.ListView listView = list.findViewById(R.id.lv_statement);
        // The list holds five statement kinds; clicking the last one, position 4, must start the
        // statement screen with web_statement_key 5.
        assertEquals(5, listView.getCount());
        listView.performItemClick(null, 4, 4);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(StatementAvtivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("web_statement_key", 0));
    }

    private UserChangePasswordActivity changePassword(String account, String oldPassword, String newPassword) {
        // Each call opens a new screen from Settings, so the attempts below do not share field
        // state.
        UserChangePasswordActivity activity = fromSettings(R.id.tv_change_password, UserChangePasswordActivity.class);
        type(activity, R.id.et_user_account, account);
        type(activity, R.id.et_account_password1, oldPassword);
        // The confirm button stays disabled while only account and old password are filled.
        assertFalse(activity.findViewById(R.id.bt_confirm_step).isEnabled());
        type(activity, R.id.et_account_password2, newPassword);
        click(activity, R.id.bt_confirm_step);
        return activity;
    }

    @Test
    public void changePasswordChecksThenChangesOnTheServer() {
        login();
        // The first three attempts fail on the client: a short number, a new password equal to the
        // old one, and a too-simple one. Their toasts are there at once, so toast() suffices,
        // while server-checked outcomes need waitForToast.
        changePassword("1380000", PASSWORD, "newpass1");
        assertEquals("手机号不合法", toast());
        changePassword(ACCOUNT, PASSWORD, PASSWORD);
        assertEquals("两次输入密码一致", toast());
        changePassword(ACCOUNT, PASSWORD, "abc");
        assertEquals("密码过于简单，请重置", toast());
        // A wrong old password gets to the server and is refused there; the screen stays open for
        // another try.
        UserChangePasswordActivity wrong = changePassword(ACCOUNT, "wrong-old", "newpass1");
        waitForToast("密码错误");
        assertFalse(wrong.isFinishing());

        UserChangePasswordActivity done = changePassword(ACCOUNT, PASSWORD, "newpass1");
        waitForToast("修改成功");
        // On success the screen reports RESULT_OK to its caller and closes.
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        assertTrue(done.isFinishing());
        // the server now takes the new password only
        assertEquals("newpass1", serverRule.getServer().getRequests("mjuser/mjchangepwd").get(1).get("new_pwd"));
        // After the change, the server rejects the old password and accepts only the new one.
        loginWith(ACCOUNT, PASSWORD);
        waitForToast("密码错误");
        loginWith(ACCOUNT, "newpass1");
        waitForToast("登录成功");
    }

    private UserLoginWithPasswordActivity loginWith(String account, String password) {
        UserLoginWithPasswordActivity activity = open(UserLoginWithPasswordActivity.class, null);
        type(activity, R.id.et_user_account, account);
        type(activity, R.id.et_account_password, password);
        click(activity, R.id.bt_login);
        return activity;
    }

    @Test
    public void loginKeepsTheUserOrRefuses() {
        SettingActivity settings = keep(Robolectric.buildActivity(SettingActivity.class).setup());
        // While logged out the logout row starts the login screen instead.
        click(settings, R.id.tv_login_out);
        assertEquals(UserLoginWithPasswordActivity.class.getName(), started(settings));

        loginWith(ACCOUNT, "");
        assertEquals("请输入账号和密码", toast());
        // An empty password is refused before any request: the server's login endpoint has no
        // recorded calls.
        assertEquals(0, serverRule.getServer().getRequests("v1/user/login").size());

        UserLoginWithPasswordActivity wrong = loginWith(ACCOUNT, "not-it");
        waitForToast("密码错误");
        // A refused login leaves UserModel logged out and keeps the login screen open.
        assertFalse(UserModel.getInstance().isLogin());
        assertFalse(wrong.isFinishing());

        UserLoginWithPasswordActivity ok = loginWith(ACCOUNT, PASSWORD);
        waitForToast("登录成功");
        assertTrue(ok.isFinishing());
        assertEquals(ACCOUNT, UserModel.getInstance().getUserAccount());
        // This test never calls login(), so the invite code and VIP flag here come from the
        // server's login answer.
        assertEquals("AMJ1001", UserModel.getInstance().userModel.getInviteCode());
        assertFalse(UserModel.getInstance().userModel.isVip());
    }

    @Test
    public void logoffConfirmsThenResetsTheUser() {
        login();
        AccountLogoffActivity_ activity = fromSettings(R.id.tv_account_logoff, AccountLogoffActivity_.class);
        // The account field is prefilled from the logged-in user; only the password is typed.
        assertEquals(ACCOUNT, ((TextView) activity.findViewById(R.id.et_user_account)).getText().toString());
        click(activity, R.id.bt_account_logoff);
        // With the password empty the button only toasts.
        assertEquals("请输入账号和密码", toast());

        type(activity, R.id.et_account_password, "wrong");
        click(activity, R.id.bt_account_logoff);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("密码错误");
        assertTrue(UserModel.getInstance().isLogin());

        type(activity, R.id.et_account_password, PASSWORD);
        click(activity, R.id.bt_account_logoff);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button cancels: after idling, the server still has one logoff request, the
        // earlier wrong-password one.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, serverRule.getServer().getRequests("v1/user/logoff").size());

        click(activity, R.id.bt_account_logoff);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("账号已注销");
        assertFalse(UserModel.getInstance().isLogin());
        assertNull(UserModel.getInstance().userModel);
        assertTrue(activity.isFinishing());
        loginWith(ACCOUNT, PASSWORD);
        waitForToast("账号不存在");
    }

    @Test
    public void appSettingRows() {
        login();
        // setVip changes only the server, so the badge below stays unselected until the refresh
        // asks the server again.
        serverRule.getServer().setVip(ACCOUNT, true);   // the test's own call; the badge shows after a refresh
        AppSettingActivity_ activity = open(AppSettingActivity_.class, null);
        assertEquals(ACCOUNT, ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("ID：1001  邀请码：AMJ1001", ((TextView) activity.findViewById(R.id.tv_user_account)).getText().toString());
        assertEquals("版本信息(official_V1.0.0_1)", ((TextView) activity.findViewById(R.id.tv_app_info)).getText().toString());
        assertFalse(activity.findViewById(R.id.iv_type_register).isSelected());
        click(activity, R.id.iv_refresh_account);
        waitForToast("账号信息已刷新");
        assertTrue(activity.findViewById(R.id.iv_type_register).isSelected());

        click(activity, R.id.tv_app_agreement);
        assertEquals(StatementListActivity.class.getName(), started(activity));
        click(activity, R.id.tv_permission_app);
        Intent permission = shadowOf(activity).getNextStartedActivity();
        // The permission row opens the system app-details page for this package, addressed by a
        // package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, permission.getAction());
        assertEquals("package:com.velmeria.amj", permission.getDataString());

        click(activity, R.id.tv_user_feedback);
        // The feedback dialog refuses an empty opinion with a toast and stays open; a non-empty
        // one is accepted and the dialog closes.
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.tv_user_want).performClick();
        assertEquals("请输入意见", toast());
        ((EditText) feedback.findViewById(R.id.etOpinion)).setText("好用");
        feedback.findViewById(R.id.tv_user_want).performClick();
        assertEquals("我们已经收到您的反馈", toast());
        assertFalse(feedback.isShowing());

        // A long press on the title clears the caches but keeps the login.
        activity.findViewById(R.id.tv_activity_title).performLongClick();
        assertEquals("已清除所有app缓存", toast());
        assertTrue(UserModel.getInstance().isLogin());

        // Logging out here works locally and resets the header. Both user rows then lead to the
        // login screen.
        click(activity, R.id.tv_login_out);
        assertEquals("注销成功", toast());
        assertFalse(UserModel.getInstance().isLogin());
        assertEquals("未登录", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_type_register).getVisibility());
        click(activity, R.id.ll_user_info);
        assertEquals(UserLoginWithPasswordActivity.class.getName(), started(activity));
        click(activity, R.id.tv_user_info);
        assertEquals(UserLoginWithPasswordActivity.class.getName(), started(activity));
        click(activity, R.id.fl_activity_close);
        assertTrue(activity.isFinishing());
    }
}
