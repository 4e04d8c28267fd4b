/*
 * Drives YouLongPlugins as the fx host would. init starts the guide activity and reports
 * initFinish, login hands back an FxAuthInfo, pay reports CANCEL, FAILURE or SUCCESS, role reports
 * turn into submit types, and exit submits the last role. Each outcome is recorded as a string in
 * host, and every helper clears the list or notes its size before waiting for the next entry. The
 * base class's deep-access backend serves the SDK, and restarting it under another key makes init
 * fail.
 */
package com.lanneza.third.fx.newyoulong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenbenex.supersdk.DeepAccessTestBase;
import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.model.params.RoleInfo;
import com.fenbenex.supersdk.view.activity.UnifyInitAuthActivity;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.oding.gamesdk.api.OUniApi;
import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxSdkInfo;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class YouLongPluginsTest extends DeepAccessTestBase {
    private final YouLongPlugins plugin = new YouLongPlugins();
    /**
     * Host callback results as strings, such as initFinish or login SUCCESS.
     */
    private final List<String> host = new ArrayList<>();
    private FxAuthInfo authInfo;

    /**
     * Like UnifySuperSDK.auth, plugin init starts the guide activity, and that activity must be
     * built before the init callback comes.
     */
    private void init() {
        int before = host.size();
        plugin.init(activity, new FxInitConfig(), () -> host.add("initFinish"));
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertNotNull(guide);
        Robolectric.buildActivity(UnifyInitAuthActivity.class, guide).setup();
        // The wait is on size, because initFinish is recorded after a failed init as well as a
        // successful one.
        Await.until(() -> host.size() > before);
    }

    private String hostLogin() {
        host.clear();
        // Keeps the latest auth info so that assertions can read it after the wait.
        plugin.setLoginCallback((result, info, msg, isSwitchAccount) -> {
            authInfo = info;
            host.add("login " + result);
        });
        plugin.login(activity);
        Await.until(() -> !host.isEmpty());
        return host.get(0);
    }

    /**
     * The total fee is in fen and the plugin sends yuan, so 1234 fen reaches the backend as 12.34.
     */
    private PlatformPayParams order(int fen, String tp) {
        PlatformPayParams params = new PlatformPayParams();
        params.setTotalFee(fen);
        params.setCpTradeNo("cp-77");
        params.setTp(tp);
        params.setAppRoleName("Hero");
        return params;
    }

    private String pay(PlatformPayParams params) {
        host.clear();
        plugin.pay(activity, params, (result, msg) -> host.add("pay " + result));
        Await.until(() -> !host.isEmpty());
        return host.get(0);
    }

    @Test
    public void initThenLoginHandsTheHostItsAuthInfo() {
        init();
        assertEquals("login SUCCESS", hostLogin());
        // The user key is the login token with a fixed suffix.
        assertEquals(authInfo.getToken() + "__yln__Security", authInfo.getUserKey());
        assertEquals(UnifySuperSDK.getUserName(), authInfo.getUserId());
        assertEquals("yw_app_key_demo", authInfo.getAppKey());
        assertEquals("fx_game_demo", authInfo.getGameId());
        assertEquals("fx_game_demo", authInfo.getExtInfo());
        assertEquals("fx_channel_demo", authInfo.getChannel());
        assertEquals("fx_game_secret_demo", authInfo.getGameSecret());
        // Without an OAID, IMEI and OAID are empty and the device id falls back to unknown; once
        // DeviceID has an OAID, the next login uses it for both.
        assertEquals("", authInfo.getImei());
        assertEquals("", authInfo.getOaid());
        assertEquals("unknown", authInfo.getDevice_id());

        DeviceID.setDeviceOAID("device-oaid-1");
        hostLogin();
        assertEquals("device-oaid-1", authInfo.getOaid());
        assertEquals("device-oaid-1", authInfo.getDevice_id());
    }

    @Test
    public void loginWaitsForASuccessfulInitAndAFailedInitIsRetried() throws Exception {
        // The first init runs against a refusing backend and still reports initFinish, and the
        // login asked for in between adds nothing to host. After the retried init against a good
        // backend, the list holds only the two initFinish entries.
        backend.stop();
        backend = serve("another-key");
        init();
        plugin.setLoginCallback((result, info, msg, isSwitchAccount) -> host.add("login " + result));
        plugin.login(activity);
        // Runs posted main-thread work so that a login which would answer at once has the chance
        // to.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        backend = serve(PKEY);
        init();
        assertEquals(Arrays.asList("initFinish", "initFinish"), host);
    }

    @Test
    public void payGoesInYuanAndEachOutcomeReachesTheHost() {
        init();
        // Before any login, paying is cancelled.
        assertEquals("pay CANCEL", pay(order(100, "")));
        hostLogin();
        Locale kept = Locale.getDefault();
        // The German locale writes decimals with a comma, yet the amount sent to the backend still
        // uses a dot.
        Locale.setDefault(Locale.GERMANY);
        try {
            // The channel fails while OUniApi's paid flag is false, but the order has already
            // reached the backend.
            assertEquals("pay FAILURE", pay(order(1234, "")));
        } finally {
            Locale.setDefault(kept);
        }
        Map<String, String> sent = backend.orders.values().iterator().next();
        assertEquals("12.34", sent.get("amount"));
        // With tp empty the CP trade number goes out as extra; with tp set, tp goes instead.
        assertEquals("cp-77", sent.get("extra"));
        OUniApi.setPaid(true);
        assertEquals("pay SUCCESS", pay(order(100, "tp-1")));
        assertTrue(backend.orders.values().stream().anyMatch(o -> "tp-1".equals(o.get("extra"))));
        plugin.setLogoutCallback(() -> { });
        plugin.logout(true);
        // After logout, paying fails.
        assertEquals("pay FAILURE", pay(order(100, "")));
    }

    @Test
    public void reportsBecomeSubmitTypesAndExitReportsTheLastRole() {
        init();
        hostLogin();
        RoleMessage role = new RoleMessage();
        role.setRoleName("Hero");
        role.setRoleId("r-1");
        // Create, enter and upgrade become submit types 1, 2 and 3 in array order, and each report
        // also reaches the backend with its level under userName/roleId.
        Report[] reports = {Report.CREATE_ROLE, Report.ENTER_GAME, Report.UPGRADE_LEVEL};
        String key = UnifySuperSDK.getUserName() + "/r-1";
        for (int i = 0; i < reports.length; i++) {
            role.setLevel(i + 1);
            plugin.reportedData(reports[i], role);
            assertEquals(i + 1, OUniApi.getLastRole().getSubmitType());
            String level = i + 1 + "";
            // The backend upload is asynchronous, so the wait is for this report's level.
            Await.until(() -> backend.roles.containsKey(key) && level.equals(backend.roles.get(key).get("level")));
        }
        RoleMessage unnamed = new RoleMessage();
        unnamed.setRoleName("Ghost");
        // A role whose id is 0 is not passed on, so the last role stays Hero.
        unnamed.setRoleId("0");
        plugin.reportedData(Report.ENTER_GAME, unnamed);
        assertEquals("Hero", OUniApi.getLastRole().getRoleName());

        backend.roles.clear();
        // Exit submits the last role with the exit type, finishes the activity and clears the
        // SDK's user name; roles was emptied first so that only the exit report can appear.
        plugin.exitApp(activity);
        Await.until(() -> activity.isFinishing() && !backend.roles.isEmpty());
        assertEquals(RoleInfo.TYPE_EXIT_GAME, OUniApi.getLastRole().getSubmitType());
        assertEquals(Collections.singleton(key), backend.roles.keySet());
        assertEquals("Hero", backend.roles.get(key).get("role"));
        assertNull(UnifySuperSDK.getUserName());
    }

    @Test
    public void logoutLifecycleAndSdkInfoReachTheHost() {
        init();
        hostLogin();
        plugin.setLogoutCallback(() -> host.add("logout"));
        plugin.logout(true);
        Await.until(() -> host.contains("logout"));

        // onResume is forwarded to OUniApi through the main looper.
        plugin.onResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onResume", OUniApi.getLastEvent());

        // getSDkInfo reads the OAID when it is called, so the value set just before is reported
        // and IMEI stays empty.
        DeviceID.setDeviceOAID("device-oaid-2");
        FxSdkInfo[] info = new FxSdkInfo[1];
        plugin.getSDkInfo((code, sdkInfo, msg) -> info[0] = sdkInfo);
        Await.until(() -> info[0] != null);
        assertEquals("", info[0].getImei());
        assertEquals("device-oaid-2", info[0].getOaid());
    }
}
