/*
 * Runs a RequestCallBack request off the UI thread and handles login expiry around it.
 * doInBackground classifies the response by its state. State "0" succeeds. State "10" refreshes
 * the tokens through HttpApi.refreshToken, stores them, and then either returns the refresh result
 * or repeats the request. State "4" repeats the request only when the logged-in user's token
 * differs from the one in the response. onPostExecute delivers code 1 as onSuccess and codes 2 and
 * 3 as onError. Code 4 shows a toast, clears the stored login flag and logs out through MixSDK
 * without calling the callback.
 */
package com.norlatro.layout.base;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pudding.toast.ToastUtils;
import com.norlatro.layout.bean.UserInfo;
import com.norlatro.layout.bean.response.DeepLoginResponse;
import com.norlatro.layout.bean.response.ResultWrapper;
import com.norlatro.layout.callback.function.RequestCallBack;
import com.norlatro.layout.database.ConfigStore;
import com.norlatro.layout.database.LoginSession;
import com.norlatro.layout.database.PreferenceStore;
import com.norlatro.layout.database.UserInfoDao;
import com.norlatro.layout.http.HttpApi;
import com.norlatro.layout.main.MixSDK;
import com.norlatro.layout.util.NetworkUtils;

import java.lang.reflect.Type;

public class LoginCheckTask extends AsyncTask<Void, Void, Integer> {
    private Context context;
    private RequestCallBack callback;
    private boolean cancelled = false;
    /**
     * Holds the latest response: the first call's, the refresh result, or the repeated call's,
     * depending on which path ran. onPostExecute reads it.
     */
    private ResultWrapper result;

    public LoginCheckTask(Context context, RequestCallBack callback){
        this.callback = callback;
        this.context = context;
    }

    // 1: success, 2: request failed, 3: cancelled or no network, 4: login expired
    @Override
    protected Integer doInBackground(Void... params){
        try {
            if (cancelled){
                return 3;
            }
            if (!NetworkUtils.isNetworkConnected(context)){
                return 3;
            }
            if(callback == null){
                // No callback means no request. Code 1 then reaches onPostExecute, which skips the
                // callbacks because callback is null.
                return 1;
            }
            result = callback.doInBackground();
            // An error code or a missing state fails with 2 before the state is examined, so a
            // response carrying an error code never triggers a refresh, even with state "10".
            if (result == null || !(result instanceof ResultWrapper) || result.getError_code()!=null || result.getState() == null) {
                return 2;
            }
            if (result.getState().equals("0")){
                return 1;
            }else if(result.getState().equals("10")) {
                try {
                    Type type = new TypeToken<ResultWrapper<UserInfo>>() {
                    }.getType();
                    ResultWrapper<UserInfo> refreshResult = HttpApi.refreshToken(type);
                    // Only a refresh with state "0", no error code and non-null data continues; any
                    // other refresh outcome ends in code 4, which logs the user out.
                    if ("0".equals(refreshResult.getState()) && refreshResult.getError_code() == null && refreshResult.getData() != null) {
                        // When logged in, the session's current user gets the new tokens and login
                        // time. The user is saved and the session is replaced with a new UserInfo
                        // built from it.
                        if (MixSDK.isLogin()) {
                            UserInfoDao userInfoDao = new UserInfoDao(context);
                            UserInfo userInfo = LoginSession.getCurrentUser();
                            if (userInfo != null) {
                                userInfo.setAccessToken(refreshResult.getData().getAccessToken());
                                userInfo.setRefreshToken(refreshResult.getData().getRefreshToken());
                                userInfo.setLastLoginTime(System.currentTimeMillis() + "");
                                userInfoDao.saveUserInfo(userInfo);
                                userInfoDao.close();
                                LoginSession.setCurrentUser(new UserInfo(userInfo, false));
                            }
                        } else {
                            // When not logged in, the account named in the first response selects
                            // the stored user. An empty account skips the update but still
                            // continues to the step below.
                            String account = result.getAccount();
                            if (!TextUtils.isEmpty(account)) {
                                UserInfoDao userInfoDao = new UserInfoDao(context);
                                UserInfo userInfo = userInfoDao.findByAccount(account);
                                if (userInfo == null || TextUtils.isEmpty(userInfo.getAccount())) {
                                    //如果本地数据库巾没有
                                    userInfoDao.close();
                                    return 4;
                                } else {
                                    userInfo.setAccessToken(refreshResult.getData().getAccessToken());
                                    userInfo.setRefreshToken(refreshResult.getData().getRefreshToken());
                                    userInfo.setLastLoginTime(System.currentTimeMillis() + "");
                                    userInfoDao.updateUserInfo(userInfo);
                                    userInfoDao.close();
                                }
                            }
                        }
                    }else {
                        return 4;
                    }
                    // If the first request matches the value stored under "LOGIN", the refresh
                    // response itself becomes the result given to onSuccess, and the request is
                    // not repeated.
                    if (ConfigStore.getInstance().getString("LOGIN").equals(result.getLocalHostURL())){
                        result = refreshResult;
                        return 1;
                    }else {
                        // Retry the original request with the refreshed token
                        ResultWrapper commonURLResult = callback.doInBackground();
                        result = commonURLResult;
                        if (commonURLResult == null || !(commonURLResult instanceof ResultWrapper) || commonURLResult.getError_code()!=null || commonURLResult.getState() == null) {
                            return 2;
                        }
                        if (commonURLResult.getState() !=null &&!commonURLResult.getState().equals("0")){
                            return 2;
                        }else {
                            return 1;
                        }
                    }
                }catch (Exception e){
                    // An exception from the refresh, the user store or the repeated call is caught
                    // here and gives 4, which leads to a logout.
                    return 4;
                }

        }else if (result.getState().equals("4")) {
                if (MixSDK.isLogin()) {
                    //账号有效期超时，需要重新登录 判断是否是同一个用户的
                    if (TextUtils.isEmpty(result.getAccessToken()) || result.getAccessToken().equals(LoginSession.getCurrentUser().getAccessToken())){
                        return 4;
                    }
                    try {
                        result = callback.doInBackground();
                        if (!(result instanceof ResultWrapper)) {
                            return 2;
                        }else {
                            if (result.getError_code()!=null) {
                                return 2;
                            } else if (result.getState() == null) {
                                return 2;
                            } else if (result.getState() != null && !result.getState().equals("0")) {
                                return 2;
                            } else {
                                return 1;
                            }
                        }
                    }catch (Exception e){
                        return 4;
                    }

                }else {

                    return 4;
                }
            }else {
                // Any state other than "0", "10" or "4" is a plain failure.
                return 2;
            }
        } catch (AbortException e) {
            return 2;
        }
    }

    @Override
    protected void onPostExecute(Integer status){
        super.onPostExecute(status);
        try {
            String errMsg = "";
            int status1;

            if(status == 1) {
                status1 = 1;
                if(!(result instanceof ResultWrapper)){
                    errMsg = "";
                }else {
                    errMsg = result.getErrcMsg();
                }
            }
            else if(status == 2) {
                status1 = 2;
                if (result == null || !(result instanceof ResultWrapper)) {
                    errMsg = "(MixSDK)加载失败,请稍后重试";
                } else {
                    errMsg = result.getErrcMsg();
                }
            }
            else if(status == 3) {
                status1 = 3;
                // 连网失败
                errMsg = "(MixSDK)您的网络未连接，请先连接网络";
            }else if(status == 4) {
                // The server's message is preferred for the toast. The fixed expiry text is used
                // only when that message is missing or empty.
                if (result != null && result instanceof ResultWrapper && !TextUtils.isEmpty(result.getErrcMsg())){
                    errMsg = result.getErrcMsg();
                }else {
                    errMsg = "(MixSDK)登录有效期超时， 请重新登录";
                }
                ToastUtils.show(errMsg);
                //重新登录
                PreferenceStore.getInstance(context).putBoolean(PreferenceStore.LOGIN_FLAG,false);
                MixSDK.logoutAccount();
                // Returns before the callback block, so neither onSuccess nor onError runs for
                // code 4.
                return;
            }
            else {
                status1 = 0;
            }
            if (!cancelled && callback != null) {
                if (status1 == 1) {
                    // A DeepLoginResponse is delivered whole; any other response passes only its
                    // data payload to onSuccess.
                    if (this.result instanceof DeepLoginResponse) {
                        callback.onSuccess(errMsg, this.result);
                    } else {
                        callback.onSuccess(errMsg, this.result.getData());
                    }
                } else {
                    callback.onError(errMsg, result);
                }
            }
        }catch (Throwable e){
                // After a code-4 logout nothing is reported. For other codes, a throw from the
                // callbacks, onSuccess included, becomes onError with the generic failure text.
                if (!cancelled && callback != null && status != 4) {
                    if (result instanceof  ResultWrapper){
                        callback.onError("(MixSDK)加载失败,请稍后重试", result);
                    }else {
                        callback.onError("(MixSDK)加载失败,请稍后重试", null);
                    }
                }
        }
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        if(callback != null){
            callback.onPreExecute();
        }
    }

    @Override
    protected void onCancelled(){
        cancelled = true;
        super.onCancelled();
    }

    /**
     * Sets the same flag as the onCancelled overrides. A doInBackground that has not reached its
     * first check then returns 3, and onPostExecute makes no callback.
     */
    public void cancelTask(){
        cancelled = true;
        cancel(true);
    }

    public boolean isTaskCancelled(){
        return cancelled;
    }

    public void setCancelled(boolean cancelled){
        this.cancelled = cancelled;
    }

    @Override
    protected void onCancelled(Integer integer) {
        cancelled = true;
        super.onCancelled(integer);
    }
}
