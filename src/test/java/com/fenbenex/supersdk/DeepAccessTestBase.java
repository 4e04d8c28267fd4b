/*
 * Sets up Robolectric tests that drive the unify SDK against a local DeepAccessServer. Before each
 * test it starts a backend keyed with PKEY, points HttpToolkit at it, grants the phone-state and
 * storage permissions, builds a plain Activity, and resets static state in OUniApi, DeviceID and
 * DKPSDK that an earlier test may have left. After each test it dismisses the dialogs
 * DialogManager holds, drains the main looper and stops the server. The helpers chain: login runs
 * auth first, and each blocks through Await until the shared Recorder's latest entry starts with
 * that step's prefix.
 */
package com.fenbenex.supersdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenbenex.bridge116jh.DKPSDK;
import com.fenbenex.server.DeepAccessServer;
import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.callback.UnifyAuthCallBack;
import com.fenbenex.supersdk.callback.UnifyExitCallBack;
import com.fenbenex.supersdk.callback.UnifyLoginCallBack;
import com.fenbenex.supersdk.callback.UnifyLogoutCallBack;
import com.fenbenex.supersdk.callback.UnifyPayCallBack;
import com.fenbenex.supersdk.manager.DialogManager;
import com.fenbenex.supersdk.model.params.UserInfo;
import com.fenbenex.supersdk.view.activity.UnifyInitAuthActivity;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.oding.gamesdk.api.OUniApi;
import com.pudding.net28.http.HttpToolkit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import testsupport.Await;

/** A game activity with the settings' PKey and a deep-access backend on 127.0.0.1 behind it. */
public abstract class DeepAccessTestBase {
    /**
     * The SDK's settings carry this same PKey, and a backend served under any other key refuses
     * the SDK's requests.
     */
    protected static final String PKEY = "5f2b9c1e7d4a8036";
    protected DeepAccessServer backend;
    protected Activity activity;
    /**
     * A single recorder is passed as every callback, so helpers and assertions read one ordered
     * history.
     */
    protected final Recorder events = new Recorder();

    @Before
    public void startBackend() throws IOException {
        // The server and its redirect property are in place before any test body calls into the
        // SDK.
        backend = serve(PKEY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These static fields would otherwise carry a paid flag, a logout callback, an OAID and a
        // login response from one test into the next.
        OUniApi.setPaid(false);
        OUniApi.registerLogoutCallBack(null);
        DeviceID.setDeviceOAID(null);
        DKPSDK.mLoginResponse = null;
    }

    /** Closes the dialogs DialogManager keeps in static fields, so the next test starts without them. */
    @After
    public void stopBackend() {
        DialogManager.getInstance().dismissUpdateDialog();
        DialogManager.getInstance().dismissLoadingDialog();
        DialogManager.getInstance().dismissProgressDialog();
        // Runs work posted by the dismissals while the backend is still up.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /**
     * Tests call this again with another key to swap the backend mid-test; the caller stops the
     * old server first, and each call overwrites the property so the newest server gets the
     * requests.
     */
    protected DeepAccessServer serve(String pkey) throws IOException {
        DeepAccessServer server = new DeepAccessServer(pkey).start();
        System.setProperty(HttpToolkit.REDIRECT_PROPERTY, server.url());
        return server;
    }

    /** UnifySuperSDK.auth, then the guide screen it starts, until the callback reports. */
    protected void auth() {
        UnifySuperSDK.auth(activity, null, events);
        // auth starts UnifyInitAuthActivity instead of answering directly, so the flow only goes
        // on once that activity is built from the recorded intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(UnifyInitAuthActivity.class, next).setup();
        // The prefix matches both authSuccess and authFailed, so the helper returns on either
        // outcome and the caller asserts which.
        Await.until(() -> events.last().startsWith("auth"));
    }

    protected UserInfo login() {
        auth();
        UnifySuperSDK.login(activity, events);
        Await.until(() -> events.last().startsWith("login"));
        // Null until a login succeeds; a failed login leaves any earlier user in place.
        return events.user;
    }

    /** Records each callback as its method name. */
    public static class Recorder implements UnifyAuthCallBack, UnifyLoginCallBack, UnifyPayCallBack,
            UnifyLogoutCallBack, UnifyExitCallBack {
        public final List<String> calls = new ArrayList<>();
        public UserInfo user;

        /**
         * Synchronized together with add because callbacks may land on other threads while Await
         * polls from the test thread; before any call it returns an empty string, so startsWith
         * checks simply stay false.
         */
        public synchronized String last() {
            return calls.isEmpty() ? "" : calls.get(calls.size() - 1);
        }

        private synchronized void add(String call) {
            calls.add(call);
        }

        public void onAuthSuccess() { add("authSuccess"); }
        public void onAuthFailed() { add("authFailed"); }
        /**
         * The user is stored before the call is recorded, so a waiter that sees loginSuccess
         * already finds it set.
         */
        public void onLoginSuccess(UserInfo userInfo) { user = userInfo; add("loginSuccess"); }
        public void onLoginFailed() { add("loginFailed"); }
        public void onLoginCanceled() { add("loginCanceled"); }
        public void onPaySuccess() { add("paySuccess"); }
        public void onPayFailed() { add("payFailed"); }
        public void onPayCancel() { add("payCancel"); }
        public void onPayChecking() { add("payChecking"); }
        public void onSwitch() { add("switch"); }
        public void onLogoutSuccess() { add("logoutSuccess"); }
        public void onLogoutFail() { add("logoutFail"); }
        public void onExit() { add("exit"); }
    }
}
