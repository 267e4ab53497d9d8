package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.MultiSigModelManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideMultiSigModelManagerFactory implements Factory<MultiSigModel> {
  private final BrareniaModule module;

  private final Provider<MultiSigModelManager> multiSigModelManagerProvider;

  public BrareniaModule_ProvideMultiSigModelManagerFactory(BrareniaModule module,
      Provider<MultiSigModelManager> multiSigModelManagerProvider) {
    this.module = module;
    this.multiSigModelManagerProvider = multiSigModelManagerProvider;
  }

  @Override
  public MultiSigModel get() {
    return provideMultiSigModelManager(module, multiSigModelManagerProvider.get());
  }

  public static BrareniaModule_ProvideMultiSigModelManagerFactory create(BrareniaModule module,
      Provider<MultiSigModelManager> multiSigModelManagerProvider) {
    return new BrareniaModule_ProvideMultiSigModelManagerFactory(module, multiSigModelManagerProvider);
  }

  public static MultiSigModel provideMultiSigModelManager(BrareniaModule instance,
      MultiSigModelManager multiSigModelManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideMultiSigModelManager(multiSigModelManager));
  }
}
