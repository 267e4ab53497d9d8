/*
 * Fills the activity's presenter field from a Dagger provider. The constructor or create stores
 * the provider. Then injectMembers asks it for a presenter and passes that to the static setter,
 * which writes the field directly.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.model.contact.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchContactResultActivity_MembersInjector implements MembersInjector<SearchContactResultActivity> {
  private final Provider<SearchContactResultMvpPresenter<ContactModel, SearchContactResultMvpView>> mSearchContactResultMvpPresenterProvider;

  public SearchContactResultActivity_MembersInjector(Provider<SearchContactResultMvpPresenter<ContactModel, SearchContactResultMvpView>> mSearchContactResultMvpPresenterProvider) {
    this.mSearchContactResultMvpPresenterProvider = mSearchContactResultMvpPresenterProvider;
  }

  public static MembersInjector<SearchContactResultActivity> create(
      Provider<SearchContactResultMvpPresenter<ContactModel, SearchContactResultMvpView>> mSearchContactResultMvpPresenterProvider) {
    return new SearchContactResultActivity_MembersInjector(mSearchContactResultMvpPresenterProvider);
  }

  @Override
  public void injectMembers(SearchContactResultActivity instance) {
    // Calls get() on every injection; whether repeated injections receive the same presenter
    // depends on what the provider returns.
    injectMSearchContactResultMvpPresenter(instance, mSearchContactResultMvpPresenterProvider.get());
  }

  public static void injectMSearchContactResultMvpPresenter(SearchContactResultActivity instance,
      SearchContactResultMvpPresenter<ContactModel, SearchContactResultMvpView> mSearchContactResultMvpPresenter) {
    // Assigns the field directly, so the field must be visible within this package.
    instance.mSearchContactResultMvpPresenter = mSearchContactResultMvpPresenter;
  }
}
