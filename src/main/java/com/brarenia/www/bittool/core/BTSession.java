/*
 * Holds the login state, meaning the tokens and the user profile, behind one lock. Both are loaded
 * from BTTokenStore at construction and written back there on each change. ensureFreshToken checks
 * the stored tokens and, when a refresh is needed, joins a single-flight refresh: the first caller
 * sends /auth/refresh, later callers queue in waiters, and finishRefresh gives them all the same
 * outcome. request wraps BTApiClient calls with that check and, on code 1402 or 1401, refreshes
 * once and replays the call. Session-fatal codes clear memory and storage and post a
 * session-expired event.
 */
package com.brarenia.www.bittool.core;

import com.brarenia.www.bittool.task.BTTaskService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** token 持有 + 单飞刷新（多个并发请求等同一次刷新） */
public final class BTSession {
    /**
     * Built when the class is first used, so the stored tokens and user are read from BTTokenStore
     * at that moment.
     */
    private static final BTSession INSTANCE = new BTSession();

    public static BTSession shared() {
        return INSTANCE;
    }

    /**
     * Guards tokens, user, isRefreshing and waiters; network calls, storage writes and callbacks
     * all run outside it.
     */
    private final Object lock = new Object();
    private BTTokens tokens;
    private BTUser user;
    /**
     * Set from the moment one caller claims a refresh until finishRefresh; while it is set, new
     * callers only join waiters.
     */
    private boolean isRefreshing;
    private final List<RefreshCallback> waiters = new ArrayList<>();

    private BTSession() {
        tokens = BTTokenStore.loadTokens();
        String uj = BTTokenStore.loadUserJson();
        // With no stored user, user stays null; it is also null when BTUser.fromJson gets no
        // object from the stored string.
        user = uj != null ? BTUser.fromJson(uj) : null;
    }

    public interface RefreshCallback {
        void onDone(boolean ok);
    }

    public boolean isLoggedIn() {
        synchronized (lock) {
            // Only the refresh token decides this; an empty or expired access token still counts
            // as logged in.
            return tokens != null && tokens.isLoggedIn();
        }
    }

    public BTUser currentUser() {
        synchronized (lock) {
            return user;
        }
    }

    /**
     * The token as of now, possibly near expiry; send reads it again on each attempt.
     */
    public String accessTokenSnapshot() {
        synchronized (lock) {
            return tokens == null ? null : tokens.accessToken;
        }
    }

    /**
     * Tokens are replaced unconditionally, but a null u keeps the current user. Memory is updated
     * before storage and the event, so listeners read the new values.
     */
    public void apply(BTTokens t, BTUser u) {
        synchronized (lock) {
            tokens = t;
            if (u != null) {
                user = u;
            }
        }
        BTTokenStore.save(t);
        if (u != null) {
            BTTokenStore.saveUserJson(u.raw.toString());
        }
        BTEvents.post("bt.auth.stateChanged");
    }

    /**
     * Unlike apply, u must be non-null because its raw JSON is stored directly.
     */
    public void update(BTUser u) {
        synchronized (lock) {
            user = u;
        }
        BTTokenStore.saveUserJson(u.raw.toString());
        BTEvents.post("bt.auth.stateChanged");
    }

    /** 尽力通知后端吊销，无论结果如何本地都清空 */
    public void signOut(Runnable completion) {
        // Refreshes first so the logout call can carry a usable access token; whatever the refresh
        // outcome, the inner callback still runs and local state is cleared.
        BTTaskService.clearCache();
        ensureFreshToken(ok -> {
            String rt;
            String at;
            synchronized (lock) {
                rt = tokens == null ? "" : tokens.refreshToken;
                at = tokens == null ? null : tokens.accessToken;
            }
            Runnable finish = () -> {
                clearLocalSession(false);
                if (completion != null) completion.run();
            };
            // With no refresh token there is nothing to send, so local state is cleared without a
            // server call.
            if (rt.isEmpty()) {
                finish.run();
                return;
            }
            // finish runs on any result, so local sign-out never waits on server success.
            BTApiClient.shared().raw("POST", "/auth/logout", null,
                    BTApiClient.body("refreshToken", rt), at,
                    result -> finish.run());
        });
    }

    /**
     * expired is true only on the session-fatal paths, which add bt.session.expired before the
     * usual state-changed event; signOut passes false.
     */
    private void clearLocalSession(boolean expired) {
        synchronized (lock) {
            tokens = null;
            user = null;
        }
        BTTokenStore.clear();
        if (expired) {
            BTEvents.post("bt.session.expired");
        }
        BTEvents.post("bt.auth.stateChanged");
    }

    /** 保证 token 新鲜。回调 true=可用；false=未登录或刷新失败 */
    public void ensureFreshToken(RefreshCallback cb) {
        // Reads the token set once under the lock and decides outside it; when no refresh is
        // needed, cb runs at once on the caller's thread.
        BTTokens t;
        synchronized (lock) {
            t = tokens;
        }
        if (t == null || t.refreshToken.isEmpty()) {
            cb.onDone(false);
            return;
        }
        // E.g. with accessExpiresAt 1000000: at now 600000 the gap of 400000 exceeds 300000, so
        // the result is true at once; at now 800000 it refreshes.
        if (!t.needsRefresh()) {
            cb.onDone(true);
            return;
        }
        refreshSingleFlight(cb);
    }

    private void refreshSingleFlight(RefreshCallback cb) {
        boolean doRequest;
        String rt;
        synchronized (lock) {
            // Every caller is queued, including the one that sends the request, so finishRefresh
            // reaches all of them through one list.
            waiters.add(cb);
            if (!isRefreshing) {
                isRefreshing = true;
                doRequest = true;
            } else {
                doRequest = false;
            }
            rt = tokens == null ? "" : tokens.refreshToken;
        }
        if (!doRequest) {
            return;
        }
        // Tokens cleared in the meantime end the flight at once with false, which also resets
        // isRefreshing.
        if (rt.isEmpty()) {
            finishRefresh(false);
            return;
        }
        JSONObject body = BTApiClient.body(
                "refreshToken", rt, "loginType", "ANDROID", "appVersion", BTConfig.appVersion());
        // Goes through raw with no access token rather than through send, so send's retry on
        // 1401/1402 does not apply to the refresh itself.
        BTApiClient.shared().raw("POST", "/auth/refresh", null, body, null, result -> {
            // Success needs an OK result, non-null data and a non-null BTAuthTokens; anything else
            // falls through to the error handling below.
            if (result.isOK() && result.data != null) {
                BTAuthTokens auth = BTAuthTokens.fromJson(result.data);
                if (auth != null) {
                    synchronized (lock) {
                        tokens = auth.tokens;
                        if (auth.user != null) {
                            user = auth.user;
                        }
                    }
                    BTTokenStore.save(auth.tokens);
                    if (auth.user != null) {
                        BTTokenStore.saveUserJson(auth.user.raw.toString());
                    }
                    finishRefresh(true);
                    return;
                }
            }
            // Only session-fatal codes log the user out; other failures keep the tokens so a later
            // call can try again.
            if (BTErrorCode.isSessionFatal(result.code)) {
                // Local state is cleared before the waiters get false, so they see a logged-out
                // session.
                clearLocalSession(true);
                finishRefresh(false);
                return;
            }
            // 非致命错误（如网络抖动）：不清登录态
            finishRefresh(false);
        });
    }

    /**
     * Copies and empties waiters and resets isRefreshing in one step, then notifies outside the
     * lock, so a callback that needs another refresh starts a new flight.
     */
    private void finishRefresh(boolean ok) {
        List<RefreshCallback> toNotify;
        synchronized (lock) {
            toNotify = new ArrayList<>(waiters);
            waiters.clear();
            isRefreshing = false;
        }
        for (RefreshCallback c : toNotify) {
            c.onDone(ok);
        }
    }

    /** 带会话保护的请求：发送前保证 token 新鲜；1402（或持有完整 token 时的 1401）自动刷新重放一次 */
    public void request(String method, String path, Map<String, String> headers,
                        JSONObject body, BTApiClient.Callback1 cb) {
        // The ok flag is ignored: the call is sent either way, and token problems are handled by
        // the response codes in send.
        ensureFreshToken(ok -> send(method, path, headers, body, false, cb));
    }

    private void send(String method, String path, Map<String, String> headers,
                      JSONObject body, boolean retried, BTApiClient.Callback1 cb) {
        String at = accessTokenSnapshot();
        BTApiClient.shared().raw(method, path, headers, body, at, result -> {
            // 1401 只有在同时持有 access/refresh token 时才尝试刷新
            boolean hadRealTokens;
            // Token state is read when the response arrives, not when the request went out.
            synchronized (lock) {
                BTTokens tk = tokens;
                hadRealTokens = tk != null && !tk.accessToken.isEmpty() && !tk.refreshToken.isEmpty();
            }
            // retried allows one replay: if the first 1402 triggers a refresh and the replay also
            // returns 1402, retried is true, so no second refresh happens.
            boolean shouldRefresh = !retried && (
                    result.code == 1402 || (result.code == 1401 && hadRealTokens)
            );
            if (shouldRefresh) {
                refreshSingleFlight(ok -> {
                    if (ok) {
                        send(method, path, headers, body, true, cb);
                        return;
                    }
                    // On a failed refresh the caller gets the original failing response.
                    cb.onResult(result);
                });
                return;
            }
            // Also applies to a replayed response and to a 1401 that came without full tokens.
            if (BTErrorCode.isSessionFatal(result.code)) {
                clearLocalSession(true);
            }
            cb.onResult(result);
        });
    }
}
