/*
 * Fills four package-visible fields of MsContactSelectFragment: a coin model, a contact presenter,
 * a multisig contact-select presenter, and a wallet-info presenter typed to EthModel.
 * injectMembers pulls one value from each provider in a fixed order. The static setters let each
 * field be assigned on its own.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers; no dependency is resolved until injectMembers runs.
 */
public final class MsContactSelectFragment_MembersInjector
    implements MembersInjector<MsContactSelectFragment> {
  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Generic types must match the fragment's field declarations exactly, because each setter
   * assigns straight into the field.
   */
  private final Provider<ContactMvpPresenter<ContactModel, ContactMvpView>>
      mContactMvpPresenterProvider;

  private final Provider<MsContactSelectMvpPresenter<MultiSigModel, MsContactSelectMvpView>>
      mMsContactSelectMvpPresenterProvider;

  private final Provider<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>>
      mMsWalletInfoMvpPresenterProvider;

  /**
   * Stores the four providers in the same order injectMembers later uses them.
   */
  public MsContactSelectFragment_MembersInjector(
      Provider<CoinModel> mCoinModelProvider,
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider,
      Provider<MsContactSelectMvpPresenter<MultiSigModel, MsContactSelectMvpView>>
          mMsContactSelectMvpPresenterProvider,
      Provider<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>>
          mMsWalletInfoMvpPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mContactMvpPresenterProvider = mContactMvpPresenterProvider;
    this.mMsContactSelectMvpPresenterProvider = mMsContactSelectMvpPresenterProvider;
    this.mMsWalletInfoMvpPresenterProvider = mMsWalletInfoMvpPresenterProvider;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static MembersInjector<MsContactSelectFragment> create(
      Provider<CoinModel> mCoinModelProvider,
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider,
      Provider<MsContactSelectMvpPresenter<MultiSigModel, MsContactSelectMvpView>>
          mMsContactSelectMvpPresenterProvider,
      Provider<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>>
          mMsWalletInfoMvpPresenterProvider) {
    return new MsContactSelectFragment_MembersInjector(
        mCoinModelProvider,
        mContactMvpPresenterProvider,
        mMsContactSelectMvpPresenterProvider,
        mMsWalletInfoMvpPresenterProvider);
  }

  /**
   * Each injection calls its provider once; whether that returns a shared or fresh instance
   * depends on the provider's scope.
   */
  @Override
  public void injectMembers(MsContactSelectFragment instance) {
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMContactMvpPresenter(instance, mContactMvpPresenterProvider.get());
    injectMMsContactSelectMvpPresenter(instance, mMsContactSelectMvpPresenterProvider.get());
    injectMMsWalletInfoMvpPresenter(instance, mMsWalletInfoMvpPresenterProvider.get());
  }

  /**
   * Direct field write; it works because the fragment's fields are package-private in this
   * package.
   */
  public static void injectMCoinModel(MsContactSelectFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  /**
   * Assigns the contact presenter without attaching it to any view.
   */
  public static void injectMContactMvpPresenter(
      MsContactSelectFragment instance, ContactMvpPresenter<ContactModel, ContactMvpView> mContactMvpPresenter) {
    instance.mContactMvpPresenter = mContactMvpPresenter;
  }

  /**
   * Assigns the presenter that builds the multisig entry from the selected contacts.
   */
  public static void injectMMsContactSelectMvpPresenter(
      MsContactSelectFragment instance,
      MsContactSelectMvpPresenter<MultiSigModel, MsContactSelectMvpView> mMsContactSelectMvpPresenter) {
    instance.mMsContactSelectMvpPresenter = mMsContactSelectMvpPresenter;
  }

  /**
   * The wallet-info presenter is bound to EthModel, unlike the contact-select presenter, which
   * uses MultiSigModel.
   */
  public static void injectMMsWalletInfoMvpPresenter(
      MsContactSelectFragment instance,
      MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView> mMsWalletInfoMvpPresenter) {
    instance.mMsWalletInfoMvpPresenter = mMsWalletInfoMvpPresenter;
  }
}
