/*
 * Holds a coin family and contract address with a wallet id and both key hashes. All five values
 * are fixed at construction and have no accessors.
 */
package com.brarenia.www.model.wallet.network.entity;

public class DeleteTokenRequest {
    private String walletId;
    private String btcPublicKeyHash;
    private String extendedKeysHash;
    private String coinFamily;
    private String contractAddress;

    public DeleteTokenRequest(String walletId, String btcPublicKeyHash, String extendedKeysHash, String coinFamily, String contractAddress) {
        this.walletId = walletId;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.extendedKeysHash = extendedKeysHash;
        this.coinFamily = coinFamily;
        this.contractAddress = contractAddress;
    }
}
