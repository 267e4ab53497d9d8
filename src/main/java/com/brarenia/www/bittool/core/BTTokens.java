/*
 * Immutable token pair with expiry times in milliseconds; null tokens become empty strings so
 * callers can test isEmpty directly.
 */
package com.brarenia.www.bittool.core;

/** tokens 结构 */
public final class BTTokens {
    public final String accessToken;
    public final long accessExpiresAt; // 毫秒
    public final String refreshToken;
    public final long refreshExpiresAt;

    public BTTokens(String accessToken, long accessExpiresAt, String refreshToken, long refreshExpiresAt) {
        this.accessToken = accessToken == null ? "" : accessToken;
        this.accessExpiresAt = accessExpiresAt;
        this.refreshToken = refreshToken == null ? "" : refreshToken;
        this.refreshExpiresAt = refreshExpiresAt;
    }

    public boolean isLoggedIn() {
        if (refreshToken.isEmpty()) return false;
        // An expiry of 0 or less counts as still valid.
        if (refreshExpiresAt <= 0) return true;
        return refreshExpiresAt > System.currentTimeMillis();
    }

    public boolean needsRefresh() {
        if (accessToken.isEmpty()) return true;
        // An unknown access expiry forces a refresh, the opposite of the rule in isLoggedIn.
        if (accessExpiresAt <= 0) return true;
        // 距过期不足 5 分钟即刷新
        return (accessExpiresAt - System.currentTimeMillis()) <= 300000L;
    }
}
