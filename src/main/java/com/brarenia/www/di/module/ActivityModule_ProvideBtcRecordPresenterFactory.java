package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.wallet.info.TxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.TxRecordMvpView;
import com.brarenia.www.ui.wallet.info.TxRecordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out TxRecordPresenter as TxRecordMvpPresenter through the module's provideBtcRecordPresenter.
 */
public final class ActivityModule_ProvideBtcRecordPresenterFactory
        implements Factory<TxRecordMvpPresenter<BtcModel, TxRecordMvpView>> {
    private final ActivityModule module;

    private final Provider<TxRecordPresenter<BtcModel, TxRecordMvpView>> presenterProvider;

    public ActivityModule_ProvideBtcRecordPresenterFactory(
            ActivityModule module,
            Provider<TxRecordPresenter<BtcModel, TxRecordMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public TxRecordMvpPresenter<BtcModel, TxRecordMvpView> get() {
        return provideBtcRecordPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideBtcRecordPresenterFactory create(
            ActivityModule module,
            Provider<TxRecordPresenter<BtcModel, TxRecordMvpView>> presenterProvider) {
        return new ActivityModule_ProvideBtcRecordPresenterFactory(module, presenterProvider);
    }

    public static TxRecordMvpPresenter<BtcModel, TxRecordMvpView> provideBtcRecordPresenter(
            ActivityModule instance,
            TxRecordPresenter<BtcModel, TxRecordMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideBtcRecordPresenter(presenter));
    }
}
