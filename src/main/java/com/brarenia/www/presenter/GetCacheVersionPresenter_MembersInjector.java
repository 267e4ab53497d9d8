/*
 * Sets the EthModel and CoinModel fields of an already constructed GetCacheVersionPresenter.
 * injectMembers pulls one value from each stored provider and hands it to the static setters,
 * which the factory also calls directly right after construction. The setters assign exactly what
 * they are given, with no null check.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetCacheVersionPresenter_MembersInjector<M extends WalletModel, V extends GetCacheVersionMvpView> implements MembersInjector<GetCacheVersionPresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public GetCacheVersionPresenter_MembersInjector(Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends WalletModel, V extends GetCacheVersionMvpView> MembersInjector<GetCacheVersionPresenter<M, V>> create(
      Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
    return new GetCacheVersionPresenter_MembersInjector<M, V>(mEthModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(GetCacheVersionPresenter<M, V> instance) {
    // Each call asks both providers again, so a provider that creates new objects gives every
    // instance its own EthModel and CoinModel.
    injectMEthModel(instance, mEthModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends WalletModel, V extends GetCacheVersionMvpView> void injectMEthModel(
      GetCacheVersionPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends WalletModel, V extends GetCacheVersionMvpView> void injectMCoinModel(
      GetCacheVersionPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
