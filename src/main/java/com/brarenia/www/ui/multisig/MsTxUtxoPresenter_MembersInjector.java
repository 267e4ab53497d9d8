/*
 * Fills the four model fields of a MsTxUtxoPresenter from Dagger providers. The constructor, or
 * the static create factory, stores one provider per model. injectMembers asks each provider for
 * an instance and passes it to the matching static setter, which writes the presenter's field
 * directly. Injection runs in a fixed order: contact, BTC, coin, then XRP. The static setters can
 * also be called on their own to set a single field.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsTxUtxoPresenter_MembersInjector<M extends MultiSigModel, V extends MsTxDetailMvpView>
    implements MembersInjector<MsTxUtxoPresenter<M, V>> {
  /**
   * One provider per injected field, kept for the injector's lifetime and read again on every
   * injectMembers call.
   */
  private final Provider<ContactModel> mContactModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public MsTxUtxoPresenter_MembersInjector(Provider<ContactModel> mContactModelProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  /**
   * Same as calling the constructor; the type parameters let the caller fix M and V at the call
   * site.
   */
  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> MembersInjector<MsTxUtxoPresenter<M, V>> create(
      Provider<ContactModel> contactModelProvider, Provider<BtcModel> btcModelProvider,
      Provider<CoinModel> coinModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new MsTxUtxoPresenter_MembersInjector<M, V>(contactModelProvider, btcModelProvider, coinModelProvider, xrpModelProvider);
  }

  @Override
  public void injectMembers(MsTxUtxoPresenter<M, V> instance) {
    // Each get() runs here at injection time, not when the injector is built, so provider scoping
    // decides whether instances are shared between presenters.
    injectMContactModel(instance, mContactModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
  }

  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> void injectMContactModel(
      MsTxUtxoPresenter<M, V> instance, ContactModel mContactModel) {
    // Assigns the field directly, so the presenter's field must be visible from this package; no
    // null check is made on either argument.
    instance.mContactModel = mContactModel;
  }

  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> void injectMBtcModel(
      MsTxUtxoPresenter<M, V> instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }

  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> void injectMCoinModel(
      MsTxUtxoPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> void injectMXrpModel(
      MsTxUtxoPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }
}
