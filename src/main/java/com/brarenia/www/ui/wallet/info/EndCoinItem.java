/*
 * A WalletInfoItem that carries one CoinItem; setCoinItem returns this so calls can be chained.
 */
package com.brarenia.www.ui.wallet.info;

public class EndCoinItem extends WalletInfoItem {

    private CoinItem mCoinItem;


    public EndCoinItem(CoinItem coinItem) {
        mCoinItem = coinItem;
    }

    public CoinItem getCoinItem() {
        return mCoinItem;
    }

    public EndCoinItem setCoinItem(CoinItem coinItem) {
        mCoinItem = coinItem;
        return this;
    }
}
