/*
 * Plain bean for bundle update data: an update state, two version strings, a path, a download URL
 * and an md5 string. Its fields are public as well as wrapped by getters and setters, so callers
 * can read and write them without going through the accessors.
 */
package com.fenbenex.supersdk.model.bean;

public class BundleInfo {
    public String updataState;
    public String superVersion;
    public String sdkVersion;
    public String path;
    public String downLoadUrl;
    public String md5;

    public String getUpdataState() {
        return updataState;
    }

    public void setUpdataState(String updataState) {
        this.updataState = updataState;
    }

    public String getSuperVersion() {
        return superVersion;
    }

    public void setSuperVersion(String superVersion) {
        this.superVersion = superVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
