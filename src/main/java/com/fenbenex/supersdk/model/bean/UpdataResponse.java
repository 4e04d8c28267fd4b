/*
 * Response bean extending ResultWrapper for an update check, holding status, release version,
 * readme, URL and md5, with a copy constructor that turns every copied field into text.
 */
package com.fenbenex.supersdk.model.bean;

public class UpdataResponse extends ResultWrapper {
    /* 更新状态 */
    private String updataStatus;
    /* 更新包的版本号 */
    private String releaseVersion;
    /* 更新包的版本详细介绍 */
    private String releaseVersionReadme;
    private String releaseUrl;
    private String releaseMd5;

    /**
     * Needed because declaring the copy constructor removes Java's implicit no-arg one; every
     * field starts null.
     */
    public UpdataResponse(){}

    /**
     * Copies only these five fields, leaving inherited ResultWrapper state at its defaults.
     * String.valueOf turns a null field into the text null, so a copy's getters never return null.
     * A null argument throws NullPointerException.
     */
    public UpdataResponse(UpdataResponse updataResponse){
        String updataStatus = String.valueOf(updataResponse.getUpdataStatus());
        String releaseMd5 = String.valueOf(updataResponse.getReleaseMd5());
        String releaseUrl = String.valueOf(updataResponse.getReleaseUrl());
        String releaseVersion = String.valueOf(updataResponse.getReleaseVersion());
        String releaseVersionReadme = String.valueOf(updataResponse.getReleaseVersionReadme());

        this.updataStatus=updataStatus;
        this.releaseVersion=releaseVersion;
        this.releaseVersionReadme=releaseVersionReadme;
        this.releaseUrl=releaseUrl;
        this.releaseMd5=releaseMd5;
    }

    public String getUpdataStatus() {
        return updataStatus;
    }

    public void setUpdataStatus(String updataStatus) {
        this.updataStatus = updataStatus;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }

    public void setReleaseVersion(String releaseVersion) {
        this.releaseVersion = releaseVersion;
    }

    public String getReleaseVersionReadme() {
        return releaseVersionReadme;
    }

    public void setReleaseVersionReadme(String releaseVersionReadme) {
        this.releaseVersionReadme = releaseVersionReadme;
    }

    public String getReleaseUrl() {
        return releaseUrl;
    }

    public void setReleaseUrl(String releaseUrl) {
        this.releaseUrl = releaseUrl;
    }

    public String getReleaseMd5() {
        return releaseMd5;
    }

    public void setReleaseMd5(String releaseMd5) {
        this.releaseMd5 = releaseMd5;
    }

}
