package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.db.XrpDb;
import com.brarenia.www.model.xrp.db.XrpDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXrpDbHelperFactory implements Factory<XrpDb> {
  private final BrareniaModule module;

  private final Provider<XrpDbHelper> xrpDbHelperProvider;

  public BrareniaModule_ProvideXrpDbHelperFactory(BrareniaModule module,
      Provider<XrpDbHelper> xrpDbHelperProvider) {
    this.module = module;
    this.xrpDbHelperProvider = xrpDbHelperProvider;
  }

  @Override
  public XrpDb get() {
    return provideXrpDbHelper(module, xrpDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideXrpDbHelperFactory create(BrareniaModule module,
      Provider<XrpDbHelper> xrpDbHelperProvider) {
    return new BrareniaModule_ProvideXrpDbHelperFactory(module, xrpDbHelperProvider);
  }

  public static XrpDb provideXrpDbHelper(BrareniaModule instance, XrpDbHelper xrpDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideXrpDbHelper(xrpDbHelper));
  }
}
