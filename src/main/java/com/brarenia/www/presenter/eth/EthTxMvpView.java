/*
 * Declares the view side of pending-transaction loading: it supplies the wallet and receives the
 * built record items or a failure.
 */
package com.brarenia.www.presenter.eth;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.wallet.info.EthTxRecordItem;

import java.util.List;

public interface EthTxMvpView extends MvpView {

    Wallet getWallet();

    void getWalletFail();

    /**
     * Receives the transformed list, which may be empty when the wallet has no matching
     * transactions.
     */
    void loadOverrideEthTxs(List<EthTxRecordItem> items);

    void loadUnconfirmEthTxFail();


}
