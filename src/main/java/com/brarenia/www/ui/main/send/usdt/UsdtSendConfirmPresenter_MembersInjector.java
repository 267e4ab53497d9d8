/*
 * Sets the CoinModel and EthModel fields on an already built presenter. Because those fields
 * belong to the parent class, it delegates to UtxoSendConfirmPresenter's injector rather than
 * setting them itself.
 */
package com.brarenia.www.ui.main.send.usdt;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsdtSendConfirmPresenter_MembersInjector<M extends BtcModel, V extends UsdtSendConfirmMvpView>
    implements MembersInjector<UsdtSendConfirmPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public UsdtSendConfirmPresenter_MembersInjector(
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static <M extends BtcModel, V extends UsdtSendConfirmMvpView>
      MembersInjector<UsdtSendConfirmPresenter<M, V>> create(
          Provider<CoinModel> mCoinModelProvider,
          Provider<EthModel> mEthModelProvider) {
    return new UsdtSendConfirmPresenter_MembersInjector<M, V>(
        mCoinModelProvider, mEthModelProvider);
  }

  @Override
  public void injectMembers(UsdtSendConfirmPresenter<M, V> instance) {
    // Both providers are queried on every call, and the presenter's constructor is never invoked
    // here.
    UtxoSendConfirmPresenter_MembersInjector.injectMCoinModel(
        instance, mCoinModelProvider.get());
    UtxoSendConfirmPresenter_MembersInjector.injectMEthModel(
        instance, mEthModelProvider.get());
  }
}
