/*
 * Adds the UTXO operations to the base send-confirm presenter: fetching unspent outputs, holding
 * the inputs chosen for spending, and checking whether the wallet holds USDT. The model is bound
 * to BtcModel and the view to UtxoSendConfirmMvpView.
 */
package com.brarenia.www.ui.main.send.utxo;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.ui.main.send.base.SendConfirmMvpPresenter;

import java.util.ArrayList;

public interface UtxoSendConfirmMvpPresenter<M extends BtcModel, V extends UtxoSendConfirmMvpView>
    extends SendConfirmMvpPresenter<M, V> {
    void requestListUnspent(boolean refreshOnly);

    /**
     * Returns and accepts a concrete ArrayList of UtxoBean, so the selection is passed in and out
     * as a mutable list.
     */
    ArrayList<GetTxElementResponse.UtxoBean> getSelectedInputs();

    void setSelectedInputs(ArrayList<GetTxElementResponse.UtxoBean> selectedInputs);

    void checkWalletContainUSDTorNot();
}
