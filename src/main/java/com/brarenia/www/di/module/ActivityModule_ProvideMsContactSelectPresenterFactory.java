package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.MsContactSelectMvpPresenter;
import com.brarenia.www.ui.multisig.MsContactSelectMvpView;
import com.brarenia.www.ui.multisig.MsContactSelectPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsContactSelectPresenter as MsContactSelectMvpPresenter through the module's provideMsContactSelectPresenter.
 */
public final class ActivityModule_ProvideMsContactSelectPresenterFactory
        implements Factory<MsContactSelectMvpPresenter<MultiSigModel, MsContactSelectMvpView>> {
    private final ActivityModule module;

    private final Provider<MsContactSelectPresenter<MultiSigModel, MsContactSelectMvpView>> presenterProvider;

    public ActivityModule_ProvideMsContactSelectPresenterFactory(
            ActivityModule module,
            Provider<MsContactSelectPresenter<MultiSigModel, MsContactSelectMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsContactSelectMvpPresenter<MultiSigModel, MsContactSelectMvpView> get() {
        return provideMsContactSelectPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsContactSelectPresenterFactory create(
            ActivityModule module,
            Provider<MsContactSelectPresenter<MultiSigModel, MsContactSelectMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsContactSelectPresenterFactory(module, presenterProvider);
    }

    public static MsContactSelectMvpPresenter<MultiSigModel, MsContactSelectMvpView> provideMsContactSelectPresenter(
            ActivityModule instance,
            MsContactSelectPresenter<MultiSigModel, MsContactSelectMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsContactSelectPresenter(presenter));
    }
}
