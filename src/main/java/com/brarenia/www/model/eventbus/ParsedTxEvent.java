package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.Entity;

import java.util.List;

/**
 * Posted (sticky) after the transactions of a wallet have been parsed and stored.
 */
public class ParsedTxEvent {

    private Long walletId;
    private List<? extends Entity> txRecords;

    public ParsedTxEvent(Long walletId, List<? extends Entity> txRecords) {
        this.walletId = walletId;
        this.txRecords = txRecords;
    }

    public Long getWalletId() {
        return walletId;
    }

    public List<? extends Entity> getTxRecords() {
        return txRecords;
    }
}
