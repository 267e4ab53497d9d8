package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out EthAccountSendConfirmPresenter as EthAccountSendConfirmMvpPresenter through the module's provideEthSendConfrimPresenter.
 */
public final class ActivityModule_ProvideEthSendConfrimPresenterFactory
        implements Factory<EthAccountSendConfirmMvpPresenter<EthModel, EthAccountSendConfirmMvpView>> {
    private final ActivityModule module;

    private final Provider<EthAccountSendConfirmPresenter<EthModel, EthAccountSendConfirmMvpView>> presenterProvider;

    public ActivityModule_ProvideEthSendConfrimPresenterFactory(
            ActivityModule module,
            Provider<EthAccountSendConfirmPresenter<EthModel, EthAccountSendConfirmMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EthAccountSendConfirmMvpPresenter<EthModel, EthAccountSendConfirmMvpView> get() {
        return provideEthSendConfrimPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideEthSendConfrimPresenterFactory create(
            ActivityModule module,
            Provider<EthAccountSendConfirmPresenter<EthModel, EthAccountSendConfirmMvpView>> presenterProvider) {
        return new ActivityModule_ProvideEthSendConfrimPresenterFactory(module, presenterProvider);
    }

    public static EthAccountSendConfirmMvpPresenter<EthModel, EthAccountSendConfirmMvpView> provideEthSendConfrimPresenter(
            ActivityModule instance,
            EthAccountSendConfirmPresenter<EthModel, EthAccountSendConfirmMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideEthSendConfrimPresenter(presenter));
    }
}
