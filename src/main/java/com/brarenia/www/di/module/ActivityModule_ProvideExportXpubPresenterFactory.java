package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.wallet.manage.ExportXpubMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportXpubMvpView;
import com.brarenia.www.ui.wallet.manage.ExportXpubPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ExportXpubPresenter as ExportXpubMvpPresenter through the module's provideExportXpubPresenter.
 */
public final class ActivityModule_ProvideExportXpubPresenterFactory
        implements Factory<ExportXpubMvpPresenter<BtcModel, ExportXpubMvpView>> {
    private final ActivityModule module;

    private final Provider<ExportXpubPresenter<BtcModel, ExportXpubMvpView>> presenterProvider;

    public ActivityModule_ProvideExportXpubPresenterFactory(
            ActivityModule module,
            Provider<ExportXpubPresenter<BtcModel, ExportXpubMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ExportXpubMvpPresenter<BtcModel, ExportXpubMvpView> get() {
        return provideExportXpubPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideExportXpubPresenterFactory create(
            ActivityModule module,
            Provider<ExportXpubPresenter<BtcModel, ExportXpubMvpView>> presenterProvider) {
        return new ActivityModule_ProvideExportXpubPresenterFactory(module, presenterProvider);
    }

    public static ExportXpubMvpPresenter<BtcModel, ExportXpubMvpView> provideExportXpubPresenter(
            ActivityModule instance,
            ExportXpubPresenter<BtcModel, ExportXpubMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideExportXpubPresenter(presenter));
    }
}
