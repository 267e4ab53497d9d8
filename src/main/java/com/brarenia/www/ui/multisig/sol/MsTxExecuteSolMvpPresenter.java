/*
 * Declares the presenter contract for executing a Solana multisig transaction. It combines the
 * detail and send-transaction contracts and adds submitting a signed raw transaction.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.base.SendTxMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpPresenter;

public interface MsTxExecuteSolMvpPresenter<M extends MultiSigModel, V extends MsTxExecuteSolMvpView>
    extends MsTxDetailMvpPresenter<M, V>, SendTxMvpPresenter<M, V> {

  /**
   * 执行
   *
   * @param rawTx 签名后交易raw
   */
  void callSendExecute(String rawTx);
}
