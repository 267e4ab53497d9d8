/*
 * Holds a wallet id and an extended-key hash, both set at construction and replaceable through
 * fluent setters.
 */
package com.brarenia.www.model.wallet.network.entity;

public class GetMerchantOptionsRequest {
    private String walletId;
    private String extendedKeysHash;

    public GetMerchantOptionsRequest(String walletId, String extendedKeysHash) {
        this.walletId = walletId;
        this.extendedKeysHash = extendedKeysHash;
    }

    public String getWalletId() {
        return walletId;
    }

    /**
     * Both setters return this, so request.setWalletId(a).setExtendedKeysHash(b) updates and
     * returns the same instance.
     */
    public GetMerchantOptionsRequest setWalletId(String walletId) {
        this.walletId = walletId;
        return this;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public GetMerchantOptionsRequest setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
        return this;
    }
}
