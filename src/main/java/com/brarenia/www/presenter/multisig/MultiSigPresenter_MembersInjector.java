/*
 * Fills six model fields of an existing MultiSigPresenter from providers. injectMembers takes one
 * value from each provider and hands it to a static setter. The first EthModel goes through
 * BaseParseTxPresenter_MembersInjector, and the rest go through this class's own setters.
 * MultiSigPresenter_Factory.get calls the same static setters in the same order, so the two paths
 * stay consistent.
 */
package com.brarenia.www.presenter.multisig;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiSigPresenter_MembersInjector<M extends MultiSigModel, V extends MultiSigMvpView>
  implements MembersInjector<MultiSigPresenter<M, V>> {
  /**
   * The two EthModel providers are kept apart. This one feeds
   * BaseParseTxPresenter_MembersInjector.injectMEthModel, and mEthModelProvider2 feeds this
   * class's injectMEthModel.
   */
  private final Provider<EthModel> mEthModelProvider;
  private final Provider<BtcModel> mBtcModelProvider;
  private final Provider<EthModel> mEthModelProvider2;
  private final Provider<XrpModel> mXrpModelProvider;
  private final Provider<CoinModel> mCoinModelProvider;
  private final Provider<WalletModel> mWalletModelProvider;

  public MultiSigPresenter_MembersInjector(Provider<EthModel> mEthModelProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider2,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider2 = mEthModelProvider2;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  /**
   * The arguments are in the same order as the constructor. Both EthModel parameters share a type,
   * so only their position tells them apart.
   */
  public static <M extends MultiSigModel, V extends MultiSigMvpView> MembersInjector<MultiSigPresenter<M, V>> create(
      Provider<EthModel> mEthModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider2, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<WalletModel> mWalletModelProvider) {
    return new MultiSigPresenter_MembersInjector<M, V>(mEthModelProvider, mBtcModelProvider, mEthModelProvider2, mXrpModelProvider, mCoinModelProvider, mWalletModelProvider);
  }

  @Override
  public void injectMembers(MultiSigPresenter<M, V> instance) {
    // Each provider is asked once per call. The order matches MultiSigPresenter_Factory.get, and
    // the base injector goes first.
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
    // This takes the second EthModel provider for the field set by this class's setter.
    injectMEthModel(instance, mEthModelProvider2.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
  }

  /**
   * Static setters assign fields directly without checks, so whatever the provider returned is
   * stored as is, null included. They need field access from this package.
   */
  public static <M extends MultiSigModel, V extends MultiSigMvpView> void injectMBtcModel(
      MultiSigPresenter<M, V> instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }

  /**
   * This has the same name as the base injector's setter but is a separate method. It assigns
   * mEthModel as seen through the MultiSigPresenter type.
   */
  public static <M extends MultiSigModel, V extends MultiSigMvpView> void injectMEthModel(
      MultiSigPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends MultiSigModel, V extends MultiSigMvpView> void injectMXrpModel(
      MultiSigPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends MultiSigModel, V extends MultiSigMvpView> void injectMCoinModel(
      MultiSigPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends MultiSigModel, V extends MultiSigMvpView> void injectMWalletModel(
      MultiSigPresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }
}
