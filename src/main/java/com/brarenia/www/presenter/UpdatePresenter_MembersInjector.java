/*
 * Fills the three field-injected models of an already built UpdatePresenter with values from
 * Dagger providers. injectMembers takes one value from each provider, in the order Eth, coin, app,
 * and passes it to a static setter that writes the field directly. The static setters let other
 * code, such as a factory, inject one field without creating this object. The setters write the
 * fields directly from another class, so those fields cannot be private and this class must stay
 * in UpdatePresenter's package.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePresenter_MembersInjector<M extends AppModel, V extends UpdateMvpView>
        implements MembersInjector<UpdatePresenter<M, V>> {
    private final Provider<EthModel> mEthModelProvider;
    private final Provider<CoinModel> mCoinModelProvider;
    private final Provider<AppModel> mAppModelProvider;

    public UpdatePresenter_MembersInjector(Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider, Provider<AppModel> mAppModelProvider) {
        this.mEthModelProvider = mEthModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
        this.mAppModelProvider = mAppModelProvider;
    }

    public static <M extends AppModel, V extends UpdateMvpView> MembersInjector<UpdatePresenter<M, V>> create(Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider, Provider<AppModel> mAppModelProvider) {
        return new UpdatePresenter_MembersInjector<M, V>(mEthModelProvider, mCoinModelProvider, mAppModelProvider);
    }

    @Override
    public void injectMembers(UpdatePresenter<M, V> instance) {
        // Each provider's get() runs once per injectMembers call, so whether presenters share one
        // model instance depends on how that provider is scoped.
        injectMEthModel(instance, mEthModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
        injectMAppModel(instance, mAppModelProvider.get());
    }

    public static <M extends AppModel, V extends UpdateMvpView> void injectMEthModel(UpdatePresenter<M, V> instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }

    public static <M extends AppModel, V extends UpdateMvpView> void injectMCoinModel(UpdatePresenter<M, V> instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }

    public static <M extends AppModel, V extends UpdateMvpView> void injectMAppModel(UpdatePresenter<M, V> instance, AppModel mAppModel) {
        instance.mAppModel = mAppModel;
    }
}
