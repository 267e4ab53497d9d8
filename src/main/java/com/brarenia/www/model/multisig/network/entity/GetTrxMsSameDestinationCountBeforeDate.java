/*
 * Carries an ms id, a transaction id and a key hash as one request body; the constructor fills all
 * three, and each field has a getter and setter, so the values can change after construction.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetTrxMsSameDestinationCountBeforeDate {
    private long msId;
    private String extendedKeysHash;
    private long msTxId;

    /**
     * The hash comes first here, unlike the field order, and msId and msTxId are both long, so
     * passing them swapped still compiles.
     */
    public GetTrxMsSameDestinationCountBeforeDate(String extendedKeysHash, long msId, long msTxId) {
        this.extendedKeysHash = extendedKeysHash;
        this.msId = msId;
        this.msTxId = msTxId;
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

    public long getMsTxId() {
        return msTxId;
    }

    public void setMsTxId(long msTxId) {
        this.msTxId = msTxId;
    }
}
