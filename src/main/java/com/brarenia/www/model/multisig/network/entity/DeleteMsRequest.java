/*
 * Names one multisig entry to remove by pairing its numeric id with the keys hash; both fields
 * have a getter and setter.
 */
package com.brarenia.www.model.multisig.network.entity;

public class DeleteMsRequest {
    private long msId;
    private String extendedKeysHash;

    /**
     * Nothing is validated: a zero id or a null hash is stored unchanged.
     */
    public DeleteMsRequest(long msId, String extendedKeysHash) {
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
