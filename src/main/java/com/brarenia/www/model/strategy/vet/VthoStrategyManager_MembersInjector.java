/*
 * Fills the inherited mEthModel on an existing VthoStrategyManager by delegating to the VET
 * injector's static helper.
 */
package com.brarenia.www.model.strategy.vet;

import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VthoStrategyManager_MembersInjector implements MembersInjector<VthoStrategyManager> {
  private final Provider<EthModel> mEthModelProvider;

  public VthoStrategyManager_MembersInjector(Provider<EthModel> mEthModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
  }

  public static MembersInjector<VthoStrategyManager> create(Provider<EthModel> mEthModelProvider)
      {
    return new VthoStrategyManager_MembersInjector(mEthModelProvider);
  }

  @Override
  public void injectMembers(VthoStrategyManager instance) {
    // Reads the provider on every call; this injector stores nothing itself.
    VetStrategyManager_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
  }
}
