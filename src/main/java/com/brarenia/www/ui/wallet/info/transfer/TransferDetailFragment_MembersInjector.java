/*
 * Fills the dependency fields of an existing TransferDetailFragment for Dagger. It keeps five
 * providers from construction, and each injectMembers call takes one value from each provider and
 * writes it through a static setter: first the transfer detail presenter and the transaction
 * record presenter, then the wallet, app and coin models. Both presenters are requested with
 * BtcModel and their view interfaces as type arguments, so the fragment's fields must accept those
 * parameterized types. This class does not assign the fields until injectMembers runs, so the
 * fragment can only use them after injection.
 */
package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.wallet.info.TxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.TxRecordMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferDetailFragment_MembersInjector implements MembersInjector<TransferDetailFragment> {
  /**
   * Its type arguments must match the fragment's mTransferDetailMvpPresenter field, which the
   * matching setter assigns.
   */
  private final Provider<TransferDetailMvpPresenter<BtcModel, TransferDetailMvpView>> mTransferDetailMvpPresenterProvider;

  /**
   * Yields the transaction record presenter with BtcModel and TxRecordMvpView as type arguments.
   */
  private final Provider<TxRecordMvpPresenter<BtcModel, TxRecordMvpView>> mTxRecordMvpPresenterProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<AppModel> mAppModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public TransferDetailFragment_MembersInjector(
      Provider<TransferDetailMvpPresenter<BtcModel, TransferDetailMvpView>> mTransferDetailMvpPresenterProvider,
      Provider<TxRecordMvpPresenter<BtcModel, TxRecordMvpView>> mTxRecordMvpPresenterProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<AppModel> mAppModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mTransferDetailMvpPresenterProvider = mTransferDetailMvpPresenterProvider;
    this.mTxRecordMvpPresenterProvider = mTxRecordMvpPresenterProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mAppModelProvider = mAppModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static MembersInjector<TransferDetailFragment> create(
      Provider<TransferDetailMvpPresenter<BtcModel, TransferDetailMvpView>> mTransferDetailMvpPresenterProvider,
      Provider<TxRecordMvpPresenter<BtcModel, TxRecordMvpView>> mTxRecordMvpPresenterProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<AppModel> mAppModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new TransferDetailFragment_MembersInjector(mTransferDetailMvpPresenterProvider, mTxRecordMvpPresenterProvider, mWalletModelProvider, mAppModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(TransferDetailFragment instance) {
    // Every provider's get() is called here at injection time, so a failure inside any provider
    // surfaces from injectMembers and leaves the later fields unassigned.
    injectMTransferDetailMvpPresenter(instance, mTransferDetailMvpPresenterProvider.get());
    injectMTxRecordMvpPresenter(instance, mTxRecordMvpPresenterProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMAppModel(instance, mAppModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay accessible from this package; the static
   * form lets other code set this single field without building the whole injector.
   */
  public static void injectMTransferDetailMvpPresenter(TransferDetailFragment instance,
      TransferDetailMvpPresenter<BtcModel, TransferDetailMvpView> mTransferDetailMvpPresenter) {
    instance.mTransferDetailMvpPresenter = mTransferDetailMvpPresenter;
  }

  public static void injectMTxRecordMvpPresenter(TransferDetailFragment instance,
      TxRecordMvpPresenter<BtcModel, TxRecordMvpView> mTxRecordMvpPresenter) {
    instance.mTxRecordMvpPresenter = mTxRecordMvpPresenter;
  }

  public static void injectMWalletModel(TransferDetailFragment instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static void injectMAppModel(TransferDetailFragment instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }

  public static void injectMCoinModel(TransferDetailFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
