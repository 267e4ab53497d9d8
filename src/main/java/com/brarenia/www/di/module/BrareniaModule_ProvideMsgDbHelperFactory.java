package com.brarenia.www.di.module;

import com.brarenia.www.model.app.db.MsgDb;
import com.brarenia.www.model.app.db.MsgDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideMsgDbHelperFactory implements Factory<MsgDb> {
  private final BrareniaModule module;

  private final Provider<MsgDbHelper> msgDbHelperProvider;

  public BrareniaModule_ProvideMsgDbHelperFactory(BrareniaModule module,
      Provider<MsgDbHelper> msgDbHelperProvider) {
    this.module = module;
    this.msgDbHelperProvider = msgDbHelperProvider;
  }

  @Override
  public MsgDb get() {
    return provideMsgDbHelper(module, msgDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideMsgDbHelperFactory create(BrareniaModule module,
      Provider<MsgDbHelper> msgDbHelperProvider) {
    return new BrareniaModule_ProvideMsgDbHelperFactory(module, msgDbHelperProvider);
  }

  public static MsgDb provideMsgDbHelper(BrareniaModule instance, MsgDbHelper msgDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideMsgDbHelper(msgDbHelper));
  }
}
