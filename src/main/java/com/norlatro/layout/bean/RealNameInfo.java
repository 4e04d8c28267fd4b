/*
 * Mutable bean for a real-name record; newInstance gives an independent copy of both string
 * fields.
 */
package com.norlatro.layout.bean;

/**
 * The real name and ID card number a user verified with.
 */
public class RealNameInfo {
    private String realName;
    private String identityCard;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    /**
     * A copy, so the session's record does not change with this one.
     */
    public RealNameInfo newInstance() {
        // Strings are immutable, so copying field by field fully separates the two objects.
        RealNameInfo copy = new RealNameInfo();
        copy.setRealName(realName);
        copy.setIdentityCard(identityCard);
        return copy;
    }
}
