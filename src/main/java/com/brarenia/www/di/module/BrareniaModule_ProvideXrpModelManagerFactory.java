package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.XrpModelManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXrpModelManagerFactory implements Factory<XrpModel> {
  private final BrareniaModule module;

  private final Provider<XrpModelManager> xrpModelManagerProvider;

  public BrareniaModule_ProvideXrpModelManagerFactory(BrareniaModule module,
      Provider<XrpModelManager> xrpModelManagerProvider) {
    this.module = module;
    this.xrpModelManagerProvider = xrpModelManagerProvider;
  }

  @Override
  public XrpModel get() {
    return provideXrpModelManager(module, xrpModelManagerProvider.get());
  }

  public static BrareniaModule_ProvideXrpModelManagerFactory create(BrareniaModule module,
      Provider<XrpModelManager> xrpModelManagerProvider) {
    return new BrareniaModule_ProvideXrpModelManagerFactory(module, xrpModelManagerProvider);
  }

  public static XrpModel provideXrpModelManager(BrareniaModule instance,
      XrpModelManager xrpModelManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideXrpModelManager(xrpModelManager));
  }
}
