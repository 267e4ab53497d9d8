/*
 * View side of the balance flow: it hands over the wallets through getWallets and receives
 * per-wallet balance results or failure callbacks.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.asset.WalletBalance;

import java.util.List;

public interface BalanceMvpView extends MvpView {
    List<Wallet> getWallets();

    void getWalletFail();

    void getBalanceSuccess(List<WalletBalance> walletBalances, String openId, String interval);

    void getBalanceFail();
}
