/*
 * Request holding a key hash, a numeric id stored as text, and a flag; it has no accessors.
 */
package com.brarenia.www.model.eth.network.entity;

public class TrxCaAccountPermissionUpdateRequest {
    private String extendedKeysHash;
    private String eccID;
    private boolean extendTx;

    public TrxCaAccountPermissionUpdateRequest(String extendedKeysHash, long eccID, boolean extendTx) {
        this.extendedKeysHash = extendedKeysHash;
        // Concatenation yields decimal text, so 42 becomes "42".
        this.eccID = eccID+"";
        this.extendTx = extendTx;
    }
}
