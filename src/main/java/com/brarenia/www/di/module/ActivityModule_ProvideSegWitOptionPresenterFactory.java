package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.wallet.manage.SegWitOptionMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SegWitOptionMvpView;
import com.brarenia.www.ui.wallet.manage.SegWitOptionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out SegWitOptionPresenter as SegWitOptionMvpPresenter through the module's provideSegWitOptionPresenter.
 */
public final class ActivityModule_ProvideSegWitOptionPresenterFactory
        implements Factory<SegWitOptionMvpPresenter<WalletModel, SegWitOptionMvpView>> {
    private final ActivityModule module;

    private final Provider<SegWitOptionPresenter<WalletModel, SegWitOptionMvpView>> presenterProvider;

    public ActivityModule_ProvideSegWitOptionPresenterFactory(
            ActivityModule module,
            Provider<SegWitOptionPresenter<WalletModel, SegWitOptionMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SegWitOptionMvpPresenter<WalletModel, SegWitOptionMvpView> get() {
        return provideSegWitOptionPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideSegWitOptionPresenterFactory create(
            ActivityModule module,
            Provider<SegWitOptionPresenter<WalletModel, SegWitOptionMvpView>> presenterProvider) {
        return new ActivityModule_ProvideSegWitOptionPresenterFactory(module, presenterProvider);
    }

    public static SegWitOptionMvpPresenter<WalletModel, SegWitOptionMvpView> provideSegWitOptionPresenter(
            ActivityModule instance,
            SegWitOptionPresenter<WalletModel, SegWitOptionMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideSegWitOptionPresenter(presenter));
    }
}
