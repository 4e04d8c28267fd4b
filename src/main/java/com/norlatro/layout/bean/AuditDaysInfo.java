/*
 * Read-only bean with no setters; auditDays is an int, so a missing value reads as 0.
 */
package com.norlatro.layout.bean;

/**
 * A revoked account cancellation: the account and the audit days its application had left.
 */
public class AuditDaysInfo {
    private String account;
    private int auditDays;

    public String getAccount() {
        return account;
    }

    public int getAuditDays() {
        return auditDays;
    }
}
