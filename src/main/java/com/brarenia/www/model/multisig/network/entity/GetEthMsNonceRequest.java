/*
 * Names one multisig entry by its id and keys hash for a nonce lookup. Both fields have a getter
 * and setter, and nothing is checked.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetEthMsNonceRequest {
    private long msId;
    private String extendedKeysHash;

    public GetEthMsNonceRequest(long msId, String extendedKeysHash) {
        this.msId = msId;
        this.extendedKeysHash = extendedKeysHash;
    }

    public long getMsId() {
        return msId;
    }

    public void setMsId(long msId) {
        this.msId = msId;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }
}
