/*
 * Asks for one transaction of one multisig entry by both ids and the keys hash; values are set
 * only in the constructor.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetMsTxInfoRequest {
    private long msTxId;
    private long msId;
    private String extendedKeysHash;

    public GetMsTxInfoRequest(long msTxId, long msId, String extendedKeysHash) {
        this.msTxId = msTxId;
        this.msId = msId;
        this.extendedKeysHash = extendedKeysHash;
    }
}
