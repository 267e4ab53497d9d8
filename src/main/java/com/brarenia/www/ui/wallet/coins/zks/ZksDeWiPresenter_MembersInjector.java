/*
 * Sets the four injectable fields of an existing ZksDeWiPresenter. injectMembers takes one value
 * from each provider, passes two of them to EthAccountSendConfirmPresenter_MembersInjector's
 * setters, and passes the other two to the static setters here, which write mWalletModel and
 * mEthModel directly. ZksDeWiPresenter_Factory calls the same static setters after it constructs a
 * presenter.
 */
package com.brarenia.www.ui.wallet.coins.zks;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZksDeWiPresenter_MembersInjector<M extends EthModel, V extends ZksDeWiMvpView> implements MembersInjector<ZksDeWiPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<EthModel> mEthModelProvider2;

  public ZksDeWiPresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mEthModelProvider2) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mEthModelProvider2 = mEthModelProvider2;
  }

  public static <M extends EthModel, V extends ZksDeWiMvpView> MembersInjector<ZksDeWiPresenter<M, V>> create(
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<EthModel> mEthModelProvider2) {
    return new ZksDeWiPresenter_MembersInjector<M, V>(mCoinModelProvider, mEthModelProvider, mWalletModelProvider, mEthModelProvider2);
  }

  /**
   * Providers are asked again on each call, so injecting one presenter twice replaces the
   * references set the first time.
   */
  @Override
  public void injectMembers(ZksDeWiPresenter<M, V> instance) {
    EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMEthModel(instance, mEthModelProvider2.get());
  }

  /**
   * The field is written directly, so it must stay non-private and in this package. A null
   * argument is stored unchanged.
   */
  public static <M extends EthModel, V extends ZksDeWiMvpView> void injectMWalletModel(
      ZksDeWiPresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  /**
   * This sets the mEthModel declared on ZksDeWiPresenter. Its value comes from mEthModelProvider2,
   * not from mEthModelProvider.
   */
  public static <M extends EthModel, V extends ZksDeWiMvpView> void injectMEthModel(
      ZksDeWiPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
