package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.presenter.ParseTxInfoMvpPresenter;
import com.brarenia.www.presenter.ParseTxInfoMvpView;
import com.brarenia.www.presenter.ParseTxInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ParseTxInfoPresenter as ParseTxInfoMvpPresenter through the module's provideParseTxInfoPresenter.
 */
public final class ActivityModule_ProvideParseTxInfoPresenterFactory
        implements Factory<ParseTxInfoMvpPresenter<BtcModel, ParseTxInfoMvpView>> {
    private final ActivityModule module;

    private final Provider<ParseTxInfoPresenter<BtcModel, ParseTxInfoMvpView>> presenterProvider;

    public ActivityModule_ProvideParseTxInfoPresenterFactory(
            ActivityModule module,
            Provider<ParseTxInfoPresenter<BtcModel, ParseTxInfoMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ParseTxInfoMvpPresenter<BtcModel, ParseTxInfoMvpView> get() {
        return provideParseTxInfoPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideParseTxInfoPresenterFactory create(
            ActivityModule module,
            Provider<ParseTxInfoPresenter<BtcModel, ParseTxInfoMvpView>> presenterProvider) {
        return new ActivityModule_ProvideParseTxInfoPresenterFactory(module, presenterProvider);
    }

    public static ParseTxInfoMvpPresenter<BtcModel, ParseTxInfoMvpView> provideParseTxInfoPresenter(
            ActivityModule instance,
            ParseTxInfoPresenter<BtcModel, ParseTxInfoMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideParseTxInfoPresenter(presenter));
    }
}
