/*
 * Bridges the game framework to the OUniApi vendor SDK: login, payment, role reporting, exit and
 * lifecycle events arrive from the adapter classes and become OUniApi calls and backend triggers.
 * Login has two stages: DeepLoginTrigger confirms an OUniApi login with the backend, and only then
 * is the static mLoginResponse set. That field is the shared login state. getUserName, getToken,
 * isLogin and pay's user check read it, while a failed login, a failed vendor login and exit clear
 * it. Payment likewise creates a backend order with DeepCreateOrderTrigger before OUniApi.pay
 * runs.
 */
package com.fenbenex.bridge116jh;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.text.TextUtils;
import android.widget.Toast;

import com.oding.gamesdk.api.OUniApi;
import com.oding.gamesdk.callback.OUniAuthCallBack;
import com.oding.gamesdk.callback.OUniExitCallBack;
import com.oding.gamesdk.callback.OUniLoginCallBack;
import com.oding.gamesdk.callback.OUniPayCallBack;
import com.oding.gamesdk.model.params.OUniPayParams;
import com.oding.gamesdk.model.params.OUniRoleInfo;
import com.oding.gamesdk.model.params.OUniUserInfo;
import com.pudding.phone.DeviceUtil;
import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.control.DeepCreateOrderTrigger;
import com.fenbenex.supersdk.trigger.DeepLoginTrigger;
import com.fenbenex.supersdk.trigger.RoleSubmitTrigger;
import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.callback.UnifyAuthCallBack;
import com.fenbenex.supersdk.callback.UnifyExitCallBack;
import com.fenbenex.supersdk.callback.UnifyLoginCallBack;
import com.fenbenex.supersdk.callback.UnifyLogoutCallBack;
import com.fenbenex.supersdk.callback.UnifyPayCallBack;
import com.fenbenex.supersdk.manager.DialogManager;
import com.fenbenex.supersdk.model.bean.DeepCreateResponse;
import com.fenbenex.supersdk.model.bean.LoginResponse;
import com.fenbenex.supersdk.model.params.PayParams;
import com.fenbenex.supersdk.model.params.RoleInfo;
import com.fenbenex.supersdk.model.params.UserInfo;

public class DKPSDK{

    /**
     * The single shared instance, built on first use by getInstance; all the adapter classes go
     * through it.
     */
    private static DKPSDK instance;
    /**
     * Backend-confirmed login holding only user name and token. A non-null value means the backend
     * accepted the last OUniApi login. It is static, so every caller sees the same value.
     */
    public static LoginResponse mLoginResponse;

    public static DKPSDK getInstance() {
        if (instance == null) {
            instance = new DKPSDK();
        }
        return instance;
    }

    /**
     * Asks OUniApi for authentication and relays the outcome one-to-one to the framework callback.
     * The context is cast to Activity, so any other Context throws ClassCastException before
     * OUniApi is called.
     */
    public void auth(final Context context, final UnifyAuthCallBack authCallBack) {
        OUniApi.auth((Activity) context, null, new OUniAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                Log.e("OUniApi.auth", "onAuthSuccess");
                authCallBack.onAuthSuccess();
            }

            @Override
            public void onAuthFailed() {
                Log.e("OUniApi.auth", "onAuthFailed");
                authCallBack.onAuthFailed();
            }
        });
    }

    /**
     * Runs OUniApi's login, then has the backend verify the vendor user name and token. The game
     * hears of success only after the backend returns code 1, and the UserInfo it gets carries the
     * backend's user name and token, not OUniApi's. A cancel from OUniApi is relayed without
     * touching mLoginResponse.
     */
    public void login(final Activity activity, final UnifyLoginCallBack loginCallBack) {
        OUniApi.login(activity, new OUniLoginCallBack() {
            @Override
            public void onLoginSuccess(OUniUserInfo sdkUserInfo) {
                Dialog progressDialog = DialogManager.getInstance().showProgressDialog(activity, "正在登录中....");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                final DeepLoginTrigger trigger = new DeepLoginTrigger(activity);
                trigger.login(sdkUserInfo.getUserName(), sdkUserInfo.getToken(), getIMEI(activity), new UnifyActionCallBack() {
                    @Override
                    public void onActionResult(int code, Object obj) {
                        DialogManager.getInstance().dismissProgressDialog();
                        // code 1 成功，其余失败
                        if (code == 1) {
                            LoginResponse loginResponse = (LoginResponse) obj;
                            // A fresh LoginResponse copies only user name and token from the
                            // backend reply; getUserName, getToken and isLogin read this object
                            // from now on.
                            mLoginResponse = new LoginResponse();
                            mLoginResponse.setUsername(loginResponse.getUsername());
                            mLoginResponse.setToken(loginResponse.getToken());

                            UserInfo userInfo = new UserInfo();
                            userInfo.setUserName(loginResponse.getUsername());
                            userInfo.setToken(loginResponse.getToken());

                            loginCallBack.onLoginSuccess(userInfo);
                        } else {
                            // On failure the result object is cast to a String message; an empty
                            // or null message falls back to a generic network-error toast.
                            String msg = (String) obj;
                            if (TextUtils.isEmpty(msg)) {
                                Toast.makeText(activity, "登陆异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }

                            // State is cleared before the game is told, so isLogin already returns
                            // false inside onLoginFailed; logoutAccount then ends the OUniApi
                            // session that the backend rejected.
                            mLoginResponse = null;
                            loginCallBack.onLoginFailed();
                            //登陆失败，注销账号
                            logoutAccount();
                        }
                    }
                });

                // The back key and outside touches cannot cancel this dialog, so this listener,
                // which stops the running backend login task, runs only when the dialog is
                // cancelled from code.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        trigger.cancelRunningTask();
                    }
                });
            }

            @Override
            public void onLoginFailed() {
                // A vendor login failure also drops any earlier backend login, so isLogin turns
                // false.
                loginCallBack.onLoginFailed();
                mLoginResponse = null;
            }

            @Override
            public void onLoginCanceled() {
                loginCallBack.onLoginCanceled();
            }
        });
    }

    /**
     * Pays in three steps: check that the order belongs to the logged-in user, create an order on
     * the backend, then start OUniApi's payment with the backend order id. Results from OUniApi
     * reach payCallBack one-to-one.
     */
    public void pay(final Activity activity, PayParams payParams, final UnifyPayCallBack payCallBack) {
        // Appending "" turns a null order user name into the text "null", and "null" never equals
        // the null that getUserName returns with no backend login. Example: logged in as abc, an
        // order for abc passes, while an order for xyz stops here with a toast and onPayCancel.
        if (!(payParams.getUserName() + "").equals(getUserName())) {
            Toast.makeText(activity,
                    "用户信息不正确，请退出游戏重新登录!(username)", Toast.LENGTH_SHORT).show();
            if (payCallBack != null) {
                payCallBack.onPayCancel();
            }
            return;
        }
        // The vendor parameters first copy the game's order as it stands; order id and user name
        // are overwritten once the backend order exists.
        final OUniPayParams oUniPayParams = new OUniPayParams();
        oUniPayParams.setUserName(payParams.getUserName());
        oUniPayParams.setAmount(payParams.getAmount());
        oUniPayParams.setOrderId(payParams.getOrderId());
        oUniPayParams.setOrderTime(payParams.getOrderTime());
        oUniPayParams.setGameName(payParams.getGameName());
        oUniPayParams.setRoleId(payParams.getRoleId());
        oUniPayParams.setRoleName(payParams.getRoleName());
        oUniPayParams.setGameServerId(payParams.getGameServerId());
        oUniPayParams.setGameServerName(payParams.getGameServerName());
        oUniPayParams.setProductId(payParams.getProductId());
        oUniPayParams.setProductName(payParams.getProductName());
        oUniPayParams.setProductDesc(payParams.getProductDesc());
        oUniPayParams.setExtra(payParams.getExtra());

        // The back key can cancel this dialog, and the listener below then stops the order
        // creation; outside touches are ignored.
        Dialog progressDialog = DialogManager.getInstance().showProgressDialog(activity, "正在跳转安全支付...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        final DeepCreateOrderTrigger deepCreateOrderTrigger = new DeepCreateOrderTrigger(activity);
        // The amount is turned into text by appending an empty string before it goes to the
        // backend.
        deepCreateOrderTrigger.createOrder(payParams.getOrderId(),
                payParams.getUserName(), payParams.getAmount() + "", payParams.getExtra(),
                payParams.getGameServerId(), payParams.getGameServerName(),
                payParams.getRoleName(),payParams.getRoleId(),
                new UnifyActionCallBack() {
                    @Override
                    public void onActionResult(int code, Object obj) {
                        DialogManager.getInstance().dismissProgressDialog();
                        if (code == 1) {
                            //code 1 成功，返回订单号
                            DeepCreateResponse deepCreateResponse = (DeepCreateResponse) obj;
                            // The vendor payment uses the backend's order id and OUniApi's own
                            // user name instead of the game's values, so the vendor order carries
                            // the id of the record the backend has just created.
                            oUniPayParams.setOrderId(deepCreateResponse.getOrderid());
                            oUniPayParams.setUserName(OUniApi.getUserName());
                            OUniApi.pay(activity, oUniPayParams, new OUniPayCallBack() {
                                @Override
                                public void onPaySuccess() {
                                    payCallBack.onPaySuccess();
                                }

                                @Override
                                public void onPayFailed() {
                                    payCallBack.onPayFailed();
                                }

                                @Override
                                public void onPayCancel() {
                                    payCallBack.onPayCancel();
                                }

                                @Override
                                public void onPayChecking() {
                                    payCallBack.onPayChecking();
                                }
                            });
                        } else {
                            // A failed order creation never reaches OUniApi; the game gets
                            // onPayFailed after a toast with the backend message or a generic one.
                            String msg = (String) obj;
                            if (TextUtils.isEmpty(msg)) {
                                Toast.makeText(activity, "支付异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                            //支付失败，返回给游戏支付失败
                            if (payCallBack != null) {
                                payCallBack.onPayFailed();
                            }
                        }
                    }
                });

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                deepCreateOrderTrigger.cancelRunningTask();
            }
        });
    }

    /**
     * Ends only the OUniApi session and leaves mLoginResponse as it is, so getUserName and
     * getToken keep their values, while isLogin now depends on OUniApi.isLogin.
     */
    public void logoutAccount() {
        OUniApi.logoutAccount();
    }

    /**
     * The game's logout callback is stored with SuperCallBackManager, and OUniApi gets
     * DeepCallBackManager's forwarder, which looks up the stored callback on each event; calling
     * this again replaces the game callback and registers the forwarder again.
     */
    public void registerLogoutCallBack(UnifyLogoutCallBack paramLogoutCallBack) {
        SuperCallBackManager.getInstance().setYDLogoutCallBack(paramLogoutCallBack);
        OUniApi.registerLogoutCallBack(DeepCallBackManager.getInstance().getLogoutAccountCallBack());
    }

    /**
     * Reports the role twice: to OUniApi, and to the backend through RoleSubmitTrigger with no
     * result callback. Balance and role power become text by appending an empty string, and role
     * level becomes text through String.valueOf.
     */
    public void setUserGameRole(final Context paramContext, String paramUserName, RoleInfo paramRoleInfo) {
        OUniRoleInfo oUniRoleInfo = new OUniRoleInfo();
        oUniRoleInfo.setRoleId(paramRoleInfo.getRoleId());
        oUniRoleInfo.setRoleName(paramRoleInfo.getRoleName());
        oUniRoleInfo.setServiceId(paramRoleInfo.getServiceId());
        oUniRoleInfo.setServiceName(paramRoleInfo.getServiceName());
        oUniRoleInfo.setRoleLevel(paramRoleInfo.getRoleLevel());
        oUniRoleInfo.setRoleCreateTime(paramRoleInfo.getRoleCreateTime());
        oUniRoleInfo.setBalance(paramRoleInfo.getBalance()+"");
        oUniRoleInfo.setPartyId(paramRoleInfo.getPartyId());
        oUniRoleInfo.setPartyName(paramRoleInfo.getPartyName());
        oUniRoleInfo.setPartyRoleId(paramRoleInfo.getPartyRoleId());
        oUniRoleInfo.setPartyRoleName(paramRoleInfo.getPartyRoleName());
        oUniRoleInfo.setProfession(paramRoleInfo.getProfession());
        oUniRoleInfo.setProfessionId(paramRoleInfo.getProfessionId());
        oUniRoleInfo.setRoleGender(paramRoleInfo.getRoleGender());
        oUniRoleInfo.setRolePower(paramRoleInfo.getRolePower()+"");
        oUniRoleInfo.setVipLevel(paramRoleInfo.getVipLevel());
        oUniRoleInfo.setOtherJsonData(paramRoleInfo.getOtherJsonData());
        oUniRoleInfo.setSubmitType(paramRoleInfo.getSubmitType());

        // OUniApi gets its own user name while the backend role record uses
        // UnifySuperSDK.getUserName. The paramUserName passed in is not used.
        OUniApi.setUserGameRole(paramContext, OUniApi.getUserName(), oUniRoleInfo);
        RoleSubmitTrigger trigger = new RoleSubmitTrigger(paramContext);
        trigger.submitRole(UnifySuperSDK.getUserName(), String.valueOf(paramRoleInfo.getRoleLevel()),
                        paramRoleInfo.getRoleName(), paramRoleInfo.getRoleId(),
                        paramRoleInfo.getServiceId(), paramRoleInfo.getServiceName(), null);
    }

    /**
     * paramExitCallBack is only read inside OUniApi's callback, so it must be non-null when
     * OUniApi reports the exit.
     */
    public void exit(Context paramContext, UnifyExitCallBack paramExitCallBack) {
        OUniApi.exit(paramContext, new OUniExitCallBack() {
            @Override
            public void onExit() {
                // Login state is cleared after the game's onExit has run.
                paramExitCallBack.onExit();
                mLoginResponse = null;
            }
        });
    }

    /**
     * Both conditions must hold, a backend-confirmed login in mLoginResponse and a logged-in
     * OUniApi session; either one alone gives false.
     */
    public boolean isLogin() {
        return mLoginResponse != null && OUniApi.isLogin();
    }

    public boolean isAuthed() {
        return OUniApi.isAuth();
    }

    public String getGameId() {
        return OUniApi.getGameId();
    }

    public String getToken() {
        if (mLoginResponse == null) {
            return null;
        }
        return mLoginResponse.getToken();
    }

    public String getUserName() {
        if (mLoginResponse == null) {
            return null;
        }
        return mLoginResponse.getUsername();
    }

    /**
     * Returns the same value as getUserName, the backend user name, because only user name and
     * token are copied into mLoginResponse.
     */
    public String getUserId() {
        if (mLoginResponse == null) {
            return null;
        }
        return mLoginResponse.getUsername();
    }

    public String getSDKVersion() {
        return OUniApi.getSuperSDKVersion();
    }

    public String getFixSDKVersion() {
        return OUniApi.getUSuperSDKVersion();
    }

    /**
     * Each activity hook from here through onBackPressed passes straight to the OUniApi method of
     * the same name.
     */
    public void onResume(Activity paramActivity) {
        OUniApi.onResume(paramActivity);
    }

    public void onPause(Activity paramActivity) {
        OUniApi.onPause(paramActivity);
    }

    public void onCreate(Activity paramActivity) {
        OUniApi.onCreate(paramActivity);
    }

    public void onStop(Activity paramActivity) {
        OUniApi.onStop(paramActivity);
    }

    public void onRestart(Activity paramActivity) {
        OUniApi.onRestart(paramActivity);
    }

    public void onStart(Activity paramActivity) {
        OUniApi.onStart(paramActivity);
    }

    public void onNewIntent(Activity paramActivity, Intent paramIntent) {
        OUniApi.onNewIntent(paramActivity,paramIntent);
    }

    public void onActivityResult(Activity paramActivity, int paramRequestCode, int paramResultCode,
            Intent paramIntent) {
        OUniApi.onActivityResult(paramActivity,paramRequestCode,paramResultCode,paramIntent);
    }

    public void onRequestPermissionsResult(Activity paramActivity, int paramRequestCode,
                                          String[] paramPermissions, int[] paramGrantResults) {
        OUniApi.onRequestPermissionsResult(paramActivity,paramRequestCode,paramPermissions,paramGrantResults);
    }

    public void onDestroy(Activity paramActivity) {
        OUniApi.onDestroy(paramActivity);
    }

    public void onBackPressed() {
        OUniApi.onBackPressed();
    }

    /**
     * Empty: application creation, base-context attach and configuration changes are accepted, and
     * nothing goes on to OUniApi.
     */
    public void appOnCreate(Application paramApplication) {
    }

    public void appAttachBaseContext(Application paramApplication, Context paramContext) {
    }

    public void onConfigurationChanged(Application paramApplication, Configuration paramConfiguration) {
    }

    /**
     * Returns DeviceUtil's unique device id. If that lookup throws, it returns "NO" followed by
     * the current time in milliseconds (12345 would give "NO12345"), so login always sends some
     * id, though a fallback id differs from call to call.
     */
    public static String getIMEI(Context context) {
        try {
            return DeviceUtil.getUniqueDeviceId(context);
        }catch (Exception e){
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("NO");
            stringBuffer.append(System.currentTimeMillis());
            return stringBuffer.toString();
        }
    }
}
