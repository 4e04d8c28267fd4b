// Stand-in for the basicprj host framework's login result bean (outside code).
package com.lanritra.basicprj.bean;

public class CsdkLoginBean {
    private String token;
    private String openId;
    private String userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
