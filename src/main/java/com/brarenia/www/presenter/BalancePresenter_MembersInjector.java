/*
 * Field injection for BalancePresenter. It holds providers for the ETH, XRP, coin, wallet and
 * multisig models, and on injectMembers it reads each once and writes the result straight into the
 * presenter. BalancePresenter_Factory calls the same static setters after constructing the
 * presenter, so both injection paths assign the same five fields in the same order.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalancePresenter_MembersInjector<M extends WalletModel, V extends BalanceMvpView>
    implements MembersInjector<BalancePresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  public BalancePresenter_MembersInjector(
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
  }

  /**
   * Only wraps the providers; none is read until injectMembers or a static setter's caller asks
   * for a value.
   */
  public static <M extends WalletModel, V extends BalanceMvpView>
      MembersInjector<BalancePresenter<M, V>> create(
          Provider<EthModel> mEthModelProvider,
          Provider<XrpModel> mXrpModelProvider,
          Provider<CoinModel> mCoinModelProvider,
          Provider<WalletModel> mWalletModelProvider,
          Provider<MultiSigModel> mMultiSigModelProvider) {
    return new BalancePresenter_MembersInjector<M, V>(
        mEthModelProvider,
        mXrpModelProvider,
        mCoinModelProvider,
        mWalletModelProvider,
        mMultiSigModelProvider);
  }

  @Override
  public void injectMembers(BalancePresenter<M, V> instance) {
    // Providers are queried on every call, so injecting the same presenter twice assigns whatever
    // each provider returns at that moment.
    injectMEthModel(instance, mEthModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMMultiSigModel(instance, mMultiSigModelProvider.get());
  }

  public static <M extends WalletModel, V extends BalanceMvpView>
      void injectMEthModel(BalancePresenter<M, V> instance, EthModel mEthModel) {
    // Assigns the field directly, so mEthModel and the other four target fields in
    // BalancePresenter must stay visible to this package. The value is stored without a null
    // check.
    instance.mEthModel = mEthModel;
  }

  public static <M extends WalletModel, V extends BalanceMvpView>
      void injectMXrpModel(BalancePresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends WalletModel, V extends BalanceMvpView>
      void injectMCoinModel(BalancePresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends WalletModel, V extends BalanceMvpView>
      void injectMWalletModel(BalancePresenter<M, V> instance, WalletModel mWalletModel) {
    // This field is set independently of the presenter's constructor model M, which
    // BalancePresenter_Factory takes from a different provider.
    instance.mWalletModel = mWalletModel;
  }

  public static <M extends WalletModel, V extends BalanceMvpView>
      void injectMMultiSigModel(BalancePresenter<M, V> instance, MultiSigModel mMultiSigModel) {
    instance.mMultiSigModel = mMultiSigModel;
  }
}
