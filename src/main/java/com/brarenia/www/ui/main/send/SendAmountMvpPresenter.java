/*
 * Send amount presenter contract: validity checks for the coin and wallet, and a request for the
 * wallet amount.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.wallet.WalletModel;

public interface SendAmountMvpPresenter<M extends WalletModel, V extends SendAmountMvpView> extends
        MvpPresenter<V> {

  boolean isValidCoin();

  boolean isValidWallet();

  void getWalletAmount();
}
