/*
 * Declares the presenter contract for the backup screen: an attached view of type V plus one
 * loadMnemonic request.
 */
package com.brarenia.www.ui.wallet.backup;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.model.wallet.WalletModel;

@PerActivity
public interface BackupWalletMvpPresenter<W extends WalletModel, V extends BackupWalletMvpView>
    extends MvpPresenter<V> {

  void loadMnemonic();
}
