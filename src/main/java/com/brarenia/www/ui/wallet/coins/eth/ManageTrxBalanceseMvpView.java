/*
 * Callbacks through which the balance presenter reports its outcome: the parsed address balances
 * together with the requested contract address, or an error message that may be null.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.common.base.model.entity.IndexedAddressBalance;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpView;

import java.util.List;

public interface ManageTrxBalanceseMvpView extends XrpAccountSendConfirmMvpView {

    void getTrxBalancesSuccess(List<IndexedAddressBalance> addressBalances,String contractAddress);

    void getTrxBalancesFail(String error);
}
