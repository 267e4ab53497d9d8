/*
 * Produces a ZilJsWrapper by taking a ZilJsWrapperHelper from its provider and passing it to
 * BrareniaModule.provideZilJsWrapperHelper, whose result is checked for null. The constructor and
 * create only capture the module and the provider. Nothing is resolved until get() is called, and
 * every call resolves afresh.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.ZilJsWrapper;
import com.brarenia.www.model.xrp.js.ZilJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideZilJsWrapperHelperFactory
    implements Factory<ZilJsWrapper> {
  private final BrareniaModule module;

  private final Provider<ZilJsWrapperHelper> wrapperHelperProvider;

  public BrareniaModule_ProvideZilJsWrapperHelperFactory(BrareniaModule module,
      Provider<ZilJsWrapperHelper> wrapperHelperProvider) {
    this.module = module;
    this.wrapperHelperProvider = wrapperHelperProvider;
  }

  @Override
  public ZilJsWrapper get() {
    return provideZilJsWrapperHelper(module, wrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideZilJsWrapperHelperFactory create(BrareniaModule module,
      Provider<ZilJsWrapperHelper> wrapperHelperProvider) {
    return new BrareniaModule_ProvideZilJsWrapperHelperFactory(module, wrapperHelperProvider);
  }

  /**
   * Follows the same path as get() without the provider lookup, for callers that already hold a
   * helper.
   */
  public static ZilJsWrapper provideZilJsWrapperHelper(BrareniaModule instance,
      ZilJsWrapperHelper wrapperHelper) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideZilJsWrapperHelper(wrapperHelper));
  }
}
