package com.brarenia.www.bittool.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Proof Key for Code Exchange (RFC 7636, method S256) plus the sign-in state. The state carries
 * the application id of the app that started the sign-in, so a callback that reaches another
 * build of the app can be handed on to the right one.
 */
public final class BTPKCE {

    public static final String METHOD = "S256";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int BASE64_URL = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    public final String verifier;
    public final String challenge;
    public final String state;

    private BTPKCE(String verifier, String challenge, String state) {
        this.verifier = verifier;
        this.challenge = challenge;
        this.state = state;
    }

    /** A fresh verifier/challenge pair and a state bound to {@code applicationId}. */
    public static BTPKCE create(String applicationId) {
        String verifier = randomUrlSafe(32); // 43 characters, within RFC 7636's 43..128
        return new BTPKCE(verifier, challengeOf(verifier), stateFor(applicationId));
    }

    /** BASE64URL(SHA-256(ASCII(verifier))), without padding. */
    public static String challengeOf(String verifier) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(hash, BASE64_URL);
        } catch (Exception e) {
            throw new IllegalStateException("SHA-256 unavailable", e);
        }
    }

    /** "nonce.base64url(applicationId)". */
    static String stateFor(String applicationId) {
        String app = applicationId == null ? "" : applicationId;
        return randomUrlSafe(16) + "."
                + Base64.encodeToString(app.getBytes(StandardCharsets.UTF_8), BASE64_URL);
    }

    /** The application id carried in a state, or null when the state has none or is malformed. */
    public static String applicationIdOf(String state) {
        if (state == null) return null;
        int dot = state.indexOf('.');
        if (dot < 0 || dot == state.length() - 1) return null;
        try {
            byte[] bytes = Base64.decode(state.substring(dot + 1), BASE64_URL);
            String app = new String(bytes, StandardCharsets.UTF_8);
            return app.isEmpty() ? null : app;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String randomUrlSafe(int bytes) {
        byte[] buffer = new byte[bytes];
        RANDOM.nextBytes(buffer);
        return Base64.encodeToString(buffer, BASE64_URL);
    }
}
