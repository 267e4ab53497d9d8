/*
 * Declares the presenter side of private-key import, where checkPrivateKey receives the key text
 * and a coin code chosen by the view.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.model.eth.EthModel;

@PerActivity
public interface ImportWalletPrivatekeyMvpPresenter<M extends EthModel, V extends ImportWalletPrivatekeyMvpView> extends MvpPresenter<V> {

  void checkPrivateKey(String privateKey, String coinCode);
}
