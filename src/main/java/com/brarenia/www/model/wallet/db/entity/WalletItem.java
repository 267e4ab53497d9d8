/*
 * Mutable Entity that pairs one Wallet with one Coin so both can be passed together. The
 * constructor sets both without checks, and either can be replaced later through its setter.
 */
package com.brarenia.www.model.wallet.db.entity;

import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.model.coin.db.entity.Coin;

public class WalletItem extends Entity {

    private Wallet mWallet;
    private Coin mCoin;

    public WalletItem(Wallet wallet, Coin coin) {
        mWallet = wallet;
        mCoin = coin;
    }

    public Wallet getWallet() {
        return mWallet;
    }

    public void setWallet(Wallet wallet) {
        mWallet = wallet;
    }

    public Coin getCoin() {
        return mCoin;
    }

    public void setCoin(Coin coin) {
        mCoin = coin;
    }
}
