package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpPresenter;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpView;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out BackupWalletConfirmPresenter as BackupWalletConfirmMvpPresenter through the module's provideBackupWalletConfirmPresenter.
 */
public final class ActivityModule_ProvideBackupWalletConfirmPresenterFactory
        implements Factory<BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView>> {
    private final ActivityModule module;

    private final Provider<BackupWalletConfirmPresenter<WalletModel, BackupWalletConfirmMvpView>> presenterProvider;

    public ActivityModule_ProvideBackupWalletConfirmPresenterFactory(
            ActivityModule module,
            Provider<BackupWalletConfirmPresenter<WalletModel, BackupWalletConfirmMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView> get() {
        return provideBackupWalletConfirmPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideBackupWalletConfirmPresenterFactory create(
            ActivityModule module,
            Provider<BackupWalletConfirmPresenter<WalletModel, BackupWalletConfirmMvpView>> presenterProvider) {
        return new ActivityModule_ProvideBackupWalletConfirmPresenterFactory(module, presenterProvider);
    }

    public static BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView> provideBackupWalletConfirmPresenter(
            ActivityModule instance,
            BackupWalletConfirmPresenter<WalletModel, BackupWalletConfirmMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideBackupWalletConfirmPresenter(presenter));
    }
}
