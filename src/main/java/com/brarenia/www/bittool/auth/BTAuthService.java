package com.brarenia.www.bittool.auth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.brarenia.www.bittool.core.BTApiClient;
import com.brarenia.www.bittool.core.BTAuthTokens;
import com.brarenia.www.bittool.core.BTConfig;
import com.brarenia.www.bittool.core.BTErrorCode;
import com.brarenia.www.bittool.core.BTJson;
import com.brarenia.www.bittool.core.BTOwnbitMembership;
import com.brarenia.www.bittool.core.BTSession;
import com.brarenia.www.bittool.core.BTTokenStore;
import com.brarenia.www.bittool.core.BTUser;
import com.brarenia.www.R;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Native sign-in: the backend opens an authorization session for a PKCE challenge, the browser
 * signs the user in and redirects to {@code ownbit://bittool-auth}, and the code from that
 * callback is exchanged (with the verifier) for tokens, which go to {@link BTSession}.
 */
public final class BTAuthService {

    public interface SignInCallback {
        void onResult(boolean signedIn, boolean cancelled, String error);
    }

    public interface UserCallback {
        void onUser(BTUser user);
    }

    private static final BTAuthService INSTANCE = new BTAuthService();

    public static BTAuthService shared() {
        return INSTANCE;
    }

    /** The sign-in waiting for its browser callback; null when none is running. */
    private static final class Pending {
        final BTPKCE pkce;
        final SignInCallback callback;
        String sessionId;

        Pending(BTPKCE pkce, SignInCallback callback) {
            this.pkce = pkce;
            this.callback = callback;
        }
    }

    private Pending pending;
    private WeakReference<Context> host = new WeakReference<>(null);

    private BTAuthService() {
    }

    /** Binds the screen that hosts sign-in, used for messages and opening the browser. */
    public void prepare(Activity activity) {
        host = new WeakReference<>(activity);
    }

    /**
     * The package other than this app that opens {@code ownbit://bittool-auth} by default, or null
     * when this app gets the callback (or no single default exists).
     */
    public static String defaultCallbackHandlerPackage(Context context) {
        Intent probe = new Intent(Intent.ACTION_VIEW, Uri.parse(BTConfig.REDIRECT_URI));
        probe.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = context.getPackageManager()
                .resolveActivity(probe, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null) return null;
        String pkg = info.activityInfo.packageName;
        // "android" is the system chooser: no default is set.
        if (pkg == null || "android".equals(pkg) || pkg.equals(context.getPackageName())) return null;
        return pkg;
    }

    /** Opens the system settings page of {@code packageName} (to clear its default links). */
    public static void openAppSettings(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Starts a sign-in. {@code forceAccountChoice} asks the provider to show its account picker
     * even when a provider session exists. The callback runs once: signed in, cancelled, or failed
     * with a message.
     */
    public void signIn(Activity activity, boolean forceAccountChoice, SignInCallback callback) {
        prepare(activity);
        if (pending != null) {
            // A newer attempt replaces one whose callback never came.
            Pending old = pending;
            pending = null;
            old.callback.onResult(false, true, null);
        }
        BTPKCE pkce = BTPKCE.create(activity.getPackageName());
        Pending attempt = new Pending(pkce, callback);
        pending = attempt;
        JSONObject body = BTApiClient.body(
                "codeChallenge", pkce.challenge,
                "codeChallengeMethod", BTPKCE.METHOD,
                "redirectUri", BTConfig.REDIRECT_URI,
                "state", pkce.state,
                "loginType", BTConfig.LOGIN_TYPE,
                "appVersion", BTConfig.appVersion(),
                "deviceId", BTTokenStore.deviceId(),
                "prompt", forceAccountChoice ? "select_account" : null);
        BTApiClient.shared().raw("POST", BTConfig.Path.NATIVE_AUTH_SESSION, null, body, null, r -> {
            if (pending != attempt) return;
            String url = r.isOK() && r.data != null ? BTJson.str(r.data, "authUrl") : null;
            if (url == null) {
                pending = null;
                callback.onResult(false, false, message(r.code, r.message, r.isNetwork));
                return;
            }
            attempt.sessionId = BTJson.str(r.data, "sessionId");
            Context context = host.get() != null ? host.get() : activity;
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            browser.addCategory(Intent.CATEGORY_BROWSABLE);
            if (!(context instanceof Activity)) browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(browser);
            } catch (ActivityNotFoundException e) {
                pending = null;
                callback.onResult(false, false, context.getString(R.string.bt_err_loginUnavailable));
            }
        });
    }

    /** Finishes a sign-in from its {@code ownbit://bittool-auth} callback. */
    public void handleCallback(Activity activity, Uri uri) {
        prepare(activity);
        Pending attempt = pending;
        if (attempt == null || uri == null) return;
        String state = uri.getQueryParameter("state");
        if (state == null || !state.equals(attempt.pkce.state)) {
            // A callback for another attempt: the running one keeps waiting.
            return;
        }
        String error = uri.getQueryParameter("error");
        String code = uri.getQueryParameter("code");
        if (error != null || code == null || code.isEmpty()) {
            pending = null;
            boolean cancelled = error == null || "access_denied".equals(error)
                    || "cancelled".equals(error);
            attempt.callback.onResult(false, cancelled, cancelled ? null
                    : message(BTErrorCode.PROVIDER_FAILED, uri.getQueryParameter("error_description"), false));
            return;
        }
        JSONObject body = BTApiClient.body(
                "code", code,
                "codeVerifier", attempt.pkce.verifier,
                "redirectUri", BTConfig.REDIRECT_URI,
                "sessionId", attempt.sessionId,
                "loginType", BTConfig.LOGIN_TYPE,
                "appVersion", BTConfig.appVersion(),
                "deviceId", BTTokenStore.deviceId());
        BTOwnbitMembership.addTokenFields(body, String.valueOf(System.currentTimeMillis()));
        BTApiClient.shared().raw("POST", BTConfig.Path.NATIVE_AUTH_TOKEN, null, body, null, r -> {
            if (pending != attempt) return;
            pending = null;
            BTAuthTokens auth = r.isOK() ? BTAuthTokens.fromJson(r.data) : null;
            if (auth == null) {
                attempt.callback.onResult(false, false, message(r.code, r.message, r.isNetwork));
                return;
            }
            BTSession.shared().apply(auth.tokens, auth.user);
            if (r.data.optJSONObject("membership") != null) {
                BTOwnbitMembership.onLoginBinding(r.data.optJSONObject("membership"));
            }
            attempt.callback.onResult(true, false, null);
        });
    }

    /** The host came back to the foreground without a callback: the sign-in was abandoned. */
    public void onHostResumedWithoutCallback() {
        Pending attempt = pending;
        if (attempt == null) return;
        pending = null;
        attempt.callback.onResult(false, true, null);
    }

    /** Reloads the signed-in user; the callback (optional) gets the fresh user, or null on failure. */
    public void fetchMe(UserCallback callback) {
        if (!BTSession.shared().isLoggedIn()) {
            if (callback != null) callback.onUser(null);
            return;
        }
        BTSession.shared().request("GET", BTConfig.Path.ME, null, null, r -> {
            BTUser user = r.isOK() ? BTUser.fromJson(r.data) : null;
            if (user != null) BTSession.shared().update(user);
            if (callback != null) callback.onUser(user);
        });
    }

    private String message(int code, String serverMessage, boolean isNetwork) {
        Context context = host.get();
        if (context == null) return serverMessage;
        return BTErrorCode.localizedMessage(context, code, serverMessage, isNetwork);
    }
}
