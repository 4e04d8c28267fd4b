/*
 * Mutable pair of user name and token; getUserId returns the user name, so the id and the name
 * always agree.
 */
package com.fenbenex.supersdk.model.params;

/**
 * The logged-in user handed to the game: the backend's user name and token.
 */
public class UserInfo {
    private String userName;
    /**
     * Stays null until setToken is called; nothing here checks the token or refreshes it.
     */
    private String token;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The backend keeps no separate user id, so the user name serves as one (as DKPSDK.getUserId).
     */
    public String getUserId() {
        return userName;
    }
}
