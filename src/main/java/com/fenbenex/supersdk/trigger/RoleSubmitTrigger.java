/*
 * Submits role details one request at a time. submitRole stores the callback, cancels any
 * unfinished previous request, and starts a RoleSubmitRequest whose RoleSubmitCallBack reports
 * through actionCallBack.
 */
package com.fenbenex.supersdk.trigger;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbenex.supersdk.callback.UnifyActionCallBack;
import com.fenbenex.supersdk.task.RequestTask;
import com.fenbenex.supersdk.utils.Utils;

/**
 * 深度接入:角色信息提交
 */

public class RoleSubmitTrigger extends BaseTask{


    /**
     * Package-private so RoleSubmitCallBack can read it. The callback reads this field when the
     * reply arrives, so a reply handled after a later submitRole call goes to the newer callback.
     */
    UnifyActionCallBack actionCallBack;
    private RequestTask currentTask;



    public RoleSubmitTrigger(Context context) {
        super(context);
    }

    /**
     * 角色信息提交
     * @param userName  用户名
     * @param level  角色等级
     * @param roleName  角色名称
     * @param roleId  角色ID
     * @param serverNum 服务器ID
     * @param serverName  服务器名称
     * @param callBack 结果回调
     */
    public void submitRole(String userName, String level, String roleName, String roleId, String serverNum, String serverName, UnifyActionCallBack callBack) {
        this.actionCallBack = callBack;
        cancelRunningTask();
        currentTask = new RoleSubmitRequest(this,context,new RoleSubmitCallBack(this,userName,level,roleName,roleId,serverNum,serverName));
        // Uses AsyncTask's shared thread pool when Utils.hasHoneycomb is true, otherwise plain
        // execute.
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
