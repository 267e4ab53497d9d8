/*
 * Event carrying one transaction hash string, set in the constructor and exposed read-only through
 * getTxHash.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class TransactionSentOrFailedForDAppEvent extends MessageEvent {
    private String txHash;

    public TransactionSentOrFailedForDAppEvent(String txHash) {
        this.txHash = txHash;
    }

    public String getTxHash() {
        return txHash;
    }
}
