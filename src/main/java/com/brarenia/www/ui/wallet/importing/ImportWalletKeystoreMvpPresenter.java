/*
 * Per-activity presenter contract for keystore import: checkKeystore starts the import from the
 * view's inputs, and generateBtcPubAddrFromPrivkey derives BTC keys for a wallet.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

@PerActivity
public interface ImportWalletKeystoreMvpPresenter<M extends EthModel, V extends ImportWalletKeystoreMvpView>
    extends MvpPresenter<V> {
  void checkKeystore();

  void generateBtcPubAddrFromPrivkey(Wallet wallet);
}
