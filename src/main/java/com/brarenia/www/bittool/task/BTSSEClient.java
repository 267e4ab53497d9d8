/*
 * Streams one task's events over Server-Sent Events and falls back to polling the same events
 * endpoint when the stream keeps failing. start or resume calls connect, which refreshes the token
 * and then calls openStream; openStream starts a daemon reader thread running readLoop, which
 * groups lines into frames for handleFrame, which parses them and passes each one to dispatch. The
 * reader thread and the main-thread callbacks share cursor, call and generation. connect,
 * openStream and suspend each increment generation, so a queued callback that captured an older
 * value does nothing. After degrading, schedulePoll and poll repeat until close, a terminal page,
 * an auth rejection or the tenth consecutive error.
 */
package com.brarenia.www.bittool.task;

import com.brarenia.www.bittool.core.BTApiClient;
import com.brarenia.www.bittool.core.BTConfig;
import com.brarenia.www.bittool.core.BTErrorCode;
import com.brarenia.www.bittool.core.BTEvents;
import com.brarenia.www.bittool.core.BTJson;
import com.brarenia.www.bittool.core.BTLocaleMapper;
import com.brarenia.www.bittool.core.BTPublicConfig;
import com.brarenia.www.bittool.core.BTSession;
import com.brarenia.www.bittool.core.BTTokenStore;
import com.brarenia.www.bittool.core.BTTokens;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Per-task Server-Sent Events client over OkHttp.
 * <ul>
 *   <li>Keepalive: an idle watchdog is restarted on every received line; when it fires after 45s
 *       the call is cancelled and the normal reconnect path runs.</li>
 *   <li>Reconnect: EOF / I/O error → backoff min(15s, 2^(n-1))×jitter.</li>
 *   <li>Degradation: 3 consecutive failures → {@code sseDidDegradeToPolling} and the client permanently
 *       switches to polling ({@code max(3s, pollIntervalMs)} cadence, at least 10s while the active
 *       message is {@code WAITING_USER}); 10 consecutive poll errors fail with 9001.</li>
 *   <li>De-dup: only events with {@code eventId > cursor} are dispatched; reconnect and polling resume
 *       from the cursor.</li>
 *   <li>Stream-thread callbacks are generation-guarded so stale ones no-op.</li>
 * </ul>
 */
public final class BTSSEClient {

    /**
     * restartIdleWatchdog pushes the watchdog this far ahead on each line read, so 45 s without
     * any line, heartbeats included, cancels the call.
     */
    private static final long IDLE_WATCHDOG_MS = 45_000L;
    /**
     * Page size requested from the poll endpoint; a page with this many rows is treated as a
     * backlog, and the next poll runs without delay.
     */
    private static final int POLL_LIMIT = 100;
    /**
     * Lower bound on the poll delay while the active message is WAITING_USER; with a 5000 ms
     * configured interval the delay becomes 10000 ms.
     */
    private static final long WAITING_USER_POLL_MS = 10_000L;

    /**
     * Stream results reach the delegate through BTEvents.runOnMain, while poll results call it
     * directly from the request callback.
     */
    public interface Delegate {
        void sseDidReceiveSnapshot(long resumeFrom, long lastEventId, String activeMessageNo,
                                   String activeMessageStatus, Integer queuedCount);
        void sseDidReceiveEvent(BTTaskEvent event);
        void sseDidWarn();
        void sseDidFinish();
        void sseDidFail(int code, String message);
        void sseDidDegradeToPolling();
    }

    private final String taskNo;
    private final Delegate delegate;
    private final OkHttpClient client;

    /**
     * The in-flight stream call, replaced in openStream and cleared by close and suspend; the
     * watchdog, the snapshot reset and teardown all cancel it.
     */
    private volatile Call call;
    /**
     * Highest eventId accepted so far; it is sent as Last-Event-ID and as the poll "after"
     * parameter, and only larger ids are delivered.
     */
    private volatile long cursor = 0;
    /**
     * Consecutive stream failures counted by scheduleReconnect; a snapshot frame resets it to 0,
     * and reaching 3 switches to polling.
     */
    private int failureCount = 0;
    /**
     * Nothing clears this flag, so once set, connect and openStream return early and resume goes
     * straight to polling.
     */
    private volatile boolean isDegraded = false;
    private volatile boolean isClosed = false;
    /**
     * Set by a done frame so the end of readLoop does not schedule another reconnect.
     */
    private volatile boolean sawTerminalDone = false;
    /**
     * Consecutive failed polls; a successful page resets it, the count feeds backoffMs, and
     * reaching 10 ends polling.
     */
    private int pollErrorCount = 0;
    private boolean pollSlowMode = false;
    /**
     * Handles kept so cancelTimers can remove pending reconnect and poll posts.
     */
    private Runnable reconnectTask;
    private Runnable pollTask;
    private final Random random = new Random();
    /** Bumped on every (re)connect: stream-thread posts drop when their generation is stale. */
    private long generation = 0;
    /**
     * The watchdog does not reconnect by itself: cancelling the call makes the blocked read throw,
     * and readLoop's exit path then schedules the reconnect.
     */
    private final Runnable idleWatchdog = () -> {
        if (isClosed) {
            return;
        }
        Call current = call;
        if (current != null) {
            current.cancel(); // unblocks the stream thread's read → it reconnects
        }
    };

    /**
     * Derived from the shared OkHttp client with a 300 s read timeout and no whole-call timeout,
     * so a long-lived stream is not cut off by an overall limit.
     */
    public BTSSEClient(String taskNo, Delegate delegate) {
        this.taskNo = taskNo;
        this.delegate = delegate;
        this.client = BTApiClient.shared().okHttp().newBuilder()
                .readTimeout(300, TimeUnit.SECONDS) // the idle watchdog owns liveness
                .callTimeout(0, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Configured poll interval with a 3000 ms floor; 1000 yields 3000, while 8000 stays 8000.
     */
    private long pollIntervalMs() {
        return (long) Math.max(3000.0, BTPublicConfig.shared().pollIntervalMs);
    }

    public void start() {
        if (isClosed) {
            return;
        }
        connect();
    }

    /** Permanent teardown. */
    public void close() {
        isClosed = true;
        cancelTimers();
        Call current = call;
        call = null;
        if (current != null) {
            current.cancel();
        }
    }

    /** Pauses the stream and all timers. */
    public void suspend() {
        // suspend leaves isClosed false, so the cancelled reader still reaches its exit path; its
        // captured generation no longer matches, so it schedules nothing.
        generation++; // invalidates pending callbacks of the current stream
        cancelTimers();
        Call current = call;
        call = null;
        if (current != null) {
            current.cancel();
        }
    }

    /** Reconnects (or resumes polling if degraded). */
    public void resume() {
        if (isClosed) {
            return;
        }
        // A degraded client resumes with an immediate poll instead of a stream.
        if (isDegraded) {
            schedulePoll(0);
        } else {
            connect();
        }
    }

    /**
     * The idle watchdog is a single shared Runnable, so it is cancelled by identity and needs no
     * handle field.
     */
    private void cancelTimers() {
        BTEvents.cancel(idleWatchdog);
        if (reconnectTask != null) {
            BTEvents.cancel(reconnectTask);
            reconnectTask = null;
        }
        if (pollTask != null) {
            BTEvents.cancel(pollTask);
            pollTask = null;
        }
    }

    // ---- SSE stream ----

    private void connect() {
        if (isClosed || isDegraded) {
            return;
        }
        // When the network is forbidden the client reports code -1 and schedules no retry.
        if (BTApiClient.isNetworkForbidden()) {
            delegate.sseDidFail(-1, "air-gapped");
            return;
        }
        if (reconnectTask != null) {
            BTEvents.cancel(reconnectTask);
            reconnectTask = null;
        }
        // A suspend or a newer connect in the meantime makes the pending refresh callback a no-op.
        final long gen = ++generation;
        // The stream opens once the refresh callback arrives, whatever its success value;
        // openStream then increments generation again, and the reader thread captures that newer
        // value.
        BTSession.shared().ensureFreshToken(success -> {
            if (gen == generation) {
                openStream();
            }
        });
    }

    private void openStream() {
        if (isClosed || isDegraded) {
            return;
        }
        // The reader thread compares against this value; any later connect, openStream or suspend
        // makes its posts stale.
        final long gen = ++generation;
        // On the first connect the Last-Event-ID value is 0, and later it is the highest id
        // already delivered.
        Request.Builder builder = new Request.Builder()
                .url(BTConfig.apiBase() + BTConfig.Path.events(taskNo))
                .header("Accept", "text/event-stream")
                .header("Last-Event-ID", String.valueOf(cursor))
                .header("Accept-Language", BTLocaleMapper.apiLocale());
        BTTokens tokens = BTTokenStore.loadTokens();
        // Without a stored non-empty access token, the request is sent with no Authorization
        // header.
        if (tokens != null && !tokens.accessToken.isEmpty()) {
            builder.header("Authorization", "Bearer " + tokens.accessToken);
        }
        // The new call is installed before the old one is cancelled, and the old reader's
        // generation is already stale, so its exit path cannot schedule a second reconnect.
        Call previous = call;
        Call current = client.newCall(builder.build());
        call = current;
        if (previous != null) {
            previous.cancel();
        }
        // The watchdog is armed before the request runs, so a connection that never produces a
        // line is also cancelled after 45 s.
        restartIdleWatchdog();
        // The blocking execute and readLine run on this daemon thread, off the main thread.
        Thread reader = new Thread(() -> readLoop(current, gen), "bt-sse-" + taskNo);
        reader.setDaemon(true);
        reader.start();
    }

    /** Runs off the main thread. */
    private void readLoop(Call current, long gen) {
        // try-with-resources closes the response on every exit path, including the early return
        // for a rejected stream.
        try (Response response = current.execute()) {
            String contentType = response.header("Content-Type", "");
            // A response that is not an event stream counts as rejected: 401, 403 and 404 close
            // the client permanently, while any other status goes through scheduleReconnect and
            // counts toward the 3-failure switch to polling.
            if (contentType == null || !contentType.toLowerCase().contains("text/event-stream")) {
                int status = response.code();
                if (status == 401 || status == 403 || status == 404) {
                    close();
                    BTEvents.runOnMain(() -> delegate.sseDidFail(status, "stream rejected"));
                } else {
                    BTEvents.runOnMain(() -> {
                        if (gen == generation) {
                            scheduleReconnect();
                        }
                    });
                }
                return;
            }
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(response.body().byteStream(), StandardCharsets.UTF_8));
            StringBuilder event = new StringBuilder();
            String line;
            // The loop ends at EOF, when isClosed is set, or when a cancelled call makes readLine
            // throw.
            while (!isClosed && (line = reader.readLine()) != null) {
                restartIdleWatchdog(); // every line (heartbeat included) proves liveness
                // A blank line ends a frame; lines are joined with '\n' so handleFrame can split
                // them again.
                if (line.isEmpty()) {
                    if (event.length() > 0) {
                        handleFrame(event.toString(), gen);
                        event.setLength(0);
                    }
                } else {
                    event.append(line).append('\n');
                }
            }
            // Flush a trailing frame that lacks its blank-line terminator.
            if (event.length() > 0) {
                handleFrame(event.toString(), gen);
            }
        } catch (Exception e) {
            // Cancelled (suspend/close/watchdog) or network error → fall through to reconnect logic.
        }
        BTEvents.cancel(idleWatchdog);
        if (isClosed) {
            return;
        }
        // EOF and errors both end up here, and the reconnect decision is posted to the main thread
        // where generation is compared.
        BTEvents.runOnMain(() -> {
            if (gen != generation) {
                return; // stale stream — a newer connection owns the cursor
            }
            // After a done frame, sawTerminalDone prevents a reconnect even if the stream then
            // closes normally.
            if (!isClosed && !sawTerminalDone) {
                scheduleReconnect();
            }
        });
    }

    /**
     * Posted to the main thread; cancelling before posting leaves at most one pending watchdog.
     */
    private void restartIdleWatchdog() {
        BTEvents.runOnMain(() -> {
            if (isClosed || isDegraded) {
                return;
            }
            BTEvents.cancel(idleWatchdog);
            BTEvents.postDelayed(idleWatchdog, IDLE_WATCHDOG_MS);
        });
    }

    /**
     * Each call counts one failure: the first waits backoffMs(1), about 0.7–1.3 s; the second
     * waits backoffMs(2), about 1.4–2.6 s; the third degrades and polls immediately.
     */
    private void scheduleReconnect() {
        if (isClosed || isDegraded) {
            return;
        }
        failureCount++;
        if (failureCount >= 3) {
            isDegraded = true;
            delegate.sseDidDegradeToPolling();
            schedulePoll(0);
            return;
        }
        long delay = backoffMs(failureCount);
        reconnectTask = this::connect;
        BTEvents.postDelayed(reconnectTask, delay);
    }

    /** {@code min(15s, 2^(n-1)) × jitter U[0.7,1.3]}. */
    long backoffMs(int n) {
        double seconds = Math.min(15.0, Math.pow(2.0, Math.max(1, n) - 1));
        double jitter = 0.7 + random.nextDouble() * 0.6;
        return (long) (seconds * jitter * 1000);
    }

    /** Parses one blank-line-delimited SSE frame; only the last data line is kept. */
    private void handleFrame(String raw, long gen) {
        // An id that does not parse stays null, so handleFrame passes it on as null and the
        // default branch of dispatch drops the frame; the event name defaults to "message".
        String eventName = "message";
        StringBuilder data = new StringBuilder();
        Long id = null;
        for (String rawLine : raw.split("\n")) {
            // Dropping a trailing CR makes CRLF streams parse the same way as LF streams.
            String line = rawLine.endsWith("\r") ? rawLine.substring(0, rawLine.length() - 1) : rawLine;
            if (line.isEmpty() || line.startsWith(":")) {
                continue; // blank or comment line
            }
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue; // lines without a field separator are ignored
            }
            String field = line.substring(0, colon);
            String value = line.substring(colon + 1);
            // Only one leading space after the colon is removed, so "data: {...}" yields "{...}".
            if (value.startsWith(" ")) {
                value = value.substring(1);
            }
            switch (field) {
                case "id":
                    try {
                        id = Long.parseLong(value.trim());
                    } catch (Exception ignored) {
                    }
                    break;
                case "event":
                    eventName = value;
                    break;
                case "data":
                    data = new StringBuilder(value);
                    break;
                default:
                    break;
            }
        }
        dispatch(eventName, data.toString(), id, gen);
    }

    private void dispatch(String eventName, String dataJson, Long id, long gen) {
        // Empty data gives a null body, which snapshot and fatal tolerate; a default event with a
        // null body still advances the cursor, but BTTaskEvent.from returns null, so nothing is
        // delivered.
        JSONObject body = dataJson.isEmpty() ? null : BTJson.parseObject(dataJson);
        switch (eventName) {
            case "snapshot": {
                // A snapshot counts as proof of a healthy stream, so failures reset even when the
                // body is missing.
                failureCount = 0;
                if (body == null) {
                    return;
                }
                long resumeFrom = orZero(BTJson.lng(body, "resumeFrom"));
                long lastEventId = orZero(BTJson.lng(body, "lastEventId"));
                if (resumeFrom > lastEventId) {
                    cursor = 0; // Last-Event-ID ahead of the server: reset and replay
                    // With resumeFrom 50 and lastEventId 40, the cursor drops to 0 and cancelling
                    // ends the read loop; scheduleReconnect then counts one failure and reconnects
                    // with Last-Event-ID 0.
                    Call current = call;
                    if (current != null) {
                        current.cancel();
                    }
                    return;
                }
                String activeMessageNo = BTJson.str(body, "activeMessageNo");
                String activeMessageStatus = BTJson.str(body, "activeMessageStatus");
                Integer queuedCount = BTJson.integer(body, "queuedCount");
                BTEvents.runOnMain(() -> delegate.sseDidReceiveSnapshot(
                        resumeFrom, lastEventId, activeMessageNo, activeMessageStatus, queuedCount));
                return;
            }
            case "done":
                // close() also sets isClosed, so readLoop returns without reaching the reconnect
                // post.
                sawTerminalDone = true;
                close();
                BTEvents.runOnMain(delegate::sseDidFinish);
                return;
            case "warning":
                BTEvents.runOnMain(delegate::sseDidWarn);
                return;
            case "fatal": {
                // Defaults are code 9000 and "stream failed" when the body or the field is
                // missing.
                int code = body != null ? body.optInt("code", 9000) : 9000;
                String message = body != null ? body.optString("message", "stream failed") : "stream failed";
                close();
                BTEvents.runOnMain(() -> delegate.sseDidFail(code, message));
                return;
            }
            default: {
                // With cursor 12, id 12 is skipped and id 13 is delivered and becomes the cursor;
                // the cursor advances even when from returns null.
                if (id == null || id <= cursor) {
                    return; // de-dup by eventId
                }
                BTTaskEvent event = BTTaskEvent.from(id, body);
                cursor = id;
                if (event != null) {
                    BTEvents.runOnMain(() -> delegate.sseDidReceiveEvent(event));
                }
            }
        }
    }

    // ---- Poll fallback (permanent after 3 SSE failures) ----

    private void schedulePoll(long delayMs) {
        if (isClosed) {
            return;
        }
        // The pending poll is replaced, so only one poll task is queued at a time.
        if (pollTask != null) {
            BTEvents.cancel(pollTask);
        }
        pollTask = this::poll;
        BTEvents.postDelayed(pollTask, delayMs);
    }

    private void poll() {
        if (isClosed) {
            return;
        }
        // The generation is captured so that a suspend while the request is in flight discards its
        // result.
        final long gen = generation;
        BTSession.shared().request("GET", BTConfig.Path.eventsPoll(taskNo),
                BTApiClient.query("after", String.valueOf(cursor), "limit", String.valueOf(POLL_LIMIT)),
                null, result -> {
                    if (isClosed || gen != generation) {
                        return;
                    }
                    // 401, 403 and 404 end polling permanently, matching the stream's rejection
                    // rule.
                    if (result.httpStatus != null && (result.httpStatus == 401
                            || result.httpStatus == 403 || result.httpStatus == 404)) {
                        close();
                        delegate.sseDidFail(result.code, result.message);
                        return;
                    }
                    if (result.isOK() && result.data != null) {
                        pollErrorCount = 0;
                        int consumed = 0;
                        JSONArray events = result.data.optJSONArray("events");
                        if (events != null) {
                            // consumed counts every row, duplicates included, so a full page of
                            // 100 triggers an immediate poll even if every row was already seen.
                            for (JSONObject item : BTJson.objectList(events)) {
                                consumed++;
                                Long id = BTJson.lng(item, "eventId");
                                if (id != null && id > cursor) { // de-dup
                                    cursor = id;
                                    BTTaskEvent event = BTTaskEvent.from(id, item);
                                    if (event != null) {
                                        delegate.sseDidReceiveEvent(event);
                                    }
                                }
                            }
                        }
                        // The terminal flag is checked only after the page's events have been
                        // delivered.
                        Boolean terminal = BTJson.bool(result.data, "terminal");
                        if (terminal != null && terminal) {
                            close();
                            delegate.sseDidFinish();
                            return;
                        }
                        String status = BTJson.str(result.data, "activeMessageStatus");
                        // While WAITING_USER, a 3000 ms interval becomes 10000 ms and a 12000 ms
                        // interval stays 12000 ms; any other status uses the interval as is.
                        pollSlowMode = "WAITING_USER".equals(status);
                        if (consumed >= POLL_LIMIT) {
                            schedulePoll(0); // backlog: drain without waiting
                        } else {
                            long interval = pollIntervalMs();
                            schedulePoll(pollSlowMode ? Math.max(interval, WAITING_USER_POLL_MS) : interval);
                        }
                        return;
                    }
                    // Transient failure: back off, give up after 10 consecutive errors.
                    pollErrorCount++;
                    delegate.sseDidWarn();
                    if (pollErrorCount >= 10) {
                        close();
                        delegate.sseDidFail(BTErrorCode.UPSTREAM_UNAVAILABLE, "task manager unreachable");
                        return;
                    }
                    schedulePoll(backoffMs(pollErrorCount));
                });
    }

    private static long orZero(Long value) {
        return value == null ? 0 : value;
    }
}
