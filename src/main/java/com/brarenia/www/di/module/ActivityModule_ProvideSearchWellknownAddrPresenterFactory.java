package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpView;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out SearchWellknownAddrPresenter as SearchWellknownAddrMvpPresenter through the module's provideSearchWellknownAddrPresenter.
 */
public final class ActivityModule_ProvideSearchWellknownAddrPresenterFactory
        implements Factory<SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView>> {
    private final ActivityModule module;

    private final Provider<SearchWellknownAddrPresenter<EthModel, SearchWellknownAddrMvpView>> presenterProvider;

    public ActivityModule_ProvideSearchWellknownAddrPresenterFactory(
            ActivityModule module,
            Provider<SearchWellknownAddrPresenter<EthModel, SearchWellknownAddrMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView> get() {
        return provideSearchWellknownAddrPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideSearchWellknownAddrPresenterFactory create(
            ActivityModule module,
            Provider<SearchWellknownAddrPresenter<EthModel, SearchWellknownAddrMvpView>> presenterProvider) {
        return new ActivityModule_ProvideSearchWellknownAddrPresenterFactory(module, presenterProvider);
    }

    public static SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView> provideSearchWellknownAddrPresenter(
            ActivityModule instance,
            SearchWellknownAddrPresenter<EthModel, SearchWellknownAddrMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideSearchWellknownAddrPresenter(presenter));
    }
}
