/*
 * Fills the two injectable fields of a SendConfirmActivity, a coin model and a contact presenter,
 * from Dagger providers. create only wraps the two providers. injectMembers asks each provider for
 * one value per call and hands it to the matching static setter, which writes it straight into the
 * activity's field. The static setters can also be called on their own to set one field without
 * going through a provider.
 */
package com.brarenia.www.ui.main.send.base;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendConfirmActivity_MembersInjector<P extends SendConfirmMvpPresenter> implements
        MembersInjector<SendConfirmActivity<P>> {
  /**
   * Queried once per injectMembers call; whether that yields a new or a shared CoinModel is
   * decided by the provider's binding.
   */
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider;

  public SendConfirmActivity_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mContactMvpPresenterProvider = mContactMvpPresenterProvider;
  }

  public static <P extends SendConfirmMvpPresenter> MembersInjector<SendConfirmActivity<P>> create(
      Provider<CoinModel> mCoinModelProvider,
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider) {
    return new SendConfirmActivity_MembersInjector<P>(mCoinModelProvider, mContactMvpPresenterProvider);
  }

  @Override
  public void injectMembers(SendConfirmActivity<P> instance) {
    // Neither setter reads the other field, so running the coin model setter before the contact
    // presenter setter does not change the result.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMContactMvpPresenter(instance, mContactMvpPresenterProvider.get());
  }

  public static <P extends SendConfirmMvpPresenter> void injectMCoinModel(
      SendConfirmActivity<P> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <P extends SendConfirmMvpPresenter> void injectMContactMvpPresenter(
      SendConfirmActivity<P> instance,
      ContactMvpPresenter<ContactModel, ContactMvpView> mContactMvpPresenter) {
    instance.mContactMvpPresenter = mContactMvpPresenter;
  }
}
