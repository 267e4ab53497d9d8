package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.main.asset.AssetsMvpPresenter;
import com.brarenia.www.ui.main.asset.AssetsMvpView;
import com.brarenia.www.ui.main.asset.AssetsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out AssetsPresenter as AssetsMvpPresenter through the module's provideAssetsPresenter.
 */
public final class ActivityModule_ProvideAssetsPresenterFactory
        implements Factory<AssetsMvpPresenter<WalletModel, AssetsMvpView>> {
    private final ActivityModule module;

    private final Provider<AssetsPresenter<WalletModel, AssetsMvpView>> presenterProvider;

    public ActivityModule_ProvideAssetsPresenterFactory(
            ActivityModule module,
            Provider<AssetsPresenter<WalletModel, AssetsMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AssetsMvpPresenter<WalletModel, AssetsMvpView> get() {
        return provideAssetsPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideAssetsPresenterFactory create(
            ActivityModule module,
            Provider<AssetsPresenter<WalletModel, AssetsMvpView>> presenterProvider) {
        return new ActivityModule_ProvideAssetsPresenterFactory(module, presenterProvider);
    }

    public static AssetsMvpPresenter<WalletModel, AssetsMvpView> provideAssetsPresenter(
            ActivityModule instance,
            AssetsPresenter<WalletModel, AssetsMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideAssetsPresenter(presenter));
    }
}
