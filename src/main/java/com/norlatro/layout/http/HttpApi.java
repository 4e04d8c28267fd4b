/*
 * Sends every platform call as one form-encoded POST to the "API" URL from ConfigStore. Each
 * public method builds its parameter map with userParams, which adds the action, channel, SDK
 * version and, when someone is logged in, the current user's account and token. It then adds its
 * own fields and hands the map to post. post drops null values, encodes the body, checks for HTTP
 * 200 and parses the JSON into the caller's ResultWrapper type. All calls block and throw
 * IOException, so callers run them off the main thread.
 */
package com.norlatro.layout.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norlatro.layout.bean.UserInfo;
import com.norlatro.layout.bean.response.ResultWrapper;
import com.norlatro.layout.constant.ApiConstants;
import com.norlatro.layout.constant.VersionConstants;
import com.norlatro.layout.database.ConfigStore;
import com.norlatro.layout.database.LoginSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The platform API. Each request is a form POST of an ApiConstants action, with the channel, the
 * SDK version and the logged-in user's account and access token, to the handler on the base URL;
 * the JSON reply is read into the given ResultWrapper type, which records the URL used.
 */
public class HttpApi {
    /**
     * One Gson shared by all requests. Gson instances are safe to use from several threads.
     */
    private static final Gson gson = new Gson();

    /**
     * ApiConstants.apiHost when set (e.g. a local replacement of the platform), otherwise the
     * platform's host for Config.platform and Config.httpMode.
     */
    public static String baseUrl() {
        // Null and empty apiHost both fall back to the computed platform URL.
        return TextUtils.isEmpty(ApiConstants.apiHost) ? ApiConstants.apiBaseUrl() : ApiConstants.apiHost;
    }

    /**
     * New tokens for the current user's refresh token.
     */
    public static <T> ResultWrapper<T> refreshToken(Type type) throws IOException {
        Map<String, String> params = userParams(ApiConstants.refreshTokenAction);
        UserInfo user = LoginSession.getCurrentUser();
        // With no logged-in user the value is null, and post leaves refreshToken out of the body.
        params.put("refreshToken", user == null ? null : user.getRefreshToken());
        return post(type, params);
    }

    /**
     * Revokes the cancellation of the account with this phone, or of this account (one is null).
     */
    public static <T> ResultWrapper<T> revokeAccountCancellation(Type type, String phone, String account) throws IOException {
        Map<String, String> params = userParams(ApiConstants.deleteCancellationAction);
        // Whichever of phone and account is null is left out of the body by post.
        params.put("phone", phone);
        params.put("cancelAccount", account);
        return post(type, params);
    }

    public static <T> ResultWrapper<T> requestGameData(Type type, String productKey, String productCode,
                                                       String method, String methodParams) throws IOException {
        // Game data requests are sent under insertGameInfoAction. The method's params string goes
        // out as "params".
        Map<String, String> params = userParams(ApiConstants.insertGameInfoAction);
        params.put("productKey", productKey);
        params.put("productCode", productCode);
        params.put("method", method);
        params.put("params", methodParams);
        return post(type, params);
    }

    /**
     * Marks the game's notices read for the account.
     */
    public static <T> ResultWrapper<T> markNoticeRead(Type type, String accountId, String gameId) throws IOException {
        Map<String, String> params = userParams(ApiConstants.readNoticeAction);
        params.put("accountId", accountId);
        params.put("gameId", gameId);
        return post(type, params);
    }

    /**
     * All notices, read state for the current user.
     */
    public static <T> ResultWrapper<T> fetchNotices(Type type) throws IOException {
        // Sends no accountId or gameId, so only the shared user fields and the action reach the
        // platform.
        return post(type, userParams(ApiConstants.noticeListAction));
    }

    /**
     * The game's notices, read state for the account.
     */
    public static <T> ResultWrapper<T> fetchNoticesFor(Type type, String accountId, String gameId) throws IOException {
        Map<String, String> params = userParams(ApiConstants.noticeListAction);
        params.put("accountId", accountId);
        params.put("gameId", gameId);
        return post(type, params);
    }

    /**
     * Real-name verification of the given account.
     */
    public static <T> ResultWrapper<T> checkRealName(Type type, String name, String idCard, String accountId) throws IOException {
        Map<String, String> params = userParams(ApiConstants.realNameAction);
        params.put("name", name);
        params.put("idCard", idCard);
        params.put("accountId", accountId);
        return post(type, params);
    }

    /**
     * Real-name verification of the current user.
     */
    public static <T> ResultWrapper<T> verifyRealName(Type type, String name, String idCard, String extra1,
                                                      String extra2, String extra3) throws IOException {
        Map<String, String> params = userParams(ApiConstants.realNameAction);
        params.put("name", name);
        params.put("idCard", idCard);
        params.put("extra1", extra1);
        params.put("extra2", extra2);
        params.put("extra3", extra3);
        return post(type, params);
    }

    /**
     * The current user's real-name state.
     */
    public static <T> ResultWrapper<T> fetchRealNameState(Type type) throws IOException {
        return post(type, userParams(ApiConstants.getUserRealNameAction));
    }

    /**
     * The parameter type is taken by the reply type, so the red-dot kind arrives as redDotType and
     * is sent under the key "type".
     */
    public static <T> ResultWrapper<T> updateRedDotState(Type type, String rowId, String redDotType) throws IOException {
        Map<String, String> params = userParams(ApiConstants.setRedDotDataAction);
        params.put("rowId", rowId);
        params.put("type", redDotType);
        return post(type, params);
    }

    public static <T> ResultWrapper<T> updateProjectRedDotState(Type type, String rowId, String redDotType,
                                                                String newType, String project) throws IOException {
        Map<String, String> params = userParams(ApiConstants.setRedDotDataAction);
        params.put("rowId", rowId);
        params.put("type", redDotType);
        params.put("newType", newType);
        params.put("project", project);
        return post(type, params);
    }

    /**
     * The device's activation.
     */
    public static <T> ResultWrapper<T> reportActive(Type type, String deviceId) throws IOException {
        // Works without a login. Then the body holds only action, channel, sdkVersion and
        // deviceId.
        Map<String, String> params = userParams(ApiConstants.activeAction);
        params.put("deviceId", deviceId);
        return post(type, params);
    }

    /**
     * LinkedHashMap keeps insertion order, so the body starts with action, channel, sdkVersion,
     * account and accessToken, followed by the call's own fields. A null channel code or token is
     * dropped later in post.
     */
    private static Map<String, String> userParams(String action) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("action", action);
        params.put("channel", ApiConstants.channelCode);
        params.put("sdkVersion", VersionConstants.SDK_VERSION);
        UserInfo user = LoginSession.getCurrentUser();
        if (user != null) {
            params.put("account", user.getAccount());
            params.put("accessToken", user.getAccessToken());
        }
        return params;
    }

    private static <T> ResultWrapper<T> post(Type type, Map<String, String> params) throws IOException {
        // The URL is looked up for each request, and it is also the one recorded on the result.
        String url = ConfigStore.getInstance().getString("API");
        StringBuilder body = new StringBuilder();
        // For example, action=a, phone=null and cancelAccount="x y" encode to
        // "action=a&cancelAccount=x+y". The null is skipped, and URLEncoder turns the space into
        // "+".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // The separator goes only between pairs, so the body has no leading "&". Skipped nulls
            // add none.
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        // openConnection does not touch the network yet. The connection is made when
        // getOutputStream is called.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Connect and read each wait up to 15 s. A timeout surfaces as SocketTimeoutException,
            // which is an IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Required to send a request body. Without it, getOutputStream throws.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            // The body must be complete and closed before the response code is read.
            out.close();
            // Any status other than 200, including other 2xx codes, is treated as a failure. The
            // error body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            // The whole reply is buffered in memory before parsing.
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                reply.write(buffer, 0, n);
            }
            in.close();
            // Gson returns null for an empty reply, which is handled below. Malformed JSON throws
            // JsonSyntaxException, a RuntimeException rather than an IOException.
            ResultWrapper<T> result = gson.fromJson(reply.toString("UTF-8"), type);
            if (result == null) {
                throw new IOException("empty reply from " + url);
            }
            // Lets callers see which base URL served the reply.
            result.setLocalHostURL(url);
            return result;
        } finally {
            // Runs on every path, including the throws above.
            connection.disconnect();
        }
    }
}
