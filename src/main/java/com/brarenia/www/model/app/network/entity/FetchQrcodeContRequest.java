/*
 * Names a session and a QR code id for a content request; both are set once in the constructor.
 */
package com.brarenia.www.model.app.network.entity;

public class FetchQrcodeContRequest {
    private String sessionId;
    private String qrcodeId;

    public FetchQrcodeContRequest(String sessionId, String qrcodeId) {
        this.sessionId = sessionId;
        this.qrcodeId = qrcodeId;
    }
}
