package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.parse.MsParse;
import com.brarenia.www.model.multisig.parse.MsParseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideMsParseHelperFactory implements Factory<MsParse> {
  private final BrareniaModule module;

  private final Provider<MsParseHelper> multiSigParseHelperProvider;

  public BrareniaModule_ProvideMsParseHelperFactory(BrareniaModule module,
      Provider<MsParseHelper> multiSigParseHelperProvider) {
    this.module = module;
    this.multiSigParseHelperProvider = multiSigParseHelperProvider;
  }

  @Override
  public MsParse get() {
    return provideMsParseHelper(module, multiSigParseHelperProvider.get());
  }

  public static BrareniaModule_ProvideMsParseHelperFactory create(BrareniaModule module,
      Provider<MsParseHelper> multiSigParseHelperProvider) {
    return new BrareniaModule_ProvideMsParseHelperFactory(module, multiSigParseHelperProvider);
  }

  public static MsParse provideMsParseHelper(BrareniaModule instance,
      MsParseHelper multiSigParseHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideMsParseHelper(multiSigParseHelper));
  }
}
