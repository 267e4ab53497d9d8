/*
 * Dagger members injector that fills the three model fields of a WalletDetailPresenter after it is
 * built. injectMembers draws one value from each provider and passes it to a static setter;
 * WalletDetailPresenter_Factory calls those same setters directly, so both paths assign the fields
 * the same way. The fields are written directly, so they must stay visible within this package.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletDetailPresenter_MembersInjector<M extends WalletModel, V extends WalletDetailMvpView> implements MembersInjector<WalletDetailPresenter<M, V>> {
  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public WalletDetailPresenter_MembersInjector(Provider<BtcModel> mBtcModelProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends WalletModel, V extends WalletDetailMvpView> MembersInjector<WalletDetailPresenter<M, V>> create(
      Provider<BtcModel> mBtcModelProvider, Provider<WalletModel> mWalletModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new WalletDetailPresenter_MembersInjector<M, V>(mBtcModelProvider, mWalletModelProvider, mCoinModelProvider);
  }

  /**
   * Each call draws fresh values from the providers, so injecting the same presenter twice may
   * swap in different model objects unless the providers cache.
   */
  @Override
  public void injectMembers(WalletDetailPresenter<M, V> instance) {
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends WalletModel, V extends WalletDetailMvpView> void injectMBtcModel(
      WalletDetailPresenter<M, V> instance, BtcModel mBtcModel) {
    // Plain field assignment with no null check: a null from the provider is stored as is.
    instance.mBtcModel = mBtcModel;
  }

  public static <M extends WalletModel, V extends WalletDetailMvpView> void injectMWalletModel(
      WalletDetailPresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static <M extends WalletModel, V extends WalletDetailMvpView> void injectMCoinModel(
      WalletDetailPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
