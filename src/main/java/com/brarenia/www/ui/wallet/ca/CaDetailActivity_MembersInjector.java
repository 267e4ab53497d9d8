/*
 * Fills the dependency fields of an already-created CaDetailActivity: five presenters typed over
 * EthModel or XrpModel, a WalletPresenter over WalletModel, and a CoinModel. The constructor, or
 * create, stores one Provider per field. injectMembers then asks each provider for a value and
 * passes it to the matching static setter, which writes the activity's field directly. Nothing is
 * cached here, so every injectMembers call fetches values from the providers again. Whether those
 * values are new or shared objects depends only on how each provider was bound.
 */
package com.brarenia.www.ui.wallet.ca;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WalletPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalanceseMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so it never constructs the activity; the instance must
 * already exist when injectMembers runs.
 */
public final class CaDetailActivity_MembersInjector implements MembersInjector<CaDetailActivity> {
  /**
   * One final provider per injected field, each set once in the constructor; none is checked for
   * null here.
   */
  private final Provider<CaDetailMvpPresenter<EthModel, CaDetailMvpView>> mCaDetailMvpPresenterProvider;

  private final Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>> mManageBalancesPresenterProvider;

  private final Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider;

  private final Provider<CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView>> mCaDeployEthMvpPresenterProvider;

  private final Provider<CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView>> mCaDeployTrxMvpPresenterProvider;

  private final Provider<WalletPresenter<WalletModel, WalletMvpView>> mWalletPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Only stores the providers. No provider is called until injectMembers, so creating the injector
   * does not touch the rest of the object graph.
   */
  public CaDetailActivity_MembersInjector(
      Provider<CaDetailMvpPresenter<EthModel, CaDetailMvpView>> mCaDetailMvpPresenterProvider,
      Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>> mManageBalancesPresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
      Provider<CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView>> mCaDeployEthMvpPresenterProvider,
      Provider<CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView>> mCaDeployTrxMvpPresenterProvider,
      Provider<WalletPresenter<WalletModel, WalletMvpView>> mWalletPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mCaDetailMvpPresenterProvider = mCaDetailMvpPresenterProvider;
    this.mManageBalancesPresenterProvider = mManageBalancesPresenterProvider;
    this.mEthWalletMvpPresenterProvider = mEthWalletMvpPresenterProvider;
    this.mCaDeployEthMvpPresenterProvider = mCaDeployEthMvpPresenterProvider;
    this.mCaDeployTrxMvpPresenterProvider = mCaDeployTrxMvpPresenterProvider;
    this.mWalletPresenterProvider = mWalletPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface, so callers need
   * not name this concrete class.
   */
  public static MembersInjector<CaDetailActivity> create(
      Provider<CaDetailMvpPresenter<EthModel, CaDetailMvpView>> mCaDetailMvpPresenterProvider,
      Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>> mManageBalancesPresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
      Provider<CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView>> mCaDeployEthMvpPresenterProvider,
      Provider<CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView>> mCaDeployTrxMvpPresenterProvider,
      Provider<WalletPresenter<WalletModel, WalletMvpView>> mWalletPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new CaDetailActivity_MembersInjector(mCaDetailMvpPresenterProvider, mManageBalancesPresenterProvider, mEthWalletMvpPresenterProvider, mCaDeployEthMvpPresenterProvider, mCaDeployTrxMvpPresenterProvider, mWalletPresenterProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(CaDetailActivity instance) {
    injectMCaDetailMvpPresenter(instance, mCaDetailMvpPresenterProvider.get());
    injectMManageBalancesPresenter(instance, mManageBalancesPresenterProvider.get());
    injectMEthWalletMvpPresenter(instance, mEthWalletMvpPresenterProvider.get());
    injectMCaDeployEthMvpPresenter(instance, mCaDeployEthMvpPresenterProvider.get());
    injectMCaDeployTrxMvpPresenter(instance, mCaDeployTrxMvpPresenterProvider.get());
    injectMWalletPresenter(instance, mWalletPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * Assigns the field directly, which compiles only because the activity's fields are visible from
   * this package. Each setter can also inject one field without the other six.
   */
  public static void injectMCaDetailMvpPresenter(CaDetailActivity instance,
      CaDetailMvpPresenter<EthModel, CaDetailMvpView> mCaDetailMvpPresenter) {
    instance.mCaDetailMvpPresenter = mCaDetailMvpPresenter;
  }

  public static void injectMManageBalancesPresenter(CaDetailActivity instance,
      ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView> mManageBalancesPresenter) {
    instance.mManageBalancesPresenter = mManageBalancesPresenter;
  }

  public static void injectMEthWalletMvpPresenter(CaDetailActivity instance,
      EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter) {
    instance.mEthWalletMvpPresenter = mEthWalletMvpPresenter;
  }

  public static void injectMCaDeployEthMvpPresenter(CaDetailActivity instance,
      CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView> mCaDeployEthMvpPresenter) {
    instance.mCaDeployEthMvpPresenter = mCaDeployEthMvpPresenter;
  }

  public static void injectMCaDeployTrxMvpPresenter(CaDetailActivity instance,
      CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView> mCaDeployTrxMvpPresenter) {
    instance.mCaDeployTrxMvpPresenter = mCaDeployTrxMvpPresenter;
  }

  public static void injectMWalletPresenter(CaDetailActivity instance,
      WalletPresenter<WalletModel, WalletMvpView> mWalletPresenter) {
    instance.mWalletPresenter = mWalletPresenter;
  }

  /**
   * CoinModel is the only dependency here that is a model rather than a presenter, and it needs no
   * type arguments.
   */
  public static void injectMCoinModel(CaDetailActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
