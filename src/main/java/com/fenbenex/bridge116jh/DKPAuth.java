/*
 * Routes authentication and its status check to DKPSDK, which relays OUniApi's result to the
 * callback; the context passed must be an Activity.
 */
package com.fenbenex.bridge116jh;

import android.content.Context;

import com.fenbenex.supersdk.callback.UnifyAuthCallBack;
import com.fenbenex.supersdk.face.IAuth;

public class DKPAuth implements IAuth {
    @Override
    public void auth(Context context, final UnifyAuthCallBack authCallBack) {
        DKPSDK.getInstance().auth(context,authCallBack);
    }
    @Override
    public boolean isAuthed() {
        return DKPSDK.getInstance().isAuthed();
    }
}
