package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpPresenter;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpView;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MoreDetailPresenter as MoreDetailMvpPresenter through the module's provideMoreDetailPresenter.
 */
public final class ActivityModule_ProvideMoreDetailPresenterFactory
        implements Factory<MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView>> {
    private final ActivityModule module;

    private final Provider<MoreDetailPresenter<MultiSigModel, MoreDetailMvpView>> presenterProvider;

    public ActivityModule_ProvideMoreDetailPresenterFactory(
            ActivityModule module,
            Provider<MoreDetailPresenter<MultiSigModel, MoreDetailMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView> get() {
        return provideMoreDetailPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMoreDetailPresenterFactory create(
            ActivityModule module,
            Provider<MoreDetailPresenter<MultiSigModel, MoreDetailMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMoreDetailPresenterFactory(module, presenterProvider);
    }

    public static MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView> provideMoreDetailPresenter(
            ActivityModule instance,
            MoreDetailPresenter<MultiSigModel, MoreDetailMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMoreDetailPresenter(presenter));
    }
}
