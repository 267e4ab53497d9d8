package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out UtxoSendConfirmPresenter as UtxoSendConfirmMvpPresenter through the module's provideBtcSendConfrimPresenter.
 */
public final class ActivityModule_ProvideBtcSendConfrimPresenterFactory
        implements Factory<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> {
    private final ActivityModule module;

    private final Provider<UtxoSendConfirmPresenter<BtcModel, UtxoSendConfirmMvpView>> presenterProvider;

    public ActivityModule_ProvideBtcSendConfrimPresenterFactory(
            ActivityModule module,
            Provider<UtxoSendConfirmPresenter<BtcModel, UtxoSendConfirmMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView> get() {
        return provideBtcSendConfrimPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideBtcSendConfrimPresenterFactory create(
            ActivityModule module,
            Provider<UtxoSendConfirmPresenter<BtcModel, UtxoSendConfirmMvpView>> presenterProvider) {
        return new ActivityModule_ProvideBtcSendConfrimPresenterFactory(module, presenterProvider);
    }

    public static UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView> provideBtcSendConfrimPresenter(
            ActivityModule instance,
            UtxoSendConfirmPresenter<BtcModel, UtxoSendConfirmMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideBtcSendConfrimPresenter(presenter));
    }
}
