/*
 * AsyncTask skeleton for the SDK's requests. onPreExecute and onPostExecute run on the main thread
 * and pass through to the callback, while doInBackground runs the callback's request on a worker
 * thread. Subclasses only name their request type.
 */
package com.fenbenex.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbenex.supersdk.api.UnifySuperException;
import com.fenbenex.supersdk.callback.UnifyRequestCallBack;
import com.fenbenex.supersdk.model.bean.ResultWrapper;

/**
 * Runs the callback's request off the main thread and reports onResponse(1, reply message,
 * result), or onResponse(2, error message, null) when the request throws UnifySuperException.
 * Nothing is reported after cancelTask.
 */
public abstract class RequestTask extends AsyncTask<Void, Void, Object> {
    private UnifyRequestCallBack callBack;
    /**
     * A flag of the class's own, checked in onPostExecute; cancelTask sets it before calling
     * AsyncTask.cancel.
     */
    private boolean cancelled = false;
    /**
     * Set on the worker thread when the request fails. A non-null value means the result is
     * ignored and tag 2 is sent.
     */
    private String errorMsg;

    public RequestTask(Context context, UnifyRequestCallBack callBack) {
        this.callBack = callBack;
    }

    public abstract String getRequestType();

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callBack.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            return callBack.doInBackground();
        } catch (UnifySuperException e) {
            errorMsg = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (cancelled) {
            return;
        }
        if (errorMsg != null) {
            callBack.onResponse(2, errorMsg, null);
        } else {
            // Only ResultWrapper replies carry a message; any other result, null included, reports
            // a null msg.
            String msg = result instanceof ResultWrapper ? ((ResultWrapper) result).getMsg() : null;
            callBack.onResponse(1, msg, result);
        }
    }

    public void cancelTask() {
        cancelled = true;
        cancel(true);
    }
}
