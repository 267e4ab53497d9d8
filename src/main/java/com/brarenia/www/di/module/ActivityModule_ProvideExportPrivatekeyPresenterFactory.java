package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ExportPrivatekeyPresenter as ExportPrivatekeyMvpPresenter through the module's provideExportPrivatekeyPresenter.
 */
public final class ActivityModule_ProvideExportPrivatekeyPresenterFactory
        implements Factory<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> {
    private final ActivityModule module;

    private final Provider<ExportPrivatekeyPresenter<BtcModel, ExportPrivatekeyMvpView>> presenterProvider;

    public ActivityModule_ProvideExportPrivatekeyPresenterFactory(
            ActivityModule module,
            Provider<ExportPrivatekeyPresenter<BtcModel, ExportPrivatekeyMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView> get() {
        return provideExportPrivatekeyPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideExportPrivatekeyPresenterFactory create(
            ActivityModule module,
            Provider<ExportPrivatekeyPresenter<BtcModel, ExportPrivatekeyMvpView>> presenterProvider) {
        return new ActivityModule_ProvideExportPrivatekeyPresenterFactory(module, presenterProvider);
    }

    public static ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView> provideExportPrivatekeyPresenter(
            ActivityModule instance,
            ExportPrivatekeyPresenter<BtcModel, ExportPrivatekeyMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideExportPrivatekeyPresenter(presenter));
    }
}
