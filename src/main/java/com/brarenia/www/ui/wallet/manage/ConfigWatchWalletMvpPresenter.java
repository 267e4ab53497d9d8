/*
 * Presenter contract for fetching the QR string that configures a watch wallet for one coin type.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.utils.CoinType;

public interface ConfigWatchWalletMvpPresenter <M extends BtcModel,
    V extends ConfigWatchWalletMvpView>
    extends MvpPresenter<V> {

  void fetchQRCodeStrByCoinType(CoinType coinType);
}
