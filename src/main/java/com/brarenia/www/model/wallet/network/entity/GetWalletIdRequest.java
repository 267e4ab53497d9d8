/*
 * Carries an extended-key hash and a BTC public key hash, both supplied at construction and
 * replaceable through setters that return the same instance.
 */
package com.brarenia.www.model.wallet.network.entity;

public class GetWalletIdRequest {

    private String extendedKeysHash;
    private String btcPublicKeyHash;

    public GetWalletIdRequest(String extendedKeysHash, String btcPublicKeyHash) {
        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    /**
     * Returns this, as setBtcPublicKeyHash does, so a caller can replace both hashes in one
     * chained expression on the same object.
     */
    public GetWalletIdRequest setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
        return this;
    }

    public String getBtcPublicKeyHash() {
        return btcPublicKeyHash;
    }

    public GetWalletIdRequest setBtcPublicKeyHash(String btcPublicKeyHash) {
        this.btcPublicKeyHash = btcPublicKeyHash;
        return this;
    }
}
