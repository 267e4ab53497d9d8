/*
 * Sets the database and network dependencies on an already built WalletModelManager. This is done
 * either from the held providers via injectMembers, or through the static methods, which the
 * factory also calls.
 */
package com.brarenia.www.model.wallet;

import com.brarenia.www.model.wallet.db.WalletDb;
import com.brarenia.www.model.wallet.network.WalletApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletModelManager_MembersInjector implements MembersInjector<WalletModelManager> {
  private final Provider<WalletDb> mWalletDbProvider;

  private final Provider<WalletApi> mWalletApiProvider;

  public WalletModelManager_MembersInjector(Provider<WalletDb> mWalletDbProvider,
      Provider<WalletApi> mWalletApiProvider) {
    this.mWalletDbProvider = mWalletDbProvider;
    this.mWalletApiProvider = mWalletApiProvider;
  }

  public static MembersInjector<WalletModelManager> create(
      Provider<WalletDb> mWalletDbProvider, Provider<WalletApi> mWalletApiProvider) {
    return new WalletModelManager_MembersInjector(mWalletDbProvider, mWalletApiProvider);
  }

  @Override
  public void injectMembers(WalletModelManager instance) {
    // The database field is set before the network field, and each value comes from a fresh
    // provider call.
    injectMWalletDb(instance, mWalletDbProvider.get());
    injectMWalletApi(instance, mWalletApiProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package rather than
   * private.
   */
  public static void injectMWalletDb(WalletModelManager instance, WalletDb mWalletDb) {
    instance.mWalletDb = mWalletDb;
  }

  public static void injectMWalletApi(WalletModelManager instance, WalletApi mWalletApi) {
    instance.mWalletApi = mWalletApi;
  }
}
