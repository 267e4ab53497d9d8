/*
 * Scan result view contract that only redeclares two methods it already inherits from
 * EosResourceMvpView.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpView;

public interface ScanResultMvpView extends EosResourceMvpView {

  @Override
  Wallet getWallet();

  @Override
  void getWalletFail();
}
