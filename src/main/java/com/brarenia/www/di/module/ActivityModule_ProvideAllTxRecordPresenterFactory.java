package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.main.asset.AllTxRecordMvpPresenter;
import com.brarenia.www.ui.main.asset.AllTxRecordPresenter;
import com.brarenia.www.ui.main.asset.RecentTxRecordMvpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out AllTxRecordPresenter as AllTxRecordMvpPresenter through the module's provideAllTxRecordPresenter.
 */
public final class ActivityModule_ProvideAllTxRecordPresenterFactory
        implements Factory<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>> {
    private final ActivityModule module;

    private final Provider<AllTxRecordPresenter<BtcModel, RecentTxRecordMvpView>> presenterProvider;

    public ActivityModule_ProvideAllTxRecordPresenterFactory(
            ActivityModule module,
            Provider<AllTxRecordPresenter<BtcModel, RecentTxRecordMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView> get() {
        return provideAllTxRecordPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideAllTxRecordPresenterFactory create(
            ActivityModule module,
            Provider<AllTxRecordPresenter<BtcModel, RecentTxRecordMvpView>> presenterProvider) {
        return new ActivityModule_ProvideAllTxRecordPresenterFactory(module, presenterProvider);
    }

    public static AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView> provideAllTxRecordPresenter(
            ActivityModule instance,
            AllTxRecordPresenter<BtcModel, RecentTxRecordMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideAllTxRecordPresenter(presenter));
    }
}
