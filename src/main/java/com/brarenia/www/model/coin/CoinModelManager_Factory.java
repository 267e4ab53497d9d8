/*
 * Builds CoinModelManager for Dagger in two steps. It first constructs the object with the
 * provided context, then sets the CoinDb field through CoinModelManager_MembersInjector before
 * returning it. Each get() asks both providers again, so whether instances are shared depends on
 * how those providers are scoped.
 */
package com.brarenia.www.model.coin;

import android.content.Context;

import com.brarenia.www.model.coin.db.CoinDb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoinModelManager_Factory implements Factory<CoinModelManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CoinDb> mCoinDbProvider;

  public CoinModelManager_Factory(
      Provider<Context> contextProvider, Provider<CoinDb> mCoinDbProvider) {
    this.contextProvider = contextProvider;
    this.mCoinDbProvider = mCoinDbProvider;
  }

  @Override
  public CoinModelManager get() {
    CoinModelManager instance = newInstance(contextProvider.get());
    // The field is set right after construction, so the returned object never leaves here with
    // mCoinDb unset.
    CoinModelManager_MembersInjector.injectMCoinDb(instance, mCoinDbProvider.get());
    return instance;
  }

  public static CoinModelManager_Factory create(
      Provider<Context> contextProvider, Provider<CoinDb> mCoinDbProvider) {
    return new CoinModelManager_Factory(contextProvider, mCoinDbProvider);
  }

  public static CoinModelManager newInstance(Context context) {
    return new CoinModelManager(context);
  }
}
