package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.main.receive.ScanPayMvpPresenter;
import com.brarenia.www.ui.main.receive.ScanPayMvpView;
import com.brarenia.www.ui.main.receive.ScanPayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ScanPayPresenter as ScanPayMvpPresenter through the module's provideScanPayPresenter.
 */
public final class ActivityModule_ProvideScanPayPresenterFactory
        implements Factory<ScanPayMvpPresenter<BtcModel, ScanPayMvpView>> {
    private final ActivityModule module;

    private final Provider<ScanPayPresenter<BtcModel, ScanPayMvpView>> presenterProvider;

    public ActivityModule_ProvideScanPayPresenterFactory(
            ActivityModule module,
            Provider<ScanPayPresenter<BtcModel, ScanPayMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ScanPayMvpPresenter<BtcModel, ScanPayMvpView> get() {
        return provideScanPayPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideScanPayPresenterFactory create(
            ActivityModule module,
            Provider<ScanPayPresenter<BtcModel, ScanPayMvpView>> presenterProvider) {
        return new ActivityModule_ProvideScanPayPresenterFactory(module, presenterProvider);
    }

    public static ScanPayMvpPresenter<BtcModel, ScanPayMvpView> provideScanPayPresenter(
            ActivityModule instance,
            ScanPayPresenter<BtcModel, ScanPayMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideScanPayPresenter(presenter));
    }
}
