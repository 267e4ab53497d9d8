/*
 * Fills the presenter and model fields of a MsTxDetailActivity through Dagger's MembersInjector
 * contract. The constructor, reached through create, stores nine Providers. injectMembers asks
 * each provider for an instance and passes it to the matching static inject method, which writes a
 * single field on the activity. The static methods can also be called on their own to set one
 * field without the providers. The activity must already exist, because nothing here constructs
 * it.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.di.qualifier.BtcInfo;
import com.brarenia.www.di.qualifier.EthInfo;
import com.brarenia.www.di.qualifier.TrxInfo;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpView;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpView;
import com.brarenia.www.ui.multisig.trx.MsTxTrxMvpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsTxDetailActivity_MembersInjector implements MembersInjector<MsTxDetailActivity> {
  /**
   * Two providers share this exact generic type, and only the qualifier annotations on their
   * inject methods (BtcInfo for this one, EthInfo for the next) tell the bindings apart.
   */
  private final Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>>
      mMsTxUtxoDetailMvpPresenterProvider;

  private final Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>>
      mMsTxEthDetailMvpPresenterProvider;

  /**
   * Typed as MsTxTrxMvpPresenter but parameterised with MsTxDetailMvpView, so it works against the
   * same view contract as the two detail presenters above.
   */
  private final Provider<MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView>>
      mMsTxTrxDetailMvpPresenterProvider;

  private final Provider<MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView>>
      mMsTxDeployEthMvpPresenterProvider;

  private final Provider<MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView>>
      mMsTxConfirmSolMvpPresenterProvider;

  private final Provider<MsTxExecuteSolMvpPresenter<MultiSigModel, MsTxExecuteSolMvpView>>
      mMsTxExecuteSolMvpPresenterProvider;

  private final Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
      mWalletCoinBalanceMvpPresenterProvider;

  private final Provider<EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView>>
      mEthGetGasPriceMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * The first two parameters have identical types, so the compiler cannot catch them being
   * swapped; the order must match the field order and the argument order used by create.
   */
  public MsTxDetailActivity_MembersInjector(
      Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxUtxoDetailMvpPresenterProvider,
      Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxEthDetailMvpPresenterProvider,
      Provider<MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxTrxDetailMvpPresenterProvider,
      Provider<MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView>> mMsTxDeployEthMvpPresenterProvider,
      Provider<MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView>> mMsTxConfirmSolMvpPresenterProvider,
      Provider<MsTxExecuteSolMvpPresenter<MultiSigModel, MsTxExecuteSolMvpView>> mMsTxExecuteSolMvpPresenterProvider,
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider,
      Provider<EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView>> mEthGetGasPriceMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mMsTxUtxoDetailMvpPresenterProvider = mMsTxUtxoDetailMvpPresenterProvider;
    this.mMsTxEthDetailMvpPresenterProvider = mMsTxEthDetailMvpPresenterProvider;
    this.mMsTxTrxDetailMvpPresenterProvider = mMsTxTrxDetailMvpPresenterProvider;
    this.mMsTxDeployEthMvpPresenterProvider = mMsTxDeployEthMvpPresenterProvider;
    this.mMsTxConfirmSolMvpPresenterProvider = mMsTxConfirmSolMvpPresenterProvider;
    this.mMsTxExecuteSolMvpPresenterProvider = mMsTxExecuteSolMvpPresenterProvider;
    this.mWalletCoinBalanceMvpPresenterProvider = mWalletCoinBalanceMvpPresenterProvider;
    this.mEthGetGasPriceMvpPresenterProvider = mEthGetGasPriceMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  /**
   * Forwards its nine providers to the constructor in the same order and returns only the
   * MembersInjector interface, so callers do not depend on this class.
   */
  public static MembersInjector<MsTxDetailActivity> create(
      Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxUtxoDetailMvpPresenterProvider,
      Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxEthDetailMvpPresenterProvider,
      Provider<MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxTrxDetailMvpPresenterProvider,
      Provider<MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView>> mMsTxDeployEthMvpPresenterProvider,
      Provider<MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView>> mMsTxConfirmSolMvpPresenterProvider,
      Provider<MsTxExecuteSolMvpPresenter<MultiSigModel, MsTxExecuteSolMvpView>> mMsTxExecuteSolMvpPresenterProvider,
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider,
      Provider<EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView>> mEthGetGasPriceMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MsTxDetailActivity_MembersInjector(mMsTxUtxoDetailMvpPresenterProvider, mMsTxEthDetailMvpPresenterProvider, mMsTxTrxDetailMvpPresenterProvider, mMsTxDeployEthMvpPresenterProvider, mMsTxConfirmSolMvpPresenterProvider, mMsTxExecuteSolMvpPresenterProvider, mWalletCoinBalanceMvpPresenterProvider, mEthGetGasPriceMvpPresenterProvider, mCoinModelProvider);
  }

  /**
   * Calls get() on each provider once per activity; whether two activities share an instance
   * depends on each provider, not on this class. If any get() throws, the fields after it in this
   * sequence stay unassigned.
   */
  @Override
  public void injectMembers(MsTxDetailActivity instance) {
    injectMMsTxUtxoDetailMvpPresenter(instance, mMsTxUtxoDetailMvpPresenterProvider.get());
    injectMMsTxEthDetailMvpPresenter(instance, mMsTxEthDetailMvpPresenterProvider.get());
    injectMMsTxTrxDetailMvpPresenter(instance, mMsTxTrxDetailMvpPresenterProvider.get());
    injectMMsTxDeployEthMvpPresenter(instance, mMsTxDeployEthMvpPresenterProvider.get());
    injectMMsTxConfirmSolMvpPresenter(instance, mMsTxConfirmSolMvpPresenterProvider.get());
    injectMMsTxExecuteSolMvpPresenter(instance, mMsTxExecuteSolMvpPresenterProvider.get());
    injectMWalletCoinBalanceMvpPresenter(instance, mWalletCoinBalanceMvpPresenterProvider.get());
    injectMEthGetGasPriceMvpPresenter(instance, mEthGetGasPriceMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * The BtcInfo qualifier marks which binding fills mMsTxUtxoDetailMvpPresenter, keeping it
   * distinct from the same-typed EthInfo binding below.
   */
  @BtcInfo
  public static void injectMMsTxUtxoDetailMvpPresenter(MsTxDetailActivity instance,
      MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> mMsTxUtxoDetailMvpPresenter) {
    // Direct assignment requires the activity field to be non-private and visible from this
    // package; the same holds for every field set below.
    instance.mMsTxUtxoDetailMvpPresenter = mMsTxUtxoDetailMvpPresenter;
  }

  @EthInfo
  public static void injectMMsTxEthDetailMvpPresenter(MsTxDetailActivity instance,
      MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> mMsTxEthDetailMvpPresenter) {
    instance.mMsTxEthDetailMvpPresenter = mMsTxEthDetailMvpPresenter;
  }

  /**
   * Carries the TrxInfo qualifier, so the value must come from the binding marked with it.
   */
  @TrxInfo
  public static void injectMMsTxTrxDetailMvpPresenter(MsTxDetailActivity instance,
      MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView> mMsTxTrxDetailMvpPresenter) {
    instance.mMsTxTrxDetailMvpPresenter = mMsTxTrxDetailMvpPresenter;
  }

  /**
   * From here on the inject methods carry no qualifier, so each one takes the unqualified binding
   * of its type.
   */
  public static void injectMMsTxDeployEthMvpPresenter(MsTxDetailActivity instance,
      MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView> mMsTxDeployEthMvpPresenter) {
    instance.mMsTxDeployEthMvpPresenter = mMsTxDeployEthMvpPresenter;
  }

  public static void injectMMsTxConfirmSolMvpPresenter(MsTxDetailActivity instance,
      MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView> mMsTxConfirmSolMvpPresenter) {
    instance.mMsTxConfirmSolMvpPresenter = mMsTxConfirmSolMvpPresenter;
  }

  public static void injectMMsTxExecuteSolMvpPresenter(MsTxDetailActivity instance,
      MsTxExecuteSolMvpPresenter<MultiSigModel, MsTxExecuteSolMvpView> mMsTxExecuteSolMvpPresenter) {
    instance.mMsTxExecuteSolMvpPresenter = mMsTxExecuteSolMvpPresenter;
  }

  public static void injectMWalletCoinBalanceMvpPresenter(MsTxDetailActivity instance,
      WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> mWalletCoinBalanceMvpPresenter) {
    instance.mWalletCoinBalanceMvpPresenter = mWalletCoinBalanceMvpPresenter;
  }

  public static void injectMEthGetGasPriceMvpPresenter(MsTxDetailActivity instance,
      EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView> mEthGetGasPriceMvpPresenter) {
    instance.mEthGetGasPriceMvpPresenter = mEthGetGasPriceMvpPresenter;
  }

  public static void injectMCoinModel(MsTxDetailActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
