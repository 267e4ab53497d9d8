/*
 * Fills the three injected fields of WalletCoinAddressFragment: eth model, coin model, then the
 * balance presenter, each taken with one get call per injectMembers. The fragment's initData and
 * its balance callback read these fields, so injection has to run before them.
 */
package com.brarenia.www.ui.wallet.manage.address;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletCoinAddressFragment_MembersInjector implements MembersInjector<WalletCoinAddressFragment> {
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Its type parameters are EthModel and WalletCoinBalanceMvpView, matching the fragment's field
   * exactly, so the assignment in the helper needs no cast.
   */
  private final Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider;

  public WalletCoinAddressFragment_MembersInjector(Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletCoinBalanceMvpPresenterProvider = mWalletCoinBalanceMvpPresenterProvider;
  }

  public static MembersInjector<WalletCoinAddressFragment> create(
      Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider) {
    return new WalletCoinAddressFragment_MembersInjector(mEthModelProvider, mCoinModelProvider, mWalletCoinBalanceMvpPresenterProvider);
  }

  @Override
  public void injectMembers(WalletCoinAddressFragment instance) {
    injectMEthModel(instance, mEthModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    // The presenter is fetched last; the three assignments do not depend on each other, so their
    // order does not change the fragment's final fields.
    injectMWalletCoinBalanceMvpPresenter(instance, mWalletCoinBalanceMvpPresenterProvider.get());
  }

  public static void injectMEthModel(WalletCoinAddressFragment instance, EthModel mEthModel) {
    // Writes the package-visible field directly, which is why this injector lives in the
    // fragment's package.
    instance.mEthModel = mEthModel;
  }

  public static void injectMCoinModel(WalletCoinAddressFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMWalletCoinBalanceMvpPresenter(WalletCoinAddressFragment instance,
      WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> mWalletCoinBalanceMvpPresenter) {
    instance.mWalletCoinBalanceMvpPresenter = mWalletCoinBalanceMvpPresenter;
  }
}
