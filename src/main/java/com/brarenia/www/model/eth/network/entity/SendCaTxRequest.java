/*
 * Request holding eight string fields with no accessors; everything is fixed when the constructor
 * runs.
 */
package com.brarenia.www.model.eth.network.entity;

public class SendCaTxRequest {

    private String extendedKeysHash;
    private String txHash;
    private String hexTx;
    private String sendType;
    private String owner;
    private String eccID;
    private String jsonStr;
    private String sigs;

    public SendCaTxRequest(String extendedKeysHash, String txHash, String hexTx, String sendType, String owner,long eccID) {
        this.extendedKeysHash = extendedKeysHash;
        this.txHash = txHash;
        this.hexTx = hexTx;
        this.sendType = sendType;
        this.owner = owner;
        // Concatenating with "" turns the long into decimal text, so 42 becomes "42".
        this.eccID = eccID+"";
        // jsonStr and sigs take no argument; the constructor sets both to "any".
        this.jsonStr = "any";
        this.sigs = "any";
    }

}
