/*
 * Bundles an extended-keys hash, a public-key hash and a long id, all fixed in the constructor;
 * none of the three fields has a getter or setter.
 */
package com.brarenia.www.model.btc.network.entity;

public class GetTxListRequest {
    private String extendedKeysHash;

    private String btcPublicKeyHash;

    private long id;

    public GetTxListRequest(String extendedKeysHash, String btcPublicKeyHash, long id) {

        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.id = id;
    }
}
