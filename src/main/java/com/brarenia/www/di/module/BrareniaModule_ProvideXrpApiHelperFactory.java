package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.network.XrpApi;
import com.brarenia.www.model.xrp.network.XrpApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXrpApiHelperFactory implements Factory<XrpApi> {
  private final BrareniaModule module;

  private final Provider<XrpApiHelper> xrpApiHelperProvider;

  public BrareniaModule_ProvideXrpApiHelperFactory(BrareniaModule module,
      Provider<XrpApiHelper> xrpApiHelperProvider) {
    this.module = module;
    this.xrpApiHelperProvider = xrpApiHelperProvider;
  }

  @Override
  public XrpApi get() {
    return provideXrpApiHelper(module, xrpApiHelperProvider.get());
  }

  public static BrareniaModule_ProvideXrpApiHelperFactory create(BrareniaModule module,
      Provider<XrpApiHelper> xrpApiHelperProvider) {
    return new BrareniaModule_ProvideXrpApiHelperFactory(module, xrpApiHelperProvider);
  }

  public static XrpApi provideXrpApiHelper(BrareniaModule instance, XrpApiHelper xrpApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideXrpApiHelper(xrpApiHelper));
  }
}
