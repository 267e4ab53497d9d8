package com.brarenia.www.di.module;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.multisig.SendMsMvpPresenter;
import com.brarenia.www.ui.multisig.SendMsMvpView;
import com.brarenia.www.ui.multisig.SendMsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out SendMsPresenter as SendMsMvpPresenter through the module's provideSendMsPresenter.
 */
public final class ActivityModule_ProvideSendMsPresenterFactory
        implements Factory<SendMsMvpPresenter<ContactModel, SendMsMvpView>> {
    private final ActivityModule module;

    private final Provider<SendMsPresenter<ContactModel, SendMsMvpView>> presenterProvider;

    public ActivityModule_ProvideSendMsPresenterFactory(
            ActivityModule module,
            Provider<SendMsPresenter<ContactModel, SendMsMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SendMsMvpPresenter<ContactModel, SendMsMvpView> get() {
        return provideSendMsPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideSendMsPresenterFactory create(
            ActivityModule module,
            Provider<SendMsPresenter<ContactModel, SendMsMvpView>> presenterProvider) {
        return new ActivityModule_ProvideSendMsPresenterFactory(module, presenterProvider);
    }

    public static SendMsMvpPresenter<ContactModel, SendMsMvpView> provideSendMsPresenter(
            ActivityModule instance,
            SendMsPresenter<ContactModel, SendMsMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideSendMsPresenter(presenter));
    }
}
