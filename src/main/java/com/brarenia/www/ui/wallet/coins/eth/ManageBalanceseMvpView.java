/*
 * Callbacks for the balance request: a list of per-address balances on success, or a failure
 * message that may be null.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.common.base.model.entity.IndexedAddressBalance;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;

import java.util.List;

public interface ManageBalanceseMvpView extends EthAccountSendConfirmMvpView {
    void getEthBalancesSuccess(List<IndexedAddressBalance> indexedAddresses, String tokenContractAddr);

    void getEthBalancesFail(String message);

}
