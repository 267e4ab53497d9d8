/*
 * Fills the mCoinModel field of SetAddressStrategyPresenter after construction. injectMembers asks
 * the provider for a CoinModel each time it runs and passes it to the static setter, which the
 * presenter factory also calls.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetAddressStrategyPresenter_MembersInjector<M extends WalletModel, V extends SetAddressStrategyMvpView>
    implements MembersInjector<SetAddressStrategyPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  public SetAddressStrategyPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends WalletModel, V extends SetAddressStrategyMvpView> MembersInjector<SetAddressStrategyPresenter<M, V>> create(
      Provider<CoinModel> mCoinModelProvider) {
    return new SetAddressStrategyPresenter_MembersInjector<M, V>(mCoinModelProvider);
  }

  @Override
  public void injectMembers(SetAddressStrategyPresenter<M, V> instance) {
    // A fresh lookup on every call; no CoinModel is cached here.
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends WalletModel, V extends SetAddressStrategyMvpView> void injectMCoinModel(
      SetAddressStrategyPresenter<M, V> instance, CoinModel mCoinModel) {
    // Writes the package-visible field directly, so this class must stay in the presenter's
    // package.
    instance.mCoinModel = mCoinModel;
  }
}
