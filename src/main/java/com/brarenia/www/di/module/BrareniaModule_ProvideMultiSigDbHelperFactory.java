package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.db.MultiSigDb;
import com.brarenia.www.model.multisig.db.MultiSigDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideMultiSigDbHelperFactory implements Factory<MultiSigDb> {
  private final BrareniaModule module;

  private final Provider<MultiSigDbHelper> multiSigDbHelperProvider;

  public BrareniaModule_ProvideMultiSigDbHelperFactory(BrareniaModule module,
      Provider<MultiSigDbHelper> multiSigDbHelperProvider) {
    this.module = module;
    this.multiSigDbHelperProvider = multiSigDbHelperProvider;
  }

  @Override
  public MultiSigDb get() {
    return provideMultiSigDbHelper(module, multiSigDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideMultiSigDbHelperFactory create(BrareniaModule module,
      Provider<MultiSigDbHelper> multiSigDbHelperProvider) {
    return new BrareniaModule_ProvideMultiSigDbHelperFactory(module, multiSigDbHelperProvider);
  }

  public static MultiSigDb provideMultiSigDbHelper(BrareniaModule instance,
      MultiSigDbHelper multiSigDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideMultiSigDbHelper(multiSigDbHelper));
  }
}
