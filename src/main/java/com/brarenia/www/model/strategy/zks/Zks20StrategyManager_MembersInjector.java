/*
 * Dagger members injector for Zks20StrategyManager. It sets the one field dependency, EthModel, on
 * an existing instance by passing it to ZksStrategyManager_MembersInjector, where the field is
 * declared.
 */
package com.brarenia.www.model.strategy.zks;

import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Zks20StrategyManager_MembersInjector implements MembersInjector<Zks20StrategyManager> {
  private final Provider<EthModel> mEthModelProvider;

  public Zks20StrategyManager_MembersInjector(Provider<EthModel> mEthModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
  }

  public static MembersInjector<Zks20StrategyManager> create(
      Provider<EthModel> mEthModelProvider) {
    return new Zks20StrategyManager_MembersInjector(mEthModelProvider);
  }

  @Override
  public void injectMembers(Zks20StrategyManager instance) {
    // A new EthModel is requested from the provider on each call.
    ZksStrategyManager_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
  }
}
