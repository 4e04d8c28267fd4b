/*
 * Read-only holder of the status string; values outside those listed are left to callers.
 */
package com.norlatro.layout.bean;

/**
 * The platform's real-name result: isIdVerified "1" verified, "2" pending review, "0" or "3"
 * refused.
 */
public class RealNameVerifiedInfo {
    private String isIdVerified;

    public String getIsIdVerified() {
        return isIdVerified;
    }
}
