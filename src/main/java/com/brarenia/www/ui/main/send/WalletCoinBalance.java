/*
 * Links a wallet and a coin with that wallet's raw balance, its unconfirmed balance and an
 * optional address, and decides whether the pair can cover a target amount. getBalance applies an
 * EOS-specific adjustment, getBalanceWithUnconfirmedSupported may add the unconfirmed funds, and
 * BrareniaApp turns the result into a coin amount. enoughBalanceToSend compares that amount with
 * targetBalance, and its answer feeds isValidBalance and isUnAvailable. The selected flag is
 * stored for callers and plays no part in these checks. Equality and hashing are based on wallet,
 * coin and address.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.entity.Entity;
import com.brarenia.www.common.utils.BalanceUtils;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.Objects;

public class WalletCoinBalance extends Entity {

    private String balance;
    private String unconfirmed;
    private Coin coin;
    private Wallet wallet;
    private boolean selected;
    /**
     * Starts at "0", so until setTargetBalance is called the check is whether the amount is above
     * zero, and a zero balance counts as not enough.
     */
    private String targetBalance = "0";
    private String balanceAddress;

    public WalletCoinBalance(String balance, String unconfirmed, Coin coin, Wallet wallet) {
        this.balance = balance;
        this.unconfirmed = unconfirmed;
        this.coin = coin;
        this.wallet = wallet;
    }

    public WalletCoinBalance(String balance, String unconfirmed, Coin coin, Wallet wallet, String address) {
        this.balance = balance;
        this.unconfirmed = unconfirmed;
        this.coin = coin;
        this.wallet = wallet;
        this.balanceAddress = address;
    }

    public String getAmount() {
        // Converts the balance after the EOS adjustment, not the raw string.
        return BrareniaApp.get().getCoinAmount(coin, getBalance() + "");
    }

    public String getBalanceWithUnconfirmedSupported() {
        // For coin types that may spend unconfirmed funds, both strings are parsed as long and
        // summed, so "1500" and "200" give "1700".
        if (CoinType.useUnconfirmedFundSupported(coin.getCoinType())) {
            try {
                return Long.parseLong(getBalance()) + Long.parseLong(unconfirmed) + "";
            } catch (Exception e) {

            }
        }
        return getBalance();
    }

    public String getAmountWithUnconfirmedSupported() {
        return BrareniaApp.get().getCoinAmount(coin, getBalanceWithUnconfirmedSupported());
    }

    public boolean isValidBalance() {
        return enoughBalanceToSend();
    }

    public String getBalance() {
        // For EOS the raw string is parsed by EosBalance, and available plus refunding is
        // returned; every other coin gets the raw string back unchanged.
        if (coin.getCoinType() == CoinType.EOS) {
            BalanceUtils.EosBalance eosBalance = new BalanceUtils.EosBalance(balance);
            return (eosBalance.available + eosBalance.refunding) + "";
        }
        return balance;
    }

    public String getRawBalance() {
        return balance;
    }

    public String getUnconfirmed() {
        return unconfirmed;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public boolean isSelected() {
        return selected;
    }

    public WalletCoinBalance setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public void setRawBalance(String balance) {
        this.balance = balance;
    }

    public String getBanalceAddress() {
        return balanceAddress;
    }

    public void setBalanceAddress(String mBanalceAddress) {
        this.balanceAddress = mBanalceAddress;
    }

    public boolean isUnAvailable() {
        // The wallet null check runs first, so isLocked is never called on a null wallet.
        return wallet == null || !isValidBalance() || wallet.isLocked();
    }

    public Coin getCoin() {
        return coin;
    }

    public void setCoin(Coin coin) {
    }

    public void setTargetBalance(String balance) {
        targetBalance = balance;
    }

    public boolean enoughBalanceToSend() {
        // The comparison is strict, so an amount exactly equal to the target is not enough to
        // send.
        return DecimalUtils.compare(getAmountWithUnconfirmedSupported(), targetBalance) > 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (obj instanceof WalletCoinBalance) {
            WalletCoinBalance walletCoinBalance = (WalletCoinBalance) obj;
            Wallet wallet = walletCoinBalance.getWallet();
            // Wallets must be equal, while coin and address are compared only when this object's
            // own value is non-null, so a null coin or address here matches any value in the other
            // object.
            return Objects.equals(getWallet(), wallet) &&
                    (coin == null || coin.equals(walletCoinBalance.getCoin())) &&
                    (getBanalceAddress() == null || getBanalceAddress().equals(walletCoinBalance.getBanalceAddress()));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(getWallet(), getBanalceAddress(), getCoin());
    }
}
