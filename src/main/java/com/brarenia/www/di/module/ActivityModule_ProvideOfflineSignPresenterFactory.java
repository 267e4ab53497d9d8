package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.main.send.offline.OfflineSignMvpPresenter;
import com.brarenia.www.ui.main.send.offline.OfflineSignMvpView;
import com.brarenia.www.ui.main.send.offline.OfflineSignPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out OfflineSignPresenter as OfflineSignMvpPresenter through the module's provideOfflineSignPresenter.
 */
public final class ActivityModule_ProvideOfflineSignPresenterFactory
        implements Factory<OfflineSignMvpPresenter<BtcModel, OfflineSignMvpView>> {
    private final ActivityModule module;

    private final Provider<OfflineSignPresenter<BtcModel, OfflineSignMvpView>> presenterProvider;

    public ActivityModule_ProvideOfflineSignPresenterFactory(
            ActivityModule module,
            Provider<OfflineSignPresenter<BtcModel, OfflineSignMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public OfflineSignMvpPresenter<BtcModel, OfflineSignMvpView> get() {
        return provideOfflineSignPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideOfflineSignPresenterFactory create(
            ActivityModule module,
            Provider<OfflineSignPresenter<BtcModel, OfflineSignMvpView>> presenterProvider) {
        return new ActivityModule_ProvideOfflineSignPresenterFactory(module, presenterProvider);
    }

    public static OfflineSignMvpPresenter<BtcModel, OfflineSignMvpView> provideOfflineSignPresenter(
            ActivityModule instance,
            OfflineSignPresenter<BtcModel, OfflineSignMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideOfflineSignPresenter(presenter));
    }
}
