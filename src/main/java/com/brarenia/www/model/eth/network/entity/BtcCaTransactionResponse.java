/*
 * Carries one transaction hash; with no setter or constructor, it stays null unless set by
 * reflection.
 */
package com.brarenia.www.model.eth.network.entity;

public class BtcCaTransactionResponse {
    private String txHash;

    public String getTxHash() {
        return txHash;
    }
}
