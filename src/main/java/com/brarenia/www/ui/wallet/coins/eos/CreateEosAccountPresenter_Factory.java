/*
 * Builds CreateEosAccountPresenter instances for Dagger from three Providers: the model, the
 * SchedulerProvider and the CompositeDisposable. get() takes one value from each Provider and
 * passes them to newInstance, which calls the @Inject constructor. create() and newInstance() are
 * static, so they can be used without a factory instance. The generic M and V only shape the
 * compile-time types, because generics are erased at runtime.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CreateEosAccountPresenter_Factory<M extends WalletModel, V extends CheckEosAccountMvpView> implements Factory<CreateEosAccountPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CreateEosAccountPresenter_Factory(Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {  
      this.modelProvider = modelProvider;
      this.schedulerProvider = schedulerProvider;
      this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CreateEosAccountPresenter<M, V> get() {  
    // Values are fetched again on every get(). The factory keeps no instance, so any per-activity
    // reuse of the @PerActivity presenter happens outside it.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends WalletModel, V extends CheckEosAccountMvpView> CreateEosAccountPresenter_Factory<M, V> create(Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {  
      return new CreateEosAccountPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <M extends WalletModel, V extends CheckEosAccountMvpView> CreateEosAccountPresenter<M, V> newInstance(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {  
      return new CreateEosAccountPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
