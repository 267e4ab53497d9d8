/*
 * Exposes the ShotMvpPresenter binding of ActivityModule, typed over ShotMvpView, as a Dagger
 * Factory. get() takes a ShotPresenter from presenterProvider and returns what
 * module.provideShotresenter makes of it.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.presenter.ShotMvpPresenter;
import com.brarenia.www.presenter.ShotMvpView;
import com.brarenia.www.presenter.ShotPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideShotresenterFactory implements Factory<ShotMvpPresenter<ShotMvpView>> {
  private final ActivityModule module;

  private final Provider<ShotPresenter<ShotMvpView>> presenterProvider;

  public ActivityModule_ProvideShotresenterFactory(
      ActivityModule module, Provider<ShotPresenter<ShotMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShotMvpPresenter<ShotMvpView> get() {
    // The provider is resolved before the module method, so the module receives an already built
    // presenter.
    return provideShotresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideShotresenterFactory create(
      ActivityModule module, Provider<ShotPresenter<ShotMvpView>> presenterProvider) {
    return new ActivityModule_ProvideShotresenterFactory(module, presenterProvider);
  }

  public static ShotMvpPresenter<ShotMvpView> provideShotresenter(
      ActivityModule instance, ShotPresenter<ShotMvpView> presenter) {
    // Rejects a null from the module method with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideShotresenter(presenter));
  }
}
