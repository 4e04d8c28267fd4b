/*
 * Runs a caller's RequestCallBack work off the UI thread and reports the outcome back on it.
 * doInBackground maps the work to a status code (1 success, 2 failure, 3 cancelled or offline) and
 * keeps the returned object in result. onPostExecute turns that code into onSuccess or onError
 * with a message. Subclasses supply getSuccessState, the state a ResultWrapper must carry to count
 * as success. The cancelled flag is set by cancelTask, setCancelled or either onCancelled, and it
 * suppresses the callbacks.
 */
package com.norlatro.layout.base;

import android.content.Context;
import android.os.AsyncTask;

import com.norlatro.layout.bean.response.ResultWrapper;
import com.norlatro.layout.callback.function.RequestCallBack;
import com.norlatro.layout.util.NetworkUtils;

public abstract class BaseRequestTask extends AsyncTask<Void, Void, Integer> {
    private Context context;
    private RequestCallBack callback;
    private boolean cancelled = false;
    /**
     * Set on the worker thread by doInBackground and read in onPostExecute, which passes it whole
     * to onSuccess.
     */
    private Object result;

    public BaseRequestTask(Context context, RequestCallBack callback){
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected Integer doInBackground(Void... params){
        try {
            if (cancelled){
                return 3;
            }
            if (!NetworkUtils.isNetworkConnected(context)){
                return 3;
            }
            // With no callback there is nothing to run, so the task reports 1 and onPostExecute
            // then skips the callbacks because callback is null.
            if(callback == null){
                return 1;
            }
            result = callback.doInBackground();
            if (result == null) {
                return 2;
            }
            if (!(result instanceof ResultWrapper)){
                return 2;
            }
            if(result instanceof ResultWrapper){
                if (((ResultWrapper) result).getError_code()!=null) return 2;
            }
            // A null state does not fail; only a non-null state that differs from getSuccessState
            // does. For example, state "1" against a success state of "0" gives 2.
            if (result instanceof ResultWrapper && ((ResultWrapper) result).getState() != null && !((ResultWrapper) result).getState().equals(getSuccessState())){
                return 2;
            }
            return 1;
        } catch (AbortException e) {
            return 2;
        }
    }

    @Override
    protected void onPostExecute(Integer status){
        super.onPostExecute(status);
        try {
            String errMsg = "";
            int status1;

            if(status == 1) {
                status1 =1;
                if(!(result instanceof ResultWrapper)){
                    errMsg = "";
                }else {
                    errMsg = ((ResultWrapper) result).getErrcMsg();
                }
            }
            else if(status == 2) {
                status1 = 2;
                if (result == null || !(result instanceof ResultWrapper)){
                    errMsg = "(MixSDK)加载失败,请稍后重试";
                }else {
                    errMsg = ((ResultWrapper) result).getErrcMsg();
                }
            }
            else if(status == 3) {
                status1 = 3;
                // 连网失败
                errMsg = "(MixSDK)您的网络未连接，请先连接网络";
            }
            else {
                // Any code other than 1 to 3 leaves status1 at 0, which reaches onError with the
                // empty message.
                status1 =0;
            }
            if (!cancelled && callback != null) {
                if(status1 == 1){
                    callback.onSuccess("", result);
                } else {
                    callback.onError(errMsg,null);
                }
            }
        }catch (Throwable e){
            // On success only the caller's own handler can throw: that is not turned into an error.
            if (status == 1) {
                throw e;
            }
            if (!cancelled && callback != null) {
                callback.onError("(MixSDK)加载失败,请稍后重试", null);
            }
        }
    }
    /**
     * Setting the flag first makes a doInBackground that has not yet reached its checks return 3.
     * It also keeps onPostExecute from calling back.
     */
    public void cancelTask(){
        cancelled = true;
        cancel(true);
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        if(callback != null){
            callback.onPreExecute();
        }
    }

    @Override
    protected void onCancelled(){
        cancelled = true;
        super.onCancelled();
    }

    public void setCancelled(boolean cancelled){
        this.cancelled = cancelled;
    }

    @Override
    protected void onCancelled(Integer integer) {
        cancelled = true;
        super.onCancelled(integer);
    }

    public abstract String getSuccessState();

    public boolean isTaskCancelled(){
        return cancelled;
    }




}
