/*
 * Mutable bean describing a game role for reporting: submit type, server, identity, level, party,
 * profession, balance, online state, country, coordinates and IP. Only submitType, roleLevel and
 * onLineState are ints; every other value, levels and balance included, is a string. Setters store
 * what they are given without range checks.
 */
package com.fenbenex.supersdk.model.params;

public class RoleInfo {
    /**
     * TYPE_* are the submitType values; a new RoleInfo has submitType 0, which equals
     * TYPE_DEFAULT.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CREATE_ROLE = 1;
    public static final int TYPE_ENTER_GAME = 2;
    public static final int TYPE_LEVEL_UP = 3;
    public static final int TYPE_EXIT_GAME = 4;
    /**
     * ROLE_STATE_* are the onLineState values; because an unset int is 0, a new RoleInfo counts as
     * ROLE_STATE_ON_LINE until set otherwise.
     */
    public static final int ROLE_STATE_ON_LINE = 0;
    public static final int ROLE_STATE_OFF_LINE = 1;

    private int submitType;// 数据类型 ，0未知， 1为创建角色，2为进入游戏，3为角色升级，4为退出
    /**
     * Fixed hint texts with no getter or setter; toString leaves both out.
     */
    private String role_type_hint="数据类型，0未知，1为创建角色，2为进入游戏，3为角色升级，4为退出";
    private String role_state_hint="数据类型，0在线，1离线";
    private String serviceId;// 服务器ID
    private String serviceName;// 服务器名称
    private String roleName;//角色名称
    private String roleId;//角色ID
    /**
     * An int, unlike the string vipLevel and towerLevel, so it reads 0 until set.
     */
    private int roleLevel;//角色等级
    /**
     * Held as a plain string; the class imposes no date or time format on it.
     */
    private String roleCreateTime;//用户角色创建时间
    /**
     * Stored as raw text; nothing in this class parses it or checks that it is JSON.
     */
    private String otherJsonData;//扩展字段 json格式

    /**
     * 游戏币余额
     */
    private String balance;
    private String vipLevel;
    private String rolePower;
    private String roleGender;
    private String professionId;
    private String profession;
    private String partyId;
    private String partyName;
    private String partyRoleId;
    private String partyRoleName;
    private int onLineState;// 0在线，1离线
    /**
     * Free text like roleCreateTime; the class sets no format for it.
     */
    private String offLineTime;// 离线时间
    private String country;// 玩家的国家
    private String towerLevel;// 闯塔等级
    private String roleCoord; // 玩家的坐标
    private String roleIP;// 玩家的IP

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRolePower() {
        return rolePower;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Prints every data field except the two hint strings. Strings are wrapped in single quotes
     * and ints are not, so roleName Bob at roleLevel 5 prints roleName='Bob', roleLevel=5, and a
     * null string prints 'null'.
     */
    @Override
    public String
    toString() {
        return "RoleInfo{" +
                "submitType=" + submitType +
                ", serviceId='" + serviceId + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleLevel=" + roleLevel +
                ", roleCreateTime='" + roleCreateTime + '\'' +
                ", otherJsonData='" + otherJsonData + '\'' +
                ", balance='" + balance + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", rolePower='" + rolePower + '\'' +
                ", roleGender='" + roleGender + '\'' +
                ", professionId='" + professionId + '\'' +
                ", profession='" + profession + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyName='" + partyName + '\'' +
                ", partyRoleId='" + partyRoleId + '\'' +
                ", partyRoleName='" + partyRoleName + '\'' +
                ", onLineState=" + onLineState +
                ", offLineTime='" + offLineTime + '\'' +
                ", country='" + country + '\'' +
                ", towerLevel='" + towerLevel + '\'' +
                ", roleCoord='" + roleCoord + '\'' +
                ", roleIP='" + roleIP + '\'' +
                '}';
    }

    public int getSubmitType() {
        return submitType;
    }

    /**
     * Stores any int; 7 would be kept even though no TYPE_* constant names it.
     */
    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    /**
     * No range check, so 0 or a negative level is stored as given.
     */
    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getOtherJsonData() {
        return otherJsonData;
    }

    public void setOtherJsonData(String otherJsonData) {
        this.otherJsonData = otherJsonData;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getRoleIP() {
        return roleIP;
    }

    public void setRoleIP(String roleIP) {
        this.roleIP = roleIP;
    }

    public String getRoleCoord() {
        return roleCoord;
    }

    public void setRoleCoord(String roleCoord) {
        this.roleCoord = roleCoord;
    }

    public String getTowerLevel() {
        return towerLevel;
    }

    public void setTowerLevel(String towerLevel) {
        this.towerLevel = towerLevel;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getOffLineTime() {
        return offLineTime;
    }

    public void setOffLineTime(String offLineTime) {
        this.offLineTime = offLineTime;
    }

    public int getOnLineState() {
        return onLineState;
    }

    /**
     * Stores any int; only 0 and 1 have ROLE_STATE_* names.
     */
    public void setOnLineState(int onLineState) {
        this.onLineState = onLineState;
    }
}
