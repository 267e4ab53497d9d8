package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.wallet.info.EosMappingMvpPresenter;
import com.brarenia.www.ui.wallet.info.EosMappingMvpView;
import com.brarenia.www.ui.wallet.info.EosMappingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out EosMappingPresenter as EosMappingMvpPresenter through the module's provideEosMappingPresenter.
 */
public final class ActivityModule_ProvideEosMappingPresenterFactory
        implements Factory<EosMappingMvpPresenter<EthModel, EosMappingMvpView>> {
    private final ActivityModule module;

    private final Provider<EosMappingPresenter<EthModel, EosMappingMvpView>> presenterProvider;

    public ActivityModule_ProvideEosMappingPresenterFactory(
            ActivityModule module,
            Provider<EosMappingPresenter<EthModel, EosMappingMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EosMappingMvpPresenter<EthModel, EosMappingMvpView> get() {
        return provideEosMappingPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideEosMappingPresenterFactory create(
            ActivityModule module,
            Provider<EosMappingPresenter<EthModel, EosMappingMvpView>> presenterProvider) {
        return new ActivityModule_ProvideEosMappingPresenterFactory(module, presenterProvider);
    }

    public static EosMappingMvpPresenter<EthModel, EosMappingMvpView> provideEosMappingPresenter(
            ActivityModule instance,
            EosMappingPresenter<EthModel, EosMappingMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideEosMappingPresenter(presenter));
    }
}
