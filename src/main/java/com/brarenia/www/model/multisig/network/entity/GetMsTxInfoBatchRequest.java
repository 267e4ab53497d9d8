/*
 * Batch form of the transaction detail request: several ids go as the single string msTxIds,
 * beside the entry id and keys hash. Values are set only by the constructor.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetMsTxInfoBatchRequest {
    private String msTxIds;
    private long msId;
    private String extendedKeysHash;

    public GetMsTxInfoBatchRequest(String msTxIds, long msId, String extendedKeysHash) {
        this.msTxIds = msTxIds;
        this.msId = msId;
        this.extendedKeysHash = extendedKeysHash;
    }
}
