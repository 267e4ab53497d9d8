/*
 * Injects mBtcModel into an existing UsdtStrategyManager by delegating to the injection routine
 * that belongs to BtcStrategyManager.
 */
package com.brarenia.www.model.strategy.usdt;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsdtStrategyManager_MembersInjector implements MembersInjector<UsdtStrategyManager> {
  private final Provider<BtcModel> mBtcModelProvider;

  public UsdtStrategyManager_MembersInjector(Provider<BtcModel> mBtcModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
  }

  public static MembersInjector<UsdtStrategyManager> create(
      Provider<BtcModel> mBtcModelProvider) {
    return new UsdtStrategyManager_MembersInjector(mBtcModelProvider);
  }

  @Override
  public void injectMembers(UsdtStrategyManager instance) {
    // Reads the provider on every call and passes the result on; this injector keeps nothing
    // itself.
    BtcStrategyManager_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
  }
}
