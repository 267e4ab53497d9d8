/*
 * Holds an extended-key hash, a BTC public key hash and a client id, all set only by the
 * constructor.
 */
package com.brarenia.www.model.wallet.network.entity;

public class DeleteWalletRequest {
    private String extendedKeysHash;
    private String btcPublicKeyHash;
    private String clientId;

    public DeleteWalletRequest(String extendedKeysHash, String btcPublicKeyHash, String clientId) {
        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.clientId = clientId;
    }
}
