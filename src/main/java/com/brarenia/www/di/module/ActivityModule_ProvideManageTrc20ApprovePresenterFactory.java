package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApprovePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ManageTrc20ApprovePresenter as ManageTrc20ApproveMvpPresenter through the module's provideManageTrc20ApprovePresenter.
 */
public final class ActivityModule_ProvideManageTrc20ApprovePresenterFactory
        implements Factory<ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView>> {
    private final ActivityModule module;

    private final Provider<ManageTrc20ApprovePresenter<XrpModel, ManageTrc20ApproveMvpView>> presenterProvider;

    public ActivityModule_ProvideManageTrc20ApprovePresenterFactory(
            ActivityModule module,
            Provider<ManageTrc20ApprovePresenter<XrpModel, ManageTrc20ApproveMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView> get() {
        return provideManageTrc20ApprovePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideManageTrc20ApprovePresenterFactory create(
            ActivityModule module,
            Provider<ManageTrc20ApprovePresenter<XrpModel, ManageTrc20ApproveMvpView>> presenterProvider) {
        return new ActivityModule_ProvideManageTrc20ApprovePresenterFactory(module, presenterProvider);
    }

    public static ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView> provideManageTrc20ApprovePresenter(
            ActivityModule instance,
            ManageTrc20ApprovePresenter<XrpModel, ManageTrc20ApproveMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideManageTrc20ApprovePresenter(presenter));
    }
}
