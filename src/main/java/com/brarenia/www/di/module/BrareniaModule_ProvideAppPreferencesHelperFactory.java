/*
 * Supplies AppPreferences by fetching an AppPreferencesHelper from appPreferencesHelperProvider
 * and passing it to BrareniaModule.provideAppPreferencesHelper, whose return value is what Dagger
 * injects. Nothing is cached here, so whether every consumer sees the same preferences object
 * depends on how the provider and the module are scoped.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.app.prefs.AppPreferences;
import com.brarenia.www.model.app.prefs.AppPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideAppPreferencesHelperFactory
    implements Factory<AppPreferences> {
  private final BrareniaModule module;

  private final Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  public BrareniaModule_ProvideAppPreferencesHelperFactory(
      BrareniaModule module, Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
    this.module = module;
    this.appPreferencesHelperProvider = appPreferencesHelperProvider;
  }

  @Override
  public AppPreferences get() {
    // The helper is resolved before the module method is entered, so errors while building it
    // surface first.
    return provideAppPreferencesHelper(module, appPreferencesHelperProvider.get());
  }

  public static BrareniaModule_ProvideAppPreferencesHelperFactory create(
      BrareniaModule module, Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
    return new BrareniaModule_ProvideAppPreferencesHelperFactory(
        module, appPreferencesHelperProvider);
  }

  public static AppPreferences provideAppPreferencesHelper(
      BrareniaModule module, AppPreferencesHelper appPreferencesHelper) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        module.provideAppPreferencesHelper(appPreferencesHelper));
  }
}
