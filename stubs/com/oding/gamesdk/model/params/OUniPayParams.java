// Stand-in for the OUni channel SDK's order (outside code, can't be had).
package com.oding.gamesdk.model.params;

public class OUniPayParams {
    private double amount;
    private String userName;
    private String orderId;
    private String orderTime;
    private String gameName;
    private String roleId;
    private String roleName;
    private String gameServerId;
    private String gameServerName;
    private String productId;
    private String productName;
    private String productDesc;
    private String extra;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
