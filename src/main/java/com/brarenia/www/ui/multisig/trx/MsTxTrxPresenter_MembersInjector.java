/*
 * Fills the ContactModel, XrpModel and EthModel fields of a MsTxTrxPresenter after it has been
 * built. Dagger holds one Provider per field, and injectMembers pulls a value from each in the
 * order contact, XRP, Eth. It hands each value to the matching static setter, which assigns the
 * field directly. The setters can also be called on their own to set a single field.
 */
package com.brarenia.www.ui.multisig.trx;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsTxTrxPresenter_MembersInjector<M extends MultiSigModel, V extends MsTxDetailMvpView>
    implements MembersInjector<MsTxTrxPresenter<M, V>> {
  private final Provider<ContactModel> mContactModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public MsTxTrxPresenter_MembersInjector(
      Provider<ContactModel> mContactModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> MembersInjector<MsTxTrxPresenter<M, V>> create(
      Provider<ContactModel> mContactModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    return new MsTxTrxPresenter_MembersInjector<M, V>(
        mContactModelProvider, mXrpModelProvider, mEthModelProvider);
  }

  /**
   * Each get() runs at injection time, so whether two presenters share a model depends on the
   * provider's scope. The fields are assigned directly, so they must not be private.
   */
  @Override
  public void injectMembers(MsTxTrxPresenter<M, V> instance) {
    injectMContactModel(instance, mContactModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> void injectMContactModel(
      MsTxTrxPresenter<M, V> instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }

  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> void injectMXrpModel(
      MsTxTrxPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> void injectMEthModel(
      MsTxTrxPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
