package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.wallet.info.LineViewMvpPresenter;
import com.brarenia.www.ui.wallet.info.LineViewMvpView;
import com.brarenia.www.ui.wallet.info.LineViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out LineViewPresenter as LineViewMvpPresenter through the module's provideLineViewPresenter.
 */
public final class ActivityModule_ProvideLineViewPresenterFactory
        implements Factory<LineViewMvpPresenter<AppModel, LineViewMvpView>> {
    private final ActivityModule module;

    private final Provider<LineViewPresenter<AppModel, LineViewMvpView>> presenterProvider;

    public ActivityModule_ProvideLineViewPresenterFactory(
            ActivityModule module,
            Provider<LineViewPresenter<AppModel, LineViewMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public LineViewMvpPresenter<AppModel, LineViewMvpView> get() {
        return provideLineViewPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideLineViewPresenterFactory create(
            ActivityModule module,
            Provider<LineViewPresenter<AppModel, LineViewMvpView>> presenterProvider) {
        return new ActivityModule_ProvideLineViewPresenterFactory(module, presenterProvider);
    }

    public static LineViewMvpPresenter<AppModel, LineViewMvpView> provideLineViewPresenter(
            ActivityModule instance,
            LineViewPresenter<AppModel, LineViewMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideLineViewPresenter(presenter));
    }
}
