/*
 * Marks the view's wallet as backed up and saves it through the wallet model, then reports success
 * or failure to the view. The mnemonic is blanked on the wallet before the update. If the update
 * yields null, false or an error, the mnemonic and the flag are put back. The subscription is kept
 * in the CompositeDisposable passed in at construction.
 */
package com.brarenia.www.ui.wallet.backup;

import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class BackupWalletConfirmPresenter<M extends WalletModel, V extends BackupWalletConfirmMvpView>
    extends ModelPresenter<M, V>
    implements BackupWalletConfirmMvpPresenter<M, V> {

  @Inject
  public BackupWalletConfirmPresenter(M walletModel,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(walletModel, schedulerProvider, compositeDisposable);
  }

  @Override
  public void checkBackup() {
    // With no attached view nothing happens, not even a failure callback.
    if (!isViewAttached()) {
      return;
    }

    Wallet wallet = getMvpView().getWallet();
    if (wallet == null) {
      getMvpView().backupFail();
      return;
    }

    // 设置已备份
    wallet.setIsBackuped(true);
    // The mnemonic is kept so that rollback can restore it. From here on, the same wallet object
    // carries an empty mnemonic while updateBackuped runs.
    String mnemonic = wallet.getMnemonic();
    wallet.setMnemonic("");

    getCompositeDisposable().add(getModelManager()
        .updateBackuped(wallet)
        .compose(applyScheduler())
        .subscribeWith(new BaseSubcriber<Boolean>(getMvpView()) {
          @Override
          public void onNext(Boolean ret) {
            super.onNext(ret);

            if (!isViewAttached()) {
              return;
            }

            // A null result counts as failure, the same as false. For example, a wallet whose
            // mnemonic was M comes back with isBackuped false and mnemonic M before backupFail is
            // called.
            if (null == ret || !ret) {
              // 复原
              rollback(wallet, mnemonic);

              getMvpView().backupFail();
              return;
            }

            getMvpView().backupSuccess();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);

            if (!isViewAttached()) {
              return;
            }

            rollback(wallet, mnemonic);

            getMvpView().backupFail();
          }
        })
    );
  }

  private void rollback(Wallet wallet, String mnemonic) {
    wallet.setIsBackuped(false);
    wallet.setMnemonic(mnemonic);
  }
}
