/*
 * Fills WebFragment's presenter field from a Dagger Provider. injectMembers asks the provider for
 * an instance on each call and assigns it through the static helper. That helper writes the
 * package-visible field directly, so the field must stay non-private and in this package.
 */
package com.brarenia.www.common.base.view;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.WebMvpPresenter;
import com.brarenia.www.presenter.WebMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebFragment_MembersInjector implements MembersInjector<WebFragment> {
  private final Provider<WebMvpPresenter<AppModel, WebMvpView>> mWebMvpPresenterProvider;

  public WebFragment_MembersInjector(
      Provider<WebMvpPresenter<AppModel, WebMvpView>> mWebMvpPresenterProvider) {
    this.mWebMvpPresenterProvider = mWebMvpPresenterProvider;
  }

  public static MembersInjector<WebFragment> create(
      Provider<WebMvpPresenter<AppModel, WebMvpView>> mWebMvpPresenterProvider) {
    return new WebFragment_MembersInjector(mWebMvpPresenterProvider);
  }

  @Override
  public void injectMembers(WebFragment instance) {
    // The provider is asked again on every injection; whether it returns a shared instance depends
    // on its scope.
    injectMWebMvpPresenter(instance, mWebMvpPresenterProvider.get());
  }

  public static void injectMWebMvpPresenter(WebFragment instance,
      WebMvpPresenter<AppModel, WebMvpView> mWebMvpPresenter) {
    instance.mWebMvpPresenter = mWebMvpPresenter;
  }
}
