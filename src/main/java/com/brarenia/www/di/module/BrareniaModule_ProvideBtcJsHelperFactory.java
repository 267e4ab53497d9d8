package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.js.BtcJsWrapper;
import com.brarenia.www.model.btc.js.BtcJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBtcJsHelperFactory implements Factory<BtcJsWrapper> {
  private final BrareniaModule module;

  private final Provider<BtcJsWrapperHelper> btcJsWrapperHelperProvider;

  public BrareniaModule_ProvideBtcJsHelperFactory(BrareniaModule module,
      Provider<BtcJsWrapperHelper> btcJsWrapperHelperProvider) {
    this.module = module;
    this.btcJsWrapperHelperProvider = btcJsWrapperHelperProvider;
  }

  @Override
  public BtcJsWrapper get() {
    return provideBtcJsHelper(module, btcJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideBtcJsHelperFactory create(BrareniaModule module,
      Provider<BtcJsWrapperHelper> btcJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideBtcJsHelperFactory(module, btcJsWrapperHelperProvider);
  }

  public static BtcJsWrapper provideBtcJsHelper(BrareniaModule instance,
      BtcJsWrapperHelper btcJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideBtcJsHelper(btcJsWrapperHelper));
  }
}
