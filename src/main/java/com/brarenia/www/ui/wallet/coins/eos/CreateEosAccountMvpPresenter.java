/*
 * Presenter contract for the account creation screen: a single call that starts a remote check of
 * an EOS account name.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.WalletModel;

public interface CreateEosAccountMvpPresenter<M extends WalletModel, V extends MvpView> extends MvpPresenter<V> {

    void checkEosAccount(String eosAccount);

}
