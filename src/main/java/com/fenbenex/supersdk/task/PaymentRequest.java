package com.fenbenex.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbenex.supersdk.api.UnifySuperException;
import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.callback.UnifyRequestCallBack;
import com.fenbenex.supersdk.model.bean.HotUpdataResponse;
import com.fenbenex.supersdk.request.SdkApiRequest;
import com.fenbenex.supersdk.utils.Utils;

/**
 * The hot update request started by RequestManager.pay: sends SdkApiRequest.requestHotUpdate with
 * the five strings in the order given and reports 1 with the HotUpdataResponse when the backend
 * accepts (state "1"), 2 with its message otherwise.
 */
public class PaymentRequest {
    private Context context;
    private RequestTask currentTask;

    public PaymentRequest(Context context) {
        this.context = context;
    }

    public void pay(final UnifyActionCallBack callBack, final String deferUrl, final String amount,
                    final String productName, final String cpOrderId, final String roleName) {
        cancelRunningTask();
        currentTask = new RequestTask(context, new UnifyRequestCallBack() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground() throws UnifySuperException {
                try {
                    return SdkApiRequest.requestHotUpdate(HotUpdataResponse.class, deferUrl, amount, productName, cpOrderId, roleName);
                } catch (Exception e) {
                    throw new UnifySuperException("热更新检查失败，请重试！");
                }
            }

            @Override
            public void onResponse(int taskTag, String source, Object result) {
                HotUpdataResponse response = (HotUpdataResponse) result;
                if (taskTag == 1 && response != null && "1".equals(response.getState())) {
                    callBack.onActionResult(1, response);
                } else {
                    callBack.onActionResult(2, source);
                }
            }
        }) {
            @Override
            public String getRequestType() {
                return "0";
            }
        };
        if (Utils.hasHoneycomb()) {
            currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            currentTask.execute();
        }
    }

    public void cancelRunningTask() {
        if (currentTask != null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.cancelTask();
        }
    }
}
