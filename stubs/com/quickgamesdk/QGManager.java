// Stand-in for the QuickGame channel sign-in and billing SDK (outside code): local state only; pay
// answers unpaid unless setPaid(true) was called.
package com.quickgamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.quickgamesdk.callback.QGCallBack;
import com.quickgamesdk.entity.QGOrderInfo;
import com.quickgamesdk.entity.QGRoleInfo;

import java.util.UUID;

public class QGManager {
    private static Application msaApplication;
    private static String productCode;
    private static QGCallBack logoutCallback;
    private static String uid = "";
    private static String loginToken = "";
    private static QGRoleInfo roleInfo;
    private static QGRoleInfo payRoleInfo;
    private static QGOrderInfo payOrderInfo;
    private static boolean paid;
    private static boolean floatVisible;

    public static void showPrivace(Activity activity, final QGCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage("Accept the user agreement and privacy policy to continue.")
                .setCancelable(false)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onSuccess();
                    }
                })
                .setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onFailed("privacy policy declined");
                    }
                })
                .show();
    }

    public static void initMsa(Application application) {
        msaApplication = application;
    }

    public static void setLogoutCallback(QGCallBack callBack) {
        logoutCallback = callBack;
    }

    public static void init(Activity activity, String code, QGCallBack callBack) {
        if (TextUtils.isEmpty(code)) {
            productCode = null;
            callBack.onFailed("product code is empty");
            return;
        }
        productCode = code;
        callBack.onSuccess();
    }

    public static void login(Activity activity, QGCallBack callBack) {
        if (productCode == null) {
            callBack.onFailed("sdk not initialized");
            return;
        }
        uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L));
        loginToken = UUID.randomUUID().toString().replace("-", "");
        callBack.onSuccess();
    }

    public static String getLoginToken() {
        return loginToken;
    }

    public static String getUID() {
        return uid;
    }

    public static void logout(Activity activity) {
        uid = "";
        loginToken = "";
        if (logoutCallback != null) {
            logoutCallback.onSuccess();
        }
    }

    public static void setGameRoleInfo(Activity activity, QGRoleInfo qgRoleInfo) {
        roleInfo = qgRoleInfo;
    }

    public static void pay(Activity activity, QGRoleInfo qgRoleInfo, QGOrderInfo qgOrderInfo, QGCallBack callBack) {
        payRoleInfo = qgRoleInfo;
        payOrderInfo = qgOrderInfo;
        if (paid) {
            callBack.onSuccess();
        } else {
            callBack.onFailed("order " + qgOrderInfo.getProductOrderId() + " not paid");
        }
    }

    public static void exit(Activity activity, QGCallBack callBack) {
        callBack.onSuccess();
    }

    public static void showFloat(boolean show) {
        floatVisible = show;
    }

    public static void hideFloat() {
        floatVisible = false;
    }

    /** Makes the next pay calls answer paid (true) or unpaid (false, the default). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static Application getMsaApplication() {
        return msaApplication;
    }

    public static String getProductCode() {
        return productCode;
    }

    public static QGRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public static QGRoleInfo getPayRoleInfo() {
        return payRoleInfo;
    }

    public static QGOrderInfo getPayOrderInfo() {
        return payOrderInfo;
    }

    public static boolean isFloatVisible() {
        return floatVisible;
    }
}
