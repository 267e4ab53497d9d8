package com.brarenia.www.di.component;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.presenter.CheckCoinWalletMvpPresenter;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;
import com.brarenia.www.presenter.DownloadMvpPresenter;
import com.brarenia.www.presenter.DownloadMvpView;
import com.brarenia.www.presenter.EmptyMvpPresenter;
import com.brarenia.www.presenter.EmptyMvpView;
import com.brarenia.www.presenter.GetCacheVersionMvpPresenter;
import com.brarenia.www.presenter.GetCacheVersionMvpView;
import com.brarenia.www.presenter.GetExchangeRateMvpPresenter;
import com.brarenia.www.presenter.GetExchangeRateMvpView;
import com.brarenia.www.presenter.GetMsgMvpPresenter;
import com.brarenia.www.presenter.GetMsgMvpView;
import com.brarenia.www.presenter.ListUnconfirmMvpPresenter;
import com.brarenia.www.presenter.ListUnconfirmMvpView;
import com.brarenia.www.presenter.ParseTxInfoMvpView;
import com.brarenia.www.presenter.ParseTxInfoPresenter;
import com.brarenia.www.presenter.TxMvpPresenter;
import com.brarenia.www.presenter.TxMvpView;
import com.brarenia.www.presenter.base.SyncAddressMvpPresenter;
import com.brarenia.www.presenter.base.SyncAddressMvpView;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpView;
import com.brarenia.www.presenter.eth.EthTxMvpPresenter;
import com.brarenia.www.presenter.eth.EthTxMvpView;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.batch.BatchInitiateMvpPresenter;
import com.brarenia.www.ui.batch.BatchInitiateMvpView;
import com.brarenia.www.ui.batch.BatchSendMvpPresenter;
import com.brarenia.www.ui.batch.BatchSendMvpView;
import com.brarenia.www.ui.guide.GuideMvpView;
import com.brarenia.www.ui.main.MainMvpPresenter;
import com.brarenia.www.ui.main.MainMvpView;
import com.brarenia.www.ui.main.asset.AllTxRecordMvpPresenter;
import com.brarenia.www.ui.main.asset.AssetsCoinsMvpPresenter;
import com.brarenia.www.ui.main.asset.AssetsCoinsMvpView;
import com.brarenia.www.ui.main.asset.AssetsMvpPresenter;
import com.brarenia.www.ui.main.asset.AssetsMvpView;
import com.brarenia.www.ui.main.asset.RecentTxRecordMvpView;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpView;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpView;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.contact.EditContactMvpPresenter;
import com.brarenia.www.ui.main.contact.EditContactMvpView;
import com.brarenia.www.ui.main.my.BackupContactMvpPresenter;
import com.brarenia.www.ui.main.my.BackupContactMvpView;
import com.brarenia.www.ui.main.my.ContactUsMvpPresenter;
import com.brarenia.www.ui.main.my.ContactUsMvpView;
import com.brarenia.www.ui.main.my.DonationMvpPresenter;
import com.brarenia.www.ui.main.my.DonationMvpView;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpPresenter;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpView;
import com.brarenia.www.ui.main.my.FeedbackMvpPresenter;
import com.brarenia.www.ui.main.my.FeedbackMvpView;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpView;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.offline.OfflineSignMvpView;
import com.brarenia.www.ui.main.send.offline.OfflineSignPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.multisig.EditMsMvpPresenter;
import com.brarenia.www.ui.multisig.EditMsMvpView;
import com.brarenia.www.ui.multisig.MsContactSelectMvpPresenter;
import com.brarenia.www.ui.multisig.MsContactSelectMvpView;
import com.brarenia.www.ui.multisig.MsDeployEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsSendEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsTxDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpPresenter;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpView;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpView;
import com.brarenia.www.ui.pin.PinMvpView;
import com.brarenia.www.ui.pin.PinPrestenter;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpPresenter;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpView;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpPresenter;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpView;
import com.brarenia.www.ui.wallet.coins.eos.CheckEosAccountMvpView;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpView;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalanceseMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalanceseMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystoreMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystoreMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.info.DelegationMvpPresenter;
import com.brarenia.www.ui.wallet.info.DelegationMvpView;
import com.brarenia.www.ui.wallet.info.EosMappingMvpPresenter;
import com.brarenia.www.ui.wallet.info.EosMappingMvpView;
import com.brarenia.www.ui.wallet.info.LineViewMvpPresenter;
import com.brarenia.www.ui.wallet.info.LineViewMvpView;
import com.brarenia.www.ui.wallet.info.TxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.TxRecordMvpView;
import com.brarenia.www.ui.wallet.init.CreateWalletIdMvpPresenter;
import com.brarenia.www.ui.wallet.init.CreateWalletIdMvpView;
import com.brarenia.www.ui.wallet.init.InitWalletMvpPresenter;
import com.brarenia.www.ui.wallet.init.InitWalletMvpView;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.manage.ExportXpubMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportXpubMvpView;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyMvpView;
import com.brarenia.www.ui.wallet.manage.SetColdWalletMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SetColdWalletMvpView;

import javax.inject.Provider;

/**
 * Holder for the activity-level ActivityComponent. The class is final and its only member is the
 * private nested implementation, so code outside it reaches these bindings only through the
 * ActivityComponent interface.
 */
public final class DaggerActivityComponent {

  /**
   * Each field holds a javax.inject.Provider rather than a presenter, so no presenter is built
   * until get() is called on its provider. Whether repeated get() calls return one shared
   * presenter or a fresh one depends on the scope of the binding behind each provider, not on
   * anything declared here. The fields are neither final nor initialised where declared, so each
   * one must be assigned before its get() runs; until then it is null, and calling get() on it
   * throws NullPointerException.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Every presenter type pairs a model with a view, and the model type argument fixes which data
     * layer the presenter can reach. Here it is CoinModel; the Eth in the field name does not
     * narrow it to EthModel.
     */
    private Provider<CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView>>
        provideEthCheckCoinWalletPresenterProvider;

    /**
     * Typed against AppModel, not BtcModel, so a presenter that needs BtcModel as its model type
     * cannot be assigned to this field.
     */
    private Provider<TxMvpPresenter<AppModel, TxMvpView>> provideBtcTxPresenterProvider;

    private Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>>
        provideBtcSendConfrimPresenterProvider;

    private Provider<EthAccountSendConfirmMvpPresenter<EthModel, EthAccountSendConfirmMvpView>>
        provideEthSendConfrimPresenterProvider;

    private Provider<XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView>>
        providXrpSendConfrimPresenterProvider;

    /**
     * This ScanQrcodeMvpPresenter is parameterized with EthModel, so the presenter obtained here
     * works against the Eth model whatever the Address in the field name suggests.
     */
    private Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>>
        provideEthAddressPresenterProvider;

    private Provider<ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView>>
        provideImportWalletPrivatekeyPresenterProvider;

    private Provider<EthTxMvpPresenter<EthModel, EthTxMvpView>> provideEthTxPresenterProvider;

    /**
     * This field and the next have exactly the same generic type. Nothing in the type tells them
     * apart, so exchanging the two providers compiles cleanly; only the field name records which
     * is the Btc variant and which the Eth one.
     */
    private Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>>
        provideMsTxBtcPresenterProvider;

    /**
     * Same type as the field above; the compiler cannot catch the two being swapped.
     */
    private Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>>
        provideMsTxEthPresenterProvider;

    private Provider<ImportWalletKeystoreMvpPresenter<EthModel, ImportWalletKeystoreMvpView>>
        provideImportWalletKeystorePresenterProvider;

    private Provider<ImportWalletByMnemonicMvpPresenter<WalletModel, ImportWalletByMnemonicMvpView>>
        provideImportWalletPresenterProvider;

    private Provider<AssetsMvpPresenter<WalletModel, AssetsMvpView>> provideAssetsPresenterProvider;

    /**
     * Pairs CreateEosAccountMvpPresenter with CheckEosAccountMvpView, so any view attached to this
     * presenter must implement CheckEosAccountMvpView.
     */
    private Provider<CreateEosAccountMvpPresenter<WalletModel, CheckEosAccountMvpView>>
        provideCreateEosAccountPresenterProvider;

    private Provider<SetColdWalletMvpPresenter<WalletModel, SetColdWalletMvpView>>
        provideColdWalletPresenterProvider;

    /**
     * The three guide providers starting here share one generic type, GuideMvpPresenter<AppModel,
     * GuideMvpView>. The compiler cannot catch a mix-up among the Cw, Ms and Bk variants; the
     * field name is the only distinguishing mark.
     */
    private Provider<GuideMvpPresenter<AppModel, GuideMvpView>> provideCwGuidePresenterProvider;

    private Provider<GuideMvpPresenter<AppModel, GuideMvpView>> provideMsGuidePresenterProvider;

    private Provider<GuideMvpPresenter<AppModel, GuideMvpView>> provideBkGuidePresenterProvider;

    private Provider<SetAddressStrategyMvpPresenter<WalletModel, SetAddressStrategyMvpView>>
        provideAddressStrategyPresenterProvider;

    private Provider<EmptyMvpPresenter<AppModel, EmptyMvpView>> provideEmptyPresenterProvider;

    private Provider<MainMvpPresenter<AppModel, MainMvpView>> provideMainPresenterProvider;

    private Provider<DownloadMvpPresenter<AppModel, DownloadMvpView>> provideDownloadPresenterProvider;

    private Provider<GetMsgMvpPresenter<AppModel, GetMsgMvpView>> provideGetMsgPresenterProvider;

    private Provider<GetExchangeRateMvpPresenter<AppModel, GetExchangeRateMvpView>>
        provideGetExchangeRatePresenterProvider;

    private Provider<PinPrestenter<AppModel, PinMvpView>> pinPrestenterProvider;

    private Provider<GetCacheVersionMvpPresenter<WalletModel, GetCacheVersionMvpView>>
        provideGetCacheVersionPresenterProvider;

    private Provider<InitWalletMvpPresenter<WalletModel, InitWalletMvpView>>
        provideInitWalletPresenterProvider;

    private Provider<ContactMvpPresenter<ContactModel, ContactMvpView>>
        provideContactPresenterProvider;

    private Provider<CreateWalletIdMvpPresenter<WalletModel, CreateWalletIdMvpView>>
        provideCreateWalletIdPresenterProvider;

    private Provider<ContactUsMvpPresenter<AppModel, ContactUsMvpView>>
        provideContactUsPresenterProvider;

    /**
     * AddressMvpPresenter is bound to CoinModel, while the scan presenter above, despite its
     * Address name, uses EthModel; the two are not interchangeable.
     */
    private Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> provideAddressPresenterProvider;

    private Provider<AssetsCoinsMvpPresenter<CoinModel, AssetsCoinsMvpView>>
        provideAssetsCoinsPresenterProvider;

    private Provider<OfflineSignPresenter<BtcModel, OfflineSignMvpView>>
        offlineSignPresenterProvider;

    /**
     * Multisig editing goes through MultiSigModel, like the other multisig detail, contact-select
     * and batch-initiate presenters below.
     */
    private Provider<EditMsMvpPresenter<MultiSigModel, EditMsMvpView>> provideEditMsPresenterProvider;

    private Provider<AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView>>
        provideAddContactByAddressPresenterProvider;

    private Provider<AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView>>
        provideAddContactByIdPresenterProvider;

    private Provider<BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView>>
        provideBackupWalletConfirmPresenterProvider;

    private Provider<EditContactMvpPresenter<ContactModel, EditContactMvpView>>
        provideEditContactPresenterProvider;

    private Provider<FeedbackMvpPresenter<AppModel, FeedbackMvpView>> provideFeedbackPresenterProvider;

    private Provider<MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView>>
        provideMoreDetailPresenterProvider;

    private Provider<ExportXpubMvpPresenter<BtcModel, ExportXpubMvpView>>
        provideExportXpubPresenterProvider;

    private Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>>
        provideExportPrivatekeyPresenterProvider;

    private Provider<ParseTxInfoPresenter<BtcModel, ParseTxInfoMvpView>>
        parseTxInfoPresenterProvider;

    private Provider<ListUnconfirmMvpPresenter<BtcModel, ListUnconfirmMvpView>>
        provideListUnconfirmPresenterProvider;

    private Provider<BackupContactMvpPresenter<ContactModel, BackupContactMvpView>>
        provideBackupContactPresenterProvider;

    private Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>>
        provideMsSendBtcPresenterProvider;

    private Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>>
        provideEthWalletPresenterProvider;

    /**
     * Address syncing here is bound to BtcModel only; a sync presenter for another coin would need
     * its own field with a different model type.
     */
    private Provider<SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView>>
        provideBtcSyncAddressPresenterProvider;

    private Provider<EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView>>
        provideEthGetGasPricePresenterProvider;

    /**
     * The multisig send presenters for Eth and Trx both use MultiSigModel. The matching deploy
     * presenters use coin models instead: EthModel for Eth, XrpModel for Trx and Sol. Sending and
     * deploying therefore reach different data layers.
     */
    private Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>>
        provideMsSendEthPresenterProvider;

    private Provider<MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView>>
        provideMsSendTrxPresenterProvider;

    private Provider<MsDeployEthMvpPresenter<EthModel, MsDeployEthMvpView>>
        provideMsDeployEthPresenterProvider;

    private Provider<CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView>>
        provideCaDeployEthPresenterProvider;

    private Provider<MsContactSelectMvpPresenter<MultiSigModel, MsContactSelectMvpView>>
        provideMsContactSelectPresenterProvider;

    /**
     * AllTxRecordMvpPresenter is parameterized with RecentTxRecordMvpView, so a view for the full
     * record list must implement that interface.
     */
    private Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>>
        provideAllTxRecordPresenterProvider;

    /**
     * Transaction records here are typed to BtcModel, the same model as the all-records presenter
     * above.
     */
    private Provider<TxRecordMvpPresenter<BtcModel, TxRecordMvpView>>
        provideBtcRecordPresenterProvider;

    private Provider<BatchInitiateMvpPresenter<MultiSigModel, BatchInitiateMvpView>>
        provideBatchInitiatePresenterProvider;

    private Provider<LineViewMvpPresenter<AppModel, LineViewMvpView>>
        provideLineViewPresenterProvider;

    /**
     * Donation uses CoinModel, while paying by others uses AppModel in the next field. A presenter
     * cannot be moved between the two without changing its model type.
     */
    private Provider<DonationMvpPresenter<CoinModel, DonationMvpView>>
        provideDonationPresenterProvider;

    private Provider<DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView>>
        provideDonationPayByOthersPresenterProvider;

    private Provider<EosMappingMvpPresenter<EthModel, EosMappingMvpView>>
        provideEosMappingPresenterProvider;

    private Provider<CaDetailMvpPresenter<EthModel, CaDetailMvpView>>
        provideCaDetailPresenterProvider;

    /**
     * Balance management for Eth is bound to EthModel; the Trx counterpart in the next field uses
     * XrpModel.
     */
    private Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>>
        provideManageBalancesPresenterProvider;

    /**
     * Several of the following providers are parameterized with XrpModel: Trx balances, Eos
     * resources, delegation, Trc20 approval, Trx and Sol multisig deploy, Trx contract deploy and
     * batch send. Each presenter they yield works only through what XrpModel declares.
     */
    private Provider<ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView>>
        provideManageTrxBalancesPresenterProvider;

    private Provider<EosResourceMvpPresenter<XrpModel, EosResourceMvpView>>
        provideEosResourcePresenterProvider;

    private Provider<DelegationMvpPresenter<XrpModel, DelegationMvpView>>
        provideDelegationPresenterProvider;

    /**
     * The DeFi and Erc20 approval presenters stay on EthModel, unlike the Trc20 approval presenter
     * that follows, which uses XrpModel.
     */
    private Provider<EthDeFiMvpPresenter<EthModel, EthDeFiMvpView>>
        provideEthDeFiPresenterProvider;

    private Provider<ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView>>
        provideManageErc20ApprovePresenterProvider;

    private Provider<ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView>>
        provideManageTrc20ApprovePresenterProvider;

    private Provider<MsDeployTrxMvpPresenter<XrpModel, MsDeployTrxMvpView>>
        provideMsDeployTrxPresenterProvider;

    private Provider<MsDeploySolMvpPresenter<XrpModel, MsDeploySolMvpView>>
        provideMsDeploySolPresenterProvider;

    private Provider<CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView>>
        provideCaDeployTrxPresenterProvider;

    /**
     * Multisig transaction deploy for Eth is bound to EthModel, while the Sol transaction confirm
     * in the next field uses MultiSigModel.
     */
    private Provider<MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView>>
        provideMsTxDeployEthPresenterProvider;

    private Provider<MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView>>
        provideMsTxConfirmSolPresenterProvider;

    /**
     * Batch send uses XrpModel, whereas batch initiate above uses MultiSigModel; the two batch
     * steps do not share a model type.
     */
    private Provider<BatchSendMvpPresenter<XrpModel, BatchSendMvpView>>
        provideBatchSendPresenterProvider;
  }
}
