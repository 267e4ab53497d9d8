/*
 * Creates MsTxConfirmSolPresenter for dependency injection. It keeps one provider per dependency,
 * builds the presenter from the model, scheduler and disposable providers, and then assigns the
 * three field-injected models through the members injector. Each get() call reads every provider
 * again and returns a new presenter.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsTxConfirmSolPresenter_Factory<M extends MultiSigModel, V extends MsTxConfirmSolMvpView>
    implements Factory<MsTxConfirmSolPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<ContactModel> mContactModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsTxConfirmSolPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<ContactModel> mContactModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mContactModelProvider = mContactModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public MsTxConfirmSolPresenter<M, V> get() {
    // The constructor runs first, and the three models are assigned only afterwards. Code in the
    // constructor therefore never sees these fields set.
    MsTxConfirmSolPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(),
            compositeDisposableProvider.get());
    MsTxConfirmSolPresenter_MembersInjector.injectMContactModel(instance,
        mContactModelProvider.get());
    MsTxConfirmSolPresenter_MembersInjector.injectMXrpModel(instance,
        mXrpModelProvider.get());
    MsTxConfirmSolPresenter_MembersInjector.injectMCoinModel(instance,
        mCoinModelProvider.get());
    return instance;
  }

  /**
   * A static entry point that just forwards all six providers to the constructor, keeping the
   * presenter's generic types.
   */
  public static <M extends MultiSigModel, V extends MsTxConfirmSolMvpView> MsTxConfirmSolPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<ContactModel> mContactModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MsTxConfirmSolPresenter_Factory<M, V>(modelProvider, schedulerProvider,
        compositeDisposableProvider, mContactModelProvider, mXrpModelProvider,
        mCoinModelProvider);
  }

  /**
   * Builds the presenter from resolved values only, with no field injection. Callers must inject
   * the three models themselves, as get() does.
   */
  public static <M extends MultiSigModel, V extends MsTxConfirmSolMvpView> MsTxConfirmSolPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new MsTxConfirmSolPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
