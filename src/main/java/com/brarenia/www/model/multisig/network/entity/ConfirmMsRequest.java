/*
 * Holds a member's reply to joining a multisig entry, including its extended public key and an
 * address. There are no accessors, so values come only from the constructor.
 */
package com.brarenia.www.model.multisig.network.entity;

public class ConfirmMsRequest {
    private String extendedKeysHash;
    private long msId;
    private int confirm;
    private String extendedPubKey;
    private String ethAddr;

    /**
     * Not a constructor argument, so every instance carries 21.
     */
    private int localVersion = 21;


    public ConfirmMsRequest(String extendedKeysHash, long msId, int confirm, String extendedPubKey,String ethAddr) {
        this.extendedKeysHash = extendedKeysHash;
        this.msId = msId;
        this.confirm = confirm;
        this.extendedPubKey = extendedPubKey;
        this.ethAddr = ethAddr;
    }
}
