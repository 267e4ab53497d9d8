/*
 * Fills the injectable fields of a UtxoSendConfirmActivity from four providers held since
 * construction. Each injectMembers call asks every provider for a fresh value. The coin model and
 * contact presenter go through the base SendConfirmActivity_MembersInjector helpers. The UTXO
 * send-confirm presenter and the address presenter go through this class's own static setters.
 * Those setters write package-visible activity fields directly, so code that already holds the
 * values can also call them without an injector instance.
 */
package com.brarenia.www.ui.main.send.utxo;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UtxoSendConfirmActivity_MembersInjector implements MembersInjector<UtxoSendConfirmActivity> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<ContactMvpPresenter<ContactModel, ContactMvpView>>
      mContactMvpPresenterProvider;

  /**
   * Typed to BtcModel and UtxoSendConfirmMvpView, so the activity receives the UTXO-specific
   * presenter rather than the base send-confirm one.
   */
  private final Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>>
      mSendConfirmMvpPresenterProvider;

  private final Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider;

  public UtxoSendConfirmActivity_MembersInjector(
      Provider<CoinModel> mCoinModelProvider,
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider,
      Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> mSendConfirmMvpPresenterProvider, Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mContactMvpPresenterProvider = mContactMvpPresenterProvider;
    this.mSendConfirmMvpPresenterProvider = mSendConfirmMvpPresenterProvider;
    this.mAddressMvpPresenterProvider = mAddressMvpPresenterProvider;
  }

  /**
   * Wraps the constructor and passes the four providers unchanged and in the same order.
   */
  public static MembersInjector<UtxoSendConfirmActivity> create(
      Provider<CoinModel> mCoinModelProvider,
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>>
          mContactMvpPresenterProvider, Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> mSendConfirmMvpPresenterProvider, Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider) {
    return new UtxoSendConfirmActivity_MembersInjector(
        mCoinModelProvider,
        mContactMvpPresenterProvider, mSendConfirmMvpPresenterProvider, mAddressMvpPresenterProvider);
  }

  @Override
  public void injectMembers(UtxoSendConfirmActivity instance) {
    // Fields declared on the base activity are set by the parent injector's static helpers rather
    // than assigned here. After that, this class sets the fields that only the UTXO activity
    // declares.
    SendConfirmActivity_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    SendConfirmActivity_MembersInjector.injectMContactMvpPresenter(instance, mContactMvpPresenterProvider.get());
    injectMSendConfirmMvpPresenter(instance, mSendConfirmMvpPresenterProvider.get());
    injectMAddressMvpPresenter(instance, mAddressMvpPresenterProvider.get());
  }

  /**
   * Assigns straight onto the activity with no null check, so a null presenter is stored as given
   * and replaces any earlier value.
   */
  public static void injectMSendConfirmMvpPresenter(
      UtxoSendConfirmActivity instance,
      UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>
          mSendConfirmMvpPresenter) {
    instance.mSendConfirmMvpPresenter = mSendConfirmMvpPresenter;
  }

  public static void injectMAddressMvpPresenter(UtxoSendConfirmActivity instance, AddressMvpPresenter<CoinModel, AddressMvpView> mAddressMvpPresenter) {
    instance.mAddressMvpPresenter = mAddressMvpPresenter;
  }
}
