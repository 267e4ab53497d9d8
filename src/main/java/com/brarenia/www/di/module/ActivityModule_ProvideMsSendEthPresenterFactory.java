package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.MsSendEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;
import com.brarenia.www.ui.multisig.MsSendEthPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsSendEthPresenter as MsSendEthMvpPresenter through the module's provideMsSendEthPresenter.
 */
public final class ActivityModule_ProvideMsSendEthPresenterFactory
        implements Factory<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>> {
    private final ActivityModule module;

    private final Provider<MsSendEthPresenter<MultiSigModel, MsSendEthMvpView>> presenterProvider;

    public ActivityModule_ProvideMsSendEthPresenterFactory(
            ActivityModule module,
            Provider<MsSendEthPresenter<MultiSigModel, MsSendEthMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView> get() {
        return provideMsSendEthPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsSendEthPresenterFactory create(
            ActivityModule module,
            Provider<MsSendEthPresenter<MultiSigModel, MsSendEthMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsSendEthPresenterFactory(module, presenterProvider);
    }

    public static MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView> provideMsSendEthPresenter(
            ActivityModule instance,
            MsSendEthPresenter<MultiSigModel, MsSendEthMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsSendEthPresenter(presenter));
    }
}
