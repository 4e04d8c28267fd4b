/*
 * doInBackground returns the whole reply, onSuccess receives only its message and data, and
 * onError receives the message with the whole wrapper for inspection.
 */
package com.norlatro.layout.callback.function;

import com.norlatro.layout.base.AbortException;
import com.norlatro.layout.bean.response.ResultWrapper;

/**
 * The request a task runs: doInBackground on a worker thread, the other methods on the main thread.
 */
public interface RequestCallBack<T> {
    ResultWrapper<T> doInBackground() throws AbortException;

    void onSuccess(String msg, T data);

    void onError(String msg, ResultWrapper wrapper);

    void onPreExecute();
}
