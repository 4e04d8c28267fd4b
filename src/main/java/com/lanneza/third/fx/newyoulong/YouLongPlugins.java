/*
 * Bridges the platform plugin interface to UnifySuperSDK. init authenticates once, and after that
 * login, pay, role reports, logout and exit are passed to that SDK, with its callbacks turned back
 * into the Fx listeners. Most activity lifecycle hooks are posted to the main looper and
 * forwarded. The methods share several fields: mActivity holds the most recent activity; ylUName
 * is set on login and read by pay and role reports; roleInfo is kept from reportedData for
 * exitApp; fxSdkInfo and sdkOaid are filled by getSDkInfo and read by startLogin. The expected
 * order is init, then setLoginCallback, then login, then pay or reports.
 */
package com.lanneza.third.fx.newyoulong;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.icu.text.NumberFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxPayResult;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxSdkInfo;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;
import com.torritor.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.callback.UnifyAuthCallBack;
import com.fenbenex.supersdk.callback.UnifyLoginCallBack;
import com.fenbenex.supersdk.callback.UnifyLogoutCallBack;
import com.fenbenex.supersdk.callback.UnifyPayCallBack;
import com.fenbenex.supersdk.model.params.PayParams;
import com.fenbenex.supersdk.model.params.RoleInfo;
import com.fenbenex.supersdk.model.params.UserInfo;

import java.text.ParseException;
import java.util.Locale;

public class YouLongPlugins extends AbstractPlatformInterface {

    private static final String TAG = "fx-third-YL182";

    /**
     * Separator placed between the login token and the app label when the user key is built in
     * startLogin().
     */
    private String linkChar = "__yln__";

    /**
     * Set by setLoginCallback; every outcome of startLogin (success, failure, cancel) reports
     * through this listener.
     */
    private LoginCallback loginCallback;

    /**
     * Created on the first reportedData call that gets past the activity and message check, then
     * reused; exitApp sends the last stored role with the exit type, or nothing if this is still
     * null.
     */
    private RoleInfo roleInfo;
    /**
     * Replaced on each pay call; the payment callbacks read this field when they fire, so they
     * reach the most recently supplied listener.
     */
    private PayResultListener wxPayCallback;
    private InitCallback initCallback;
    private LogoutCallback logoutCallback;
    /**
     * User name from the last successful login, passed as the user name in pay and in every
     * setUserGameRole call; null until a login succeeds.
     */
    private String ylUName;
    private UnifyLogoutCallBack unifyLogoutCallBack;
    private Activity mActivity;
    /**
     * Becomes true only in onAuthSuccess; once true, init skips auth, and while false, login
     * returns without doing anything.
     */
    private boolean isInit = false;
    /**
     * Created lazily in getSDkInfo; its IMEI and OAID drive the device id choice in startLogin.
     */
    private FxSdkInfo fxSdkInfo;
    /**
     * OAID read through DeviceIdentifier at login; when the device supports OAID it overrides
     * every other device id.
     */
    private String cn_oaid;

    @Override
    public void initApplication(Application application) {
        Log.w(TAG, "initApplication: ");
    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener listener) {
        Log.w(TAG, "showSplashView: ");
    }

    @Override
    public void init(Activity activity, FxInitConfig config, InitCallback callback) {
        Log.w(TAG, "init: ");
        initCallback = callback;
        mActivity = activity;

        // Rebuilt on each init call but registered with the SDK only after auth succeeds;
        // onLogoutSuccess forwards to logoutCallback, which comes from setLogoutCallback.
        unifyLogoutCallBack = new UnifyLogoutCallBack() {
            @Override
            public void onSwitch() {
                Log.i(TAG, "onSwitch: ");
            }

            @Override
            public void onLogoutSuccess() {
                Log.i(TAG, "onLogoutSuccess: ");
                logoutCallback.logout();
            }

            @Override
            public void onLogoutFail() {
                Log.e(TAG, "onLogoutFail: ");
                Toast.makeText(mActivity, "账号退出失败,请重启游戏重新尝试~", Toast.LENGTH_LONG).show();
            }
        };


        // Runs before the isInit check, so a repeated init still hands the activity to the SDK
        // even though auth is skipped.
        UnifySuperSDK.onCreate(mActivity);

        if (isInit) return;
        //开始进行认证
        UnifySuperSDK.auth(mActivity, null, new UnifyAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                // Auth success marks the plugin ready, reports init finished, registers the OAID
                // helper, starts device info collection and registers the logout listener, in that
                // order.
                Log.i(TAG, "onAuthSuccess: ");
                isInit = true;
                //执行初始化完成回调
                initCallback.initFinish();
                // Registered here so that the DeviceIdentifier.getOAID call in startLogin() happens after
                // registration.
                DeviceIdentifier.register(mActivity.getApplication());

                // Called here so AppLog and the OAID observer start early and fxSdkInfo is usually
                // filled by the time login succeeds; this callback only logs.
                getSDkInfo((code, info, msg) -> Log.w(TAG, "onAuthSuccess: 初始化成功的时候调用一次getSDKInfo获取"));
                //初始化登出回调监听器
                UnifySuperSDK.registerLogoutCallBack(unifyLogoutCallBack);
            }

            @Override
            public void onAuthFailed() {
                // Both auth outcomes call initFinish, so the caller cannot tell them apart from
                // the callback; only isInit differs.
                Log.e(TAG, "onAuthFailed: ");
                isInit = false;
                //执行初始化完成回调
                initCallback.initFinish();
            }
        });

    }

    @Override
    public void setLoginCallback(LoginCallback callback) {
        Log.w(TAG, "setLoginCallback: ");
        loginCallback = callback;
    }

    @Override
    public void login(Activity activity) {
        mActivity = activity;
        // A login attempted before auth has succeeded only logs; loginCallback receives no result.
        if (!isInit) {
            Log.e(TAG, "login: 初始化还未成功");
            return;
        }
        // Requests device info again; each call registers another OAID observer, and this callback
        // only logs the result.
        getSDkInfo((code, info, msg) -> Log.i(TAG, "login getSDKInfo: " + info.toString()));
        // startLogin() starts the SDK login on the main thread. The result goes to the listener from
        // setLoginCallback, which must be set before this point.
        new Handler(Looper.getMainLooper()).post(this::startLogin);
    }

    @Override
    public void initUserInfo(Activity activity, String userId, String userName, String token) {
        Log.w(TAG, "initUserInfo: ");
        this.mActivity = activity;
    }

    @Override
    public void pay(Activity activity, PlatformPayParams payMap, PayResultListener wxPayCallback) {
        Log.w(TAG, "pay: " + AppUtil.toJson(payMap));
        // Returns without calling the listener, so the caller gets no pay result in this case.
        if (activity == null || payMap == null) {
            Log.d(TAG, "pay>>>>activity or payMap is null");
            return;
        }

        this.wxPayCallback = wxPayCallback;
        PayParams payParams = new PayParams();
        // getTotalFee is in fen and the SDK amount is in yuan: 648 becomes "6.48" and then 6.48.
        String totalFee = fenToYuan(String.valueOf(payMap.getTotalFee()));
        payParams.setUserName(ylUName);
        payParams.setGameServerId(payMap.getServerId()); //服务器id
        payParams.setGameServerName(payMap.getServerName());
        payParams.setAmount(Double.parseDouble(totalFee));
        payParams.setRoleName(payMap.getAppRoleName());
        payParams.setRoleId(payMap.getAppRoleId());
        payParams.setOrderId(payMap.getCpTradeNo()); //订单号
        payParams.setProductId(payMap.getProductId());
        payParams.setProductName(payMap.getProduct());
        payParams.setProductDesc(payMap.getBody());
        // Order time is the current epoch time in milliseconds, as a string.
        payParams.setOrderTime(String.valueOf(System.currentTimeMillis()));
        // Extra data is the tp value when present, otherwise the merchant trade number; for
        // example an empty tp with trade number "T1" gives "T1".
        payParams.setExtra(TextUtils.isEmpty(payMap.getTp()) ? payMap.getCpTradeNo() : payMap.getTp());

        // Pays through mActivity, not the activity argument, posted to the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            UnifySuperSDK.pay(mActivity, payParams, new UnifyPayCallBack() {
                @Override
                public void onPaySuccess() {
                    Log.d(TAG, "支付成功");
                    YouLongPlugins.this.wxPayCallback.finish(FxPayResult.SUCCESS, "支付成功");
                }

                @Override
                public void onPayFailed() {
                    Log.e(TAG, "支付失败");
                    YouLongPlugins.this.wxPayCallback.finish(FxPayResult.FAILURE, "支付失败");
                }

                @Override
                public void onPayCancel() {
                    Log.w(TAG, "支付取消");
                    YouLongPlugins.this.wxPayCallback.finish(FxPayResult.CANCEL, "支付取消");
                }

                @Override
                public void onPayChecking() {
                    Log.w(TAG, "支付结果检查中");
                    YouLongPlugins.this.wxPayCallback.finish(FxPayResult.NONE, "支付结果检查中");
                }
            });
        });
    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        Log.v(TAG, "reportedData: " + report + ": " + AppUtil.toJson(roleMessage));

        // Returns before roleInfo is created, so a call with no activity or no message leaves any
        // earlier role untouched.
        if (mActivity == null || roleMessage == null) return;
        if (roleInfo == null) {
            roleInfo = new RoleInfo();
        }
        // Roles with an empty name or the id "0" are not sent; roleInfo keeps the values of the
        // last accepted report.
        if (TextUtils.isEmpty(roleMessage.getRoleName()) || "0".equals(roleMessage.getRoleId())) return;
        roleInfo.setServiceId(roleMessage.getServerId()); //服务器相关编号
        roleInfo.setServiceName(roleMessage.getServerName()); //服务器名称
        roleInfo.setRoleId(roleMessage.getRoleId()); //游戏角色id
        roleInfo.setRoleName(roleMessage.getRoleName()); //游戏角色名称
        roleInfo.setRoleLevel(roleMessage.getLevel());
        // Report types other than the three handled below keep this default submit type.
        roleInfo.setSubmitType(RoleInfo.TYPE_DEFAULT);
        switch (report) {
            case CREATE_ROLE:

                Log.i(TAG, "CREATE_ROLE: " + AppUtil.toJson(roleInfo));
                roleInfo.setSubmitType(RoleInfo.TYPE_CREATE_ROLE);
                break;

            case UPGRADE_LEVEL:
                Log.i(TAG, "report: " + report);
                roleInfo.setSubmitType(RoleInfo.TYPE_LEVEL_UP);
                break;

            case ENTER_GAME:
                Log.i(TAG, "report: " + report);
                roleInfo.setSubmitType(RoleInfo.TYPE_ENTER_GAME);

                break;
        }
        // Sent with the user name from login, which is null if no login has succeeded yet.
        UnifySuperSDK.setUserGameRole(mActivity, ylUName, roleInfo);

    }

    @Override
    public void exitApp(Activity activity) {
        Log.w(TAG, "exitApp: ");
        // The runnable passed to exit runs when the SDK confirms exit; it reports the last role as
        // TYPE_EXIT_GAME before closing the app.
        new Handler(Looper.getMainLooper()).post(() -> {
            UnifySuperSDK.exit(activity, () -> {
                //此处app退出时需要上报退出事件
                if (roleInfo != null) {
                    roleInfo.setSubmitType(RoleInfo.TYPE_EXIT_GAME);
                    UnifySuperSDK.setUserGameRole(activity, ylUName, roleInfo);
                }
                //这里执行退出程序
                AppUtil.exitApp(activity);
            });
        });
    }

    @Override
    public void setLogoutCallback(LogoutCallback callback) {
        // Stores the listener both in the base class and in this class's own field;
        // unifyLogoutCallBack uses the field.
        super.setLogoutCallback(callback);
        Log.w(TAG, "setLogoutCallback: ");
        logoutCallback = callback;
    }

    @Override
    public void logout(boolean isInitiative) {
        Log.w(TAG, "logout: ");
        new Handler(Looper.getMainLooper()).post(() -> {
            // The result comes back through unifyLogoutCallBack, which is registered in init after
            // auth succeeds.
            UnifySuperSDK.logoutAccount();
        });
    }

    @Override
    public void switchingAccount(Activity activity) {
        super.switchingAccount(activity);
        Log.w(TAG, "switchingAccount: ");

        new Handler(Looper.getMainLooper()).post(() -> {
        });
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.w(TAG, "onCreate: ");
        // Like the other forwarded hooks, this is posted to the main looper, so the SDK sees the
        // event after the current message finishes.
        new Handler(Looper.getMainLooper()).post(() -> UnifySuperSDK.onCreate(activity));
    }

    @Override
    public void onStart(Activity activity) {
        Log.w(TAG, "onStart: ");
        new Handler(Looper.getMainLooper()).post(() -> UnifySuperSDK.onStart(activity));
    }

    @Override
    public void onResume(Activity activity) {
        Log.w(TAG, "onResume: ");
        new Handler(Looper.getMainLooper()).post(() -> UnifySuperSDK.onResume(activity));
    }

    @Override
    public void onPause(Activity activity) {
        Log.w(TAG, "onPause: ");
        new Handler(Looper.getMainLooper()).post(() -> UnifySuperSDK.onPause(activity));
    }

    @Override
    public void onStop(Activity activity) {
        // Unlike the neighbouring hooks, this one does not log.
        super.onStop(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            UnifySuperSDK.onStop(activity);
        });
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.w(TAG, "onRestart: ");
        new Handler(Looper.getMainLooper()).post(() -> {
            UnifySuperSDK.onRestart(activity);
        });
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        Log.w(TAG, "onNewIntent: ");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UnifySuperSDK.onNewIntent(activity, intent);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.w(TAG, "onConfigurationChanged: ");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        Log.w(TAG, "onWindowFocusChanged: ");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.w(TAG, "onDestroy: ");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UnifySuperSDK.onDestroy(activity);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        Log.w(TAG, "onRequestPermissionsResult: ");
        new Handler(Looper.getMainLooper()).post(() -> {
            UnifySuperSDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: ");
        mActivity = activity;
        // Unlike most lifecycle hooks, this is passed on right away rather than posted, and
        // it also updates mActivity.
        UnifySuperSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        super.onSaveInstanceState(activity, outState);
        Log.w(TAG, "onSaveInstanceState: ");
    }

    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
        // Each call re-runs AppLog.init and registers a new OAID observer; the callback fires
        // later from the observer, not before this method returns. mActivity must already be set.
        super.getSDkInfo(callback);
        Log.w(TAG, "getSDkInfo: ");
        InitConfig config = new InitConfig("yltest", "yltest");
        AppLog.init(mActivity.getApplication(), config);

        if (fxSdkInfo == null) fxSdkInfo = new FxSdkInfo();

        // IMEI is read only below Android Q and only with READ_PHONE_STATE granted; every other
        // case stores an empty string, which startLogin treats as no IMEI.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {


                TelephonyManager mTelephonyMgr = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = mTelephonyMgr.getDeviceId();
                Log.w(TAG, "getSDkInfo Imei: " + imei);
                fxSdkInfo.setImei(imei);
            } else {
                fxSdkInfo.setImei("");
            }
        } else {
            fxSdkInfo.setImei("");
        }

        // When AppLog delivers an OAID, it is stored in fxSdkInfo and in sdkOaid, the os is set,
        // and the callback gets code 0.
        AppLog.setOaidObserver(oaid -> {
            Log.i(TAG, "getSDkInfo ttOaid: " + oaid.id);
            fxSdkInfo.setOaid(oaid.id);
            fxSdkInfo.setOs("android");
            sdkOaid = oaid.id;
            callback.onResult(0, fxSdkInfo, "success");
        });
    }

    @Override
    public void onBackPressed(Activity activity) {
        super.onBackPressed(activity);
        Log.w(TAG, "onBackPressed: ");
        UnifySuperSDK.onBackPressed();
    }

    /**
     * Parses a fen amount and returns it in yuan; if parsing throws ParseException, the input
     * string is returned unchanged.
     */
    private String fenToYuan(String amount) {
        // ICU NumberFormat in the US locale, so the result always has ASCII digits and a decimal
        // point for Double.parseDouble. Grouping is turned off so 123456 fen becomes "1234.56" and
        // not "1,234.56". At most two decimals are kept, so 100 becomes "1".
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        try {
            Number number = nf.parse(amount);
            // Divides before the output options are set; those options affect only format, not
            // parse.
            double divide = number.doubleValue() / 100;
            nf.setGroupingUsed(false);

            nf.setMaximumFractionDigits(2);

            amount = nf.format(divide);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * Returns null on any exception; an app whose label is a literal string has labelRes 0,
     * getString throws, and the result is null.
     */
    public static String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }


    /**
     * Starts as empty so the TextUtils checks in startLogin() see "no OAID yet" and not null.
     */
    private String sdkOaid = "";

    /**
     * Must run on the main thread, as login posts it; on success it builds the auth record from
     * login data, manifest meta-data and the device ids collected by getSDkInfo.
     */
    private void startLogin() {
        UnifySuperSDK.login(mActivity, new UnifyLoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                Log.i(TAG, "onLoginSuccess: ");
                ylUName = userInfo.getUserName();

                PackageManager pm = mActivity.getPackageManager();
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = pm.getApplicationInfo(mActivity.getPackageName(), 0);

                    // Example: token "abc" and app label "Game" give the user key
                    // "abc__yln__Game".
                    String userKey = userInfo.getToken() + linkChar + pm.getApplicationLabel(applicationInfo);
                    FxAuthInfo authInfo = new FxAuthInfo(userKey, userInfo.getUserId(), userInfo.getToken());
                    // AppKey
                    authInfo.setAppKey(AppUtil.getMetaData(mActivity, "YW_APPKEY", ""));
                    // The extension info and the game id both come from the WX_FX_GAME_ID
                    // meta-data key.
                    authInfo.setExtInfo(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
                    // 推广渠道ID
                    authInfo.setChannel(AppUtil.getMetaData(mActivity, "WX_FX_CHANNEL_ID", ""));
                    //游戏gameid
                    authInfo.setGameId(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
                    //游戏gamesecret
                    authInfo.setGameSecret(AppUtil.getMetaData(mActivity, "WX_FX_GAME_SECRET", ""));
                    Log.w(TAG, "onLoginSuccess: " + sdkOaid);
                    authInfo.setImei(TextUtils.isEmpty(fxSdkInfo.getImei()) ? "" : fxSdkInfo.getImei());
                    // sdkOaid is used unless both OAID sources are empty, in which case an empty
                    // string is sent.
                    authInfo.setOaid(TextUtils.isEmpty(fxSdkInfo.getOaid()) && TextUtils.isEmpty(sdkOaid) ? "" : sdkOaid);
                    // Device id rules applied in order, each later one able to overwrite: with no
                    // IMEI and a known sdkOaid, use fxSdkInfo's OAID; any IMEI wins over that;
                    // with no IMEI and no OAID, use "unknown". For example, IMEI "" with OAID "x"
                    // gives "x".
                    if (TextUtils.isEmpty(fxSdkInfo.getImei()) && !TextUtils.isEmpty(sdkOaid))
                        authInfo.setDevice_id(fxSdkInfo.getOaid());
                    if (!TextUtils.isEmpty(fxSdkInfo.getImei()))
                        authInfo.setDevice_id(fxSdkInfo.getImei());
                    if (TextUtils.isEmpty(fxSdkInfo.getImei()) && TextUtils.isEmpty(fxSdkInfo.getOaid()))
                        authInfo.setDevice_id("unknown");

                    // When OAID is supported, the id from DeviceIdentifier replaces whatever the
                    // rules above picked.
                    if (DeviceID.supportedOAID(mActivity)) {
                        cn_oaid = DeviceIdentifier.getOAID(mActivity);
                        Log.w(TAG, "login cn_oaid --> " + cn_oaid);
                        authInfo.setDevice_id(cn_oaid);
                    }

                    Log.i(TAG, "onLoginSuccess :\n " + AppUtil.toJson(authInfo));
                    // A success always passes false as the last argument, as the failure and
                    // cancel paths also do.
                    loginCallback.loginResult(FxResult.SUCCESS, authInfo, "登录成功", false);

                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package is rethrown as an unchecked exception, and loginCallback
                    // gets no result.
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onLoginFailed() {
                Log.e(TAG, "onLoginFailed: ");
                // Failure and cancel pass a null auth record; only the status and message differ.
                loginCallback.loginResult(FxResult.FAILURE, null, "登录失败", false);
            }

            @Override
            public void onLoginCanceled() {
                Log.w(TAG, "onLoginCanceled: ");
                loginCallback.loginResult(FxResult.CANCEL, null, "登录取消", false);
            }
        });
    }
}
