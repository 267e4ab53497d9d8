/*
 * Presenter contract for the TRC20 approve screen, adding one approval lookup by coin type and
 * address to the XRP send-confirm presenter contract.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpPresenter;

public interface ManageTrc20ApproveMvpPresenter<M extends XrpModel, V extends ManageTrc20ApproveMvpView>
        extends XrpAccountSendConfirmMvpPresenter<M, V> {

    void getTrc20Approve(CoinType coinType, String address);

}
