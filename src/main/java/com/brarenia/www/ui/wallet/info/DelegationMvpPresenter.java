/*
 * Declares the requests the delegation screen can make on top of the XRP send-confirm presenter
 * contract. DelegationMvpView pairs each request with a success and a fail callback.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpPresenter;

public interface DelegationMvpPresenter<M extends XrpModel, V extends DelegationMvpView>
    extends XrpAccountSendConfirmMvpPresenter<M, V> {

  void getDelegations();

  void getTrxStakingV20Info();

  void getTrxTxJsonForStakingV20(String address, String message, String reputation, String smsServiceId, boolean isFreeze);

  void getNeoClaimable();

  void getOntClaimable();

  void getWavesLeasing();

  /**
   * Reads a multisig policy, while setMultiSigPolicy writes one using the given from and to
   * values.
   */
  void getMultiSigPolicy(MultiSigEntity multiSigEntity);

  void setMultiSigPolicy(MultiSigEntity multiSigEntity, String from, String to);

}
