package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.network.WalletApi;
import com.brarenia.www.model.wallet.network.WalletApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideWalletApiHelperFactory implements Factory<WalletApi> {
  private final BrareniaModule module;

  private final Provider<WalletApiHelper> walletApiHelperProvider;

  public BrareniaModule_ProvideWalletApiHelperFactory(BrareniaModule module,
      Provider<WalletApiHelper> walletApiHelperProvider) {
    this.module = module;
    this.walletApiHelperProvider = walletApiHelperProvider;
  }

  @Override
  public WalletApi get() {
    return provideWalletApiHelper(module, walletApiHelperProvider.get());
  }

  public static BrareniaModule_ProvideWalletApiHelperFactory create(BrareniaModule module,
      Provider<WalletApiHelper> walletApiHelperProvider) {
    return new BrareniaModule_ProvideWalletApiHelperFactory(module, walletApiHelperProvider);
  }

  public static WalletApi provideWalletApiHelper(BrareniaModule instance,
      WalletApiHelper walletApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletApiHelper(walletApiHelper));
  }
}
