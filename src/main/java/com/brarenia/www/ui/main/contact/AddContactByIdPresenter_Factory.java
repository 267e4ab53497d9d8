/*
 * Supplies Dagger with AddContactByIdPresenter instances built from three providers: a model, a
 * scheduler provider and a CompositeDisposable. Dagger-generated code obtains the factory through
 * create, and get then resolves each provider and passes the values to newInstance, which calls
 * the presenter constructor directly.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.contact.ContactModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AddContactByIdPresenter_Factory<M extends ContactModel, V extends AddContactByIdMvpView> implements Factory<AddContactByIdPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AddContactByIdPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AddContactByIdPresenter<M, V> get() {
    // Each call resolves all three providers again and constructs a new presenter. Whether the
    // model or scheduler is shared between presenters therefore depends on the providers' own
    // scoping.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Only wraps the given providers and resolves none of them. Nothing is fetched until get runs.
   */
  public static <M extends ContactModel, V extends AddContactByIdMvpView> AddContactByIdPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AddContactByIdPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * The view type V is fixed only by the caller's generic arguments; no view is passed to the
   * constructor.
   */
  public static <M extends ContactModel, V extends AddContactByIdMvpView> AddContactByIdPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new AddContactByIdPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
