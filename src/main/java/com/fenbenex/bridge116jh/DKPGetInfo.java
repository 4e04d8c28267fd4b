package com.fenbenex.bridge116jh;

import android.content.Context;

import com.fenbenex.supersdk.face.IGetInfo;
import com.fenbenex.supersdk.model.params.RoleInfo;

/**
 * DKPSDK ignores paramUserName and reports the role under OUniApi's own user name.
 */
public class DKPGetInfo implements IGetInfo {
    @Override
    public void setUserGameRole(final Context paramContext, String paramUserName, RoleInfo paramRoleInfo) {
        DKPSDK.getInstance().setUserGameRole(paramContext,paramUserName,paramRoleInfo);
    }
}
