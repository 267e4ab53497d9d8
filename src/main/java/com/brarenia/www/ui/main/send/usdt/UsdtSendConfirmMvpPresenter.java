/*
 * UTXO send presenter contract plus getMaxFee, whose satoshi value the shortfall message shows in
 * BTC.
 */
package com.brarenia.www.ui.main.send.usdt;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;

public interface UsdtSendConfirmMvpPresenter<M extends BtcModel, V extends UsdtSendConfirmMvpView>
        extends UtxoSendConfirmMvpPresenter<M, V> {

    String getMaxFee();
}
