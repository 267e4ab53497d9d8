package com.brarenia.www.model.xrp;

import android.content.Context;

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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XrpModelManager_Factory implements Factory<XrpModelManager> {
  private final Provider<Context> contextProvider;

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

  public XrpModelManager_Factory(
      Provider<Context> contextProvider,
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
    this.contextProvider = contextProvider;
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

  @Override
  public XrpModelManager get() {
    XrpModelManager instance = newInstance(contextProvider.get());
    XrpModelManager_MembersInjector.injectMXrpJsWrapper(instance, mXrpJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMXlmJsWrapper(instance, mXlmJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMAtomJsWrapper(instance, mAtomJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMXtzJsWrapper(instance, mXtzJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMBnbJsWrapper(instance, mBnbJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMTrxJsWrapper(instance, mTrxJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMTrxJsOldWrapper(instance, mTrxJsOldWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMEosJsWrapper(instance, mEosJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMWavesJsWrapper(instance, mWavesJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMQtumJsWrapper(instance, mQtumJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMXemJsWrapper(instance, mXemJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMNeoJsWrapper(instance, mNeoJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMOntJsWrapper(instance, mOntJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMAdaJsWrapper(instance, mAdaJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMVetJsWrapper(instance, mVetJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMDotJsWrapper(instance, mDotJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMKsmJsWrapper(instance, mKsmJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMZilJsWrapper(instance, mZilJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMZksJsWrapper(instance, mZksJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMFilJsWrapper(instance, mFilJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMSolJsWrapper(instance, mSolJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMLunaJsWrapper(instance, mLunaJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMStxJsWrapper(instance, mStxJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMTonJsWrapper(instance, mTonJsWrapperProvider.get());
    XrpModelManager_MembersInjector.injectMXrpApi(instance, mXrpApiProvider.get());
    XrpModelManager_MembersInjector.injectMXrpDb(instance, mXrpDbProvider.get());
    XrpModelManager_MembersInjector.injectMBnbDb(instance, mBnbDbProvider.get());
    XrpModelManager_MembersInjector.injectMTrxDb(instance, mTrxDbProvider.get());
    XrpModelManager_MembersInjector.injectMEosDb(instance, mEosDbProvider.get());
    XrpModelManager_MembersInjector.injectMZksDb(instance, mZksDbProvider.get());
    XrpModelManager_MembersInjector.injectMSolDb(instance, mSolDbProvider.get());
    XrpModelManager_MembersInjector.injectMTonDb(instance, mTonDbProvider.get());
    XrpModelManager_MembersInjector.injectMLunaDb(instance, mLunaDbProvider.get());
    return instance;
  }

  public static XrpModelManager_Factory create(
      Provider<Context> contextProvider,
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
    return new XrpModelManager_Factory(contextProvider, mXrpJsWrapperProvider, mXlmJsWrapperProvider, mAtomJsWrapperProvider, mXtzJsWrapperProvider, mBnbJsWrapperProvider, mTrxJsWrapperProvider, mTrxJsOldWrapperProvider, mEosJsWrapperProvider, mWavesJsWrapperProvider, mQtumJsWrapperProvider, mXemJsWrapperProvider, mNeoJsWrapperProvider, mOntJsWrapperProvider, mAdaJsWrapperProvider, mVetJsWrapperProvider, mDotJsWrapperProvider, mKsmJsWrapperProvider, mZilJsWrapperProvider, mZksJsWrapperProvider, mFilJsWrapperProvider, mSolJsWrapperProvider, mLunaJsWrapperProvider, mStxJsWrapperProvider, mTonJsWrapperProvider, mXrpApiProvider, mXrpDbProvider, mBnbDbProvider, mTrxDbProvider, mEosDbProvider, mZksDbProvider, mSolDbProvider, mTonDbProvider, mLunaDbProvider);
  }

  public static XrpModelManager newInstance(Context context) {
    return new XrpModelManager(context);
  }
}
