package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.multisig.MultiSigMvpPresenter;
import com.brarenia.www.presenter.multisig.MultiSigMvpView;
import com.brarenia.www.presenter.multisig.MultiSigPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MultiSigPresenter as MultiSigMvpPresenter through the module's provideMultiSigPresenter.
 */
public final class ActivityModule_ProvideMultiSigPresenterFactory
        implements Factory<MultiSigMvpPresenter<MultiSigModel, MultiSigMvpView>> {
    private final ActivityModule module;

    private final Provider<MultiSigPresenter<MultiSigModel, MultiSigMvpView>> presenterProvider;

    public ActivityModule_ProvideMultiSigPresenterFactory(
            ActivityModule module,
            Provider<MultiSigPresenter<MultiSigModel, MultiSigMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MultiSigMvpPresenter<MultiSigModel, MultiSigMvpView> get() {
        return provideMultiSigPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMultiSigPresenterFactory create(
            ActivityModule module,
            Provider<MultiSigPresenter<MultiSigModel, MultiSigMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMultiSigPresenterFactory(module, presenterProvider);
    }

    public static MultiSigMvpPresenter<MultiSigModel, MultiSigMvpView> provideMultiSigPresenter(
            ActivityModule instance,
            MultiSigPresenter<MultiSigModel, MultiSigMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMultiSigPresenter(presenter));
    }
}
