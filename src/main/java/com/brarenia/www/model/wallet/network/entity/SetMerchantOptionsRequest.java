/*
 * Groups a wallet id, an extended-keys hash and three merchant strings (name, website, callback
 * URL) in one mutable object. The constructor sets all five, and each has a plain getter and a
 * void setter, so any of them can be replaced after construction.
 */
package com.brarenia.www.model.wallet.network.entity;

public class SetMerchantOptionsRequest {
    private String walletId;
    private String extendedKeysHash;
    private String merchantName;
    private String merchantWebsite;
    private String callbackUrl;


    /**
     * All five parameters are Strings in positional order, and none of them is checked. Swapped,
     * null or empty arguments are stored as given.
     */
    public SetMerchantOptionsRequest(String walletId, String extendedKeysHash, String merchantName,
                                     String merchantWebsite, String callbackUrl) {
        this.walletId = walletId;
        this.extendedKeysHash = extendedKeysHash;
        this.merchantName = merchantName;
        this.merchantWebsite = merchantWebsite;
        this.callbackUrl = callbackUrl;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }

    public void setExtendedKeysHash(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantWebsite() {
        return merchantWebsite;
    }

    public void setMerchantWebsite(String merchantWebsite) {
        this.merchantWebsite = merchantWebsite;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
