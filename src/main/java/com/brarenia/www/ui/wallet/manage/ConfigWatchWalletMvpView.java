/*
 * View callbacks for the watch-wallet config presenter, covering the QR string result and the coin
 * and wallet lookups.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface ConfigWatchWalletMvpView extends MvpView {

  void getQRCodeStrSuccess(String qrcodestr);

  void getCoinFail();

  Coin getCoin();

  Wallet getWallet();

  void getWalletFail();

}
