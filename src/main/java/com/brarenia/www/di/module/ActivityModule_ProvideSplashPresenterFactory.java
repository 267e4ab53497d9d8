/*
 * Feeds the splash-screen presenter interface, typed over AppModel and SplashMvpView, into a
 * Dagger graph. get() obtains a SplashPresenter from presenterProvider and routes it through
 * ActivityModule.provideSplashPresenter, returning that method's non-null result.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.splash.SplashMvpPresenter;
import com.brarenia.www.ui.splash.SplashMvpView;
import com.brarenia.www.ui.splash.SplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSplashPresenterFactory implements Factory<SplashMvpPresenter<AppModel, SplashMvpView>> {
  private final ActivityModule module;

  /**
   * Resolved on each get(); this factory adds no caching of its own.
   */
  private final Provider<SplashPresenter<AppModel, SplashMvpView>> presenterProvider;

  public ActivityModule_ProvideSplashPresenterFactory(
      ActivityModule module,
      Provider<SplashPresenter<AppModel, SplashMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SplashMvpPresenter<AppModel, SplashMvpView> get() {
    return provideSplashPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideSplashPresenterFactory create(
      ActivityModule module,
      Provider<SplashPresenter<AppModel, SplashMvpView>> presenterProvider) {
    return new ActivityModule_ProvideSplashPresenterFactory(module, presenterProvider);
  }

  /**
   * Lets other wiring code run the same provision step with an explicit module and presenter.
   */
  public static SplashMvpPresenter<AppModel, SplashMvpView> provideSplashPresenter(
      ActivityModule instance,
      SplashPresenter<AppModel, SplashMvpView> presenter) {
    // A null from the module method raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashPresenter(presenter));
  }
}
