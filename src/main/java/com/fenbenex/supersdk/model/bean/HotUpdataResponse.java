/*
 * Response bean extending ResultWrapper with update state, download URL, md5, two version strings
 * and a mandatory-update value, each behind a plain getter and setter.
 */
package com.fenbenex.supersdk.model.bean;

public class HotUpdataResponse extends ResultWrapper {
    private String updataState;
    private String downloadUrl;
    private String md5;
    private String superver;
    private String sdkver;
    /**
     * Kept as an int, not a boolean, so it reads 0 until set; this class gives no meaning to any
     * particular value.
     */
    private int mandatoryUpdate;

    public String getUpdataState() {
        return updataState;
    }

    public void setUpdataState(String updataState) {
        this.updataState = updataState;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getSuperver() {
        return superver;
    }

    public void setSuperver(String superver) {
        this.superver = superver;
    }

    public String getSdkver() {
        return sdkver;
    }

    public void setSdkver(String sdkver) {
        this.sdkver = sdkver;
    }

    public int getMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public void setMandatoryUpdate(int mandatoryUpdate) {
        this.mandatoryUpdate = mandatoryUpdate;
    }
}
