/*
 * Binds the send-screen presenter interface, typed over ContactModel and SendMvpView, for a Dagger
 * graph. Each get() asks the injected provider for a SendPresenter and passes it to
 * ActivityModule.provideSendPresenter, whose return value becomes the result.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.main.send.SendMvpPresenter;
import com.brarenia.www.ui.main.send.SendMvpView;
import com.brarenia.www.ui.main.send.SendPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSendPresenterFactory
        implements Factory<SendMvpPresenter<ContactModel, SendMvpView>> {
    private final ActivityModule module;

    /**
     * Queried on every get() call, since this factory caches nothing between calls.
     */
    private final Provider<SendPresenter<ContactModel, SendMvpView>> presenterProvider;

    public ActivityModule_ProvideSendPresenterFactory(
            ActivityModule module,
            Provider<SendPresenter<ContactModel, SendMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SendMvpPresenter<ContactModel, SendMvpView> get() {
        return provideSendPresenter(module, presenterProvider.get());
    }

    /**
     * Static entry point for wiring code; it only stores the two arguments and builds nothing yet.
     */
    public static ActivityModule_ProvideSendPresenterFactory create(
            ActivityModule module,
            Provider<SendPresenter<ContactModel, SendMvpView>> presenterProvider) {
        return new ActivityModule_ProvideSendPresenterFactory(module, presenterProvider);
    }

    public static SendMvpPresenter<ContactModel, SendMvpView> provideSendPresenter(
            ActivityModule instance,
            SendPresenter<ContactModel, SendMvpView> presenter) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so the factory never hands out null.
        return Preconditions.checkNotNullFromProvides(instance.provideSendPresenter(presenter));
    }
}
