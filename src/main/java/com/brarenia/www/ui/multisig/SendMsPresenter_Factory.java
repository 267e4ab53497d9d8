/*
 * Builds SendMsPresenter instances for Dagger. get constructs a presenter from the model,
 * scheduler provider and composite disposable, then sets the inherited wallet model field through
 * SendPresenter's injector before returning it. The field can only be set once the object exists,
 * so the wallet model is still unset while the constructor runs.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.main.send.SendPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SendMsPresenter_Factory<M extends ContactModel, V extends SendMsMvpView>
    implements Factory<SendMsPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Not a constructor argument. It fills the SendPresenter field after construction.
   */
  private final Provider<WalletModel> mWalletModelProvider;

  public SendMsPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  @Override
  public SendMsPresenter<M, V> get() {
    // Nothing is cached here, so every get call builds a new presenter from fresh provider values.
    SendMsPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    SendPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    return instance;
  }

  public static <M extends ContactModel, V extends SendMsMvpView> SendMsPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider) {
    return new SendMsPresenter_Factory<M, V>(
        modelProvider, schedulerProvider, compositeDisposableProvider, mWalletModelProvider);
  }

  /**
   * Construction only. Callers that use this directly must set the wallet model themselves.
   */
  public static <M extends ContactModel, V extends SendMsMvpView> SendMsPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new SendMsPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
