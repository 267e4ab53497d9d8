package com.brarenia.www.bittool.core;

import android.content.SharedPreferences;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.utils.DeviceUtil;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.network.entity.GetConfigResponse;

/**
 * BitTool feature-flag gate, fed from {@link GetConfigResponse}: bittoolEnabled (default ON),
 * bittoolEntryPoints (default "all"), bittoolMinAndroidVersion (default "").
 *
 * <p>Defaults are open: enabled unless bittoolEnabled is set to something other than
 * "1"/"true"; entry-point "all" (or unset) enables every entry.</p>
 */
public final class BTFeatureFlags {

    private BTFeatureFlags() {
    }

    private static final String PREFS = "bt_feature_flags";
    private static final String K_ENABLED = "bt_flag_enabled";
    private static final String K_ENTRY_POINTS = "bt_flag_entryPoints";
    private static final String K_MIN_VERSION = "bt_flag_minAndroidVersion";

    private static final boolean DEFAULT_ENABLED = true;
    private static final String DEFAULT_ENTRY_POINTS = "all";

    private static SharedPreferences prefs() {
        return BrareniaApp.get().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE);
    }

    // ---------- read (defaults = open) ----------

    public static boolean isEnabled() {
        return prefs().getBoolean(K_ENABLED, DEFAULT_ENABLED);
    }

    public static boolean isClientVersionSupported() {
        String min = prefs().getString(K_MIN_VERSION, "");
        // An unset minimum means no version check.
        if (StringUtils.isEmpty(min)) return true; // unset → no enforcement
        String current = DeviceUtil.getAppVersion();
        // An unknown current version is also treated as supported.
        if (StringUtils.isEmpty(current)) return true;
        // needUpdate(current, required) ⇒ current < required ⇒ unsupported
        return !StringUtils.needUpdate(current, min);
    }

    /** Whether this entry routes into BitTool (default "all" enables every entry). */
    public static boolean isEntryEnabled(BTEntryPoint entry) {
        String raw = prefs().getString(K_ENTRY_POINTS, DEFAULT_ENTRY_POINTS);
        // An explicitly empty stored value disables every entry. A missing key instead defaults to
        // "all".
        if (StringUtils.isEmpty(raw)) return false;          // explicitly empty → disabled
        if ("all".equals(raw)) return true;
        // Entries are trimmed and matched case-sensitively; for example "home, tx" enables HOME
        // and TX.
        for (String part : raw.split(",")) {
            if (part.trim().equals(entry.raw)) return true;
        }
        return false;
    }

    // ---------- write ----------

    public static void apply(GetConfigResponse cfg) {
        if (cfg == null) return;
        SharedPreferences.Editor ed = prefs().edit();

        String enabled = cfg.getBittoolEnabled();
        if (StringUtils.isNotEmpty(enabled)) {
            // Any non-empty value other than "1" or "true" (any case) disables the feature, e.g.
            // "yes" gives false.
            ed.putBoolean(K_ENABLED, "1".equals(enabled.trim()) || "true".equalsIgnoreCase(enabled.trim()));
        }
        // If bittoolEnabled is absent (null/empty) we leave the cached value untouched.

        String entryPoints = cfg.getBittoolEntryPoints();
        // Absent values keep what is cached. Config never writes an empty value, so it cannot
        // reset a key to its default.
        if (StringUtils.isNotEmpty(entryPoints)) ed.putString(K_ENTRY_POINTS, entryPoints.trim());

        String minVer = cfg.getBittoolMinAndroidVersion();
        if (StringUtils.isNotEmpty(minVer)) ed.putString(K_MIN_VERSION, minVer.trim());

        // apply() writes asynchronously; reads in this process see the new values right away.
        ed.apply();
    }
}
