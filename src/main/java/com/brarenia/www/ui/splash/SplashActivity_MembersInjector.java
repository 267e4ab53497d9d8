/*
 * Fills the two presenter fields of a SplashActivity from Dagger providers. An injector is built
 * once through create with both providers, and each injectMembers call asks each provider for a
 * value and passes it to a static setter, which writes the activity's field directly. The static
 * setters can also be called on their own to set a single field.
 */
package com.brarenia.www.ui.splash;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.TestNetSpeedMvpPresenter;
import com.brarenia.www.presenter.TestNetSpeedMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Holds the provider rather than a presenter, so get is deferred until injectMembers runs.
   * Whether repeated injections receive the same presenter depends on the provider's scope.
   */
  private final Provider<SplashMvpPresenter<AppModel, SplashMvpView>> mSplashMvpPresenterProvider;

  private final Provider<TestNetSpeedMvpPresenter<AppModel, TestNetSpeedMvpView>>
      mTestNetSpeedMvpPresenterProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashMvpPresenter<AppModel, SplashMvpView>> mSplashMvpPresenterProvider,
      Provider<TestNetSpeedMvpPresenter<AppModel, TestNetSpeedMvpView>>
          mTestNetSpeedMvpPresenterProvider) {
    this.mSplashMvpPresenterProvider = mSplashMvpPresenterProvider;
    this.mTestNetSpeedMvpPresenterProvider = mTestNetSpeedMvpPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashMvpPresenter<AppModel, SplashMvpView>> mSplashMvpPresenterProvider,
      Provider<TestNetSpeedMvpPresenter<AppModel, TestNetSpeedMvpView>>
          mTestNetSpeedMvpPresenterProvider) {
    return new SplashActivity_MembersInjector(
        mSplashMvpPresenterProvider, mTestNetSpeedMvpPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The splash presenter is set before the net-speed presenter. If the first provider throws on
    // get, the second field is left untouched.
    injectMSplashMvpPresenter(instance, mSplashMvpPresenterProvider.get());
    injectMTestNetSpeedMvpPresenter(instance, mTestNetSpeedMvpPresenterProvider.get());
  }

  public static void injectMSplashMvpPresenter(
      SplashActivity instance, SplashMvpPresenter<AppModel, SplashMvpView> mSplashMvpPresenter) {
    // Writes the field directly, so the field must be visible to this package and cannot be
    // private.
    instance.mSplashMvpPresenter = mSplashMvpPresenter;
  }

  public static void injectMTestNetSpeedMvpPresenter(
      SplashActivity instance,
      TestNetSpeedMvpPresenter<AppModel, TestNetSpeedMvpView> mTestNetSpeedMvpPresenter) {
    instance.mTestNetSpeedMvpPresenter = mTestNetSpeedMvpPresenter;
  }
}
