// Replacement for the deep-access partner backend (its hosts can't be had): a small HTTP server on
// 127.0.0.1 answering Api/login, Api/buildOrder, Api/getRole and the update paths
// (api|Api/checkUpdata, api|Api/hotUpdata) with the JSON the SDK's beans parse. Every request must
// carry the MD5 `flag` that SdkApiRequest.signParams makes with the settings' PKey; users, orders
// and roles live in memory. Set the system property pudding.http.redirect to url() to point the
// SDK at it; it also serves the release package that an update check offers, under /release/.
package com.fenbenex.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DeepAccessServer {
    private final String pkey;
    private final HttpServer server;
    private final Gson gson = new Gson();
    /** user name -> token */
    public final Map<String, String> users = new ConcurrentHashMap<>();
    /** order id -> the order's parameters */
    public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    /** user name + "/" + role id -> the role's parameters */
    public final Map<String, Map<String, String>> roles = new ConcurrentHashMap<>();
    private final AtomicInteger orderSeq = new AtomicInteger();
    private String releaseVersion;
    private String releaseReadme;
    private byte[] releaseApk;

    public DeepAccessServer(String pkey) throws IOException {
        this.pkey = pkey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public DeepAccessServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Offers apk as version to clients sending an older version. */
    public void setRelease(String version, String readme, byte[] apk) {
        releaseVersion = version;
        releaseReadme = readme;
        releaseApk = apk;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // A release download is answered before the form is parsed, so it needs no flag. With no
        // release set, a /release/ path falls through to the signature check instead.
        if (path.startsWith("/release/") && releaseApk != null) {
            send(exchange, releaseApk);
            return;
        }
        Map<String, String> params = parseForm(readAll(exchange.getRequestBody()));
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!sign(params).equals(params.get("flag"))) {
            reply.put("state", "0");
            reply.put("msg", "签名错误");
        } else {
            // The path is lower-cased, so Api/login and api/login reach the same case. A correctly
            // signed request to a path not listed here gets a bare 404.
            switch (path.toLowerCase()) {
                case "/api/login":
                    login(params, reply);
                    break;
                case "/api/buildorder":
                    buildOrder(params, reply);
                    break;
                case "/api/getrole":
                    roles.put(params.get("username") + "/" + params.get("roleID"), params);
                    reply.put("state", "1");
                    reply.put("msg", "ok");
                    break;
                case "/api/checkupdata":
                    checkUpdate(params, reply);
                    break;
                case "/api/hotupdata":
                    reply.put("state", "1");
                    reply.put("msg", "ok");
                    reply.put("updataState", "0");
                    reply.put("superver", params.get("superver"));
                    reply.put("sdkver", params.get("sdkver"));
                    break;
                default:
                    exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
                    exchange.close();
                    return;
            }
        }
        send(exchange, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void login(Map<String, String> params, Map<String, Object> reply) {
        String openid = params.get("openid");
        if (openid == null || openid.isEmpty() || "null".equals(openid)) {
            reply.put("state", "0");
            reply.put("msg", "渠道账号为空");
            return;
        }
        String username = params.get("channel") + "_" + openid;
        String token = UUID.randomUUID().toString().replace("-", "");
        users.put(username, token);
        reply.put("state", "1");
        reply.put("msg", "登录成功");
        reply.put("username", username);
        reply.put("token", token);
    }

    private void buildOrder(Map<String, String> params, Map<String, Object> reply) {
        if (!users.containsKey(params.get("username"))) {
            reply.put("state", "0");
            reply.put("msg", "用户不存在");
            return;
        }
        // The id is "D", then the clock in milliseconds, then the counter: millis 1000 and counter
        // 3 give "D10003".
        String orderid = "D" + System.currentTimeMillis() + orderSeq.incrementAndGet();
        orders.put(orderid, params);
        reply.put("state", "1");
        reply.put("msg", "ok");
        reply.put("orderid", orderid);
    }

    private void checkUpdate(Map<String, String> params, Map<String, Object> reply) throws IOException {
        reply.put("state", "1");
        reply.put("msg", "ok");
        // Example: client "1.2" against release "1.10" compares 2 with 10, gets a negative result,
        // and so is offered the update.
        if (releaseApk == null || compareVersions(params.get("version"), releaseVersion) >= 0) {
            reply.put("updataStatus", "0");
            return;
        }
        reply.put("updataStatus", "1");
        reply.put("releaseVersion", releaseVersion);
        reply.put("releaseVersionReadme", releaseReadme);
        reply.put("releaseUrl", url() + "/release/update-" + releaseVersion + ".apk");
        reply.put("releaseMd5", md5(releaseApk));
    }

    /** Compares dotted versions number by number; a part that isn't a number counts as 0. */
    static int compareVersions(String a, String b) {
        // A missing client version splits to no parts, which all read as 0, so any release with a
        // nonzero part counts as newer.
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The client's signature: params but flag sorted by name, "name=value&" each, then "key=" + PKey. */
    private String sign(Map<String, String> params) {
        List<String> names = new ArrayList<>(params.keySet());
        names.remove("flag");
        Collections.sort(names);
        StringBuilder plain = new StringBuilder();
        for (String name : names) {
            plain.append(name).append('=').append(params.get(name)).append('&');
        }
        return md5(plain.append("key=").append(pkey).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
