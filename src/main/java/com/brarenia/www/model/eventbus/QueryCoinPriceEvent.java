/*
 * Each constructor fills just one of coin or wallet, leaving the other null; only the coin can be
 * changed later, via setCoin.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public class QueryCoinPriceEvent extends MessageEvent {
    private Coin mCoin;
    private Wallet mWallet;

    public QueryCoinPriceEvent(Coin coin) {
        this.mCoin = coin;
    }

    /**
     * getCoin returns null for this form unless setCoin is called.
     */
    public QueryCoinPriceEvent(Wallet wallet) {
        this.mWallet = wallet;
    }

    public Coin getCoin() {
        return mCoin;
    }

    public void setCoin(Coin coin) {
        this.mCoin = coin;
    }

    public Wallet getWallet(){
        return mWallet;
    }
}
