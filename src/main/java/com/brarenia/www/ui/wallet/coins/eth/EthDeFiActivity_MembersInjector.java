/*
 * Fills the five injectable fields of an EthDeFiActivity from providers given at construction.
 * injectMembers calls get() on each provider in a fixed order and passes the value to a matching
 * public static setter, which writes the activity field directly. Other code can call those
 * setters to assign a single field without building the injector. This class caches nothing, so
 * every injectMembers call asks each provider again, and the lifetime of the injected objects
 * depends on the providers passed in.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.multisig.MsSendEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EthDeFiActivity_MembersInjector implements MembersInjector<EthDeFiActivity> {
  /**
   * Supplies the DeFi screen's presenter, typed on the Eth model and the DeFi view interface.
   */
  private final Provider<EthDeFiMvpPresenter<EthModel, EthDeFiMvpView>> mEthDeFiPresenterProvider;

  private final Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>>
      mEthWalletMvpPresenterProvider;

  private final Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>>
      mMsSendEthMvpPresenterProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public EthDeFiActivity_MembersInjector(
      Provider<EthDeFiMvpPresenter<EthModel, EthDeFiMvpView>> mEthDeFiPresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
      Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>>
          mMsSendEthMvpPresenterProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mEthDeFiPresenterProvider = mEthDeFiPresenterProvider;
    this.mEthWalletMvpPresenterProvider = mEthWalletMvpPresenterProvider;
    this.mMsSendEthMvpPresenterProvider = mMsSendEthMvpPresenterProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  /**
   * Static entry point that wraps the five providers, equivalent to calling the constructor.
   */
  public static MembersInjector<EthDeFiActivity> create(
      Provider<EthDeFiMvpPresenter<EthModel, EthDeFiMvpView>> mEthDeFiPresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
      Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>>
          mMsSendEthMvpPresenterProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new EthDeFiActivity_MembersInjector(
        mEthDeFiPresenterProvider,
        mEthWalletMvpPresenterProvider,
        mMsSendEthMvpPresenterProvider,
        mEthModelProvider,
        mCoinModelProvider);
  }

  @Override
  public void injectMembers(EthDeFiActivity instance) {
    // Fields are assigned one after another. If a provider throws, the sequence stops and the
    // later fields stay unset.
    injectMEthDeFiPresenter(instance, mEthDeFiPresenterProvider.get());
    injectMEthWalletMvpPresenter(instance, mEthWalletMvpPresenterProvider.get());
    injectMMsSendEthMvpPresenter(instance, mMsSendEthMvpPresenterProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static void injectMEthDeFiPresenter(
      EthDeFiActivity instance,
      EthDeFiMvpPresenter<EthModel, EthDeFiMvpView> mEthDeFiPresenter) {
    instance.mEthDeFiPresenter = mEthDeFiPresenter;
  }

  public static void injectMEthWalletMvpPresenter(
      EthDeFiActivity instance,
      EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter) {
    instance.mEthWalletMvpPresenter = mEthWalletMvpPresenter;
  }

  public static void injectMMsSendEthMvpPresenter(
      EthDeFiActivity instance,
      MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView> mMsSendEthMvpPresenter) {
    instance.mMsSendEthMvpPresenter = mMsSendEthMvpPresenter;
  }

  /**
   * The setter assigns the field directly, so the field must not be private to EthDeFiActivity.
   */
  public static void injectMEthModel(EthDeFiActivity instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static void injectMCoinModel(EthDeFiActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
