/*
 * Holds one nonce as a long, which reads as 0 until it is set.
 */
package com.brarenia.www.model.multisig.network.entity;

public class GetEthMsNonceResponse {
    private long nonce;

    public long getNonce() {
        return nonce;
    }

    public void setNonce(long nonce) {
        this.nonce = nonce;
    }
}
