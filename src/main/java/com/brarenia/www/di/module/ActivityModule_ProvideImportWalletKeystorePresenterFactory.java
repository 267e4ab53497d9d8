package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystoreMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystoreMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystorePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ImportWalletKeystorePresenter as ImportWalletKeystoreMvpPresenter through the module's provideImportWalletKeystorePresenter.
 */
public final class ActivityModule_ProvideImportWalletKeystorePresenterFactory
        implements Factory<ImportWalletKeystoreMvpPresenter<EthModel, ImportWalletKeystoreMvpView>> {
    private final ActivityModule module;

    private final Provider<ImportWalletKeystorePresenter<EthModel, ImportWalletKeystoreMvpView>> presenterProvider;

    public ActivityModule_ProvideImportWalletKeystorePresenterFactory(
            ActivityModule module,
            Provider<ImportWalletKeystorePresenter<EthModel, ImportWalletKeystoreMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ImportWalletKeystoreMvpPresenter<EthModel, ImportWalletKeystoreMvpView> get() {
        return provideImportWalletKeystorePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideImportWalletKeystorePresenterFactory create(
            ActivityModule module,
            Provider<ImportWalletKeystorePresenter<EthModel, ImportWalletKeystoreMvpView>> presenterProvider) {
        return new ActivityModule_ProvideImportWalletKeystorePresenterFactory(module, presenterProvider);
    }

    public static ImportWalletKeystoreMvpPresenter<EthModel, ImportWalletKeystoreMvpView> provideImportWalletKeystorePresenter(
            ActivityModule instance,
            ImportWalletKeystorePresenter<EthModel, ImportWalletKeystoreMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideImportWalletKeystorePresenter(presenter));
    }
}
