package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.wallet.info.DelegationMvpPresenter;
import com.brarenia.www.ui.wallet.info.DelegationMvpView;
import com.brarenia.www.ui.wallet.info.DelegationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out DelegationPresenter as DelegationMvpPresenter through the module's provideDelegationPresenter.
 */
public final class ActivityModule_ProvideDelegationPresenterFactory
        implements Factory<DelegationMvpPresenter<XrpModel, DelegationMvpView>> {
    private final ActivityModule module;

    private final Provider<DelegationPresenter<XrpModel, DelegationMvpView>> presenterProvider;

    public ActivityModule_ProvideDelegationPresenterFactory(
            ActivityModule module,
            Provider<DelegationPresenter<XrpModel, DelegationMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public DelegationMvpPresenter<XrpModel, DelegationMvpView> get() {
        return provideDelegationPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideDelegationPresenterFactory create(
            ActivityModule module,
            Provider<DelegationPresenter<XrpModel, DelegationMvpView>> presenterProvider) {
        return new ActivityModule_ProvideDelegationPresenterFactory(module, presenterProvider);
    }

    public static DelegationMvpPresenter<XrpModel, DelegationMvpView> provideDelegationPresenter(
            ActivityModule instance,
            DelegationPresenter<XrpModel, DelegationMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideDelegationPresenter(presenter));
    }
}
