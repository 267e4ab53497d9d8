/*
 * Builds ContactUsPresenter instances for injection and holds one provider for each constructor
 * argument. Each get call takes a fresh value from all three providers and constructs a new
 * presenter; nothing is cached in this class. create wraps a set of providers in a factory, while
 * newInstance builds a presenter directly from values already in hand.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ContactUsPresenter_Factory<M extends AppModel, V extends ContactUsMvpView> implements Factory<ContactUsPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ContactUsPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ContactUsPresenter<M, V> get() {
    // The arguments follow the presenter constructor's order: model, then scheduler provider, then
    // composite disposable.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends AppModel, V extends ContactUsMvpView> ContactUsPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ContactUsPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <M extends AppModel, V extends ContactUsMvpView> ContactUsPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ContactUsPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
