package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.WalletModelManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideWalletModuleManagerFactory implements Factory<WalletModel> {
  private final BrareniaModule module;

  private final Provider<WalletModelManager> walletModelManagerProvider;

  public BrareniaModule_ProvideWalletModuleManagerFactory(BrareniaModule module,
      Provider<WalletModelManager> walletModelManagerProvider) {
    this.module = module;
    this.walletModelManagerProvider = walletModelManagerProvider;
  }

  @Override
  public WalletModel get() {
    return provideWalletModuleManager(module, walletModelManagerProvider.get());
  }

  public static BrareniaModule_ProvideWalletModuleManagerFactory create(BrareniaModule module,
      Provider<WalletModelManager> walletModelManagerProvider) {
    return new BrareniaModule_ProvideWalletModuleManagerFactory(module, walletModelManagerProvider);
  }

  public static WalletModel provideWalletModuleManager(BrareniaModule instance,
      WalletModelManager walletModelManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletModuleManager(walletModelManager));
  }
}
