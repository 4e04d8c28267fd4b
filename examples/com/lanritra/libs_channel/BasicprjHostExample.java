/*
 * Runs one Robolectric test in which a host drives ChannelSDK through its whole sequence: app
 * create, init, login, role upload, pay, resume, pause, logout and exit. After most steps the test
 * prints what QGManager now holds, so the output shows how each ChannelSDK call turned into
 * channel-side state. The CallBackAll passed at init only prints what it receives. The
 * application-level call comes before the host activity is built, and every later call takes that
 * activity. The run ends by opening SplashActivity, accepting its privacy dialog and printing
 * which activity it started.
 */
package com.lanritra.libs_channel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.CallBackAll;
import com.quickgamesdk.QGManager;
import com.quickgamesdk.entity.QGOrderInfo;
import com.quickgamesdk.entity.QGRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A basicprj host driving the QuickGame channel through ChannelSDK, printing what each call returned. */
@RunWith(RobolectricTestRunner.class)
public class BasicprjHostExample {

    @Test
    public void run() {
        // Each method prints its name and arguments, indented under the numbered step that
        // triggered it. That way the output shows which step led to which callback.
        CallBackAll callBackAll = new CallBackAll() {
            @Override
            public void authSuccess() {
                System.out.println("  CallBackAll.authSuccess");
            }

            @Override
            public void authFail(int code, String msg) {
                System.out.println("  CallBackAll.authFail " + code + " " + msg);
            }

            @Override
            public void loginSuccess(CsdkLoginBean bean) {
                System.out.println("  CallBackAll.loginSuccess token=" + bean.getToken()
                        + " openId=" + bean.getOpenId() + " userId=" + bean.getUserId());
            }

            @Override
            public void loginFaild(int code, String msg) {
                System.out.println("  CallBackAll.loginFaild " + code + " " + msg);
            }

            @Override
            public void logoutSuccess() {
                System.out.println("  CallBackAll.logoutSuccess");
            }

            @Override
            public void exit() {
                System.out.println("  CallBackAll.exit");
            }
        };
        ChannelSDK sdk = new ChannelSDK();
        Application application = RuntimeEnvironment.getApplication();

        System.out.println("1. csdkAppOnCreate");
        // Only the application exists at this point. The printed msa application shows what
        // csdkAppOnCreate handed to QGManager.
        sdk.csdkAppOnCreate(application);
        System.out.println("  QGManager msa application: " + QGManager.getMsaApplication());

        // BasicprjMainActivity is built fully and serves as the activity for every later
        // ChannelSDK call.
        Activity activity = Robolectric.buildActivity(BasicprjMainActivity.class).setup().get();
        System.out.println("2. csdkInit");
        sdk.csdkInit(activity, callBackAll);
        // The product code is read back after csdkInit to show what init passed on to QGManager.
        System.out.println("  QGManager product code: " + QGManager.getProductCode());

        System.out.println("3. csdkLogin");
        // null is passed where a callback could go, so any outcome of this step shows up only in
        // callBackAll's printed lines.
        sdk.csdkLogin(activity, null);

        System.out.println("4. csdkUpRoleMsg");
        RoleInfoBean role = new RoleInfoBean();
        role.setRole_id("role-1001");
        role.setRole_name("Archer");
        role.setServer_name("S1 Dawn");
        // The level is an int here, while the pay order below carries it as the string "35".
        role.setRole_level(35);
        sdk.csdkUpRoleMsg(activity, role, null);
        // The role is read back from QGManager to show how the RoleInfoBean fields were mapped:
        // id, name, server name and level.
        QGRoleInfo reported = QGManager.getRoleInfo();
        System.out.println("  QGManager role: " + reported.getRoleId() + " " + reported.getRoleName()
                + " " + reported.getServerName() + " level " + reported.getRoleLevel());

        System.out.println("5. csdkPay");
        PayOrderInfoBean order = new PayOrderInfoBean();
        order.setAmount(6);
        order.setPlayerCode("role-1001");
        order.setPlayerLevel("35");
        order.setPlayerName("Archer");
        order.setServerName("S1 Dawn");
        order.setProductId("gem_60");
        order.setProductName("60 gems");
        order.setProductDesc("a pouch of 60 gems");
        // The server-side order id is set on this response, not on the PayOrderInfoBean. The print
        // below reads the product order id so it can be compared with CP20240001.
        DeepCreateResponse serverOrder = new DeepCreateResponse();
        serverOrder.setOrderid("CP20240001");
        sdk.csdkPay(activity, order, serverOrder,
                (code, data) -> System.out.println("  ActionCallBack: " + code + " " + data));
        QGOrderInfo paid = QGManager.getPayOrderInfo();
        // The amount, goods id and order id come from QGManager's order, and the role id from its
        // separate pay role. Together they show where each PayOrderInfoBean field ended up.
        System.out.println("  QGManager order: amount " + paid.getAmount() + " goods " + paid.getGoodsId()
                + " order id " + paid.getProductOrderId() + " for role " + QGManager.getPayRoleInfo().getRoleId()
                + " (the stand-in answers unpaid)");

        System.out.println("6. csdkOnResume");
        sdk.csdkOnResume(activity);
        // Float visibility is printed after resume and again after pause, so the two lines show
        // what each lifecycle call did to the float.
        System.out.println("  float visible: " + QGManager.isFloatVisible());
        System.out.println("7. csdkOnPause");
        sdk.csdkOnPause(activity);
        System.out.println("  float visible: " + QGManager.isFloatVisible());

        System.out.println("8. csdkLogout");
        sdk.csdkLogout(activity, null);
        // The UID is printed in quotes so that an empty string is visible after logout.
        System.out.println("  QGManager UID after logout: '" + QGManager.getUID() + "'");

        System.out.println("9. csdkExit");
        sdk.csdkExit(activity, null);

        System.out.println("10. SplashActivity, accept the privacy dialog");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The privacy dialog is not referenced anywhere in this test; it is found as the latest
        // AlertDialog Robolectric has recorded.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the click posted, so the started activity and the
        // finishing state are recorded before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(splash).getNextStartedActivity();
        System.out.println("  started: " + started.getComponent().getClassName()
                + ", splash finishing: " + splash.isFinishing());
    }
}
