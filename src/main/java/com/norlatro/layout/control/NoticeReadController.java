/*
 * Marks notices as read for an account and game through HttpApi.markNoticeRead on a background
 * LoginCheckTask. The outcome goes straight to the callback: code 1 with the returned data, or
 * code 2 with null. In debug builds a failure also shows a toast. Any unfinished earlier task is
 * cancelled before a new one starts.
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
import com.norlatro.layout.bean.response.ResultWrapper;
import com.norlatro.layout.callback.function.ActionCallBack;
import com.norlatro.layout.callback.function.RequestCallBack;
import com.norlatro.layout.constant.Config;
import com.norlatro.layout.http.HttpApi;

import java.lang.reflect.Type;

/**
 * Description:已读标记
 */
public class NoticeReadController extends BaseControl{

    LoginCheckTask task;
    public NoticeReadController(Context context) {
        super(context);
    }

    /**
     * The callback must be non-null, because both onSuccess and onError call it without a check.
     */
    public void markNoticeRead(String accountId, String gameId, final ActionCallBack callback) {
        cancelTask();
        task = new LoginCheckTask(context, new RequestCallBack() {
            @Override
            public ResultWrapper doInBackground() throws ApiException {
                try {
                    // The raw ResultWrapper has no type argument, so data is not bound to any bean
                    // class.
                    Type type = new TypeToken<ResultWrapper>() {
                    }.getType();
                    return HttpApi.markNoticeRead(type, accountId, gameId);
                } catch (Exception e) {
                    throw new ApiException("公告标记为已读标记失败！");
                }
            }

            @Override
            public void onSuccess(String msg, Object data) {
                callback.onActionResult(1,data);
            }

            @Override
            public void onError(String msg, ResultWrapper wrapper) {
                // The toast appears only when Config.debug is set. It shows the server message, or
                // a fixed text when that message is empty.
                if (Config.debug){
                    if (TextUtils.isEmpty(msg)){
                        ToastUtils.show("(MixSDK)公告读取失败！");
                    }else {
                        ToastUtils.show(msg);
                    }
                }
                // The error message is not forwarded; the caller only learns of the failure
                // through code 2.
                callback.onActionResult(2,null);

            }

            @Override
            public void onPreExecute() {

            }
        });

        // Always uses the thread pool executor, without the isExecutorSupported check used by the
        // other controllers.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancelTask();
        }
    }
}
