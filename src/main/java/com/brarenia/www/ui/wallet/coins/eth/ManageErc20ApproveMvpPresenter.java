/*
 * Presenter contract for the approval screen: the send-confirm operations, plus a query for one
 * chain's approvals at an address, answered through the view's success or fail callback.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpPresenter;

public interface ManageErc20ApproveMvpPresenter<M extends EthModel, V extends ManageErc20ApproveMvpView> extends EthAccountSendConfirmMvpPresenter<M, V> {

    void getErc20Approve(CoinType type ,String address);

}
