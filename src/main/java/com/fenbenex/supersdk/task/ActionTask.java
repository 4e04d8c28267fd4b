/*
 * Adapts a one-shot Request lambda to RequestTask. Any exception from send becomes
 * UnifySuperException with failMsg, which RequestTask reports as tag 2. onResponse then maps the
 * task's tags to action codes 1 and 2. start uses the thread pool where it can, so several
 * requests may run at once.
 */
package com.fenbenex.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbenex.supersdk.api.UnifySuperException;
import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.callback.UnifyRequestCallBack;
import com.fenbenex.supersdk.model.bean.ResultWrapper;
import com.fenbenex.supersdk.utils.Utils;

/**
 * A deep API request that reports to an action callback: 1 with the reply when the backend accepts
 * it (state "1"), else 2 with its message (failMsg when the request itself fails).
 */
public class ActionTask extends RequestTask {

    /**
     * Sends one request on the worker thread and returns the parsed reply.
     */
    public interface Request {
        Object send() throws Exception;
    }

    public ActionTask(Context context, final String failMsg, final Request request, final UnifyActionCallBack callBack) {
        super(context, new UnifyRequestCallBack() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground() throws UnifySuperException {
                try {
                    return request.send();
                } catch (Exception e) {
                    // The cause is dropped, so the callback sees only failMsg.
                    throw new UnifySuperException(failMsg);
                }
            }

            @Override
            public void onResponse(int taskTag, String source, Object result) {
                ResultWrapper response = (ResultWrapper) result;
                // A tag-1 reply whose state is not "1" also fails, and source is then the server's
                // msg. For example, state "0" with msg "x" gives onActionResult(2, "x").
                if (taskTag == 1 && response != null && "1".equals(response.getState())) {
                    callBack.onActionResult(1, response);
                } else {
                    callBack.onActionResult(2, source);
                }
            }
        });
    }

    @Override
    public String getRequestType() {
        return "0";
    }

    public ActionTask start() {
        if (Utils.hasHoneycomb()) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            execute();
        }
        return this;
    }
}
