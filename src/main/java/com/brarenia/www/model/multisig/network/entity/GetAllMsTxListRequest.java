/*
 * Asks for pending multisig transactions tied to a keys hash, along with a long timestamp. The
 * constructor takes the hash first, and both fields have a matching getter and setter.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetAllMsTxListRequest {
    private String extendedKeysHash;
    private long timestamp;

    public GetAllMsTxListRequest(String extendedKeysHash, long timestamp) {
        this.extendedKeysHash = extendedKeysHash;
        this.timestamp = timestamp;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
