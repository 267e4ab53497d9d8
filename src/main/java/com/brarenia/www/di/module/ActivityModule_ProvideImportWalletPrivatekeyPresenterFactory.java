package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivateKeyPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivatekeyMvpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ImportWalletPrivateKeyPresenter as ImportWalletPrivatekeyMvpPresenter through the module's provideImportWalletPrivatekeyPresenter.
 */
public final class ActivityModule_ProvideImportWalletPrivatekeyPresenterFactory
        implements Factory<ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView>> {
    private final ActivityModule module;

    private final Provider<ImportWalletPrivateKeyPresenter<EthModel, ImportWalletPrivatekeyMvpView>> presenterProvider;

    public ActivityModule_ProvideImportWalletPrivatekeyPresenterFactory(
            ActivityModule module,
            Provider<ImportWalletPrivateKeyPresenter<EthModel, ImportWalletPrivatekeyMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView> get() {
        return provideImportWalletPrivatekeyPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideImportWalletPrivatekeyPresenterFactory create(
            ActivityModule module,
            Provider<ImportWalletPrivateKeyPresenter<EthModel, ImportWalletPrivatekeyMvpView>> presenterProvider) {
        return new ActivityModule_ProvideImportWalletPrivatekeyPresenterFactory(module, presenterProvider);
    }

    public static ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView> provideImportWalletPrivatekeyPresenter(
            ActivityModule instance,
            ImportWalletPrivateKeyPresenter<EthModel, ImportWalletPrivatekeyMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideImportWalletPrivatekeyPresenter(presenter));
    }
}
