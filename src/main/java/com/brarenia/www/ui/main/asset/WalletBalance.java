/*
 * Holds one wallet's balance figures as strings: a BTC amount, an unconfirmed BTC amount, an
 * optional per-coin BTC map and an optional list of unconfirmed coin items. The class only stores
 * and returns values; getters hand back the stored references, and nothing is parsed or validated.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.CoinItem;

import java.util.List;
import java.util.Map;

public class WalletBalance {

    /**
     * Kept exactly as the caller passes them; no numeric parsing happens in this class.
     */
    private String mBtcAmount;
    private String mBtcUnconfirm;
    /** The wallet this balance belongs to. */
    private Wallet mWallet;
    /** Per-coin BTC values of the wallet's balances; may be null. */
    private Map<String, String> mCoinBtcMap;
    //未确认的资产明细
    private List<CoinItem> mUnCoinfirmCoinItems;

    /**
     * Leaves the unconfirmed coin items and the coin BTC map null until their setters are called.
     */
    public WalletBalance(String mBtcAmount, String mBtcUnconfirm, Wallet wallet) {
        this.mBtcAmount = mBtcAmount;
        this.mBtcUnconfirm = mBtcUnconfirm;
        this.mWallet = wallet;
    }

    /**
     * Delegates to the three-argument constructor, then sets the unconfirmed coin items.
     */
    public WalletBalance(String mBtcAmount, String mBtcUnconfirm, Wallet wallet,
                         List<CoinItem> unCoinfirmCoinItems) {
        this(mBtcAmount, mBtcUnconfirm, wallet);
        this.mUnCoinfirmCoinItems = unCoinfirmCoinItems;
    }

    public String getBtcAmount() {
        return mBtcAmount;
    }

    public void setBtcAmount(String btcAmount) {
        this.mBtcAmount = btcAmount;
    }

    public String getBtcUnconfirm() {
        return mBtcUnconfirm;
    }

    public Wallet getWallet() {
        return mWallet;
    }

    public void setWallet(Wallet wallet) {
        this.mWallet = wallet;
    }

    public void setBtcUnconfirm(String btcUnconfirm) {
        this.mBtcUnconfirm = btcUnconfirm;
    }

    public List<CoinItem> getUnCoinfirmCoinItems() {
        return mUnCoinfirmCoinItems;
    }

    public void setUnCoinfirmCoinItems(List<CoinItem> unCoinfirmCoinItems) {
        this.mUnCoinfirmCoinItems = unCoinfirmCoinItems;
    }

    public Map<String, String> getCoinBtcMap() {
        return mCoinBtcMap;
    }

    public void setCoinBtcMap(Map<String, String> coinBtcMap) {
        this.mCoinBtcMap = coinBtcMap;
    }
}
