/*
 * Fills the five database fields of an existing MsParseHelper. injectMembers pulls a value from
 * each held provider and assigns it. The static inject methods assign one given value directly,
 * and MsParseHelper_Factory calls them after construction. The fields are written by plain
 * assignment from this package, so they must stay accessible to it.
 */
package com.brarenia.www.model.multisig.parse;

import com.brarenia.www.model.btc.db.BtcDb;
import com.brarenia.www.model.coin.db.CoinDb;
import com.brarenia.www.model.eth.db.EthDb;
import com.brarenia.www.model.multisig.db.MultiSigDb;
import com.brarenia.www.model.xrp.db.XrpDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsParseHelper_MembersInjector
    implements MembersInjector<MsParseHelper>
{
  private final Provider<CoinDb> mCoinDbProvider;

  private final Provider<MultiSigDb> mMultiSigDbProvider;

  private final Provider<BtcDb> mBtcDbProvider;

  private final Provider<EthDb> mEthDbProvider;

  private final Provider<XrpDb> mXrpDbProvider;

  public MsParseHelper_MembersInjector(Provider<CoinDb> mCoinDbProvider,
      Provider<MultiSigDb> mMultiSigDbProvider, Provider<BtcDb> mBtcDbProvider,
      Provider<EthDb> mEthDbProvider, Provider<XrpDb> mXrpDbProvider) {
    this.mCoinDbProvider = mCoinDbProvider;
    this.mMultiSigDbProvider = mMultiSigDbProvider;
    this.mBtcDbProvider = mBtcDbProvider;
    this.mEthDbProvider = mEthDbProvider;
    this.mXrpDbProvider = mXrpDbProvider;
  }

  /**
   * Wraps the five providers; no provider is queried until injectMembers runs.
   */
  public static MembersInjector<MsParseHelper> create(Provider<CoinDb> mCoinDbProvider,
      Provider<MultiSigDb> mMultiSigDbProvider, Provider<BtcDb> mBtcDbProvider,
      Provider<EthDb> mEthDbProvider, Provider<XrpDb> mXrpDbProvider) {
    return new MsParseHelper_MembersInjector(mCoinDbProvider, mMultiSigDbProvider, mBtcDbProvider, mEthDbProvider, mXrpDbProvider);
  }

  @Override
  public void injectMembers(MsParseHelper instance) {
    // Each call fetches a fresh value from its provider, so calling injectMembers again replaces
    // fields that are already set.
    injectMCoinDb(instance, mCoinDbProvider.get());
    injectMMultiSigDb(instance, mMultiSigDbProvider.get());
    injectMBtcDb(instance, mBtcDbProvider.get());
    injectMEthDb(instance, mEthDbProvider.get());
    injectMXrpDb(instance, mXrpDbProvider.get());
  }

  /**
   * Overwrites the field unconditionally, including with null if null is passed.
   */
  public static void injectMCoinDb(MsParseHelper instance, CoinDb mCoinDb) {
    instance.mCoinDb = mCoinDb;
  }

  public static void injectMMultiSigDb(MsParseHelper instance, MultiSigDb mMultiSigDb) {
    instance.mMultiSigDb = mMultiSigDb;
  }

  public static void injectMBtcDb(MsParseHelper instance, BtcDb mBtcDb) {
    instance.mBtcDb = mBtcDb;
  }

  public static void injectMEthDb(MsParseHelper instance, EthDb mEthDb) {
    instance.mEthDb = mEthDb;
  }

  public static void injectMXrpDb(MsParseHelper instance, XrpDb mXrpDb) {
    instance.mXrpDb = mXrpDb;
  }
}
