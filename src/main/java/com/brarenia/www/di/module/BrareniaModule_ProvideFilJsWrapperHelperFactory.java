package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.FilJsWrapper;
import com.brarenia.www.model.xrp.js.FilJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideFilJsWrapperHelperFactory implements Factory<FilJsWrapper> {
  private final BrareniaModule module;

  private final Provider<FilJsWrapperHelper> filJsWrapperHelperProvider;

  public BrareniaModule_ProvideFilJsWrapperHelperFactory(BrareniaModule module,
      Provider<FilJsWrapperHelper> filJsWrapperHelperProvider) {
    this.module = module;
    this.filJsWrapperHelperProvider = filJsWrapperHelperProvider;
  }

  @Override
  public FilJsWrapper get() {
    return provideFilJsWrapperHelper(module, filJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideFilJsWrapperHelperFactory create(BrareniaModule module,
      Provider<FilJsWrapperHelper> filJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideFilJsWrapperHelperFactory(module, filJsWrapperHelperProvider);
  }

  public static FilJsWrapper provideFilJsWrapperHelper(BrareniaModule instance,
      FilJsWrapperHelper filJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilJsWrapperHelper(filJsWrapperHelper));
  }
}
