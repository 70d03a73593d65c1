/*
 * Base class for the account tests. The ServerRule field starts a fresh AmjServer before each test
 * and wraps setUp and tearDown, so setUp can already configure the server. Screens registered with
 * keep() are destroyed in tearDown, and the shared statics are then reset. The click and toast
 * helpers idle the main looper after acting, so handlers and posted results run before a test
 * asserts.
 */
package com.velmeria.amj.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velmeria.amj.ServerRule;
import com.velmeria.amj.application.AppUpdateEngine;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.view.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import billing.BillingService;

import static com.velmeria.amj.Looping.latestToastText;
import static com.velmeria.amj.Looping.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets its own server stand-in; UserModel's login and config and the static state the
 * screens touch are put back afterwards.
 */
public abstract class AccountTestSupport {

    /**
     * These match the user that login() builds, and the account and password the server checks in
     * the login tests.
     */
    static final String ACCOUNT = "13800000001";
    static final String PASSWORD = "amj123456";

    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        serverRule.getServer().setLatestVersion(1, "1.0.0");     // the silent update checks on open show no dialog
        AppUpdateEngine.lastUpdateTimeMillis = 0;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Each kept screen is taken through pause, stop and destroy, so no activity from one
            // test outlives it.
            controller.pause().stop().destroy();
        }
        UserModel model = UserModel.getInstance();
        model.reset();
        model.setUserPrivacyAgree(false);
        // ORDERS is static and survives between tests; the VIP test asserts it starts empty.
        BillingService.ORDERS.clear();
    }

    <T extends Activity> T keep(ActivityController<T> controller) {
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Logs in as the server stand-in's user, as the login screen does.
     */
    UserBean login() {
        // The user is built with Gson from JSON holding id 1001 and invite code AMJ1001. These are
        // the values the tests expect from the server, for example when binding one's own code is
        // refused.
        UserBean user = new com.google.gson.Gson().fromJson(
                "{\"id\":1001,\"account\":\"" + ACCOUNT + "\",\"inviteCode\":\"AMJ1001\",\"vip\":false}", UserBean.class);
        UserModel.getInstance().setUserModel(user);
        return user;
    }

    static String toast() {
        // Idling first lets a toast posted by a click handler appear before it is read; the result
        // is null when no toast was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return latestToastText();
    }

    static void waitForToast(String text) {
        // Polls for up to 5 seconds, for toasts that come only after a server answer.
        waitFor(() -> text.equals(toast()));
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when the screen started nothing; otherwise the started intent is consumed
        // from the queue.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
