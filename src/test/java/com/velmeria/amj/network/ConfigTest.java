/*
 * Checks how the app config request fills UserModel. A launched app copies the server's flags,
 * share URL and nested models into the singleton. With the server stopped, the callback gets false
 * and the defaults stay.
 */
package com.velmeria.amj.network;

import com.velmeria.amj.ServerRule;
import com.velmeria.amj.StartTest;
import com.velmeria.amj.application.ConfigInitEngine;
import com.velmeria.amj.application.UserModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static com.velmeria.amj.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void laterRunFillsTheConfigFromTheServer() throws Exception {
        // The privacy agreement is given before launch. The wait is on vipRecommendModel because
        // it stays null until an answer has been applied.
        UserModel.getInstance().setUserPrivacyAgree(true);
        StartTest.launch();
        UserModel model = UserModel.getInstance();
        waitFor(() -> model.vipRecommendModel != null);

        // The app sends its versionCode, 1, as a parameter of its first config request.
        assertEquals("1", serverRule.getServer().getRequests("v1/app/config").get(0).get("versionCode"));
        assertTrue(model.configPreLoadLocation);
        assertTrue(model.configVipRecharge);
        assertTrue(model.configShowInvite);
        assertTrue(model.configShowDispense);
        assertFalse(model.configShowNews);
        assertEquals("https://amj.example/share", model.appShareUrl);
        assertEquals("开通会员，搜索结果更全", model.vipRecommendModel.getSearchHint());
        assertEquals("https://amj.example/download", model.downloadAppModel.getShareWebUrl());
        assertEquals("填写邀请码", model.inviteUserModel.getBindTitle());
    }

    @Test
    public void serverDownKeepsTheDefaults() throws Exception {
        serverRule.getServer().stop();
        // The reference starts null, so the wait ends only once the callback has delivered true or
        // false.
        final AtomicReference<Boolean> success = new AtomicReference<>();
        ConfigInitEngine.requestAppConfig(RuntimeEnvironment.getApplication(), success::set);
        waitFor(() -> success.get() != null);

        assertFalse(success.get());
        // The defaults: a false flag, an empty share URL and a null model.
        assertFalse(UserModel.getInstance().configVipRecharge);
        assertEquals("", UserModel.getInstance().appShareUrl);
        assertNull(UserModel.getInstance().vipRecommendModel);
    }
}
