/*
 * Request body for a sol ms transaction execute send; the constructor always sets sendType to
 * SEND_TX, and with no setter no other value can be put there.
 */
package com.brarenia.www.model.multisig.network.entity;

public class SendSolMsTxExecuteRequest {

    public static final String SEND_TX = "tx";

    private long msId;
    private long msTxId;
    private String sendType;
    private String hexTx;
    private String extendedKeysHash;

    public SendSolMsTxExecuteRequest(long msId, long msTxId, String hexTx, String extendedKeysHash) {
        this.msId = msId;
        this.msTxId = msTxId;
        this.sendType = SEND_TX;
        this.hexTx = hexTx;
        this.extendedKeysHash = extendedKeysHash;
    }
}
