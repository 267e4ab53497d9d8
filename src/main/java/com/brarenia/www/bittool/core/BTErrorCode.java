/*
 * Maps numeric backend error codes to named constants, to two session decisions and to user-facing
 * text. The constants are grouped by range: 1xxx common, 2xxx auth, 3xxx billing, 5xxx module and
 * 9xxx upstream. NETWORK is a negative, locally assigned value outside those ranges.
 * localizedMessage() turns a code into a resource string, and codes it does not list fall back to
 * the server's own message.
 */
package com.brarenia.www.bittool.core;

import android.content.Context;

import com.brarenia.www.R;
import com.brarenia.www.common.utils.StringUtils;

/** Known backend error codes (code:0 = ok). */
public final class BTErrorCode {

    private BTErrorCode() {}

    // common
    public static final int OK = 0;
    public static final int PARAM_MISSING = 1001;
    public static final int PARAM_INVALID = 1002;
    public static final int UNAUTHENTICATED = 1401;
    public static final int ACCESS_EXPIRED = 1402;
    public static final int NOT_FOUND = 1404;
    public static final int RATE_LIMITED = 1429;

    // auth
    public static final int USER_DISABLED = 2001;
    public static final int PROVIDER_FAILED = 2004;
    public static final int SESSION_REVOKED = 2005;
    public static final int AUTH_SESSION_EXPIRED = 2011;
    public static final int APP_OR_REDIRECT_REJECTED = 2013;
    public static final int APP_OR_REDIRECT_REJECTED_ALT = 2014;

    // billing
    public static final int CREDITS_INSUFFICIENT = 3001;

    // bittool
    public static final int TASK_NOT_FOUND = 5001;
    public static final int MESSAGE_NOT_FOUND = 5002;
    public static final int QUEUE_FULL = 5003;
    public static final int MESSAGE_STATE_CONFLICT = 5004;
    public static final int TEXT_TOO_LONG = 5005;
    public static final int MAINTENANCE = 5007;
    public static final int ASK_NOT_FOUND = 5008;
    public static final int ASK_STATE_INVALID = 5009;
    public static final int ANSWER_INVALID = 5010;
    public static final int UPSTREAM_UNAVAILABLE = 9001;

    // local synthetic
    public static final int NETWORK = -1;

    /** Codes after which the session cannot continue (revoked session or disabled user). */
    public static boolean isSessionFatal(int code) {
        // This predicate and shouldRefreshAndReplay share no code, so no code is both fatal and
        // refreshable.
        return code == SESSION_REVOKED || code == USER_DISABLED;
    }

    /** Only token-expiry codes are retried after a refresh. */
    public static boolean shouldRefreshAndReplay(int code) {
        return code == ACCESS_EXPIRED || code == UNAUTHENTICATED;
    }

    /** Localized message for a backend code. */
    public static String localizedMessage(Context ctx, int code, String message,
                                          boolean isNetwork) {
        // The network flag wins over any code, so a network failure shows the network text even
        // when a code is also set.
        if (isNetwork) return ctx.getString(R.string.bt_err_network);
        switch (code) {
            case AUTH_SESSION_EXPIRED:
                return ctx.getString(R.string.bt_err_loginExpired);
            // Both app-or-redirect rejection codes share the login-unavailable text.
            case APP_OR_REDIRECT_REJECTED:
            case APP_OR_REDIRECT_REJECTED_ALT:
                return ctx.getString(R.string.bt_err_loginUnavailable);
            case SESSION_REVOKED:
                return ctx.getString(R.string.bt_err_sessionExpired);
            case USER_DISABLED:
                return ctx.getString(R.string.bt_err_accountDisabled);
            case CREDITS_INSUFFICIENT:
                return ctx.getString(R.string.bt_err_creditsInsufficient);
            case TEXT_TOO_LONG:
                return ctx.getString(R.string.bt_err_textTooLong);
            case MAINTENANCE:
                return ctx.getString(R.string.bt_err_maintenance);
            case RATE_LIMITED:
                return ctx.getString(R.string.bt_err_rateLimited);
            case UPSTREAM_UNAVAILABLE:
                return ctx.getString(R.string.bt_err_unavailable);
            case QUEUE_FULL:
                return ctx.getString(R.string.bt_err_queueFull);
            case TASK_NOT_FOUND:
                return ctx.getString(R.string.bt_err_taskNotFound);
            case MESSAGE_NOT_FOUND:
                return ctx.getString(R.string.bt_err_messageNotFound);
            // Codes without a case here, such as PARAM_INVALID, NOT_FOUND or ACCESS_EXPIRED, use
            // the server message when it is non-empty and the generic text otherwise.
            default:
                return StringUtils.isNotEmpty(message)
                        ? message : ctx.getString(R.string.bt_err_generic);
        }
    }
}
