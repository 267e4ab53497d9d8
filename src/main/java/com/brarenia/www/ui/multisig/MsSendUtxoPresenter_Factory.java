/*
 * Builds MsSendUtxoPresenter objects for dependency injection. Each get() call reads the model,
 * scheduler provider and CompositeDisposable providers and passes them to the three-argument
 * constructor through newInstance. It then writes five more model fields: two through
 * UtxoSendConfirmPresenter_MembersInjector and three through MsSendUtxoPresenter_MembersInjector.
 * The providers are held for the factory's lifetime and are asked again on every get(), so whether
 * model objects are shared between presenters depends on how each provider is bound.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsSendUtxoPresenter_Factory<M extends BtcModel, V extends MsSendUtxoMvpView>
    implements Factory<MsSendUtxoPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  /**
   * A second, independent CoinModel provider. mCoinModelProvider feeds the
   * UtxoSendConfirmPresenter setter and this one feeds MsSendUtxoPresenter's own mCoinModel
   * setter, so the two writes may receive different objects.
   */
  private final Provider<CoinModel> mCoinModelProvider2;

  private final Provider<XrpModel> mXrpModelProvider;

  public MsSendUtxoPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider, Provider<CoinModel> mCoinModelProvider2,
      Provider<XrpModel> mXrpModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
    this.mCoinModelProvider2 = mCoinModelProvider2;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  @Override
  public MsSendUtxoPresenter<M, V> get() {
    // Constructor arguments come first, because the field setters below need an existing object to
    // write into.
    MsSendUtxoPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    UtxoSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    UtxoSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    // Runs after the two UtxoSendConfirmPresenter setters, so all five fields are set before the
    // instance is returned.
    MsSendUtxoPresenter_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    MsSendUtxoPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider2.get());
    MsSendUtxoPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    return instance;
  }

  /**
   * Static entry point equal to the constructor. The argument order must match it: two parameters
   * share the CoinModel type, so swapping them would compile without error.
   */
  public static <M extends BtcModel, V extends MsSendUtxoMvpView> MsSendUtxoPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider, Provider<CoinModel> mCoinModelProvider2,
      Provider<XrpModel> mXrpModelProvider) {
    return new MsSendUtxoPresenter_Factory<>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider, mEthModelProvider, mMultiSigModelProvider, mCoinModelProvider2, mXrpModelProvider);
  }

  /**
   * Builds a presenter with only the constructor dependencies. The five model fields stay unset
   * unless the caller injects them afterwards.
   */
  public static <M extends BtcModel, V extends MsSendUtxoMvpView> MsSendUtxoPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new MsSendUtxoPresenter<>(model, schedulerProvider, compositeDisposable);
  }
}
