/*
 * Builds the platform URLs by name from HttpApi.baseUrl() and an ApiConstants path. The URL is
 * built again on every call and never cached.
 */
package com.norlatro.layout.database;

import com.norlatro.layout.constant.ApiConstants;
import com.norlatro.layout.http.HttpApi;

/**
 * The platform URLs by name, on the base URL in force (HttpApi.baseUrl()): "LOGIN" is the login
 * endpoint, "API" the handler every other action is posted to.
 */
public class ConfigStore {
    private static final ConfigStore instance = new ConfigStore();

    public static ConfigStore getInstance() {
        return instance;
    }

    /**
     * null for a name it does not know.
     */
    public String getString(String key) {
        // The base URL is read on each lookup, so a change to ApiConstants.apiHost applies to the
        // very next request.
        if ("LOGIN".equals(key)) {
            return HttpApi.baseUrl() + ApiConstants.loginApiPath;
        } else if ("API".equals(key)) {
            return HttpApi.baseUrl() + ApiConstants.apiHandlerPath;
        }
        return null;
    }
}
