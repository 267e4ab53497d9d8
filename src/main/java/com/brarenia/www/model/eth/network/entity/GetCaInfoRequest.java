/*
 * Holds a single extendedKeysHash, fixed by the constructor; no setter exists to change it later.
 */
package com.brarenia.www.model.eth.network.entity;

public class GetCaInfoRequest {
    private String extendedKeysHash;

    public GetCaInfoRequest(String extendedKeysHash) {
        this.extendedKeysHash = extendedKeysHash;
    }

    public String getExtendedKeysHash() {
        return extendedKeysHash;
    }
}
