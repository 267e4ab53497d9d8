package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.utils.BalanceUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;

import java.io.Serializable;

/**
 * One coin row of a wallet: the coin with its raw balance and unconfirmed amount, both as the
 * strings stored for the coin. It travels as the "extra_coin_item" extra, so it is Serializable.
 * An item built with the empty constructor has no id and no name and marks a coin to skip.
 */
public class CoinItem extends WalletInfoItem implements Serializable {

    private Long mId;
    private String mName;
    private String mRawBalance;
    private String mUnconfirm;
    private Coin mCoin;

    public CoinItem() {
    }

    public CoinItem(Long id, String name, String rawBalance, String unconfirm, Coin coin) {
        mId = id;
        mName = name;
        mRawBalance = rawBalance;
        mUnconfirm = unconfirm;
        mCoin = coin;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * The stored balance string. For EOS it is the packed resource string that
     * BalanceUtils.EosBalance reads.
     */
    public String getRawBalance() {
        return mRawBalance;
    }

    public void setRawBalance(String rawBalance) {
        mRawBalance = rawBalance;
    }

    /**
     * The spendable balance in the coin's smallest unit. For EOS this is the available plus the
     * refunding amount of the packed raw string; staked amounts are left out, as in the wallet
     * totals. Every other coin stores its balance as it is.
     */
    public String getBalance() {
        if (mCoin != null && mCoin.getCoinType() == CoinType.EOS) {
            return String.valueOf(new BalanceUtils.EosBalance(mRawBalance).getTotalBalance());
        }
        return mRawBalance;
    }

    public String getUnconfirm() {
        return mUnconfirm;
    }

    public void setUnconfirm(String unconfirm) {
        mUnconfirm = unconfirm;
    }

    public Coin getCoin() {
        return mCoin;
    }

    public void setCoin(Coin coin) {
        mCoin = coin;
    }
}
