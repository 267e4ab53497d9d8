/*
 * Builds a WalletModelManager for injection. get creates it from a Context, then fills its
 * database and network fields through the members injector. Each provider is asked for a value on
 * every get call, so whether those dependencies are shared depends on how the providers are
 * scoped.
 */
package com.brarenia.www.model.wallet;

import android.content.Context;

import com.brarenia.www.model.wallet.db.WalletDb;
import com.brarenia.www.model.wallet.network.WalletApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletModelManager_Factory implements Factory<WalletModelManager> {
  private final Provider<Context> contextProvider;

  private final Provider<WalletDb> mWalletDbProvider;

  private final Provider<WalletApi> mWalletApiProvider;

  public WalletModelManager_Factory(Provider<Context> contextProvider,
      Provider<WalletDb> mWalletDbProvider, Provider<WalletApi> mWalletApiProvider) {
    this.contextProvider = contextProvider;
    this.mWalletDbProvider = mWalletDbProvider;
    this.mWalletApiProvider = mWalletApiProvider;
  }

  @Override
  public WalletModelManager get() {
    // The fields are set only after the constructor returns, so the constructor cannot rely on
    // mWalletDb or mWalletApi.
    WalletModelManager instance = newInstance(contextProvider.get());
    WalletModelManager_MembersInjector.injectMWalletDb(instance, mWalletDbProvider.get());
    WalletModelManager_MembersInjector.injectMWalletApi(instance, mWalletApiProvider.get());
    return instance;
  }

  public static WalletModelManager_Factory create(Provider<Context> contextProvider,
      Provider<WalletDb> mWalletDbProvider, Provider<WalletApi> mWalletApiProvider) {
    return new WalletModelManager_Factory(contextProvider, mWalletDbProvider, mWalletApiProvider);
  }

  /**
   * Returns an instance with both fields still unset; they must be injected before the manager is
   * used.
   */
  public static WalletModelManager newInstance(Context context) {
    return new WalletModelManager(context);
  }
}
