package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.network.MultiSigApi;
import com.brarenia.www.model.multisig.network.MultiSigApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideMultiSigApiHelperFactory implements Factory<MultiSigApi> {
  private final BrareniaModule module;

  private final Provider<MultiSigApiHelper> multiSigApiHelperProvider;

  public BrareniaModule_ProvideMultiSigApiHelperFactory(BrareniaModule module,
      Provider<MultiSigApiHelper> multiSigApiHelperProvider) {
    this.module = module;
    this.multiSigApiHelperProvider = multiSigApiHelperProvider;
  }

  @Override
  public MultiSigApi get() {
    return provideMultiSigApiHelper(module, multiSigApiHelperProvider.get());
  }

  public static BrareniaModule_ProvideMultiSigApiHelperFactory create(BrareniaModule module,
      Provider<MultiSigApiHelper> multiSigApiHelperProvider) {
    return new BrareniaModule_ProvideMultiSigApiHelperFactory(module, multiSigApiHelperProvider);
  }

  public static MultiSigApi provideMultiSigApiHelper(BrareniaModule instance,
      MultiSigApiHelper multiSigApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideMultiSigApiHelper(multiSigApiHelper));
  }
}
