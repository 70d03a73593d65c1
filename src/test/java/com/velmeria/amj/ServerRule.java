package com.velmeria.amj;

import com.velmeria.amj.application.Constants;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.network.IHttpServiceInstance;
import com.velmeria.amj.network.RetrofitClient;

import org.junit.rules.ExternalResource;

import java.io.IOException;

import amjserver.AmjServer;

/**
 * The server stand-in for each test: started on a free port, with the app pointed at it (Constants.BASE_URL, and
 * the HTTP clients made again); afterwards the app's address and the config's defaults are put back and the server
 * stopped. The rule wraps the class's own @Before and @After methods.
 */
public class ServerRule extends ExternalResource {

    private final boolean startBeforeEachTest;
    private AmjServer server;
    private String defaultBaseUrl;

    /**
     * A rule that starts the server before each test.
     */
    public ServerRule() {
        this(true);
    }

    private ServerRule(boolean startBeforeEachTest) {
        this.startBeforeEachTest = startBeforeEachTest;
    }

    /**
     * A rule that starts the server only when a test calls start(), for the classes whose other tests run without it.
     */
    public static ServerRule startedByTheTest() {
        return new ServerRule(false);
    }

    @Override
    protected void before() throws IOException {
        if (startBeforeEachTest) {
            start();
        }
    }

    public void start() throws IOException {
        server = AmjServer.start(0);
        defaultBaseUrl = Constants.BASE_URL;
        Constants.BASE_URL = server.getBaseUrl();
        RetrofitClient.destroy();
        IHttpServiceInstance.destroy();
    }

    @Override
    protected void after() {
        if (server == null) {
            return;
        }
        Constants.BASE_URL = defaultBaseUrl;
        RetrofitClient.destroy();
        IHttpServiceInstance.destroy();
        server.stop();
        server = null;
        dropConfig();
    }

    /**
     * Puts back the defaults of what ConfigInitEngine reads from the server's config.
     */
    public static void dropConfig() {
        UserModel model = UserModel.getInstance();
        model.configPreLoadLocation = false;
        model.configShowRewardHint = false;
        model.configVipRecharge = false;
        model.configShowWechat = false;
        model.configShowDispense = false;
        model.configShowInvite = false;
        model.configShowNews = false;
        model.configForceVipRecommend = false;
        model.appShareUrl = "";
        model.vipRecommendModel = null;
        model.downloadAppModel = null;
        model.inviteUserModel = null;
        model.forceAdChannel = 0;
        model.configThemeProbability = 0;
        model.configShowCsjSplashProbability = 0;
        model.configShowCsjBannerProbability = 0;
        model.configShowCsjInteractionProbability = 0;
        model.configShowCsjRewardProbability = 0;
    }

    public AmjServer getServer() {
        return server;
    }
}
