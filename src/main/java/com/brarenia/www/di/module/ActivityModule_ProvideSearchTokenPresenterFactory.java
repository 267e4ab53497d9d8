package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.wallet.info.SearchTokenMvpPresenter;
import com.brarenia.www.ui.wallet.info.SearchTokenMvpView;
import com.brarenia.www.ui.wallet.info.SearchTokenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out SearchTokenPresenter as SearchTokenMvpPresenter through the module's provideSearchTokenPresenter.
 */
public final class ActivityModule_ProvideSearchTokenPresenterFactory
        implements Factory<SearchTokenMvpPresenter<EthModel, SearchTokenMvpView>> {
    private final ActivityModule module;

    private final Provider<SearchTokenPresenter<EthModel, SearchTokenMvpView>> presenterProvider;

    public ActivityModule_ProvideSearchTokenPresenterFactory(
            ActivityModule module,
            Provider<SearchTokenPresenter<EthModel, SearchTokenMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SearchTokenMvpPresenter<EthModel, SearchTokenMvpView> get() {
        return provideSearchTokenPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideSearchTokenPresenterFactory create(
            ActivityModule module,
            Provider<SearchTokenPresenter<EthModel, SearchTokenMvpView>> presenterProvider) {
        return new ActivityModule_ProvideSearchTokenPresenterFactory(module, presenterProvider);
    }

    public static SearchTokenMvpPresenter<EthModel, SearchTokenMvpView> provideSearchTokenPresenter(
            ActivityModule instance,
            SearchTokenPresenter<EthModel, SearchTokenMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideSearchTokenPresenter(presenter));
    }
}
