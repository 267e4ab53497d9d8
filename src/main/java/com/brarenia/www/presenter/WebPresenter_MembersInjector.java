/*
 * Fills the three model fields of a WebPresenter from Dagger providers. The constructor or create
 * stores one provider per field, and injectMembers takes a value from each provider and writes it
 * through the matching static setter. Those setters can also be called alone to set one field
 * without any provider.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebPresenter_MembersInjector<M extends AppModel, V extends WebMvpView>
        implements MembersInjector<WebPresenter<M, V>> {
    /**
     * One provider per injected field. Each is kept for the life of the injector and asked again
     * on every injectMembers call.
     */
    private final Provider<WalletModel> mWalletModelProvider;
    private final Provider<EthModel> mEthModelProvider;
    private final Provider<CoinModel> mCoinModelProvider;

    public WebPresenter_MembersInjector(
            Provider<WalletModel> mWalletModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        this.mWalletModelProvider = mWalletModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    public static <M extends AppModel, V extends WebMvpView> MembersInjector<WebPresenter<M, V>>
    create(
            Provider<WalletModel> mWalletModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        return new WebPresenter_MembersInjector<M, V>(
                mWalletModelProvider, mEthModelProvider, mCoinModelProvider);
    }

    /**
     * Sets the wallet model, then the eth model, then the coin model. get() is called at injection
     * time, so the provider's scope decides whether presenters share instances.
     */
    @Override
    public void injectMembers(WebPresenter<M, V> instance) {
        injectMWalletModel(instance, mWalletModelProvider.get());
        injectMEthModel(instance, mEthModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
    }

    /**
     * Assigns the field directly, so the field must be visible from this package. A null argument
     * is stored as given.
     */
    public static <M extends AppModel, V extends WebMvpView> void injectMWalletModel(
            WebPresenter<M, V> instance, WalletModel mWalletModel) {
        instance.mWalletModel = mWalletModel;
    }

    public static <M extends AppModel, V extends WebMvpView> void injectMEthModel(
            WebPresenter<M, V> instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }

    public static <M extends AppModel, V extends WebMvpView> void injectMCoinModel(
            WebPresenter<M, V> instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }
}
