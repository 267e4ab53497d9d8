/*
 * Fills the injectable fields of a ManageTrxBalancesPresenter that has already been constructed.
 * injectMembers takes one value from each of five providers. It hands the four models declared on
 * XrpAccountSendConfirmPresenter to that class's injector, and sets mWalletModel itself through
 * the static injectMWalletModel, which the factory also calls directly.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageTrxBalancesPresenter_MembersInjector<M extends XrpModel, V extends ManageTrxBalanceseMvpView>
    implements MembersInjector<ManageTrxBalancesPresenter<M, V>> {
  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  public ManageTrxBalancesPresenter_MembersInjector(Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<WalletModel> mWalletModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  /**
   * Only stores the providers. Values are fetched anew on each injectMembers call.
   */
  public static <M extends XrpModel, V extends ManageTrxBalanceseMvpView>
  MembersInjector<ManageTrxBalancesPresenter<M, V>> create(Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider) {
    return new ManageTrxBalancesPresenter_MembersInjector<M, V>(
        mBtcModelProvider, mEthModelProvider, mXrpModelProvider, mCoinModelProvider,
        mWalletModelProvider);
  }

  /**
   * Each call fetches fresh values from the providers, so injecting the same presenter twice can
   * replace its models with different objects.
   */
  @Override
  public void injectMembers(ManageTrxBalancesPresenter<M, V> instance) {
    XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class is in the
   * presenter's package.
   */
  public static <M extends XrpModel, V extends ManageTrxBalanceseMvpView>
  void injectMWalletModel(ManageTrxBalancesPresenter<M, V> instance,
      WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }
}
