/*
 * Field injector for an existing BchStrategyManager: injectMembers first applies
 * BtcStrategyManager's BTC model injection from one provider, then sets the subclass's own
 * mBtcModel from a second provider.
 */
package com.brarenia.www.model.strategy.bch;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BchStrategyManager_MembersInjector
    implements MembersInjector<BchStrategyManager> {
  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<BtcModel> mBtcModelProvider2;

  public BchStrategyManager_MembersInjector(
      Provider<BtcModel> mBtcModelProvider, Provider<BtcModel> mBtcModelProvider2) {
    this.mBtcModelProvider = mBtcModelProvider;
    this.mBtcModelProvider2 = mBtcModelProvider2;
  }

  public static MembersInjector<BchStrategyManager> create(
      Provider<BtcModel> mBtcModelProvider, Provider<BtcModel> mBtcModelProvider2) {
    return new BchStrategyManager_MembersInjector(mBtcModelProvider, mBtcModelProvider2);
  }

  @Override
  public void injectMembers(BchStrategyManager instance) {
    BtcStrategyManager_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider2.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class shares
   * BchStrategyManager's package.
   */
  public static void injectMBtcModel(BchStrategyManager instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }
}
