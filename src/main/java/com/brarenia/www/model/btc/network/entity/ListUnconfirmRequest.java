/*
 * Pairs an extended-keys hash with a public-key hash, both fixed in the constructor and exposed by
 * no accessor.
 */
package com.brarenia.www.model.btc.network.entity;

public class ListUnconfirmRequest {
    private String extendedKeysHash;

    private String btcPublicKeyHash;

    public ListUnconfirmRequest(String extendedKeysHash, String btcPublicKeyHash) {

        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
    }
}
