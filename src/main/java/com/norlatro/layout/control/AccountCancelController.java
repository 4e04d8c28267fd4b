/*
 * Sends one request through HttpApi.revokeAccountCancellation on a background LoginCheckTask. The
 * result goes to an ActionCallBack: code 1 with the parsed AuditDaysInfo on success, or code 2
 * with the error message on failure. Each call first cancels any unfinished earlier task, so only
 * one request per controller is in flight at a time.
 */
package com.norlatro.layout.control;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.norlatro.layout.base.ApiException;
import com.norlatro.layout.base.BaseControl;
import com.norlatro.layout.base.LoginCheckTask;
import com.norlatro.layout.bean.AuditDaysInfo;
import com.norlatro.layout.bean.response.ResultWrapper;
import com.norlatro.layout.callback.function.ActionCallBack;
import com.norlatro.layout.callback.function.RequestCallBack;
import com.norlatro.layout.http.HttpApi;
import com.norlatro.layout.util.DeviceUtils;

import java.lang.reflect.Type;

/**
 * Description:账号注销
 */
public class AccountCancelController extends BaseControl {

    private LoginCheckTask task;
    /**
     * Stored on the instance and read only when a result arrives, so the callback that receives a
     * result is the one stored most recently, even for a request started before it.
     */
    private ActionCallBack callback;

    public AccountCancelController(Context context) {
        super(context);
    }

    public void cancelAccount(ActionCallBack callback, final String phone, final boolean isPhone) {
        this.callback = callback;
        cancelTask();
        task = new LoginCheckTask(context, new RequestCallBack<AuditDaysInfo>() {
            @Override
            public ResultWrapper<AuditDaysInfo> doInBackground() throws ApiException {
                try {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // ResultWrapper<AuditDaysInfo>, which erasure would otherwise drop, so the
                    // response can be parsed into the nested bean.
                    Type type = new TypeToken<ResultWrapper<AuditDaysInfo>>() {
                    }.getType();
                    // The one input string fills exactly one slot: the second argument when
                    // isPhone is true, the third when it is false, and the other slot gets null.
                    if (isPhone){
                        return HttpApi.revokeAccountCancellation(type, phone,null);
                    }else {
                        return HttpApi.revokeAccountCancellation(type, null, phone);
                    }
                } catch (Exception e) {
                    throw new ApiException("(MixSDK)撤销账号注销失败");
                }
            }

            @Override
            public void onSuccess(String msg, AuditDaysInfo data) {
                if (AccountCancelController.this.callback != null) {
                    AccountCancelController.this.callback.onActionResult(1, data);
                }
            }

            @Override
            public void onError(String msg, ResultWrapper wrapper) {
                if (AccountCancelController.this.callback != null) {
                    AccountCancelController.this.callback.onActionResult(2, msg);
                }
            }

            @Override
            public void onPreExecute() {
            }

        });
        if (DeviceUtils.isExecutorSupported()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }


    @Override
    public void cancelTask() {
        // A null task means nothing was started yet, and a finished task is left alone.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancelTask();
        }
    }
}
