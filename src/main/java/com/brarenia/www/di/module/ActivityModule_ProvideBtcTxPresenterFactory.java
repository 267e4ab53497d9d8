package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.TxMvpPresenter;
import com.brarenia.www.presenter.TxMvpView;
import com.brarenia.www.presenter.TxPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out TxPresenter as TxMvpPresenter through the module's provideBtcTxPresenter.
 */
public final class ActivityModule_ProvideBtcTxPresenterFactory
        implements Factory<TxMvpPresenter<AppModel, TxMvpView>> {
    private final ActivityModule module;

    private final Provider<TxPresenter<AppModel, TxMvpView>> presenterProvider;

    public ActivityModule_ProvideBtcTxPresenterFactory(
            ActivityModule module,
            Provider<TxPresenter<AppModel, TxMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public TxMvpPresenter<AppModel, TxMvpView> get() {
        return provideBtcTxPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideBtcTxPresenterFactory create(
            ActivityModule module,
            Provider<TxPresenter<AppModel, TxMvpView>> presenterProvider) {
        return new ActivityModule_ProvideBtcTxPresenterFactory(module, presenterProvider);
    }

    public static TxMvpPresenter<AppModel, TxMvpView> provideBtcTxPresenter(
            ActivityModule instance,
            TxPresenter<AppModel, TxMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideBtcTxPresenter(presenter));
    }
}
