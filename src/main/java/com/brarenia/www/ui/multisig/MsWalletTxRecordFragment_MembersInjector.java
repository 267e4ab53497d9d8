/*
 * Fills the dependency fields of a MsWalletTxRecordFragment through the Dagger MembersInjector
 * contract. Eight providers are captured once at construction. Each injectMembers call pulls one
 * value from every provider and hands it to a matching static setter, which writes a field of the
 * fragment directly. The static setters can also be called on their own to set a single field and
 * leave the rest untouched. Because the setters assign the fragment's fields by name from this
 * package, those fields must stay visible to the package.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.di.qualifier.BtcInfo;
import com.brarenia.www.di.qualifier.EthInfo;
import com.brarenia.www.di.qualifier.TrxInfo;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.main.asset.AllTxRecordMvpPresenter;
import com.brarenia.www.ui.main.asset.RecentTxRecordMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.trx.MsTxTrxMvpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsWalletTxRecordFragment_MembersInjector implements MembersInjector<MsWalletTxRecordFragment> {
  /**
   * Source of the fragment's own list presenter. It is read on every injectMembers call, and
   * nothing from it is kept here.
   */
  private final Provider<MsWalletTxRecordMvpPresenter<MultiSigModel, MsWalletTxRecordMvpView>> mMsWalletTxRecordMvpPresenterProvider;

  /**
   * Supplies a presenter typed on BtcModel and RecentTxRecordMvpView, unlike the
   * MultiSigModel-based presenters around it.
   */
  private final Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>> mAllTxRecordMvpPresenterProvider;

  /**
   * The TRX presenter has its own MsTxTrxMvpPresenter type but is still bound against
   * MsTxDetailMvpView, like the two detail presenters below.
   */
  private final Provider<MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxTrxDetailMvpPresenterProvider;

  /**
   * This provider and the next have the same generic type. Only the EthInfo and BtcInfo qualifiers
   * on their setters tell the two bindings apart, so the compiler cannot catch them being swapped.
   */
  private final Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxEthDetailMvpPresenterProvider;

  private final Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxUtxoDetailMvpPresenterProvider;

  /**
   * Supplies the SOL confirm presenter, which works with its own MsTxConfirmSolMvpView rather than
   * the detail view.
   */
  private final Provider<MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView>> mMsTxConfirmSolMvpPresenterProvider;

  /**
   * Supplies the plain models: AppModel here and MultiSigModel next. They are injected alongside
   * the presenters that also use a MultiSigModel.
   */
  private final Provider<AppModel> mAppModelProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  /**
   * Only stores the providers. None is called here, so every dependency is resolved later, at each
   * injectMembers call.
   */
  public MsWalletTxRecordFragment_MembersInjector(
      Provider<MsWalletTxRecordMvpPresenter<MultiSigModel, MsWalletTxRecordMvpView>> mMsWalletTxRecordMvpPresenterProvider,
      Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>> mAllTxRecordMvpPresenterProvider,
      Provider<MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxTrxDetailMvpPresenterProvider,
      Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxEthDetailMvpPresenterProvider,
      Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxUtxoDetailMvpPresenterProvider,
      Provider<MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView>> mMsTxConfirmSolMvpPresenterProvider,
      Provider<AppModel> mAppModelProvider, Provider<MultiSigModel> mMultiSigModelProvider) {
    this.mMsWalletTxRecordMvpPresenterProvider = mMsWalletTxRecordMvpPresenterProvider;
    this.mAllTxRecordMvpPresenterProvider = mAllTxRecordMvpPresenterProvider;
    this.mMsTxTrxDetailMvpPresenterProvider = mMsTxTrxDetailMvpPresenterProvider;
    this.mMsTxEthDetailMvpPresenterProvider = mMsTxEthDetailMvpPresenterProvider;
    this.mMsTxUtxoDetailMvpPresenterProvider = mMsTxUtxoDetailMvpPresenterProvider;
    this.mMsTxConfirmSolMvpPresenterProvider = mMsTxConfirmSolMvpPresenterProvider;
    this.mAppModelProvider = mAppModelProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
  }

  /**
   * Static entry point that takes the arguments in the same order as the constructor. The order
   * matters, because the Eth and UTXO detail providers share a type and a swap would still
   * compile.
   */
  public static MembersInjector<MsWalletTxRecordFragment> create(
      Provider<MsWalletTxRecordMvpPresenter<MultiSigModel, MsWalletTxRecordMvpView>> mMsWalletTxRecordMvpPresenterProvider,
      Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>> mAllTxRecordMvpPresenterProvider,
      Provider<MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxTrxDetailMvpPresenterProvider,
      Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxEthDetailMvpPresenterProvider,
      Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> mMsTxUtxoDetailMvpPresenterProvider,
      Provider<MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView>> mMsTxConfirmSolMvpPresenterProvider,
      Provider<AppModel> mAppModelProvider, Provider<MultiSigModel> mMultiSigModelProvider) {
    return new MsWalletTxRecordFragment_MembersInjector(mMsWalletTxRecordMvpPresenterProvider, mAllTxRecordMvpPresenterProvider, mMsTxTrxDetailMvpPresenterProvider, mMsTxEthDetailMvpPresenterProvider, mMsTxUtxoDetailMvpPresenterProvider, mMsTxConfirmSolMvpPresenterProvider, mAppModelProvider, mMultiSigModelProvider);
  }

  @Override
  public void injectMembers(MsWalletTxRecordFragment instance) {
    // Calls get() on each provider once per call, in this fixed order. If a provider throws, the
    // fields before it are already set and those after it keep their old values.
    injectMMsWalletTxRecordMvpPresenter(instance, mMsWalletTxRecordMvpPresenterProvider.get());
    injectMAllTxRecordMvpPresenter(instance, mAllTxRecordMvpPresenterProvider.get());
    injectMMsTxTrxDetailMvpPresenter(instance, mMsTxTrxDetailMvpPresenterProvider.get());
    injectMMsTxEthDetailMvpPresenter(instance, mMsTxEthDetailMvpPresenterProvider.get());
    injectMMsTxUtxoDetailMvpPresenter(instance, mMsTxUtxoDetailMvpPresenterProvider.get());
    injectMMsTxConfirmSolMvpPresenter(instance, mMsTxConfirmSolMvpPresenterProvider.get());
    injectMAppModel(instance, mAppModelProvider.get());
    injectMMultiSigModel(instance, mMultiSigModelProvider.get());
  }

  /**
   * Each setter is a plain field write with no null check, so passing null leaves that fragment
   * field null.
   */
  public static void injectMMsWalletTxRecordMvpPresenter(MsWalletTxRecordFragment instance,
      MsWalletTxRecordMvpPresenter<MultiSigModel, MsWalletTxRecordMvpView> mMsWalletTxRecordMvpPresenter) {
    instance.mMsWalletTxRecordMvpPresenter = mMsWalletTxRecordMvpPresenter;
  }

  public static void injectMAllTxRecordMvpPresenter(MsWalletTxRecordFragment instance,
      AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView> mAllTxRecordMvpPresenter) {
    instance.mAllTxRecordMvpPresenter = mAllTxRecordMvpPresenter;
  }

  /**
   * The TrxInfo qualifier selects the TRX-qualified binding for this field.
   */
  @TrxInfo
  public static void injectMMsTxTrxDetailMvpPresenter(MsWalletTxRecordFragment instance,
      MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView> mMsTxTrxDetailMvpPresenter) {
    instance.mMsTxTrxDetailMvpPresenter = mMsTxTrxDetailMvpPresenter;
  }

  /**
   * EthInfo marks this slot as the Eth detail presenter, distinct from the same-typed UTXO slot
   * below.
   */
  @EthInfo
  public static void injectMMsTxEthDetailMvpPresenter(MsWalletTxRecordFragment instance,
      MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> mMsTxEthDetailMvpPresenter) {
    instance.mMsTxEthDetailMvpPresenter = mMsTxEthDetailMvpPresenter;
  }

  /**
   * BtcInfo marks the UTXO detail presenter slot. It shares its type with the Eth slot above.
   */
  @BtcInfo
  public static void injectMMsTxUtxoDetailMvpPresenter(MsWalletTxRecordFragment instance,
      MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> mMsTxUtxoDetailMvpPresenter) {
    instance.mMsTxUtxoDetailMvpPresenter = mMsTxUtxoDetailMvpPresenter;
  }

  /**
   * The SOL confirm presenter is injected without a qualifier.
   */
  public static void injectMMsTxConfirmSolMvpPresenter(MsWalletTxRecordFragment instance,
      MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView> mMsTxConfirmSolMvpPresenter) {
    instance.mMsTxConfirmSolMvpPresenter = mMsTxConfirmSolMvpPresenter;
  }

  /**
   * Writes the app-wide model, which is independent of the presenters' own models.
   */
  public static void injectMAppModel(MsWalletTxRecordFragment instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }

  public static void injectMMultiSigModel(MsWalletTxRecordFragment instance,
      MultiSigModel mMultiSigModel) {
    instance.mMultiSigModel = mMultiSigModel;
  }
}
