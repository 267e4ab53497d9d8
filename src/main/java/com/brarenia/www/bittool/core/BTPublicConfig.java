/*
 * Holds app-wide limits in a single shared instance, starting from built-in defaults. loadIfNeeded
 * fetches /config/public at most once successfully and overwrites only the keys the response
 * carries; a failed fetch leaves isLoaded false, so a later call tries again. The response's
 * ownbitBenefit section is passed to BTOwnbitMembership.saveConfig. isTypeAllowed checks uploads
 * against the current allowlists.
 */
package com.brarenia.www.bittool.core;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Shared, lazily-fetched public config. Defaults keep the app usable if /config/public is
 * unreachable; server values replace them when present.
 */
public final class BTPublicConfig {
    private static final BTPublicConfig INSTANCE = new BTPublicConfig();

    public static BTPublicConfig shared() {
        return INSTANCE;
    }

    private BTPublicConfig() {
    }

    /**
     * These fields are volatile because the fetch callback assigns them outside the synchronized
     * block while other code reads them without locking.
     */
    public volatile int maxTextChars = 8000;
    public volatile int maxFeedbackNoteChars = 1000;
    public volatile double pollIntervalMs = 3000;
    /** Minimum credits needed to start planning. */
    public volatile int minCreditsToStartPlanning = 100;
    /** Upload defaults; server values override them on fetch. */
    public volatile long maxFileSize = 52_428_800L;
    public volatile int maxFilesPerMessage = 10;
    public volatile long maxTotalBytesPerMessage = 52_428_800L;
    public volatile List<String> allowedContentTypes = Arrays.asList(
            "application/json", "application/msword", "application/pdf", "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "image/jpeg", "image/png", "image/webp", "text/csv", "text/markdown", "text/plain");
    public volatile List<String> allowedExtensions = Arrays.asList(
            ".csv", ".doc", ".docx", ".jpeg", ".jpg", ".json", ".markdown", ".md", ".pdf",
            ".png", ".txt", ".webp", ".xls", ".xlsx");
    public volatile boolean isVoiceEnabled = true;

    /**
     * Both flags are read and written only while holding this instance's lock, in loadIfNeeded and
     * in the fetch callback.
     */
    private boolean isLoading;
    private boolean isLoaded;

    public synchronized void loadIfNeeded() {
        // A call while a fetch is in flight, or after a successful one, does nothing.
        if (isLoaded || isLoading) {
            return;
        }
        isLoading = true;
        BTApiClient.shared().raw("GET", "/config/public", null, null, null, result -> {
            synchronized (BTPublicConfig.this) {
                isLoading = false;
                // Only an OK result marks the config loaded; on failure isLoading is cleared
                // anyway, so the next loadIfNeeded retries.
                isLoaded = result.isOK();
            }
            // An OK result with null data still counts as loaded, so nothing is applied and no
            // refetch follows.
            if (!result.isOK() || result.data == null) {
                return;
            }
            JSONObject data = result.data;
            JSONObject message = data.optJSONObject("message");
            if (message != null) {
                // The has() check keeps the current value when a key is absent, and optInt falls
                // back to it when the value is not numeric.
                if (message.has("maxTextChars")) {
                    maxTextChars = message.optInt("maxTextChars", maxTextChars);
                }
                if (message.has("maxFeedbackNoteChars")) {
                    maxFeedbackNoteChars = message.optInt("maxFeedbackNoteChars", maxFeedbackNoteChars);
                }
            }
            JSONObject task = data.optJSONObject("task");
            // For example, a server value of 1500 becomes 3000, while 5000 is kept as 5000.
            if (task != null && task.has("pollIntervalMs")) {
                // The poll interval may only be widened, never set below the 3 s default.
                pollIntervalMs = Math.max(3000, task.optDouble("pollIntervalMs", pollIntervalMs));
            }
            JSONObject credits = data.optJSONObject("credits");
            if (credits != null && credits.has("minCreditsToStartPlanning")) {
                minCreditsToStartPlanning = credits.optInt("minCreditsToStartPlanning", minCreditsToStartPlanning);
            }
            JSONObject upload = data.optJSONObject("upload");
            if (upload != null) {
                if (upload.has("maxFileSize")) {
                    maxFileSize = upload.optLong("maxFileSize", maxFileSize);
                }
                if (upload.has("maxFilesPerMessage")) {
                    maxFilesPerMessage = upload.optInt("maxFilesPerMessage", maxFilesPerMessage);
                }
                if (upload.has("maxTotalBytesPerMessage")) {
                    maxTotalBytesPerMessage = upload.optLong("maxTotalBytesPerMessage", maxTotalBytesPerMessage);
                }
                // A missing or empty array leaves the current list in place, so the server cannot
                // empty an allowlist.
                List<String> ct = BTJson.stringList(upload.optJSONArray("allowedContentTypes"));
                if (!ct.isEmpty()) {
                    allowedContentTypes = ct;
                }
                List<String> ex = BTJson.stringList(upload.optJSONArray("allowedExtensions"));
                if (!ex.isEmpty()) {
                    allowedExtensions = ex;
                }
            }
            JSONObject ownbitBenefit = data.optJSONObject("ownbitBenefit");
            if (ownbitBenefit != null) {
                // saveConfig stores this section in the membership config preferences and posts
                // bt.ownbit.config.loaded.
                BTOwnbitMembership.saveConfig(ownbitBenefit);
            }
            JSONObject voice = data.optJSONObject("voice");
            if (voice != null && voice.has("transcriptionEnabled")) {
                // A transcriptionEnabled value that is not a boolean falls back to true.
                isVoiceEnabled = voice.optBoolean("transcriptionEnabled", true);
            }
        });
    }

    /** Upload gate: allowed iff the content type OR the extension is allowlisted. */
    public boolean isTypeAllowed(String fileName, String mime) {
        // Lowercases the type and drops any parameters, so "Image/PNG; charset=x" becomes
        // "image/png"; a null type becomes "".
        String normalizedMime = (mime == null ? "" : mime).toLowerCase().split(";")[0].trim();
        if (allowedContentTypes.contains(normalizedMime)) {
            return true;
        }
        String lowerName = fileName == null ? "" : fileName.toLowerCase();
        // The extension keeps its dot and only the last one counts: "Report.PDF" gives ".pdf" and
        // "a.tar.gz" gives ".gz". A name without a dot gives "", which is not in the default list.
        int dot = lowerName.lastIndexOf('.');
        String ext = dot >= 0 ? lowerName.substring(dot) : "";
        return allowedExtensions.contains(ext);
    }
}
