/*
 * Fills eight fields of an existing SendMsActivity: a coin model, a BTC model and six presenters.
 * The presenters are SendMsMvpPresenter, ValidateAddressMvpPresenter, MsSendUtxoMvpPresenter,
 * MsSendEthMvpPresenter, MsSendTrxMvpPresenter and MsTxSendSolMvpPresenter. Each field has its own
 * Provider, kept from construction. injectMembers pulls one value from each provider in a fixed
 * order and passes it to a matching static setter, which assigns the activity field directly. The
 * type arguments on each presenter provider fix which model and view types the activity receives.
 * They must agree with the declared types of the activity fields, or the setters will not compile.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.ValidateAddressMvpPresenter;
import com.brarenia.www.presenter.ValidateAddressMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpView;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMsActivity_MembersInjector implements MembersInjector<SendMsActivity> {
  /**
   * Queried once per injectMembers call. The injector itself holds no value between calls.
   */
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  /**
   * Typed on ContactModel rather than BtcModel or MultiSigModel, unlike the other presenters here.
   */
  private final Provider<SendMsMvpPresenter<ContactModel, SendMsMvpView>> mSendMsMvpPresenterProvider;

  /**
   * Address validation presenter, typed on BtcModel like the UTXO presenter below.
   */
  private final Provider<ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView>> mValidateAddressMvpPresenterProvider;

  private final Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>> mMsSendUtxoMvpPresenterProvider;

  /**
   * The ETH, TRX and SOL presenters all share MultiSigModel as their model type.
   */
  private final Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>> mMsSendEthMvpPresenterProvider;

  private final Provider<MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView>> mMsSendTrxMvpPresenterProvider;

  private final Provider<MsTxSendSolMvpPresenter<MultiSigModel, MsTxSendSolMvpView>> mMsTxSendSolMvpPresenterProvider;

  /**
   * Only stores the providers. Nothing is fetched until injectMembers runs.
   */
  public SendMsActivity_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<SendMsMvpPresenter<ContactModel, SendMsMvpView>> mSendMsMvpPresenterProvider,
      Provider<ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView>> mValidateAddressMvpPresenterProvider,
      Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>> mMsSendUtxoMvpPresenterProvider,
      Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>> mMsSendEthMvpPresenterProvider,
      Provider<MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView>> mMsSendTrxMvpPresenterProvider,
      Provider<MsTxSendSolMvpPresenter<MultiSigModel, MsTxSendSolMvpView>> mMsTxSendSolMvpPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mSendMsMvpPresenterProvider = mSendMsMvpPresenterProvider;
    this.mValidateAddressMvpPresenterProvider = mValidateAddressMvpPresenterProvider;
    this.mMsSendUtxoMvpPresenterProvider = mMsSendUtxoMvpPresenterProvider;
    this.mMsSendEthMvpPresenterProvider = mMsSendEthMvpPresenterProvider;
    this.mMsSendTrxMvpPresenterProvider = mMsSendTrxMvpPresenterProvider;
    this.mMsTxSendSolMvpPresenterProvider = mMsTxSendSolMvpPresenterProvider;
  }

  /**
   * Static entry point that forwards all eight providers unchanged, in constructor order.
   */
  public static MembersInjector<SendMsActivity> create(Provider<CoinModel> mCoinModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<SendMsMvpPresenter<ContactModel, SendMsMvpView>> mSendMsMvpPresenterProvider,
      Provider<ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView>> mValidateAddressMvpPresenterProvider,
      Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>> mMsSendUtxoMvpPresenterProvider,
      Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>> mMsSendEthMvpPresenterProvider,
      Provider<MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView>> mMsSendTrxMvpPresenterProvider,
      Provider<MsTxSendSolMvpPresenter<MultiSigModel, MsTxSendSolMvpView>> mMsTxSendSolMvpPresenterProvider) {
    return new SendMsActivity_MembersInjector(mCoinModelProvider, mBtcModelProvider, mSendMsMvpPresenterProvider, mValidateAddressMvpPresenterProvider, mMsSendUtxoMvpPresenterProvider, mMsSendEthMvpPresenterProvider, mMsSendTrxMvpPresenterProvider, mMsTxSendSolMvpPresenterProvider);
  }

  @Override
  public void injectMembers(SendMsActivity instance) {
    // Models are set first, then presenters. If a provider throws partway through, the fields
    // before it are already written and the ones after it stay unset.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMSendMsMvpPresenter(instance, mSendMsMvpPresenterProvider.get());
    injectMValidateAddressMvpPresenter(instance, mValidateAddressMvpPresenterProvider.get());
    injectMMsSendUtxoMvpPresenter(instance, mMsSendUtxoMvpPresenterProvider.get());
    injectMMsSendEthMvpPresenter(instance, mMsSendEthMvpPresenterProvider.get());
    injectMMsSendTrxMvpPresenter(instance, mMsSendTrxMvpPresenterProvider.get());
    injectMMsTxSendSolMvpPresenter(instance, mMsTxSendSolMvpPresenterProvider.get());
  }

  /**
   * Static so one field can be set without building an injector. There is no null check, so a null
   * argument leaves the field null.
   */
  public static void injectMCoinModel(SendMsActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMBtcModel(SendMsActivity instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }

  public static void injectMSendMsMvpPresenter(SendMsActivity instance,
      SendMsMvpPresenter<ContactModel, SendMsMvpView> mSendMsMvpPresenter) {
    // The value is stored as given. Its attachment to the activity's view is not handled here.
    instance.mSendMsMvpPresenter = mSendMsMvpPresenter;
  }

  public static void injectMValidateAddressMvpPresenter(SendMsActivity instance,
      ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView> mValidateAddressMvpPresenter) {
    instance.mValidateAddressMvpPresenter = mValidateAddressMvpPresenter;
  }

  public static void injectMMsSendUtxoMvpPresenter(SendMsActivity instance,
      MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView> mMsSendUtxoMvpPresenter) {
    instance.mMsSendUtxoMvpPresenter = mMsSendUtxoMvpPresenter;
  }

  public static void injectMMsSendEthMvpPresenter(SendMsActivity instance,
      MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView> mMsSendEthMvpPresenter) {
    instance.mMsSendEthMvpPresenter = mMsSendEthMvpPresenter;
  }

  public static void injectMMsSendTrxMvpPresenter(SendMsActivity instance,
      MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView> mMsSendTrxMvpPresenter) {
    instance.mMsSendTrxMvpPresenter = mMsSendTrxMvpPresenter;
  }

  public static void injectMMsTxSendSolMvpPresenter(SendMsActivity instance,
      MsTxSendSolMvpPresenter<MultiSigModel, MsTxSendSolMvpView> mMsTxSendSolMvpPresenter) {
    // Last of the eight setters. A field added to the activity needs a new provider, constructor
    // argument, create argument, injectMembers line and setter.
    instance.mMsTxSendSolMvpPresenter = mMsTxSendSolMvpPresenter;
  }
}
