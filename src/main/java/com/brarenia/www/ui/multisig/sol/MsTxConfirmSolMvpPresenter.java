/*
 * Presenter contract for confirming SOL multisig transactions, merging the detail and send
 * contracts and adding an approval call taking a data string.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.base.SendTxMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpPresenter;

public interface MsTxConfirmSolMvpPresenter<M extends MultiSigModel, V extends MsTxConfirmSolMvpView> extends MsTxDetailMvpPresenter<M, V>, SendTxMvpPresenter<M, V> {
    void callSendApprove(String data);
}
