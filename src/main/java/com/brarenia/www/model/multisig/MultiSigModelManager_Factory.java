/*
 * Builds a MultiSigModelManager for Dagger. Only a Context goes through the constructor, and the
 * seven collaborators are then written into its fields through the static setters of
 * MultiSigModelManager_MembersInjector. Each get() asks every provider again, builds a fresh
 * manager and fills all seven fields before returning it, so callers of get() never receive a
 * manager with those fields unset.
 */
package com.brarenia.www.model.multisig;

import android.content.Context;

import com.brarenia.www.model.multisig.db.MultiSigDb;
import com.brarenia.www.model.multisig.network.EthMsApi;
import com.brarenia.www.model.multisig.network.MultiSigApi;
import com.brarenia.www.model.multisig.network.SolMsApi;
import com.brarenia.www.model.multisig.network.TrxMsApi;
import com.brarenia.www.model.multisig.network.UtxoMsApi;
import com.brarenia.www.model.multisig.parse.MsParse;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiSigModelManager_Factory implements Factory<MultiSigModelManager> {
  /**
   * This is the only provider that feeds the constructor. The other seven feed field injection
   * after construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MultiSigApi> mMultiSigApiProvider;

  private final Provider<EthMsApi> mEthMsApiProvider;

  private final Provider<TrxMsApi> mTrxMsApiProvider;

  private final Provider<SolMsApi> mSolMsApiProvider;

  private final Provider<UtxoMsApi> mUtxoMsApiProvider;

  private final Provider<MultiSigDb> mMultiSigDbProvider;

  private final Provider<MsParse> mMsParseProvider;

  public MultiSigModelManager_Factory(
      Provider<Context> contextProvider,
      Provider<MultiSigApi> mMultiSigApiProvider,
      Provider<EthMsApi> mEthMsApiProvider,
      Provider<TrxMsApi> mTrxMsApiProvider,
      Provider<SolMsApi> mSolMsApiProvider,
      Provider<UtxoMsApi> mUtxoMsApiProvider,
      Provider<MultiSigDb> mMultiSigDbProvider,
      Provider<MsParse> mMsParseProvider) {
    this.contextProvider = contextProvider;
    this.mMultiSigApiProvider = mMultiSigApiProvider;
    this.mEthMsApiProvider = mEthMsApiProvider;
    this.mTrxMsApiProvider = mTrxMsApiProvider;
    this.mSolMsApiProvider = mSolMsApiProvider;
    this.mUtxoMsApiProvider = mUtxoMsApiProvider;
    this.mMultiSigDbProvider = mMultiSigDbProvider;
    this.mMsParseProvider = mMsParseProvider;
  }

  @Override
  public MultiSigModelManager get() {
    // Construction has to come first because field injection needs an instance. The fields stay
    // null until the seven calls below finish.
    MultiSigModelManager instance = newInstance(contextProvider.get());
    // Each setter writes one field directly, in the same order that injectMembers uses. The order
    // does not change the result, since no setter reads another field.
    MultiSigModelManager_MembersInjector.injectMMultiSigApi(instance, mMultiSigApiProvider.get());
    MultiSigModelManager_MembersInjector.injectMEthMsApi(instance, mEthMsApiProvider.get());
    MultiSigModelManager_MembersInjector.injectMTrxMsApi(instance, mTrxMsApiProvider.get());
    MultiSigModelManager_MembersInjector.injectMSolMsApi(instance, mSolMsApiProvider.get());
    MultiSigModelManager_MembersInjector.injectMUtxoMsApi(instance, mUtxoMsApiProvider.get());
    MultiSigModelManager_MembersInjector.injectMMultiSigDb(instance, mMultiSigDbProvider.get());
    MultiSigModelManager_MembersInjector.injectMMsParse(instance, mMsParseProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling any of them, so no dependency is built until get() runs.
   */
  public static MultiSigModelManager_Factory create(
      Provider<Context> contextProvider,
      Provider<MultiSigApi> mMultiSigApiProvider,
      Provider<EthMsApi> mEthMsApiProvider,
      Provider<TrxMsApi> mTrxMsApiProvider,
      Provider<SolMsApi> mSolMsApiProvider,
      Provider<UtxoMsApi> mUtxoMsApiProvider,
      Provider<MultiSigDb> mMultiSigDbProvider,
      Provider<MsParse> mMsParseProvider) {
    return new MultiSigModelManager_Factory(
        contextProvider,
        mMultiSigApiProvider,
        mEthMsApiProvider,
        mTrxMsApiProvider,
        mSolMsApiProvider,
        mUtxoMsApiProvider,
        mMultiSigDbProvider,
        mMsParseProvider);
  }

  /**
   * Builds a manager from the Context alone. A caller using this directly gets an object whose
   * seven injected fields are null until it injects them.
   */
  public static MultiSigModelManager newInstance(Context context) {
    return new MultiSigModelManager(context);
  }
}
