/*
 * Binds AccountApi for Dagger from an AccountApiHelper. get() fetches the helper through
 * accountApiHelperProvider and lets BrareniaModule.provideAccountApiHelper return it as
 * AccountApi. Each get() repeats both steps, since the factory stores only the module and the
 * provider.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.network.AccountApi;
import com.brarenia.www.model.eth.network.AccountApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideAccountApiHelperFactory implements Factory<AccountApi> {
  private final BrareniaModule module;

  private final Provider<AccountApiHelper> accountApiHelperProvider;

  public BrareniaModule_ProvideAccountApiHelperFactory(
      BrareniaModule module, Provider<AccountApiHelper> accountApiHelperProvider) {
    this.module = module;
    this.accountApiHelperProvider = accountApiHelperProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApiHelper(module, accountApiHelperProvider.get());
  }

  public static BrareniaModule_ProvideAccountApiHelperFactory create(
      BrareniaModule module, Provider<AccountApiHelper> accountApiHelperProvider) {
    return new BrareniaModule_ProvideAccountApiHelperFactory(module, accountApiHelperProvider);
  }

  public static AccountApi provideAccountApiHelper(
      BrareniaModule module, AccountApiHelper accountApiHelper) {
    // A null from the module is turned into a NullPointerException, so consumers of AccountApi
    // never receive null through this path.
    return Preconditions.checkNotNullFromProvides(module.provideAccountApiHelper(accountApiHelper));
  }
}
