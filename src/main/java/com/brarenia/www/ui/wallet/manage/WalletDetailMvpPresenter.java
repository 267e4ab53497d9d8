/*
 * Declares the wallet detail presenter contract: reading the latest stored wallet, unlocking,
 * switching between hot and cold modes, merchant options, changing the password and deleting the
 * wallet.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface WalletDetailMvpPresenter<M extends WalletModel,V extends MvpView> extends
        MvpPresenter<V> {

    Wallet geLatestWalletFromDb();

    void unLockWallet(String password, String rsaPassword);

    void unlockToHotWallet();

    void lockToColdWallet();

    void getMerchantOptions();

    void changeWalletPassword(String oldPassword, String newPassword);

    void deleteWallet();
}
