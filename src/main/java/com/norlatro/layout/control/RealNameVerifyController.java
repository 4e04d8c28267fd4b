/*
 * Submits a name, an ID card number and three extra strings through HttpApi.verifyRealName, then
 * branches on isIdVerified in the returned RealNameVerifiedInfo. Handling depends on that value: a
 * failure dialog, a waiting dialog with polling, or saving the details and marking the session
 * verified. The ActionCallBack gets codes 1, 2 or 5. Errors branch on whether a ResultWrapper
 * exists and on its state. A new call cancels any unfinished earlier one.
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

/**
 * 实名认证
 */
public class RealNameVerifyController extends BaseControl{

    public RealNameVerifyController(Context context) {
        super(context);
    }

    private LoginCheckTask task;
    /**
     * extra1, extra2 and extra3 are passed to verifyRealName in the same order, unchecked.
     */
    public void verifyRealName(final ActionCallBack callback,final String name,
                               final String idCard,final String extra1,
                               final String extra2,final String extra3){
        cancelTask();
        task = new LoginCheckTask(context, new RequestCallBack<RealNameVerifiedInfo>() {
            @Override
            public ResultWrapper<RealNameVerifiedInfo> doInBackground() throws ApiException {
                try {
                    Type type = new TypeToken<ResultWrapper<RealNameVerifiedInfo>>() {
                    }.getType();

                    return HttpApi.verifyRealName(type,name,idCard,extra1,extra2,extra3);

                } catch (Exception e) {
                    throw new ApiException("(MixSDK)实名认证失败，请稍后再试");
                }
            }

            @Override
            public void onSuccess(String msg, RealNameVerifiedInfo data) {
                // A null or empty value ends handling at once, with no callback, toast, dialog or
                // session change.
                if (TextUtils.isEmpty(data.getIsIdVerified())){
                    return;
                }

                if ("0".equals(data.getIsIdVerified())||
                        "3".equals(data.getIsIdVerified())){
                    // For "0" or "3" the callback fires twice for one result: (2, "3") right away,
                    // then (2, "4") when the dialog is dismissed. Callers must expect both calls.
                    if (callback != null) {
                        callback.onActionResult(2, "3");
                    }
                    final MessageDialog[] messageDialog = {null};
                    // The dialog shows the server message, or a fixed text when that message is
                    // empty.
                    messageDialog[0] = new MessageDialog(context, "提示",
                            TextUtils.isEmpty(msg)?"认证失败，请检查后提交！":msg,
                            "", "知道了", null, v -> {
                        messageDialog[0].dismiss();
                        if (callback != null) {
                            callback.onActionResult(2, "4");
                        }


                    });
                    messageDialog[0].show();
                    // While logged in, the session keeps the returned "0" or "3" and its verified
                    // data is cleared.
                    if (MixSDK.isLogin()){
                        LoginSession.getInstance().setIsIdVerified(data.getIsIdVerified());
                        LoginSession.getInstance().setVerifiedData(null);
                    }
                }else if ("2".equals(data.getIsIdVerified())){

                    // For "2", polling starts and the session is marked "2" before the waiting
                    // dialog shows. The callback gets code 5 with msg only when its button is
                    // pressed.
                    SystemTimerReceiver.startPolling();
                    if (MixSDK.isLogin()){
                        LoginSession.getInstance().setIsIdVerified("2");
                    }

                    // The one-element array lets the click lambda dismiss the dialog it is passed
                    // to, which a local variable could not do while it is still unassigned.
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
                    // For "1", a toast shows msg, or a fixed text when msg is empty. Then the
                    // entered name and ID card are stored.
                    ToastUtils.show(TextUtils.isEmpty(msg)?"(MixSDK)实名认证成功":msg);
                    RealNameInfo realNameInfo = new RealNameInfo();
                    realNameInfo.setRealName(name);
                    realNameInfo.setIdentityCard(idCard);

                    SystemTimerReceiver.saveRealNameInfo(realNameInfo);

                    if (MixSDK.isLogin()){
                        LoginSession.getInstance().setIsIdVerified("1");
                        // The session gets realNameInfo.newInstance() rather than the object just
                        // saved through SystemTimerReceiver.
                        LoginSession.getInstance().setVerifiedData(realNameInfo.newInstance());
                    }

                    if (callback != null) {
                        // Success reports msg under code 1; the RealNameVerifiedInfo itself is not
                        // passed on.
                        callback.onActionResult(1, msg);
                    }
                }
            }

            @Override
            public void onError(String msg, ResultWrapper wrapper) {
                // With no wrapper only msg is known.
                if (wrapper == null){
                    ToastUtils.show(TextUtils.isEmpty(msg)?"(MixSDK)实名认证失败，请稍后再试":msg);
                    if (callback != null) {
                        callback.onActionResult(2,null);
                    }
                }else {
                    final MessageDialog[] messageDialog = {null};
                    // State "22" shows msg in a dialog, and (2, "2") is sent only on dismissal.
                    // Other states show a toast and send (2, "1") for state "1", or (2, null) for
                    // the rest.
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
        // When the check fails, execute() falls back to AsyncTask's default executor.
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    @Override
    public void cancelTask() {
        // Only a task that exists and is still pending or running is cancelled.
        if (task != null&&task.getStatus()!=AsyncTask.Status.FINISHED) {
            task.cancelTask();
        }
    }
}
