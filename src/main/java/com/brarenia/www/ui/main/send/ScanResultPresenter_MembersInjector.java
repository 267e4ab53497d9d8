/*
 * Fills the model fields of an existing ScanResultPresenter whose constructor ran without this
 * class. Six Providers are held, one per field. injectMembers reads each once and passes the value
 * to a static helper from the XrpAccountSendConfirmPresenter or EosResourcePresenter injectors. It
 * does not touch the constructor arguments, so the model, scheduler and disposables must already
 * be set.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eos.EosResourcePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanResultPresenter_MembersInjector<M extends XrpModel, V extends ScanResultMvpView>
    implements MembersInjector<ScanResultPresenter<M, V>> {
  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Kept separate from mCoinModelProvider because the two CoinModel values go to two distinct
   * fields through different helpers.
   */
  private final Provider<CoinModel> mCoinModelProvider2;

  private final Provider<WalletModel> mWalletModelProvider;

  public ScanResultPresenter_MembersInjector(
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<CoinModel> mCoinModelProvider2,
      Provider<WalletModel> mWalletModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mCoinModelProvider2 = mCoinModelProvider2;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  /**
   * Only wraps the Providers. The type parameters M and V are not used by any of the injected
   * values.
   */
  public static <M extends XrpModel, V extends ScanResultMvpView> MembersInjector<ScanResultPresenter<M, V>> create(
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<CoinModel> mCoinModelProvider2,
      Provider<WalletModel> mWalletModelProvider) {
    return new ScanResultPresenter_MembersInjector<M, V>(
        mBtcModelProvider,
        mEthModelProvider,
        mXrpModelProvider,
        mCoinModelProvider,
        mCoinModelProvider2,
        mWalletModelProvider);
  }

  @Override
  public void injectMembers(ScanResultPresenter<M, V> instance) {
    // Follows the same six steps in the same order as ScanResultPresenter_Factory.get(), so both
    // paths leave the presenter in the same state.
    XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    // A second CoinModel value is drawn here even if mCoinModelProvider returns the same object.
    EosResourcePresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider2.get());
    EosResourcePresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
  }
}
