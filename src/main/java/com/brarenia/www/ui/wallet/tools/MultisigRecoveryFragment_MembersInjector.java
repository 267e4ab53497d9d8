/*
 * Fills the injectable fields of the multisig recovery fragment from seven providers. create or
 * the constructor stores one provider per field. injectMembers then calls get() on each provider
 * and hands the result to a static setter that writes the matching field. The setters assign
 * fields directly, which works because those fields are package-private and this class is in the
 * same package. Whether get() returns a fresh object or a shared one depends on how each provider
 * is bound.
 */
package com.brarenia.www.ui.wallet.tools;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.multisig.MsSendEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultisigRecoveryFragment_MembersInjector implements MembersInjector<MultisigRecoveryFragment> {
  /**
   * Each provider is stored once and read on every injectMembers call. The field order matches the
   * order of the constructor parameters.
   */
  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;

  private final Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>> mMsSendUtxoMvpPresenterProvider;

  private final Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>> mMsSendEthMvpPresenterProvider;

  private final Provider<MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView>> mMsSendTrxMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs.
   */
  public MultisigRecoveryFragment_MembersInjector(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>> mMsSendUtxoMvpPresenterProvider,
      Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>> mMsSendEthMvpPresenterProvider,
      Provider<MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView>> mMsSendTrxMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
    this.mMsSendUtxoMvpPresenterProvider = mMsSendUtxoMvpPresenterProvider;
    this.mMsSendEthMvpPresenterProvider = mMsSendEthMvpPresenterProvider;
    this.mMsSendTrxMvpPresenterProvider = mMsSendTrxMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  /**
   * Static factory that passes the same seven providers to the constructor in the same order.
   * Swapping two arguments of the same type, such as the two MultiSigModel presenters, would wire
   * them to the wrong fields.
   */
  public static MembersInjector<MultisigRecoveryFragment> create(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>> mMsSendUtxoMvpPresenterProvider,
      Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>> mMsSendEthMvpPresenterProvider,
      Provider<MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView>> mMsSendTrxMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider) {
    return new MultisigRecoveryFragment_MembersInjector(mCoinsMvpPresenterProvider, mMsSendUtxoMvpPresenterProvider, mMsSendEthMvpPresenterProvider, mMsSendTrxMvpPresenterProvider, mCoinModelProvider, mBtcModelProvider, mEthModelProvider);
  }

  /**
   * Pulls one instance from each provider and assigns it. It must run before the fragment's
   * injectComponent registers its presenters, or the fields would still be null.
   */
  @Override
  public void injectMembers(MultisigRecoveryFragment instance) {
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
    injectMMsSendUtxoMvpPresenter(instance, mMsSendUtxoMvpPresenterProvider.get());
    injectMMsSendEthMvpPresenter(instance, mMsSendEthMvpPresenterProvider.get());
    injectMMsSendTrxMvpPresenter(instance, mMsSendTrxMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  /**
   * Each static setter writes one field of the given instance, so a single dependency can be set
   * without going through the providers.
   */
  public static void injectMCoinsMvpPresenter(MultisigRecoveryFragment instance,
      CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }

  public static void injectMMsSendUtxoMvpPresenter(MultisigRecoveryFragment instance,
      MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView> mMsSendUtxoMvpPresenter) {
    instance.mMsSendUtxoMvpPresenter = mMsSendUtxoMvpPresenter;
  }

  public static void injectMMsSendEthMvpPresenter(MultisigRecoveryFragment instance,
      MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView> mMsSendEthMvpPresenter) {
    instance.mMsSendEthMvpPresenter = mMsSendEthMvpPresenter;
  }

  public static void injectMMsSendTrxMvpPresenter(MultisigRecoveryFragment instance,
      MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView> mMsSendTrxMvpPresenter) {
    instance.mMsSendTrxMvpPresenter = mMsSendTrxMvpPresenter;
  }

  public static void injectMCoinModel(MultisigRecoveryFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMBtcModel(MultisigRecoveryFragment instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }

  public static void injectMEthModel(MultisigRecoveryFragment instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
