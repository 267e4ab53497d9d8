/*
 * Performs field injection of mCoinModel into GetExchangeRatePresenter in two ways: injectMembers
 * uses the stored provider, and the static injectMCoinModel is called by
 * GetExchangeRatePresenter_Factory right after construction.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetExchangeRatePresenter_MembersInjector<M extends AppModel, V extends GetExchangeRateMvpView>
    implements MembersInjector<GetExchangeRatePresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  public GetExchangeRatePresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends AppModel, V extends GetExchangeRateMvpView>
      MembersInjector<GetExchangeRatePresenter<M, V>> create(
          Provider<CoinModel> mCoinModelProvider) {
    return new GetExchangeRatePresenter_MembersInjector<M, V>(mCoinModelProvider);
  }

  @Override
  public void injectMembers(GetExchangeRatePresenter<M, V> instance) {
    // The provider is asked on every call, so whether two presenters share one CoinModel depends
    // on the provider's scope.
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends AppModel, V extends GetExchangeRateMvpView>
      void injectMCoinModel(
          GetExchangeRatePresenter<M, V> instance, CoinModel mCoinModel) {
    // The field is written directly, so mCoinModel must stay visible from this package and cannot
    // be private.
    instance.mCoinModel = mCoinModel;
  }
}
