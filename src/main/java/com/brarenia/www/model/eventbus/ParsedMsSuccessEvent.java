/*
 * Event wrapping a single wallet in a final field, assigned once at construction and read through
 * getWallet.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class ParsedMsSuccessEvent extends MessageEvent {
    private final Wallet mWallet;

    public ParsedMsSuccessEvent(Wallet wallet) {
        this.mWallet = wallet;
    }

    public Wallet getWallet() {
        return mWallet;
    }
}
