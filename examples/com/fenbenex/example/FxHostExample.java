/*
 * Runs one Robolectric test that plays a game host against the fx channel plug-in. It starts a
 * DeepAccessServer and points HttpToolkit's redirect property at it, then calls the plug-in in the
 * order a game would: init, login, three role reports, pay, the lifecycle calls, SDK info, logout
 * and exit. Every plug-in callback writes its text through print into the shared buffer last. Each
 * step then waits on that buffer, on the backend's recorded roles or orders, or on the activity
 * finishing, before the next call starts. The result is the printed lines; nothing is asserted.
 */
package com.fenbenex.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.fenbenex.server.DeepAccessServer;
import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.view.activity.UnifyInitAuthActivity;
import com.oding.gamesdk.api.OUniApi;
import com.pudding.net28.http.HttpToolkit;
import com.torritor.fx.channel.FxChannelExpend;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.plugin.PlatformInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Await;

/**
 * An fx host: loads the plug-in from FxChannelExpend and drives it through UnifySuperSDK and the
 * 116JH bridge against the local deep-access backend. Run: mvn -B test -Dtest=FxHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class FxHostExample {
    /**
     * Holds only the latest callback line, because print clears it before appending. The waits
     * below therefore test which callback fired last, not whether one fired at some earlier point.
     */
    private final StringBuilder last = new StringBuilder();

    private void print(String line) {
        System.out.println("[fx host] " + line);
        last.setLength(0);
        last.append(line);
    }

    @Test
    public void run() throws Exception {
        DeepAccessServer backend = new DeepAccessServer("5f2b9c1e7d4a8036").start();
        // The redirect property gets the started backend's url before any plug-in call runs.
        System.setProperty(HttpToolkit.REDIRECT_PROPERTY, backend.url());
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted on the shadow application up front, so any check made
        // during the auth step already finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() takes the activity through create, start and resume, so the plug-in gets a live
        // host activity.
        Activity game = Robolectric.buildActivity(FxGameActivity.class).setup().get();

        PlatformInterface plugin = FxChannelExpend.getInstance();
        plugin.initApplication(app);
        plugin.setLoginCallback((result, info, msg, isSwitchAccount) -> print("login: " + result + " " + msg
                + (info == null ? "" : " userId=" + info.getUserId() + " userKey=" + info.getUserKey()
                + " appKey=" + info.getAppKey() + " gameId=" + info.getGameId() + " device=" + info.getDevice_id())));
        plugin.setLogoutCallback(() -> print("logout callback"));
        // onCreate runs after the login and logout callbacks are set, so they are in place before
        // any plug-in work starts.
        plugin.onCreate(game, new Bundle());

        plugin.init(game, new FxInitConfig(), () -> print("initFinish"));
        // init does not finish by itself; it starts an auth screen. That intent is taken from the
        // game's shadow and its activity is built with it, and only then can the flow reach the
        // initFinish callback awaited below.
        Intent authScreen = shadowOf(game).getNextStartedActivity();
        System.out.println("[fx host] auth screen started: " + authScreen.getComponent().getClassName());
        Robolectric.buildActivity(UnifyInitAuthActivity.class, authScreen).setup();
        Await.until(() -> last.toString().equals("initFinish"));
        System.out.println("[fx host] settings: pid=" + UnifySuperConstants.PID + " channel=" + UnifySuperConstants.DEEP_CHANNEL
                + " versions: super=" + UnifySuperSDK.getSuperSDKVersion() + " channel sdk=" + UnifySuperSDK.getSDKVersion()
                + " fix=" + UnifySuperSDK.getFixSDKVersion() + " authed=" + UnifySuperSDK.isAuthed());

        plugin.login(game);
        // The login callback's line starts with "login" whether it reports success or failure, so
        // this wait ends on either result.
        Await.until(() -> last.toString().startsWith("login"));
        System.out.println("[fx host] UnifySuperSDK: user=" + UnifySuperSDK.getUserName() + " token=" + UnifySuperSDK.getToken()
                + " isLogin=" + UnifySuperSDK.isLogin() + " gameId=" + UnifySuperSDK.getGameId());

        RoleMessage role = new RoleMessage();
        role.setRoleId("r-1");
        role.setRoleName("Hero");
        role.setServerId("s1");
        role.setServerName("Server One");
        role.setLevel(1);
        // The level is raised before each report, so CREATE_ROLE, ENTER_GAME and UPGRADE_LEVEL are
        // sent with levels 2, 3 and 4.
        for (Report report : new Report[]{Report.CREATE_ROLE, Report.ENTER_GAME, Report.UPGRADE_LEVEL}) {
            role.setLevel(role.getLevel() + 1);
            plugin.reportedData(report, role);
            // The backend must hold exactly one role, and its level string must equal the level
            // just sent; for example, "3" after ENTER_GAME. A single entry across all three
            // reports shows that the same role is updated rather than added again.
            Await.until(() -> backend.roles.size() == 1 && ("" + role.getLevel()).equals(backend.roles.values().iterator().next().get("level")));
            System.out.println("[fx host] reported " + report + ", backend role: " + backend.roles.values());
        }

        PlatformPayParams pay = new PlatformPayParams();
        pay.setTotalFee(1234);
        pay.setCpTradeNo("cp-1001");
        pay.setServerId("s1");
        pay.setServerName("Server One");
        pay.setAppRoleId("r-1");
        pay.setAppRoleName("Hero");
        pay.setProductId("gem60");
        pay.setProduct("60 gems");
        pay.setBody("60 gems");
        plugin.pay(game, pay, (result, msg) -> print("pay: " + result + " " + msg));
        // The pay callback's line starts with "pay" for any result, so the orders are printed
        // whatever the outcome was.
        Await.until(() -> last.toString().startsWith("pay"));
        System.out.println("[fx host] backend orders: " + backend.orders.values());

        // The five lifecycle calls run back to back with no waits; only the getSDkInfo answer
        // after them is awaited.
        plugin.onStart(game);
        plugin.onResume(game);
        plugin.onPause(game);
        plugin.onStop(game);
        plugin.onDestroy(game);
        plugin.getSDkInfo((code, info, msg) -> print("sdk info: " + code + " imei='" + info.getImei() + "' oaid=" + info.getOaid()));
        Await.until(() -> last.toString().startsWith("sdk info"));

        // The wait ends only when the logout callback set at onCreate time prints its fixed line.
        plugin.logout(true);
        Await.until(() -> last.toString().equals("logout callback"));

        plugin.exitApp(game);
        // exitApp's effect is seen only through the game activity finishing, so the wait polls
        // isFinishing. The role report type printed next is read from OUniApi afterwards.
        Await.until(game::isFinishing);
        System.out.println("[fx host] exitApp: game finishing=" + game.isFinishing()
                + ", last role report type at the channel: " + OUniApi.getLastRole().getSubmitType());
        backend.stop();
    }
}
