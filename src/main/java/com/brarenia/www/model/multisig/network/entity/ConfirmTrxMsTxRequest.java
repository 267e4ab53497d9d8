/*
 * Single-transaction form of the batch confirm request: it carries one transaction id and one
 * signature string instead of joined text, plus the entry id, keys hash and confirm code. As in
 * the batch request, leftBatchSignCount has no accessor and is set only in the constructor.
 */
package com.brarenia.www.model.multisig.network.entity;

public class ConfirmTrxMsTxRequest {
    private long msId;
    private long msTxId;
    private String extendedKeysHash;
    private String sig;
    private int confirm;
    private int leftBatchSignCount;

    /**
     * Arguments map one to one onto the fields in declaration order; the signature string is kept
     * as given.
     */
    public ConfirmTrxMsTxRequest(long msId, long msTxId, String extendedKeysHash, String sig, int confirm, int leftBatchSignCount) {
        this.msId = msId;
        this.msTxId = msTxId;
        this.extendedKeysHash = extendedKeysHash;
        this.sig = sig;
        this.confirm = confirm;
        this.leftBatchSignCount = leftBatchSignCount;
    }

    public long getMsId() {
        return msId;
    }

    public void setMsId(long msId) {
        this.msId = msId;
    }

    public long getMsTxId() {
        return msTxId;
    }

    public void setMsTxId(long msTxId) {
        this.msTxId = msTxId;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }
}
