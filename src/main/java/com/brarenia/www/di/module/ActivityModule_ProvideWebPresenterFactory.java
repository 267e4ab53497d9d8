/*
 * Feeds Dagger a WebMvpPresenter<AppModel, WebMvpView>. It is built from a WebPresenter that
 * presenterProvider supplies, and ActivityModule.provideWebPresenter returns it under the
 * interface type. No instance is kept between get() calls.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.WebMvpPresenter;
import com.brarenia.www.presenter.WebMvpView;
import com.brarenia.www.presenter.WebPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideWebPresenterFactory
    implements Factory<WebMvpPresenter<AppModel, WebMvpView>> {
  private final ActivityModule module;

  private final Provider<WebPresenter<AppModel, WebMvpView>> presenterProvider;

  public ActivityModule_ProvideWebPresenterFactory(
      ActivityModule module, Provider<WebPresenter<AppModel, WebMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WebMvpPresenter<AppModel, WebMvpView> get() {
    return provideWebPresenter(module, presenterProvider.get());
  }

  /**
   * Equivalent to the constructor and does not validate its arguments, so nulls fail later inside
   * get().
   */
  public static ActivityModule_ProvideWebPresenterFactory create(
      ActivityModule module, Provider<WebPresenter<AppModel, WebMvpView>> presenterProvider) {
    return new ActivityModule_ProvideWebPresenterFactory(module, presenterProvider);
  }

  public static WebMvpPresenter<AppModel, WebMvpView> provideWebPresenter(
      ActivityModule module, WebPresenter<AppModel, WebMvpView> presenter) {
    // The checkNotNullFromProvides wrapper turns a null result from the module into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideWebPresenter(presenter));
  }
}
