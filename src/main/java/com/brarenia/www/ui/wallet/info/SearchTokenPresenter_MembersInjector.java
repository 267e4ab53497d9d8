/*
 * Sets the CoinModel, WalletModel, EthModel and XrpModel fields of an existing
 * SearchTokenPresenter from four providers. injectMembers fetches one value from each provider per
 * call and passes it to a static setter. SearchTokenPresenter_Factory uses those same static
 * setters after constructing a presenter. Because the fields are assigned directly, they must stay
 * visible within this package.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTokenPresenter_MembersInjector<
        M extends EthModel,
        V extends SearchTokenMvpView>
    implements MembersInjector<SearchTokenPresenter<M, V>> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public SearchTokenPresenter_MembersInjector(
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  /**
   * M and V are only inferred here; none of the providers depends on them.
   */
  public static <M extends EthModel, V extends SearchTokenMvpView> MembersInjector<SearchTokenPresenter<M, V>> create(
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    return new SearchTokenPresenter_MembersInjector<M, V>(
        mCoinModelProvider,
        mWalletModelProvider,
        mEthModelProvider,
        mXrpModelProvider);
  }

  @Override
  public void injectMembers(SearchTokenPresenter<M, V> instance) {
    // Calls the providers in the order CoinModel, WalletModel, EthModel, XrpModel. Each get() is
    // made here, so two injections share values only if the providers return shared objects.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
  }

  /**
   * Assigns the given value as is, null included, with no check; the other three setters work the
   * same way.
   */
  public static <M extends EthModel, V extends SearchTokenMvpView> void injectMCoinModel(
      SearchTokenPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends EthModel, V extends SearchTokenMvpView> void injectMWalletModel(
      SearchTokenPresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static <M extends EthModel, V extends SearchTokenMvpView> void injectMEthModel(
      SearchTokenPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends EthModel, V extends SearchTokenMvpView> void injectMXrpModel(
      SearchTokenPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }
}
