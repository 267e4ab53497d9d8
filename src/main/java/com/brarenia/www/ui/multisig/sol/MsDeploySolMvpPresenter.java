/*
 * Presenter contract for deploying a SOL multisig, combining send-transaction and multisig-entity
 * operations with one extra call that submits signed deploy data and a signature count.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.SendTxMvpPresenter;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpPresenter;

public interface MsDeploySolMvpPresenter<M extends XrpModel, V extends MsDeploySolMvpView> extends SendTxMvpPresenter<M, V>, GetMsEntityMvpPresenter<M, V> {
    void callSendMsTxForDeploy(String signedTx, String formatSignedTxJson, int sigCount, String blockHash, String lastBlockHeight);
}
