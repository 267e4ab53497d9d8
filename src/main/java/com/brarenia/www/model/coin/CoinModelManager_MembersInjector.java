/*
 * Sets CoinModelManager's package-private mCoinDb field from a provider, which is why this class
 * sits in the same package. injectMembers takes a fresh value from the provider on each call, and
 * the static injectMCoinDb lets the factory set the field directly.
 */
package com.brarenia.www.model.coin;

import com.brarenia.www.model.coin.db.CoinDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoinModelManager_MembersInjector implements MembersInjector<CoinModelManager> {
  private final Provider<CoinDb> mCoinDbProvider;

  public CoinModelManager_MembersInjector(Provider<CoinDb> mCoinDbProvider) {
    this.mCoinDbProvider = mCoinDbProvider;
  }

  public static MembersInjector<CoinModelManager> create(Provider<CoinDb> mCoinDbProvider) {
    return new CoinModelManager_MembersInjector(mCoinDbProvider);
  }

  @Override
  public void injectMembers(CoinModelManager instance) {
    injectMCoinDb(instance, mCoinDbProvider.get());
  }

  public static void injectMCoinDb(CoinModelManager instance, CoinDb mCoinDb) {
    instance.mCoinDb = mCoinDb;
  }
}
