// Stand-in for the OUni channel SDK's role report (outside code, can't be had).
package com.oding.gamesdk.model.params;

public class OUniRoleInfo {
    private int roleLevel;
    private int submitType;
    private String roleId;
    private String roleName;
    private String serviceId;
    private String serviceName;
    private String roleCreateTime;
    private String balance;
    private String partyId;
    private String partyName;
    private String partyRoleId;
    private String partyRoleName;
    private String profession;
    private String professionId;
    private String roleGender;
    private String rolePower;
    private String vipLevel;
    private String otherJsonData;

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public int getSubmitType() {
        return submitType;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setOtherJsonData(String otherJsonData) {
        this.otherJsonData = otherJsonData;
    }
}
