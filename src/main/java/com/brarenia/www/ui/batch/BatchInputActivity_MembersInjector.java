/*
 * Sets the coin and multisig model fields of a BatchInputActivity from two providers. Both fields
 * must be set before the activity resolves its base coin, because ensureBaseResolved and
 * personalSelfAddress read them.
 */
package com.brarenia.www.ui.batch;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchInputActivity_MembersInjector implements MembersInjector<BatchInputActivity> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  public BatchInputActivity_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
  }

  public static MembersInjector<BatchInputActivity> create(
      Provider<CoinModel> mCoinModelProvider, Provider<MultiSigModel> mMultiSigModelProvider) {
    return new BatchInputActivity_MembersInjector(mCoinModelProvider, mMultiSigModelProvider);
  }

  @Override
  public void injectMembers(BatchInputActivity instance) {
    // Each provider is read once per injection. The static methods below also allow setting either
    // field alone.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMMultiSigModel(instance, mMultiSigModelProvider.get());
  }

  public static void injectMCoinModel(BatchInputActivity instance, CoinModel mCoinModel) {
    // Writes the field directly, so it must not be private.
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMMultiSigModel(BatchInputActivity instance,
      MultiSigModel mMultiSigModel) {
    instance.mMultiSigModel = mMultiSigModel;
  }
}
