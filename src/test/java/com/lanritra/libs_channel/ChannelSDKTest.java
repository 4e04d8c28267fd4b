/*
 * Tests ChannelSDK, which maps the host's csdk calls onto QGManager. Init reads a product code
 * from the assets, login returns QGManager's token and uid, and role and pay data become QG role
 * and order objects. The float view follows resume and pause once the user is logged in, and
 * SplashActivity starts the configured main activity after its dialog is accepted. Every test gets
 * a fresh activity and an initialised sdk, with QGManager's static login and paid state reset
 * beforehand because it is shared. Results reach the assertions through the Host recorder.
 */
package com.lanritra.libs_channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.CallBackAll;
import com.quickgamesdk.QGManager;
import com.quickgamesdk.entity.QGOrderInfo;
import com.quickgamesdk.entity.QGRoleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {

    /** Records what the channel reports to the host. */
    static class Host implements CallBackAll {
        /**
         * Each callback as a string, with the code and message appended for failures.
         */
        final List<String> events = new ArrayList<>();
        CsdkLoginBean login;

        public void authSuccess() { events.add("authSuccess"); }
        public void authFail(int code, String msg) { events.add("authFail " + code + " " + msg); }
        public void loginSuccess(CsdkLoginBean bean) { login = bean; events.add("loginSuccess"); }
        public void loginFaild(int code, String msg) { events.add("loginFaild " + code + " " + msg); }
        public void logoutSuccess() { events.add("logoutSuccess"); }
        public void exit() { events.add("exit"); }
    }

    /** Sees only the framework's assets, so the host config file is missing. */
    public static class NoConfigActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    /**
     * Applies the same asset override to the splash, so it finds no main activity name.
     */
    public static class NoConfigSplash extends SplashActivity {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    private final ChannelSDK sdk = new ChannelSDK();
    private final Host host = new Host();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        QGManager.logout(activity); // the stand-in's static state outlives a test
        QGManager.setPaid(false);
        // Every test begins after a successful init, so host.events already starts with
        // authSuccess.
        sdk.csdkInit(activity, host);
    }

    @Test
    public void appOnCreateGivesApplicationToMsa() {
        Application application = RuntimeEnvironment.getApplication();
        sdk.csdkAppOnCreate(application);
        // QGManager keeps the very application given to csdkAppOnCreate.
        assertSame(application, QGManager.getMsaApplication());
    }

    @Test
    public void initPassesProductCodeFromAssets() {
        assertEquals(Arrays.asList("authSuccess"), host.events);
        // The product code from the config asset is passed through unchanged.
        assertEquals("90217346851", QGManager.getProductCode());
    }

    @Test
    public void initWithoutProductCodeFailsAndLoginThenFails() {
        Host failing = new Host();
        Activity noConfig = Robolectric.buildActivity(NoConfigActivity.class).create().get();
        // Re-initialising the same sdk without a config fails with code 0 and blocks the later
        // login, even though the init in setUp had succeeded.
        sdk.csdkInit(noConfig, failing);
        sdk.csdkLogin(noConfig, null);
        assertEquals(Arrays.asList("authFail 0 product code is empty", "loginFaild 0 sdk not initialized"),
                failing.events);
    }

    @Test
    public void loginGivesTokenAndUidAsOpenIdAndUserId() {
        sdk.csdkLogin(activity, null);
        // Index 1, because index 0 is the authSuccess from setUp.
        assertEquals("loginSuccess", host.events.get(1));
        assertFalse(host.login.getToken().isEmpty());
        // Token and uid come straight from QGManager, and the uid serves as both the open id and
        // the user id.
        assertEquals(QGManager.getLoginToken(), host.login.getToken());
        assertFalse(host.login.getOpenId().isEmpty());
        assertEquals(QGManager.getUID(), host.login.getOpenId());
        assertEquals(QGManager.getUID(), host.login.getUserId());
    }

    @Test
    public void logoutReportsThroughLogoutCallbackAndHidesFloat() {
        sdk.csdkLogin(activity, null);
        sdk.csdkOnResume(activity);
        // Logout also hides the float that resume showed and clears QGManager's uid.
        sdk.csdkLogout(activity, null);
        assertEquals("logoutSuccess", host.events.get(host.events.size() - 1));
        assertFalse(QGManager.isFloatVisible());
        assertEquals("", QGManager.getUID());
    }

    @Test
    public void upRoleMsgReachesSetGameRoleInfo() {
        RoleInfoBean role = new RoleInfoBean();
        role.setRole_id("r-7");
        role.setRole_name("Archer");
        role.setServer_name("S1");
        role.setRole_level(35);
        sdk.csdkUpRoleMsg(activity, role, null);
        QGRoleInfo sent = QGManager.getRoleInfo();
        assertEquals("r-7", sent.getRoleId());
        assertEquals("Archer", sent.getRoleName());
        assertEquals("S1", sent.getServerName());
        // Level 35 arrives as the string 35; balance is never set on the bean and is sent as 0.
        assertEquals("35", sent.getRoleLevel());
        assertEquals("0", sent.getBalance());
    }

    @Test
    public void payReachesQGManagerWithServerOrderIdAndAnswersTheCall() {
        PayOrderInfoBean order = new PayOrderInfoBean();
        order.setAmount(6);
        order.setPlayerCode("r-7");
        order.setPlayerLevel("35");
        order.setPlayerName("Archer");
        order.setServerName("S1");
        order.setProductId("gem_60");
        order.setProductName("60 gems");
        order.setProductDesc("pouch");
        DeepCreateResponse response = new DeepCreateResponse();
        response.setOrderid("CP1001");
        List<String> answers = new ArrayList<>();
        // The first pay runs with the paid flag false and answers 2 with a not-paid message naming
        // the order; after setPaid(true), the second answers 1 with null data.
        sdk.csdkPay(activity, order, response, (code, data) -> answers.add(code + " " + data));
        QGManager.setPaid(true);
        sdk.csdkPay(activity, order, response, (code, data) -> answers.add(code + " " + data));
        assertEquals(Arrays.asList("2 order CP1001 not paid", "1 null"), answers);
        QGOrderInfo sent = QGManager.getPayOrderInfo();
        // The amount 6 is sent as a string and the count is always 1.
        assertEquals("6", sent.getAmount());
        assertEquals(1, sent.getCount());
        assertEquals("gem_60", sent.getGoodsId());
        assertEquals("60 gems", sent.getOrderSubject());
        assertEquals("pouch", sent.getPayParam());
        // The server's order id serves as both the product order id and the extras.
        assertEquals("CP1001", sent.getProductOrderId());
        assertEquals("CP1001", sent.getExtrasParams());
        QGRoleInfo role = QGManager.getPayRoleInfo();
        assertEquals("r-7", role.getRoleId());
        assertEquals("35", role.getRoleLevel());
        assertEquals("S1", role.getServerName());
    }

    @Test
    public void exitReportsExit() {
        sdk.csdkExit(activity, null);
        // Exit records exit after setUp's authSuccess.
        assertEquals(Arrays.asList("authSuccess", "exit"), host.events);
    }

    @Test
    public void floatShownOnResumeOnlyAfterLoginAndHiddenOnPause() {
        // Before login, resume does not show the float.
        sdk.csdkOnResume(activity);
        assertFalse(QGManager.isFloatVisible());
        sdk.csdkLogin(activity, null);
        sdk.csdkOnResume(activity);
        assertTrue(QGManager.isFloatVisible());
        sdk.csdkOnPause(activity);
        assertFalse(QGManager.isFloatVisible());
    }

    /**
     * Builds the splash, accepts its alert and drains the main looper so that the posted start and
     * finish run.
     */
    private Activity acceptedSplash(Class<? extends SplashActivity> type) {
        Activity splash = Robolectric.buildActivity(type).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void splashAcceptStartsConfiguredMainActivityAndFinishes() {
        Activity splash = acceptedSplash(SplashActivity.class);
        // The default assets name BasicprjMainActivity as the activity to start.
        assertEquals(BasicprjMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutMainActivityNameFinishesWithoutStarting() {
        // Without a config, the splash finishes and starts nothing.
        Activity splash = acceptedSplash(NoConfigSplash.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
