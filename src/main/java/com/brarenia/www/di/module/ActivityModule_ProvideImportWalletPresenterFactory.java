package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ImportWalletByMnemonicPresenter as ImportWalletByMnemonicMvpPresenter through the module's provideImportWalletPresenter.
 */
public final class ActivityModule_ProvideImportWalletPresenterFactory
        implements Factory<ImportWalletByMnemonicMvpPresenter<WalletModel, ImportWalletByMnemonicMvpView>> {
    private final ActivityModule module;

    private final Provider<ImportWalletByMnemonicPresenter<WalletModel, ImportWalletByMnemonicMvpView>> presenterProvider;

    public ActivityModule_ProvideImportWalletPresenterFactory(
            ActivityModule module,
            Provider<ImportWalletByMnemonicPresenter<WalletModel, ImportWalletByMnemonicMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ImportWalletByMnemonicMvpPresenter<WalletModel, ImportWalletByMnemonicMvpView> get() {
        return provideImportWalletPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideImportWalletPresenterFactory create(
            ActivityModule module,
            Provider<ImportWalletByMnemonicPresenter<WalletModel, ImportWalletByMnemonicMvpView>> presenterProvider) {
        return new ActivityModule_ProvideImportWalletPresenterFactory(module, presenterProvider);
    }

    public static ImportWalletByMnemonicMvpPresenter<WalletModel, ImportWalletByMnemonicMvpView> provideImportWalletPresenter(
            ActivityModule instance,
            ImportWalletByMnemonicPresenter<WalletModel, ImportWalletByMnemonicMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideImportWalletPresenter(presenter));
    }
}
