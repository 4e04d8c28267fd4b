/*
 * Mutable account bean. The copy constructor duplicates every field of another instance, so a copy
 * can be changed without touching the original.
 */
package com.norlatro.layout.bean;

/**
 * A logged-in account and its tokens, as kept by LoginSession and UserInfoDao.
 */
public class UserInfo {
    private String account;
    private String accessToken;
    private String refreshToken;
    /**
     * Kept as a string; no time format is enforced here.
     */
    private String lastLoginTime;

    public UserInfo() {
    }

    /**
     * Copies the account, its tokens and login time.
     */
    public UserInfo(UserInfo other, boolean newLogin) {
        // other must not be null, because reading its fields would throw NullPointerException.
        this.account = other.account;
        this.accessToken = other.accessToken;
        this.refreshToken = other.refreshToken;
        this.lastLoginTime = other.lastLoginTime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
