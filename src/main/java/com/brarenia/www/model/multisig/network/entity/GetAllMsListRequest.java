/*
 * Asks for the multisig entries tied to a keys hash, with a timestamp alongside it. It holds the
 * same pair as the transaction list request, but its constructor takes them in the opposite order.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetAllMsListRequest {
    private long timestamp;
    private String extendedKeysHash;

    public GetAllMsListRequest(long timestamp, String extendedKeysHash) {
        this.timestamp = timestamp;
        this.extendedKeysHash = extendedKeysHash;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }
}
