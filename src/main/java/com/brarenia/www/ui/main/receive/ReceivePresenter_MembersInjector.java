/*
 * Sets the four model fields of a ReceivePresenter that already exists. injectMembers asks each
 * stored provider for one value and passes it to the matching static setter, which writes straight
 * to the presenter's field. ReceivePresenter_Factory.get() calls the same static setters after
 * construction, so both paths fill the fields in the same way. M and V only carry the presenter's
 * type through; no method here uses them otherwise.
 */
package com.brarenia.www.ui.main.receive;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceivePresenter_MembersInjector<M extends AppModel, V extends ReceiveMvpView>
    implements MembersInjector<ReceivePresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  public ReceivePresenter_MembersInjector(
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  public static <M extends AppModel, V extends ReceiveMvpView> MembersInjector<ReceivePresenter<M, V>> create(
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider) {
    return new ReceivePresenter_MembersInjector<M, V>(
        mEthModelProvider, mXrpModelProvider, mCoinModelProvider, mWalletModelProvider);
  }

  /**
   * Calling this again on the same presenter overwrites all four fields with whatever the
   * providers return at that moment.
   */
  @Override
  public void injectMembers(ReceivePresenter<M, V> instance) {
    // Each provider is read exactly once per call, in the order Eth, Xrp, Coin, Wallet.
    injectMEthModel(instance, mEthModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
  }

  /**
   * This setter and the three below assign with no null check, so a null from a provider is stored
   * as it is.
   */
  public static <M extends AppModel, V extends ReceiveMvpView> void injectMEthModel(
      ReceivePresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends AppModel, V extends ReceiveMvpView> void injectMXrpModel(
      ReceivePresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends AppModel, V extends ReceiveMvpView> void injectMCoinModel(
      ReceivePresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends AppModel, V extends ReceiveMvpView> void injectMWalletModel(
      ReceivePresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }
}
