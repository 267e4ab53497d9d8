package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.db.WalletDb;
import com.brarenia.www.model.wallet.db.WalletDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideWalletDbHelperFactory implements Factory<WalletDb> {
  private final BrareniaModule module;

  private final Provider<WalletDbHelper> walletDbHelperProvider;

  public BrareniaModule_ProvideWalletDbHelperFactory(BrareniaModule module,
      Provider<WalletDbHelper> walletDbHelperProvider) {
    this.module = module;
    this.walletDbHelperProvider = walletDbHelperProvider;
  }

  @Override
  public WalletDb get() {
    return provideWalletDbHelper(module, walletDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideWalletDbHelperFactory create(BrareniaModule module,
      Provider<WalletDbHelper> walletDbHelperProvider) {
    return new BrareniaModule_ProvideWalletDbHelperFactory(module, walletDbHelperProvider);
  }

  public static WalletDb provideWalletDbHelper(BrareniaModule instance,
      WalletDbHelper walletDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletDbHelper(walletDbHelper));
  }
}
