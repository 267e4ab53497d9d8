/*
 * Request holding two hashes and a numeric id; the constructor sets all three, and each can be
 * replaced later through its setter.
 */
package com.brarenia.www.model.eth.network.entity;

public class GetEthTxListRequest {
    private String extendedKeysHash;
    private String btcPublicKeyHash;
    /**
     * A primitive long, so it can't be null; the constructor always requires a value, 0 included.
     */
    private long id;

    public GetEthTxListRequest(String extendedKeysHash, String btcPublicKeyHash, long id) {
        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.id = id;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }

    public String getBtcPublicKeyHash() {
        return btcPublicKeyHash;
    }

    public void setBtcPublicKeyHash(String btcPublicKeyHash) {
        this.btcPublicKeyHash = btcPublicKeyHash;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
