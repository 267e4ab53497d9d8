/*
 * Carries one signer's response to a pending multisig transaction, where the signed result travels
 * as a single hex string rather than as separate signature parts. It pairs the entry id and
 * transaction id with the keys hash and a confirm code. Each field has a getter and setter.
 */
package com.brarenia.www.model.multisig.network.entity;

public class ConfirmSolMsTxRequest {
    private long msId;
    private long msTxId;
    private String hexTx;
    private int confirm;
    private String extendedKeysHash;

    /**
     * hexTx is stored exactly as passed; no check on its format or length is made here.
     */
    public ConfirmSolMsTxRequest(long msId, long msTxId, String hexTx, int confirm, String extendedKeysHash) {
        this.msId = msId;
        this.msTxId = msTxId;
        this.hexTx = hexTx;
        this.confirm = confirm;
        this.extendedKeysHash = extendedKeysHash;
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

    public String getHexTx() {
        return hexTx;
    }

    public void setHexTx(String hexTx) {
        this.hexTx = hexTx;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }
}
