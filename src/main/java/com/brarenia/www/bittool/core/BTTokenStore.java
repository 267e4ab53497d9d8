/*
 * Persists the token set, the user JSON and a device ID in one SharedPreferences file. The file is
 * opened lazily with encryption and falls back to a plain private file if that fails. Public
 * methods are synchronized on the class, and prefs() uses double-checked locking on a volatile
 * field so the file opens once. Token writes and the device ID use commit, which writes
 * synchronously; the user JSON uses apply, which writes asynchronously.
 */
package com.brarenia.www.bittool.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.brarenia.www.app.BrareniaApp;

import java.util.UUID;

/**
 * Token 持久化（Keychain→EncryptedSharedPreferences）
 */
public final class BTTokenStore {
    private static final String FILE = "ai.bittool.ownbit.credentials";
    private static final String K_AT = "bt_at";
    private static final String K_AT_EXP = "bt_at_exp";
    private static final String K_RT = "bt_rt";
    private static final String K_RT_EXP = "bt_rt_exp";
    private static final String K_USER = "bt_user";
    private static final String K_DEVICE_ID = "bt_device_id";

    private static volatile SharedPreferences prefs;

    private BTTokenStore() {
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            synchronized (BTTokenStore.class) {
                if (prefs == null) {
                    Context ctx = BrareniaApp.get();
                    // Any exception selects the fallback file for the rest of the process, since
                    // prefs is then non-null.
                    try {
                        MasterKey mk = new MasterKey.Builder(ctx)
                                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                                .build();
                        prefs = EncryptedSharedPreferences.create(
                                ctx,
                                FILE,
                                mk,
                                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                        );
                    } catch (Exception e) {
                        // 加密存储不可用时，降级普通 SP
                        prefs = ctx.getSharedPreferences(FILE + ".fallback", Context.MODE_PRIVATE);
                    }
                }
            }
        }
        return prefs;
    }

    public static synchronized BTTokens loadTokens() {
        SharedPreferences p = prefs();
        // The refresh token decides presence: without it null is returned even if an access token
        // is stored; missing expiries read as 0.
        String rt = p.getString(K_RT, "");
        if (rt == null || rt.isEmpty()) return null;
        return new BTTokens(
                p.getString(K_AT, ""),
                p.getLong(K_AT_EXP, 0),
                rt,
                p.getLong(K_RT_EXP, 0)
        );
    }

    public static synchronized void save(BTTokens t) {
        prefs().edit()
                .putString(K_AT, t.accessToken)
                .putLong(K_AT_EXP, t.accessExpiresAt)
                .putString(K_RT, t.refreshToken)
                .putLong(K_RT_EXP, t.refreshExpiresAt)
                .commit();
    }

    public static synchronized void clear() {
        prefs().edit()
                .remove(K_AT).remove(K_AT_EXP).remove(K_RT).remove(K_RT_EXP).remove(K_USER)
                .commit();
    }

    public static synchronized String loadUserJson() {
        return prefs().getString(K_USER, null);
    }

    public static synchronized void saveUserJson(String json) {
        // A null json is ignored, so the stored user can only be removed by clear().
        if (json == null) return;
        prefs().edit().putString(K_USER, json).apply();
    }

    /**
     * Generated once as android- plus a lowercase random UUID; clear() does not remove it, so it
     * outlives sign-out.
     */
    public static synchronized String deviceId() {
        SharedPreferences p = prefs();
        String id = p.getString(K_DEVICE_ID, "");
        if (id != null && !id.isEmpty()) return id;
        id = "android-" + UUID.randomUUID().toString().toLowerCase();
        p.edit().putString(K_DEVICE_ID, id).commit();
        return id;
    }
}
