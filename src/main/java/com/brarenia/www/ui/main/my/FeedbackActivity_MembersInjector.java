/*
 * Assigns FeedbackActivity's presenter field from a provider whenever injectMembers runs. create
 * builds the injector around that provider, and injectMFeedbackMvpPresenter lets code set the
 * field directly.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.app.AppModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackMvpPresenter<AppModel, FeedbackMvpView>> mFeedbackMvpPresenterProvider;

  public FeedbackActivity_MembersInjector(
      Provider<FeedbackMvpPresenter<AppModel, FeedbackMvpView>> mFeedbackMvpPresenterProvider) {
    this.mFeedbackMvpPresenterProvider = mFeedbackMvpPresenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackMvpPresenter<AppModel, FeedbackMvpView>> mFeedbackMvpPresenterProvider) {
    return new FeedbackActivity_MembersInjector(mFeedbackMvpPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // The provider is queried on each injection, so the scoping of the presenter binding decides
    // whether activities share one instance.
    injectMFeedbackMvpPresenter(instance, mFeedbackMvpPresenterProvider.get());
  }

  public static void injectMFeedbackMvpPresenter(FeedbackActivity instance,
      FeedbackMvpPresenter<AppModel, FeedbackMvpView> mFeedbackMvpPresenter) {
    instance.mFeedbackMvpPresenter = mFeedbackMvpPresenter;
  }
}
