/*
 * Sets the package-private mBtcModel field of a constructed BtcStrategyManager from one provider.
 * Its static injectMBtcModel is shared by this class's factory and by the factories and injectors
 * of subclasses.
 */
package com.brarenia.www.model.strategy.btc;

import com.brarenia.www.model.btc.BtcModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BtcStrategyManager_MembersInjector implements MembersInjector<BtcStrategyManager> {
  private final Provider<BtcModel> btcStrategyMBtcModelProvider;

  public BtcStrategyManager_MembersInjector(Provider<BtcModel> btcStrategyMBtcModelProvider) {
    this.btcStrategyMBtcModelProvider = btcStrategyMBtcModelProvider;
  }

  public static MembersInjector<BtcStrategyManager> create(
      Provider<BtcModel> btcStrategyMBtcModelProvider) {
    return new BtcStrategyManager_MembersInjector(btcStrategyMBtcModelProvider);
  }

  @Override
  public void injectMembers(BtcStrategyManager instance) {
    injectMBtcModel(instance, btcStrategyMBtcModelProvider.get());
  }

  /**
   * Accepts any subclass instance but writes only the field declared in BtcStrategyManager, never
   * same-named fields declared in subclasses.
   */
  public static void injectMBtcModel(BtcStrategyManager instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }
}
