package com.brarenia.www.bittool.core;

import com.brarenia.www.app.BrareniaApp;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Plain HTTP transport to the BitTool backend ({@link BTConfig#apiBase()}): JSON in, enveloped JSON
 * out, results delivered on the main thread. Session handling (fresh tokens, replay) lives in
 * {@link BTSession}; this class only sends what it is given.
 */
public final class BTApiClient {

    public interface Callback1 {
        void onResult(BTApiResult result);
    }

    private static final BTApiClient INSTANCE = new BTApiClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static BTApiClient shared() {
        return INSTANCE;
    }

    private final OkHttpClient client;

    private BTApiClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(BTConfig.REQUEST_TIMEOUT_S, TimeUnit.SECONDS)
                .readTimeout(BTConfig.RESOURCE_TIMEOUT_S, TimeUnit.SECONDS)
                .writeTimeout(BTConfig.RESOURCE_TIMEOUT_S, TimeUnit.SECONDS)
                .callTimeout(BTConfig.RESOURCE_TIMEOUT_S, TimeUnit.SECONDS)
                .build();
    }

    /** The shared OkHttp client, for callers that derive their own (streams, file transfers). */
    public OkHttpClient okHttp() {
        return client;
    }

    /** Drops pooled connections, so the next request opens a fresh one. */
    public void resetConnections() {
        client.connectionPool().evictAll();
    }

    /** No BitTool traffic while the device is an offline (cold) signer or an offline build. */
    public static boolean isNetworkForbidden() {
        if (BrareniaApp.isOfflineVersion()) return true;
        try {
            return BrareniaApp.get().isOfflineAndAllColdWallets();
        } catch (Exception e) {
            return false;
        }
    }

    /** Key/value pairs to a JSON object; null values are left out. */
    public static JSONObject body(Object... keyValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value == null) continue;
            try {
                json.put(String.valueOf(keyValues[i]), value);
            } catch (Exception ignored) {
            }
        }
        return json;
    }

    /** Key/value pairs to an ordered query map; null values are left out. */
    public static Map<String, String> query(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Sends one request. {@code query} is appended to the URL, {@code body} is sent as JSON, and an
     * access token, when given, goes in the Authorization header.
     */
    public void raw(String method, String path, Map<String, String> query, JSONObject body,
                    String accessToken, Callback1 cb) {
        if (isNetworkForbidden()) {
            deliver(cb, BTApiResult.network("air-gapped"));
            return;
        }
        HttpUrl base = HttpUrl.parse(BTConfig.apiBase() + path);
        if (base == null) {
            deliver(cb, BTApiResult.network("bad url"));
            return;
        }
        HttpUrl.Builder url = base.newBuilder();
        if (query != null) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        RequestBody requestBody = null;
        if (body != null) {
            requestBody = RequestBody.create(body.toString(), JSON);
        } else if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
            requestBody = RequestBody.create("{}", JSON);
        }
        Request.Builder builder = new Request.Builder()
                .url(url.build())
                .method(method, requestBody)
                .header("Accept", "application/json")
                .header("Accept-Language", BTLocaleMapper.apiLocale())
                .header("X-Client-Type", BTConfig.LOGIN_TYPE)
                .header("X-App-Version", BTConfig.appVersion())
                .header("X-Device-Id", BTTokenStore.deviceId());
        if (accessToken != null && !accessToken.isEmpty()) {
            builder.header("Authorization", "Bearer " + accessToken);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(cb, BTApiResult.network(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                BTApiResult result;
                try (ResponseBody rb = response.body()) {
                    String text = rb == null ? "" : rb.string();
                    result = BTApiResult.parse(response.code(), text);
                } catch (IOException e) {
                    result = BTApiResult.network(e.getMessage());
                }
                deliver(cb, result);
            }
        });
    }

    private static void deliver(Callback1 cb, BTApiResult result) {
        if (cb != null) BTEvents.runOnMain(() -> cb.onResult(result));
    }
}
