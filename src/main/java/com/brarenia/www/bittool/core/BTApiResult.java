package com.brarenia.www.bittool.core;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One backend reply, unwrapped from its {@code {code, message, data}} envelope. {@code data} holds
 * an object payload and {@code dataArray} an array payload; transport failures carry
 * {@link BTErrorCode#NETWORK} with {@code isNetwork} set.
 */
public final class BTApiResult {

    public final int code;
    public final String message;
    public final JSONObject data;
    public final JSONArray dataArray;
    /** HTTP status of the reply, null when no response arrived. */
    public final Integer httpStatus;
    public final boolean isNetwork;

    public BTApiResult(int code, String message, JSONObject data, JSONArray dataArray,
                       Integer httpStatus, boolean isNetwork) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.dataArray = dataArray;
        this.httpStatus = httpStatus;
        this.isNetwork = isNetwork;
    }

    public boolean isOK() {
        return code == BTErrorCode.OK && !isNetwork;
    }

    /** A local success carrying the given object (or nothing). */
    public static BTApiResult ok(JSONObject data) {
        return new BTApiResult(BTErrorCode.OK, null, data, null, null, false);
    }

    /** A request that never got a reply. */
    public static BTApiResult network(String message) {
        return new BTApiResult(BTErrorCode.NETWORK, message, null, null, null, true);
    }

    /**
     * Reads a reply body. A body without an envelope code is judged by the HTTP status; a body that
     * is not JSON gives the HTTP status as the code.
     */
    public static BTApiResult parse(int httpStatus, String body) {
        JSONObject json = BTJson.parseObject(body);
        if (json == null) {
            int code = httpStatus >= 200 && httpStatus < 300 ? BTErrorCode.OK : httpStatus;
            return new BTApiResult(code, null, null, null, httpStatus, false);
        }
        Integer envelope = BTJson.integer(json, "code");
        int code;
        if (envelope != null) {
            code = envelope;
        } else {
            code = httpStatus >= 200 && httpStatus < 300 ? BTErrorCode.OK : httpStatus;
        }
        String message = BTJson.str(json, "message");
        Object payload = json.has("data") ? json.opt("data") : (envelope == null ? json : null);
        JSONObject data = payload instanceof JSONObject ? (JSONObject) payload : null;
        JSONArray array = payload instanceof JSONArray ? (JSONArray) payload : null;
        return new BTApiResult(code, message, data, array, httpStatus, false);
    }
}
