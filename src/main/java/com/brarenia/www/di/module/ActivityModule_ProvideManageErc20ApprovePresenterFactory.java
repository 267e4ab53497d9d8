package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApprovePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ManageErc20ApprovePresenter as ManageErc20ApproveMvpPresenter through the module's provideManageErc20ApprovePresenter.
 */
public final class ActivityModule_ProvideManageErc20ApprovePresenterFactory
        implements Factory<ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView>> {
    private final ActivityModule module;

    private final Provider<ManageErc20ApprovePresenter<EthModel, ManageErc20ApproveMvpView>> presenterProvider;

    public ActivityModule_ProvideManageErc20ApprovePresenterFactory(
            ActivityModule module,
            Provider<ManageErc20ApprovePresenter<EthModel, ManageErc20ApproveMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView> get() {
        return provideManageErc20ApprovePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideManageErc20ApprovePresenterFactory create(
            ActivityModule module,
            Provider<ManageErc20ApprovePresenter<EthModel, ManageErc20ApproveMvpView>> presenterProvider) {
        return new ActivityModule_ProvideManageErc20ApprovePresenterFactory(module, presenterProvider);
    }

    public static ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView> provideManageErc20ApprovePresenter(
            ActivityModule instance,
            ManageErc20ApprovePresenter<EthModel, ManageErc20ApproveMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideManageErc20ApprovePresenter(presenter));
    }
}
