/*
 * Sends requests to the server for every service. get, post and upload all go through request,
 * which runs call on a shared thread pool. call builds the address, adds the token header, writes
 * the body, reads the reply and turns its JSON into maps and lists through toJava. request then
 * sends code 0 to success and everything else, including exceptions, to fail. appContext is static
 * and shared, set by the latest non-null context any service was given. Listeners are called on a
 * pool thread, not the main thread.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What every service shares: a call to the server under Url's API_URL on a background thread, with the stored
 * TOKEN. The reply {"code":..,"msg":..,"data":..} reaches the listener as HashMaps and ArrayLists all the way down;
 * whole numbers stay whole. Code 0 goes to success, any other code, or a request that failed, to fail with a "msg".
 */
public class BaseService {
    /**
     * The cached pool starts threads as needed and reuses idle ones, so concurrent requests do not
     * wait on each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Holds the application context rather than an activity, so keeping it in a static field does
     * not keep a screen alive.
     */
    private static Context appContext;

    protected BaseService(Context context) {
        remember(context);
    }

    /**
     * A null context is ignored, so the earlier one stays.
     */
    protected static void remember(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    protected void get(String path, Map<String, ?> params, OnLoadListener<HashMap> listener) {
        request("GET", path, params, null, listener);
    }

    protected void post(String path, Map<String, ?> params, OnLoadListener<HashMap> listener) {
        request("POST", path, params, null, listener);
    }

    /** Posts the file's bytes as the body, the params in the query. */
    protected void upload(String path, Map<String, ?> params, File file, OnLoadListener<HashMap> listener) {
        request("POST", path, params, file, listener);
    }

    /**
     * Pairs are read in order, e.g. ("type", "1") gives {type=1}. With an odd count the last key
     * is dropped; a repeated key keeps its later value.
     */
    protected static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return params;
    }

    private void request(final String method, final String path, final Map<String, ?> params, final File file,
                         final OnLoadListener<HashMap> listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HashMap reply;
                try {
                    // Any exception, including timeouts, bad JSON or a reply that is no object,
                    // becomes code -1 with the 网络连接失败 message.
                    reply = call(method, path, params, file);
                } catch (Exception e) {
                    reply = new HashMap();
                    reply.put("code", -1);
                    reply.put("msg", "网络连接失败");
                    listener.fail(reply);
                    return;
                }
                // Compared as text, so Integer 0, Long 0 and the string "0" all count as success;
                // a missing code becomes "null" and goes to fail.
                if ("0".equals(String.valueOf(reply.get("code")))) {
                    listener.success(reply);
                } else {
                    listener.fail(reply);
                }
            }
        });
    }

    private HashMap call(String method, String path, Map<String, ?> params, File file) throws IOException {
        String query = encode(params);
        String address = Url.getInstance().API_URL + path;
        // GET sends params in the query; form POST sends them in the body. An upload's body is the
        // file, so its params go in the query. An empty query adds no '?'.
        if (("GET".equals(method) || file != null) && !query.isEmpty()) {
            address += "?" + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setRequestMethod(method);
        // No token header is sent until some service has been given a context.
        if (appContext != null) {
            connection.setRequestProperty("token", String.valueOf(SharedPreferencesUtils.get(appContext, "TOKEN", "")));
        }
        if ("POST".equals(method)) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", file != null ? "application/octet-stream"
                    : "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(file != null ? Files.readAllBytes(file.toPath()) : query.getBytes("UTF-8"));
            out.close();
        }
        // At status 400 or above, the error stream is read so the server's JSON error body still
        // reaches the listener; a null stream leaves the body empty.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        connection.disconnect();
        // A reply that is an array or a plain value ends in IOException, which request reports as
        // a network failure.
        Object reply = toJava(JsonParser.parseString(body.toString("UTF-8")));
        if (!(reply instanceof HashMap)) {
            throw new IOException("reply is no object: " + reply);
        }
        return (HashMap) reply;
    }

    /**
     * Builds key=value pairs joined by '&', each URL-encoded as UTF-8, with a null value sent as
     * empty; the order follows the map's iteration.
     */
    private static String encode(Map<String, ?> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return query.toString();
    }

    /** JSON objects become HashMaps, arrays ArrayLists, whole numbers Integer or Long, null null. */
    static Object toJava(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toJava(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            // Integer text stays whole: 12 becomes Integer 12, and 3000000000 becomes Long because
            // casting it to int changes it. "1.5" and "1e3" fail the pattern and become Double,
            // 1.5 and 1000.0.
            if (text.matches("-?\\d+")) {
                long value = Long.parseLong(text);
                return value == (int) value ? (Object) (int) value : (Object) value;
            }
            return primitive.getAsDouble();
        }
        // JSON strings stay strings, so a quoted "0" keeps its text form.
        return primitive.getAsString();
    }
}
