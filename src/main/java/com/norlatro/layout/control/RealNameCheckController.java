/*
 * Submits a name, ID card number and account ID through HttpApi.checkRealName, then branches on
 * the isIdVerified value in the returned RealNameVerifiedInfo. Each branch may show a toast or
 * dialog, update LoginSession while logged in, start SystemTimerReceiver polling or save the
 * entered details. The ActionCallBack gets code 1, 2 or 5 depending on the branch. Errors branch
 * on whether a ResultWrapper came back and on its state. Starting a new check cancels any
 * unfinished earlier one.
 */
package com.norlatro.layout.control;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pudding.toast.ToastUtils;
import com.norlatro.layout.base.ApiException;
import com.norlatro.layout.base.BaseControl;
import com.norlatro.layout.base.LoginCheckTask;
import com.norlatro.layout.bean.RealNameInfo;
import com.norlatro.layout.bean.RealNameVerifiedInfo;
import com.norlatro.layout.bean.response.ResultWrapper;
import com.norlatro.layout.callback.function.ActionCallBack;
import com.norlatro.layout.callback.function.RequestCallBack;
import com.norlatro.layout.database.LoginSession;
import com.norlatro.layout.dialog.MessageDialog;
import com.norlatro.layout.http.HttpApi;
import com.norlatro.layout.main.MixSDK;
import com.norlatro.layout.receiver.SystemTimerReceiver;
import com.norlatro.layout.util.DeviceUtils;

import java.lang.reflect.Type;

public class RealNameCheckController extends BaseControl{

    public RealNameCheckController(Context context) {
        super(context);
    }

    private LoginCheckTask task;
    /**
     * The callback may be null, since every call to it is guarded.
     */
    public void checkRealName(final ActionCallBack callback,final String name,
                               final String idCard, final String accountID){
        cancelTask();
        task = new LoginCheckTask(context, new RequestCallBack<RealNameVerifiedInfo>() {
            @Override
            public ResultWrapper<RealNameVerifiedInfo> doInBackground() throws ApiException {
                try {
                    Type type = new TypeToken<ResultWrapper<RealNameVerifiedInfo>>() {
                    }.getType();
                    return HttpApi.checkRealName(type,name,idCard,accountID);

                } catch (Exception e) {
                    throw new ApiException("(MixSDK)实名认证失败，请稍后再试");
                }
            }

            // Only the values "0", "1", "2" and "3" are handled. Any other value matches no
            // branch, so no callback is made and no UI is shown.
            @Override
            public void onSuccess(String msg, RealNameVerifiedInfo data) {
                // On failure the callback gets (2, data) with the whole RealNameVerifiedInfo.
                // There is no dialog, only a toast.
                if ("0".equals(data.getIsIdVerified())||
                        "3".equals(data.getIsIdVerified())){
                    ToastUtils.show(TextUtils.isEmpty(msg)?"(MixSDK)实名认证失败，请稍后再试":msg);
                    if (callback != null) {
                        callback.onActionResult(2, data);
                    }

                    // The session is updated only while MixSDK reports a login. It takes the
                    // returned value ("0" or "3") and its verified data is cleared.
                    if (MixSDK.isLogin()){
                        LoginSession.getInstance().setIsIdVerified(data.getIsIdVerified());
                        LoginSession.getInstance().setVerifiedData(null);
                    }
                }else if ("2".equals(data.getIsIdVerified())){

                    // For "2", polling starts and the session is marked "2" before the dialog
                    // shows. The callback gets code 5 with msg only when the dialog button is
                    // pressed, not when the dialog appears.
                    SystemTimerReceiver.startPolling();
                    if (MixSDK.isLogin()){
                        LoginSession.getInstance().setIsIdVerified("2");
                    }

                    // The one-element array lets the click lambda reach the dialog it belongs to,
                    // because the lambda is built before the dialog reference exists.
                    final MessageDialog[] normalDialog = {null};
                    normalDialog[0] = new MessageDialog(
                            context, "提示", "已提交实名认证信息，请等待认证结果~",
                            "", "先玩一会", null, v -> {
                        normalDialog[0].dismiss();
                        if (callback != null) {
                            callback.onActionResult(5,
                                    msg);
                        }
                    });
                    normalDialog[0].show();

                }else if ("1".equals(data.getIsIdVerified())){
                    // For "1", the entered name and ID card are put into a new RealNameInfo and
                    // saved through SystemTimerReceiver.
                    ToastUtils.show(TextUtils.isEmpty(msg)?"(MixSDK)实名认证成功":msg);
                    RealNameInfo realNameInfo = new RealNameInfo();
                    realNameInfo.setRealName(name);
                    realNameInfo.setIdentityCard(idCard);

                    SystemTimerReceiver.saveRealNameInfo(realNameInfo);

                    if (MixSDK.isLogin()){
                        LoginSession.getInstance().setIsIdVerified("1");
                        // While logged in, the session is marked "1" and given
                        // realNameInfo.newInstance() as its verified data.
                        LoginSession.getInstance().setVerifiedData(realNameInfo.newInstance());

                    }

                    if (callback != null) {
                        // On success the callback gets msg, not the RealNameVerifiedInfo.
                        callback.onActionResult(1, msg);
                    }
                }
            }

            @Override
            public void onError(String msg, ResultWrapper wrapper) {
                // A missing wrapper shows a toast and gives the callback, when there is one, (2, null).
                if (wrapper == null){
                    ToastUtils.show(TextUtils.isEmpty(msg)?"(MixSDK)实名认证失败，请稍后再试":msg);
                    if (callback != null) {
                        callback.onActionResult(2,null);
                    }
                }else {
                    final MessageDialog[] messageDialog = {null};
                    // State "22" shows msg in a dialog instead of a toast. The callback gets (2,
                    // "2") only after the dialog is dismissed.
                    if ("22".equals(wrapper.getState())) {
                        messageDialog[0] = new MessageDialog(context, "提示",
                                msg, "", "知道了", null, v -> {
                            messageDialog[0].dismiss();
                            if (callback != null) {
                                callback.onActionResult(2, "2");
                            }
                        });
                        messageDialog[0].show();
                    } else {
                        ToastUtils.show(TextUtils.isEmpty(msg) ? "(MixSDK)实名认证失败，请稍后再试" : msg);
                        if (callback != null) {
                            // Of all the other states, only "1" is passed on, as (2, "1"). Any
                            // other state gives (2, null).
                            if ("1".equals(wrapper.getState())) {
                                callback.onActionResult(2, "1");
                            } else {
                                callback.onActionResult(2, null);
                            }
                        }
                    }
                }


            }

            @Override
            public void onPreExecute() {

            }
        });
        // When the check fails, execute() runs the task on AsyncTask's default executor.
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    @Override
    public void cancelTask() {
        if (task != null&&task.getStatus()!=AsyncTask.Status.FINISHED) {
            task.cancelTask();
        }
    }
}
