package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SystemSettingPresenter_Factory<M extends AppModel, V extends SystemSettingMvpView> implements Factory<SystemSettingPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SystemSettingPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SystemSettingPresenter<M, V> get() {
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends AppModel, V extends SystemSettingMvpView> SystemSettingPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SystemSettingPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <M extends AppModel, V extends SystemSettingMvpView> SystemSettingPresenter<M, V> newInstance(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new SystemSettingPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
