/*
 * Builds SendPresenter instances for the dependency graph in two steps. First the constructor
 * receives the model, scheduler provider and disposable container, then the WalletModel is written
 * into the already built presenter. Each get call reads every provider once and yields a new
 * presenter.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SendPresenter_Factory<M extends ContactModel, V extends SendMvpView> implements Factory<SendPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Read only in get, after the presenter exists.
   */
  private final Provider<WalletModel> mWalletModelProvider;

  public SendPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  @Override
  public SendPresenter<M, V> get() {
    // Construction must come first because the wallet model is a field, not a constructor
    // argument; until the next line runs, it is null.
    SendPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    SendPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    return instance;
  }

  public static <M extends ContactModel, V extends SendMvpView> SendPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider) {
    return new SendPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mWalletModelProvider);
  }

  /**
   * Unlike get, this skips field injection, so a presenter made here leaves mWalletModel unset.
   */
  public static <M extends ContactModel, V extends SendMvpView> SendPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new SendPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
