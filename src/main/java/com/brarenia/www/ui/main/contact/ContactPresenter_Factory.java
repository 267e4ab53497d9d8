/*
 * Builds ContactPresenter instances for a Dagger graph. get() pulls a model, a scheduler provider
 * and a disposable container from its providers and builds the presenter through newInstance. It
 * then sets the presenter's mMultiSigModel field through ContactPresenter_MembersInjector before
 * returning it. Every get() queries each provider again, so whether presenters share these objects
 * depends on the providers passed in.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ContactPresenter_Factory<M extends ContactModel, V extends ContactMvpView> implements Factory<ContactPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Kept apart from the constructor arguments because the multisig model reaches the presenter by
   * field assignment, not through its constructor.
   */
  private final Provider<MultiSigModel> mMultiSigModelProvider;

  public ContactPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<MultiSigModel> mMultiSigModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
  }

  @Override
  public ContactPresenter<M, V> get() {
    ContactPresenter<M, V> instance =
        newInstance(
            modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Field injection can only follow construction, so this factory has not yet supplied
    // mMultiSigModel while the constructor runs.
    ContactPresenter_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    return instance;
  }

  public static <M extends ContactModel, V extends ContactMvpView> ContactPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<MultiSigModel> mMultiSigModelProvider) {
    return new ContactPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mMultiSigModelProvider);
  }

  /**
   * newInstance does not set mMultiSigModel; a presenter built only here lacks it until
   * injectMMultiSigModel is called.
   */
  public static <M extends ContactModel, V extends ContactMvpView> ContactPresenter<M, V> newInstance(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ContactPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
