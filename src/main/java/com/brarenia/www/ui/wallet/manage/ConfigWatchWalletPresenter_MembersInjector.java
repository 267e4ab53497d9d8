/*
 * Sets the presenter's two model fields, either with values drawn from providers in injectMembers
 * or with values passed straight to the static helpers, which the factory also calls. Writing the
 * fields directly works because they are package-private and this class sits in the same package.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigWatchWalletPresenter_MembersInjector<M extends BtcModel, V extends ConfigWatchWalletMvpView> implements MembersInjector<ConfigWatchWalletPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public ConfigWatchWalletPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static <M extends BtcModel, V extends ConfigWatchWalletMvpView> MembersInjector<ConfigWatchWalletPresenter<M, V>> create(
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider) {
    return new ConfigWatchWalletPresenter_MembersInjector<M, V>(mCoinModelProvider, mEthModelProvider);
  }

  @Override
  public void injectMembers(ConfigWatchWalletPresenter<M, V> instance) {
    // Each field is set on its own, so the order of these two calls has no effect.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  /**
   * Overwrites any earlier value without a null check, so passing null leaves the field null.
   */
  public static <M extends BtcModel, V extends ConfigWatchWalletMvpView> void injectMCoinModel(
      ConfigWatchWalletPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends BtcModel, V extends ConfigWatchWalletMvpView> void injectMEthModel(
      ConfigWatchWalletPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
