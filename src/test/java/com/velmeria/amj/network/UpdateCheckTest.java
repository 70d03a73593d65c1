/*
 * Checks AppUpdateEngine.requestAppUpdate. A Recorder logs each listener call, and check() waits
 * until there is more than one. The checks compare the order of calls, the dialog shown, the
 * throttle and the parameters sent. The engine's static fields and UserModel's dialog flag are
 * reset after each check, because the throttle time and the count would otherwise carry over.
 */
package com.velmeria.amj.network;

import android.app.AlertDialog;

import com.velmeria.amj.ServerRule;
import com.velmeria.amj.application.AppUpdateEngine;
import com.velmeria.amj.application.UserModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.velmeria.amj.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @After
    public void tearDown() {
        // These are static: a leftover lastUpdateTimeMillis would throttle the next check, and a
        // leftover requestUpdateTimes would skew its count.
        AppUpdateEngine.lastUpdateTimeMillis = 0;
        AppUpdateEngine.requestUpdateTimes = 0;
        UserModel.getInstance().sIsShowUpdateDialog = false;
    }

    /**
     * Records the calls of the listener in order.
     */
    private static class Recorder implements AppUpdateEngine.AppUpdateResponse {
        /**
         * A synchronized list, so adds from callbacks and the test's polling reads are serialized.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public void onTooFrequently(String notice) {
            calls.add("onTooFrequently " + notice);
        }

        @Override
        public void onCheckStart() {
            calls.add("onCheckStart");
        }

        @Override
        public void onNeedUpdate() {
            calls.add("onNeedUpdate");
        }

        @Override
        public void onNoNewVersion(String exceptionStr) {
            calls.add("onNoNewVersion " + exceptionStr);
        }

        @Override
        public void onCheckFinish() {
            calls.add("onCheckFinish");
        }
    }

    /**
     * isClick marks a check started by a user click. Waiting for more than one call means at least
     * onCheckStart plus one later call has arrived.
     */
    private static Recorder check(boolean isClick) {
        final Recorder recorder = new Recorder();
        AppUpdateEngine.requestAppUpdate(RuntimeEnvironment.getApplication(), recorder, isClick);
        waitFor(() -> recorder.calls.size() > 1);
        return recorder;
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        Recorder recorder = check(false);
        // For a newer version, onCheckFinish comes before onNeedUpdate.
        assertEquals(Arrays.asList("onCheckStart", "onCheckFinish", "onNeedUpdate"), recorder.calls);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本：1.1.0", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("深度搜索"));
        assertTrue(UserModel.getInstance().sIsShowUpdateDialog);

        // the app's version and the count of checks are sent
        Map<String, String> sent = serverRule.getServer().getRequests("v1/app/update").get(0);
        assertEquals("1", sent.get("versionCode"));
        // requestUpdateTimes is already 1 in the first request, so the count includes the request
        // being sent.
        assertEquals("1", sent.get("requestUpdateTimes"));
    }

    @Test
    public void sameVersionHasNoNewVersionThenChecksAreThrottled() throws Exception {
        serverRule.getServer().setLatestVersion(1, "1.0.0");
        Recorder recorder = check(false);
        // The no-update call carries the text of the condition that was false.
        assertEquals(Arrays.asList("onCheckStart", "onCheckFinish", "onNoNewVersion updateData.isNeedUpdate() is false"),
                recorder.calls);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(UserModel.getInstance().sIsShowUpdateDialog);

        // within 3 s of the answer: throttled without a request, the notice tells a click apart
        recorder = new Recorder();
        // The two-argument overload gives the request notice, and the click overload gives the
        // click notice. Inside the window both answer at once through onTooFrequently, so the
        // server still holds only one request.
        AppUpdateEngine.requestAppUpdate(RuntimeEnvironment.getApplication(), recorder);
        AppUpdateEngine.requestAppUpdate(RuntimeEnvironment.getApplication(), recorder, true);
        assertEquals(Arrays.asList("onTooFrequently 请求更新太频繁啦！", "onTooFrequently 点击更新太频繁啦！"), recorder.calls);
        assertEquals(1, serverRule.getServer().getRequests("v1/app/update").size());
    }

    @Test
    public void serverDownIsReportedAndDoesNotThrottle() throws Exception {
        serverRule.getServer().stop();
        Recorder recorder = check(true);
        assertEquals("onCheckStart", recorder.calls.get(0));
        assertTrue(recorder.calls.get(1).startsWith("onNoNewVersion "));
        assertEquals(2, recorder.calls.size());

        // no answer, so the next check goes out at once
        recorder = check(false);
        assertTrue(recorder.calls.get(1).startsWith("onNoNewVersion "));
        // Both failed checks were counted, so requestUpdateTimes is 2. Neither failure started the
        // throttle, though, since the second request went out immediately.
        assertEquals(2, AppUpdateEngine.requestUpdateTimes);
    }
}
