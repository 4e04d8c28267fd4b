/*
 * Exercises UnifySuperSDK end to end on top of DeepAccessTestBase: settings loading into
 * UnifySuperConstants, the auth flow through the guide activity and its permission request, the
 * update check made during auth, login, and ordering followed by channel payment. Refusals are
 * produced by stopping the backend and serving it again under another key. After that, auth and
 * login both fail, and the backend's message appears as a toast.
 */
package com.fenbenex.supersdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;

import com.fenbenex.supersdk.DeepAccessTestBase;
import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.manager.ContextHolder;
import com.fenbenex.supersdk.manager.ComponentFactory;
import com.fenbenex.supersdk.model.params.PayParams;
import com.fenbenex.supersdk.view.activity.UnifyInitAuthActivity;
import com.oding.gamesdk.api.OUniApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class UnifySuperSDKTest extends DeepAccessTestBase {

    @Test
    public void settingsFillTheConstants() {
        // onCreate reads the settings asset, whose PKey is the one the backend was started with.
        UnifySuperSDK.onCreate(activity);
        assertEquals(PKEY, UnifySuperConstants.PKEY);
        assertEquals(1, UnifySuperConstants.SCREEN_TYPE);
        assertTrue(UnifySuperConstants.FULL_SCREEN);
    }

    @Test
    public void missingSettingsFileGivesEmptySettings() {
        // Exposes only the framework's assets, so the SDK's settings file is not found.
        ContextWrapper noAssets = new ContextWrapper(activity) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        ContextHolder holder = ContextHolder.getInstance();
        android.content.Context kept = holder.getContext();
        // The holder's context is taken away for the call and restored in finally, because
        // ContextHolder is a singleton every test shares.
        holder.setContext(null);
        try {
            // A missing settings file yields an empty config map rather than an exception.
            assertTrue(ComponentFactory.getInstance().getSdkConfigData(noAssets).getConfigs().isEmpty());
        } finally {
            holder.setContext(kept);
        }
    }

    @Test
    public void authRunsGuidePermissionsUpdateCheckAndChannelAuth() {
        auth();
        assertEquals("authSuccess", events.last());
        // The channel side authenticated too, as OUniApi records.
        assertTrue(OUniApi.isAuth());
    }

    @Test
    public void refusedPermissionFailsAuth() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        UnifySuperSDK.auth(activity, null, events);
        UnifyInitAuthActivity guide = Robolectric.buildActivity(UnifyInitAuthActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The guide asks for the permission asynchronously, so the denial is delivered only once a
        // request shows up.
        Await.until(() -> shadowOf(guide).getLastRequestedPermission() != null);
        guide.onRequestPermissionsResult(1985, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied phone-state permission fails auth and finishes the guide.
        assertEquals("authFailed", events.last());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideClosedWhileAskingStopsTicking() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        UnifySuperSDK.auth(activity, null, events);
        ActivityController<UnifyInitAuthActivity> guide = Robolectric.buildActivity(UnifyInitAuthActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        Await.until(() -> shadowOf(guide.get()).getLastRequestedPermission() != null);
        guide.pause().stop().destroy();
        // Lets a tick already in flight land before the baseline is counted.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        int ticks = ShadowLog.getLogsForTag("Unify_LOG").size();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ticks, ShadowLog.getLogsForTag("Unify_LOG").size());
    }

    @Test
    public void backendRefusingTheHotUpdateFailsAuth() throws Exception {
        // A backend under another key rejects the update check made during auth, and that fails
        // the whole auth.
        backend.stop();
        backend = serve("another-key");
        auth();
        assertEquals("authFailed", events.last());
    }

    @Test
    public void loginGivesTheBackendUser() {
        login();
        assertEquals("loginSuccess", events.last());
        // The SDK prefixes the channel user name with 116jh_, and the token must be the one the
        // backend stored for that name.
        assertEquals("116jh_" + OUniApi.getUserName(), events.user.getUserName());
        assertEquals(backend.users.get(events.user.getUserName()), events.user.getToken());
    }

    @Test
    public void backendRefusalFailsLoginWithItsMessage() throws Exception {
        // Auth succeeds against the good backend; only login meets the refusing one, and the
        // failure leaves no user name behind.
        auth();
        backend.stop();
        backend = serve("another-key");
        UnifySuperSDK.login(activity, events);
        Await.until(() -> events.last().startsWith("login"));
        assertEquals("loginFailed", events.last());
        // The toast carries the backend's error text.
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
        assertNull(UnifySuperSDK.getUserName());
    }

    @Test
    public void payOrdersAtTheBackendThenPaysAtTheChannel() throws Exception {
        PayParams params = new PayParams();
        params.setUserName(login().getUserName());
        params.setAmount(6.0);
        params.setOrderId("cp-1");
        params.setRoleName("Hero One");
        // The backend accepts the order, then the channel reports failure while OUniApi's paid
        // flag is false. The recorded order holds amount 6.0 and the role name form-encoded with a
        // plus, and the channel receives the backend's order id with the channel user name.
        payAndWait(params);
        assertEquals("payFailed", events.last());
        // Only one order exists at this point, so the first entry is it.
        Map.Entry<String, Map<String, String>> order = backend.orders.entrySet().iterator().next();
        assertEquals("6.0", order.getValue().get("amount"));
        assertEquals("Hero+One", order.getValue().get("role"));
        assertEquals(order.getKey(), OUniApi.getLastPayParams().getOrderId());
        assertEquals(OUniApi.getUserName(), OUniApi.getLastPayParams().getUserName());

        // A new server starts with no registered users, so the logged-in user is unknown to it and
        // ordering fails with its message.
        backend.stop();
        backend = serve(PKEY);
        payAndWait(params);
        assertEquals("payFailed", events.last());
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    private void payAndWait(PayParams params) {
        // The size is taken before paying, so the wait ends on any new callback, whatever the
        // outcome.
        int before = events.calls.size();
        UnifySuperSDK.pay(activity, params, events);
        Await.until(() -> events.calls.size() > before);
    }
}
