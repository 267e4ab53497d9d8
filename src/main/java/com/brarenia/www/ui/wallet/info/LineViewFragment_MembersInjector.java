/*
 * Dagger members injector that fills LineViewFragment's injected presenter field. injectMembers
 * takes one value from the provider per fragment and writes it through the static helper, which
 * assigns the field directly and so relies on it being package-visible.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.app.AppModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineViewFragment_MembersInjector
    implements MembersInjector<LineViewFragment> {
  private final Provider<LineViewMvpPresenter<AppModel, LineViewMvpView>>
      mLineViewMvpPresenterProvider;

  public LineViewFragment_MembersInjector(
      Provider<LineViewMvpPresenter<AppModel, LineViewMvpView>> mLineViewMvpPresenterProvider) {
    this.mLineViewMvpPresenterProvider = mLineViewMvpPresenterProvider;
  }

  public static MembersInjector<LineViewFragment> create(
      Provider<LineViewMvpPresenter<AppModel, LineViewMvpView>> mLineViewMvpPresenterProvider) {
    return new LineViewFragment_MembersInjector(mLineViewMvpPresenterProvider);
  }

  @Override
  public void injectMembers(LineViewFragment instance) {
    // One provider call per injected fragment; whether fragments share a presenter depends on the
    // provider's scope.
    injectMLineViewMvpPresenter(instance, mLineViewMvpPresenterProvider.get());
  }

  public static void injectMLineViewMvpPresenter(
      LineViewFragment instance, LineViewMvpPresenter<AppModel, LineViewMvpView> mLineViewMvpPresenter) {
    instance.mLineViewMvpPresenter = mLineViewMvpPresenter;
  }
}
