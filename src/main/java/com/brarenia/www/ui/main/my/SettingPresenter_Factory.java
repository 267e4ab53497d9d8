/*
 * Builds SettingPresenter instances for Dagger from four providers. Three providers supply the
 * constructor arguments, and the fourth supplies a ContactModel that is written into the
 * presenter's mContactModel field after construction. get() does both steps, through the static
 * newInstance and then SettingPresenter_MembersInjector.injectMContactModel.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.contact.ContactModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SettingPresenter_Factory<M extends AppModel, V extends SettingMvpView> implements Factory<SettingPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<ContactModel> mContactModelProvider;

  public SettingPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<ContactModel> mContactModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mContactModelProvider = mContactModelProvider;
  }

  @Override
  public SettingPresenter<M, V> get() {
    // Each call asks every provider for a value, so whether presenters share a model, scheduler or
    // disposable container depends on how those providers are scoped.
    SettingPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Field injection comes only after the constructor returns, so mContactModel is still unset
    // while the constructor runs.
    SettingPresenter_MembersInjector.injectMContactModel(instance, mContactModelProvider.get());
    return instance;
  }

  public static <M extends AppModel, V extends SettingMvpView> SettingPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<ContactModel> mContactModelProvider) {
    return new SettingPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mContactModelProvider);
  }

  /**
   * Only runs the constructor; a presenter made here has no mContactModel until the members
   * injector sets it.
   */
  public static <M extends AppModel, V extends SettingMvpView> SettingPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SettingPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
