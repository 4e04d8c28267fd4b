/*
 * Declares a single payment call taking an Activity, the PayParams and a UnifyPayCallBack for the
 * result.
 */
package com.fenbenex.supersdk.face;

import android.app.Activity;

import com.fenbenex.supersdk.callback.UnifyPayCallBack;
import com.fenbenex.supersdk.model.params.PayParams;

public interface IPay {
    void Pay(Activity activity, PayParams payParams, UnifyPayCallBack payCallBack);
}
