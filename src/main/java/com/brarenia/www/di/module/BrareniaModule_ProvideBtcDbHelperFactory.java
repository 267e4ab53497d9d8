package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.db.BtcDb;
import com.brarenia.www.model.btc.db.BtcDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBtcDbHelperFactory implements Factory<BtcDb> {
  private final BrareniaModule module;

  private final Provider<BtcDbHelper> btcDbHelperProvider;

  public BrareniaModule_ProvideBtcDbHelperFactory(BrareniaModule module,
      Provider<BtcDbHelper> btcDbHelperProvider) {
    this.module = module;
    this.btcDbHelperProvider = btcDbHelperProvider;
  }

  @Override
  public BtcDb get() {
    return provideBtcDbHelper(module, btcDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideBtcDbHelperFactory create(BrareniaModule module,
      Provider<BtcDbHelper> btcDbHelperProvider) {
    return new BrareniaModule_ProvideBtcDbHelperFactory(module, btcDbHelperProvider);
  }

  public static BtcDb provideBtcDbHelper(BrareniaModule instance, BtcDbHelper btcDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideBtcDbHelper(btcDbHelper));
  }
}
