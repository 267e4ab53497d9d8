/*
 * View contract for the balance presenter: it supplies the wallets and the coin to query, and
 * receives either the WalletCoinBalance list or one of three failure callbacks.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public interface WalletCoinBalanceMvpView extends MvpView {
    void getWalletCoinBalanceSuccess(List<WalletCoinBalance> walletCoinBalanceList);

    void getWalletCoinBalanceListFail();

    void getWalletFail();

    void getCoinFail();

    List<Wallet> getWallets();

    Coin getCoin();
}
