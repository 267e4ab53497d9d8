/*
 * Event holding an optional wallet that setWallet can replace.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class WalletCountDidChangeEvent extends MessageEvent {
    private Wallet mWallet;

    /**
     * Leaves the wallet null until setWallet is called, so handlers must allow for a null
     * getWallet.
     */
    public WalletCountDidChangeEvent() {
    }

    public WalletCountDidChangeEvent(Wallet wallet) {
        this.mWallet = wallet;
    }

    public Wallet getWallet() {
        return mWallet;
    }

    public void setWallet(Wallet mWallet) {
        this.mWallet = mWallet;
    }
}
