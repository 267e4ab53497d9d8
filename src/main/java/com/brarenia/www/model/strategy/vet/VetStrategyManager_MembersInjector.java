/*
 * Fills the mEthModel field of an already constructed VetStrategyManager from a provider; the
 * static helper is also used by both the VET and VTHO factories.
 */
package com.brarenia.www.model.strategy.vet;

import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VetStrategyManager_MembersInjector implements MembersInjector<VetStrategyManager> {
  private final Provider<EthModel> mEthModelProvider;

  public VetStrategyManager_MembersInjector(Provider<EthModel> mEthModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
  }

  public static MembersInjector<VetStrategyManager> create(Provider<EthModel> mEthModelProvider) {
    return new VetStrategyManager_MembersInjector(mEthModelProvider);
  }

  @Override
  public void injectMembers(VetStrategyManager instance) {
    injectMEthModel(instance, mEthModelProvider.get());
  }

  /**
   * Assigns the field directly, which works because it is package-visible; a null argument leaves
   * it null.
   */
  public static void injectMEthModel(VetStrategyManager instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
