/*
 * Request holding a key hash, an id converted to text and an action string, without accessors.
 */
package com.brarenia.www.model.eth.network.entity;

public class UpdateCaRequest {
    private String extendedKeysHash;
    private String eccID;
    private String action;

    public UpdateCaRequest(String extendedKeysHash, long eccId, String action) {
        this.extendedKeysHash = extendedKeysHash;
        // Long to decimal string, e.g. 1001 becomes "1001".
        this.eccID = eccId+"";
        this.action = action;
    }
}
