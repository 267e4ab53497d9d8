/*
 * Declares, under per-activity scope, the two operations the mnemonic import screen asks of its
 * presenter, with the model and view types bounded by WalletModel and
 * ImportWalletByMnemonicMvpView.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.model.wallet.WalletModel;

@PerActivity
public interface ImportWalletByMnemonicMvpPresenter<M extends WalletModel,
        V extends ImportWalletByMnemonicMvpView> extends MvpPresenter<V> {

    void generateWalletByMnemonic(String mnemonic, int mnemonicType);


    void checkMnemonic();

}
