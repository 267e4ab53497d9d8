/*
 * Builds AddContactByAddressPresenter instances from three providers: one for the model, one for
 * the SchedulerProvider and one for the CompositeDisposable. get takes one value from each
 * provider on every call and passes them to newInstance, which calls the constructor. create only
 * wraps the providers in a new factory.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.contact.ContactModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AddContactByAddressPresenter_Factory<
        M extends ContactModel, V extends AddContactByAddressMvpView>
    implements Factory<AddContactByAddressPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AddContactByAddressPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Each call asks every provider again, so whether presenters share a model or disposable depends
   * on the providers passed in, not on this factory.
   */
  @Override
  public AddContactByAddressPresenter<M, V> get() {
    return newInstance(
        modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends ContactModel, V extends AddContactByAddressMvpView>
      AddContactByAddressPresenter_Factory<M, V> create(
          Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AddContactByAddressPresenter_Factory<M, V>(
        modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter straight from given values without any provider; V is not a constructor
   * argument and is fixed only by the caller's type.
   */
  public static <M extends ContactModel, V extends AddContactByAddressMvpView>
      AddContactByAddressPresenter<M, V> newInstance(
          M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new AddContactByAddressPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
