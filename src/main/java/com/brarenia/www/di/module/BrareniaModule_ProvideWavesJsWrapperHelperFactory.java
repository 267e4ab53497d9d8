package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.WavesJsWrapper;
import com.brarenia.www.model.xrp.js.WavesJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideWavesJsWrapperHelperFactory implements Factory<WavesJsWrapper> {
  private final BrareniaModule module;

  private final Provider<WavesJsWrapperHelper> wavesJsWrapperHelperProvider;

  public BrareniaModule_ProvideWavesJsWrapperHelperFactory(BrareniaModule module,
      Provider<WavesJsWrapperHelper> wavesJsWrapperHelperProvider) {
    this.module = module;
    this.wavesJsWrapperHelperProvider = wavesJsWrapperHelperProvider;
  }

  @Override
  public WavesJsWrapper get() {
    return provideWavesJsWrapperHelper(module, wavesJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideWavesJsWrapperHelperFactory create(BrareniaModule module,
      Provider<WavesJsWrapperHelper> wavesJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideWavesJsWrapperHelperFactory(module, wavesJsWrapperHelperProvider);
  }

  public static WavesJsWrapper provideWavesJsWrapperHelper(BrareniaModule instance,
      WavesJsWrapperHelper wavesJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideWavesJsWrapperHelper(wavesJsWrapperHelper));
  }
}
