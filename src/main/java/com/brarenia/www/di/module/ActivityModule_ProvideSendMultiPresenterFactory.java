package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.main.send.SendMultiMvpPresenter;
import com.brarenia.www.ui.main.send.SendMultiMvpView;
import com.brarenia.www.ui.main.send.SendMultiPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out SendMultiPresenter as SendMultiMvpPresenter through the module's provideSendMultiPresenter.
 */
public final class ActivityModule_ProvideSendMultiPresenterFactory
        implements Factory<SendMultiMvpPresenter<BtcModel, SendMultiMvpView>> {
    private final ActivityModule module;

    private final Provider<SendMultiPresenter<BtcModel, SendMultiMvpView>> presenterProvider;

    public ActivityModule_ProvideSendMultiPresenterFactory(
            ActivityModule module,
            Provider<SendMultiPresenter<BtcModel, SendMultiMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SendMultiMvpPresenter<BtcModel, SendMultiMvpView> get() {
        return provideSendMultiPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideSendMultiPresenterFactory create(
            ActivityModule module,
            Provider<SendMultiPresenter<BtcModel, SendMultiMvpView>> presenterProvider) {
        return new ActivityModule_ProvideSendMultiPresenterFactory(module, presenterProvider);
    }

    public static SendMultiMvpPresenter<BtcModel, SendMultiMvpView> provideSendMultiPresenter(
            ActivityModule instance,
            SendMultiPresenter<BtcModel, SendMultiMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideSendMultiPresenter(presenter));
    }
}
