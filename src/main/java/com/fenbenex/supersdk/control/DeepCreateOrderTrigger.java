/*
 * Starts the backend create-order request for one game order on a worker thread through
 * ActionTask, keeping one request at a time. Each call cancels the previous unfinished task before
 * starting its own. The callback hears only from the newest task, because RequestTask reports
 * nothing once cancelled.
 */
package com.fenbenex.supersdk.control;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.model.bean.DeepCreateResponse;
import com.fenbenex.supersdk.request.SdkApiRequest;
import com.fenbenex.supersdk.task.ActionTask;
import com.fenbenex.supersdk.task.RequestTask;

/**
 * 深度接入:创建订单. Reports 1 with the DeepCreateResponse when the backend accepts the order,
 * else 2 with the message (null when there is none).
 */
public class DeepCreateOrderTrigger {
    private Context context;
    /**
     * Last task started; kept so the next call or cancelRunningTask can stop it.
     */
    private RequestTask currentTask;

    public DeepCreateOrderTrigger(Context context) {
        this.context = context;
    }

    public void createOrder(String orderId, String userName, String amount, String extra, String serverId,
                            String serverName, String roleName, String roleId, UnifyActionCallBack callBack) {
        cancelRunningTask();
        currentTask = new ActionTask(context, "创建订单失败！", () -> SdkApiRequest.requestCreateOrder(
                DeepCreateResponse.class, orderId, userName, amount, extra, serverId, serverName, roleName, roleId),
                callBack).start();
    }

    public void cancelRunningTask() {
        // A finished task is left alone, and a null one means nothing was started yet.
        if (currentTask != null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.cancelTask();
        }
    }
}
