/*
 * Hands payment requests to DKPSDK, which checks the user name and creates a backend order before
 * it starts OUniApi's payment with that order id.
 */
package com.fenbenex.bridge116jh;

import android.app.Activity;

import com.fenbenex.supersdk.callback.UnifyPayCallBack;
import com.fenbenex.supersdk.face.IPay;
import com.fenbenex.supersdk.model.params.PayParams;

public class DKPPay implements IPay {
    @Override
    public void Pay(final Activity paramActivity, final PayParams paramPayParams,
            final UnifyPayCallBack paramUnifyPayCallBack) {
        DKPSDK.getInstance().pay(paramActivity, paramPayParams, paramUnifyPayCallBack);
    }
}
