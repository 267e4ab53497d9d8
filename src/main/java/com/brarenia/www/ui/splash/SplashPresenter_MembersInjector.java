/*
 * Sets the wallet, eth and coin model fields of an existing SplashPresenter from three providers.
 * injectMembers reads each provider once per call, in wallet, eth, coin order, and passes each
 * value to a static setter. SplashPresenter_Factory calls these static setters directly after
 * construction instead of going through an injector instance. The type parameters only carry the
 * presenter's generic type through and are not used in the method bodies.
 */
package com.brarenia.www.ui.splash;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector<M extends AppModel, V extends SplashMvpView>
    implements MembersInjector<SplashPresenter<M, V>> {
  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public SplashPresenter_MembersInjector(
      Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mWalletModelProvider = mWalletModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  /**
   * The generic create lets callers pick M and V by inference; the three providers do not depend
   * on them.
   */
  public static <M extends AppModel, V extends SplashMvpView> MembersInjector<SplashPresenter<M, V>>
      create(
          Provider<WalletModel> mWalletModelProvider,
          Provider<EthModel> mEthModelProvider,
          Provider<CoinModel> mCoinModelProvider) {
    return new SplashPresenter_MembersInjector<M, V>(
        mWalletModelProvider, mEthModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(SplashPresenter<M, V> instance) {
    // Each get may return a new object, so a second injectMembers call on the same presenter
    // replaces all three fields.
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends AppModel, V extends SplashMvpView> void injectMWalletModel(
      SplashPresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static <M extends AppModel, V extends SplashMvpView> void injectMEthModel(
      SplashPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends AppModel, V extends SplashMvpView> void injectMCoinModel(
      SplashPresenter<M, V> instance, CoinModel mCoinModel) {
    // Plain field write that replaces whatever coin model was set before, null included.
    instance.mCoinModel = mCoinModel;
  }
}
