/*
 * Writes the model fields of an already-built MsTxDeployEthPresenter. injectMembers reads six
 * providers and applies them in the same order as MsTxDeployEthPresenter_Factory. Multisig, coin
 * and ETH go through MsDeployEthPresenter_MembersInjector first, then the same three types go
 * through this class's static setters. Those static setters assign the presenter's fields directly
 * and are also called by the factory, so renaming or hiding those fields breaks both classes.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsTxDeployEthPresenter_MembersInjector<M extends EthModel, V extends MsTxDeployEthMvpView>
    implements MembersInjector<MsTxDeployEthPresenter<M, V>> {
  private final Provider<MultiSigModel> mMultiSigModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  /**
   * Providers ending in 2 supply this class's own setters, and the unsuffixed ones supply the
   * MsDeployEthPresenter setters.
   */
  private final Provider<MultiSigModel> mMultiSigModelProvider2;

  private final Provider<CoinModel> mCoinModelProvider2;

  private final Provider<EthModel> mEthModelProvider2;

  public MsTxDeployEthPresenter_MembersInjector(Provider<MultiSigModel> mMultiSigModelProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider2, Provider<CoinModel> mCoinModelProvider2,
      Provider<EthModel> mEthModelProvider2) {
    this.mMultiSigModelProvider = mMultiSigModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mMultiSigModelProvider2 = mMultiSigModelProvider2;
    this.mCoinModelProvider2 = mCoinModelProvider2;
    this.mEthModelProvider2 = mEthModelProvider2;
  }

  public static <M extends EthModel, V extends MsTxDeployEthMvpView> MembersInjector<MsTxDeployEthPresenter<M, V>> create(
      Provider<MultiSigModel> mMultiSigModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<MultiSigModel> mMultiSigModelProvider2,
      Provider<CoinModel> mCoinModelProvider2, Provider<EthModel> mEthModelProvider2) {
    return new MsTxDeployEthPresenter_MembersInjector<M, V>(mMultiSigModelProvider, mCoinModelProvider, mEthModelProvider, mMultiSigModelProvider2, mCoinModelProvider2, mEthModelProvider2);
  }

  @Override
  public void injectMembers(MsTxDeployEthPresenter<M, V> instance) {
    // These three run first, so where they write the same field as the three setters below, the
    // later value is the one kept.
    MsDeployEthPresenter_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    MsDeployEthPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    MsDeployEthPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    injectMMultiSigModel(instance, mMultiSigModelProvider2.get());
    injectMCoinModel(instance, mCoinModelProvider2.get());
    injectMEthModel(instance, mEthModelProvider2.get());
  }

  /**
   * Direct field assignment with no check, so a null argument is stored as is.
   */
  public static <M extends EthModel, V extends MsTxDeployEthMvpView> void injectMMultiSigModel(
      MsTxDeployEthPresenter<M, V> instance, MultiSigModel mMultiSigModel) {
    instance.mMultiSigModel = mMultiSigModel;
  }

  public static <M extends EthModel, V extends MsTxDeployEthMvpView> void injectMCoinModel(
      MsTxDeployEthPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  /**
   * Takes the plain EthModel type, not M, so this value may be of a different class than the
   * constructor's model.
   */
  public static <M extends EthModel, V extends MsTxDeployEthMvpView> void injectMEthModel(
      MsTxDeployEthPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
