/*
 * Part of the assistant server's stand-in (see AssistantServer): sign-in without an identity
 * provider (PKCE sessions, one-time codes, access and refresh tokens, logout), one user per device
 * the app names, and each user's credits and ledger, which only the stand-in's own answers spend.
 */
package com.brarenia.stub.assistant;

import static com.brarenia.stub.assistant.AssistantServer.refuse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Accounts {

    private static final long ACCESS_MS = 3_600_000L;
    private static final long REFRESH_MS = 30L * 86_400_000L;
    private static final long CODE_MS = 600_000L;

    private final AssistantServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, SignIn> signIns = new HashMap<>();
    private final Map<String, SignIn> codes = new HashMap<>();
    private final Map<String, Grant> byAccess = new HashMap<>();
    private final Map<String, Grant> byRefresh = new HashMap<>();
    /** Which user each wallet equipment id was bound to at sign-in. */
    private final Map<String, String> bindings = new HashMap<>();

    Accounts(AssistantServer server) {
        this.server = server;
    }

    /** A sign-in the app opened: its PKCE challenge, where the browser goes back to, and its state. */
    private static final class SignIn {
        String id;
        String challenge;
        String redirectUri;
        String state;
        String deviceId;
        String locale;
        String code;
        long codeExpiresAt;
    }

    /** One pair of tokens of a user. */
    private static final class Grant {
        User user;
        String access;
        long accessExpiresAt;
        String refresh;
        long refreshExpiresAt;
        boolean revoked;
    }

    final class User {
        final String userNo;
        final String email;
        final String locale;
        int balance;
        final List<JsonObject> ledger = new ArrayList<>();
        private int ledgerSeq;

        User(String userNo, String email, String locale) {
            this.userNo = userNo;
            this.email = email;
            this.locale = locale;
            book("WELCOME_GRANT", server.catalog.credit("welcome"), null);
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("userNo", userNo);
            o.addProperty("email", email);
            o.addProperty("locale", locale);
            o.addProperty("plan", server.catalog.plan());
            return o;
        }

        /** A ledger row and the balance after it; amount is negative for a charge. */
        synchronized void book(String entryType, int amount, String taskNo) {
            balance += amount;
            JsonObject row = new JsonObject();
            row.addProperty("ledgerNo", userNo + "-L" + (++ledgerSeq));
            row.addProperty("entryType", entryType);
            row.addProperty("creditBucket", "WELCOME");
            row.addProperty("amount", amount);
            row.addProperty("balanceAfter", balance);
            row.addProperty("createdAt", System.currentTimeMillis());
            if (taskNo != null) row.addProperty("taskNo", taskNo);
            ledger.add(0, row);
        }

        synchronized int balance() {
            return balance;
        }

        synchronized JsonObject credits() {
            JsonObject o = new JsonObject();
            o.addProperty("balance", balance);
            o.addProperty("plan", server.catalog.plan());
            o.addProperty("welcomeBalance", balance);
            o.addProperty("dailyBalance", 0);
            o.addProperty("monthlyBalance", 0);
            o.addProperty("topupBalance", 0);
            return o;
        }

        synchronized JsonArray ledger(int page, int pageSize) {
            JsonArray out = new JsonArray();
            int from = Math.max(0, (page - 1) * pageSize);
            for (int i = from; i < Math.min(ledger.size(), from + pageSize); i++) out.add(ledger.get(i));
            return out;
        }

        /** Billing is read-only here: no membership benefit, linked once a sign-in bound a wallet to the account. */
        JsonObject benefit() {
            JsonObject o = new JsonObject();
            synchronized (Accounts.this) {
                o.addProperty("status", bindings.containsValue(userNo) ? "LINKED" : "NOT_LINKED");
            }
            o.addProperty("level", 0);
            o.add("sources", new JsonArray());
            o.add("grants", new JsonArray());
            o.addProperty("bittoolPlan", server.catalog.plan());
            return o;
        }
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    synchronized JsonObject openSession(JsonObject in, String acceptLanguage) {
        String challenge = str(in, "codeChallenge");
        String redirect = str(in, "redirectUri");
        if (challenge == null || redirect == null || str(in, "state") == null) {
            throw refuse(1001, "codeChallenge, redirectUri and state are needed");
        }
        if (!"S256".equals(str(in, "codeChallengeMethod"))) throw refuse(1002, "only S256 is accepted");
        SignIn s = new SignIn();
        s.id = "S" + token();
        s.challenge = challenge;
        s.redirectUri = redirect;
        s.state = str(in, "state");
        s.deviceId = str(in, "deviceId");
        s.locale = acceptLanguage;
        signIns.put(s.id, s);
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", s.id);
        o.addProperty("authUrl", server.webBase() + "/authorize?session=" + s.id);
        return o;
    }

    /** The browser's sign-in: approves the session and gives the redirect back to the app. */
    synchronized String approve(String sessionId) {
        SignIn s = signIns.get(sessionId);
        if (s == null) throw refuse(2011, "no such sign-in");
        s.code = "C" + token();
        s.codeExpiresAt = System.currentTimeMillis() + CODE_MS;
        codes.put(s.code, s);
        return s.redirectUri + (s.redirectUri.contains("?") ? "&" : "?") + "code=" + s.code
                + "&state=" + java.net.URLEncoder.encode(s.state, StandardCharsets.UTF_8);
    }

    synchronized JsonObject exchange(JsonObject in) {
        SignIn s = codes.remove(String.valueOf(str(in, "code")));
        if (s == null || s.codeExpiresAt < System.currentTimeMillis()) throw refuse(2011, "the sign-in code is unknown or used");
        signIns.remove(s.id);
        if (!s.id.equals(str(in, "sessionId")) || !s.redirectUri.equals(str(in, "redirectUri"))) {
            throw refuse(2013, "the code belongs to another sign-in");
        }
        String verifier = str(in, "codeVerifier");
        if (verifier == null || !s256(verifier).equals(s.challenge)) throw refuse(1002, "codeVerifier does not match codeChallenge");
        String device = s.deviceId != null ? s.deviceId : String.valueOf(str(in, "deviceId"));
        boolean newUser = !usersByDevice.containsKey(device);
        User user = usersByDevice.computeIfAbsent(device,
                d -> new User("U" + (usersByDevice.size() + 1), "user" + (usersByDevice.size() + 1) + "@localhost", s.locale));
        JsonObject o = grant(user);
        o.add("user", user.json());
        o.addProperty("newUser", newUser);
        String equipment = str(in, "equipment");
        if (equipment != null) o.add("membership", bind(user, equipment, in));
        return o;
    }

    /** Binds the wallet's equipment id to the user on first sight, as the membership link the app shows. */
    private JsonObject bind(User user, String equipment, JsonObject in) {
        String owner = bindings.putIfAbsent(equipment, user.userNo);
        JsonObject source = new JsonObject();
        source.addProperty("provider", "crypto");
        source.addProperty("status", owner == null ? "bound" : owner.equals(user.userNo) ? "already_bound" : "ignored_conflict");
        JsonArray sources = new JsonArray();
        sources.add(source);
        JsonObject o = new JsonObject();
        o.addProperty("proofStatus", "accepted");
        o.addProperty("level", in.has("effective_membership_level") ? in.get("effective_membership_level").getAsInt() : 0);
        o.add("sources", sources);
        return o;
    }

    private JsonObject grant(User user) {
        Grant g = new Grant();
        long now = System.currentTimeMillis();
        g.user = user;
        g.access = "A" + token();
        g.accessExpiresAt = now + ACCESS_MS;
        g.refresh = "R" + token();
        g.refreshExpiresAt = now + REFRESH_MS;
        byAccess.put(g.access, g);
        byRefresh.put(g.refresh, g);
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", g.access);
        o.addProperty("accessExpiresAt", g.accessExpiresAt);
        o.addProperty("refreshToken", g.refresh);
        o.addProperty("refreshExpiresAt", g.refreshExpiresAt);
        return o;
    }

    synchronized JsonObject refresh(JsonObject in) {
        Grant g = byRefresh.get(String.valueOf(str(in, "refreshToken")));
        if (g == null || g.revoked || g.refreshExpiresAt < System.currentTimeMillis()) throw refuse(2005, "the session has ended");
        // The old pair is spent; a new one replaces it.
        g.revoked = true;
        JsonObject o = grant(g.user);
        o.add("user", g.user.json());
        return o;
    }

    synchronized JsonObject logout(JsonObject in) {
        Grant g = byRefresh.get(String.valueOf(str(in, "refreshToken")));
        if (g != null) g.revoked = true;
        return new JsonObject();
    }

    synchronized User owner(String userNo) {
        for (User u : usersByDevice.values()) if (u.userNo.equals(userNo)) return u;
        throw refuse(1404, "no such user");
    }

    /** The user a bearer token stands for: 1401 without a valid one, 1402 once it has expired. */
    synchronized User user(String access) {
        Grant g = access == null ? null : byAccess.get(access);
        if (g == null || g.revoked) throw refuse(1401, "sign in first");
        if (g.accessExpiresAt < System.currentTimeMillis()) throw refuse(1402, "the access token has expired");
        return g.user;
    }
}
