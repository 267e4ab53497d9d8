package com.brarenia.www.di.component;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WalletPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpView;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.batch.BatchConfirmActivity;
import com.brarenia.www.ui.batch.BatchConfirmActivity_MembersInjector;
import com.brarenia.www.ui.batch.BatchInitiateMvpPresenter;
import com.brarenia.www.ui.batch.BatchInitiateMvpView;
import com.brarenia.www.ui.batch.BatchInputActivity;
import com.brarenia.www.ui.batch.BatchInputActivity_MembersInjector;
import com.brarenia.www.ui.batch.BatchSendMvpPresenter;
import com.brarenia.www.ui.batch.BatchSendMvpView;
import com.brarenia.www.ui.guide.GuideMvpView;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.contact.PhoneContactSelectFragment;
import com.brarenia.www.ui.main.contact.PhoneContactSelectFragment_MembersInjector;
import com.brarenia.www.ui.main.receive.ReceiveMvpPresenter;
import com.brarenia.www.ui.main.receive.ReceiveMvpView;
import com.brarenia.www.ui.main.send.TxAccelerationActivity;
import com.brarenia.www.ui.main.send.TxAccelerationActivity_MembersInjector;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity_MembersInjector;
import com.brarenia.www.ui.main.send.offline.OfflineSignMvpPresenter;
import com.brarenia.www.ui.main.send.offline.OfflineSignMvpView;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.multisig.EditMsActivity;
import com.brarenia.www.ui.multisig.EditMsActivity_MembersInjector;
import com.brarenia.www.ui.multisig.EditMsMvpPresenter;
import com.brarenia.www.ui.multisig.EditMsMvpView;
import com.brarenia.www.ui.multisig.MsContactSelectFragment;
import com.brarenia.www.ui.multisig.MsContactSelectFragment_MembersInjector;
import com.brarenia.www.ui.multisig.MsContactSelectMvpPresenter;
import com.brarenia.www.ui.multisig.MsContactSelectMvpView;
import com.brarenia.www.ui.multisig.MsDeployEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsDetailFragment;
import com.brarenia.www.ui.multisig.MsDetailFragment_MembersInjector;
import com.brarenia.www.ui.multisig.MsDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsDetailMvpView;
import com.brarenia.www.ui.multisig.MsModeActivity;
import com.brarenia.www.ui.multisig.MsModeActivity_MembersInjector;
import com.brarenia.www.ui.multisig.MsReceiveActivity;
import com.brarenia.www.ui.multisig.MsReceiveActivity_MembersInjector;
import com.brarenia.www.ui.multisig.MsSelectCoinNetworkActivity;
import com.brarenia.www.ui.multisig.MsSelectCoinNetworkActivity_MembersInjector;
import com.brarenia.www.ui.multisig.MsSendEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsTxDetailActivity;
import com.brarenia.www.ui.multisig.MsTxDetailActivity_MembersInjector;
import com.brarenia.www.ui.multisig.MsTxDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;
import com.brarenia.www.ui.multisig.MsWalletInfoMvpPresenter;
import com.brarenia.www.ui.multisig.MsWalletInfoMvpView;
import com.brarenia.www.ui.multisig.SendMsActivity;
import com.brarenia.www.ui.multisig.SendMsActivity_MembersInjector;
import com.brarenia.www.ui.multisig.SendMsMvpPresenter;
import com.brarenia.www.ui.multisig.SendMsMvpView;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpView;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsTxTrxMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.widget.dialog.guide.MsGuideDialog;
import com.brarenia.www.ui.widget.dialog.guide.MsGuideDialog_MembersInjector;
import com.brarenia.www.ui.widget.dialog.guide.NewColdWalletGuideDialog;
import com.brarenia.www.ui.widget.dialog.guide.NewColdWalletGuideDialog_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Outer holder for the activity-scoped implementation. ActivityComponentImpl is private, so
 * outside code reaches it only through this class.
 */
public final class DaggerActivityComponent {

  /**
   * Injection only fills fields on screens created elsewhere. No inject method here constructs an
   * activity, fragment or dialog.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * The parent component that supplies the models. Each inject method asks it again for every
     * model, on every injection, and nothing is cached in this class.
     */
    private final BrareniaComponent brareniaComponent;

    private Provider<ContactMvpPresenter<ContactModel, ContactMvpView>>
        provideContactPresenterProvider;

    private Provider<WalletPresenter<WalletModel, WalletMvpView>> walletPresenterProvider;

    /**
     * Despite its name, this supplies the coins presenter. MsModeActivity,
     * MsSelectCoinNetworkActivity and OfflineSignActivity all draw from it, so changing its
     * binding affects all three.
     */
    private Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> provideTabsPresenterProvider;

    private Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>> provideReceivePresenterProvider;

    private Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> provideQrcodePresenterProvider;

    /**
     * Supplies the UTXO send-confirm presenter over BtcModel. Its only consumer here is
     * TxAccelerationActivity.
     */
    private Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>>
        provideBtcSendConfrimPresenterProvider;

    /**
     * Supplies a wallet-balance presenter bound to EthModel. MsTxDetailActivity is the only screen
     * here that receives it.
     */
    private Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
        provideSelectWalletPresenterProvider;

    private Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>>
        provideExportPrivatekeyPresenterProvider;

    private Provider<SendMsMvpPresenter<ContactModel, SendMsMvpView>> provideSendMsPresenterProvider;

    private Provider<MsDeployEthMvpPresenter<EthModel, MsDeployEthMvpView>> provideMsDeployEthPresenterProvider;

    private Provider<MsDeployTrxMvpPresenter<XrpModel, MsDeployTrxMvpView>> provideMsDeployTrxPresenterProvider;

    private Provider<MsDeploySolMvpPresenter<XrpModel, MsDeploySolMvpView>> provideMsDeploySolPresenterProvider;

    private Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>>
        provideMsSendBtcPresenterProvider;

    private Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>>
        provideMsSendEthPresenterProvider;

    private Provider<MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView>>
        provideMsSendTrxPresenterProvider;

    private Provider<MsTxSendSolMvpPresenter<MultiSigModel, MsTxSendSolMvpView>>
        provideMsTxSendSolPresenterProvider;

    /**
     * This provider and provideMsTxEthPresenterProvider have the same generic type, so the
     * compiler cannot catch them being swapped. Only the field name ties this one to the UTXO slot
     * of MsTxDetailActivity.
     */
    private Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>>
        provideMsTxBtcPresenterProvider;

    /**
     * Same type as provideMsTxBtcPresenterProvider. MsTxDetailActivity takes this one into its ETH
     * detail slot, so the two must stay distinct and stay matched to their slots.
     */
    private Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>>
        provideMsTxEthPresenterProvider;

    /**
     * The TRX detail presenter is parameterised on MsTxDetailMvpView, the view type shared with
     * the UTXO and ETH detail presenters. It has no TRX-specific view.
     */
    private Provider<MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView>>
        provideMsTxTrxPresenterProvider;

    private Provider<MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView>>
        provideMsTxDeployEthPresenterProvider;

    private Provider<MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView>>
        provideMsTxConfirmSolPresenterProvider;

    private Provider<MsTxExecuteSolMvpPresenter<MultiSigModel, MsTxExecuteSolMvpView>>
        provideMsTxExecuteSolPresenterProvider;

    private Provider<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>>
        provideMsWalletInfoPresenterProvider;

    private Provider<EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView>>
        provideEthGetGasPricePresenterProvider;

    private Provider<MsDetailMvpPresenter<MultiSigModel, MsDetailMvpView>>
        provideMultiSigRecordPresenterProvider;

    private Provider<MsContactSelectMvpPresenter<MultiSigModel, MsContactSelectMvpView>>
        provideMsContactSelectPresenterProvider;

    private Provider<EditMsMvpPresenter<MultiSigModel, EditMsMvpView>> provideEditMsPresenterProvider;

    /**
     * A single provider serves both MsGuideDialog and NewColdWalletGuideDialog. Both dialogs
     * receive a GuideMvpPresenter over AppModel from it.
     */
    private Provider<GuideMvpPresenter<AppModel, GuideMvpView>> provideMsGuidePresenterProvider;

    private Provider<OfflineSignMvpPresenter<BtcModel, OfflineSignMvpView>>
        provideOfflineSignPresenterProvider;

    private Provider<BatchInitiateMvpPresenter<MultiSigModel, BatchInitiateMvpView>>
        provideBatchInitiatePresenterProvider;

    private Provider<BatchSendMvpPresenter<XrpModel, BatchSendMvpView>> provideBatchSendPresenterProvider;

    /**
     * Every dependency is written in turn onto the instance passed in, and that same object is
     * returned. Each provider's get() is called once per injection. Whether the results are shared
     * across screens is decided by the providers, not here.
     */
    private MsDetailFragment injectMsDetailFragment(MsDetailFragment instance) {
      MsDetailFragment_MembersInjector.injectMMsDetailMvpPresenter(
          instance, provideMultiSigRecordPresenterProvider.get());
      MsDetailFragment_MembersInjector.injectMMsDeployEthMvpPresenter(
          instance, provideMsDeployEthPresenterProvider.get());
      MsDetailFragment_MembersInjector.injectMMsDeployTrxMvpPresenter(
          instance, provideMsDeployTrxPresenterProvider.get());
      MsDetailFragment_MembersInjector.injectMMsDeploySolMvpPresenter(
          instance, provideMsDeploySolPresenterProvider.get());
      // The ETH gas-price presenter is also given to MsTxDetailActivity, through the same
      // provider.
      MsDetailFragment_MembersInjector.injectMEthGetGasPriceMvpPresenter(
          instance, provideEthGetGasPricePresenterProvider.get());
      // The wallet-info presenter is shared with MsContactSelectFragment through the same
      // provider.
      MsDetailFragment_MembersInjector.injectMMsWalletInfoPresenter(
          instance, provideMsWalletInfoPresenterProvider.get());
      MsDetailFragment_MembersInjector.injectMWalletPresenter(
          instance, walletPresenterProvider.get());
      // checkNotNullFromComponent throws NullPointerException when the parent returns null, so the
      // fragment never holds a null CoinModel. Because calls run in order, the seven presenter
      // fields above are already set when this throws.
      MsDetailFragment_MembersInjector.injectMCoinModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      return instance;
    }

    private EditMsActivity injectEditMsActivity(EditMsActivity instance) {
      EditMsActivity_MembersInjector.injectMEditMsMvpPresenter(
          instance, provideEditMsPresenterProvider.get());
      return instance;
    }

    /**
     * MsReceiveActivity gets the receive and QR code presenters, both over AppModel, plus
     * CoinModel from the parent.
     */
    private MsReceiveActivity injectMsReceiveActivity(MsReceiveActivity instance) {
      MsReceiveActivity_MembersInjector.injectMReceiveMvpPresenter(
          instance, provideReceivePresenterProvider.get());
      MsReceiveActivity_MembersInjector.injectMQrcodeMvpPresenter(
          instance, provideQrcodePresenterProvider.get());
      MsReceiveActivity_MembersInjector.injectMCoinModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      return instance;
    }

    private MsGuideDialog injectMsGuideDialog(MsGuideDialog instance) {
      MsGuideDialog_MembersInjector.injectMGuideMvpPresenter(
          instance, provideMsGuidePresenterProvider.get());
      return instance;
    }

    /**
     * Same presenter source as injectMsGuideDialog. Only the target dialog type differs.
     */
    private NewColdWalletGuideDialog injectNewColdWalletGuideDialog(
        NewColdWalletGuideDialog instance) {
      NewColdWalletGuideDialog_MembersInjector.injectMGuideMvpPresenter(
          instance, provideMsGuidePresenterProvider.get());
      return instance;
    }

    private MsModeActivity injectMsModeActivity(MsModeActivity instance) {
      MsModeActivity_MembersInjector.injectMCoinsMvpPresenter(
          instance, provideTabsPresenterProvider.get());
      return instance;
    }

    private MsSelectCoinNetworkActivity injectMsSelectCoinNetworkActivity(
        MsSelectCoinNetworkActivity instance) {
      MsSelectCoinNetworkActivity_MembersInjector.injectMCoinsMvpPresenter(
          instance, provideTabsPresenterProvider.get());
      return instance;
    }

    /**
     * CoinModel is injected before the presenters. A null CoinModel therefore fails before any
     * provider's get() runs.
     */
    private MsContactSelectFragment injectMsContactSelectFragment(
        MsContactSelectFragment instance) {
      MsContactSelectFragment_MembersInjector.injectMCoinModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      MsContactSelectFragment_MembersInjector.injectMContactMvpPresenter(
          instance, provideContactPresenterProvider.get());
      MsContactSelectFragment_MembersInjector.injectMMsContactSelectMvpPresenter(
          instance, provideMsContactSelectPresenterProvider.get());
      MsContactSelectFragment_MembersInjector.injectMMsWalletInfoMvpPresenter(
          instance, provideMsWalletInfoPresenterProvider.get());
      return instance;
    }

    /**
     * This fragment takes only models from the parent and no presenters. A null from either getter
     * throws before the fragment is used.
     */
    private PhoneContactSelectFragment injectPhoneContactSelectFragment(
        PhoneContactSelectFragment instance) {
      PhoneContactSelectFragment_MembersInjector.injectMWalletModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
      PhoneContactSelectFragment_MembersInjector.injectMAppModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
      return instance;
    }

    /**
     * SendMsActivity gets the send presenters for UTXO, ETH, TRX and SOL at once, whichever coin
     * is being sent. The screen picks one at run time.
     */
    private SendMsActivity injectSendMsActivity(SendMsActivity instance) {
      SendMsActivity_MembersInjector.injectMCoinModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      SendMsActivity_MembersInjector.injectMBtcModel(
          instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
      SendMsActivity_MembersInjector.injectMSendMsMvpPresenter(
          instance, provideSendMsPresenterProvider.get());
      // The address validator comes from a method call, not a stored provider. It is obtained
      // fresh on each injection of this activity.
      SendMsActivity_MembersInjector.injectMValidateAddressMvpPresenter(
          instance, validateAddressMvpPresenterOfBtcModelAndValidateAddressMvpView());
      SendMsActivity_MembersInjector.injectMMsSendUtxoMvpPresenter(
          instance, provideMsSendBtcPresenterProvider.get());
      SendMsActivity_MembersInjector.injectMMsSendEthMvpPresenter(
          instance, provideMsSendEthPresenterProvider.get());
      SendMsActivity_MembersInjector.injectMMsSendTrxMvpPresenter(
          instance, provideMsSendTrxPresenterProvider.get());
      SendMsActivity_MembersInjector.injectMMsTxSendSolMvpPresenter(
          instance, provideMsTxSendSolPresenterProvider.get());
      return instance;
    }

    /**
     * Only models are injected here. Any presenter this screen uses is not supplied by this
     * component.
     */
    private BatchInputActivity injectBatchInputActivity(BatchInputActivity instance) {
      BatchInputActivity_MembersInjector.injectMCoinModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      BatchInputActivity_MembersInjector.injectMMultiSigModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getMultiSigModel()));
      return instance;
    }

    /**
     * Batch confirmation needs both presenters. The initiate presenter is bound to MultiSigModel
     * and the send presenter to XrpModel, so both models must be available.
     */
    private BatchConfirmActivity injectBatchConfirmActivity(BatchConfirmActivity instance) {
      BatchConfirmActivity_MembersInjector.injectMCoinModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      BatchConfirmActivity_MembersInjector.injectMMultiSigModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getMultiSigModel()));
      BatchConfirmActivity_MembersInjector.injectMXrpModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getXrpModel()));
      BatchConfirmActivity_MembersInjector.injectMInitiatePresenter(
          instance, provideBatchInitiatePresenterProvider.get());
      BatchConfirmActivity_MembersInjector.injectMSendPresenter(
          instance, provideBatchSendPresenterProvider.get());
      return instance;
    }

    /**
     * MsTxDetailActivity receives a presenter for every chain plus gas-price and balance
     * presenters. Any of them left unbound would stop this activity from being injected at all.
     */
    private MsTxDetailActivity injectMsTxDetailActivity(MsTxDetailActivity instance) {
      MsTxDetailActivity_MembersInjector.injectMMsTxUtxoDetailMvpPresenter(
          instance, provideMsTxBtcPresenterProvider.get());
      MsTxDetailActivity_MembersInjector.injectMMsTxEthDetailMvpPresenter(
          instance, provideMsTxEthPresenterProvider.get());
      MsTxDetailActivity_MembersInjector.injectMMsTxTrxDetailMvpPresenter(
          instance, provideMsTxTrxPresenterProvider.get());
      MsTxDetailActivity_MembersInjector.injectMMsTxDeployEthMvpPresenter(
          instance, provideMsTxDeployEthPresenterProvider.get());
      MsTxDetailActivity_MembersInjector.injectMMsTxConfirmSolMvpPresenter(
          instance, provideMsTxConfirmSolPresenterProvider.get());
      MsTxDetailActivity_MembersInjector.injectMMsTxExecuteSolMvpPresenter(
          instance, provideMsTxExecuteSolPresenterProvider.get());
      MsTxDetailActivity_MembersInjector.injectMWalletCoinBalanceMvpPresenter(
          instance, provideSelectWalletPresenterProvider.get());
      MsTxDetailActivity_MembersInjector.injectMEthGetGasPriceMvpPresenter(
          instance, provideEthGetGasPricePresenterProvider.get());
      MsTxDetailActivity_MembersInjector.injectMCoinModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      return instance;
    }

    /**
     * OfflineSignActivity shares the coins presenter provider with the multisig mode and network
     * screens.
     */
    private OfflineSignActivity injectOfflineSignActivity(OfflineSignActivity instance) {
      OfflineSignActivity_MembersInjector.injectMCoinsMvpPresenter(
          instance, provideTabsPresenterProvider.get());
      OfflineSignActivity_MembersInjector.injectMOfflineSignPresenter(
          instance, provideOfflineSignPresenterProvider.get());
      return instance;
    }

    /**
     * Acceleration reuses the UTXO send-confirm presenter and also needs the export-private-key
     * presenter alongside it.
     */
    private TxAccelerationActivity injectTxAccelerationActivity(TxAccelerationActivity instance) {
      TxAccelerationActivity_MembersInjector.injectMSendConfirmMvpPresenter(
          instance, provideBtcSendConfrimPresenterProvider.get());
      TxAccelerationActivity_MembersInjector.injectMExportPrivatekeyMvpPresenter(
          instance, provideExportPrivatekeyPresenterProvider.get());
      TxAccelerationActivity_MembersInjector.injectMCoinModel(
          instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      return instance;
    }
  }
}
