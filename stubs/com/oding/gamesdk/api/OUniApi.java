// Stand-in for the OUni channel sign-in and billing SDK (outside code, can't be had): a plain
// channel that signs a user in with a generated name and token and answers every payment unpaid
// unless a user is signed in and a test's own call has set it to paid.
package com.oding.gamesdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.oding.gamesdk.callback.OUniAuthCallBack;
import com.oding.gamesdk.callback.OUniExitCallBack;
import com.oding.gamesdk.callback.OUniLoginCallBack;
import com.oding.gamesdk.callback.OUniLogoutCallBack;
import com.oding.gamesdk.callback.OUniPayCallBack;
import com.oding.gamesdk.model.params.OUniPayParams;
import com.oding.gamesdk.model.params.OUniRoleInfo;
import com.oding.gamesdk.model.params.OUniUserInfo;

import java.util.UUID;

public class OUniApi {
    private static String gameId;
    private static String userName;
    private static String token;
    private static OUniLogoutCallBack logoutCallBack;
    private static OUniRoleInfo lastRole;
    private static OUniPayParams lastPayParams;
    private static boolean paid;
    private static String lastEvent;

    public static void auth(Activity activity, Object params, OUniAuthCallBack callBack) {
        gameId = activity.getPackageName();
        callBack.onAuthSuccess();
    }

    public static boolean isAuth() {
        return gameId != null;
    }

    public static void login(Activity activity, OUniLoginCallBack callBack) {
        if (!isAuth()) {
            callBack.onLoginFailed();
            return;
        }
        token = UUID.randomUUID().toString();
        userName = "ouni_" + token.substring(0, 8);
        callBack.onLoginSuccess(new OUniUserInfo(userName, token));
    }

    public static boolean isLogin() {
        return userName != null;
    }

    public static String getUserName() {
        return userName;
    }

    public static void registerLogoutCallBack(OUniLogoutCallBack callBack) {
        logoutCallBack = callBack;
    }

    public static void logoutAccount() {
        boolean wasLoggedIn = isLogin();
        userName = null;
        token = null;
        if (logoutCallBack != null) {
            if (wasLoggedIn) {
                logoutCallBack.onLogoutSuccess();
            } else {
                logoutCallBack.onLogoutFail();
            }
        }
    }

    public static void pay(Activity activity, OUniPayParams payParams, OUniPayCallBack callBack) {
        lastPayParams = payParams;
        if (paid && isLogin()) {
            callBack.onPaySuccess();
        } else {
            callBack.onPayFailed();
        }
    }

    public static void setUserGameRole(Context context, String userName, OUniRoleInfo roleInfo) {
        lastRole = roleInfo;
    }

    public static void exit(Context context, OUniExitCallBack callBack) {
        userName = null;
        token = null;
        callBack.onExit();
    }

    public static String getGameId() {
        return gameId;
    }

    public static String getSuperSDKVersion() {
        return "1.0";
    }

    public static String getUSuperSDKVersion() {
        return "1.0";
    }

    /** Test hook: whether the stand-in's payments go through. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static OUniPayParams getLastPayParams() {
        return lastPayParams;
    }

    public static String getLastEvent() {
        return lastEvent;
    }

    public static OUniRoleInfo getLastRole() {
        return lastRole;
    }

    // The stand-in has no screens of its own: it only records the last activity event it got.
    public static void onCreate(Activity activity) {
        lastEvent = "onCreate";
    }

    public static void onStart(Activity activity) {
        lastEvent = "onStart";
    }

    public static void onResume(Activity activity) {
        lastEvent = "onResume";
    }

    public static void onPause(Activity activity) {
        lastEvent = "onPause";
    }

    public static void onStop(Activity activity) {
        lastEvent = "onStop";
    }

    public static void onRestart(Activity activity) {
        lastEvent = "onRestart";
    }

    public static void onDestroy(Activity activity) {
        lastEvent = "onDestroy";
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        lastEvent = "onNewIntent";
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lastEvent = "onActivityResult";
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        lastEvent = "onRequestPermissionsResult";
    }

    public static void onBackPressed() {
        lastEvent = "onBackPressed";
    }
}
