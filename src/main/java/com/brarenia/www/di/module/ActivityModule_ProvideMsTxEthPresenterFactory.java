package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.MsTxDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;
import com.brarenia.www.ui.multisig.MsTxEthPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsTxEthPresenter as MsTxDetailMvpPresenter through the module's provideMsTxEthPresenter.
 */
public final class ActivityModule_ProvideMsTxEthPresenterFactory
        implements Factory<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> {
    private final ActivityModule module;

    private final Provider<MsTxEthPresenter<MultiSigModel, MsTxDetailMvpView>> presenterProvider;

    public ActivityModule_ProvideMsTxEthPresenterFactory(
            ActivityModule module,
            Provider<MsTxEthPresenter<MultiSigModel, MsTxDetailMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> get() {
        return provideMsTxEthPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsTxEthPresenterFactory create(
            ActivityModule module,
            Provider<MsTxEthPresenter<MultiSigModel, MsTxDetailMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsTxEthPresenterFactory(module, presenterProvider);
    }

    public static MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> provideMsTxEthPresenter(
            ActivityModule instance,
            MsTxEthPresenter<MultiSigModel, MsTxDetailMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsTxEthPresenter(presenter));
    }
}
