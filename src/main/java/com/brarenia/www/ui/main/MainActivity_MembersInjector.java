/*
 * Fills fourteen fields of an already-created MainActivity: nine MVP presenters, the coin, Eth,
 * Xrp and App models, and a socket.io Socket. The constructor, or the static create helper that
 * forwards to it, stores one javax.inject Provider per field. Later, injectMembers asks each
 * Provider for a value and hands it to the matching static inject method, which writes it straight
 * into the activity's field. These are plain field assignments from another class in the same
 * package, so the MainActivity fields must stay non-private and keep these names and types.
 */
package com.brarenia.www.ui.main;

import com.brarenia.www.di.qualifier.BtcInfo;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.GetCacheVersionMvpPresenter;
import com.brarenia.www.presenter.GetCacheVersionMvpView;
import com.brarenia.www.presenter.GetExchangeRateMvpPresenter;
import com.brarenia.www.presenter.GetExchangeRateMvpView;
import com.brarenia.www.presenter.GetMsgMvpPresenter;
import com.brarenia.www.presenter.GetMsgMvpView;
import com.brarenia.www.presenter.ParseTxInfoMvpPresenter;
import com.brarenia.www.presenter.ParseTxInfoMvpView;
import com.brarenia.www.presenter.TxMvpPresenter;
import com.brarenia.www.presenter.TxMvpView;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;
import com.brarenia.www.presenter.base.SyncAddressMvpPresenter;
import com.brarenia.www.presenter.base.SyncAddressMvpView;
import com.brarenia.www.presenter.multisig.MultiSigMvpPresenter;
import com.brarenia.www.presenter.multisig.MultiSigMvpView;

import dagger.MembersInjector;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each Provider is kept for the injector's whole life and asked again on every injectMembers
   * call. None of them is called in the constructor.
   */
  private final Provider<MainMvpPresenter<AppModel, MainMvpView>> mMainMvpPresenterProvider;

  private final Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> mUpdateMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<AppModel> mAppModelProvider;

  /**
   * get() is called anew on each injection, so whether every activity shares one Socket depends
   * only on what this Provider returns.
   */
  private final Provider<Socket> mSocketProvider;

  private final Provider<GetExchangeRateMvpPresenter<AppModel, GetExchangeRateMvpView>> mGetExchangeRateMvpPresenterProvider;

  private final Provider<GetCacheVersionMvpPresenter<WalletModel, GetCacheVersionMvpView>> mGetCacheVersionMvpPresenterProvider;

  /**
   * Paired with injectMSyncAddressMvpPresenter, the one inject method marked with the BtcInfo
   * qualifier, so this Provider is expected to supply that qualified binding.
   */
  private final Provider<SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView>> mSyncAddressMvpPresenterProvider;

  private final Provider<TxMvpPresenter<AppModel, TxMvpView>> mTxMvpPresenterProvider;

  private final Provider<ParseTxInfoMvpPresenter<BtcModel, ParseTxInfoMvpView>> mParseTxInfoMvpPresenterProvider;

  private final Provider<MultiSigMvpPresenter<MultiSigModel, MultiSigMvpView>> mMultiSigMvpPresenterProvider;

  private final Provider<GetMsgMvpPresenter<AppModel, GetMsgMvpView>> mGetMsgMvpPresenterProvider;

  /**
   * Only stores the Providers. None is called or checked for null here, so a null Provider fails
   * only later, inside injectMembers, with a NullPointerException.
   */
  public MainActivity_MembersInjector(Provider<MainMvpPresenter<AppModel, MainMvpView>> mMainMvpPresenterProvider, Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> mUpdateMvpPresenterProvider, Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider, Provider<AppModel> mAppModelProvider, Provider<Socket> mSocketProvider, Provider<GetExchangeRateMvpPresenter<AppModel, GetExchangeRateMvpView>> mGetExchangeRateMvpPresenterProvider, Provider<GetCacheVersionMvpPresenter<WalletModel, GetCacheVersionMvpView>> mGetCacheVersionMvpPresenterProvider, Provider<SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView>> mSyncAddressMvpPresenterProvider, Provider<TxMvpPresenter<AppModel, TxMvpView>> mTxMvpPresenterProvider, Provider<ParseTxInfoMvpPresenter<BtcModel, ParseTxInfoMvpView>> mParseTxInfoMvpPresenterProvider, Provider<MultiSigMvpPresenter<MultiSigModel, MultiSigMvpView>> mMultiSigMvpPresenterProvider, Provider<GetMsgMvpPresenter<AppModel, GetMsgMvpView>> mGetMsgMvpPresenterProvider) {
    this.mMainMvpPresenterProvider = mMainMvpPresenterProvider;
    this.mUpdateMvpPresenterProvider = mUpdateMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mAppModelProvider = mAppModelProvider;
    this.mSocketProvider = mSocketProvider;
    this.mGetExchangeRateMvpPresenterProvider = mGetExchangeRateMvpPresenterProvider;
    this.mGetCacheVersionMvpPresenterProvider = mGetCacheVersionMvpPresenterProvider;
    this.mSyncAddressMvpPresenterProvider = mSyncAddressMvpPresenterProvider;
    this.mTxMvpPresenterProvider = mTxMvpPresenterProvider;
    this.mParseTxInfoMvpPresenterProvider = mParseTxInfoMvpPresenterProvider;
    this.mMultiSigMvpPresenterProvider = mMultiSigMvpPresenterProvider;
    this.mGetMsgMvpPresenterProvider = mGetMsgMvpPresenterProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns the injector typed
   * as MembersInjector<MainActivity>, so callers see only injectMembers.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MainMvpPresenter<AppModel, MainMvpView>> mMainMvpPresenterProvider,
      Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> mUpdateMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<AppModel> mAppModelProvider,
      Provider<Socket> mSocketProvider,
      Provider<GetExchangeRateMvpPresenter<AppModel, GetExchangeRateMvpView>> mGetExchangeRateMvpPresenterProvider,
      Provider<GetCacheVersionMvpPresenter<WalletModel, GetCacheVersionMvpView>> mGetCacheVersionMvpPresenterProvider,
      Provider<SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView>> mSyncAddressMvpPresenterProvider,
      Provider<TxMvpPresenter<AppModel, TxMvpView>> mTxMvpPresenterProvider,
      Provider<ParseTxInfoMvpPresenter<BtcModel, ParseTxInfoMvpView>> mParseTxInfoMvpPresenterProvider,
      Provider<MultiSigMvpPresenter<MultiSigModel, MultiSigMvpView>> mMultiSigMvpPresenterProvider,
      Provider<GetMsgMvpPresenter<AppModel, GetMsgMvpView>> mGetMsgMvpPresenterProvider) {
    return new MainActivity_MembersInjector(mMainMvpPresenterProvider, mUpdateMvpPresenterProvider, mCoinModelProvider, mEthModelProvider, mXrpModelProvider, mAppModelProvider, mSocketProvider, mGetExchangeRateMvpPresenterProvider, mGetCacheVersionMvpPresenterProvider, mSyncAddressMvpPresenterProvider, mTxMvpPresenterProvider, mParseTxInfoMvpPresenterProvider, mMultiSigMvpPresenterProvider, mGetMsgMvpPresenterProvider);
  }

  /**
   * Calls get() on every Provider once per invocation and assigns the results in field-declaration
   * order. Nothing is checked, so a null from a Provider is stored as null. If one get() throws,
   * the fields before it are already set and the rest keep their old values. A second call on the
   * same activity overwrites all fourteen fields, with new objects wherever a Provider hands out
   * fresh ones.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectMMainMvpPresenter(instance, mMainMvpPresenterProvider.get());
    injectMUpdateMvpPresenter(instance, mUpdateMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMAppModel(instance, mAppModelProvider.get());
    injectMSocket(instance, mSocketProvider.get());
    injectMGetExchangeRateMvpPresenter(instance, mGetExchangeRateMvpPresenterProvider.get());
    injectMGetCacheVersionMvpPresenter(instance, mGetCacheVersionMvpPresenterProvider.get());
    injectMSyncAddressMvpPresenter(instance, mSyncAddressMvpPresenterProvider.get());
    injectMTxMvpPresenter(instance, mTxMvpPresenterProvider.get());
    injectMParseTxInfoMvpPresenter(instance, mParseTxInfoMvpPresenterProvider.get());
    injectMMultiSigMvpPresenter(instance, mMultiSigMvpPresenterProvider.get());
    injectMGetMsgMvpPresenter(instance, mGetMsgMvpPresenterProvider.get());
  }

  /**
   * Like every static inject method here, this is a bare assignment with no null check and no side
   * effect, so it can also set a single field on its own.
   */
  public static void injectMMainMvpPresenter(MainActivity instance,
      MainMvpPresenter<AppModel, MainMvpView> mMainMvpPresenter) {
    instance.mMainMvpPresenter = mMainMvpPresenter;
  }

  public static void injectMUpdateMvpPresenter(MainActivity instance,
      UpdateMvpPresenter<AppModel, UpdateMvpView> mUpdateMvpPresenter) {
    instance.mUpdateMvpPresenter = mUpdateMvpPresenter;
  }

  public static void injectMCoinModel(MainActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMEthModel(MainActivity instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static void injectMXrpModel(MainActivity instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static void injectMAppModel(MainActivity instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }

  /**
   * No connect call or listener registration happens here; the Socket is stored exactly as its
   * Provider returned it.
   */
  public static void injectMSocket(MainActivity instance, Socket mSocket) {
    instance.mSocket = mSocket;
  }

  public static void injectMGetExchangeRateMvpPresenter(MainActivity instance,
      GetExchangeRateMvpPresenter<AppModel, GetExchangeRateMvpView> mGetExchangeRateMvpPresenter) {
    instance.mGetExchangeRateMvpPresenter = mGetExchangeRateMvpPresenter;
  }

  public static void injectMGetCacheVersionMvpPresenter(MainActivity instance,
      GetCacheVersionMvpPresenter<WalletModel, GetCacheVersionMvpView> mGetCacheVersionMvpPresenter) {
    instance.mGetCacheVersionMvpPresenter = mGetCacheVersionMvpPresenter;
  }

  /**
   * The BtcInfo qualifier marks this as the slot for the BtcInfo-qualified
   * SyncAddressMvpPresenter, not an unqualified one. The assignment itself is the same as the
   * others.
   */
  @BtcInfo
  public static void injectMSyncAddressMvpPresenter(MainActivity instance,
      SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView> mSyncAddressMvpPresenter) {
    instance.mSyncAddressMvpPresenter = mSyncAddressMvpPresenter;
  }

  public static void injectMTxMvpPresenter(MainActivity instance,
      TxMvpPresenter<AppModel, TxMvpView> mTxMvpPresenter) {
    instance.mTxMvpPresenter = mTxMvpPresenter;
  }

  public static void injectMParseTxInfoMvpPresenter(MainActivity instance,
      ParseTxInfoMvpPresenter<BtcModel, ParseTxInfoMvpView> mParseTxInfoMvpPresenter) {
    instance.mParseTxInfoMvpPresenter = mParseTxInfoMvpPresenter;
  }

  public static void injectMMultiSigMvpPresenter(MainActivity instance,
      MultiSigMvpPresenter<MultiSigModel, MultiSigMvpView> mMultiSigMvpPresenter) {
    instance.mMultiSigMvpPresenter = mMultiSigMvpPresenter;
  }

  public static void injectMGetMsgMvpPresenter(MainActivity instance,
      GetMsgMvpPresenter<AppModel, GetMsgMvpView> mGetMsgMvpPresenter) {
    instance.mGetMsgMvpPresenter = mGetMsgMvpPresenter;
  }
}
