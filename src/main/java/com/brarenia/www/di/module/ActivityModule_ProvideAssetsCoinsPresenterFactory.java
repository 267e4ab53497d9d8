package com.brarenia.www.di.module;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.ui.main.asset.AssetsCoinsMvpPresenter;
import com.brarenia.www.ui.main.asset.AssetsCoinsMvpView;
import com.brarenia.www.ui.main.asset.AssetsCoinsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out AssetsCoinsPresenter as AssetsCoinsMvpPresenter through the module's provideAssetsCoinsPresenter.
 */
public final class ActivityModule_ProvideAssetsCoinsPresenterFactory
        implements Factory<AssetsCoinsMvpPresenter<CoinModel, AssetsCoinsMvpView>> {
    private final ActivityModule module;

    private final Provider<AssetsCoinsPresenter<CoinModel, AssetsCoinsMvpView>> presenterProvider;

    public ActivityModule_ProvideAssetsCoinsPresenterFactory(
            ActivityModule module,
            Provider<AssetsCoinsPresenter<CoinModel, AssetsCoinsMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AssetsCoinsMvpPresenter<CoinModel, AssetsCoinsMvpView> get() {
        return provideAssetsCoinsPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideAssetsCoinsPresenterFactory create(
            ActivityModule module,
            Provider<AssetsCoinsPresenter<CoinModel, AssetsCoinsMvpView>> presenterProvider) {
        return new ActivityModule_ProvideAssetsCoinsPresenterFactory(module, presenterProvider);
    }

    public static AssetsCoinsMvpPresenter<CoinModel, AssetsCoinsMvpView> provideAssetsCoinsPresenter(
            ActivityModule instance,
            AssetsCoinsPresenter<CoinModel, AssetsCoinsMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideAssetsCoinsPresenter(presenter));
    }
}
