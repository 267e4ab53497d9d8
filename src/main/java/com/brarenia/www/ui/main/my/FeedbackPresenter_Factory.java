/*
 * Dagger factory that builds FeedbackPresenter instances from three providers. Each get call pulls
 * a value from every provider and passes them to newInstance, so each call constructs a new
 * presenter object. create wraps the providers in a factory. newInstance builds a presenter from
 * ready values without any provider.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory<M extends AppModel, V extends FeedbackMvpView> implements Factory<FeedbackPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public FeedbackPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public FeedbackPresenter<M, V> get() {
    // The arguments follow the presenter constructor's order: model, scheduler provider, then
    // disposable container.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends AppModel, V extends FeedbackMvpView> FeedbackPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new FeedbackPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * M and V are only type parameters here. The caller's type arguments fix them, and nothing is
   * checked at runtime.
   */
  public static <M extends AppModel, V extends FeedbackMvpView> FeedbackPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new FeedbackPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
