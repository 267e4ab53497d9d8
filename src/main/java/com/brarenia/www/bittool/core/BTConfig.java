/*
 * Central settings for the module's backend access: base URLs read from system properties, path
 * builders for each resource, timeouts and the app-callback contract. Path strings are relative
 * and are meant to be appended to apiBase(). Builders encode every dynamic segment through enc(),
 * so an id containing a slash or question mark stays inside one segment. appVersion() derives a
 * length-capped version label from DeviceUtil.
 */
package com.brarenia.www.bittool.core;

import com.brarenia.www.common.utils.DeviceUtil;

import java.net.URLEncoder;

/** Constants for the BitTool module. */
public final class BTConfig {

    private BTConfig() {}

    // ---- Endpoints ----

    // Settings, like the app's brarenia.base_url: the assistant's server on this machine by default.
    // Read on each call, as the app reads its base url, so a changed setting takes effect.
    public static String apiBase() {
        return System.getProperty("brarenia.bittool_api_base", "http://localhost:8080/api/v1");
    }

    /** Backend path constants (relative to apiBase). */
    public static final class Path {
        private Path() {}

        /**
         * Form-encodes as UTF-8, then turns the "+" used for spaces into %20, which path segments
         * need. A literal plus is already %2B, so only spaces change; "a b/c" becomes "a%20b%2Fc".
         * Null encodes as "", giving for example "/tasks/" with an empty id. If encoding throws,
         * the raw value is returned unencoded.
         */
        private static String enc(String value) {
            try {
                return URLEncoder.encode(value != null ? value : "", "UTF-8").replace("+", "%20");
            } catch (Exception e) {
                return value;
            }
        }

        // auth
        public static final String NATIVE_AUTH_SESSION = "/native-auth/session";
        public static final String NATIVE_AUTH_TOKEN = "/native-auth/token";
        public static final String REFRESH = "/auth/refresh";
        public static final String LOGOUT = "/auth/logout";
        public static final String ME = "/me";
        public static final String CONFIG_PUBLIC = "/config/public";

        // tasks & messages
        public static final String TASKS = "/tasks";
        public static final String MESSAGES = "/messages";

        public static String task(String id) {
            return "/tasks/" + enc(id);
        }

        public static String taskMessages(String taskId) {
            return "/tasks/" + enc(taskId) + "/messages";
        }

        /**
         * The cancel, retry, feedback and answers paths extend this one, so they share its
         * encoding of both ids.
         */
        public static String message(String taskId, String mid) {
            return "/tasks/" + enc(taskId) + "/messages/" + enc(mid);
        }

        public static String cancel(String taskId, String mid) {
            return message(taskId, mid) + "/cancel";
        }

        public static String retry(String taskId, String mid) {
            return message(taskId, mid) + "/retry";
        }

        public static String feedback(String taskId, String mid) {
            return message(taskId, mid) + "/feedback";
        }

        public static String answers(String taskId, String mid, String askId) {
            return message(taskId, mid) + "/ask/" + enc(askId) + "/answers";
        }

        // events
        public static String events(String taskId) {
            return "/tasks/" + enc(taskId) + "/events";
        }

        public static String eventsPoll(String taskId) {
            return "/tasks/" + enc(taskId) + "/events/poll";
        }

        // files
        public static final String ATTACHMENTS_INIT = "/attachments/init";

        public static String attachment(String id) {
            return "/attachments/" + enc(id);
        }

        public static String attachmentComplete(String id) {
            return "/attachments/" + enc(id) + "/complete";
        }

        public static String attachmentDownloadUrl(String id) {
            return "/attachments/" + enc(id) + "/download-url";
        }

        // billing
        public static final String BILLING_CREDITS = "/billing/credits";
        public static final String BILLING_LEDGER = "/billing/ledger";
        public static final String BILLING_OWNBIT_BENEFIT = "/billing/ownbit-benefit";

        // assets & insights
        public static final String ASSET_SEARCH = "/assets/search";

        public static String asset(String symbol) {
            return "/assets/" + enc(symbol);
        }

        public static String assetSection(String symbol, String section) {
            return "/assets/" + enc(symbol) + "/sections/" + enc(section);
        }

        public static String assetAnalyze(String symbol) {
            return "/assets/" + enc(symbol) + "/analyze";
        }

        public static final String DASHBOARD = "/dashboard";

        public static String dashboardTopic(String topic) {
            return "/dashboard/" + enc(topic);
        }

        public static String dashboardDeepDive(String topic) {
            return "/dashboard/" + enc(topic) + "/deep-dive";
        }
    }

    // ---- Timeouts ----

    public static final int REQUEST_TIMEOUT_S = 15;
    /**
     * Seconds, like the other two timeouts; streamed responses get the longest limit, five
     * minutes.
     */
    public static final int STREAM_TIMEOUT_S = 300;
    public static final int RESOURCE_TIMEOUT_S = 30;

    // ---- Bridge contract ----

    public static final String APP_IDENTIFIER = "ownbit";
    public static final String REDIRECT_URI = APP_IDENTIFIER + "://bittool-auth";
    public static final String CALLBACK_HOST = "bittool-auth";
    public static final String LOGIN_TYPE = "ANDROID";

    /**
     * Uses the same per-call property lookup as apiBase(), but for the website origin.
     */
    public static String websiteBase() {
        return System.getProperty("brarenia.bittool_web_base", "http://localhost:8080");
    }

    /**
     * App version (empty if unknown) plus the "(230)" build suffix, capped at 32 chars.
     */
    public static String appVersion() {
        // A null version is treated as empty, so the result is at least the bare suffix.
        String marketing = DeviceUtil.getAppVersion();
        if (marketing == null) marketing = "";
        String suffixed = marketing + "(230)";
        // The cap is applied after appending, so a long version can cut into the suffix. A
        // 30-character version plus the 5-character suffix makes 35 characters, and only the first
        // 32 are kept.
        return suffixed.length() > 32 ? suffixed.substring(0, 32) : suffixed;
    }
}
