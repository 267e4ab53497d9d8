/*
 * Event carrying one coin in a final field, set by the constructor and exposed only through
 * getCoin.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.coin.db.entity.Coin;

public class SearchTokenAddSuccessEvent extends MessageEvent {
    private final Coin mCoin;
    public SearchTokenAddSuccessEvent(Coin coin){
        this.mCoin=coin;
    }

    public Coin getCoin() {
        return mCoin;
    }
}
