/*
 * Event with one mutable wallet field, filled by the one-argument constructor or setWallet.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class WalletDeletedEvent extends MessageEvent {
    private Wallet mWallet;

    public WalletDeletedEvent(Wallet wallet) {
        this.mWallet = wallet;
    }

    /**
     * Creates the event with a null wallet; getWallet stays null unless setWallet is called.
     */
    public WalletDeletedEvent(){

    }

    public Wallet getWallet() {
        return mWallet;
    }

    public void setWallet(Wallet mWallet) {
        this.mWallet = mWallet;
    }
}
