/*
 * Presenter contract for the wallet-ID screen, typed by a wallet model and a view, that adds one
 * wallet-ID check.
 */
package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.WalletModel;

public interface CreateWalletIdMvpPresenter<M extends WalletModel, V extends MvpView> extends MvpPresenter<V> {

    /**
     * 检查钱包ID是否存在
     */
    void checkWalletId(boolean unique);
}
