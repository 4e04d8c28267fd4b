package com.fenbenex.supersdk.trigger;

import com.fenbenex.supersdk.api.UnifySuperException;
import com.fenbenex.supersdk.callback.UnifyRequestCallBack;
import com.fenbenex.supersdk.model.bean.ResultWrapper;
import com.fenbenex.supersdk.request.SdkApiRequest;

/**
 * The callback is taken from the trigger when the response arrives.
 */
class RoleSubmitCallBack implements UnifyRequestCallBack {
    final RoleSubmitTrigger outer;
    final String sourceId;
    final String uid;
    final String roleId;
    final String roleName;
    final String serverId;
    final String levelId;

    RoleSubmitCallBack(RoleSubmitTrigger outer, String sourceId, String uid, String roleId, String roleName, String serverId, String levelId) {
        this.outer = outer;
        this.sourceId = sourceId;
        this.uid = uid;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.levelId = levelId;
    }

    public void onPreExecute() {

    }

    public Object doInBackground() throws UnifySuperException {
        try {
            return SdkApiRequest.requestSubmitRole(ResultWrapper.class, sourceId, uid, roleId, roleName, serverId, levelId);
        } catch (Exception e) {
            // Every failure is reduced to this one message; the cause is dropped.
            throw new UnifySuperException("提交角色信息失败！");
        }
    }

    public void onResponse(int taskTag, String source, Object result) {
        // Only tag 1 is read as a completed request.
        if (taskTag == 1) {
            ResultWrapper resultWrapper = (ResultWrapper) result;
            // Success needs a non-null wrapper whose state is exactly "1".
            if (resultWrapper != null && resultWrapper.getState().equals("1")) {
                if (outer.actionCallBack != null){
                    outer.actionCallBack.onActionResult(1, resultWrapper);
                }
            } else {
                if (outer.actionCallBack != null){
                    // Unlike the login callback, failure here always passes null, never source.
                    outer.actionCallBack.onActionResult(2, null);
                }
            }
        } else {
            if (outer.actionCallBack != null){
                outer.actionCallBack.onActionResult(2, null);
            }
        }

    }
}
