// Replaces the MixSDK platform API (the ApiConstants actions HttpApi posts to api/v1/handler) for
// runs and tests: an in-memory server on 127.0.0.1, port 0; point HttpApi at it with
// ApiConstants.apiHost = server.start().
package com.norlatro.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every action but ACTIVE and REFRESH_TOKEN needs a live access token: an unknown one (never
 * issued, or its session ended) answers state "4" echoing the token, an expired one state "10"
 * with its account. Replies: state "0" with data on success, "2" with a message when the request
 * cannot be done, error_code for an unknown action.
 * <p>
 * Real-name rule (REAL_NAME): an ID number that is not 17 digits and a check character, or whose
 * ISO 7064 MOD 11-2 check character is wrong, answers state "22"; an account already verified
 * answers state "1". Otherwise isIdVerified is "3" when another account holds the number
 * (verified or pending), "1" when the identity register (addIdentity) has the number under the
 * same name, "0" when it has it under another name, and "2" (pending) when it does not have it,
 * until reviewRealName decides.
 */
public class PlatformApiServer {

    /**
     * The tokens a login issued.
     */
    public static class Tokens {
        public final String accessToken;
        public final String refreshToken;

        Tokens(String accessToken, String refreshToken) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }
    }

    private final Gson gson = new Gson();
    private HttpServer server;

    private final Map<String, String> phones = new HashMap<>();          // account -> phone
    private final Map<String, String> accessTokens = new HashMap<>();    // access token -> account
    /**
     * An expired token stays in accessTokens, which is how answer tells state "10" (known but
     * expired) from "4" (unknown).
     */
    private final Set<String> expiredTokens = new HashSet<>();
    private final Map<String, String> refreshTokens = new HashMap<>();   // refresh token -> account
    private final Map<String, Integer> cancellations = new HashMap<>();  // account -> audit days left
    private final Map<String, String> productKeys = new HashMap<>();     // product code -> key
    private final Map<String, String> gameData = new HashMap<>();        // product code/account -> params
    private final List<String[]> notices = new ArrayList<>();            // {id, gameId, title, content}
    private final Set<String> readMarks = new HashSet<>();               // account/notice id
    private final Map<String, String> identities = new HashMap<>();      // ID number -> name
    private final Map<String, String[]> realNames = new HashMap<>();     // account -> {name, ID number, isIdVerified}
    private final List<String[]> redDots = new ArrayList<>();            // {rowId, type, newType, project, read}
    private final Map<String, Integer> activations = new HashMap<>();    // device id -> reports
    private String refreshErrorCode;                                     // added to refresh replies

    /**
     * Starts listening; returns the base URL for ApiConstants.apiHost.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---- seeding and inspection, for the example and the tests ----

    public synchronized void addAccount(String account, String phone) {
        phones.put(account, phone);
    }

    /**
     * Logs the account in: new access and refresh tokens.
     */
    public synchronized Tokens login(String account) {
        return issueTokens(account);
    }

    /**
     * The token then answers state "10" until a refresh replaces it.
     */
    public synchronized void expireAccessToken(String accessToken) {
        expiredTokens.add(accessToken);
    }

    /**
     * Drops all the account's tokens (as a login elsewhere would): they then answer state "4".
     */
    public synchronized void endSession(String account) {
        // Only the two token maps are cleared; expiredTokens keeps its entries.
        accessTokens.values().removeIf(account::equals);
        refreshTokens.values().removeIf(account::equals);
    }

    /**
     * Token refreshes then also carry this error_code beside state "0" and their tokens.
     */
    public synchronized void setRefreshErrorCode(String errorCode) {
        refreshErrorCode = errorCode;
    }

    public synchronized void applyCancellation(String account, int auditDays) {
        cancellations.put(account, auditDays);
    }

    public synchronized boolean hasCancellation(String account) {
        return cancellations.containsKey(account);
    }

    public synchronized void addProduct(String productCode, String productKey) {
        productKeys.put(productCode, productKey);
    }

    public synchronized void addNotice(String id, String gameId, String title, String content) {
        notices.add(new String[]{id, gameId, title, content});
    }

    public synchronized boolean isNoticeRead(String account, String noticeId) {
        return readMarks.contains(account + "/" + noticeId);
    }

    /**
     * Puts a person in the identity register the real-name check compares with.
     */
    public synchronized void addIdentity(String name, String idNumber) {
        identities.put(idNumber.toUpperCase(), name);
    }

    /**
     * Decides the account's pending real-name record: "1" when approved, else "0".
     */
    public synchronized void reviewRealName(String account, boolean approved) {
        String[] record = realNames.get(account);
        if (record != null && "2".equals(record[2])) {
            record[2] = approved ? "1" : "0";
        }
    }

    /**
     * The account's isIdVerified, null without a record.
     */
    public synchronized String realNameState(String account) {
        String[] record = realNames.get(account);
        return record == null ? null : record[2];
    }

    /**
     * An unread red dot; project null or empty makes it a plain one.
     */
    public synchronized void addRedDot(String rowId, String type, String newType, String project) {
        redDots.add(new String[]{rowId, type, newType, project == null ? "" : project, "0"});
    }

    public synchronized boolean isRedDotRead(String rowId, String type, String project) {
        for (String[] dot : redDots) {
            if (dot[0].equals(rowId) && dot[1].equals(type) && dot[3].equals(project == null ? "" : project)) {
                return "1".equals(dot[4]);
            }
        }
        return false;
    }

    public synchronized int activationCount(String deviceId) {
        Integer count = activations.get(deviceId);
        return count == null ? 0 : count;
    }

    /**
     * 17 digits, then the ISO 7064 MOD 11-2 check character (0-9 or X) of those digits.
     */
    public static boolean isValidIdNumber(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The weight of position i is 2^(17-i) mod 11.
            sum += (idNumber.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        // Example: a sum of 23 gives 23 % 11 = 1, then (12 - 1) % 11 = 0, so the check character
        // is '0'. When sum % 11 is 2, the result is 10, shown as 'X'.
        int check = (12 - sum % 11) % 11;
        char expected = check == 10 ? 'X' : (char) ('0' + check);
        return Character.toUpperCase(idNumber.charAt(17)) == expected;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())
                    || !"/api/v1/handler".equals(exchange.getRequestURI().getPath())) {
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
                return;
            }
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            Map<String, String> params = new HashMap<>();
            for (String pair : body.toString("UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                // A pair without '=' or with an empty name is dropped, so it never becomes a
                // parameter.
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            byte[] reply = gson.toJson(answer(params)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        } finally {
            exchange.close();
        }
    }

    private synchronized Map<String, Object> answer(Map<String, String> p) {
        String action = p.get("action");
        if ("ACTIVE".equals(action)) {
            return active(p);
        } else if ("REFRESH_TOKEN".equals(action)) {
            return refreshToken(p);
        } else if (!"DELETE_CANCELLATION".equals(action) && !"INSERT_GAME_INFO".equals(action)
                && !"READ_NOTICE".equals(action) && !"NOTICE_LIST".equals(action)
                && !"REAL_NAME".equals(action) && !"GET_USER_REAL_NAME".equals(action)
                && !"SET_RED_DOT_DATA".equals(action)) {
            Map<String, Object> reply = reply(null, "未知的 action：" + action, null);
            reply.put("error_code", "1001");
            return reply;
        }
        String token = p.get("accessToken");
        String account = token == null ? null : accessTokens.get(token);
        if (account == null) {
            Map<String, Object> reply = reply("4", "登录已失效，请重新登录", null);
            reply.put("accessToken", token);
            return reply;
        }
        // This check runs after the account lookup, so an expired token whose session has ended
        // answers "4", not "10".
        if (expiredTokens.contains(token)) {
            Map<String, Object> reply = reply("10", "登录凭证已过期", null);
            reply.put("account", account);
            return reply;
        }
        switch (action) {
            case "DELETE_CANCELLATION":
                return revokeCancellation(p);
            case "INSERT_GAME_INFO":
                return gameInfo(p, account);
            case "READ_NOTICE":
                return readNotice(p);
            case "NOTICE_LIST":
                return noticeList(p, account);
            case "REAL_NAME":
                return realName(p, account);
            case "GET_USER_REAL_NAME":
                String[] record = realNames.get(account);
                return record == null ? reply("2", "未提交实名认证", null)
                        : reply("0", "", map("isIdVerified", record[2]));
            default:
                return redDot(p);
        }
    }

    private Map<String, Object> active(Map<String, String> p) {
        String deviceId = p.get("deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            return reply("2", "缺少设备标识", null);
        }
        activations.merge(deviceId, 1, Integer::sum);
        return reply("0", "激活成功", map("deviceId", deviceId, "activeCount", activations.get(deviceId)));
    }

    private Map<String, Object> refreshToken(Map<String, String> p) {
        // remove makes each refresh token single use: a second refresh with the same token answers
        // state "11".
        String account = p.get("refreshToken") == null ? null : refreshTokens.remove(p.get("refreshToken"));
        if (account == null) {
            return reply("11", "刷新凭证无效，请重新登录", null);
        }
        Tokens tokens = issueTokens(account);
        Map<String, Object> reply = reply("0", "", map("account", account, "accessToken", tokens.accessToken,
                "refreshToken", tokens.refreshToken));
        if (refreshErrorCode != null) {
            reply.put("error_code", refreshErrorCode);
        }
        return reply;
    }

    private Map<String, Object> revokeCancellation(Map<String, String> p) {
        String target = p.get("cancelAccount");
        // A given phone overrides cancelAccount. If several accounts share that phone, which one
        // is picked depends on HashMap iteration order.
        if (p.get("phone") != null) {
            target = null;
            for (Map.Entry<String, String> entry : phones.entrySet()) {
                if (p.get("phone").equals(entry.getValue())) {
                    target = entry.getKey();
                }
            }
        }
        Integer days = target == null ? null : cancellations.remove(target);
        if (days == null) {
            return reply("2", "该账号没有待审核的注销申请", null);
        }
        return reply("0", "已撤销账号注销申请", map("account", target, "auditDays", days));
    }

    private Map<String, Object> gameInfo(Map<String, String> p, String account) {
        String productCode = p.get("productCode");
        String key = productKeys.get(productCode);
        if (key == null || !key.equals(p.get("productKey"))) {
            return reply("2", "产品校验失败", null);
        }
        String slot = productCode + "/" + account;
        String method = p.get("method");
        String result;
        if ("set".equals(method)) {
            result = p.get("params");
            gameData.put(slot, result);
        } else if ("get".equals(method)) {
            result = gameData.get(slot);
        } else {
            return reply("2", "不支持的方法：" + method, null);
        }
        return reply("0", "", map("productCode", productCode, "method", method, "result", result));
    }

    private Map<String, Object> readNotice(Map<String, String> p) {
        String target = p.get("accountId");
        if (!phones.containsKey(target)) {
            return reply("2", "账号不存在", null);
        }
        int found = 0;
        int marked = 0;
        for (String[] notice : notices) {
            // Marks every notice of gameId as read for accountId, whoever holds the token. marked
            // counts only newly read notices, so a repeat call answers state "0" with 0.
            if (notice[1].equals(p.get("gameId"))) {
                found++;
                if (readMarks.add(target + "/" + notice[0])) {
                    marked++;
                }
            }
        }
        if (found == 0) {
            return reply("2", "该游戏没有公告", null);
        }
        return reply("0", "", map("marked", marked));
    }

    private Map<String, Object> noticeList(Map<String, String> p, String account) {
        String target = account;
        String gameId = p.get("gameId");
        if (p.containsKey("accountId")) {
            target = p.get("accountId");
            if (!phones.containsKey(target)) {
                return reply("2", "账号不存在", null);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] notice : notices) {
            // With no gameId, every notice is listed. read is judged for accountId when it is
            // given, else for the token's account.
            if (gameId == null || notice[1].equals(gameId)) {
                list.add(map("id", notice[0], "gameId", notice[1], "title", notice[2], "content", notice[3],
                        "read", readMarks.contains(target + "/" + notice[0])));
            }
        }
        return reply("0", "", list);
    }

    private Map<String, Object> realName(Map<String, String> p, String account) {
        String target = p.get("accountId") == null || p.get("accountId").isEmpty() ? account : p.get("accountId");
        String name = p.get("name");
        String idNumber = p.get("idCard");
        if (!isValidIdNumber(idNumber)) {
            return reply("22", "身份证号码不正确，请检查后重新输入", null);
        }
        idNumber = idNumber.toUpperCase();
        String[] record = realNames.get(target);
        if (record != null && "1".equals(record[2])) {
            return reply("1", "该账号已完成实名认证", null);
        }
        String verdict;
        String message;
        String registered = identities.get(idNumber);
        // This check comes first, so a number held by another account answers "3" even when the
        // register matches the name, and no record is stored.
        if (heldByOther(target, idNumber)) {
            verdict = "3";
            message = "该身份证号码已被其他账号使用";
        } else if (registered == null) {
            verdict = "2";
            message = "实名信息已提交，等待审核";
        } else if (registered.equals(name)) {
            verdict = "1";
            message = "实名认证成功";
        } else {
            verdict = "0";
            message = "姓名与身份证号码不一致";
        }
        if (!"3".equals(verdict)) {
            realNames.put(target, new String[]{name, idNumber, verdict});
        }
        return reply("0", message, map("isIdVerified", verdict));
    }

    private boolean heldByOther(String account, String idNumber) {
        for (Map.Entry<String, String[]> entry : realNames.entrySet()) {
            String[] record = entry.getValue();
            if (!entry.getKey().equals(account) && record[1].equals(idNumber)
                    && ("1".equals(record[2]) || "2".equals(record[2]))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> redDot(Map<String, String> p) {
        String project = p.get("project") == null ? "" : p.get("project");
        for (String[] dot : redDots) {
            if (dot[0].equals(p.get("rowId")) && dot[1].equals(p.get("type")) && dot[3].equals(project)
                    && (project.isEmpty() || dot[2].equals(p.get("newType")))) {
                dot[4] = "1";
                return reply("0", "", map("rowId", dot[0], "read", true));
            }
        }
        return reply("2", "红点不存在", null);
    }

    private Tokens issueTokens(String account) {
        // Dropping the account's old access tokens and their expired marks leaves one live access
        // token per account. Its old refresh tokens are not removed here.
        Iterator<Map.Entry<String, String>> it = accessTokens.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getValue().equals(account)) {
                expiredTokens.remove(entry.getKey());
                it.remove();
            }
        }
        Tokens tokens = new Tokens("at-" + UUID.randomUUID(), "rt-" + UUID.randomUUID());
        accessTokens.put(tokens.accessToken, account);
        refreshTokens.put(tokens.refreshToken, account);
        return tokens;
    }

    private static Map<String, Object> reply(String state, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("state", state);
        reply.put("errcMsg", message);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
