/*
 * Covers the invite page, the VIP page, the share file provider and TToast, using the
 * AccountTestSupport helpers and a fresh AmjServer per test. The invite and VIP tests first act
 * logged out, then call login() and open a new screen. Views filled from the server are awaited
 * with waitFor on their text or child count. Sharing and paying are read from the static lists
 * ShareAction.SHARES and BillingService.ORDERS, which the tests clear or check.
 */
package com.velmeria.amj.account;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.UserInviteActivity_;
import com.velmeria.amj.page.activity.UserLoginWithPasswordActivity;
import com.velmeria.amj.page.activity.vip.VipRechargeActivity_;
import com.velmeria.amj.utils.TToast;
import com.velmeria.amj.view.bean.UserBean;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import billing.BillingService;

import static com.velmeria.amj.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invite page, the VIP page, the share file provider, the toast.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteVipShareTest extends AccountTestSupport {

    private UserInviteActivity_ openInvite() {
        // The intent comes from the screen's generated builder, so the screen gets the same intent
        // the app would build.
        return keep(Robolectric.buildActivity(UserInviteActivity_.class,
                UserInviteActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteHandlers() {
        UserInviteActivity_ loggedOut = openInvite();
        click(loggedOut, R.id.tv_copy_code);
        // While logged out, the copy row only toasts and sends the user to the login screen.
        assertEquals("请先登录", toast());
        assertEquals(UserLoginWithPasswordActivity.class.getName(), started(loggedOut));

        login();
        UserInviteActivity_ activity = openInvite();
        // The apply button shows the invited count out of 3 only after the server answers, hence
        // the wait.
        waitFor(() -> text(activity, R.id.tv_apply_vip).equals("申请会员(0/3)"));
        assertEquals("我的邀请码：AMJ1001  复制", text(activity, R.id.tv_copy_code));
        click(activity, R.id.tv_copy_code);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AMJ1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(activity, R.id.tv_invite_rule);
        AlertDialog rule = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) rule.findViewById(android.R.id.message)).getText().toString().contains("邀请满3人可申请会员"));

        // Binding one's own code is refused. A second user's code binds and shows the masked
        // inviter. After that the bind row refuses another binding.
        bind(activity, "AMJ1001");
        waitForToast("不能填写自己的邀请码");
        bind(activity, "AMJ1002");
        waitFor(() -> text(activity, R.id.tv_user_name).equals("邀请人：139****0002"));
        click(activity, R.id.tv_invite_bind);
        assertEquals("您已经填写过邀请码", toast());
        click(activity, R.id.item_invite_user);
        assertEquals("邀请人：139****0002", toast());

        click(activity, R.id.tv_apply_vip);
        waitForToast("再邀请3人即可申请会员");

        // the inviter sees this account in its list after a refresh
        UserModel.getInstance().setUserModel(new com.google.gson.Gson().fromJson(
                "{\"id\":1002,\"account\":\"13900000002\",\"inviteCode\":\"AMJ1002\"}", UserBean.class));
        click(activity, R.id.tv_invite_refresh);
        RecyclerView list = activity.findViewById(R.id.rv_invite_user);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(activity, R.id.tv_apply_vip);
        // With one invitee of the three needed, the toast asks for two more.
        waitForToast("再邀请2人即可申请会员");

        UserModel.getInstance().inviteUserModel = new com.google.gson.Gson().fromJson(
                "{\"enable\":true,\"bindTitle\":\"填写邀请码\",\"inviteContent\":\"一起看\"}", com.velmeria.amj.view.bean.InviteUserModel.class);
        UserModel.getInstance().appShareUrl = "https://amj.example/share";
        // SHARES is cleared so the size check counts only the two share rows clicked next.
        ShareAction.SHARES.clear();
        click(activity, R.id.tv_invite_user);
        click(activity, R.id.tv_invite_user2);
        assertEquals(2, ShareAction.SHARES.size());
        // The share text carries the current user's code, AMJ1002 after the switch above.
        assertTrue(ShareAction.SHARES.get(0), ShareAction.SHARES.get(0).contains("我的邀请码是：AMJ1002"));
        assertEquals("分享失败", toast());
        // Both fields are reset by hand because dropConfig runs only after the test.
        UserModel.getInstance().inviteUserModel = null;
        UserModel.getInstance().appShareUrl = "";

        click(activity, R.id.iv_activity_close);
        assertTrue(activity.isFinishing());
    }

    private void bind(UserInviteActivity_ activity, String code) {
        click(activity, R.id.tv_invite_bind);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static EditText findEditText(android.view.View view) {
        // Depth-first search returning the first EditText found, or null when the subtree has
        // none; the bind dialog's input is found without knowing its id.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void vipPageShowsTheOfferAndPayingStaysUnpaid() {
        // The original extra is passed to the server as the original parameter of the vipinfo
        // request.
        Intent intent = VipRechargeActivity_.intent(RuntimeEnvironment.getApplication()).original("app_setting").get();
        VipRechargeActivity_ loggedOut = keep(Robolectric.buildActivity(VipRechargeActivity_.class, intent).setup());
        LinearLayout plans = loggedOut.findViewById(R.id.ll_vip_plans);
        waitFor(() -> plans.getChildCount() == 3);
        assertEquals("app_setting", serverRule.getServer().getRequests("vip/vipinfo").get(0).get("original"));
        assertEquals("月度会员  31天  ¥15.00", ((TextView) plans.getChildAt(0)).getText().toString());
        click(loggedOut, R.id.tv_vip_pay);
        // Paying while logged out is refused before any order is recorded.
        assertEquals("请先登录", toast());
        assertEquals(0, BillingService.ORDERS.size());

        login();
        VipRechargeActivity_ activity = keep(Robolectric.buildActivity(VipRechargeActivity_.class, intent).setup());
        LinearLayout offer = activity.findViewById(R.id.ll_vip_plans);
        waitFor(() -> offer.getChildCount() == 3);
        // Selecting the third plan marks it selected, and the order recorded below ends with that
        // plan's values and false.
        offer.getChildAt(2).performClick();
        assertTrue(offer.getChildAt(2).isSelected());
        click(activity, R.id.tv_vip_pay);
        waitForToast("支付未完成：支付服务不可用，未支付");
        assertTrue(BillingService.ORDERS.get(0).endsWith(" | year | 12800 | false"));

        // even a paid answer (only a test can make one) leaves the account as the server has it
        BillingService.answerNextPaid();
        // answerNextPaid makes only the next payment report as paid.
        click(activity, R.id.tv_vip_pay);
        waitForToast("支付成功，会员开通以服务端为准");
        // The third vipinfo request follows the two page opens; the state row is then read from
        // that answer, which still says the account has no membership.
        waitFor(() -> serverRule.getServer().getRequests("vip/vipinfo").size() == 3);
        assertEquals(ACCOUNT + "  未开通会员", text(activity, R.id.tv_vip_state));
        assertTrue(!UserModel.getInstance().userModel.isVip());
    }

    @Test
    public void shareProviderResolvesAFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "poster.png");
        // createNewFile returns false when the file already exists, so the check also passes on a
        // rerun.
        assertTrue(file.createNewFile() || file.exists());
        Uri uri = FileProvider.getUriForFile(context, "com.velmeria.amj.umengfileprovider", file);
        // The cache directory is mapped under the path name configured for this provider
        // authority.
        assertEquals("content://com.velmeria.amj.umengfileprovider/umeng_cache/poster.png", uri.toString());
    }

    @Test
    public void toastShowsItsTextOnOneSharedToast() {
        TToast.show("第一条");
        assertEquals("第一条", toast());
        android.widget.Toast first = ShadowToast.getLatestToast();
        TToast.show(RuntimeEnvironment.getApplication(), "第二条");
        assertEquals("第二条", toast());
        // Reference equality shows that the second text was put on the same Toast object as the
        // first.
        assertTrue(first == ShadowToast.getLatestToast());
    }
}
