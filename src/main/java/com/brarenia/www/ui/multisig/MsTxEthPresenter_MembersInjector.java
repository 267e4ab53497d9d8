/*
 * Dagger MembersInjector that fills three fields of an already constructed MsTxEthPresenter: the
 * contact, ETH and coin models. injectMembers reads each provider once and delegates to one static
 * setter per field. MsTxEthPresenter_Factory.get calls the same setters, so both paths assign the
 * fields identically. The setters write the fields directly, which requires those fields to be
 * visible from this package.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsTxEthPresenter_MembersInjector<M extends MultiSigModel, V extends MsTxDetailMvpView> implements MembersInjector<MsTxEthPresenter<M, V>> {
  private final Provider<ContactModel> mContactModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsTxEthPresenter_MembersInjector(Provider<ContactModel> mContactModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> MembersInjector<MsTxEthPresenter<M, V>> create(
      Provider<ContactModel> mContactModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MsTxEthPresenter_MembersInjector<M, V>(mContactModelProvider, mEthModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(MsTxEthPresenter<M, V> instance) {
    // Each call takes a new value from every provider; whether that is the same object each time
    // depends on how the provider is bound.
    injectMContactModel(instance, mContactModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> void injectMContactModel(
      MsTxEthPresenter<M, V> instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }

  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> void injectMEthModel(
      MsTxEthPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> void injectMCoinModel(
      MsTxEthPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
