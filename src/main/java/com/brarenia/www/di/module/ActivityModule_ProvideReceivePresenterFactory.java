package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.main.receive.ReceiveMvpPresenter;
import com.brarenia.www.ui.main.receive.ReceiveMvpView;
import com.brarenia.www.ui.main.receive.ReceivePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ReceivePresenter as ReceiveMvpPresenter through the module's provideReceivePresenter.
 */
public final class ActivityModule_ProvideReceivePresenterFactory
        implements Factory<ReceiveMvpPresenter<AppModel, ReceiveMvpView>> {
    private final ActivityModule module;

    private final Provider<ReceivePresenter<AppModel, ReceiveMvpView>> presenterProvider;

    public ActivityModule_ProvideReceivePresenterFactory(
            ActivityModule module,
            Provider<ReceivePresenter<AppModel, ReceiveMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ReceiveMvpPresenter<AppModel, ReceiveMvpView> get() {
        return provideReceivePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideReceivePresenterFactory create(
            ActivityModule module,
            Provider<ReceivePresenter<AppModel, ReceiveMvpView>> presenterProvider) {
        return new ActivityModule_ProvideReceivePresenterFactory(module, presenterProvider);
    }

    public static ReceiveMvpPresenter<AppModel, ReceiveMvpView> provideReceivePresenter(
            ActivityModule instance,
            ReceivePresenter<AppModel, ReceiveMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideReceivePresenter(presenter));
    }
}
