package com.brarenia.www.di.module;

import com.brarenia.www.model.op.db.OpDb;
import com.brarenia.www.model.op.db.OpDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideOpDbHelperFactory implements Factory<OpDb> {
  private final BrareniaModule module;

  private final Provider<OpDbHelper> opDbHelperProvider;

  public BrareniaModule_ProvideOpDbHelperFactory(BrareniaModule module,
      Provider<OpDbHelper> opDbHelperProvider) {
    this.module = module;
    this.opDbHelperProvider = opDbHelperProvider;
  }

  @Override
  public OpDb get() {
    return provideOpDbHelper(module, opDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideOpDbHelperFactory create(BrareniaModule module,
      Provider<OpDbHelper> opDbHelperProvider) {
    return new BrareniaModule_ProvideOpDbHelperFactory(module, opDbHelperProvider);
  }

  public static OpDb provideOpDbHelper(BrareniaModule instance, OpDbHelper opDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideOpDbHelper(opDbHelper));
  }
}
