package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.presenter.base.SyncAddressMvpPresenter;
import com.brarenia.www.presenter.base.SyncAddressMvpView;
import com.brarenia.www.presenter.base.SyncAddressPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out SyncAddressPresenter as SyncAddressMvpPresenter through the module's provideBtcSyncAddressPresenter.
 */
public final class ActivityModule_ProvideBtcSyncAddressPresenterFactory
        implements Factory<SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView>> {
    private final ActivityModule module;

    private final Provider<SyncAddressPresenter<BtcModel, SyncAddressMvpView>> presenterProvider;

    public ActivityModule_ProvideBtcSyncAddressPresenterFactory(
            ActivityModule module,
            Provider<SyncAddressPresenter<BtcModel, SyncAddressMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView> get() {
        return provideBtcSyncAddressPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideBtcSyncAddressPresenterFactory create(
            ActivityModule module,
            Provider<SyncAddressPresenter<BtcModel, SyncAddressMvpView>> presenterProvider) {
        return new ActivityModule_ProvideBtcSyncAddressPresenterFactory(module, presenterProvider);
    }

    public static SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView> provideBtcSyncAddressPresenter(
            ActivityModule instance,
            SyncAddressPresenter<BtcModel, SyncAddressMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideBtcSyncAddressPresenter(presenter));
    }
}
