// Stand-in for the fx host framework's login result entity (outside code).
package com.torritor.fx.sdk.core.entity;

public class FxAuthInfo {
    private final String userKey;
    private final String userId;
    private final String token;
    private String appKey;
    private String extInfo;
    private String channel;
    private String gameId;
    private String gameSecret;
    private String imei;
    private String oaid;
    private String device_id;

    public FxAuthInfo(String userKey, String userId, String token) {
        this.userKey = userKey;
        this.userId = userId;
        this.token = token;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameSecret() {
        return gameSecret;
    }

    public void setGameSecret(String gameSecret) {
        this.gameSecret = gameSecret;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
