/*
 * Holds one coin's result fields. Only coinType and coinAddress have accessors, so this class's
 * methods cannot read the keys, public key or index numbers.
 */
package com.brarenia.www.model.wallet.network.entity;

public class AddCoinResponse {
    private String coinType;
    private String coinExtendedKeys;
    private String coinExtendedChangeKeys;
    private String coinAddress;
    private String coinPublicKey;
    private Long indexNo;
    private Long changeIndexNo;

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public String getCoinAddress() {
        return coinAddress;
    }

    public void setCoinAddress(String coinAddress) {
        this.coinAddress = coinAddress;
    }
}
