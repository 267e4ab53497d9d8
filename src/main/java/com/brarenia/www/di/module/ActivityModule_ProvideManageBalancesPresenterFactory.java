package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalanceseMvpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ManageBalancesPresenter as ManageBalancesMvpPresenter through the module's provideManageBalancesPresenter.
 */
public final class ActivityModule_ProvideManageBalancesPresenterFactory
        implements Factory<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>> {
    private final ActivityModule module;

    private final Provider<ManageBalancesPresenter<EthModel, ManageBalanceseMvpView>> presenterProvider;

    public ActivityModule_ProvideManageBalancesPresenterFactory(
            ActivityModule module,
            Provider<ManageBalancesPresenter<EthModel, ManageBalanceseMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView> get() {
        return provideManageBalancesPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideManageBalancesPresenterFactory create(
            ActivityModule module,
            Provider<ManageBalancesPresenter<EthModel, ManageBalanceseMvpView>> presenterProvider) {
        return new ActivityModule_ProvideManageBalancesPresenterFactory(module, presenterProvider);
    }

    public static ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView> provideManageBalancesPresenter(
            ActivityModule instance,
            ManageBalancesPresenter<EthModel, ManageBalanceseMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideManageBalancesPresenter(presenter));
    }
}
