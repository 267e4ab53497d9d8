package com.brarenia.www.model.app.network.entity;

/**
 * Reply of newWebLogin: the web wallet's session the wallet is now logged in to, for which the QR
 * code ids it shows are fetched.
 */
public class NewWebLoginResponse {

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
