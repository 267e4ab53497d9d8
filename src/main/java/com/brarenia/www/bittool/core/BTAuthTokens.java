/*
 * Turns an auth response object into an immutable token pair plus user, accepting either camelCase
 * or snake_case key names. fromJson requires both token strings and otherwise yields null. Each
 * expiry is resolved by absolute() from an absolute field, then a relative seconds field, then a
 * fixed fallback, all measured from one clock reading.
 */
package com.brarenia.www.bittool.core;

import org.json.JSONObject;

/** Access/refresh tokens and user parsed from an auth response. */
public final class BTAuthTokens {

    public final BTTokens tokens;
    public final BTUser user;
    public final boolean newUser;

    private BTAuthTokens(BTTokens tokens, BTUser user, boolean newUser) {
        this.tokens = tokens;
        this.user = user;
        this.newUser = newUser;
    }

    /** Returns null if the response is missing token material. */
    public static BTAuthTokens fromJson(JSONObject json) {
        if (json == null) return null;
        String at = first(json, "accessToken", "access_token");
        String rt = first(json, "refreshToken", "refresh_token");
        if (at == null || rt == null) return null;

        // A single clock reading serves both expiries, so they share the same base time.
        long now = System.currentTimeMillis();
        // fallback lifetimes: 1 hour for access, 30 days for refresh
        long accessExp = absolute(BTJson.lng(json, "accessExpiresAt"),
                BTJson.lng(json, "expires_in"), now, 3600L);
        long refreshExp = absolute(BTJson.lng(json, "refreshExpiresAt"),
                BTJson.lng(json, "refresh_expires_in"), now, 2592000L);

        BTUser user = BTUser.fromJson(json.optJSONObject("user"));
        Boolean nu = BTJson.bool(json, "newUser");
        // newUser is true only when the key is present and parses as true; a missing or
        // unparseable value yields false.
        return new BTAuthTokens(new BTTokens(at, accessExp, rt, refreshExp),
                user, nu != null && nu);
    }

    private static String first(JSONObject json, String... keys) {
        for (String k : keys) {
            String v = BTJson.str(json, k);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Non-positive values count as absent. For example, absolute 0 with relative 900 gives now +
     * 900000, and both missing gives now plus the fallback seconds in milliseconds.
     */
    private static long absolute(Long absolute, Long relativeSeconds, long now, long fallback) {
        if (absolute != null && absolute > 0) return absolute;
        if (relativeSeconds != null && relativeSeconds > 0) return now + relativeSeconds * 1000L;
        return now + fallback * 1000L;
    }
}
