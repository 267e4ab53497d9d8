/*
 * Receives the outcome of a wallet load: the full wallet list on success, or a failure signal with
 * no detail.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import java.util.List;

public interface WalletMvpView extends MvpView {

    void loadWalletsSuccess(List<Wallet> list);

    void loadWalletsFail();
}
