/*
 * Injects the four fields of an existing EthDeFiPresenter. The coin and Eth model fields are set
 * through the superclass injector's static setters, then the wallet model and this class's own Eth
 * model are set. EthDeFiPresenter_Factory calls the same static setters after constructing a
 * presenter, so both paths assign fields the same way.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EthDeFiPresenter_MembersInjector<
        M extends EthModel, V extends EthDeFiMvpView>
    implements MembersInjector<EthDeFiPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Feeds the Eth model field set through the superclass injector.
   */
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  /**
   * Feeds the separate Eth model field declared in EthDeFiPresenter.
   */
  private final Provider<EthModel> mDeFiEthModelProvider;

  public EthDeFiPresenter_MembersInjector(
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mDeFiEthModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mDeFiEthModelProvider = mDeFiEthModelProvider;
  }

  public static <M extends EthModel, V extends EthDeFiMvpView>
      MembersInjector<EthDeFiPresenter<M, V>> create(
          Provider<CoinModel> mCoinModelProvider,
          Provider<EthModel> mEthModelProvider,
          Provider<WalletModel> mWalletModelProvider,
          Provider<EthModel> mDeFiEthModelProvider) {
    return new EthDeFiPresenter_MembersInjector<M, V>(
        mCoinModelProvider, mEthModelProvider, mWalletModelProvider, mDeFiEthModelProvider);
  }

  /**
   * Each call pulls new values from all four providers and overwrites any values set earlier.
   */
  @Override
  public void injectMembers(EthDeFiPresenter<M, V> instance) {
    EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(
        instance, mCoinModelProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(
        instance, mEthModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMEthModel(instance, mDeFiEthModelProvider.get());
  }

  public static <M extends EthModel, V extends EthDeFiMvpView>
      void injectMWalletModel(
          EthDeFiPresenter<M, V> instance,
          WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  /**
   * Sets only the field declared in EthDeFiPresenter, not the one the superclass setter fills.
   */
  public static <M extends EthModel, V extends EthDeFiMvpView>
      void injectMEthModel(
          EthDeFiPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
