/*
 * Dagger members injector that fills the EthModel field of an already built ZksStrategyManager. It
 * does this per instance through injectMembers, or through the static injectMEthModel, which both
 * factories and the ZKS20 injector also call.
 */
package com.brarenia.www.model.strategy.zks;

import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZksStrategyManager_MembersInjector implements MembersInjector<ZksStrategyManager> {
  private final Provider<EthModel> mEthModelProvider;

  public ZksStrategyManager_MembersInjector(Provider<EthModel> mEthModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
  }

  public static MembersInjector<ZksStrategyManager> create(
      Provider<EthModel> mEthModelProvider) {
    return new ZksStrategyManager_MembersInjector(mEthModelProvider);
  }

  @Override
  public void injectMembers(ZksStrategyManager instance) {
    injectMEthModel(instance, mEthModelProvider.get());
  }

  /**
   * Writes the package-private field directly, so it also works on Zks20StrategyManager instances;
   * the injector has to stay in the same package as the field.
   */
  public static void injectMEthModel(ZksStrategyManager instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
