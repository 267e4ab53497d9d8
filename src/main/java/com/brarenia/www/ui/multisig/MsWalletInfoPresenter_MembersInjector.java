/*
 * Sets the MultiSigModel and CoinModel fields on an MsWalletInfoPresenter that has already been
 * built. injectMembers takes one value from each stored provider and passes it to the matching
 * static setter. The static setters write the fields directly, and the presenter factory calls
 * them after construction.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsWalletInfoPresenter_MembersInjector<M extends EthModel, V extends MsWalletInfoMvpView> implements MembersInjector<MsWalletInfoPresenter<M, V>> {
  private final Provider<MultiSigModel> mMultiSigModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsWalletInfoPresenter_MembersInjector(
      Provider<MultiSigModel> mMultiSigModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.mMultiSigModelProvider = mMultiSigModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends EthModel, V extends MsWalletInfoMvpView> MembersInjector<MsWalletInfoPresenter<M, V>> create(
      Provider<MultiSigModel> mMultiSigModelProvider, Provider<CoinModel> mCoinModelProvider) {
    return new MsWalletInfoPresenter_MembersInjector<M, V>(mMultiSigModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(MsWalletInfoPresenter<M, V> instance) {
    // Each injection gets fresh values from the providers, so injecting the same presenter twice
    // replaces the earlier models.
    injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends EthModel, V extends MsWalletInfoMvpView> void injectMMultiSigModel(MsWalletInfoPresenter<M, V> instance,
      MultiSigModel mMultiSigModel) {
    instance.mMultiSigModel = mMultiSigModel;
  }

  public static <M extends EthModel, V extends MsWalletInfoMvpView> void injectMCoinModel(MsWalletInfoPresenter<M, V> instance,
      CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
