/*
 * Creates MsParseHelper instances. get() builds one through the constructor with a scheduler
 * provider and a CompositeDisposable, then assigns the coin, multisig, btc, eth and xrp database
 * fields through MsParseHelper_MembersInjector's static setters. The constructor must run first,
 * and the database fields stay unset until those five calls finish, so the instance should not be
 * used in between. Every get() asks each Provider again, so whether instances share databases or
 * the disposable depends on how those providers are scoped.
 */
package com.brarenia.www.model.multisig.parse;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.db.BtcDb;
import com.brarenia.www.model.coin.db.CoinDb;
import com.brarenia.www.model.eth.db.EthDb;
import com.brarenia.www.model.multisig.db.MultiSigDb;
import com.brarenia.www.model.xrp.db.XrpDb;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsParseHelper_Factory
    implements Factory<MsParseHelper>
{
  /**
   * Held as providers rather than values, so each get() call obtains its dependencies at that
   * moment.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinDb> mCoinDbProvider;

  private final Provider<MultiSigDb> mMultiSigDbProvider;

  private final Provider<BtcDb> mBtcDbProvider;

  private final Provider<EthDb> mEthDbProvider;

  private final Provider<XrpDb> mXrpDbProvider;

  public MsParseHelper_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinDb> mCoinDbProvider, Provider<MultiSigDb> mMultiSigDbProvider,
      Provider<BtcDb> mBtcDbProvider, Provider<EthDb> mEthDbProvider,
      Provider<XrpDb> mXrpDbProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinDbProvider = mCoinDbProvider;
    this.mMultiSigDbProvider = mMultiSigDbProvider;
    this.mBtcDbProvider = mBtcDbProvider;
    this.mEthDbProvider = mEthDbProvider;
    this.mXrpDbProvider = mXrpDbProvider;
  }

  @Override
  public MsParseHelper get() {
    // Only the two constructor arguments are passed here; the constructor does not set the
    // database fields.
    MsParseHelper instance = newInstance(schedulerProvider.get(), compositeDisposableProvider.get())
    ;
    MsParseHelper_MembersInjector.injectMCoinDb(instance, mCoinDbProvider.get());
    MsParseHelper_MembersInjector.injectMMultiSigDb(instance, mMultiSigDbProvider.get());
    MsParseHelper_MembersInjector.injectMBtcDb(instance, mBtcDbProvider.get());
    MsParseHelper_MembersInjector.injectMEthDb(instance, mEthDbProvider.get());
    MsParseHelper_MembersInjector.injectMXrpDb(instance, mXrpDbProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the seven providers; nothing is resolved until get() runs.
   */
  public static MsParseHelper_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider, Provider<CoinDb> mCoinDbProvider,
      Provider<MultiSigDb> mMultiSigDbProvider, Provider<BtcDb> mBtcDbProvider,
      Provider<EthDb> mEthDbProvider, Provider<XrpDb> mXrpDbProvider) {
    return new MsParseHelper_Factory(schedulerProvider, compositeDisposableProvider, mCoinDbProvider, mMultiSigDbProvider, mBtcDbProvider, mEthDbProvider, mXrpDbProvider);
  }

  /**
   * Builds an instance without the database fields, so a caller using this directly must also run
   * the injector's setters.
   */
  public static MsParseHelper newInstance(SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new MsParseHelper(schedulerProvider, compositeDisposable);
  }
}
