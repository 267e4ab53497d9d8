/*
 * Holds two strings fixed at construction; the class offers no getters or setters to read or
 * change them.
 */
package com.brarenia.www.model.eth.network.entity;

public class SetCaWalletIdRequest {
    private String extendedKeysHash;
    private String otherWalletId;

    public SetCaWalletIdRequest(String extendedKeysHash, String otherWalletId) {
        this.extendedKeysHash = extendedKeysHash;
        this.otherWalletId = otherWalletId;
    }
}
