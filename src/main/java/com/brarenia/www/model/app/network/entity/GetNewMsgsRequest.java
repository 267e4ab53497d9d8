/*
 * Asks for messages newer than a timestamp for the wallet identified by two key hashes; all values
 * are fixed at construction.
 */
package com.brarenia.www.model.app.network.entity;

public class GetNewMsgsRequest {
    private String extendedKeysHash;
    private String btcPublicKeyHash;
    private long lastMsgTimestamp;

    public GetNewMsgsRequest(String extendedKeysHash, String btcPublicKeyHash, long lastMsgTimestamp) {
        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.lastMsgTimestamp = lastMsgTimestamp;
    }
}
