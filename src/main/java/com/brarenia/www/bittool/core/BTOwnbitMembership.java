package com.brarenia.www.bittool.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.bittool.bridge.BitToolEntry;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.ui.main.my.DonationActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ownbit ↔ BilliAn membership bridge: integrity fields on signed requests, the login binding,
 * the cached benefit ({@code /billing/ownbit-benefit}) and the per-level credit config from
 * {@code /config/public}.
 */
public final class BTOwnbitMembership {
    private BTOwnbitMembership() {}

    public interface BenefitCallback {
        void onBenefit(JSONObject benefit, boolean fresh);
    }

    /**
     * Poll times counted from the start of the sync. pollStep waits only the gap between
     * neighbours, e.g. step 3 waits 30000 − 15000 = 15000 ms.
     */
    private static final long[] SYNC_DELAYS_MS = {0, 5000, 15000, 30000, 60000, 120000};
    private static volatile JSONObject lastBinding;
    private static volatile boolean stale;
    private static volatile boolean syncing;
    private static volatile boolean syncTimedOut;

    // ==================== wallet-integrity hash_check ====================

    /** hash_check = SHA-256(prefix:equipment:third:level:end_time followed by salt), lowercase hex. */
    public static String computeHashCheck(String prefix, String equipment, String third,
                                   Integer level, Long endTimeMs, String salt) {
        // Null parts become empty strings, so null and "" hash alike. The salt follows end_time
        // with no colon, e.g. "t:e::2:s" for prefix t, equipment e, no third, level 2, no end
        // time, salt s.
        String input = (prefix != null ? prefix : "") + ":"
                + (equipment != null ? equipment : "") + ":"
                + (third != null ? third : "") + ":"
                + (level != null ? Integer.toString(level) : "") + ":"
                + (endTimeMs != null ? Long.toString(endTimeMs) : "")
                + (salt != null ? salt : "");
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(64);
            // Each byte becomes two lowercase hex digits, high nibble first, giving 64 characters.
            for (byte b : digest) {
                hex.append("0123456789abcdef".charAt((b >>> 4) & 0xF));
                hex.append("0123456789abcdef".charAt(b & 0xF));
            }
            return hex.toString();
        } catch (Exception e) {
            // On any failure the hash is empty instead of an exception.
            return "";
        }
    }

    /** Chain time: (currentBlock − anchorHeight) × 10 min + anchorTime, minute-granularity. */
    public static Long blocksToEpochMs(long currentBlock, long anchorHeight, long anchorTimeMs) {
        // Unknown inputs, and a current block of 555, give null instead of a time.
        if (currentBlock <= 0 || currentBlock == 555 || anchorHeight <= 0 || anchorTimeMs <= 0) {
            return null;
        }
        // Example: block 1006 with anchor 1000 at 1_000_000_000_000 ms adds 6 × 600_000 ms, giving
        // 1_000_003_600_000, which rounds down to 1_000_003_560_000.
        long epoch = anchorTimeMs + (currentBlock - anchorHeight) * 10L * 60_000L;
        // floorDiv always rounds down, even below zero; a non-positive result yields null.
        long minuteMs = Math.floorDiv(epoch, 60_000L) * 60_000L;
        return minuteMs > 0 ? minuteMs : null;
    }

    /** True when a device equipment id is available. */
    public static boolean hasLocalMembershipId() {
        return equipment() != null;
    }

    /** The membership equipment id = the app's device salted hash, if present and at most 128 chars. */
    static String equipment() {
        try {
            String hash = StringUtils.deviceSaltedHash();
            // An empty hash, one over 128 characters, or any exception all count as no equipment
            // id.
            return (hash == null || hash.isEmpty() || hash.length() > 128) ? null : hash;
        } catch (Exception e) {
            return null;
        }
    }

    /** BTC chain anchor: block height and the wall-clock ms at which it was recorded. */
    private static final String KEY_BTC_ANCHOR_HEIGHT = "btc_anchor_height";
    private static final String KEY_BTC_ANCHOR_TIME = "btc_anchor_time";

    public static void recordBtcAnchor(long blockHeight) {
        // Non-positive heights are ignored; the anchor time is the moment of recording, not the
        // block's own timestamp.
        if (blockHeight <= 0) return;
        try {
            config().edit()
                    .putLong(KEY_BTC_ANCHOR_HEIGHT, blockHeight)
                    .putLong(KEY_BTC_ANCHOR_TIME, System.currentTimeMillis())
                    .apply();
        } catch (Exception ignored) {
        }
    }

    /** The membership end-time derived from the membership end block and the chain anchor. */
    static Long expectedEndTimeMs() {
        try {
            return blocksToEpochMs(
                    BrareniaApp.get().getAppModel().getMembershipEndsBlock(),
                    config().getLong(KEY_BTC_ANCHOR_HEIGHT, 0),
                    config().getLong(KEY_BTC_ANCHOR_TIME, 0));
        } catch (Exception e) {
            return null;
        }
    }

    /** The app-observed effective membership level (0..3), or null if unknown. */
    static Integer effectiveLevel(Long expectedEndTimeMs) {
        try {
            // Non-members are level 0 whatever their donation level.
            if (!DonationActivity.isMember()) return 0;
            // A known end time in the past demotes to 0; an unknown end time does not.
            if (expectedEndTimeMs != null && expectedEndTimeMs <= System.currentTimeMillis()) return 0;
            switch (BrareniaApp.get().getAppModel().getDonationLevel()) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                // Donation level 4 folds into membership level 3; unrecognised levels give null.
                case 4:
                    return 3;
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Adds the equipment id, effective level, expected end time and a hash_check over them to a
     * request body.
     */
    public static void addTokenFields(JSONObject body, String signedAt) {
        if (body == null || signedAt == null) return;
        // Any failure is swallowed, so the body may hold some fields without hash_check.
        try {
            String equipment = equipment();
            Long endTime = expectedEndTimeMs();
            Integer level = effectiveLevel(endTime);
            // Levels outside 0..3 are dropped from both the body and the hash.
            if (level != null && (level < 0 || level > 3)) {
                level = null;
            }
            if (equipment != null) {
                body.put("equipment", equipment);
            }
            if (level != null) {
                body.put("effective_membership_level", level);
            }
            if (endTime != null) {
                body.put("expected_end_time", endTime);
            }
            // hash_check is written even when every other field is absent; the third slot is
            // always empty.
            body.put("hash_check", computeHashCheck(signedAt, equipment, null, level, endTime,
                    "HASH_CHECK_SALT_PLACEHOLDER"));
        } catch (Exception ignored) {
        }
    }

    // ==================== membership binding ====================

    private static final String ACCOUNT_PREFS = "bt_cache";
    private static final String CONFIG_PREFS = "bt_ownbit_config";
    private static final String KEY_BINDING = "ownbit_binding";
    private static final String KEY_BENEFIT = "ownbit_benefit";
    private static final String KEY_CONFIG = "ownbit_config";

    /** Stores the binding from a login response and notifies listeners. */
    public static void onLoginBinding(JSONObject membership) {
        // The binding and the change event come first; failures while building the log line are
        // swallowed and the benefit refresh still runs.
        lastBinding = membership;
        BTEvents.post("bt.ownbit.benefit.changed");
        // One log line per binding with each source's proof status and the level.
        try {
            JSONArray sources = membership.optJSONArray("sources");
            StringBuilder line = new StringBuilder("ownbit binding proof=").append(membership.optString("proofStatus"));
            if (sources != null) {
                for (int i = 0; i < sources.length(); i++) {
                    JSONObject source = sources.optJSONObject(i);
                    if (source != null) {
                        line.append(' ').append(source.optString("provider")).append('=').append(source.optString("status"));
                    }
                }
            }
            line.append(" level=").append(membership.optInt("level"));
            if (membership.has("clientLevelMismatch")) {
                line.append(" mismatch=").append(membership.optBoolean("clientLevelMismatch"));
            }
            Log.i("BitTool", line.toString());
        } catch (Exception ignored) {
        }
        // The binding may change the tier, so refresh the benefit.
        refreshBenefit(null);
    }

    public static JSONObject lastBinding() {
        return lastBinding;
    }

    /** Benefit fetch failed but a cached benefit is still in use. */
    public static boolean isStale() {
        return stale;
    }

    /** Card visibility: a cached benefit, a known binding, a running sync, or a timed-out sync. */
    public static boolean isCardVisible() {
        return cachedBenefit() != null || lastBinding != null || syncing || syncTimedOut;
    }

    // ==================== benefit (GET /billing/ownbit-benefit) ====================

    public static JSONObject cachedBenefit() {
        return readJson(account(), KEY_BENEFIT);
    }

    public static void refreshBenefit(BenefitCallback callback) {
        if (!BTSession.shared().isLoggedIn()) {
            // Logged out: answer from the cache with fresh=false, send no request, and leave stale
            // as it was.
            if (callback != null) callback.onBenefit(cachedBenefit(), false);
            return;
        }
        BTSession.shared().request("GET", "/billing/ownbit-benefit", null, null, result -> {
            if (result.isOK() && result.data != null) {
                try {
                    // The cache write is best-effort; stale is cleared and listeners notified even
                    // if it fails.
                    account().edit().putString(KEY_BENEFIT, result.data.toString()).apply();
                } catch (Exception ignored) {
                }
                stale = false;
                BTEvents.post("bt.ownbit.benefit.changed");
                if (callback != null) callback.onBenefit(result.data, true);
            } else {
                // Keep serving the cache; mark stale only if there is one to serve.
                stale = cachedBenefit() != null;
                BTEvents.post("bt.ownbit.benefit.changed");
                if (callback != null) callback.onBenefit(cachedBenefit(), false);
            }
        });
    }

    // ==================== membership purchase confirmation sync ====================

    /**
     * After a purchase, {@link #refreshBenefit} is polled at 0, 5, 15, 30, 60 and 120 s until the
     * benefit differs from the one before the sync. If it never changes, {@link #syncTimedOut}
     * turns true.
     */
    public static boolean isSyncing() {
        return syncing;
    }

    public static boolean syncTimedOut() {
        return syncTimedOut;
    }

    public static void syncAfterPurchase() {
        // Only one sync runs at a time; a call while syncing is ignored.
        if (!BitToolEntry.isAvailable() || !BTSession.shared().isLoggedIn() || syncing) return;
        syncing = true;
        syncTimedOut = false;
        BTEvents.post("bt.ownbit.benefit.changed");
        // The fingerprint is taken from the cache before any poll and is the baseline for every
        // step.
        pollStep(0, fingerprint(cachedBenefit()));
    }

    private static void pollStep(int step, String before) {
        // All six polls used: stop and flag the timeout, which keeps the card visible.
        if (step >= SYNC_DELAYS_MS.length) {
            syncing = false;
            syncTimedOut = true;
            BTEvents.post("bt.ownbit.benefit.changed");
            return;
        }
        long wait = step == 0 ? 0 : SYNC_DELAYS_MS[step] - SYNC_DELAYS_MS[step - 1];
        // Each step runs on the main thread after its gap, then either ends the sync or schedules
        // the next step.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> refreshBenefit((benefit, fetched) -> {
                    // Compare against the pre-sync fingerprint, not the previous poll's.
                    if (fetched && !fingerprint(benefit).equals(before)) {
                        // Only a fetched benefit with a different fingerprint ends the sync;
                        // cached answers (fresh=false) never do.
                        syncing = false;
                        syncTimedOut = false;
                        return;
                    }
                    pollStep(step + 1, before);
                }),
                wait);
    }

    private static String fingerprint(JSONObject benefit) {
        // No benefit fingerprints as "", while any fetched object gives at least "0|null|null", so
        // after an empty cache the first successful fetch ends the sync.
        if (benefit == null) return "";
        return benefit.optInt("level") + "|"
                + benefit.optJSONArray("sources") + "|"
                + benefit.optJSONArray("grants");
    }

    // ==================== bt_ownbit_config (GET /config/public ownbitBenefit) ====================

    public static void saveConfig(JSONObject config) {
        try {
            config().edit().putString(KEY_CONFIG, config.toString()).apply();
        } catch (Exception ignored) {
        }
        BTEvents.post("bt.ownbit.config.loaded");
    }

    public static JSONObject cachedConfig() {
        return readJson(config(), KEY_CONFIG);
    }

    /** True only when the cached config carries monthlyCredits for all three levels. */
    public static boolean promoEnabled() {
        return tierCredits() != null;
    }

    /** The monthlyCredits of levels 1..3 in level order, or null unless all three are present. */
    public static long[] tierCredits() {
        JSONObject config = cachedConfig();
        JSONArray levels = config == null ? null : config.optJSONArray("levels");
        if (levels == null) return null;
        long[] credits = new long[3];
        boolean[] present = new boolean[3];
        for (int i = 0; i < levels.length(); i++) {
            JSONObject level = levels.optJSONObject(i);
            // Entries without monthlyCredits, with a level outside 1..3, or with a negative value
            // are skipped; a repeated level keeps the last value.
            if (level == null || level.isNull("monthlyCredits") || !level.has("monthlyCredits")) continue;
            int lv = level.optInt("level", -1);
            long value = level.optLong("monthlyCredits", -1);
            if (lv >= 1 && lv <= 3 && value >= 0) {
                credits[lv - 1] = value;
                present[lv - 1] = true;
            }
        }
        return (present[0] && present[1] && present[2]) ? credits : null;
    }

    /** monthlyCredits for a level from the cached config, or -1 if unknown. */
    public static int monthlyCredits(int level) {
        JSONObject config = cachedConfig();
        JSONArray levels = config == null ? null : config.optJSONArray("levels");
        if (levels == null) return -1;
        for (int i = 0; i < levels.length(); i++) {
            JSONObject entry = levels.optJSONObject(i);
            if (entry != null && entry.optInt("level", -1) == level) {
                // The first entry for the level wins, and a missing monthlyCredits gives -1.
                return entry.optInt("monthlyCredits", -1);
            }
        }
        return -1;
    }

    /** Integer with US digit grouping. */
    public static String grouped(long value) {
        // Always US grouping, e.g. 1234567 → "1,234,567", whatever the device locale.
        return NumberFormat.getIntegerInstance(Locale.US).format(value);
    }

    /**
     * Query suffix {@code &btCredits1&btCredits2&btCredits3} with the three levels' monthly
     * credits; empty unless BitTool is available and all three are known.
     */
    public static String planQuery() {
        if (!BitToolEntry.isAvailable()) return "";
        long[] c = tierCredits();
        if (c == null) return "";
        // Example: credits 100, 300, 900 give "&btCredits1=100&btCredits2=300&btCredits3=900".
        return "&btCredits1=" + c[0] + "&btCredits2=" + c[1] + "&btCredits3=" + c[2];
    }

    /** Clear account-scoped membership cache on logout/reset. */
    public static void clearAccountState() {
        lastBinding = null;
        stale = false;
        syncTimedOut = false;
        try {
            // Only account prefs are cleared; the per-level config and the BTC anchor live in the
            // config prefs and survive. syncing is left as it is.
            account().edit().remove(KEY_BINDING).remove(KEY_BENEFIT).apply();
        } catch (Exception ignored) {
        }
    }

    private static SharedPreferences account() {
        return BrareniaApp.get().getSharedPreferences(ACCOUNT_PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences config() {
        return BrareniaApp.get().getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE);
    }

    private static JSONObject readJson(SharedPreferences prefs, String key) {
        try {
            String raw = prefs.getString(key, null);
            // A missing key and unparsable JSON both give null.
            return raw != null ? new JSONObject(raw) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
