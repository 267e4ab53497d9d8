/*
 * Sets the three model fields of an already built BatchInitiatePresenter from providers. This
 * happens either all at once through injectMembers or one field at a time through the static
 * inject methods, which the factory calls. The static setters write the fields directly, so those
 * fields must be reachable from this package.
 */
package com.brarenia.www.ui.batch;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchInitiatePresenter_MembersInjector<M extends MultiSigModel, V extends BatchInitiateMvpView> implements MembersInjector<BatchInitiatePresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public BatchInitiatePresenter_MembersInjector(Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends MultiSigModel, V extends BatchInitiateMvpView> MembersInjector<BatchInitiatePresenter<M, V>> create(
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new BatchInitiatePresenter_MembersInjector<>(mEthModelProvider, mXrpModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(BatchInitiatePresenter<M, V> instance) {
    // Runs in the order Ethereum, XRP, coin, and reads each provider once per call.
    injectMEthModel(instance, mEthModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends MultiSigModel, V extends BatchInitiateMvpView> void injectMEthModel(
      BatchInitiatePresenter<M, V> instance, EthModel mEthModel) {
    // Overwrites any value already there; a null argument is stored as is.
    instance.mEthModel = mEthModel;
  }

  public static <M extends MultiSigModel, V extends BatchInitiateMvpView> void injectMXrpModel(
      BatchInitiatePresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends MultiSigModel, V extends BatchInitiateMvpView> void injectMCoinModel(
      BatchInitiatePresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
