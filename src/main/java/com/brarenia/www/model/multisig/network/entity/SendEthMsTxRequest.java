/*
 * Request body for sending an eth ms item; the constructor sets all nine fields, and no accessors
 * exist, so the values are fixed once built.
 */
package com.brarenia.www.model.multisig.network.entity;

public class SendEthMsTxRequest {

    /**
     * SEND_MS and SEND_TX are the two sendType values defined here, but the constructor takes
     * sendType as any String without checking it against them.
     */
    public static final String SEND_MS = "ms";
    public static final String SEND_TX = "tx";

    private long msId;
    private long msTxId;
    private String sendType;
    private String txHash;
    private String hexTx;
    private String ethFrom;
    private String ethTo;
    private String ethNonce;
    private String extendedKeysHash;

    public SendEthMsTxRequest(long msId, long msTxId, String sendType, String txHash
            , String hexTx, String ethFrom, String ethTo, String ethNonce, String extendedKeysHash) {
        this.msId = msId;
        this.msTxId = msTxId;
        this.sendType = sendType;
        this.txHash = txHash;
        this.hexTx = hexTx;
        this.ethFrom = ethFrom;
        this.ethTo = ethTo;
        this.ethNonce = ethNonce;
        this.extendedKeysHash = extendedKeysHash;
    }
}
