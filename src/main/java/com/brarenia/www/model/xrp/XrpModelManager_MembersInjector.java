package com.brarenia.www.model.xrp;

import com.brarenia.www.model.bnb.db.BnbDb;
import com.brarenia.www.model.bnb.js.BnbJsWrapper;
import com.brarenia.www.model.eos.db.EosDb;
import com.brarenia.www.model.eos.js.EosJsWrapper;
import com.brarenia.www.model.luna.db.LunaDb;
import com.brarenia.www.model.sol.db.SolDb;
import com.brarenia.www.model.ton.db.TonDb;
import com.brarenia.www.model.trx.db.TrxDb;
import com.brarenia.www.model.trx.js.TrxJsOldWrapper;
import com.brarenia.www.model.trx.js.TrxJsWrapper;
import com.brarenia.www.model.xrp.db.XrpDb;
import com.brarenia.www.model.xrp.js.AdaJsWrapper;
import com.brarenia.www.model.xrp.js.AtomJsWrapper;
import com.brarenia.www.model.xrp.js.DotJsWrapper;
import com.brarenia.www.model.xrp.js.FilJsWrapper;
import com.brarenia.www.model.xrp.js.KsmJsWrapper;
import com.brarenia.www.model.xrp.js.LunaJsWrapper;
import com.brarenia.www.model.xrp.js.NeoJsWrapper;
import com.brarenia.www.model.xrp.js.OntJsWrapper;
import com.brarenia.www.model.xrp.js.QtumJsWrapper;
import com.brarenia.www.model.xrp.js.SolJsWrapper;
import com.brarenia.www.model.xrp.js.StxJsWrapperHelper;
import com.brarenia.www.model.xrp.js.TonJsWrapperHelper;
import com.brarenia.www.model.xrp.js.VetJsWrapper;
import com.brarenia.www.model.xrp.js.WavesJsWrapper;
import com.brarenia.www.model.xrp.js.XemJsWrapper;
import com.brarenia.www.model.xrp.js.XlmJsWrapper;
import com.brarenia.www.model.xrp.js.XrpJsWrapper;
import com.brarenia.www.model.xrp.js.XtzJsWrapper;
import com.brarenia.www.model.xrp.js.ZilJsWrapper;
import com.brarenia.www.model.xrp.network.XrpApi;
import com.brarenia.www.model.zks.db.ZksDb;
import com.brarenia.www.model.zks.js.ZksJsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XrpModelManager_MembersInjector implements MembersInjector<XrpModelManager> {
  private final Provider<XrpJsWrapper> mXrpJsWrapperProvider;

  private final Provider<XlmJsWrapper> mXlmJsWrapperProvider;

  private final Provider<AtomJsWrapper> mAtomJsWrapperProvider;

  private final Provider<XtzJsWrapper> mXtzJsWrapperProvider;

  private final Provider<BnbJsWrapper> mBnbJsWrapperProvider;

  private final Provider<TrxJsWrapper> mTrxJsWrapperProvider;

  private final Provider<TrxJsOldWrapper> mTrxJsOldWrapperProvider;

  private final Provider<EosJsWrapper> mEosJsWrapperProvider;

  private final Provider<WavesJsWrapper> mWavesJsWrapperProvider;

  private final Provider<QtumJsWrapper> mQtumJsWrapperProvider;

  private final Provider<XemJsWrapper> mXemJsWrapperProvider;

  private final Provider<NeoJsWrapper> mNeoJsWrapperProvider;

  private final Provider<OntJsWrapper> mOntJsWrapperProvider;

  private final Provider<AdaJsWrapper> mAdaJsWrapperProvider;

  private final Provider<VetJsWrapper> mVetJsWrapperProvider;

  private final Provider<DotJsWrapper> mDotJsWrapperProvider;

  private final Provider<KsmJsWrapper> mKsmJsWrapperProvider;

  private final Provider<ZilJsWrapper> mZilJsWrapperProvider;

  private final Provider<ZksJsWrapper> mZksJsWrapperProvider;

  private final Provider<FilJsWrapper> mFilJsWrapperProvider;

  private final Provider<SolJsWrapper> mSolJsWrapperProvider;

  private final Provider<LunaJsWrapper> mLunaJsWrapperProvider;

  private final Provider<StxJsWrapperHelper> mStxJsWrapperProvider;

  private final Provider<TonJsWrapperHelper> mTonJsWrapperProvider;

  private final Provider<XrpApi> mXrpApiProvider;

  private final Provider<XrpDb> mXrpDbProvider;

  private final Provider<BnbDb> mBnbDbProvider;

  private final Provider<TrxDb> mTrxDbProvider;

  private final Provider<EosDb> mEosDbProvider;

  private final Provider<ZksDb> mZksDbProvider;

  private final Provider<SolDb> mSolDbProvider;

  private final Provider<TonDb> mTonDbProvider;

  private final Provider<LunaDb> mLunaDbProvider;

  public XrpModelManager_MembersInjector(
      Provider<XrpJsWrapper> mXrpJsWrapperProvider,
      Provider<XlmJsWrapper> mXlmJsWrapperProvider,
      Provider<AtomJsWrapper> mAtomJsWrapperProvider,
      Provider<XtzJsWrapper> mXtzJsWrapperProvider,
      Provider<BnbJsWrapper> mBnbJsWrapperProvider,
      Provider<TrxJsWrapper> mTrxJsWrapperProvider,
      Provider<TrxJsOldWrapper> mTrxJsOldWrapperProvider,
      Provider<EosJsWrapper> mEosJsWrapperProvider,
      Provider<WavesJsWrapper> mWavesJsWrapperProvider,
      Provider<QtumJsWrapper> mQtumJsWrapperProvider,
      Provider<XemJsWrapper> mXemJsWrapperProvider,
      Provider<NeoJsWrapper> mNeoJsWrapperProvider,
      Provider<OntJsWrapper> mOntJsWrapperProvider,
      Provider<AdaJsWrapper> mAdaJsWrapperProvider,
      Provider<VetJsWrapper> mVetJsWrapperProvider,
      Provider<DotJsWrapper> mDotJsWrapperProvider,
      Provider<KsmJsWrapper> mKsmJsWrapperProvider,
      Provider<ZilJsWrapper> mZilJsWrapperProvider,
      Provider<ZksJsWrapper> mZksJsWrapperProvider,
      Provider<FilJsWrapper> mFilJsWrapperProvider,
      Provider<SolJsWrapper> mSolJsWrapperProvider,
      Provider<LunaJsWrapper> mLunaJsWrapperProvider,
      Provider<StxJsWrapperHelper> mStxJsWrapperProvider,
      Provider<TonJsWrapperHelper> mTonJsWrapperProvider,
      Provider<XrpApi> mXrpApiProvider,
      Provider<XrpDb> mXrpDbProvider,
      Provider<BnbDb> mBnbDbProvider,
      Provider<TrxDb> mTrxDbProvider,
      Provider<EosDb> mEosDbProvider,
      Provider<ZksDb> mZksDbProvider,
      Provider<SolDb> mSolDbProvider,
      Provider<TonDb> mTonDbProvider,
      Provider<LunaDb> mLunaDbProvider) {
    this.mXrpJsWrapperProvider = mXrpJsWrapperProvider;
    this.mXlmJsWrapperProvider = mXlmJsWrapperProvider;
    this.mAtomJsWrapperProvider = mAtomJsWrapperProvider;
    this.mXtzJsWrapperProvider = mXtzJsWrapperProvider;
    this.mBnbJsWrapperProvider = mBnbJsWrapperProvider;
    this.mTrxJsWrapperProvider = mTrxJsWrapperProvider;
    this.mTrxJsOldWrapperProvider = mTrxJsOldWrapperProvider;
    this.mEosJsWrapperProvider = mEosJsWrapperProvider;
    this.mWavesJsWrapperProvider = mWavesJsWrapperProvider;
    this.mQtumJsWrapperProvider = mQtumJsWrapperProvider;
    this.mXemJsWrapperProvider = mXemJsWrapperProvider;
    this.mNeoJsWrapperProvider = mNeoJsWrapperProvider;
    this.mOntJsWrapperProvider = mOntJsWrapperProvider;
    this.mAdaJsWrapperProvider = mAdaJsWrapperProvider;
    this.mVetJsWrapperProvider = mVetJsWrapperProvider;
    this.mDotJsWrapperProvider = mDotJsWrapperProvider;
    this.mKsmJsWrapperProvider = mKsmJsWrapperProvider;
    this.mZilJsWrapperProvider = mZilJsWrapperProvider;
    this.mZksJsWrapperProvider = mZksJsWrapperProvider;
    this.mFilJsWrapperProvider = mFilJsWrapperProvider;
    this.mSolJsWrapperProvider = mSolJsWrapperProvider;
    this.mLunaJsWrapperProvider = mLunaJsWrapperProvider;
    this.mStxJsWrapperProvider = mStxJsWrapperProvider;
    this.mTonJsWrapperProvider = mTonJsWrapperProvider;
    this.mXrpApiProvider = mXrpApiProvider;
    this.mXrpDbProvider = mXrpDbProvider;
    this.mBnbDbProvider = mBnbDbProvider;
    this.mTrxDbProvider = mTrxDbProvider;
    this.mEosDbProvider = mEosDbProvider;
    this.mZksDbProvider = mZksDbProvider;
    this.mSolDbProvider = mSolDbProvider;
    this.mTonDbProvider = mTonDbProvider;
    this.mLunaDbProvider = mLunaDbProvider;
  }

  public static MembersInjector<XrpModelManager> create(
      Provider<XrpJsWrapper> mXrpJsWrapperProvider,
      Provider<XlmJsWrapper> mXlmJsWrapperProvider,
      Provider<AtomJsWrapper> mAtomJsWrapperProvider,
      Provider<XtzJsWrapper> mXtzJsWrapperProvider,
      Provider<BnbJsWrapper> mBnbJsWrapperProvider,
      Provider<TrxJsWrapper> mTrxJsWrapperProvider,
      Provider<TrxJsOldWrapper> mTrxJsOldWrapperProvider,
      Provider<EosJsWrapper> mEosJsWrapperProvider,
      Provider<WavesJsWrapper> mWavesJsWrapperProvider,
      Provider<QtumJsWrapper> mQtumJsWrapperProvider,
      Provider<XemJsWrapper> mXemJsWrapperProvider,
      Provider<NeoJsWrapper> mNeoJsWrapperProvider,
      Provider<OntJsWrapper> mOntJsWrapperProvider,
      Provider<AdaJsWrapper> mAdaJsWrapperProvider,
      Provider<VetJsWrapper> mVetJsWrapperProvider,
      Provider<DotJsWrapper> mDotJsWrapperProvider,
      Provider<KsmJsWrapper> mKsmJsWrapperProvider,
      Provider<ZilJsWrapper> mZilJsWrapperProvider,
      Provider<ZksJsWrapper> mZksJsWrapperProvider,
      Provider<FilJsWrapper> mFilJsWrapperProvider,
      Provider<SolJsWrapper> mSolJsWrapperProvider,
      Provider<LunaJsWrapper> mLunaJsWrapperProvider,
      Provider<StxJsWrapperHelper> mStxJsWrapperProvider,
      Provider<TonJsWrapperHelper> mTonJsWrapperProvider,
      Provider<XrpApi> mXrpApiProvider,
      Provider<XrpDb> mXrpDbProvider,
      Provider<BnbDb> mBnbDbProvider,
      Provider<TrxDb> mTrxDbProvider,
      Provider<EosDb> mEosDbProvider,
      Provider<ZksDb> mZksDbProvider,
      Provider<SolDb> mSolDbProvider,
      Provider<TonDb> mTonDbProvider,
      Provider<LunaDb> mLunaDbProvider) {
    return new XrpModelManager_MembersInjector(mXrpJsWrapperProvider, mXlmJsWrapperProvider, mAtomJsWrapperProvider, mXtzJsWrapperProvider, mBnbJsWrapperProvider, mTrxJsWrapperProvider, mTrxJsOldWrapperProvider, mEosJsWrapperProvider, mWavesJsWrapperProvider, mQtumJsWrapperProvider, mXemJsWrapperProvider, mNeoJsWrapperProvider, mOntJsWrapperProvider, mAdaJsWrapperProvider, mVetJsWrapperProvider, mDotJsWrapperProvider, mKsmJsWrapperProvider, mZilJsWrapperProvider, mZksJsWrapperProvider, mFilJsWrapperProvider, mSolJsWrapperProvider, mLunaJsWrapperProvider, mStxJsWrapperProvider, mTonJsWrapperProvider, mXrpApiProvider, mXrpDbProvider, mBnbDbProvider, mTrxDbProvider, mEosDbProvider, mZksDbProvider, mSolDbProvider, mTonDbProvider, mLunaDbProvider);
  }

  @Override
  public void injectMembers(XrpModelManager instance) {
    injectMXrpJsWrapper(instance, mXrpJsWrapperProvider.get());
    injectMXlmJsWrapper(instance, mXlmJsWrapperProvider.get());
    injectMAtomJsWrapper(instance, mAtomJsWrapperProvider.get());
    injectMXtzJsWrapper(instance, mXtzJsWrapperProvider.get());
    injectMBnbJsWrapper(instance, mBnbJsWrapperProvider.get());
    injectMTrxJsWrapper(instance, mTrxJsWrapperProvider.get());
    injectMTrxJsOldWrapper(instance, mTrxJsOldWrapperProvider.get());
    injectMEosJsWrapper(instance, mEosJsWrapperProvider.get());
    injectMWavesJsWrapper(instance, mWavesJsWrapperProvider.get());
    injectMQtumJsWrapper(instance, mQtumJsWrapperProvider.get());
    injectMXemJsWrapper(instance, mXemJsWrapperProvider.get());
    injectMNeoJsWrapper(instance, mNeoJsWrapperProvider.get());
    injectMOntJsWrapper(instance, mOntJsWrapperProvider.get());
    injectMAdaJsWrapper(instance, mAdaJsWrapperProvider.get());
    injectMVetJsWrapper(instance, mVetJsWrapperProvider.get());
    injectMDotJsWrapper(instance, mDotJsWrapperProvider.get());
    injectMKsmJsWrapper(instance, mKsmJsWrapperProvider.get());
    injectMZilJsWrapper(instance, mZilJsWrapperProvider.get());
    injectMZksJsWrapper(instance, mZksJsWrapperProvider.get());
    injectMFilJsWrapper(instance, mFilJsWrapperProvider.get());
    injectMSolJsWrapper(instance, mSolJsWrapperProvider.get());
    injectMLunaJsWrapper(instance, mLunaJsWrapperProvider.get());
    injectMStxJsWrapper(instance, mStxJsWrapperProvider.get());
    injectMTonJsWrapper(instance, mTonJsWrapperProvider.get());
    injectMXrpApi(instance, mXrpApiProvider.get());
    injectMXrpDb(instance, mXrpDbProvider.get());
    injectMBnbDb(instance, mBnbDbProvider.get());
    injectMTrxDb(instance, mTrxDbProvider.get());
    injectMEosDb(instance, mEosDbProvider.get());
    injectMZksDb(instance, mZksDbProvider.get());
    injectMSolDb(instance, mSolDbProvider.get());
    injectMTonDb(instance, mTonDbProvider.get());
    injectMLunaDb(instance, mLunaDbProvider.get());
  }

  public static void injectMXrpJsWrapper(XrpModelManager instance, XrpJsWrapper mXrpJsWrapper) {
    instance.mXrpJsWrapper = mXrpJsWrapper;
  }

  public static void injectMXlmJsWrapper(XrpModelManager instance, XlmJsWrapper mXlmJsWrapper) {
    instance.mXlmJsWrapper = mXlmJsWrapper;
  }

  public static void injectMAtomJsWrapper(XrpModelManager instance, AtomJsWrapper mAtomJsWrapper) {
    instance.mAtomJsWrapper = mAtomJsWrapper;
  }

  public static void injectMXtzJsWrapper(XrpModelManager instance, XtzJsWrapper mXtzJsWrapper) {
    instance.mXtzJsWrapper = mXtzJsWrapper;
  }

  public static void injectMBnbJsWrapper(XrpModelManager instance, BnbJsWrapper mBnbJsWrapper) {
    instance.mBnbJsWrapper = mBnbJsWrapper;
  }

  public static void injectMTrxJsWrapper(XrpModelManager instance, TrxJsWrapper mTrxJsWrapper) {
    instance.mTrxJsWrapper = mTrxJsWrapper;
  }

  public static void injectMTrxJsOldWrapper(XrpModelManager instance, TrxJsOldWrapper mTrxJsOldWrapper) {
    instance.mTrxJsOldWrapper = mTrxJsOldWrapper;
  }

  public static void injectMEosJsWrapper(XrpModelManager instance, EosJsWrapper mEosJsWrapper) {
    instance.mEosJsWrapper = mEosJsWrapper;
  }

  public static void injectMWavesJsWrapper(XrpModelManager instance, WavesJsWrapper mWavesJsWrapper) {
    instance.mWavesJsWrapper = mWavesJsWrapper;
  }

  public static void injectMQtumJsWrapper(XrpModelManager instance, QtumJsWrapper mQtumJsWrapper) {
    instance.mQtumJsWrapper = mQtumJsWrapper;
  }

  public static void injectMXemJsWrapper(XrpModelManager instance, XemJsWrapper mXemJsWrapper) {
    instance.mXemJsWrapper = mXemJsWrapper;
  }

  public static void injectMNeoJsWrapper(XrpModelManager instance, NeoJsWrapper mNeoJsWrapper) {
    instance.mNeoJsWrapper = mNeoJsWrapper;
  }

  public static void injectMOntJsWrapper(XrpModelManager instance, OntJsWrapper mOntJsWrapper) {
    instance.mOntJsWrapper = mOntJsWrapper;
  }

  public static void injectMAdaJsWrapper(XrpModelManager instance, AdaJsWrapper mAdaJsWrapper) {
    instance.mAdaJsWrapper = mAdaJsWrapper;
  }

  public static void injectMVetJsWrapper(XrpModelManager instance, VetJsWrapper mVetJsWrapper) {
    instance.mVetJsWrapper = mVetJsWrapper;
  }

  public static void injectMDotJsWrapper(XrpModelManager instance, DotJsWrapper mDotJsWrapper) {
    instance.mDotJsWrapper = mDotJsWrapper;
  }

  public static void injectMKsmJsWrapper(XrpModelManager instance, KsmJsWrapper mKsmJsWrapper) {
    instance.mKsmJsWrapper = mKsmJsWrapper;
  }

  public static void injectMZilJsWrapper(XrpModelManager instance, ZilJsWrapper mZilJsWrapper) {
    instance.mZilJsWrapper = mZilJsWrapper;
  }

  public static void injectMZksJsWrapper(XrpModelManager instance, ZksJsWrapper mZksJsWrapper) {
    instance.mZksJsWrapper = mZksJsWrapper;
  }

  public static void injectMFilJsWrapper(XrpModelManager instance, FilJsWrapper mFilJsWrapper) {
    instance.mFilJsWrapper = mFilJsWrapper;
  }

  public static void injectMSolJsWrapper(XrpModelManager instance, SolJsWrapper mSolJsWrapper) {
    instance.mSolJsWrapper = mSolJsWrapper;
  }

  public static void injectMLunaJsWrapper(XrpModelManager instance, LunaJsWrapper mLunaJsWrapper) {
    instance.mLunaJsWrapper = mLunaJsWrapper;
  }

  public static void injectMStxJsWrapper(XrpModelManager instance, StxJsWrapperHelper mStxJsWrapper) {
    instance.mStxJsWrapper = mStxJsWrapper;
  }

  public static void injectMTonJsWrapper(XrpModelManager instance, TonJsWrapperHelper mTonJsWrapper) {
    instance.mTonJsWrapper = mTonJsWrapper;
  }

  public static void injectMXrpApi(XrpModelManager instance, XrpApi mXrpApi) {
    instance.mXrpApi = mXrpApi;
  }

  public static void injectMXrpDb(XrpModelManager instance, XrpDb mXrpDb) {
    instance.mXrpDb = mXrpDb;
  }

  public static void injectMBnbDb(XrpModelManager instance, BnbDb mBnbDb) {
    instance.mBnbDb = mBnbDb;
  }

  public static void injectMTrxDb(XrpModelManager instance, TrxDb mTrxDb) {
    instance.mTrxDb = mTrxDb;
  }

  public static void injectMEosDb(XrpModelManager instance, EosDb mEosDb) {
    instance.mEosDb = mEosDb;
  }

  public static void injectMZksDb(XrpModelManager instance, ZksDb mZksDb) {
    instance.mZksDb = mZksDb;
  }

  public static void injectMSolDb(XrpModelManager instance, SolDb mSolDb) {
    instance.mSolDb = mSolDb;
  }

  public static void injectMTonDb(XrpModelManager instance, TonDb mTonDb) {
    instance.mTonDb = mTonDb;
  }

  public static void injectMLunaDb(XrpModelManager instance, LunaDb mLunaDb) {
    instance.mLunaDb = mLunaDb;
  }
}
