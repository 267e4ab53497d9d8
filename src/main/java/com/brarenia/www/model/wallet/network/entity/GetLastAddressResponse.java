package com.brarenia.www.model.wallet.network.entity;

/**
 * A wallet's last receiving address, with the hash the server signs it with.
 */
public class GetLastAddressResponse {

    private String walletId;
    private String address;
    private String hash;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
