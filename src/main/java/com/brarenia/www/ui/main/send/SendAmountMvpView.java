/*
 * Send amount view contract: it supplies the coin and wallet, and receives either the amount or a
 * wallet failure.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface SendAmountMvpView extends MvpView {

  Coin getCoin();
  Wallet getWallet();
  void getWalletFail();

  void getAmountSuccess(String amount);
}
