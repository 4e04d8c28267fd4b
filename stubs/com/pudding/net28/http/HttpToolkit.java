// Stand-in for the pudding library's HTTP helper (outside code, can't be had): posts a form with
// HttpURLConnection and parses replies with Gson. When the system property pudding.http.redirect
// holds a base URL (e.g. http://127.0.0.1:8080), every request goes to that scheme, host and port
// instead, keeping its path: this points the SDK at a local replacement backend.
package com.pudding.net28.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pudding.net28.PuddingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class HttpToolkit {
    public static final String REDIRECT_PROPERTY = "pudding.http.redirect";
    private static final int DEFAULT_TIMEOUT = 15 * 1000;

    public static String doPost(String url, ArrayList<NameValuePair> params) throws PuddingException {
        return doPost(url, params, DEFAULT_TIMEOUT);
    }

    public static String doPost(String url, ArrayList<NameValuePair> params, int timeout) throws PuddingException {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (NameValuePair pair : params) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"));
            }
            connection = (HttpURLConnection) redirect(new URL(url)).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new PuddingException("HTTP " + code + " from " + url, null);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return bytes.toString("UTF-8");
            }
        } catch (IOException e) {
            throw new PuddingException("request to " + url + " failed: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static Object dataSwitch(String json, Class<?> dataClass) throws PuddingException {
        try {
            return new Gson().fromJson(json, dataClass);
        } catch (JsonParseException e) {
            throw new PuddingException("bad reply: " + e.getMessage(), e);
        }
    }

    private static URL redirect(URL url) throws IOException {
        String base = System.getProperty(REDIRECT_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        URL target = new URL(base);
        return new URL(target.getProtocol(), target.getHost(), target.getPort(), url.getFile());
    }
}
