/*
 * Declares a check of authenticated state and an auth call whose outcome goes to a
 * UnifyAuthCallBack.
 */
package com.fenbenex.supersdk.face;

import android.content.Context;

import com.fenbenex.supersdk.callback.UnifyAuthCallBack;

public interface IAuth {

    boolean isAuthed();

    void auth(Context context, UnifyAuthCallBack callBack);
}
