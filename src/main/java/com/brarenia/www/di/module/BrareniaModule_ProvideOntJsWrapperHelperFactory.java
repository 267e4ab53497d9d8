package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.OntJsWrapper;
import com.brarenia.www.model.xrp.js.OntJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideOntJsWrapperHelperFactory implements Factory<OntJsWrapper> {
  private final BrareniaModule module;

  private final Provider<OntJsWrapperHelper> ontJsWrapperHelperProvider;

  public BrareniaModule_ProvideOntJsWrapperHelperFactory(BrareniaModule module,
      Provider<OntJsWrapperHelper> ontJsWrapperHelperProvider) {
    this.module = module;
    this.ontJsWrapperHelperProvider = ontJsWrapperHelperProvider;
  }

  @Override
  public OntJsWrapper get() {
    return provideOntJsWrapperHelper(module, ontJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideOntJsWrapperHelperFactory create(BrareniaModule module,
      Provider<OntJsWrapperHelper> ontJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideOntJsWrapperHelperFactory(module, ontJsWrapperHelperProvider);
  }

  public static OntJsWrapper provideOntJsWrapperHelper(BrareniaModule instance,
      OntJsWrapperHelper ontJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideOntJsWrapperHelper(ontJsWrapperHelper));
  }
}
