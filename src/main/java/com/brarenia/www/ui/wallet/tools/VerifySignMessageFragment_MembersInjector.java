/*
 * Dagger members injector for VerifySignMessageFragment that stores one Provider for each of the
 * four injected fields. injectMembers fills them in a fixed order: presenter, coin model, BTC
 * model, ETH model. It does this by calling get on each provider and writing the fragment's fields
 * directly. The fragment's initData and doNext read the coin, BTC and ETH models, so these fields
 * must be set before those methods run. The static create and per-field inject methods allow the
 * same writes without calling the constructor directly.
 */
package com.brarenia.www.ui.wallet.tools;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifySignMessageFragment_MembersInjector implements MembersInjector<VerifySignMessageFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks every provider again.
   */
  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public VerifySignMessageFragment_MembersInjector(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static MembersInjector<VerifySignMessageFragment> create(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider) {
    return new VerifySignMessageFragment_MembersInjector(mCoinsMvpPresenterProvider, mCoinModelProvider, mBtcModelProvider, mEthModelProvider);
  }

  @Override
  public void injectMembers(VerifySignMessageFragment instance) {
    // Each get call is independent; one field is assigned before the next provider is consulted.
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static void injectMCoinsMvpPresenter(VerifySignMessageFragment instance,
      CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    // This direct write relies on the target field being package-private and this class sharing
    // its package.
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }

  public static void injectMCoinModel(VerifySignMessageFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMBtcModel(VerifySignMessageFragment instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }

  public static void injectMEthModel(VerifySignMessageFragment instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
