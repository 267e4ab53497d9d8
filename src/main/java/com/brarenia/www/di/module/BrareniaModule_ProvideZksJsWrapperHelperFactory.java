/*
 * Turns a ZksJsWrapperHelper into the ZksJsWrapper binding. get() fetches the helper from its
 * provider, passes it to BrareniaModule.provideZksJsWrapperHelper and null-checks the result. The
 * factory holds only the module and the provider, so each get() repeats both steps.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.zks.js.ZksJsWrapper;
import com.brarenia.www.model.zks.js.ZksJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideZksJsWrapperHelperFactory
    implements Factory<ZksJsWrapper> {
  private final BrareniaModule module;

  private final Provider<ZksJsWrapperHelper> wrapperHelperProvider;

  public BrareniaModule_ProvideZksJsWrapperHelperFactory(BrareniaModule module,
      Provider<ZksJsWrapperHelper> wrapperHelperProvider) {
    this.module = module;
    this.wrapperHelperProvider = wrapperHelperProvider;
  }

  @Override
  public ZksJsWrapper get() {
    return provideZksJsWrapperHelper(module, wrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideZksJsWrapperHelperFactory create(BrareniaModule module,
      Provider<ZksJsWrapperHelper> wrapperHelperProvider) {
    return new BrareniaModule_ProvideZksJsWrapperHelperFactory(module, wrapperHelperProvider);
  }

  /**
   * Static entry point that skips the provider for callers already holding a helper; a null result
   * from the module throws NullPointerException.
   */
  public static ZksJsWrapper provideZksJsWrapperHelper(BrareniaModule instance,
      ZksJsWrapperHelper wrapperHelper) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideZksJsWrapperHelper(wrapperHelper));
  }
}
