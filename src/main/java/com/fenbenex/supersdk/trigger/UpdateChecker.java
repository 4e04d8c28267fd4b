/*
 * Runs the update check, then the hot-fix step. checkUpdate saves the callback, version and
 * channel, cancels any unfinished check, and starts a V1 or V2 check task with this object as its
 * request callback. doInBackground sends the saved version and channel to the update API.
 * onResponse either shows an update dialog and stops, or starts a HotFixTask; it then answers the
 * callback directly or hands it to RequestManager's hot-update check, depending on an asset
 * setting.
 */
package com.fenbenex.supersdk.trigger;

import android.content.Context;
import android.os.AsyncTask;

import com.pudding.log.Logger;
import com.fenbenex.supersdk.api.UnifySuperException;
import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.channel.ChannelInfo;
import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.callback.UnifyRequestCallBack;
import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.task.HotFixTask;
import com.fenbenex.supersdk.task.RequestTask;
import com.fenbenex.supersdk.task.UpdateCheckV1Task;
import com.fenbenex.supersdk.task.UpdateCheckV2Task;
import com.fenbenex.supersdk.manager.DialogManager;
import com.fenbenex.supersdk.manager.RequestManager;
import com.fenbenex.supersdk.model.bean.UpdataResponse;
import com.fenbenex.supersdk.request.SdkApiRequest;
import com.fenbenex.supersdk.utils.Utils;

import java.io.InputStream;
import java.util.Properties;

public class UpdateChecker extends BaseTask implements UnifyRequestCallBack {

    private RequestTask currentTask;
    /**
     * Holds the last parsed update reply and is overwritten on each tag-1 response.
     */
    private UpdataResponse updateResponse;
    private String version;
    private String channel;

    public UpdateChecker(Context context) {
        super(context);

    }
    /**
     * Set by checkUpdate and used at the end of onResponse; on the update-dialog path it is not
     * called here.
     */
    private UnifyActionCallBack updateCallBack;

    /**
     * Version and channel are stored before the API check; when it returns early, the callback is never
     * called.
     */
    public void checkUpdate(UnifyActionCallBack callBack, String version, String channel) {
        this.updateCallBack = callBack;
        this.version = version;
        this.channel = channel;
        if (UnifySuperConstants.getDeepApi() == null) {
            return;
        }
        cancelRunningTask();
        if(UnifySuperSDK.isV2JHState()){
            currentTask = new UpdateCheckV2Task(context,this);
        }else{
            currentTask = new UpdateCheckV1Task(context,this);
        }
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

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground() throws UnifySuperException {
        try {
            // Uses the version and channel from the most recent checkUpdate call.
            return SdkApiRequest.requestCheckUpdate(UpdataResponse.class, version, channel);
        } catch (Exception e) {
            throw new UnifySuperException("升级检查失败，请重试！");
        }
    }

    @Override
    public void onResponse(int taskTag, String source, Object result) {
        if (taskTag == 1) {
            updateResponse = (UpdataResponse) result;
            // An update counts as available only when the status parses to exactly 1. The dialog
            // is then shown, and the method returns without calling updateCallBack or starting the
            // hot fix.
            if (updateResponse != null && updateResponse.getUpdataStatus() != null && Integer.parseInt(updateResponse.getUpdataStatus()) == 1) {
                //有更新
                DialogManager.getInstance().showUpdateDialog(context, updateResponse);
                return;
            }
        }
        boolean hotFixFromPlatform = false;
        // A missing asset, a missing HotFixTromPlatform key or a load error is caught and logged,
        // leaving the flag false; Boolean.parseBoolean also yields false for any text other than
        // true in any letter case.
        try (InputStream in = context.getResources().getAssets().open("MixBackDoor.ini")) {
            Properties pro = new Properties();
            pro.load(in);
            hotFixFromPlatform = Boolean.parseBoolean(pro.get("HotFixFromPlatform").toString());
        } catch (Exception e) {
            Logger.e( e.getMessage());
        }
        // The hot-fix task starts on every path that reaches here, including a failed check or a
        // status other than 1. It runs independently of the callback reporting below.
        HotFixTask hotFixTask = new HotFixTask(context);
        if (Utils.hasHoneycomb()) {
            hotFixTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            hotFixTask.execute();
        }
        // 配置了HotFixFromPlatform时直接回调成功
        if (hotFixFromPlatform) {
            // Sent right after HotFixTask is launched, without waiting for it to finish.
            updateCallBack.onActionResult(1,null);
        } else {
            // Otherwise RequestManager receives the callback, with the SDK version passed twice
            // along with pid, pkey and deep channel.
            RequestManager.getInstance().checkHotUpdate(context, updateCallBack, UnifySuperSDK.getSuperSDKVersion(), ChannelInfo.getInstance().getPid(), UnifySuperSDK.getSuperSDKVersion(), ChannelInfo.getInstance().getPkey(), UnifySuperSDK.getDeepChannel());
        }
    }

}
