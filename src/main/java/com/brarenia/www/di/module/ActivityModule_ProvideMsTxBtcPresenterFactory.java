package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.MsTxDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;
import com.brarenia.www.ui.multisig.MsTxUtxoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsTxUtxoPresenter as MsTxDetailMvpPresenter through the module's provideMsTxBtcPresenter.
 */
public final class ActivityModule_ProvideMsTxBtcPresenterFactory
        implements Factory<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> {
    private final ActivityModule module;

    private final Provider<MsTxUtxoPresenter<MultiSigModel, MsTxDetailMvpView>> presenterProvider;

    public ActivityModule_ProvideMsTxBtcPresenterFactory(
            ActivityModule module,
            Provider<MsTxUtxoPresenter<MultiSigModel, MsTxDetailMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> get() {
        return provideMsTxBtcPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsTxBtcPresenterFactory create(
            ActivityModule module,
            Provider<MsTxUtxoPresenter<MultiSigModel, MsTxDetailMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsTxBtcPresenterFactory(module, presenterProvider);
    }

    public static MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> provideMsTxBtcPresenter(
            ActivityModule instance,
            MsTxUtxoPresenter<MultiSigModel, MsTxDetailMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsTxBtcPresenter(presenter));
    }
}
