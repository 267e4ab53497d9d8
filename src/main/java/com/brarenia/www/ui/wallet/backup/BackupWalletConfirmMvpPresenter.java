/*
 * Declares the presenter contract for the backup confirm screen: an attached view of type V plus
 * one checkBackup action.
 */
package com.brarenia.www.ui.wallet.backup;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.model.wallet.WalletModel;

@PerActivity
public interface BackupWalletConfirmMvpPresenter<M extends WalletModel, V extends BackupWalletConfirmMvpView>
    extends MvpPresenter<V> {

  void checkBackup();
}
