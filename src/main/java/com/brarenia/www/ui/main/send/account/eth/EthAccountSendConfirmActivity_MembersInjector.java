/*
 * Fills the dependency fields of EthAccountSendConfirmActivity from five providers that are stored
 * when the injector is built. injectMembers takes one value from each provider. It passes the coin
 * model and the contact presenter to SendConfirmActivity_MembersInjector, which owns the setters
 * for the shared send-confirm fields. It then sets the three Ethereum presenter fields through the
 * static inject methods in this class. Those static methods can also be called on their own to set
 * a single field.
 */
package com.brarenia.www.ui.main.send.account.eth;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.eth.EthTxMvpPresenter;
import com.brarenia.www.presenter.eth.EthTxMvpView;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EthAccountSendConfirmActivity_MembersInjector implements MembersInjector<EthAccountSendConfirmActivity> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider;

  /**
   * Supplies the screen's own presenter, typed to EthModel and the Ethereum send-confirm view. The
   * transaction and wallet presenters below come from their own providers.
   */
  private final Provider<EthAccountSendConfirmMvpPresenter<EthModel, EthAccountSendConfirmMvpView>> mEthAccountSendConfirmMvpPresenterProvider;

  private final Provider<EthTxMvpPresenter<EthModel, EthTxMvpView>> mEthTxMvpPresenterProvider;

  private final Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is obtained until injectMembers
   * runs.
   */
  public EthAccountSendConfirmActivity_MembersInjector(
      Provider<CoinModel> mCoinModelProvider,
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider,
      Provider<EthAccountSendConfirmMvpPresenter<EthModel, EthAccountSendConfirmMvpView>> mEthAccountSendConfirmMvpPresenterProvider,
      Provider<EthTxMvpPresenter<EthModel, EthTxMvpView>> mEthTxMvpPresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mContactMvpPresenterProvider = mContactMvpPresenterProvider;
    this.mEthAccountSendConfirmMvpPresenterProvider = mEthAccountSendConfirmMvpPresenterProvider;
    this.mEthTxMvpPresenterProvider = mEthTxMvpPresenterProvider;
    this.mEthWalletMvpPresenterProvider = mEthWalletMvpPresenterProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector as a MembersInjector so that
   * callers depend only on injectMembers.
   */
  public static MembersInjector<EthAccountSendConfirmActivity> create(
      Provider<CoinModel> mCoinModelProvider,
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider,
      Provider<EthAccountSendConfirmMvpPresenter<EthModel, EthAccountSendConfirmMvpView>> mEthAccountSendConfirmMvpPresenterProvider,
      Provider<EthTxMvpPresenter<EthModel, EthTxMvpView>> mEthTxMvpPresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider) {
    return new EthAccountSendConfirmActivity_MembersInjector(mCoinModelProvider, mContactMvpPresenterProvider, mEthAccountSendConfirmMvpPresenterProvider, mEthTxMvpPresenterProvider, mEthWalletMvpPresenterProvider);
  }

  @Override
  public void injectMembers(EthAccountSendConfirmActivity instance) {
    // The shared send-confirm fields are set first, through the base injector's setters, and the
    // three Ethereum presenters follow.
    SendConfirmActivity_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    SendConfirmActivity_MembersInjector.injectMContactMvpPresenter(instance, mContactMvpPresenterProvider.get());
    // Each provider is asked once per injectMembers call, so injecting another activity asks every
    // provider again.
    injectMEthAccountSendConfirmMvpPresenter(instance, mEthAccountSendConfirmMvpPresenterProvider.get());
    injectMEthTxMvpPresenter(instance, mEthTxMvpPresenterProvider.get());
    injectMEthWalletMvpPresenter(instance, mEthWalletMvpPresenterProvider.get());
  }

  public static void injectMEthAccountSendConfirmMvpPresenter(
      EthAccountSendConfirmActivity instance,
      EthAccountSendConfirmMvpPresenter<EthModel, EthAccountSendConfirmMvpView> mEthAccountSendConfirmMvpPresenter) {
    // Writes the field directly with no null check, so a null argument is stored as it is and
    // replaces any earlier value.
    instance.mEthAccountSendConfirmMvpPresenter = mEthAccountSendConfirmMvpPresenter;
  }

  public static void injectMEthTxMvpPresenter(EthAccountSendConfirmActivity instance,
      EthTxMvpPresenter<EthModel, EthTxMvpView> mEthTxMvpPresenter) {
    instance.mEthTxMvpPresenter = mEthTxMvpPresenter;
  }

  public static void injectMEthWalletMvpPresenter(EthAccountSendConfirmActivity instance,
      EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter) {
    instance.mEthWalletMvpPresenter = mEthWalletMvpPresenter;
  }
}
