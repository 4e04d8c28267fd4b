/*
 * Request callback for role submission. In the background it sends the user name, level, role name
 * and id, and server number and name to the submit-role API. It then maps the reply to action code
 * 1 with the ResultWrapper, or code 2, on the owning RoleSubmitTrigger's callback.
 */
package com.fenbenex.supersdk.trigger;

import com.fenbenex.supersdk.api.UnifySuperException;
import com.fenbenex.supersdk.callback.UnifyRequestCallBack;
import com.fenbenex.supersdk.model.bean.ResultWrapper;
import com.fenbenex.supersdk.request.SdkApiRequest;

class RoleSubmitCallBack implements UnifyRequestCallBack {
    final RoleSubmitTrigger outer;
    final String userName;
    final String level;
    final String roleName;
    final String roleId;
    final String serverNum;
    final String serverName;

    RoleSubmitCallBack(RoleSubmitTrigger outer, String userName, String level, String roleName, String roleId, String serverNum, String serverName) {
        this.outer = outer;
        this.userName = userName;
        this.level = level;
        this.roleName = roleName;
        this.roleId = roleId;
        this.serverNum = serverNum;
        this.serverName = serverName;
    }

    public void onPreExecute() {

    }

    /**
     * Wraps any exception in a UnifySuperException with a fixed message, dropping the original
     * cause.
     */
    public Object doInBackground() throws UnifySuperException {
        try {
            return SdkApiRequest.requestSubmitRole(ResultWrapper.class, userName, level, roleName, roleId, serverNum, serverName);
        } catch (Exception e) {
            throw new UnifySuperException("提交角色信息失败！");
        }
    }

    public void onResponse(int taskTag, String source, Object result) {
        // Success needs tag 1, a non-null wrapper and a state equal to the string 1. Unlike the
        // deep-login callback, every failure here passes null rather than the source text, so
        // callers get no error detail.
        if (taskTag == 1) {
            ResultWrapper resultWrapper = (ResultWrapper) result;
            if (resultWrapper != null && resultWrapper.getState().equals("1")) {
                if (outer.actionCallBack != null){
                    outer.actionCallBack.onActionResult(1, resultWrapper);
                }
            } else {
                if (outer.actionCallBack != null){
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
