/*
 * Sets the EthModel and CoinModel fields of an existing BatchSendPresenter from Dagger providers.
 * The static setters write the presenter's package-private fields directly, which works because
 * both classes share a package.
 */
package com.brarenia.www.ui.batch;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchSendPresenter_MembersInjector<M extends XrpModel, V extends BatchSendMvpView>
    implements MembersInjector<BatchSendPresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public BatchSendPresenter_MembersInjector(Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends XrpModel, V extends BatchSendMvpView> MembersInjector<BatchSendPresenter<M, V>> create(
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new BatchSendPresenter_MembersInjector<M, V>(mEthModelProvider, mCoinModelProvider);
  }

  /**
   * Asks each provider for a value on every call, then assigns both fields; the constructor
   * arguments are left untouched.
   */
  @Override
  public void injectMembers(BatchSendPresenter<M, V> instance) {
    injectMEthModel(instance, mEthModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends XrpModel, V extends BatchSendMvpView> void injectMEthModel(
      BatchSendPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends XrpModel, V extends BatchSendMvpView> void injectMCoinModel(
      BatchSendPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
