/*
 * Confirms several pending transactions of one multisig entry in one request. msTxIds and sigs are
 * plain strings, so several ids or signatures travel as one text value that the caller forms. The
 * entry id, keys hash and confirm code sit beside them, and each of these five fields has a getter
 * and setter.
 */
package com.brarenia.www.model.multisig.network.entity;

public class ConfirmTrxMsTxBatchRequest {
    private long msId;
    private String msTxIds;
    private String extendedKeysHash;
    private String sigs;
    private int confirm;
    /**
     * Has no getter or setter; the constructor sets the only value it ever holds.
     */
    private int leftBatchSignCount;

    public ConfirmTrxMsTxBatchRequest(long msId, String msTxIds, String extendedKeysHash, String sigs, int confirm, int leftBatchSignCount) {
        this.msId = msId;
        this.msTxIds = msTxIds;
        this.extendedKeysHash = extendedKeysHash;
        this.sigs = sigs;
        this.confirm = confirm;
        this.leftBatchSignCount = leftBatchSignCount;
    }

    public long getMsId() {
        return msId;
    }

    public void setMsId(long msId) {
        this.msId = msId;
    }

    public String getMsTxIds() {
        return msTxIds;
    }

    public void setMsTxIds(String msTxIds) {
        this.msTxIds = msTxIds;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }

    public String getSigs() {
        return sigs;
    }

    public void setSigs(String sigs) {
        this.sigs = sigs;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }
}
