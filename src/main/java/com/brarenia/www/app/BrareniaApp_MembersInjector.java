package com.brarenia.www.app;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.WalletDbHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BrareniaApp_MembersInjector implements MembersInjector<BrareniaApp> {
  private final Provider<AppModel> mAppModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<WalletDbHelper> mWalletDbHelperProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<OkHttpClient> mOkhttpClientProvider;

  public BrareniaApp_MembersInjector(Provider<AppModel> mAppModelProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<WalletDbHelper> mWalletDbHelperProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<OkHttpClient> mOkhttpClientProvider) {
    this.mAppModelProvider = mAppModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mWalletDbHelperProvider = mWalletDbHelperProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mOkhttpClientProvider = mOkhttpClientProvider;
  }

  public static MembersInjector<BrareniaApp> create(Provider<AppModel> mAppModelProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<WalletDbHelper> mWalletDbHelperProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<OkHttpClient> mOkhttpClientProvider) {
    return new BrareniaApp_MembersInjector(mAppModelProvider, mWalletModelProvider,
        mWalletDbHelperProvider, mCoinModelProvider, mOkhttpClientProvider);
  }

  @Override
  public void injectMembers(BrareniaApp instance) {
    injectMAppModel(instance, mAppModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMWalletDbHelper(instance, mWalletDbHelperProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMOkhttpClient(instance, mOkhttpClientProvider.get());
  }

  public static void injectMAppModel(BrareniaApp instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }

  public static void injectMWalletModel(BrareniaApp instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static void injectMWalletDbHelper(BrareniaApp instance, WalletDbHelper mWalletDbHelper) {
    instance.mWalletDbHelper = mWalletDbHelper;
  }

  public static void injectMCoinModel(BrareniaApp instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMOkhttpClient(BrareniaApp instance, OkHttpClient mOkhttpClient) {
    instance.mOkhttpClient = mOkhttpClient;
  }
}
