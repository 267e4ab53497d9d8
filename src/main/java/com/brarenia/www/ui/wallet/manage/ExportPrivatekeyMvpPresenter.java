/*
 * Declares the export screen's presenter, whose single call loads all addresses of the UTXO coin
 * passed in.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.db.entity.Coin;

public interface ExportPrivatekeyMvpPresenter<M extends BtcModel, V extends ExportPrivatekeyMvpView> extends MvpPresenter<V> {
    void loadAllAddressesForUTXOCoin(Coin c);
}
