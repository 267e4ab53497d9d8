/*
 * Event pairing two strings, mid and a transaction hash, set once by the constructor; only getters
 * are offered, so neither can be changed afterwards.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;

public class DAppSignSuccessEvent extends MessageEvent {
    private String mid;
    private String txHash;

    public DAppSignSuccessEvent(String mid, String txHash) {

        this.mid = mid;
        this.txHash = txHash;
    }

    public String getMid() {
        return mid;
    }

    public String getTxHash() {
        return txHash;
    }
}
