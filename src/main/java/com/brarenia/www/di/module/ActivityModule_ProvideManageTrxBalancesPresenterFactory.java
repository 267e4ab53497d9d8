package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalanceseMvpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ManageTrxBalancesPresenter as ManageTrxBalancesMvpPresenter through the module's provideManageTrxBalancesPresenter.
 */
public final class ActivityModule_ProvideManageTrxBalancesPresenterFactory
        implements Factory<ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView>> {
    private final ActivityModule module;

    private final Provider<ManageTrxBalancesPresenter<XrpModel, ManageTrxBalanceseMvpView>> presenterProvider;

    public ActivityModule_ProvideManageTrxBalancesPresenterFactory(
            ActivityModule module,
            Provider<ManageTrxBalancesPresenter<XrpModel, ManageTrxBalanceseMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView> get() {
        return provideManageTrxBalancesPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideManageTrxBalancesPresenterFactory create(
            ActivityModule module,
            Provider<ManageTrxBalancesPresenter<XrpModel, ManageTrxBalanceseMvpView>> presenterProvider) {
        return new ActivityModule_ProvideManageTrxBalancesPresenterFactory(module, presenterProvider);
    }

    public static ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView> provideManageTrxBalancesPresenter(
            ActivityModule instance,
            ManageTrxBalancesPresenter<XrpModel, ManageTrxBalanceseMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideManageTrxBalancesPresenter(presenter));
    }
}
