package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out XrpAccountSendConfirmPresenter as XrpAccountSendConfirmMvpPresenter through the module's providXrpSendConfrimPresenter.
 */
public final class ActivityModule_ProvidXrpSendConfrimPresenterFactory
        implements Factory<XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView>> {
    private final ActivityModule module;

    private final Provider<XrpAccountSendConfirmPresenter<XrpModel, XrpAccountSendConfirmMvpView>> presenterProvider;

    public ActivityModule_ProvidXrpSendConfrimPresenterFactory(
            ActivityModule module,
            Provider<XrpAccountSendConfirmPresenter<XrpModel, XrpAccountSendConfirmMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView> get() {
        return providXrpSendConfrimPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvidXrpSendConfrimPresenterFactory create(
            ActivityModule module,
            Provider<XrpAccountSendConfirmPresenter<XrpModel, XrpAccountSendConfirmMvpView>> presenterProvider) {
        return new ActivityModule_ProvidXrpSendConfrimPresenterFactory(module, presenterProvider);
    }

    public static XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView> providXrpSendConfrimPresenter(
            ActivityModule instance,
            XrpAccountSendConfirmPresenter<XrpModel, XrpAccountSendConfirmMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.providXrpSendConfrimPresenter(presenter));
    }
}
