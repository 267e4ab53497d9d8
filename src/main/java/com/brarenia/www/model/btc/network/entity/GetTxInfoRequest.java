/*
 * Wraps a single transaction hash, set once in the constructor and exposed by no accessor.
 */
package com.brarenia.www.model.btc.network.entity;

public class GetTxInfoRequest {
    private String txHash;

    public GetTxInfoRequest(String txHash) {
        this.txHash = txHash;
    }
}
