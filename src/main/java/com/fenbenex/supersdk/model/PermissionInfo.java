/*
 * Has no setter, so only a field-based parser such as Gson can fill it.
 */
package com.fenbenex.supersdk.model;

/**
 * One entry of assets/unify_permission.info.
 */
public class PermissionInfo {
    private String permission;

    public String getPermission() {
        return permission;
    }
}
