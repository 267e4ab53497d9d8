/*
 * Dagger factory for the presenter. get() pulls the model, scheduler provider and disposable
 * container from their providers and constructs through newInstance. It then fills mBtcModel and
 * mEthModel through the members injector's static helpers, so every presenter it returns has both
 * fields set. Each get() call builds a new presenter and asks every provider again.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * One Provider is kept for each constructor argument and each injected field; create and the
 * public constructor wire them identically.
 */
public final class ImportWalletByMnemonicPresenter_Factory<M extends WalletModel, V extends ImportWalletByMnemonicMvpView> implements Factory<ImportWalletByMnemonicPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public ImportWalletByMnemonicPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  @Override
  public ImportWalletByMnemonicPresenter<M, V> get() {
    // Construction must come first, because the two fields are written onto the instance that
    // newInstance returns.
    ImportWalletByMnemonicPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    ImportWalletByMnemonicPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    ImportWalletByMnemonicPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  public static <M extends WalletModel, V extends ImportWalletByMnemonicMvpView> ImportWalletByMnemonicPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider) {
    return new ImportWalletByMnemonicPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mBtcModelProvider, mEthModelProvider);
  }

  /**
   * Builds the presenter from constructor arguments only; its two model fields stay null until
   * they are injected.
   */
  public static <M extends WalletModel, V extends ImportWalletByMnemonicMvpView> ImportWalletByMnemonicPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ImportWalletByMnemonicPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
