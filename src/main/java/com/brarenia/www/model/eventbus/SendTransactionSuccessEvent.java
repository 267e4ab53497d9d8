/*
 * Event carrying a single wallet reference that the constructor sets and setWallet may later
 * replace, so getWallet returns the latest assignment.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class SendTransactionSuccessEvent extends MessageEvent {
    private Wallet mWallet;

    public SendTransactionSuccessEvent(Wallet wallet) {
        this.mWallet = wallet;
    }

    public Wallet getWallet() {
        return mWallet;
    }

    public void setWallet(Wallet wallet) {
        this.mWallet = wallet;
    }
}
