/*
 * Sends task, message, feedback, answer, ledger and credit requests through the shared BTSession.
 * For tasks, messages and credits, it parses the returned JSON into BTTask, BTMessage or BTCredits
 * objects before calling back. The recent tasks and the credits are also cached in static fields
 * and mirrored as JSON in the "bt_cache" SharedPreferences file. That cache is read lazily on the
 * first read or write. It is refreshed when page 1 of tasks loads and when a credits load
 * succeeds. clearCache empties both stores and also clears the Ownbit membership account state.
 */
package com.brarenia.www.bittool.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.bittool.core.BTApiClient;
import com.brarenia.www.bittool.core.BTApiResult;
import com.brarenia.www.bittool.core.BTConfig;
import com.brarenia.www.bittool.core.BTCredits;
import com.brarenia.www.bittool.core.BTErrorCode;
import com.brarenia.www.bittool.core.BTLocaleMapper;
import com.brarenia.www.bittool.core.BTMessage;
import com.brarenia.www.bittool.core.BTOwnbitMembership;
import com.brarenia.www.bittool.core.BTPublicConfig;
import com.brarenia.www.bittool.core.BTSession;
import com.brarenia.www.bittool.core.BTTask;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/** Tasks, messages, account reads, and the recent-task cache. */
public final class BTTaskService {
    public interface TasksCallback { void onTasks(BTApiResult r, List<BTTask> tasks); }
    public interface MessagesCallback { void onMessages(BTApiResult r, List<BTMessage> messages); }
    public interface MessageCallback { void onMessage(BTMessage message); }
    public interface CreditsCallback { void onCredits(BTCredits credits); }

    private static final BTTaskService INSTANCE = new BTTaskService();
    public static BTTaskService shared() { return INSTANCE; }
    private BTTaskService() {}

    public void send(String text, String taskNo, String clientRequestId, List<String> attachments,
                     String depth, final BTApiClient.Callback1 handler) {
        // The body always carries text, clientRequestId and the API locale. The optional fields
        // below are added only when they have a value, so the server never sees empty ones.
        JSONObject body = BTApiClient.body("text", text, "clientRequestId", clientRequestId,
                "locale", BTLocaleMapper.apiLocale());
        try {
            if (taskNo != null && !taskNo.isEmpty()) body.put("taskNo", taskNo);
            if (attachments != null && !attachments.isEmpty()) body.put("attachments", new JSONArray(attachments));
            // Depth is sent only when it equals "DEEP"; any other value, including null, is left
            // out of the body.
            if ("DEEP".equals(depth)) body.put("depth", depth);
        } catch (Exception ignored) {}
        BTSession.shared().request("POST", "/messages", null, body, handler);
    }

    public static String newClientRequestId() {
        // The result is "android-" plus a lowercase UUID, for example 8 + 36 = 44 characters. The
        // filter keeps letters, digits, '_', '-', ':' and '.', so a UUID passes through unchanged
        // and the 64-character cap does not cut it.
        String id = ("android-" + UUID.randomUUID().toString().toLowerCase()).replaceAll("[^A-Za-z0-9_\\-:.]", "");
        return id.length() > 64 ? id.substring(0, 64) : id;
    }

    private static final String CACHE_PREFS = "bt_cache";
    /**
     * Null until loadCacheIfNeeded first runs. After that it is never null, because every write
     * path assigns a list.
     */
    private static List<BTTask> cachedTasks;
    private static BTCredits cachedCredits;
    private static boolean cacheLoaded;

    private static SharedPreferences prefs() {
        return BrareniaApp.get().getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The loaded flag is set before parsing, so a corrupt entry is never retried. If parsing fails
     * partway, the tasks read so far stay in the list, and the credits stay null when the failure
     * comes before them.
     */
    private static synchronized void loadCacheIfNeeded() {
        if (cacheLoaded) return;
        cacheLoaded = true;
        cachedTasks = new ArrayList<>();
        try {
            SharedPreferences p = prefs();
            String tasks = p.getString("tasks", null);
            if (tasks != null) {
                JSONArray array = new JSONArray(tasks);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) cachedTasks.add(new BTTask(item));
                }
            }
            String credits = p.getString("credits", null);
            if (credits != null) cachedCredits = new BTCredits(new JSONObject(credits));
        } catch (Exception ignored) {}
    }

    /**
     * Returns a copy, so callers cannot change the cached list.
     */
    public static List<BTTask> cachedTasks() { loadCacheIfNeeded(); return new ArrayList<>(cachedTasks); }
    public static BTCredits cachedCredits() { loadCacheIfNeeded(); return cachedCredits; }

    /**
     * Loads first so that a later lazy load cannot overwrite this newer list. Each task is stored
     * as its raw JSON, and apply() writes to disk in the background.
     */
    public static void updateCache(List<BTTask> tasks) {
        loadCacheIfNeeded();
        cachedTasks = new ArrayList<>(tasks);
        try {
            JSONArray array = new JSONArray();
            for (BTTask task : tasks) array.put(task.raw);
            prefs().edit().putString("tasks", array.toString()).apply();
        } catch (Exception ignored) {}
    }

    private static void updateCreditsCache(BTCredits credits) {
        loadCacheIfNeeded();
        cachedCredits = credits;
        try { prefs().edit().putString("credits", credits.raw.toString()).apply(); } catch (Exception ignored) {}
    }

    /**
     * Marks the cache as loaded, so the next read returns these empty values instead of reloading
     * from prefs. clear() drops both the tasks and the credits keys.
     */
    public static void clearCache() {
        cacheLoaded = true;
        cachedTasks = new ArrayList<>();
        cachedCredits = null;
        BTOwnbitMembership.clearAccountState();
        try { prefs().edit().clear().apply(); } catch (Exception ignored) {}
    }

    /**
     * Requests 50 ACTIVE tasks per page. Only page 1 is sorted and written to the cache; later
     * pages come back in server order. On an error the handler still runs, with an empty list.
     */
    public void loadTasks(int page, final TasksCallback handler) {
        BTSession.shared().request("GET", "/tasks",
                BTApiClient.query("page", String.valueOf(page), "pageSize", "50", "status", "ACTIVE"),
                null,
                r -> {
                    List<BTTask> all = new ArrayList<>();
                    if (r.isOK() && r.dataArray != null) {
                        for (int i = 0; i < r.dataArray.length(); i++) {
                            JSONObject item = r.dataArray.optJSONObject(i);
                            if (item != null) all.add(new BTTask(item));
                        }
                        if (page == 1) {
                            // Compares b to a, so the newest sortTime comes first.
                            all.sort((a, b) -> Long.compare(b.sortTime(), a.sortTime()));
                            updateCache(all);
                        }
                    }
                    handler.onTasks(r, all);
                });
    }

    public void loadTask(String taskId, BTApiClient.Callback1 handler) {
        BTSession.shared().request("GET", BTConfig.Path.task(taskId), null, null, handler);
    }

    public void rename(String taskId, String title, BTApiClient.Callback1 handler) {
        BTSession.shared().request("PATCH", BTConfig.Path.task(taskId), null, BTApiClient.body("title", title), handler);
    }

    public void archive(String taskId, final BTApiClient.Callback1 handler) {
        BTSession.shared().request("DELETE", BTConfig.Path.task(taskId), null, null, r -> {
            // A task that is already gone counts as successfully archived, so the caller sees an
            // OK result instead of TASK_NOT_FOUND.
            if (r.code == BTErrorCode.TASK_NOT_FOUND) handler.onResult(BTApiResult.ok(null));
            else handler.onResult(r);
        });
    }

    /**
     * Fetches up to 200 messages whose sequence number comes after afterSeq. The handler always
     * runs, and the list stays empty on an error or when there is no data array.
     */
    public void loadMessages(String taskId, long afterSeq, final MessagesCallback handler) {
        BTSession.shared().request("GET", BTConfig.Path.taskMessages(taskId),
                BTApiClient.query("afterSeq", String.valueOf(afterSeq), "limit", "200"),
                null,
                r -> {
                    List<BTMessage> messages = new ArrayList<>();
                    if (r.isOK() && r.dataArray != null) {
                        for (int i = 0; i < r.dataArray.length(); i++) {
                            JSONObject item = r.dataArray.optJSONObject(i);
                            if (item != null) messages.add(new BTMessage(item));
                        }
                    }
                    handler.onMessages(r, messages);
                });
    }

    public void refreshMessage(String taskId, String messageId, final MessageCallback handler) {
        // The handler receives null when the request fails or returns no data object.
        BTSession.shared().request("GET", BTConfig.Path.message(taskId, messageId), null, null, r ->
                handler.onMessage(r.isOK() && r.data != null ? new BTMessage(r.data) : null));
    }

    public void cancel(String taskId, String messageId, BTApiClient.Callback1 handler) {
        BTSession.shared().request("POST", BTConfig.Path.cancel(taskId, messageId), null, null, handler);
    }

    public void retry(String taskId, String messageId, BTApiClient.Callback1 handler) {
        BTSession.shared().request("POST", BTConfig.Path.retry(taskId, messageId), null, null, handler);
    }

    /**
     * At most the first 4 reasons are sent. The comment is cut by code points, not chars, so a
     * surrogate pair is never split. For example, with a max of 3, "a😀bc" has 4 code points, end
     * becomes offset 4, and "a😀b" is sent.
     */
    public void feedback(String taskId, String messageId, String vote, List<String> reasons, String comment,
                         BTApiClient.Callback1 handler) {
        JSONObject body = BTApiClient.body("vote", vote);
        try {
            if (reasons != null && !reasons.isEmpty())
                body.put("reasons", new JSONArray(reasons.subList(0, Math.min(4, reasons.size()))));
            if (comment != null && !comment.isEmpty()) {
                int max = BTPublicConfig.shared().maxFeedbackNoteChars;
                int count = comment.codePointCount(0, comment.length());
                int end = comment.offsetByCodePoints(0, Math.min(count, max));
                body.put("comment", comment.substring(0, end));
            }
        } catch (Exception ignored) {}
        BTSession.shared().request("POST", BTConfig.Path.feedback(taskId, messageId), null, body, handler);
    }

    public void answerAsk(String taskId, String messageId, String askId, JSONArray answers, BTApiClient.Callback1 handler) {
        JSONObject body = new JSONObject();
        // The answers array is sent as given, with no checks.
        try { body.put("answers", answers); } catch (Exception ignored) {}
        BTSession.shared().request("POST", BTConfig.Path.answers(taskId, messageId, askId), null, body, handler);
    }

    public void loadLedger(int page, int pageSize, BTApiClient.Callback1 handler) {
        BTSession.shared().request("GET", "/billing/ledger",
                BTApiClient.query("page", String.valueOf(page), "pageSize", String.valueOf(pageSize)),
                null, handler);
    }

    /**
     * Only a successful response with data updates the cache; otherwise the handler receives null
     * and the cached credits stay as they were.
     */
    public void loadCredits(final CreditsCallback handler) {
        BTSession.shared().request("GET", "/billing/credits", null, null, r -> {
            BTCredits credits = r.isOK() && r.data != null ? new BTCredits(r.data) : null;
            if (credits != null) updateCreditsCache(credits);
            handler.onCredits(credits);
        });
    }
}
