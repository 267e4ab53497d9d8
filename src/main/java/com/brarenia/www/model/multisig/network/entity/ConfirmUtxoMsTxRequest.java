/*
 * Confirms a pending multisig transaction with an array of signature strings; with no accessors,
 * values come only from the constructor.
 */
package com.brarenia.www.model.multisig.network.entity;

public class ConfirmUtxoMsTxRequest {
    private long msId;
    private long msTxId;
    private String extendedKeysHash;
    private int confirm;
    private String[] sigList;

    public ConfirmUtxoMsTxRequest(long msId, long msTxId, String extendedKeysHash, int confirm, String[] sigList) {
        this.msId = msId;
        this.msTxId = msTxId;
        this.extendedKeysHash = extendedKeysHash;
        this.confirm = confirm;
        // The array is kept by reference, not copied.
        this.sigList = sigList;
    }


}
