/*
 * Builds EditContactPresenter instances for Dagger. get() pulls a model, a scheduler provider and
 * a disposable container from the three providers and passes them to newInstance, which calls the
 * constructor. Unlike the contact presenter factory, this factory sets nothing on the presenter
 * after construction.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.contact.ContactModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EditContactPresenter_Factory<M extends ContactModel, V extends EditContactMvpView> implements Factory<EditContactPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public EditContactPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public EditContactPresenter<M, V> get() {
    // The providers are queried on every call, so each get() builds a new presenter, and whether
    // the presenters share a model or disposable container depends on those providers.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends ContactModel, V extends EditContactMvpView> EditContactPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new EditContactPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Lets callers build a presenter from plain objects without going through providers.
   */
  public static <M extends ContactModel, V extends EditContactMvpView> EditContactPresenter<M, V> newInstance(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new EditContactPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
