/*
 * Dagger members injector that assigns the presenter's four @Inject fields from their providers.
 * injectMembers resolves each provider once per call and passes the value to a static setter, and
 * the factory calls those same setters after constructing the presenter. The setters write the
 * fields directly, which needs the fields to be visible from this package.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetsPresenter_MembersInjector<M extends WalletModel, V extends AssetsMvpView>
    implements MembersInjector<AssetsPresenter<M, V>> {
  private final Provider<AppModel> mAppModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public AssetsPresenter_MembersInjector(
      Provider<AppModel> mAppModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mAppModelProvider = mAppModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends WalletModel, V extends AssetsMvpView>
      MembersInjector<AssetsPresenter<M, V>> create(
          Provider<AppModel> mAppModelProvider,
          Provider<EthModel> mEthModelProvider,
          Provider<BtcModel> mBtcModelProvider,
          Provider<CoinModel> mCoinModelProvider) {
    return new AssetsPresenter_MembersInjector<M, V>(
        mAppModelProvider, mEthModelProvider, mBtcModelProvider, mCoinModelProvider);
  }

  /**
   * No field depends on another, and calling this again replaces all four with newly provided
   * values.
   */
  @Override
  public void injectMembers(AssetsPresenter<M, V> instance) {
    injectMAppModel(instance, mAppModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * Assigns with no null check, so a null from the provider leaves the field null.
   */
  public static <M extends WalletModel, V extends AssetsMvpView> void injectMAppModel(
      AssetsPresenter<M, V> instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }

  public static <M extends WalletModel, V extends AssetsMvpView> void injectMEthModel(
      AssetsPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends WalletModel, V extends AssetsMvpView> void injectMBtcModel(
      AssetsPresenter<M, V> instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }

  public static <M extends WalletModel, V extends AssetsMvpView> void injectMCoinModel(
      AssetsPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
