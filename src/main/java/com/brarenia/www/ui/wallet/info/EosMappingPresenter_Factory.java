/*
 * Dagger factory that builds EosMappingPresenter instances from three injected providers: the
 * model, the scheduler provider and the composite disposable. get() draws a value from each
 * provider on every call and passes them to newInstance, so each call yields a new presenter
 * unless a provider itself caches. create() only wraps the providers; newInstance() is the direct
 * constructor path that get() also uses.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * The view type V appears in no constructor argument, so it is fixed only by the caller's declared
 * type, not by any injected value.
 */
public final class EosMappingPresenter_Factory<M extends EthModel, V extends EosMappingMvpView>
    implements Factory<EosMappingPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public EosMappingPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public EosMappingPresenter<M, V> get() {
    // Provider order matters: model, scheduler provider, then composite disposable, matching the
    // presenter constructor's parameter order.
    return newInstance(
        modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends EthModel, V extends EosMappingMvpView>
      EosMappingPresenter_Factory<M, V> create(
          Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider) {
    return new EosMappingPresenter_Factory<M, V>(
        modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <M extends EthModel, V extends EosMappingMvpView>
      EosMappingPresenter<M, V> newInstance(
          M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new EosMappingPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
