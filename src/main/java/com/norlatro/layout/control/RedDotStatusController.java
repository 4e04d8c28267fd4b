/*
 * Changes the state of a red dot entry on a background LoginCheckTask. Entries without a project
 * go through HttpApi.updateRedDotState. Entries with one go through
 * HttpApi.updateProjectRedDotState with the extra newType. The callback gets code 1 with the
 * returned data, or code 2 with null. Any unfinished earlier update is cancelled first.
 */
package com.norlatro.layout.control;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.norlatro.layout.base.ApiException;
import com.norlatro.layout.base.BaseControl;
import com.norlatro.layout.base.LoginCheckTask;
import com.norlatro.layout.bean.response.ResultWrapper;
import com.norlatro.layout.callback.function.ActionCallBack;
import com.norlatro.layout.callback.function.RequestCallBack;
import com.norlatro.layout.http.HttpApi;

import java.lang.reflect.Type;

/**
 * 红点状态修改
 */
public class RedDotStatusController extends BaseControl{

    LoginCheckTask task;
    public RedDotStatusController(Context context) {
        super(context);
    }

    public void updateRedDot(final ActionCallBack callback,
                             final String rowId, final String type) {
        // Passing null for newType and project makes the request go through the plain
        // updateRedDotState path.
        updateRedDotState(callback,rowId,type,null,null);
    }

    public void updateRedDotState(final ActionCallBack callback,
                             final String rowId, final String type,
                             final String newType, final String project) {
        cancelTask();
        task = new LoginCheckTask(context, new RequestCallBack() {
            @Override
            public ResultWrapper doInBackground() throws ApiException {
                try {
                    // Named type1 because the parameter type, captured by the callback, would
                    // otherwise be shadowed.
                    Type type1 = new TypeToken<ResultWrapper>() {
                    }.getType();
                    // An empty or null project picks the plain call, and newType is then ignored.
                    // Any other project sends newType and project as well.
                    if (TextUtils.isEmpty(project)) {
                        return HttpApi.updateRedDotState(type1, rowId, type);
                    }else {
                        return HttpApi.updateProjectRedDotState(type1, rowId,type,newType,project);
                    }
                } catch (Exception e) {
                    throw new ApiException("红点信息状态修改失败");
                }
            }

            @Override
            public void onSuccess(String msg, Object data) {
                // The callback must not be null, because both result paths call it directly.
                callback.onActionResult(1,data);

            }

            @Override
            public void onError(String msg, ResultWrapper wrapper) {
                // Both msg and wrapper are dropped; the caller gets only code 2 with null.
                callback.onActionResult(2,null);
            }

            @Override
            public void onPreExecute() {

            }
        });
        // Always runs on the thread pool executor, with no isExecutorSupported check.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    public void cancelTask() {
        if (task != null&&task.getStatus()!= AsyncTask.Status.FINISHED) {
            task.cancelTask();
        }
    }
}
