/*
 * Fills the mBtcModel fields of an already constructed BsvStrategyManager, one for each class
 * level that declares one. injectMembers hands the two superclass fields to those classes' own
 * static injectors and sets the subclass field itself. The factory reuses the static
 * injectMBtcModel, so both paths write the same fields.
 */
package com.brarenia.www.model.strategy.bsv;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.strategy.bch.BchStrategyManager_MembersInjector;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BsvStrategyManager_MembersInjector implements MembersInjector<BsvStrategyManager> {
  private final Provider<BtcModel> btcStrategyMBtcModelProvider;

  private final Provider<BtcModel> bchStrategyMBtcModelProvider;

  private final Provider<BtcModel> bsvStrategyMBtcModelProvider;

  public BsvStrategyManager_MembersInjector(
      Provider<BtcModel> btcStrategyMBtcModelProvider,
      Provider<BtcModel> bchStrategyMBtcModelProvider,
      Provider<BtcModel> bsvStrategyMBtcModelProvider) {
    this.btcStrategyMBtcModelProvider = btcStrategyMBtcModelProvider;
    this.bchStrategyMBtcModelProvider = bchStrategyMBtcModelProvider;
    this.bsvStrategyMBtcModelProvider = bsvStrategyMBtcModelProvider;
  }

  public static MembersInjector<BsvStrategyManager> create(
      Provider<BtcModel> btcStrategyMBtcModelProvider,
      Provider<BtcModel> bchStrategyMBtcModelProvider,
      Provider<BtcModel> bsvStrategyMBtcModelProvider) {
    return new BsvStrategyManager_MembersInjector(btcStrategyMBtcModelProvider, bchStrategyMBtcModelProvider, bsvStrategyMBtcModelProvider);
  }

  @Override
  public void injectMembers(BsvStrategyManager instance) {
    // Same top-down order as the factory's get(), so both construction routes leave the instance
    // in the same state.
    BtcStrategyManager_MembersInjector.injectMBtcModel(instance, btcStrategyMBtcModelProvider.get());
    BchStrategyManager_MembersInjector.injectMBtcModel(instance, bchStrategyMBtcModelProvider.get());
    injectMBtcModel(instance, bsvStrategyMBtcModelProvider.get());
  }

  /**
   * Writes only the field declared in BsvStrategyManager; the package-private field is reachable
   * because this class shares its package.
   */
  public static void injectMBtcModel(BsvStrategyManager instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }
}
