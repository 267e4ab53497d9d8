package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.network.SolMsApi;
import com.brarenia.www.model.multisig.network.SolMsApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideSolMsApiHelperFactory implements Factory<SolMsApi> {
  private final BrareniaModule module;

  private final Provider<SolMsApiHelper> solMsApiHelperProvider;

  public BrareniaModule_ProvideSolMsApiHelperFactory(BrareniaModule module,
      Provider<SolMsApiHelper> solMsApiHelperProvider) {
    this.module = module;
    this.solMsApiHelperProvider = solMsApiHelperProvider;
  }

  @Override
  public SolMsApi get() {
    return provideSolMsApiHelper(module, solMsApiHelperProvider.get());
  }

  public static BrareniaModule_ProvideSolMsApiHelperFactory create(BrareniaModule module,
      Provider<SolMsApiHelper> solMsApiHelperProvider) {
    return new BrareniaModule_ProvideSolMsApiHelperFactory(module, solMsApiHelperProvider);
  }

  public static SolMsApi provideSolMsApiHelper(BrareniaModule instance,
      SolMsApiHelper solMsApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideSolMsApiHelper(solMsApiHelper));
  }
}
