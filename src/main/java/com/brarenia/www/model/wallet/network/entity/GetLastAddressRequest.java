/*
 * Pairs a wallet id with a coin type, both fixed at construction and without accessors.
 */
package com.brarenia.www.model.wallet.network.entity;

public class GetLastAddressRequest {
    private String walletId;
    private String coinType;

    public GetLastAddressRequest(String walletId, String coinType) {
        this.walletId = walletId;
        this.coinType = coinType;
    }
}
