package com.fenbenex.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.model.bean.HotUpdataResponse;
import com.fenbenex.supersdk.request.SdkApiRequest;

/**
 * The hot update request started by RequestManager.pay: sends SdkApiRequest.requestHotUpdate with
 * the five strings in the order given and reports 1 with the HotUpdataResponse when the backend
 * accepts, 2 with its message otherwise.
 */
public class PaymentRequest {
    private Context context;
    private RequestTask currentTask;

    public PaymentRequest(Context context) {
        this.context = context;
    }

    public void pay(UnifyActionCallBack callBack, String deferUrl, String amount,
                    String productName, String cpOrderId, String roleName) {
        cancelRunningTask();
        currentTask = new ActionTask(context, "热更新检查失败，请重试！", () -> SdkApiRequest.requestHotUpdate(
                HotUpdataResponse.class, deferUrl, amount, productName, cpOrderId, roleName), callBack).start();
    }

    public void cancelRunningTask() {
        if (currentTask != null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.cancelTask();
        }
    }
}
