/*
 * UTXO confirmation view that also exposes the USDT address, which is used as the change address.
 */
package com.brarenia.www.ui.main.send.usdt;

import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;

public interface UsdtSendConfirmMvpView extends UtxoSendConfirmMvpView {
    // For Change Address
    String getUsdtAddress();
}
