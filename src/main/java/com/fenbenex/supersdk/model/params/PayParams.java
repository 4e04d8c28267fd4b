/*
 * Mutable bean for one payment order. Every getter returns what was set, with no checks and no
 * derived values, and the defaults are Java's own: 0 for amount and null for the strings.
 */
package com.fenbenex.supersdk.model.params;

/**
 * The game's order as handed to UnifySuperSDK.pay; amount is in yuan.
 */
public class PayParams {
    /**
     * A double, so fractional amounts such as 0.01 may not be stored exactly; whoever turns it
     * into a request string decides the format.
     */
    private double amount;
    private String userName;
    private String orderId;
    /**
     * Free text; no time format is enforced here.
     */
    private String orderTime;
    private String gameName;
    /**
     * Role and server fields describe the character the purchase is for; each pair holds both an
     * id and a display name.
     */
    private String roleId;
    private String roleName;
    private String gameServerId;
    private String gameServerName;
    /**
     * Product fields describe the item bought; this class requires none of them.
     */
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Carried with the order unchanged.
     */
    private String extra;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getGameName() {
        return gameName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getGameServerName() {
        return gameServerName;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
