package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpPresenter;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpView;
import com.brarenia.www.ui.wallet.ca.CaDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out CaDetailPresenter as CaDetailMvpPresenter through the module's provideCaDetailPresenter.
 */
public final class ActivityModule_ProvideCaDetailPresenterFactory
        implements Factory<CaDetailMvpPresenter<EthModel, CaDetailMvpView>> {
    private final ActivityModule module;

    private final Provider<CaDetailPresenter<EthModel, CaDetailMvpView>> presenterProvider;

    public ActivityModule_ProvideCaDetailPresenterFactory(
            ActivityModule module,
            Provider<CaDetailPresenter<EthModel, CaDetailMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CaDetailMvpPresenter<EthModel, CaDetailMvpView> get() {
        return provideCaDetailPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideCaDetailPresenterFactory create(
            ActivityModule module,
            Provider<CaDetailPresenter<EthModel, CaDetailMvpView>> presenterProvider) {
        return new ActivityModule_ProvideCaDetailPresenterFactory(module, presenterProvider);
    }

    public static CaDetailMvpPresenter<EthModel, CaDetailMvpView> provideCaDetailPresenter(
            ActivityModule instance,
            CaDetailPresenter<EthModel, CaDetailMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideCaDetailPresenter(presenter));
    }
}
