/*
 * Presenter contract for starting a SOL multisig send, joining send-confirmation and
 * multisig-entity lookup and adding one call that submits a raw transaction with a memo.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpPresenter;
import com.brarenia.www.ui.main.send.base.SendConfirmMvpPresenter;

public interface MsTxSendSolMvpPresenter<M extends MultiSigModel, V extends MsTxSendSolMvpView>
        extends SendConfirmMvpPresenter<M, V>, GetMsEntityMvpPresenter<M, V> {

    void callSendInitiateMsTx(String rawTx, String memo);
}
