/*
 * Request body for a sol ms creation send; the constructor fixes sendType to SEND_MS, so every
 * instance built through it carries "ms" and the caller cannot choose another type.
 */
package com.brarenia.www.model.multisig.network.entity;

public class SendSolMsCreateRequest {

    public static final String SEND_MS = "ms";

    private long msId;
    private String sendType;
    private String hexTx;
    private String multisig;
    private String multisigPda;
    private int multisigPdaVersion;
    /**
     * ranInt is held as a String, not a number, and is stored unparsed.
     */
    private String ranInt;
    private String extendedKeysHash;

    public SendSolMsCreateRequest(long msId, String hexTx, String multisig, String multisigPda, int multisigPdaVersion, String ranInt, String extendedKeysHash) {
        this.msId = msId;
        this.sendType = SEND_MS;
        this.hexTx = hexTx;
        this.multisig = multisig;
        this.multisigPda = multisigPda;
        this.multisigPdaVersion = multisigPdaVersion;
        this.ranInt = ranInt;
        this.extendedKeysHash = extendedKeysHash;
    }
}
