/*
 * Declares the callbacks the delegation screen receives. Each presenter request has a success
 * method carrying results and a fail method carrying a message. Delegation and Waves leasing
 * figures arrive as strings, while NEO and ONT claimable amounts arrive as longs. Everything
 * except isForTrxPreya returns nothing.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.xrp.network.entity.GetDelegationsResponse;
import com.brarenia.www.model.xrp.network.entity.GetTrxStakingV20InfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetWavesLeasingResponse;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpView;

import java.util.List;

public interface DelegationMvpView extends XrpAccountSendConfirmMvpView {

  /**
   * All six figures come as ready strings, followed by the delegation item list.
   */
  void getDelegationsSuccess(String totalStaked, String availableToStake, String votingPower,
                             String voterRewards, String creatorRewards, String nextUnstakingCycle, List<GetDelegationsResponse.DelegationItem> itemList);

  void getDelegationsFail(String msg);

  void getTrxStakingV20InfoSuccess(GetTrxStakingV20InfoResponse response);

  void getTrxStakingV20InfoFail(String msg);

  /**
   * Delivers the transaction JSON built for the staking request rather than a parsed object.
   */
  void getTrxTxJsonForStakingV20Success(String txJson);

  void getTrxTxJsonForStakingV20Fail(String msg);

  void getNeoClaimableSuccess(long unclaimed);

  void getNeoClaimableFail(String msg);

  void getOntClaimableSuccess(long unclaimed, long unboundOng);

  void getOntClaimableFail(String msg);

  void getWavesLeasingSuccess(String leasingBalance, String activeBalance, List<GetWavesLeasingResponse.WavesLeaseItem> itemList);

  void getWavesLeasingFail(String msg);

  /**
   * Every policy field is passed as a string, including both thresholds and the account list.
   */
  void getMultiSigPolicySuccess(String policyName, String from, String to, String threshold, String threshold_drc, String accounts);

  void getMultiSigPolicyFail(String errorMsg);

  void setMultiSigPolicySuccess();

  void setMultiSigPolicyFail(String errorMsg);

  /**
   * The only member that returns a value to the caller.
   */
  boolean isForTrxPreya();
}
