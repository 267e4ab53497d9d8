/*
 * Event pairing a wallet with a list of coins, both in final fields set by the constructor.
 */
package com.brarenia.www.model.eventbus;

import com.brarenia.www.common.base.model.entity.eventbus.MessageEvent;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public class UpdateWalletCoinsEvent extends MessageEvent {
    private final Wallet mWallet;
    private final List<Coin> mCoins;

    public UpdateWalletCoinsEvent(Wallet wallet, List<Coin> coins) {
        this.mWallet = wallet;
        // The list reference is kept as passed, so later changes by the caller show through
        // getCoins.
        this.mCoins = coins;
    }

    public List<Coin> getCoins() {
        return mCoins;
    }

    public Wallet getWallet() {
        return mWallet;
    }
}
