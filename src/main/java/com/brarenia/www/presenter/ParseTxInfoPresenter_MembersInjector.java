/*
 * Dagger members injector that writes the five field-injected models into an existing
 * ParseTxInfoPresenter. injectMembers resolves each provider once and assigns the results. The
 * base-level EthModel goes first through BaseParseTxPresenter_MembersInjector, then this class's
 * EthModel, coin, wallet and XRP models. The static inject methods are shared with
 * ParseTxInfoPresenter_Factory, which calls them right after construction.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParseTxInfoPresenter_MembersInjector<M extends BtcModel, V extends ParseTxInfoMvpView>
    implements MembersInjector<ParseTxInfoPresenter<M, V>> {
  /**
   * This provider fills the base-level EthModel field, while mEthModelProvider fills the field of
   * the same type declared in ParseTxInfoPresenter.
   */
  private final Provider<EthModel> baseEthModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public ParseTxInfoPresenter_MembersInjector(
      Provider<EthModel> baseEthModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.baseEthModelProvider = baseEthModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  /**
   * Static entry point that only stores the providers; no model is resolved until injectMembers is
   * called.
   */
  public static <M extends BtcModel, V extends ParseTxInfoMvpView>
      MembersInjector<ParseTxInfoPresenter<M, V>> create(
          Provider<EthModel> baseEthModelProvider,
          Provider<EthModel> mEthModelProvider,
          Provider<CoinModel> mCoinModelProvider,
          Provider<WalletModel> mWalletModelProvider,
          Provider<XrpModel> mXrpModelProvider) {
    return new ParseTxInfoPresenter_MembersInjector<M, V>(
        baseEthModelProvider,
        mEthModelProvider,
        mCoinModelProvider,
        mWalletModelProvider,
        mXrpModelProvider);
  }

  /**
   * Calling this again replaces every field with fresh provider results.
   */
  @Override
  public void injectMembers(ParseTxInfoPresenter<M, V> instance) {
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, baseEthModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
  }

  /**
   * Assigns the package-visible field directly, which works only from the presenter's own package.
   */
  public static <M extends BtcModel, V extends ParseTxInfoMvpView>
      void injectMEthModel(ParseTxInfoPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  /**
   * The same direct assignment, for the coin model field.
   */
  public static <M extends BtcModel, V extends ParseTxInfoMvpView>
      void injectMCoinModel(ParseTxInfoPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  /**
   * The same direct assignment, for the wallet model field.
   */
  public static <M extends BtcModel, V extends ParseTxInfoMvpView>
      void injectMWalletModel(ParseTxInfoPresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static <M extends BtcModel, V extends ParseTxInfoMvpView>
      void injectMXrpModel(ParseTxInfoPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }
}
