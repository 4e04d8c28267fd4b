/*
 * Declares one method that hands a Context, a user name and a RoleInfo to an implementation.
 */
package com.fenbenex.supersdk.face;

import android.content.Context;

import com.fenbenex.supersdk.model.params.RoleInfo;

public interface IGetInfo {
    //接入统计数据
    void setUserGameRole(Context context, String userName, RoleInfo roleInfo);
}
