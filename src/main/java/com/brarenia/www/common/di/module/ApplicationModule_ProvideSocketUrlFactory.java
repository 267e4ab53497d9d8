/*
 * Supplies the socket URL from ApplicationModule.provideSocketUrl and throws NullPointerException
 * on a null return. The component feeds this uncached provider to SocketHelper and calls the
 * static method for getSocketUrl().
 */
package com.brarenia.www.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSocketUrlFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSocketUrlFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSocketUrl(module);
  }

  public static ApplicationModule_ProvideSocketUrlFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSocketUrlFactory(module);
  }

  /** Calls {@link ApplicationModule#provideSocketUrl()} and rejects a null result. */
  public static String provideSocketUrl(ApplicationModule instance) {
    // A null URL fails here, before any SocketHelper is constructed.
    return Preconditions.checkNotNullFromProvides(instance.provideSocketUrl());
  }
}
