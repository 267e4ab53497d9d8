package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.BtcModelManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBtcModelManagerFactory implements Factory<BtcModel> {
  private final BrareniaModule module;

  private final Provider<BtcModelManager> btcModelManagerProvider;

  public BrareniaModule_ProvideBtcModelManagerFactory(BrareniaModule module,
      Provider<BtcModelManager> btcModelManagerProvider) {
    this.module = module;
    this.btcModelManagerProvider = btcModelManagerProvider;
  }

  @Override
  public BtcModel get() {
    return provideBtcModelManager(module, btcModelManagerProvider.get());
  }

  public static BrareniaModule_ProvideBtcModelManagerFactory create(BrareniaModule module,
      Provider<BtcModelManager> btcModelManagerProvider) {
    return new BrareniaModule_ProvideBtcModelManagerFactory(module, btcModelManagerProvider);
  }

  public static BtcModel provideBtcModelManager(BrareniaModule instance,
      BtcModelManager btcModelManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBtcModelManager(btcModelManager));
  }
}
