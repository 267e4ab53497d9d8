/*
 * Asks for the details of one multisig entry by its keys hash and id, along with a flag about
 * updating its active time. The flag has no accessor and is set only by the constructor, while the
 * hash and id each have a getter and setter.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetMsInfoRequest {
    private String extendedKeysHash;
    private long msId;
    private boolean shouldUpdateActiveTime;

    public GetMsInfoRequest(String extendedKeysHash, long msId, boolean shouldUpdateActiveTime) {
        this.extendedKeysHash = extendedKeysHash;
        this.msId = msId;
        this.shouldUpdateActiveTime = shouldUpdateActiveTime;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }

    public long getMsId() {
        return msId;
    }

    public void setMsId(int msId) {
        this.msId = msId;
    }
}
