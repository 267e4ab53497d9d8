/*
 * Holds two hash strings and a mode string, all set in the constructor. With no getters or setters
 * in the class, they cannot be changed afterwards through it.
 */
package com.brarenia.www.model.wallet.network.entity;

public class SetWalletModeRequest {
    private String extendedKeysHash;
    private String btcPublicKeyHash;
    private String walletMode;

    public SetWalletModeRequest(String extendedKeysHash, String btcPublicKeyHash, String walletMode) {
        this.extendedKeysHash = extendedKeysHash;
        this.btcPublicKeyHash = btcPublicKeyHash;
        this.walletMode = walletMode;
    }
}
