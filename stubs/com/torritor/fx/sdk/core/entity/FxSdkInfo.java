// Stand-in for the fx host framework's device info entity (outside code).
package com.torritor.fx.sdk.core.entity;

public class FxSdkInfo {
    private String imei;
    private String oaid;
    private String os;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
