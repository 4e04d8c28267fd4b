/*
 * Each test gets its own local PlatformApiServer, and ApiConstants.apiHost is pointed at the
 * address that start() returns. Setup builds an Activity, initialises MixSDK with it, adds the
 * account alice and logs her in on the server. It then installs that token pair as LoginSession's
 * current user and sets LOGIN_FLAG, so requests start from a logged-in state. Teardown stops the
 * timer polling, clears the session's user and verification fields, and stops the server. Callback
 * results build up in results in the order they arrive, and result(n) waits for them.
 */
package com.norlatro;

import android.app.Activity;

import com.norlatro.layout.bean.UserInfo;
import com.norlatro.layout.callback.function.ActionCallBack;
import com.norlatro.layout.constant.ApiConstants;
import com.norlatro.layout.database.LoginSession;
import com.norlatro.layout.database.PreferenceStore;
import com.norlatro.layout.main.MixSDK;
import com.norlatro.layout.receiver.SystemTimerReceiver;
import com.norlatro.server.PlatformApiServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import testsupport.Await;

/** Replacement platform on 127.0.0.1 with "alice" logged in the way LoginCheckTask keeps a user. */
public abstract class PlatformTestBase {
    protected PlatformApiServer server;
    protected Activity activity;
    protected final List<Object[]> results = new ArrayList<>();
    /**
     * Every ActionCallBack call appends {code, data} in arrival order, which is why result(n) can
     * pick out the n-th call by position.
     */
    protected final ActionCallBack cb = (code, data) -> results.add(new Object[]{code, data});

    @Before
    public void startPlatform() throws Exception {
        server = new PlatformApiServer();
        ApiConstants.apiHost = server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MixSDK.init(activity);
        // MixSDK is used through static calls, so this clears any login activity that another test
        // may have left set.
        MixSDK.setLoginActivity(null);
        server.addAccount("alice", "13800000001");
        PlatformApiServer.Tokens tokens = server.login("alice");
        UserInfo user = new UserInfo();
        user.setAccount("alice");
        user.setAccessToken(tokens.accessToken);
        user.setRefreshToken(tokens.refreshToken);
        LoginSession.setCurrentUser(user);
        PreferenceStore.getInstance(activity).putBoolean(PreferenceStore.LOGIN_FLAG, true);
    }

    @After
    public void stopPlatform() {
        SystemTimerReceiver.stopPolling();
        LoginSession.setCurrentUser(null);
        LoginSession.getInstance().setIsIdVerified(null);
        LoginSession.getInstance().setVerifiedData(null);
        server.stop();
    }

    /** The n-th (1-based) callback result, once it has come. */
    protected Object[] result(int n) {
        // Blocks until at least n results have been recorded; n is 1-based, so result(1) returns
        // results.get(0).
        Await.until(() -> results.size() >= n);
        return results.get(n - 1);
    }
}
