/*
 * Builds BkGuidePresenter instances from three providers. The constructor only stores the
 * providers. get() takes one value from each and passes them to newInstance, which runs the
 * presenter constructor. create() is the static way to obtain a factory, and the presenter's type
 * parameters are carried through unchanged.
 */
package com.brarenia.www.presenter.guide;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.guide.GuideMvpView;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BkGuidePresenter_Factory<M extends AppModel, V extends GuideMvpView>
  implements Factory<BkGuidePresenter<M, V>> {
  private final Provider<M> modelProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public BkGuidePresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BkGuidePresenter<M, V> get() {
    // Each call asks every provider again, in constructor parameter order. Whether the values are
    // shared between calls depends on how each provider is scoped, not on this factory.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends AppModel, V extends GuideMvpView> BkGuidePresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BkGuidePresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Plain construction with no providers involved. get() goes through here, and a caller that
   * already holds the three dependencies can use it too.
   */
  public static <M extends AppModel, V extends GuideMvpView> BkGuidePresenter<M, V> newInstance(
      M modelManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new BkGuidePresenter<M, V>(modelManager, schedulerProvider, compositeDisposable);
  }
}
