/*
 * View side of the wallet check: supplies the wallet and receives the failure callback.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface GetWalletMvpView extends MvpView {
    Wallet getWallet();

    void getWalletFail();
}
