/*
 * Builds a ZenJsWrapper for Dagger by taking a ZenJsWrapperHelper from its provider and handing it
 * to BrareniaModule.provideZenJsWrapperHelper. The constructor and the static create method only
 * store the module and the provider. All the work happens in get(), which repeats the lookup on
 * every call and keeps nothing.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.js.ZenJsWrapper;
import com.brarenia.www.model.btc.js.ZenJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideZenJsWrapperHelperFactory
    implements Factory<ZenJsWrapper> {
  private final BrareniaModule module;

  private final Provider<ZenJsWrapperHelper> zenJsWrapperHelperProvider;

  public BrareniaModule_ProvideZenJsWrapperHelperFactory(BrareniaModule module,
      Provider<ZenJsWrapperHelper> zenJsWrapperHelperProvider) {
    this.module = module;
    this.zenJsWrapperHelperProvider = zenJsWrapperHelperProvider;
  }

  @Override
  public ZenJsWrapper get() {
    // The helper is fetched before the module method runs, so a failure in that provider surfaces
    // here rather than at construction.
    return provideZenJsWrapperHelper(module, zenJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideZenJsWrapperHelperFactory create(BrareniaModule module,
      Provider<ZenJsWrapperHelper> zenJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideZenJsWrapperHelperFactory(module, zenJsWrapperHelperProvider);
  }

  public static ZenJsWrapper provideZenJsWrapperHelper(BrareniaModule instance,
      ZenJsWrapperHelper zenJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideZenJsWrapperHelper(zenJsWrapperHelper));
  }
}
