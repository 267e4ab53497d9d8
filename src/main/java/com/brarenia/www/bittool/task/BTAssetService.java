/*
 * Builds the HTTP requests for asset search, profile, per-section loads and analysis, and hands
 * each one to the shared BTSession together with the caller's callback. The singleton keeps no
 * state, so calls are independent and their responses reach the callback without being read here.
 * The language parameter comes from BTLocaleMapper at call time.
 */
package com.brarenia.www.bittool.task;

import com.brarenia.www.bittool.core.BTApiClient;
import com.brarenia.www.bittool.core.BTConfig;
import com.brarenia.www.bittool.core.BTLocaleMapper;
import com.brarenia.www.bittool.core.BTSession;

import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Asset requests: search, profile and section loads, and analysis.
 */
public final class BTAssetService {

    public static final int SECTION_GEN_MAX = 26;
    public static final int IDENTITY_POLL_LIMIT = 17;

    private static final BTAssetService INSTANCE = new BTAssetService();

    public static BTAssetService shared() { return INSTANCE; }

    private BTAssetService() {
    }

    public void search(String query, BTApiClient.Callback1 callback) {
        // The limit parameter caps the search at eight results.
        BTSession.shared().request("GET", "/assets/search",
                BTApiClient.query("q", query, "limit", "8"), null, callback);
    }

    public void loadProfile(String assetId, BTApiClient.Callback1 callback) {
        BTSession.shared().request("GET", BTConfig.Path.asset(assetId),
                BTApiClient.query("lang", BTLocaleMapper.apiLocale()), null, callback);
    }

    /** Chart sections take a range; about and snapshot take the language. */
    public void loadSection(String assetId, String section, String range,
                            BTApiClient.Callback1 callback) {
        // Sections other than chart, about and snapshot are requested with no query parameters, so
        // range is ignored for them.
        Map<String, String> query;
        if ("chart".equals(section)) {
            query = BTApiClient.query("range", range);
        } else if ("about".equals(section) || "snapshot".equals(section)) {
            query = BTApiClient.query("lang", BTLocaleMapper.apiLocale());
        } else {
            query = null;
        }
        BTSession.shared().request("GET", BTConfig.Path.assetSection(assetId, section),
                query, null, callback);
    }

    public void analyze(String assetId, String text, BTApiClient.Callback1 callback) {
        // Each call gets a fresh client request id from BTTaskService.
        JSONObject body = BTApiClient.body(
                "clientRequestId", BTTaskService.newClientRequestId(),
                "locale", BTLocaleMapper.apiLocale());
        // Text is trimmed, and null or blank text is left out, so the body then carries only the
        // request id and the locale; a failure while adding it is swallowed and the request is
        // sent anyway.
        if (text != null) {
            try {
                if (!text.trim().isEmpty()) {
                    body.put("text", text.trim());
                }
            } catch (Exception ignored) {
            }
        }
        BTSession.shared().request("POST", BTConfig.Path.assetAnalyze(assetId),
                null, body, callback);
    }

    /** A shape that looks like an address rather than a symbol or name. */
    public static final Pattern ADDRESS_LIKE = Pattern.compile(
            "^(0x[0-9a-fA-F]{40}|T[1-9A-HJ-NP-Za-km-z]{33}|[1-9A-HJ-NP-Za-km-z]{32,44})$");
}
