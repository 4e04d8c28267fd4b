package com.fenbenex.supersdk.control;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbenex.supersdk.api.UnifySuperException;
import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.callback.UnifyRequestCallBack;
import com.fenbenex.supersdk.model.bean.DeepCreateResponse;
import com.fenbenex.supersdk.request.SdkApiRequest;
import com.fenbenex.supersdk.task.RequestTask;
import com.fenbenex.supersdk.utils.Utils;

/**
 * 深度接入:创建订单. Reports 1 with the DeepCreateResponse when the backend accepts the order
 * (state "1"), else 2 with the message (null when there is none).
 */
public class DeepCreateOrderTrigger {
    private Context context;
    private RequestTask currentTask;

    public DeepCreateOrderTrigger(Context context) {
        this.context = context;
    }

    public void createOrder(final String orderId, final String userName, final String amount, final String extra,
                            final String serverId, final String serverName, final String roleName,
                            final String roleId, final UnifyActionCallBack callBack) {
        cancelRunningTask();
        currentTask = new RequestTask(context, new UnifyRequestCallBack() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground() throws UnifySuperException {
                try {
                    return SdkApiRequest.requestCreateOrder(DeepCreateResponse.class, orderId, userName, amount,
                            extra, serverId, serverName, roleName, roleId);
                } catch (Exception e) {
                    throw new UnifySuperException("创建订单失败！");
                }
            }

            @Override
            public void onResponse(int taskTag, String source, Object result) {
                DeepCreateResponse response = (DeepCreateResponse) result;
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
