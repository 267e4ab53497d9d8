/*
 * Fills the five @Inject fields of BatchConfirmActivity from Dagger providers. create builds an
 * injector that holds the providers. injectMembers calls get() on each provider once per call and
 * passes the results to the static inject helpers, which write the activity's package-private
 * fields directly. The activity calls this through getActivityComponent().inject before adding its
 * presenters, because those fields are null until then.
 */
package com.brarenia.www.ui.batch;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchConfirmActivity_MembersInjector implements MembersInjector<BatchConfirmActivity> {
  /**
   * Each provider is held and asked for a value only inside injectMembers, never in the
   * constructor.
   */
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<BatchInitiateMvpPresenter<MultiSigModel, BatchInitiateMvpView>> mInitiatePresenterProvider;

  private final Provider<BatchSendMvpPresenter<XrpModel, BatchSendMvpView>> mSendPresenterProvider;

  /**
   * Stores the providers in the order given; each one pairs with the field of the same name.
   */
  public BatchConfirmActivity_MembersInjector(
      Provider<CoinModel> mCoinModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<BatchInitiateMvpPresenter<MultiSigModel, BatchInitiateMvpView>> mInitiatePresenterProvider,
      Provider<BatchSendMvpPresenter<XrpModel, BatchSendMvpView>> mSendPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mInitiatePresenterProvider = mInitiatePresenterProvider;
    this.mSendPresenterProvider = mSendPresenterProvider;
  }

  /**
   * Factory that only calls the constructor with the same five providers.
   */
  public static MembersInjector<BatchConfirmActivity> create(
      Provider<CoinModel> mCoinModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<BatchInitiateMvpPresenter<MultiSigModel, BatchInitiateMvpView>> mInitiatePresenterProvider,
      Provider<BatchSendMvpPresenter<XrpModel, BatchSendMvpView>> mSendPresenterProvider) {
    return new BatchConfirmActivity_MembersInjector(mCoinModelProvider, mMultiSigModelProvider, mXrpModelProvider, mInitiatePresenterProvider, mSendPresenterProvider);
  }

  @Override
  public void injectMembers(BatchConfirmActivity instance) {
    // Assigns the models first and the presenters last; each assignment is a plain field write on
    // the instance.
    BatchConfirmActivity_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    BatchConfirmActivity_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    BatchConfirmActivity_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    BatchConfirmActivity_MembersInjector.injectMInitiatePresenter(instance, mInitiatePresenterProvider.get());
    BatchConfirmActivity_MembersInjector.injectMSendPresenter(instance, mSendPresenterProvider.get());
  }

  /**
   * Each static helper writes one field, so a field can be set without building a full injector.
   */
  public static void injectMCoinModel(BatchConfirmActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMMultiSigModel(BatchConfirmActivity instance, MultiSigModel mMultiSigModel) {
    instance.mMultiSigModel = mMultiSigModel;
  }

  public static void injectMXrpModel(BatchConfirmActivity instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static void injectMInitiatePresenter(BatchConfirmActivity instance,
      BatchInitiateMvpPresenter<MultiSigModel, BatchInitiateMvpView> mInitiatePresenter) {
    instance.mInitiatePresenter = mInitiatePresenter;
  }

  public static void injectMSendPresenter(BatchConfirmActivity instance,
      BatchSendMvpPresenter<XrpModel, BatchSendMvpView> mSendPresenter) {
    instance.mSendPresenter = mSendPresenter;
  }
}
