/*
 * Bridges the game framework's channel interface onto the QGManager channel SDK. At application
 * start the Application goes to QGManager.initMsa; in the activity, csdkInit reads product_code
 * from the assets config and starts QGManager. Later calls map login, role report, pay, logout and
 * exit onto QGManager. QGManager callbacks are turned into the framework's result types, and the
 * login result is built from QGManager's token and UID. The floating window follows the activity
 * lifecycle: it is shown on resume only when a UID is present, and hidden on pause and on logout.
 * Many hooks only log or do nothing.
 */
package com.lanritra.libs_channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.utils.FileUtil;
import com.quickgamesdk.QGManager;
import com.quickgamesdk.callback.QGCallBack;
import com.quickgamesdk.entity.QGOrderInfo;
import com.quickgamesdk.entity.QGRoleInfo;

import org.json.JSONObject;

/**
 * Adapts the CsdkViewInf calls to QGManager. Login, logout, init and exit results go through the
 * CallBackAll saved in csdkInit, not through the per-call ActionCallBack (only pay answers there),
 * so csdkInit must run before any other activity call.
 */
public class ChannelSDK extends CsdkViewInf {
    private String TAG="CSDK_Channel";
    /**
     * Null until csdkInit assigns it. The QGCallBack objects in csdkLogin and csdkExit read this
     * field when they fire, while the init and logout callbacks use csdkInit's captured parameter,
     * which is the same object.
     */
    private CallBackAll callBackAll;

    public ChannelSDK() {
        super();
    }

    @Override
    public String getWXAppId() {
        // This channel supplies no WeChat app id or key, so callers get null from both getters.
        return null;
    }

    @Override
    public String getWXAppKey() {
        return null;
    }

    @Override
    public void csdkOnAppAttachBaseContext(Application application, Context context) {
    }

    @Override
    public void csdkOnAppConfigurationChanged(Application application, Configuration configuration) {

    }

    @Override
    public void csdkAppOnCreate(Application application) {
        //渠道sdk在application中的初始化
        Log.e(TAG, application.getClass().getName());
        // Runs with only the Application, before any activity exists; the activity-level
        // QGManager.init happens later in csdkInit.
        QGManager.initMsa(application);
    }

    @Override
    public JSONObject setChannelParams(JSONObject jsonObject) {
        // The params pass through unchanged; this channel adds nothing to them.
        return jsonObject;
    }

    @Override
    public void csdkInit(final Activity activity, final CallBackAll callBackAll) {
        //渠道sdk初始化，结果通过callBackAll.authSuccess()/authFail()回调
        this.callBackAll=callBackAll;
        // Whatever FileUtil returns for product_code, absent or not, goes straight to
        // QGManager.init, and the log line below is the only trace of it.
        String product_code=FileUtil.getStrConfigFassets(activity,"product_code");
        Log.i(TAG, "csdkInit product_code=" + product_code);
        // Registered before QGManager.init runs. csdkLogout reports nothing itself, so this
        // callback is the only way a logout reaches callBackAll. It hides the float window first,
        // as csdkOnPause does.
        QGManager.setLogoutCallback(new QGCallBack() {
            @Override
            public void onSuccess() {
                //登出回调
                QGManager.hideFloat();
                callBackAll.logoutSuccess();
            }
            @Override
            public void onFailed(String s) {

            }
        });
        QGManager.init(activity, product_code, new QGCallBack() {
            @Override
            public void onSuccess() {
                //初始化成功回调
                callBackAll.authSuccess();
                Log.i(TAG, "csdkInit onSuccess");
            }

            // authFail always gets code 0; the channel's message is the only detail passed on.
            @Override
            public void onFailed(String s) {
                //初始化失败回调
                callBackAll.authFail(0, s);
                Log.i(TAG, "csdkInit onFailed msg=" + s);
            }
        });

        Log.i(TAG, "csdkInit");
    }

    @Override
    public void authWechatRestlt(String code, String weChatType, int errCode) {
        //微信授权结果返回
    }

    @Override
    public void loginWechatRestlt(String code, String weChatType, int errCode) {
        //微信登录结果返回
    }

    @Override
    public void wechatShareResult(int errCode) {
        //微信分享结果返回
    }

    @Override
    public void payResultFromWechat(int errCode) {
        //微信支付结果返回
    }

    @Override
    public void csdkLogin(Activity activity, ActionCallBack actionCallBack) {
        //渠道登录实现
        Log.i(TAG, "csdkLogin");
        // The actionCallBack argument is not used; both outcomes go to the callBackAll field.
        QGManager.login(activity, new QGCallBack() {
            @Override
            public void onSuccess() {
                //登录成功回调
                CsdkLoginBean csdkLoginBean=new CsdkLoginBean();
                // Token and UID are read from QGManager after success, so openId and userId carry
                // the same UID value.
                csdkLoginBean.setToken(QGManager.getLoginToken());
                csdkLoginBean.setOpenId(QGManager.getUID());
                csdkLoginBean.setUserId(QGManager.getUID());
                callBackAll.loginSuccess(csdkLoginBean);
                Log.i(TAG, "csdkLogin onSuccess");
            }

            @Override
            public void onFailed(String msg) {
                //登录失败回调
                Log.i(TAG, "csdkLogin onFailed msg=" + msg);
                // Every login failure reports code 0 with the channel's message.
                callBackAll.loginFaild(0, msg);
            }
        });
    }

    /**
     * Only logs: no switch is performed and actionCallBack is not called.
     */
    @Override
    public void csdkSwitchAccount(Activity activity, ActionCallBack actionCallBack) {
        //渠道切换账号实现
        Log.i(TAG, "csdkSwitchAccount");
    }

    @Override
    public void csdkLogout(Activity activity, ActionCallBack actionCallBack) {
        //渠道登出实现
        Log.i(TAG, "csdkLogout");
        // Nothing is reported here; the outcome arrives through the logout callback registered in
        // csdkInit.
        QGManager.logout(activity);
    }

    @Override
    public void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfoBean, ActionCallBack actionCallBack) {
        //渠道上报角色信息实现
        Log.i(TAG, "csdkUpRoleMsg");
        // Fields that RoleInfoBean does not supply get fixed values: balance, VIP level and power
        // "0", and party name "无".
        QGRoleInfo qgRoleInfo = new QGRoleInfo();
        qgRoleInfo.setBalance("0");
        qgRoleInfo.setPartyName("无");
        qgRoleInfo.setRoleId(roleInfoBean.getRole_id());
        qgRoleInfo.setRoleName(roleInfoBean.getRole_name());
        qgRoleInfo.setServerName(roleInfoBean.getServer_name());
        qgRoleInfo.setVipLevel("0");
        // The level is turned into its string form, so a level of 12 is sent as "12".
        qgRoleInfo.setRoleLevel(roleInfoBean.getRole_level() + "");
        qgRoleInfo.setRolePower("0");
        QGManager.setGameRoleInfo(activity, qgRoleInfo);

    }

    @Override
    public void csdkPay(Activity activity, PayOrderInfoBean payOrderInfoBean, DeepCreateResponse deepCreateResponse, ActionCallBack actionCallBack) {
        //渠道支付实现
        Log.i(TAG, "csdkPay amount:" + payOrderInfoBean.getAmount());
        Log.i(TAG, "csdkPay ord:" + deepCreateResponse.getOrderid());

        // The pay role is built from the order bean, not from the last csdkUpRoleMsg report. It
        // carries only id, level, name, server and a VIP level of "0".
        QGOrderInfo qgOrder = new QGOrderInfo();
        QGRoleInfo qgRoleInfo = new QGRoleInfo();
        qgRoleInfo.setRoleId(payOrderInfoBean.getPlayerCode());
        qgRoleInfo.setRoleLevel(payOrderInfoBean.getPlayerLevel());
        qgRoleInfo.setRoleName(payOrderInfoBean.getPlayerName());
        qgRoleInfo.setServerName(payOrderInfoBean.getServerName());
        qgRoleInfo.setVipLevel("0");
        // The amount is sent in its string form, for example 6 becomes "6", and the count is fixed
        // at 1.
        qgOrder.setAmount(payOrderInfoBean.getAmount() + "");
        qgOrder.setCount(1);
        qgOrder.setGoodsId(payOrderInfoBean.getProductId());
        // The server order id from DeepCreateResponse is sent twice: as extras and as the product
        // order id.
        qgOrder.setExtrasParams(deepCreateResponse.getOrderid());
        qgOrder.setPayParam(payOrderInfoBean.getProductDesc());
        qgOrder.setOrderSubject(payOrderInfoBean.getProductName());
        qgOrder.setProductOrderId(deepCreateResponse.getOrderid());
        // The channel's answer goes to this call's ActionCallBack: 1 paid, 2 failed or cancelled
        // with the channel's message.
        QGManager.pay(activity, qgRoleInfo, qgOrder, new QGCallBack() {
            @Override
            public void onSuccess() {
                // With a null actionCallBack the pay result is dropped.
                if (actionCallBack != null) {
                    actionCallBack.onActionResult(1, null);
                }
            }

            @Override
            public void onFailed(String s) {
                if (actionCallBack != null) {
                    actionCallBack.onActionResult(2, s);
                }
            }
        });
    }

    @Override
    public void csdkShowFloatView(Activity activity) {
        //显示渠道浮窗
    }

    @Override
    public void csdkCloseFloatView(Activity activity) {
        //关闭渠道浮窗
    }

    @Override
    public void csdkExit(Activity activity, ActionCallBack actionCallBack) {
        //渠道退出界面显示实现
        Log.i(TAG, "csdkExit");
        // actionCallBack is unused; an exit confirmation reaches callBackAll.exit.
        QGManager.exit(activity, new QGCallBack() {
            @Override
            public void onSuccess() {
                //退出成功回调
                callBackAll.exit();
            }
            // A failed or cancelled exit reports nothing to callBackAll.
            @Override
            public void onFailed(String s) {

            }
        });
    }

    @Override
    public void csdkExitFinish(Activity activity) {
        //渠道退出关闭游戏实现
    }

    @Override
    public void csdkOnStart(Activity activity) {
        //渠道SDK在onStart中的动作
    }

    @Override
    public void csdkOnResume(Activity activity) {
        //渠道SDK在onResume中的动作，已登录时显示渠道浮窗
        Log.i(TAG, "csdkOnResume");
        // TextUtils.isEmpty covers both null and an empty UID, so the window appears only once
        // login has set a UID.
        if(!TextUtils.isEmpty(QGManager.getUID()))
            QGManager.showFloat(true);
    }

    @Override
    public void csdkOnPause(Activity activity) {
        //渠道SDK在onPause中的动作
        Log.i(TAG, "csdkOnPause");
        // Hidden on every pause; the next resume shows it again if a UID is still present.
        QGManager.hideFloat();
    }

    @Override
    public void csdkOnStop(Activity activity) {
        //渠道SDK在onStop中的动作
       Log.i(TAG, "csdkOnStop");
    }

    @Override
    public void csdkOnDestroy(Activity activity) {
        //渠道SDK在onDestroy中的动作
        Log.i(TAG, "csdkOnDestroy");
    }

    @Override
    public void csdkOnRestart(Activity activity) {
        //渠道SDK在onRestart中的动作
        Log.i(TAG, "csdkOnRestart");
    }

    @Override
    public void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        //渠道SDK在onActivityResult中的动作
        Log.i(TAG, "csdkOnActivityResult");
    }

    @Override
    public void csdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        //渠道SDK在onRequestPermissionsResult中的动作
        Log.i(TAG, "csdkOnRequestPermissionsResult");
    }

    @Override
    public void csdkOnBackPressed(Activity activity) {
        //渠道SDK在onBackPressed中的动作
        Log.i(TAG, "csdkOnBackPressed");
    }

    @Override
    public void csdkOnConfigurationChanged(Activity activity, Configuration configuration) {
        //渠道SDK在onConfigurationChanged中的动作
    }

    @Override
    public void csdkOnNewIntent(Activity activity, Intent intent) {
        //渠道SDK在onNewIntent中的动作
        Log.i(TAG, "csdkOnNewIntent");
    }

}
