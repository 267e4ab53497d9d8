package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.KsmJsWrapper;
import com.brarenia.www.model.xrp.js.KsmJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideKsmJsWrapperHelperFactory implements Factory<KsmJsWrapper> {
  private final BrareniaModule module;

  private final Provider<KsmJsWrapperHelper> ksmJsWrapperHelperProvider;

  public BrareniaModule_ProvideKsmJsWrapperHelperFactory(BrareniaModule module,
      Provider<KsmJsWrapperHelper> ksmJsWrapperHelperProvider) {
    this.module = module;
    this.ksmJsWrapperHelperProvider = ksmJsWrapperHelperProvider;
  }

  @Override
  public KsmJsWrapper get() {
    return provideKsmJsWrapperHelper(module, ksmJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideKsmJsWrapperHelperFactory create(BrareniaModule module,
      Provider<KsmJsWrapperHelper> ksmJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideKsmJsWrapperHelperFactory(module, ksmJsWrapperHelperProvider);
  }

  public static KsmJsWrapper provideKsmJsWrapperHelper(BrareniaModule instance,
      KsmJsWrapperHelper ksmJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideKsmJsWrapperHelper(ksmJsWrapperHelper));
  }
}
