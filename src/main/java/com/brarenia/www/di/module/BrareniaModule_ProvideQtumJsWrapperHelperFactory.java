package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.QtumJsWrapper;
import com.brarenia.www.model.xrp.js.QtumJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideQtumJsWrapperHelperFactory implements Factory<QtumJsWrapper> {
  private final BrareniaModule module;

  private final Provider<QtumJsWrapperHelper> qtumJsWrapperHelperProvider;

  public BrareniaModule_ProvideQtumJsWrapperHelperFactory(BrareniaModule module,
      Provider<QtumJsWrapperHelper> qtumJsWrapperHelperProvider) {
    this.module = module;
    this.qtumJsWrapperHelperProvider = qtumJsWrapperHelperProvider;
  }

  @Override
  public QtumJsWrapper get() {
    return provideQtumJsWrapperHelper(module, qtumJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideQtumJsWrapperHelperFactory create(BrareniaModule module,
      Provider<QtumJsWrapperHelper> qtumJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideQtumJsWrapperHelperFactory(module, qtumJsWrapperHelperProvider);
  }

  public static QtumJsWrapper provideQtumJsWrapperHelper(BrareniaModule instance,
      QtumJsWrapperHelper qtumJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideQtumJsWrapperHelper(qtumJsWrapperHelper));
  }
}
