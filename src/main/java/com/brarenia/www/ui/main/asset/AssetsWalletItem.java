/*
 * Pairs a wallet with the BTC amount shown on its row. buildData fills the amount from a fresh
 * balance, the cached value or the converted stored balance.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.model.wallet.db.entity.Wallet;

/**
 * A model Item : Wallet info item
 */

public class AssetsWalletItem extends AssetsItem {
    private Wallet mWallet;
    private String mBtcAmount;

    /**
     * Leaves the amount null until setBtcAmount is called; buildData uses only the two-argument
     * constructor.
     */
    public AssetsWalletItem(Wallet wallet) {
        mWallet = wallet;
    }

    public AssetsWalletItem(Wallet wallet, String btcAmount) {
        mWallet = wallet;
        mBtcAmount = btcAmount;
    }

    public Wallet getWallet() {
        return mWallet;
    }


    public void setWallet(Wallet wallet) {
        mWallet = wallet;
    }

    public String getBtcAmount() {
        return mBtcAmount;
    }

    public void setBtcAmount(String btcAmount) {
        mBtcAmount = btcAmount;
    }
}
