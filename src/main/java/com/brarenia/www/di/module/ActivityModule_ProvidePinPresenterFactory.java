package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.pin.PinMvpPresenter;
import com.brarenia.www.ui.pin.PinMvpView;
import com.brarenia.www.ui.pin.PinPrestenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out PinPrestenter as PinMvpPresenter through the module's providePinPresenter.
 */
public final class ActivityModule_ProvidePinPresenterFactory
        implements Factory<PinMvpPresenter<AppModel, PinMvpView>> {
    private final ActivityModule module;

    private final Provider<PinPrestenter<AppModel, PinMvpView>> presenterProvider;

    public ActivityModule_ProvidePinPresenterFactory(
            ActivityModule module,
            Provider<PinPrestenter<AppModel, PinMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PinMvpPresenter<AppModel, PinMvpView> get() {
        return providePinPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvidePinPresenterFactory create(
            ActivityModule module,
            Provider<PinPrestenter<AppModel, PinMvpView>> presenterProvider) {
        return new ActivityModule_ProvidePinPresenterFactory(module, presenterProvider);
    }

    public static PinMvpPresenter<AppModel, PinMvpView> providePinPresenter(
            ActivityModule instance,
            PinPrestenter<AppModel, PinMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.providePinPresenter(presenter));
    }
}
