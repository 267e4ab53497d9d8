/*
 * Asks for transactions across several coins at once, keyed by two hashes, a timestamp and a list
 * of coin symbols.
 */
package com.brarenia.www.model.app.network.entity;

import java.util.List;

public class GetAllTxListRequest {
    private String extendedKeysHash;
    private String btcPublicKeyHash;
    private long timestamp;
    /**
     * The list reference is stored as given rather than copied, so later changes by the caller
     * show up in this request.
     */
    private List<String> coins;

    public GetAllTxListRequest(String extendedKeysHash, String btcPublicKeyHash, long timestamp, List<String> coins) {
        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.timestamp = timestamp;
        this.coins = coins;
    }
}
