/*
 * Fills the two model fields of a WalletAddressPresenter. injectMembers takes one object from each
 * provider and hands it to a static helper, which assigns it straight to the matching presenter
 * field: first the coin model, then the eth model. Each helper writes exactly one field and can
 * also be called on its own.
 */
package com.brarenia.www.ui.wallet.manage.address;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletAddressPresenter_MembersInjector<M extends BtcModel, V extends WalletAddressMvpView> implements MembersInjector<WalletAddressPresenter<M, V>> {
  /**
   * Providers are stored rather than model objects, so every injectMembers call asks them again;
   * whether that yields a new object depends on how the binding is scoped.
   */
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public WalletAddressPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static <M extends BtcModel, V extends WalletAddressMvpView> MembersInjector<WalletAddressPresenter<M, V>> create(
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider) {
    return new WalletAddressPresenter_MembersInjector<M, V>(mCoinModelProvider, mEthModelProvider);
  }

  @Override
  public void injectMembers(WalletAddressPresenter<M, V> instance) {
    // The coin model is set before the eth model, but neither assignment reads the other field, so
    // swapping them would not change the presenter's final state.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static <M extends BtcModel, V extends WalletAddressMvpView> void injectMCoinModel(
      WalletAddressPresenter<M, V> instance, CoinModel mCoinModel) {
    // Writes the field directly, which only compiles because the field is package-visible and this
    // injector sits in the presenter's package.
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends BtcModel, V extends WalletAddressMvpView> void injectMEthModel(
      WalletAddressPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
