package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;
import com.brarenia.www.ui.multisig.MsSendUtxoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsSendUtxoPresenter as MsSendUtxoMvpPresenter through the module's provideMsSendBtcPresenter.
 */
public final class ActivityModule_ProvideMsSendBtcPresenterFactory
        implements Factory<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>> {
    private final ActivityModule module;

    private final Provider<MsSendUtxoPresenter<BtcModel, MsSendUtxoMvpView>> presenterProvider;

    public ActivityModule_ProvideMsSendBtcPresenterFactory(
            ActivityModule module,
            Provider<MsSendUtxoPresenter<BtcModel, MsSendUtxoMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView> get() {
        return provideMsSendBtcPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsSendBtcPresenterFactory create(
            ActivityModule module,
            Provider<MsSendUtxoPresenter<BtcModel, MsSendUtxoMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsSendBtcPresenterFactory(module, presenterProvider);
    }

    public static MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView> provideMsSendBtcPresenter(
            ActivityModule instance,
            MsSendUtxoPresenter<BtcModel, MsSendUtxoMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsSendBtcPresenter(presenter));
    }
}
