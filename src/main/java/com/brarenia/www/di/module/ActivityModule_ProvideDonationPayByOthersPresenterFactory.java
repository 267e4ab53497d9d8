package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpPresenter;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpView;
import com.brarenia.www.ui.main.my.DonationPayByOthersPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out DonationPayByOthersPresenter as DonationPayByOthersMvpPresenter through the module's provideDonationPayByOthersPresenter.
 */
public final class ActivityModule_ProvideDonationPayByOthersPresenterFactory
        implements Factory<DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView>> {
    private final ActivityModule module;

    private final Provider<DonationPayByOthersPresenter<AppModel, DonationPayByOthersMvpView>> presenterProvider;

    public ActivityModule_ProvideDonationPayByOthersPresenterFactory(
            ActivityModule module,
            Provider<DonationPayByOthersPresenter<AppModel, DonationPayByOthersMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView> get() {
        return provideDonationPayByOthersPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideDonationPayByOthersPresenterFactory create(
            ActivityModule module,
            Provider<DonationPayByOthersPresenter<AppModel, DonationPayByOthersMvpView>> presenterProvider) {
        return new ActivityModule_ProvideDonationPayByOthersPresenterFactory(module, presenterProvider);
    }

    public static DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView> provideDonationPayByOthersPresenter(
            ActivityModule instance,
            DonationPayByOthersPresenter<AppModel, DonationPayByOthersMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideDonationPayByOthersPresenter(presenter));
    }
}
