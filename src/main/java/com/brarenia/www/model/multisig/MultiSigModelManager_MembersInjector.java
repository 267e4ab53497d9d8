/*
 * Fills the seven injected fields of an existing MultiSigModelManager. injectMembers pulls one
 * value from each stored provider and hands it to a matching static setter, which assigns the
 * field directly. MultiSigModelManager_Factory also calls these static setters after it constructs
 * a manager, so both paths fill the same fields in the same order. Because the setters write the
 * fields without any accessor, those fields must stay visible to this class.
 */
package com.brarenia.www.model.multisig;

import com.brarenia.www.model.multisig.db.MultiSigDb;
import com.brarenia.www.model.multisig.network.EthMsApi;
import com.brarenia.www.model.multisig.network.MultiSigApi;
import com.brarenia.www.model.multisig.network.SolMsApi;
import com.brarenia.www.model.multisig.network.TrxMsApi;
import com.brarenia.www.model.multisig.network.UtxoMsApi;
import com.brarenia.www.model.multisig.parse.MsParse;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiSigModelManager_MembersInjector
    implements MembersInjector<MultiSigModelManager> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks every provider afresh.
   */
  private final Provider<MultiSigApi> mMultiSigApiProvider;

  private final Provider<EthMsApi> mEthMsApiProvider;

  private final Provider<TrxMsApi> mTrxMsApiProvider;

  private final Provider<SolMsApi> mSolMsApiProvider;

  private final Provider<UtxoMsApi> mUtxoMsApiProvider;

  private final Provider<MultiSigDb> mMultiSigDbProvider;

  private final Provider<MsParse> mMsParseProvider;

  public MultiSigModelManager_MembersInjector(
      Provider<MultiSigApi> mMultiSigApiProvider,
      Provider<EthMsApi> mEthMsApiProvider,
      Provider<TrxMsApi> mTrxMsApiProvider,
      Provider<SolMsApi> mSolMsApiProvider,
      Provider<UtxoMsApi> mUtxoMsApiProvider,
      Provider<MultiSigDb> mMultiSigDbProvider,
      Provider<MsParse> mMsParseProvider) {
    this.mMultiSigApiProvider = mMultiSigApiProvider;
    this.mEthMsApiProvider = mEthMsApiProvider;
    this.mTrxMsApiProvider = mTrxMsApiProvider;
    this.mSolMsApiProvider = mSolMsApiProvider;
    this.mUtxoMsApiProvider = mUtxoMsApiProvider;
    this.mMultiSigDbProvider = mMultiSigDbProvider;
    this.mMsParseProvider = mMsParseProvider;
  }

  /**
   * Returns the interface type. The providers are only stored here, and none is called until
   * injectMembers runs.
   */
  public static MembersInjector<MultiSigModelManager> create(
      Provider<MultiSigApi> mMultiSigApiProvider,
      Provider<EthMsApi> mEthMsApiProvider,
      Provider<TrxMsApi> mTrxMsApiProvider,
      Provider<SolMsApi> mSolMsApiProvider,
      Provider<UtxoMsApi> mUtxoMsApiProvider,
      Provider<MultiSigDb> mMultiSigDbProvider,
      Provider<MsParse> mMsParseProvider) {
    return new MultiSigModelManager_MembersInjector(
        mMultiSigApiProvider,
        mEthMsApiProvider,
        mTrxMsApiProvider,
        mSolMsApiProvider,
        mUtxoMsApiProvider,
        mMultiSigDbProvider,
        mMsParseProvider);
  }

  @Override
  public void injectMembers(MultiSigModelManager instance) {
    injectMMultiSigApi(instance, mMultiSigApiProvider.get());
    injectMEthMsApi(instance, mEthMsApiProvider.get());
    injectMTrxMsApi(instance, mTrxMsApiProvider.get());
    injectMSolMsApi(instance, mSolMsApiProvider.get());
    injectMUtxoMsApi(instance, mUtxoMsApiProvider.get());
    injectMMultiSigDb(instance, mMultiSigDbProvider.get());
    injectMMsParse(instance, mMsParseProvider.get());
  }

  public static void injectMMultiSigApi(
      MultiSigModelManager instance, MultiSigApi mMultiSigApi) {
    // Plain assignment with no null check, so a provider that returns null leaves the field null.
    instance.mMultiSigApi = mMultiSigApi;
  }

  public static void injectMEthMsApi(MultiSigModelManager instance, EthMsApi mEthMsApi) {
    instance.mEthMsApi = mEthMsApi;
  }

  public static void injectMTrxMsApi(MultiSigModelManager instance, TrxMsApi mTrxMsApi) {
    instance.mTrxMsApi = mTrxMsApi;
  }

  public static void injectMSolMsApi(MultiSigModelManager instance, SolMsApi mSolMsApi) {
    instance.mSolMsApi = mSolMsApi;
  }

  public static void injectMUtxoMsApi(MultiSigModelManager instance, UtxoMsApi mUtxoMsApi) {
    instance.mUtxoMsApi = mUtxoMsApi;
  }

  public static void injectMMultiSigDb(MultiSigModelManager instance, MultiSigDb mMultiSigDb) {
    instance.mMultiSigDb = mMultiSigDb;
  }

  public static void injectMMsParse(MultiSigModelManager instance, MsParse mMsParse) {
    // This is the last of the seven setters. injectMembers calls it after the database setter,
    // though no setter depends on another having run.
    instance.mMsParse = mMsParse;
  }
}
