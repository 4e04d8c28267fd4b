// Stand-in for the basicprj host framework's channel adapter base (outside code): the calls a host makes on its channel.
package com.lanritra.basicprj.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;

import org.json.JSONObject;

public abstract class CsdkViewInf {

    public abstract String getWXAppId();

    public abstract String getWXAppKey();

    public abstract void csdkOnAppAttachBaseContext(Application application, Context context);

    public abstract void csdkOnAppConfigurationChanged(Application application, Configuration configuration);

    public abstract void csdkAppOnCreate(Application application);

    public abstract JSONObject setChannelParams(JSONObject jsonObject);

    public abstract void csdkInit(Activity activity, CallBackAll callBackAll);

    public abstract void authWechatRestlt(String code, String weChatType, int errCode);

    public abstract void loginWechatRestlt(String code, String weChatType, int errCode);

    public abstract void wechatShareResult(int errCode);

    public abstract void payResultFromWechat(int errCode);

    public abstract void csdkLogin(Activity activity, ActionCallBack actionCallBack);

    public abstract void csdkSwitchAccount(Activity activity, ActionCallBack actionCallBack);

    public abstract void csdkLogout(Activity activity, ActionCallBack actionCallBack);

    public abstract void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfoBean, ActionCallBack actionCallBack);

    public abstract void csdkPay(Activity activity, PayOrderInfoBean payOrderInfoBean, DeepCreateResponse deepCreateResponse, ActionCallBack actionCallBack);

    public abstract void csdkShowFloatView(Activity activity);

    public abstract void csdkCloseFloatView(Activity activity);

    public abstract void csdkExit(Activity activity, ActionCallBack actionCallBack);

    public abstract void csdkExitFinish(Activity activity);

    public abstract void csdkOnStart(Activity activity);

    public abstract void csdkOnResume(Activity activity);

    public abstract void csdkOnPause(Activity activity);

    public abstract void csdkOnStop(Activity activity);

    public abstract void csdkOnDestroy(Activity activity);

    public abstract void csdkOnRestart(Activity activity);

    public abstract void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void csdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void csdkOnBackPressed(Activity activity);

    public abstract void csdkOnConfigurationChanged(Activity activity, Configuration configuration);

    public abstract void csdkOnNewIntent(Activity activity, Intent intent);
}
