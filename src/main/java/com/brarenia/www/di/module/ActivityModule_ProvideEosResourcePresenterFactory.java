package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpView;
import com.brarenia.www.ui.wallet.coins.eos.EosResourcePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out EosResourcePresenter as EosResourceMvpPresenter through the module's provideEosResourcePresenter.
 */
public final class ActivityModule_ProvideEosResourcePresenterFactory
        implements Factory<EosResourceMvpPresenter<XrpModel, EosResourceMvpView>> {
    private final ActivityModule module;

    private final Provider<EosResourcePresenter<XrpModel, EosResourceMvpView>> presenterProvider;

    public ActivityModule_ProvideEosResourcePresenterFactory(
            ActivityModule module,
            Provider<EosResourcePresenter<XrpModel, EosResourceMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EosResourceMvpPresenter<XrpModel, EosResourceMvpView> get() {
        return provideEosResourcePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideEosResourcePresenterFactory create(
            ActivityModule module,
            Provider<EosResourcePresenter<XrpModel, EosResourceMvpView>> presenterProvider) {
        return new ActivityModule_ProvideEosResourcePresenterFactory(module, presenterProvider);
    }

    public static EosResourceMvpPresenter<XrpModel, EosResourceMvpView> provideEosResourcePresenter(
            ActivityModule instance,
            EosResourcePresenter<XrpModel, EosResourceMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideEosResourcePresenter(presenter));
    }
}
