/*
 * Event carrying an optional wallet, an optional coin symbol and an int force-fetching value.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class GetCacheVersionEvent extends MessageEvent {
    private Wallet mWallet;
    private String mCoinSymbol;

    /**
     * Defaults to 0 whichever constructor runs; only setForceFetching changes it.
     */
    private int forceFetching = 0;

    /**
     * Leaves wallet and symbol null; the symbol has no setter, so it stays null for this form and
     * the one-argument form.
     */
    public GetCacheVersionEvent() {

    }

    public GetCacheVersionEvent(Wallet mWallet) {
        this.mWallet = mWallet;
    }

    public GetCacheVersionEvent(Wallet mWallet, String symbol) {
        this.mWallet = mWallet;
        this.mCoinSymbol = symbol;
    }

    public Wallet getWallet() { return mWallet; }

    public void setWallet(Wallet wallet) { this.mWallet = wallet; }

    public String getCoinSymbol() { return mCoinSymbol; }

    public int getForceFetching() { return forceFetching; }

    public void setForceFetching(int forceFetching) { this.forceFetching = forceFetching; }
}
