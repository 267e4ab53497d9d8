/*
 * Callbacks for loading a wallet's transaction history: an invalid wallet, a received page, or a
 * failed request.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.app.network.entity.GetAllTxListResponse;

public interface TxMvpView extends MvpView {
    void getWalletFail(Long walletId);

    void getTxRecordSuccess(GetAllTxListResponse response, Long walletId, long tmpVersion);

    void getTxRecordFail(Long walletId);
}
