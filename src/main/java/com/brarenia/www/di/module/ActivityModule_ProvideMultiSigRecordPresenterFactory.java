package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.MsDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsDetailMvpView;
import com.brarenia.www.ui.multisig.MsDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsDetailPresenter as MsDetailMvpPresenter through the module's provideMultiSigRecordPresenter.
 */
public final class ActivityModule_ProvideMultiSigRecordPresenterFactory
        implements Factory<MsDetailMvpPresenter<MultiSigModel, MsDetailMvpView>> {
    private final ActivityModule module;

    private final Provider<MsDetailPresenter<MultiSigModel, MsDetailMvpView>> presenterProvider;

    public ActivityModule_ProvideMultiSigRecordPresenterFactory(
            ActivityModule module,
            Provider<MsDetailPresenter<MultiSigModel, MsDetailMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsDetailMvpPresenter<MultiSigModel, MsDetailMvpView> get() {
        return provideMultiSigRecordPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMultiSigRecordPresenterFactory create(
            ActivityModule module,
            Provider<MsDetailPresenter<MultiSigModel, MsDetailMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMultiSigRecordPresenterFactory(module, presenterProvider);
    }

    public static MsDetailMvpPresenter<MultiSigModel, MsDetailMvpView> provideMultiSigRecordPresenter(
            ActivityModule instance,
            MsDetailPresenter<MultiSigModel, MsDetailMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMultiSigRecordPresenter(presenter));
    }
}
