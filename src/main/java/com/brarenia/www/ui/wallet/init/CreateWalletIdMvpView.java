/*
 * View contract that supplies the entered wallet ID and receives exactly one outcome of the ID
 * check.
 */
package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.common.base.view.MvpView;

public interface CreateWalletIdMvpView extends MvpView {


    String getWalletId();

    void walletIdExists();

    /**
     * 检查钱包ID成功
     */
    void checkWalletIdSuccess();

    /**
     * 检查钱包ID失败
     */
    void checkWalletIdFail(String message);

    void checkWalletIdGeneralError(String message);
}
