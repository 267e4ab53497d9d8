/*
 * Builds ShortCutSettingPresenter instances for Dagger from providers of the model, the scheduler
 * provider and the disposable container. Unlike the setting presenter factory, it has no field
 * injection step: get() hands the three provider values straight to newInstance, which calls the
 * constructor.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ShortCutSettingPresenter_Factory<M extends AppModel, V extends MvpView> implements Factory<ShortCutSettingPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ShortCutSettingPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ShortCutSettingPresenter<M, V> get() {
    // Every call draws new values from the three providers, so whether presenters share them
    // depends on how the providers are scoped.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Only stores the providers; no presenter is created until get() is called.
   */
  public static <M extends AppModel, V extends MvpView> ShortCutSettingPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ShortCutSettingPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <M extends AppModel, V extends MvpView> ShortCutSettingPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ShortCutSettingPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
