/*
 * Adapts ApplicationModule.provideCompositeDisposable to Dagger's Factory interface. Both get()
 * and the static helper call the module and throw NullPointerException if it returns null. Nothing
 * is cached, so each get() makes one module call.
 */
package com.brarenia.www.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class ApplicationModule_ProvideCompositeDisposableFactory
    implements Factory<CompositeDisposable> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCompositeDisposableFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    // Delegates to the static helper, which the component can also call without a factory
    // instance.
    return provideCompositeDisposable(module);
  }

  public static ApplicationModule_ProvideCompositeDisposableFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCompositeDisposableFactory(module);
  }

  /** Calls {@link ApplicationModule#provideCompositeDisposable()} and rejects a null result. */
  public static CompositeDisposable provideCompositeDisposable(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }
}
