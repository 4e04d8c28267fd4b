/*
 * Request callback for deep login. In the background it calls the login API with the captured user
 * id, token and imei. It then turns the response into an action code on the owning
 * DeepLoginTrigger's current callback: 1 with the LoginResponse on success, 2 with the source text
 * otherwise.
 */
package com.fenbenex.supersdk.trigger;

import com.fenbenex.supersdk.api.UnifySuperException;
import com.fenbenex.supersdk.callback.UnifyRequestCallBack;
import com.fenbenex.supersdk.model.bean.LoginResponse;
import com.fenbenex.supersdk.request.SdkApiRequest;

class DeepLoginCallBack implements UnifyRequestCallBack {
    final DeepLoginTrigger outer;
    final String uId;
    final String token;
    final String imei;

    DeepLoginCallBack(DeepLoginTrigger outer, String uId, String token, String imei) {
        this.outer = outer;
        this.uId = uId;
        this.token = token;
        this.imei = imei;
    }

    public void onPreExecute() {

    }

    /**
     * Any exception from the login call is replaced by a UnifySuperException with a fixed message,
     * and the original cause is not attached.
     */
    public Object doInBackground() throws UnifySuperException {
        try {
            return SdkApiRequest.requestLogin(LoginResponse.class, uId, token, imei);
        } catch (Exception e) {
            throw new UnifySuperException("深度登录失败！");
        }
    }

    public void onResponse(int taskTag, String source, Object result) {
        // Only tag 1 with a non-null response whose state is the string 1 counts as success; every
        // other case reports code 2 with the source text.
        if (taskTag == 1) {
            LoginResponse loginResponse = (LoginResponse) result;
            if (loginResponse != null && loginResponse.getState().equals("1")) {
                if (outer.actionCallBack != null){
                    outer.actionCallBack.onActionResult(1, loginResponse);
                }
            } else {
                if (outer.actionCallBack != null){
                    outer.actionCallBack.onActionResult(2, source);
                }
            }
        } else {
            if (outer.actionCallBack != null){
                outer.actionCallBack.onActionResult(2, source);
            }
        }

    }
}
