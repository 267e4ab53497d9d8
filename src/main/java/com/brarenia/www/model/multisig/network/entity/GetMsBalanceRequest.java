/*
 * Sends only a keys hash, which is set once in the constructor and never exposed by an accessor.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetMsBalanceRequest {
    private String extendedKeysHash;

    public GetMsBalanceRequest(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }
}
