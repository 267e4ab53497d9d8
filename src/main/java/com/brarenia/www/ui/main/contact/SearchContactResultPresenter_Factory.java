/*
 * Builds SearchContactResultPresenter instances for Dagger. get pulls a model, a scheduler
 * provider and a composite disposable from three providers and passes them to newInstance, which
 * calls the presenter constructor. create wraps the providers, and newInstance can also be called
 * directly with ready values. The view type V has no provider of its own; it only fixes the
 * presenter's second type parameter.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.contact.ContactModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SearchContactResultPresenter_Factory<M extends ContactModel, V extends SearchContactResultMvpView> implements Factory<SearchContactResultPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SearchContactResultPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SearchContactResultPresenter<M, V> get() {
    // Every call asks all three providers again and builds a new presenter; whether the model or
    // disposable is shared depends on those providers.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends ContactModel, V extends SearchContactResultMvpView> SearchContactResultPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SearchContactResultPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <M extends ContactModel, V extends SearchContactResultMvpView> SearchContactResultPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    // V cannot be inferred from the arguments, so callers set it through the target type or
    // explicit type arguments.
    return new SearchContactResultPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
