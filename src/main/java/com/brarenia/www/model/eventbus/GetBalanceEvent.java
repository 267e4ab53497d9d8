/*
 * Event bundling a wallet and a symbol string; both fields are final and assigned once in the
 * constructor, with getters as the only access.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class GetBalanceEvent extends MessageEvent {
    private final Wallet mWallet;
    private final String symbol;

    public GetBalanceEvent(Wallet mWallet, String symbol) {
        this.mWallet = mWallet;
        this.symbol = symbol;
    }

    public Wallet getWallet() {
        return mWallet;
    }
    public String getSymbol(){
        return symbol;
    }
}
