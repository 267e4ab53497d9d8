/*
 * Mutable reply that holds QR code content and a session id, which a caller can compare with the
 * id it sent in FetchQrcodeContRequest.
 */
package com.brarenia.www.model.app.network.entity;

public class FetchQrcodeContResponse {

    private String qrcodeCont;
    private String sessionId;

    public String getQrcodeCont() {
        return qrcodeCont;
    }

    public void setQrcodeCont(String qrcodeCont) {
        this.qrcodeCont = qrcodeCont;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
