/*
 * Mostly read-only reply bean: every reply field has only a getter, and localHostURL alone can be
 * set after the reply is read.
 */
package com.norlatro.layout.bean.response;

/**
 * A platform reply. state "0" succeeds, "10" asks for a token refresh, "4" ends the login; a
 * non-null error_code marks a request the platform could not take. data is read into the type the
 * request names.
 */
public class ResultWrapper<T> {
    /**
     * A string, so checks must use equals, as in "0".equals(getState()).
     */
    private String state;
    private String errcMsg;
    private String error_code;
    private String account;
    private String accessToken;
    /**
     * T is erased at run time, so the parser's target type, not this class, decides what data
     * holds.
     */
    private T data;
    // The URL the request was posted to; set by HttpApi, not part of the reply.
    private transient String localHostURL;

    public String getState() {
        return state;
    }

    public String getErrcMsg() {
        return errcMsg;
    }

    public String getError_code() {
        return error_code;
    }

    public String getAccount() {
        return account;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public T getData() {
        return data;
    }

    public String getLocalHostURL() {
        return localHostURL;
    }

    public void setLocalHostURL(String localHostURL) {
        this.localHostURL = localHostURL;
    }
}
