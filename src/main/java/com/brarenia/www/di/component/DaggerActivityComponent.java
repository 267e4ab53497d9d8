/*
 * Wires an activity-level dependency graph: a builder takes an ActivityModule and a parent
 * BrareniaComponent, and the resulting component fills the injectable fields of activities,
 * fragments, dialogs and two presenters. Models, the scheduler and the CompositeDisposable are
 * read from the parent through small Provider adapters that reject null results. Each presenter is
 * wired in two layers, a concrete presenter factory and an ActivityModule provide-method that
 * returns its Mvp interface, and every provide layer is wrapped in DoubleCheck so it builds at
 * most once per component. The three initialize passes must run in their fixed order, because
 * later passes read provider fields that earlier ones assign. The inject methods then call get()
 * on those providers and write the results into the instance they were given.
 */
package com.brarenia.www.di.component;
import com.brarenia.www.common.base.view.WebFragment;
import com.brarenia.www.common.base.view.WebFragment_MembersInjector;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.widget.dialog.UpdateAppDialog;
import com.brarenia.www.common.widget.dialog.UpdateAppDialog_MembersInjector;
import com.brarenia.www.di.module.ActivityModule;
import com.brarenia.www.di.module.ActivityModule_ProvidXrpSendConfrimPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideAddContactByAddressPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideAddContactByIdPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideAddressPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideAddressStrategyPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideAllTxRecordPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideAssetsCoinsPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideAssetsPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBackupContactPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBackupWalletConfirmPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBatchInitiatePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBatchSendPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBkGuidePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBtcRecordPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBtcSendConfrimPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBtcSyncAddressPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBtcTxPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideCaDeployEthPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideCaDeployTrxPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideCaDetailPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideColdWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideContactPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideContactUsPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideCreateEosAccountPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideCreateWalletIdPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideCwGuidePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideDelegationPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideDonationPayByOthersPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideDonationPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideDownloadPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEditContactPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEditMsPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEmptyPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEosMappingPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEosResourcePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthAddressPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthCheckCoinWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthDeFiPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthGetGasPricePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthSendConfrimPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthTxPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideExportPrivatekeyPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideExportXpubPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideFeedbackPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideGetCacheVersionPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideGetExchangeRatePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideGetMsgPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideImportWalletKeystorePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideImportWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideImportWalletPrivatekeyPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideInitWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideLineViewPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideListUnconfirmPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMainPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideManageBalancesPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideManageErc20ApprovePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideManageTrc20ApprovePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideManageTrxBalancesPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMoreDetailPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsContactSelectPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsDeployEthPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsDeploySolPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsDeployTrxPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsGuidePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsSendBtcPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsSendEthPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsSendTrxPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsTxBtcPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsTxConfirmSolPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsTxDeployEthPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsTxEthPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsTxExecuteSolPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsTxSendSolPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsTxTrxPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsWalletInfoPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsWalletTxRecordPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsgCenterPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMultiSigPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMultiSigRecordPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideOfflineSignPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideParseTxInfoPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvidePinPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideQrcodePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideReceivePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideScanPayPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSearchContactResultPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSearchTokenPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSearchWellknownAddrPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSegWitOptionPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSelectWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSendMsPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSendMultiPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSendPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSetInflationPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSettingPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideShortCutSettingPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideShotresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSplashPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSystemSettingPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideTabsPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideTestNetSpeedPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideTransferDetailPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideUpdatePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideUsdtSendConfrimPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideValidateAddressPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWalletAddressPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWalletBalancePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWalletDetailPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWalletInfoPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWalletTxRecordPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWebPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideZksDeWiPresenterFactory;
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
import com.brarenia.www.presenter.AddressPresenter;
import com.brarenia.www.presenter.AddressPresenter_Factory;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.presenter.BalancePresenter;
import com.brarenia.www.presenter.BalancePresenter_Factory;
import com.brarenia.www.presenter.CheckCoinWalletMvpPresenter;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;
import com.brarenia.www.presenter.CheckCoinWalletPresenter;
import com.brarenia.www.presenter.CheckCoinWalletPresenter_Factory;
import com.brarenia.www.presenter.DownloadMvpPresenter;
import com.brarenia.www.presenter.DownloadMvpView;
import com.brarenia.www.presenter.DownloadPresenter;
import com.brarenia.www.presenter.DownloadPresenter_Factory;
import com.brarenia.www.presenter.EmptyMvpPresenter;
import com.brarenia.www.presenter.EmptyMvpView;
import com.brarenia.www.presenter.EmptyPresenter;
import com.brarenia.www.presenter.EmptyPresenter_Factory;
import com.brarenia.www.presenter.GetCacheVersionMvpPresenter;
import com.brarenia.www.presenter.GetCacheVersionMvpView;
import com.brarenia.www.presenter.GetCacheVersionPresenter;
import com.brarenia.www.presenter.GetCacheVersionPresenter_Factory;
import com.brarenia.www.presenter.GetExchangeRateMvpPresenter;
import com.brarenia.www.presenter.GetExchangeRateMvpView;
import com.brarenia.www.presenter.GetExchangeRatePresenter;
import com.brarenia.www.presenter.GetExchangeRatePresenter_Factory;
import com.brarenia.www.presenter.GetMsgMvpPresenter;
import com.brarenia.www.presenter.GetMsgMvpView;
import com.brarenia.www.presenter.GetMsgPresenter;
import com.brarenia.www.presenter.GetMsgPresenter_Factory;
import com.brarenia.www.presenter.ListUnconfirmMvpPresenter;
import com.brarenia.www.presenter.ListUnconfirmMvpView;
import com.brarenia.www.presenter.ListUnconfirmPresenter;
import com.brarenia.www.presenter.ListUnconfirmPresenter_Factory;
import com.brarenia.www.presenter.ParseTxInfoMvpPresenter;
import com.brarenia.www.presenter.ParseTxInfoMvpView;
import com.brarenia.www.presenter.ParseTxInfoPresenter;
import com.brarenia.www.presenter.ParseTxInfoPresenter_Factory;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.QrcodePresenter;
import com.brarenia.www.presenter.QrcodePresenter_Factory;
import com.brarenia.www.presenter.ShotMvpPresenter;
import com.brarenia.www.presenter.ShotMvpView;
import com.brarenia.www.presenter.ShotPresenter;
import com.brarenia.www.presenter.ShotPresenter_Factory;
import com.brarenia.www.presenter.TestNetSpeedMvpPresenter;
import com.brarenia.www.presenter.TestNetSpeedMvpView;
import com.brarenia.www.presenter.TestNetSpeedPresenter;
import com.brarenia.www.presenter.TestNetSpeedPresenter_Factory;
import com.brarenia.www.presenter.TxMvpPresenter;
import com.brarenia.www.presenter.TxMvpView;
import com.brarenia.www.presenter.TxPresenter;
import com.brarenia.www.presenter.TxPresenter_Factory;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;
import com.brarenia.www.presenter.UpdatePresenter;
import com.brarenia.www.presenter.UpdatePresenter_Factory;
import com.brarenia.www.presenter.ValidateAddressMvpPresenter;
import com.brarenia.www.presenter.ValidateAddressMvpView;
import com.brarenia.www.presenter.ValidateAddressPresenter;
import com.brarenia.www.presenter.ValidateAddressPresenter_Factory;
import com.brarenia.www.presenter.ValidateAddressPresenter_MembersInjector;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WalletPresenter;
import com.brarenia.www.presenter.WalletPresenter_Factory;
import com.brarenia.www.presenter.WebMvpPresenter;
import com.brarenia.www.presenter.WebMvpView;
import com.brarenia.www.presenter.WebPresenter;
import com.brarenia.www.presenter.WebPresenter_Factory;
import com.brarenia.www.presenter.base.SyncAddressMvpPresenter;
import com.brarenia.www.presenter.base.SyncAddressMvpView;
import com.brarenia.www.presenter.base.SyncAddressPresenter;
import com.brarenia.www.presenter.base.SyncAddressPresenter_Factory;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.coin.CoinsPresenter;
import com.brarenia.www.presenter.coin.CoinsPresenter_Factory;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpView;
import com.brarenia.www.presenter.eth.EthGetGasPricePresenter;
import com.brarenia.www.presenter.eth.EthGetGasPricePresenter_Factory;
import com.brarenia.www.presenter.eth.EthTxMvpPresenter;
import com.brarenia.www.presenter.eth.EthTxMvpView;
import com.brarenia.www.presenter.eth.EthTxPresenter;
import com.brarenia.www.presenter.eth.EthTxPresenter_Factory;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.presenter.eth.EthWalletPresenter;
import com.brarenia.www.presenter.eth.EthWalletPresenter_Factory;
import com.brarenia.www.presenter.guide.BkGuidePresenter;
import com.brarenia.www.presenter.guide.BkGuidePresenter_Factory;
import com.brarenia.www.presenter.guide.CwGuidePresenter;
import com.brarenia.www.presenter.guide.CwGuidePresenter_Factory;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.presenter.guide.MsGuidePresenter;
import com.brarenia.www.presenter.guide.MsGuidePresenter_Factory;
import com.brarenia.www.presenter.multisig.MultiSigMvpPresenter;
import com.brarenia.www.presenter.multisig.MultiSigMvpView;
import com.brarenia.www.presenter.multisig.MultiSigPresenter;
import com.brarenia.www.presenter.multisig.MultiSigPresenter_Factory;
import com.brarenia.www.ui.batch.BatchConfirmActivity;
import com.brarenia.www.ui.batch.BatchConfirmActivity_MembersInjector;
import com.brarenia.www.ui.batch.BatchInitiateMvpPresenter;
import com.brarenia.www.ui.batch.BatchInitiateMvpView;
import com.brarenia.www.ui.batch.BatchInitiatePresenter;
import com.brarenia.www.ui.batch.BatchInitiatePresenter_Factory;
import com.brarenia.www.ui.batch.BatchInputActivity;
import com.brarenia.www.ui.batch.BatchInputActivity_MembersInjector;
import com.brarenia.www.ui.batch.BatchSendMvpPresenter;
import com.brarenia.www.ui.batch.BatchSendMvpView;
import com.brarenia.www.ui.batch.BatchSendPresenter;
import com.brarenia.www.ui.batch.BatchSendPresenter_Factory;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.camera.QrCodeNewActivity_MembersInjector;
import com.brarenia.www.ui.guide.GuideActivity;
import com.brarenia.www.ui.guide.GuideActivity_MembersInjector;
import com.brarenia.www.ui.guide.GuideMvpView;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.MainActivity_MembersInjector;
import com.brarenia.www.ui.main.MainMvpPresenter;
import com.brarenia.www.ui.main.MainMvpView;
import com.brarenia.www.ui.main.MainPresenter;
import com.brarenia.www.ui.main.MainPresenter_Factory;
import com.brarenia.www.ui.main.asset.AllTxRecordFragment;
import com.brarenia.www.ui.main.asset.AllTxRecordFragment_MembersInjector;
import com.brarenia.www.ui.main.asset.AllTxRecordMvpPresenter;
import com.brarenia.www.ui.main.asset.AllTxRecordPresenter;
import com.brarenia.www.ui.main.asset.AllTxRecordPresenter_Factory;
import com.brarenia.www.ui.main.asset.AssetsCoinsMvpPresenter;
import com.brarenia.www.ui.main.asset.AssetsCoinsMvpView;
import com.brarenia.www.ui.main.asset.AssetsCoinsPresenter;
import com.brarenia.www.ui.main.asset.AssetsCoinsPresenter_Factory;
import com.brarenia.www.ui.main.asset.AssetsFragment;
import com.brarenia.www.ui.main.asset.AssetsFragment_MembersInjector;
import com.brarenia.www.ui.main.asset.AssetsMvpPresenter;
import com.brarenia.www.ui.main.asset.AssetsMvpView;
import com.brarenia.www.ui.main.asset.AssetsPresenter;
import com.brarenia.www.ui.main.asset.AssetsPresenter_Factory;
import com.brarenia.www.ui.main.asset.RecentTxRecordMvpView;
import com.brarenia.www.ui.main.contact.AddContactByAddressFragment;
import com.brarenia.www.ui.main.contact.AddContactByAddressFragment_MembersInjector;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpView;
import com.brarenia.www.ui.main.contact.AddContactByAddressPresenter;
import com.brarenia.www.ui.main.contact.AddContactByAddressPresenter_Factory;
import com.brarenia.www.ui.main.contact.AddContactByIdActivity;
import com.brarenia.www.ui.main.contact.AddContactByIdActivity_MembersInjector;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpView;
import com.brarenia.www.ui.main.contact.AddContactByIdPresenter;
import com.brarenia.www.ui.main.contact.AddContactByIdPresenter_Factory;
import com.brarenia.www.ui.main.contact.ContactDetailActivity;
import com.brarenia.www.ui.main.contact.ContactDetailActivity_MembersInjector;
import com.brarenia.www.ui.main.contact.ContactFragment;
import com.brarenia.www.ui.main.contact.ContactFragment_MembersInjector;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.contact.ContactPresenter;
import com.brarenia.www.ui.main.contact.ContactPresenter_Factory;
import com.brarenia.www.ui.main.contact.EditContactActivity;
import com.brarenia.www.ui.main.contact.EditContactActivity_MembersInjector;
import com.brarenia.www.ui.main.contact.EditContactMvpPresenter;
import com.brarenia.www.ui.main.contact.EditContactMvpView;
import com.brarenia.www.ui.main.contact.EditContactPresenter;
import com.brarenia.www.ui.main.contact.EditContactPresenter_Factory;
import com.brarenia.www.ui.main.contact.InviteFriendsActivity;
import com.brarenia.www.ui.main.contact.InviteFriendsActivity_MembersInjector;
import com.brarenia.www.ui.main.contact.PhoneContactSelectFragment;
import com.brarenia.www.ui.main.contact.PhoneContactSelectFragment_MembersInjector;
import com.brarenia.www.ui.main.contact.SearchContactResultActivity;
import com.brarenia.www.ui.main.contact.SearchContactResultActivity_MembersInjector;
import com.brarenia.www.ui.main.contact.SearchContactResultMvpPresenter;
import com.brarenia.www.ui.main.contact.SearchContactResultMvpView;
import com.brarenia.www.ui.main.contact.SearchContactResultPresenter;
import com.brarenia.www.ui.main.contact.SearchContactResultPresenter_Factory;
import com.brarenia.www.ui.main.my.AboutUsActivity;
import com.brarenia.www.ui.main.my.AboutUsActivity_MembersInjector;
import com.brarenia.www.ui.main.my.BackupContactMvpPresenter;
import com.brarenia.www.ui.main.my.BackupContactMvpView;
import com.brarenia.www.ui.main.my.BackupContactPresenter;
import com.brarenia.www.ui.main.my.BackupContactPresenter_Factory;
import com.brarenia.www.ui.main.my.BackupContactsActivity;
import com.brarenia.www.ui.main.my.BackupContactsActivity_MembersInjector;
import com.brarenia.www.ui.main.my.ContactUsFragment;
import com.brarenia.www.ui.main.my.ContactUsFragment_MembersInjector;
import com.brarenia.www.ui.main.my.ContactUsMvpPresenter;
import com.brarenia.www.ui.main.my.ContactUsMvpView;
import com.brarenia.www.ui.main.my.ContactUsPresenter;
import com.brarenia.www.ui.main.my.ContactUsPresenter_Factory;
import com.brarenia.www.ui.main.my.CurrencySelectActivity;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.my.DonationActivity_MembersInjector;
import com.brarenia.www.ui.main.my.DonationMvpPresenter;
import com.brarenia.www.ui.main.my.DonationMvpView;
import com.brarenia.www.ui.main.my.DonationPayByOthersActivity;
import com.brarenia.www.ui.main.my.DonationPayByOthersActivity_MembersInjector;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpPresenter;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpView;
import com.brarenia.www.ui.main.my.DonationPayByOthersPresenter;
import com.brarenia.www.ui.main.my.DonationPayByOthersPresenter_Factory;
import com.brarenia.www.ui.main.my.DonationPreActivity;
import com.brarenia.www.ui.main.my.DonationPreActivity_MembersInjector;
import com.brarenia.www.ui.main.my.DonationPresenter;
import com.brarenia.www.ui.main.my.DonationPresenter_Factory;
import com.brarenia.www.ui.main.my.FeedbackActivity;
import com.brarenia.www.ui.main.my.FeedbackActivity_MembersInjector;
import com.brarenia.www.ui.main.my.FeedbackMvpPresenter;
import com.brarenia.www.ui.main.my.FeedbackMvpView;
import com.brarenia.www.ui.main.my.FeedbackPresenter;
import com.brarenia.www.ui.main.my.FeedbackPresenter_Factory;
import com.brarenia.www.ui.main.my.MembershipTransferActivity;
import com.brarenia.www.ui.main.my.MembershipTransferActivity_MembersInjector;
import com.brarenia.www.ui.main.my.MsgCenterFragment;
import com.brarenia.www.ui.main.my.MsgCenterFragment_MembersInjector;
import com.brarenia.www.ui.main.my.MsgCenterMvpPresenter;
import com.brarenia.www.ui.main.my.MsgCenterMvpView;
import com.brarenia.www.ui.main.my.MsgCenterPresenter;
import com.brarenia.www.ui.main.my.MsgCenterPresenter_Factory;
import com.brarenia.www.ui.main.my.SettingFragment;
import com.brarenia.www.ui.main.my.SettingFragment_MembersInjector;
import com.brarenia.www.ui.main.my.SettingMvpPresenter;
import com.brarenia.www.ui.main.my.SettingMvpView;
import com.brarenia.www.ui.main.my.SettingPresenter;
import com.brarenia.www.ui.main.my.SettingPresenter_Factory;
import com.brarenia.www.ui.main.my.ShortCutSettingMvpPresenter;
import com.brarenia.www.ui.main.my.ShortCutSettingMvpView;
import com.brarenia.www.ui.main.my.ShortCutSettingPresenter_Factory;
import com.brarenia.www.ui.main.my.SystemSettingActivity;
import com.brarenia.www.ui.main.my.SystemSettingActivity_MembersInjector;
import com.brarenia.www.ui.main.my.SystemSettingMvpPresenter;
import com.brarenia.www.ui.main.my.SystemSettingMvpView;
import com.brarenia.www.ui.main.my.SystemSettingPresenter;
import com.brarenia.www.ui.main.my.SystemSettingPresenter_Factory;
import com.brarenia.www.ui.main.receive.ReceiveFragment;
import com.brarenia.www.ui.main.receive.ReceiveFragment_MembersInjector;
import com.brarenia.www.ui.main.receive.ReceiveMvpPresenter;
import com.brarenia.www.ui.main.receive.ReceiveMvpView;
import com.brarenia.www.ui.main.receive.ReceivePresenter;
import com.brarenia.www.ui.main.receive.ReceivePresenter_Factory;
import com.brarenia.www.ui.main.receive.ScanPayActivity;
import com.brarenia.www.ui.main.receive.ScanPayActivity_MembersInjector;
import com.brarenia.www.ui.main.receive.ScanPayMvpPresenter;
import com.brarenia.www.ui.main.receive.ScanPayMvpView;
import com.brarenia.www.ui.main.receive.ScanPayPresenter;
import com.brarenia.www.ui.main.receive.ScanPayPresenter_Factory;
import com.brarenia.www.ui.main.receive.SpecificReceiveActivity;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;
import com.brarenia.www.ui.main.send.ScanQrcodePresenter;
import com.brarenia.www.ui.main.send.ScanQrcodePresenter_Factory;
import com.brarenia.www.ui.main.send.ScanResultActivity;
import com.brarenia.www.ui.main.send.ScanResultActivity_MembersInjector;
import com.brarenia.www.ui.main.send.SendAmountActivity;
import com.brarenia.www.ui.main.send.SendAmountActivity_MembersInjector;
import com.brarenia.www.ui.main.send.SendFragment;
import com.brarenia.www.ui.main.send.SendFragment_MembersInjector;
import com.brarenia.www.ui.main.send.SendMultiFragment;
import com.brarenia.www.ui.main.send.SendMultiFragment_MembersInjector;
import com.brarenia.www.ui.main.send.SendMultiMvpPresenter;
import com.brarenia.www.ui.main.send.SendMultiMvpView;
import com.brarenia.www.ui.main.send.SendMultiPresenter;
import com.brarenia.www.ui.main.send.SendMultiPresenter_Factory;
import com.brarenia.www.ui.main.send.SendMvpPresenter;
import com.brarenia.www.ui.main.send.SendMvpView;
import com.brarenia.www.ui.main.send.SendPresenter;
import com.brarenia.www.ui.main.send.SendPresenter_Factory;
import com.brarenia.www.ui.main.send.SendSuccessActivity;
import com.brarenia.www.ui.main.send.SendSuccessActivity_MembersInjector;
import com.brarenia.www.ui.main.send.TxAccelerationActivity;
import com.brarenia.www.ui.main.send.TxAccelerationActivity_MembersInjector;
import com.brarenia.www.ui.main.send.TxETHAccelerationActivity;
import com.brarenia.www.ui.main.send.TxETHAccelerationActivity_MembersInjector;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.main.send.WalletCoinBalancePresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalancePresenter_Factory;
import com.brarenia.www.ui.main.send.ZeroOneFragment;
import com.brarenia.www.ui.main.send.ZeroOneFragment_MembersInjector;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthPresenter_Factory;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxPresenter_Factory;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_Factory;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_Factory;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity_MembersInjector;
import com.brarenia.www.ui.main.send.offline.OfflineSignMvpPresenter;
import com.brarenia.www.ui.main.send.offline.OfflineSignMvpView;
import com.brarenia.www.ui.main.send.offline.OfflineSignPresenter;
import com.brarenia.www.ui.main.send.offline.OfflineSignPresenter_Factory;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity_MembersInjector;
import com.brarenia.www.ui.main.send.offline.OfflineSignSuccessActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignSuccessActivity_MembersInjector;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmActivity;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmMvpView;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmPresenter;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmPresenter_Factory;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmActivity;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmPresenter_Factory;
import com.brarenia.www.ui.multisig.EditMsActivity;
import com.brarenia.www.ui.multisig.EditMsActivity_MembersInjector;
import com.brarenia.www.ui.multisig.EditMsMvpPresenter;
import com.brarenia.www.ui.multisig.EditMsMvpView;
import com.brarenia.www.ui.multisig.EditMsPresenter;
import com.brarenia.www.ui.multisig.EditMsPresenter_Factory;
import com.brarenia.www.ui.multisig.MsContactSelectFragment;
import com.brarenia.www.ui.multisig.MsContactSelectFragment_MembersInjector;
import com.brarenia.www.ui.multisig.MsContactSelectMvpPresenter;
import com.brarenia.www.ui.multisig.MsContactSelectMvpView;
import com.brarenia.www.ui.multisig.MsContactSelectPresenter;
import com.brarenia.www.ui.multisig.MsContactSelectPresenter_Factory;
import com.brarenia.www.ui.multisig.MsDeployEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsDeployEthPresenter;
import com.brarenia.www.ui.multisig.MsDeployEthPresenter_Factory;
import com.brarenia.www.ui.multisig.MsDetailFragment;
import com.brarenia.www.ui.multisig.MsDetailFragment_MembersInjector;
import com.brarenia.www.ui.multisig.MsDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsDetailMvpView;
import com.brarenia.www.ui.multisig.MsDetailPresenter;
import com.brarenia.www.ui.multisig.MsDetailPresenter_Factory;
import com.brarenia.www.ui.multisig.MsModeActivity;
import com.brarenia.www.ui.multisig.MsModeActivity_MembersInjector;
import com.brarenia.www.ui.multisig.MsReceiveActivity;
import com.brarenia.www.ui.multisig.MsReceiveActivity_MembersInjector;
import com.brarenia.www.ui.multisig.MsSelectCoinNetworkActivity;
import com.brarenia.www.ui.multisig.MsSelectCoinNetworkActivity_MembersInjector;
import com.brarenia.www.ui.multisig.MsSendEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;
import com.brarenia.www.ui.multisig.MsSendEthPresenter;
import com.brarenia.www.ui.multisig.MsSendEthPresenter_Factory;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;
import com.brarenia.www.ui.multisig.MsSendUtxoPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoPresenter_Factory;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsTxDeployEthPresenter;
import com.brarenia.www.ui.multisig.MsTxDeployEthPresenter_Factory;
import com.brarenia.www.ui.multisig.MsTxDetailActivity;
import com.brarenia.www.ui.multisig.MsTxDetailActivity_MembersInjector;
import com.brarenia.www.ui.multisig.MsTxDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;
import com.brarenia.www.ui.multisig.MsTxEthPresenter;
import com.brarenia.www.ui.multisig.MsTxEthPresenter_Factory;
import com.brarenia.www.ui.multisig.MsTxUtxoPresenter;
import com.brarenia.www.ui.multisig.MsTxUtxoPresenter_Factory;
import com.brarenia.www.ui.multisig.MsWalletInfoFragment;
import com.brarenia.www.ui.multisig.MsWalletInfoFragment_MembersInjector;
import com.brarenia.www.ui.multisig.MsWalletInfoMvpPresenter;
import com.brarenia.www.ui.multisig.MsWalletInfoMvpView;
import com.brarenia.www.ui.multisig.MsWalletInfoPresenter;
import com.brarenia.www.ui.multisig.MsWalletInfoPresenter_Factory;
import com.brarenia.www.ui.multisig.MsWalletTxRecordFragment;
import com.brarenia.www.ui.multisig.MsWalletTxRecordFragment_MembersInjector;
import com.brarenia.www.ui.multisig.MsWalletTxRecordMvpPresenter;
import com.brarenia.www.ui.multisig.MsWalletTxRecordMvpView;
import com.brarenia.www.ui.multisig.MsWalletTxRecordPresenter;
import com.brarenia.www.ui.multisig.MsWalletTxRecordPresenter_Factory;
import com.brarenia.www.ui.multisig.SendMsActivity;
import com.brarenia.www.ui.multisig.SendMsActivity_MembersInjector;
import com.brarenia.www.ui.multisig.SendMsMvpPresenter;
import com.brarenia.www.ui.multisig.SendMsMvpView;
import com.brarenia.www.ui.multisig.SendMsPresenter;
import com.brarenia.www.ui.multisig.SendMsPresenter_Factory;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailActivity;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailActivity_MembersInjector;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpPresenter;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpView;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailPresenter;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailPresenter_Factory;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpView;
import com.brarenia.www.ui.multisig.sol.MsDeploySolPresenter;
import com.brarenia.www.ui.multisig.sol.MsDeploySolPresenter_Factory;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolPresenter_Factory;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolPresenter_Factory;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolPresenter_Factory;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxPresenter;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxPresenter_Factory;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsSendTrxPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxPresenter_Factory;
import com.brarenia.www.ui.multisig.trx.MsTxTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsTxTrxPresenter;
import com.brarenia.www.ui.multisig.trx.MsTxTrxPresenter_Factory;
import com.brarenia.www.ui.pin.PinActivity;
import com.brarenia.www.ui.pin.PinActivity_MembersInjector;
import com.brarenia.www.ui.pin.PinMvpPresenter;
import com.brarenia.www.ui.pin.PinMvpView;
import com.brarenia.www.ui.pin.PinPrestenter;
import com.brarenia.www.ui.pin.PinPrestenter_Factory;
import com.brarenia.www.ui.splash.SplashActivity;
import com.brarenia.www.ui.splash.SplashActivity_MembersInjector;
import com.brarenia.www.ui.splash.SplashMvpPresenter;
import com.brarenia.www.ui.splash.SplashMvpView;
import com.brarenia.www.ui.splash.SplashPresenter;
import com.brarenia.www.ui.splash.SplashPresenter_Factory;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity_MembersInjector;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmActivity;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmActivity_MembersInjector;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpPresenter;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpView;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmPresenter;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmPresenter_Factory;
import com.brarenia.www.ui.wallet.backup.BackupWalletMvpView;
import com.brarenia.www.ui.wallet.backup.BackupWalletPresenter;
import com.brarenia.www.ui.wallet.backup.BackupWalletPresenter_Factory;
import com.brarenia.www.ui.wallet.backup.MnemonicCardsActivity;
import com.brarenia.www.ui.wallet.backup.MnemonicCardsActivity_MembersInjector;
import com.brarenia.www.ui.wallet.ca.CaDetailActivity;
import com.brarenia.www.ui.wallet.ca.CaDetailActivity_MembersInjector;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpPresenter;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpView;
import com.brarenia.www.ui.wallet.ca.CaDetailPresenter;
import com.brarenia.www.ui.wallet.ca.CaDetailPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eos.CheckEosAccountMvpView;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountActivity;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountPresenter;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountQRCodeActivity;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountQRCodeActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceActivity;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpView;
import com.brarenia.www.ui.wallet.coins.eos.EosResourcePresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourcePresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpView;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiPresenter;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalanceseMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApprovePresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApprovePresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApprovePresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApprovePresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalanceseMvpView;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpView;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrPresenter;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiActivity;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiMvpPresenter;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiMvpView;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiPresenter;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiPresenter_Factory;
import com.brarenia.www.ui.wallet.defi.DeFiActivity;
import com.brarenia.www.ui.wallet.defi.DeFiActivity_MembersInjector;
import com.brarenia.www.ui.wallet.defi.DeFiFragment;
import com.brarenia.www.ui.wallet.defi.DeFiFragment_MembersInjector;
import com.brarenia.www.ui.wallet.defi.DeFiPreActivity;
import com.brarenia.www.ui.wallet.defi.DeFiPreFragment;
import com.brarenia.www.ui.wallet.defi.DeFiPreFragment_MembersInjector;
import com.brarenia.www.ui.wallet.importing.ImportWalletByKeystoreActivity;
import com.brarenia.www.ui.wallet.importing.ImportWalletByKeystoreActivity_MembersInjector;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicActivity;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicActivity_MembersInjector;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicPresenter_Factory;
import com.brarenia.www.ui.wallet.importing.ImportWalletByPrivateKeyActivity;
import com.brarenia.www.ui.wallet.importing.ImportWalletByPrivateKeyActivity_MembersInjector;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystoreMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystoreMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystorePresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystorePresenter_Factory;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivateKeyPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivateKeyPresenter_Factory;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.CoinDetailFragment;
import com.brarenia.www.ui.wallet.info.CoinDetailFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.DelegationActivity;
import com.brarenia.www.ui.wallet.info.DelegationActivity_MembersInjector;
import com.brarenia.www.ui.wallet.info.DelegationMvpPresenter;
import com.brarenia.www.ui.wallet.info.DelegationMvpView;
import com.brarenia.www.ui.wallet.info.DelegationPresenter;
import com.brarenia.www.ui.wallet.info.DelegationPresenter_Factory;
import com.brarenia.www.ui.wallet.info.EosMappingActivity;
import com.brarenia.www.ui.wallet.info.EosMappingActivity_MembersInjector;
import com.brarenia.www.ui.wallet.info.EosMappingMvpPresenter;
import com.brarenia.www.ui.wallet.info.EosMappingMvpView;
import com.brarenia.www.ui.wallet.info.EosMappingPresenter;
import com.brarenia.www.ui.wallet.info.EosMappingPresenter_Factory;
import com.brarenia.www.ui.wallet.info.LineViewFragment;
import com.brarenia.www.ui.wallet.info.LineViewFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.LineViewMvpPresenter;
import com.brarenia.www.ui.wallet.info.LineViewMvpView;
import com.brarenia.www.ui.wallet.info.LineViewPresenter;
import com.brarenia.www.ui.wallet.info.LineViewPresenter_Factory;
import com.brarenia.www.ui.wallet.info.NFTViewActivity;
import com.brarenia.www.ui.wallet.info.SearchTokenFragment;
import com.brarenia.www.ui.wallet.info.SearchTokenFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.SearchTokenMvpPresenter;
import com.brarenia.www.ui.wallet.info.SearchTokenMvpView;
import com.brarenia.www.ui.wallet.info.SearchTokenPresenter;
import com.brarenia.www.ui.wallet.info.SearchTokenPresenter_Factory;
import com.brarenia.www.ui.wallet.info.SetInflationActivity;
import com.brarenia.www.ui.wallet.info.SetInflationActivity_MembersInjector;
import com.brarenia.www.ui.wallet.info.SetInflationMvpPresenter;
import com.brarenia.www.ui.wallet.info.SetInflationMvpView;
import com.brarenia.www.ui.wallet.info.SetInflationPresenter;
import com.brarenia.www.ui.wallet.info.SetInflationPresenter_Factory;
import com.brarenia.www.ui.wallet.info.TxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.TxRecordMvpView;
import com.brarenia.www.ui.wallet.info.TxRecordPresenter;
import com.brarenia.www.ui.wallet.info.TxRecordPresenter_Factory;
import com.brarenia.www.ui.wallet.info.WalletInfoFragment;
import com.brarenia.www.ui.wallet.info.WalletInfoFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.WalletInfoMvpPresenter;
import com.brarenia.www.ui.wallet.info.WalletInfoMvpView;
import com.brarenia.www.ui.wallet.info.WalletInfoPresenter;
import com.brarenia.www.ui.wallet.info.WalletInfoPresenter_Factory;
import com.brarenia.www.ui.wallet.info.WalletTxRecordFragment;
import com.brarenia.www.ui.wallet.info.WalletTxRecordFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.WalletTxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.WalletTxRecordMvpView;
import com.brarenia.www.ui.wallet.info.WalletTxRecordPresenter;
import com.brarenia.www.ui.wallet.info.WalletTxRecordPresenter_Factory;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailFragment;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailMvpPresenter;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailMvpView;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailPresenter;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailPresenter_Factory;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity_MembersInjector;
import com.brarenia.www.ui.wallet.init.CreateWalletIdActivity;
import com.brarenia.www.ui.wallet.init.CreateWalletIdActivity_MembersInjector;
import com.brarenia.www.ui.wallet.init.CreateWalletIdMvpPresenter;
import com.brarenia.www.ui.wallet.init.CreateWalletIdMvpView;
import com.brarenia.www.ui.wallet.init.CreateWalletIdPresenter;
import com.brarenia.www.ui.wallet.init.CreateWalletIdPresenter_Factory;
import com.brarenia.www.ui.wallet.init.InitWalletActivity;
import com.brarenia.www.ui.wallet.init.InitWalletActivity_MembersInjector;
import com.brarenia.www.ui.wallet.init.InitWalletMvpPresenter;
import com.brarenia.www.ui.wallet.init.InitWalletMvpView;
import com.brarenia.www.ui.wallet.init.InitWalletPresenter;
import com.brarenia.www.ui.wallet.init.InitWalletPresenter_Factory;
import com.brarenia.www.ui.wallet.init.InitWalletSuccessActivity;
import com.brarenia.www.ui.wallet.init.InitWalletSuccessActivity_MembersInjector;
import com.brarenia.www.ui.wallet.init.MerchantIntegrationGuideActivity;
import com.brarenia.www.ui.wallet.init.MnemonicOptionActivity;
import com.brarenia.www.ui.wallet.init.PersonalWalletTypeFragment;
import com.brarenia.www.ui.wallet.init.PersonalWalletTypeFragment_MembersInjector;
import com.brarenia.www.ui.wallet.init.WalletTypeFragment;
import com.brarenia.www.ui.wallet.init.WalletTypeFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletFragment;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletMvpView;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletPresenter;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletPresenter_MembersInjector;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyFragment;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.ExportXpubFragment;
import com.brarenia.www.ui.wallet.manage.ExportXpubFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.ExportXpubMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportXpubMvpView;
import com.brarenia.www.ui.wallet.manage.ExportXpubPresenter;
import com.brarenia.www.ui.wallet.manage.ExportXpubPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.MerchantFeeActivity;
import com.brarenia.www.ui.wallet.manage.MerchantFeeActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsActivity;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsMvpView;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsPresenter;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.SegWitOptionActivity;
import com.brarenia.www.ui.wallet.manage.SegWitOptionActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.SegWitOptionMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SegWitOptionMvpView;
import com.brarenia.www.ui.wallet.manage.SegWitOptionPresenter;
import com.brarenia.www.ui.wallet.manage.SegWitOptionPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyActivity;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyMvpView;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyPresenter;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.SetColdWalletActivity;
import com.brarenia.www.ui.wallet.manage.SetColdWalletActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.SetColdWalletMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SetColdWalletMvpView;
import com.brarenia.www.ui.wallet.manage.SetColdWalletPresenter;
import com.brarenia.www.ui.wallet.manage.SetColdWalletPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.WalletDetailActivity;
import com.brarenia.www.ui.wallet.manage.WalletDetailActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.WalletDetailMvpPresenter;
import com.brarenia.www.ui.wallet.manage.WalletDetailMvpView;
import com.brarenia.www.ui.wallet.manage.WalletDetailPresenter;
import com.brarenia.www.ui.wallet.manage.WalletDetailPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.WalletManagerFragment;
import com.brarenia.www.ui.wallet.manage.WalletManagerFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.address.UtxoAddressFragment;
import com.brarenia.www.ui.wallet.manage.address.UtxoAddressFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressFragment;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressMvpPresenter;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressMvpView;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressPresenter;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.address.WalletCoinAddressFragment;
import com.brarenia.www.ui.wallet.manage.address.WalletCoinAddressFragment_MembersInjector;
import com.brarenia.www.ui.wallet.stats.TxStatsActivity;
import com.brarenia.www.ui.wallet.stats.TxStatsActivity_MembersInjector;
import com.brarenia.www.ui.wallet.tools.BTCBlockInfoFragment;
import com.brarenia.www.ui.wallet.tools.BTCBlockInfoFragment_MembersInjector;
import com.brarenia.www.ui.wallet.tools.MultisigRecoveryFragment;
import com.brarenia.www.ui.wallet.tools.MultisigRecoveryFragment_MembersInjector;
import com.brarenia.www.ui.wallet.tools.QRCodeTextInputActivity;
import com.brarenia.www.ui.wallet.tools.QRCodeTextInputActivity_MembersInjector;
import com.brarenia.www.ui.wallet.tools.SignMessageFragment;
import com.brarenia.www.ui.wallet.tools.SignMessageFragment_MembersInjector;
import com.brarenia.www.ui.wallet.tools.ToolsFragment;
import com.brarenia.www.ui.wallet.tools.ToolsFragment_MembersInjector;
import com.brarenia.www.ui.wallet.tools.VerifySignMessageFragment;
import com.brarenia.www.ui.wallet.tools.VerifySignMessageFragment_MembersInjector;
import com.brarenia.www.ui.widget.dialog.AddContactDialog;
import com.brarenia.www.ui.widget.dialog.AddContactDialog_MembersInjector;
import com.brarenia.www.ui.widget.dialog.guide.BackupGuideDailog;
import com.brarenia.www.ui.widget.dialog.guide.BackupGuideDailog_MembersInjector;
import com.brarenia.www.ui.widget.dialog.guide.ColdWalletGuideDailog;
import com.brarenia.www.ui.widget.dialog.guide.ColdWalletGuideDailog_MembersInjector;
import com.brarenia.www.ui.widget.dialog.guide.MsGuideDialog;
import com.brarenia.www.ui.widget.dialog.guide.MsGuideDialog_MembersInjector;
import com.brarenia.www.ui.widget.dialog.guide.NewColdWalletGuideDialog;
import com.brarenia.www.ui.widget.dialog.guide.NewColdWalletGuideDialog_MembersInjector;
import com.brarenia.www.ui.widget.dialog.select.SelectWalletDailog;
import com.brarenia.www.ui.widget.dialog.select.SingleWalletDailog;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Entry point for building an ActivityComponent. The constructor is private and the class is
 * final, so builder() is the only way to get an instance.
 *
 * Holder for the activity-level ActivityComponent. The class is final and its only member is the
 * private nested implementation, so code outside it reaches these bindings only through the
 * ActivityComponent interface.
 *
 * Holds the activity-level object graph. Each binding is a Provider field wired once in
 * initialize. Creating the factories and DoubleCheck wrappers builds no presenter; a presenter is
 * built only when get() is first called on its provider.
 *
 * Final holder of the nested component implementation, which carries all the provider fields.
 *
 * Holds the activity-scoped object graph. Every presenter an activity asks for comes from a
 * Provider built once, when the component is initialized.
 *
 * Entry point holding the activity-scoped implementation below; the class is final so nothing can
 * add bindings by subclassing it.
 *
 * Holds the activity-level component implementation. The outer class has no state of its own.
 *
 * Holds the ActivityComponent implementation. Screens get their presenters from providers kept
 * here, and their shared models from the BrareniaComponent passed in.
 *
 * Holds the activity-scoped injection graph. Only the nested implementation does the work, and it
 * stays private, so callers reach it only through ActivityComponent.
 *
 * Outer holder for the activity-scoped implementation. ActivityComponentImpl is private, so
 * outside code reaches it only through this class.
 *
 * Builds the activity-scoped graph. Screens get presenters from providers held in the nested
 * implementation and shared models from the parent BrareniaComponent.
 *
 * Holds the activity-level component implementation; it has no members of its own beyond the
 * nested class.
 */
public final class DaggerActivityComponent {
	private DaggerActivityComponent() {
	}

	/**
	 * Returns a fresh Builder with both dependencies unset on every call, so two builders never
	 * share state. Each build() therefore produces an independent component with its own
	 * DoubleCheck caches, even when the same module and parent are passed to both builders.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Both dependencies are required. build() refuses to run until activityModule(...) and
	 * brareniaComponent(...) have each been called at least once, in either order.
	 */
	public static final class Builder {
		/**
		 * Null until activityModule(...) is called, and build() refuses to continue while it is
		 * null. The same module object is later handed to every ActivityModule provide-factory in
		 * the three wiring passes, and the component also keeps it for the presenters that are
		 * built without a provider.
		 */
		private ActivityModule activityModule;

		/**
		 * Source of every model, the scheduler and the CompositeDisposable that the finished
		 * component hands out. It is also null until its setter runs, and build() checks it only
		 * after the module check has passed.
		 */
		private BrareniaComponent brareniaComponent;

		/**
		 * Private, so the only route to a Builder is DaggerActivityComponent.builder(); nothing
		 * else can create one with partly filled state.
		 */
		private Builder() {
		}

		/**
		 * checkNotNull throws at once on a null module, so a bad argument fails at this call
		 * rather than later inside build(). Calling the setter again replaces the earlier value
		 * without complaint. Returning this lets the two setters be chained in either order before
		 * build().
		 */
		public Builder activityModule(ActivityModule activityModule) {
			this.activityModule = Preconditions.checkNotNull(activityModule);
			return this;
		}

		/**
		 * Same contract as activityModule(...): null is rejected immediately, a repeat call
		 * overwrites, and the builder itself is returned. The component stored here becomes the
		 * parent that every model lookup in the finished graph goes through, both in the Provider
		 * adapters and in the inject methods.
		 */
		public Builder brareniaComponent(BrareniaComponent brareniaComponent) {
			this.brareniaComponent = Preconditions.checkNotNull(brareniaComponent);
			return this;
		}

		/**
		 * Checks the module first, then the parent, and fails on the first one still null.
		 * Example: builder().activityModule(m).build() with no brareniaComponent(...) call passes
		 * the first check, fails the second with an exception, and constructs no component at all.
		 */
		public ActivityComponent build() {
			Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
			Preconditions.checkBuilderRequirement(brareniaComponent, BrareniaComponent.class);
			// Each call creates a new implementation that runs all three wiring passes. Calling
			// build() twice on one builder therefore yields two components that share the module
			// and parent objects but keep separate DoubleCheck caches, so their presenters are
			// never the same objects.
			return new ActivityComponentImpl(activityModule, brareniaComponent);
		}
	}

	/**
	 * Reachable only through Builder.build(), and callers see it only as ActivityComponent. Each
	 * field holds a Provider rather than a finished object, so nothing is constructed until get()
	 * is called.
	 *
	 * Each field holds a javax.inject.Provider rather than a presenter, so no presenter is built
	 * until get() is called on its provider. Whether repeated get() calls return one shared
	 * presenter or a fresh one depends on the scope of the binding behind each provider, not on
	 * anything declared here. The fields are neither final nor initialised where declared, so each
	 * one must be assigned before its get() runs; until then it is null, and calling get() on it
	 * throws NullPointerException.
	 *
	 * One instance of this class is one presenter scope. Every DoubleCheck-wrapped provider below
	 * keeps the first object it builds for the life of that instance. Two injections from the same
	 * instance therefore share a presenter, and two separate instances never do.
	 *
	 * The presenters cached here belong to one instance of this class. A second instance wires its
	 * own DoubleCheck wrappers and so builds its own presenters.
	 *
	 * Each presenter has two providers. The plain one builds the concrete presenter class. The
	 * "provide..." one passes that through an ActivityModule method and exposes it as its Mvp
	 * interface type, which is the type views depend on.
	 *
	 * Injects presenters and models into activities and fragments. Presenters come from the
	 * Provider fields below; models come from brareniaComponent. Each Provider is typed with its
	 * model and view, so a binding can only reach a field whose presenter generics match exactly.
	 *
	 * Fills the injectable members of activities, fragments, one dialog and one presenter.
	 * Presenters come from the provider fields, and models are fetched from brareniaComponent again
	 * on every injection. Every provider field must be assigned before any inject method runs, or
	 * the first get() throws NullPointerException.
	 *
	 * Presenters are built through the provider fields below. The AppModel, WalletModel, CoinModel
	 * and EthModel instances are always fetched from brareniaComponent at injection time, never
	 * stored here.
	 *
	 * Takes the shared models from brareniaComponent and the presenters from its own Provider
	 * fields. Each inject method writes fields into an existing instance and returns that same
	 * instance.
	 *
	 * Injection only fills fields on screens created elsewhere. No inject method here constructs an
	 * activity, fragment or dialog.
	 *
	 * Each inject method fills the annotated fields of an instance the framework already created and
	 * returns that same instance, so callers can chain it. No method here constructs an activity or
	 * fragment.
	 *
	 * Activity-level graph: app-wide models come from the parent BrareniaComponent, presenters come
	 * from this class's own Provider fields.
	 */
	private static final class ActivityComponentImpl implements ActivityComponent {
		/**
		 * Each binding is keyed by the full generic type, so the model and view type arguments
		 * must match the request exactly. For example, AllTxRecordPresenter<EthModel,
		 * RecentTxRecordMvpView> would be a different key from this one and would not be satisfied
		 * by it.
		 *
		 * In every presenter field below, the first type argument is the model whose provider the
		 * matching factory takes first. For example, AllTxRecordPresenter<BtcModel, ...> is built with
		 * getBtcModelProvider in the first position. Changing one means changing the other.
		 */
		private Provider<AllTxRecordPresenter<BtcModel, RecentTxRecordMvpView>> allTxRecordPresenterProvider;

		/**
		 * CompositeDisposable and SchedulerProvider are kept as their own providers, apart from
		 * any presenter.
		 *
		 * This provider is not wrapped in DoubleCheck here. Whether presenters share one
		 * CompositeDisposable depends on what brareniaComponentParam returns.
		 *
		 * Every presenter factory below receives this provider. ShotPresenter takes it second and all
		 * the others take it third.
		 */
		private Provider<CompositeDisposable> getDisposableProvider;

		/**
		 * Adapter over brareniaComponent.getScheduler(). It stores no scheduler itself; each get()
		 * asks the parent again and rejects a null result. Every presenter factory in the three
		 * passes takes it, ShotPresenter's in first position and all the others in second, right
		 * after the model.
		 */
		private Provider<SchedulerProvider> getSchedulerProvider;

		/**
		 * Concrete gas-price presenter, cached by DoubleCheck and built from EthModel, the
		 * scheduler and the disposable only. Its provide wrapper serves MsDetailFragment and
		 * MsTxDetailActivity, and since that wrapper is also DoubleCheck'd, both screens receive
		 * the one object it cached within a component.
		 */
		private Provider<EthGetGasPricePresenter<EthModel, EthGetGasPriceMvpView>> ethGetGasPricePresenterProvider;

		/**
		 * Concrete Eth transaction presenter. Its factory takes getEthModelProvider twice, first
		 * as the model and again in fourth place, with CoinModel last. Only
		 * provideEthTxPresenterProvider reads this field, and only EthAccountSendConfirmActivity
		 * reads that wrapper.
		 */
		private Provider<EthTxPresenter<EthModel, EthTxMvpView>> ethTxPresenterProvider;

		/**
		 * Concrete Eth send-confirm presenter, built with EthModel in the first and fifth factory
		 * slots and CoinModel in the fourth. Both slots that take EthModel draw from the same
		 * parent getter. Its provide wrapper is read by EthAccountSendConfirmActivity alone.
		 */
		private Provider<EthAccountSendConfirmPresenter<EthModel, EthAccountSendConfirmMvpView>> ethAccountSendConfirmPresenterProvider;

		/**
		 * Built from MultiSigModel plus the Eth, Xrp and Coin models. BatchConfirmActivity reaches
		 * it through provideBatchInitiatePresenterProvider, next to the batch send presenter; no
		 * other inject method asks for it.
		 */
		private Provider<BatchInitiatePresenter<MultiSigModel, BatchInitiateMvpView>> batchInitiatePresenterProvider;

		/**
		 * Typed over XrpModel and built with the Eth and Coin models as extras.
		 * BatchConfirmActivity is the one screen that receives it, through its DoubleCheck'd
		 * provide wrapper.
		 */
		private Provider<BatchSendPresenter<XrpModel, BatchSendMvpView>> batchSendPresenterProvider;

		/**
		 * Built by a factory that takes nine providers, with getEthModelProvider in both the
		 * fourth and the sixth slot and WalletModel last. MainActivity receives it through
		 * provideMultiSigPresenterProvider; no other screen here asks for that wrapper.
		 */
		private Provider<MultiSigPresenter<MultiSigModel, MultiSigMvpView>> multiSigPresenterProvider;

		/**
		 * Backs the unconfirmed-list presenter that AssetsFragment receives. The factory passes
		 * EthModel twice, in fourth and fifth place, then the MultiSig and Xrp models, so this
		 * Btc-typed presenter still pulls four different models from the parent.
		 */
		private Provider<ListUnconfirmPresenter<BtcModel, ListUnconfirmMvpView>> listUnconfirmPresenterProvider;

		/**
		 * EthModel-only presenter behind provideEosMappingPresenterProvider. EosMappingActivity is
		 * its one consumer, and it receives it beside the shared Eth wallet presenter.
		 */
		private Provider<EosMappingPresenter<EthModel, EosMappingMvpView>> eosMappingPresenterProvider;

		/**
		 * Assigned straight from its factory with no DoubleCheck, so this layer has no cache of
		 * its own. Only the DoubleCheck'd provideEosResourcePresenterProvider calls it, which
		 * limits it to one request per component; ScanResultActivity and EosResourceActivity both
		 * read that wrapper. The factory takes nine providers, CoinModel and XrpModel twice each.
		 */
		private Provider<EosResourcePresenter<XrpModel, EosResourceMvpView>> eosResourcePresenterProvider;

		/**
		 * Built from WalletModel, the scheduler and the disposable only. The raw Provider casts
		 * where it is created keep the compiler from checking the CheckEosAccountMvpView type
		 * argument against what the factory actually yields.
		 */
		private Provider<CreateEosAccountPresenter<WalletModel, CheckEosAccountMvpView>> createEosAccountPresenterProvider;

		/**
		 * Wired from ten providers, with Coin and Eth each passed twice and MultiSigModel last,
		 * the most of any factory in initialize3. There is no DoubleCheck at this layer; the
		 * provide wrapper supplies the caching for DelegationActivity, its only reader.
		 */
		private Provider<DelegationPresenter<XrpModel, DelegationMvpView>> delegationPresenterProvider;

		/**
		 * Built with EthModel in three slots, first, fifth and seventh, plus the Coin and Wallet
		 * models. EthDeFiActivity is the only screen reached, through its provide wrapper.
		 */
		private Provider<EthDeFiPresenter<EthModel, EthDeFiMvpView>> ethDeFiPresenterProvider;

		/**
		 * WalletModel-typed; its factory then adds the App, Eth, Btc and Coin models in that
		 * order. AssetsFragment is the only consumer, through provideAssetsPresenterProvider.
		 */
		private Provider<AssetsPresenter<WalletModel, AssetsMvpView>> assetsPresenterProvider;

		/**
		 * Its provide wrapper is read by ManageBalancesActivity, MoreDetailActivity and
		 * CaDetailActivity. That wrapper is DoubleCheck'd, so within one component all three
		 * screens are handed the same object, and state kept in it is visible to each of them.
		 */
		private Provider<ManageBalancesPresenter<EthModel, ManageBalanceseMvpView>> manageBalancesPresenterProvider;

		/**
		 * XrpModel-typed and built from eight providers, with WalletModel last.
		 * ManageTrxBalancesActivity receives it, in the slot its injector names
		 * mManageBalancesPresenter, which is a separate binding from the Eth manage-balances one.
		 */
		private Provider<ManageTrxBalancesPresenter<XrpModel, ManageTrxBalanceseMvpView>> manageTrxBalancesPresenterProvider;

		/**
		 * Built with EthModel in the first, fifth and sixth slots and CoinModel fourth. Only
		 * ManageErc20ApproveActivity receives it, through its provide wrapper.
		 */
		private Provider<ManageErc20ApprovePresenter<EthModel, ManageErc20ApproveMvpView>> manageErc20ApprovePresenterProvider;

		/**
		 * XrpModel-typed, with XrpModel passed three times among its eight providers, first, sixth
		 * and eighth. ManageTrc20ApproveActivity is the one consumer.
		 */
		private Provider<ManageTrc20ApprovePresenter<XrpModel, ManageTrc20ApproveMvpView>> manageTrc20ApprovePresenterProvider;

		/**
		 * Not wrapped in DoubleCheck. The provide wrapper built right after it caches the first
		 * result, and that wrapper is shared by ReceiveFragment, ExportPrivatekeyFragment,
		 * SignMessageFragment and TxAccelerationActivity, so all four get one object per
		 * component.
		 */
		private Provider<ExportPrivatekeyPresenter<BtcModel, ExportPrivatekeyMvpView>> exportPrivatekeyPresenterProvider;

		/**
		 * Built from the Btc and Coin models with no cache of its own. ExportXpubFragment is the
		 * single reader of its wrapper.
		 */
		private Provider<ExportXpubPresenter<BtcModel, ExportXpubMvpView>> exportXpubPresenterProvider;

		/**
		 * EthModel appears first and fourth in its factory, with nothing else but the scheduler
		 * and disposable. Only CaDetailActivity receives it.
		 */
		private Provider<CaDetailPresenter<EthModel, CaDetailMvpView>> caDetailPresenterProvider;

		/**
		 * Uncached factory layer from WalletModel, the scheduler and the disposable. The wrapper
		 * caches it for BackupWalletConfirmActivity, its only reader.
		 */
		private Provider<BackupWalletConfirmPresenter<WalletModel, BackupWalletConfirmMvpView>> backupWalletConfirmPresenterProvider;

		/**
		 * AppModel-only presenter; LineViewFragment is the single screen that reads its wrapper.
		 */
		private Provider<LineViewPresenter<AppModel, LineViewMvpView>> lineViewPresenterProvider;

		/**
		 * Injected directly, without an ActivityModule wrapper, unlike most presenters here.
		 * MerchantOptionsActivity and MerchantFeeActivity both call get() on it, and because it is
		 * DoubleCheck'd they receive the same presenter within one component.
		 */
		private Provider<MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView>> merchantOptionsPresenterProvider;

		/**
		 * Cached EthModel-only presenter behind provideEthWalletPresenterProvider, which eleven
		 * screens read, from ScanPayActivity through CaDetailActivity. A change to this binding
		 * therefore reaches all eleven screens at once.
		 */
		private Provider<EthWalletPresenter<EthModel, EthWalletMvpView>> ethWalletPresenterProvider;

		/**
		 * Eth-typed keystore import presenter built with Btc and Wallet models.
		 * ImportWalletByKeystoreActivity is the only screen that reaches it.
		 */
		private Provider<ImportWalletKeystorePresenter<EthModel, ImportWalletKeystoreMvpView>> importWalletKeystorePresenterProvider;

		/**
		 * ContactModel-typed; EditContactActivity is the only screen that reaches it.
		 */
		private Provider<EditContactPresenter<ContactModel, EditContactMvpView>> editContactPresenterProvider;

		/**
		 * Sits behind provideAddContactByAddressPresenterProvider, which both
		 * AddContactByAddressFragment and AddContactDialog read, so the fragment and the dialog
		 * share one cached presenter per component.
		 */
		private Provider<AddContactByAddressPresenter<ContactModel, AddContactByAddressMvpView>> addContactByAddressPresenterProvider;

		/**
		 * ContactModel-typed; AddContactByIdActivity is its only consumer.
		 */
		private Provider<AddContactByIdPresenter<ContactModel, AddContactByIdMvpView>> addContactByIdPresenterProvider;

		/**
		 * Reached through provideMsGuidePresenterProvider by MsGuideDialog and
		 * NewColdWalletGuideDialog alike.
		 */
		private Provider<MsGuidePresenter<AppModel, GuideMvpView>> msGuidePresenterProvider;

		/**
		 * Factory receives EthModel first and sixth, then XrpModel, with Btc and Wallet between.
		 * Only ImportWalletByPrivateKeyActivity reaches it.
		 */
		private Provider<ImportWalletPrivateKeyPresenter<EthModel, ImportWalletPrivatekeyMvpView>> importWalletPrivateKeyPresenterProvider;

		/**
		 * No DoubleCheck at this layer; provideImportWalletPresenterProvider caches the first
		 * presenter for ImportWalletByMnemonicActivity, the only reader.
		 */
		private Provider<ImportWalletByMnemonicPresenter<WalletModel, ImportWalletByMnemonicMvpView>> importWalletByMnemonicPresenterProvider;

		/**
		 * Uncached layer whose factory takes ten providers, WalletModel both first and last. The
		 * DoubleCheck'd provideInitWalletPresenterProvider is its only caller, so one
		 * InitWalletPresenter is built per component at most.
		 */
		private Provider<InitWalletPresenter<WalletModel, InitWalletMvpView>> initWalletPresenterProvider;

		private Provider<CwGuidePresenter<AppModel, GuideMvpView>> cwGuidePresenterProvider;

		/**
		 * Concrete coin-list presenter, built with CoinModel first and fifth and WalletModel
		 * fourth. It backs provideTabsPresenterProvider, which fourteen inject methods read, so
		 * every one of those screens gets the one object that wrapper cached.
		 */
		private Provider<CoinsPresenter<CoinModel, CoinsMvpView>> coinsPresenterProvider;

		/**
		 * AppModel-only presenter; DonationPayByOthersActivity reads its wrapper.
		 */
		private Provider<DonationPayByOthersPresenter<AppModel, DonationPayByOthersMvpView>> donationPayByOthersPresenterProvider;

		/**
		 * Uncached; the factory takes CoinModel first and fourth and AppModel last. Its wrapper
		 * serves MerchantFeeActivity and DonationActivity, which therefore share the donation
		 * presenter.
		 */
		private Provider<DonationPresenter<CoinModel, DonationMvpView>> donationPresenterProvider;

		private Provider<FeedbackPresenter<AppModel, FeedbackMvpView>> feedbackPresenterProvider;

		/**
		 * Built from AppModel, the scheduler and the disposable only. MnemonicCardsActivity is its
		 * one consumer.
		 */
		private Provider<EmptyPresenter<AppModel, EmptyMvpView>> emptyPresenterProvider;

		/**
		 * AppModel-only guide presenter; BackupGuideDailog is the one reader of its wrapper.
		 */
		private Provider<BkGuidePresenter<AppModel, GuideMvpView>> bkGuidePresenterProvider;

		/**
		 * ContactModel-typed; BackupContactsActivity is the only screen served.
		 */
		private Provider<BackupContactPresenter<ContactModel, BackupContactMvpView>> backupContactPresenterProvider;

		/**
		 * Built with Btc, Eth, Coin and MultiSig models on top of AppModel; MsgCenterFragment is
		 * the one consumer.
		 */
		private Provider<MsgCenterPresenter<AppModel, MsgCenterMvpView>> msgCenterPresenterProvider;

		private Provider<ContactUsPresenter<AppModel, ContactUsMvpView>> contactUsPresenterProvider;

		/**
		 * AppModel-typed with CoinModel as its only extra; MainActivity is the one screen that
		 * receives it.
		 */
		private Provider<GetExchangeRatePresenter<AppModel, GetExchangeRateMvpView>> getExchangeRatePresenterProvider;

		/**
		 * Factory takes WalletModel twice, first and fourth. CreateWalletIdActivity is the only
		 * screen served.
		 */
		private Provider<CreateWalletIdPresenter<WalletModel, CreateWalletIdMvpView>> createWalletIdPresenterProvider;

		/**
		 * Uncached layer from MultiSig, Eth, Btc and Coin models; MoreDetailActivity alone reads
		 * its wrapper.
		 */
		private Provider<MoreDetailPresenter<MultiSigModel, MoreDetailMvpView>> moreDetailPresenterProvider;

		/**
		 * MultiSigModel-typed with CoinModel extra; only EditMsActivity receives it.
		 */
		private Provider<EditMsPresenter<MultiSigModel, EditMsMvpView>> editMsPresenterProvider;

		/**
		 * Built from MultiSig plus Eth and Xrp; its wrapper is read by SendMsActivity and
		 * MultisigRecoveryFragment.
		 */
		private Provider<MsSendTrxPresenter<MultiSigModel, MsSendTrxMvpView>> msSendTrxPresenterProvider;

		/**
		 * Built from MultiSigModel plus the Contact, Xrp and Eth models. Both
		 * MsWalletTxRecordFragment and MsTxDetailActivity receive its provide wrapper, so they
		 * share one cached presenter.
		 */
		private Provider<MsTxTrxPresenter<MultiSigModel, MsTxDetailMvpView>> msTxTrxPresenterProvider;

		/**
		 * Built with Eth and Coin; its wrapper is shared by SendMsActivity, EthDeFiActivity and
		 * MultisigRecoveryFragment.
		 */
		private Provider<MsSendEthPresenter<MultiSigModel, MsSendEthMvpView>> msSendEthPresenterProvider;

		/**
		 * EthModel first, fifth and sixth; CaDetailActivity is the only consumer.
		 */
		private Provider<CaDeployEthPresenter<EthModel, CaDeployEthMvpView>> caDeployEthPresenterProvider;

		/**
		 * EthModel fourth and sixth, Coin fifth; only MsContactSelectFragment reads it.
		 */
		private Provider<MsContactSelectPresenter<MultiSigModel, MsContactSelectMvpView>> msContactSelectPresenterProvider;

		/**
		 * XrpModel first and fifth, with Eth, MultiSig and Coin; MsDetailFragment receives its
		 * wrapper.
		 */
		private Provider<MsDeployTrxPresenter<XrpModel, MsDeployTrxMvpView>> msDeployTrxPresenterProvider;

		/**
		 * EthModel first and sixth; MsDetailFragment receives it next to the Trx and Sol deploy
		 * presenters.
		 */
		private Provider<MsDeployEthPresenter<EthModel, MsDeployEthMvpView>> msDeployEthPresenterProvider;

		/**
		 * CoinModel is passed twice, fourth and seventh, among eight providers. The wrapper is
		 * read by SendMultiFragment, SendMsActivity and MultisigRecoveryFragment.
		 */
		private Provider<MsSendUtxoPresenter<BtcModel, MsSendUtxoMvpView>> msSendUtxoPresenterProvider;

		/**
		 * AppModel-typed with WalletModel extra; MainActivity is its only consumer.
		 */
		private Provider<GetMsgPresenter<AppModel, GetMsgMvpView>> getMsgPresenterProvider;

		/**
		 * CoinModel-only presenter; AssetsFragment is the one screen that reads its wrapper.
		 */
		private Provider<AssetsCoinsPresenter<CoinModel, AssetsCoinsMvpView>> assetsCoinsPresenterProvider;

		/**
		 * Adapter over brareniaComponent.getEthModel(); each get() asks the parent again. Many
		 * factories take it, some two or three times, so one presenter can receive it in several
		 * constructor slots, all drawn from the same parent getter.
		 */
		private Provider<EthModel> getEthModelProvider;

		/**
		 * Adapter over getBtcModel(). The uncached validate-address and watch-wallet helpers do
		 * not use it; they call brareniaComponent.getBtcModel() themselves.
		 */
		private Provider<BtcModel> getBtcModelProvider;

		/**
		 * Assigned only midway through initialize, immediately before the contact presenter that
		 * first needs it. Moving a factory that takes it above that assignment would hand that
		 * factory a null provider.
		 */
		private Provider<ContactModel> getContactModelProvider;

		/**
		 * Assigned early in initialize, just before MainPresenter's factory, the first to take
		 * XrpModel.
		 */
		private Provider<XrpModel> getXrpModelProvider;

		/**
		 * Assigned after the update and exchange-rate presenters, neither of which takes
		 * WalletModel, and before the cache-version presenter, the first that does.
		 */
		private Provider<WalletModel> getWalletModelProvider;

		/**
		 * Assigned after MainPresenter's factory, which does not take CoinModel, and before
		 * UpdatePresenter's, which does.
		 */
		private Provider<CoinModel> getCoinModelProvider;

		/**
		 * Model, scheduler and disposable providers are built from brareniaComponentParam, not from
		 * the activity module. This class never constructs those objects itself, so their lifetime
		 * is decided by that component.
		 *
		 * Sources for the models, the scheduler and the disposable container. initialize2 reads these
		 * fields and never assigns them, so they must hold their providers before it runs.
		 */
		private Provider<AppModel> getAppModelProvider;

		/**
		 * Assigned just before MultiSigPresenter's factory, the first to take it. Several
		 * initialize calls pass it through a raw Provider cast, which drops the compiler's check
		 * on its type argument at those calls.
		 */
		private Provider<MultiSigModel> getMultiSigModelProvider;

		/**
		 * Assigned by the last statement of initialize and read by the first statement of
		 * initialize2, so those two passes cannot swap order. There is no DoubleCheck at this
		 * layer; provideEthCheckCoinWalletPresenterProvider caches the result.
		 */
		private Provider<CheckCoinWalletPresenter<CoinModel, CheckCoinWalletMvpView>> checkCoinWalletPresenterProvider;

		/**
		 * Concrete UTXO multisig detail presenter, built with the Contact, Btc, Coin and Xrp
		 * models. Only provideMsTxBtcPresenterProvider reads it.
		 */
		private Provider<MsTxUtxoPresenter<MultiSigModel, MsTxDetailMvpView>> msTxUtxoPresenterProvider;

		/**
		 * AppModel-only presenter whose wrapper UpdateAppDialog receives; no other inject method
		 * reads it.
		 */
		private Provider<DownloadPresenter<AppModel, DownloadMvpView>> downloadPresenterProvider;

		/**
		 * WalletModel-typed, built with Eth and Coin as extras; MainActivity is the only consumer.
		 */
		private Provider<GetCacheVersionPresenter<WalletModel, GetCacheVersionMvpView>> getCacheVersionPresenterProvider;

		/**
		 * Built from ContactModel and MultiSigModel. Its wrapper is read by seven inject methods,
		 * among them the four send-confirm activities and MsContactSelectFragment, all sharing one
		 * cached presenter.
		 */
		private Provider<ContactPresenter<ContactModel, ContactMvpView>> contactPresenterProvider;

		/**
		 * Assigned by the last statement of initialize2 and read by the first of initialize3,
		 * which ties those two passes to their order. Its factory takes nine providers: EthModel
		 * three times, MultiSig and Coin twice each.
		 */
		private Provider<MsTxDeployEthPresenter<EthModel, MsTxDeployEthMvpView>> msTxDeployEthPresenterProvider;

		/**
		 * Root presenter for MainActivity, built from the App, Eth, Xrp and Btc models; it is the
		 * first presenter wired in initialize.
		 */
		private Provider<MainPresenter<AppModel, MainMvpView>> mainPresenterProvider;

		/**
		 * Built in initialize3 from the MultiSig, Contact, Xrp and Coin models; MsTxDetailActivity
		 * alone reads its wrapper.
		 */
		private Provider<MsTxExecuteSolPresenter<MultiSigModel, MsTxExecuteSolMvpView>> msTxExecuteSolPresenterProvider;

		/**
		 * XrpModel-typed and cached by DoubleCheck; CaDetailActivity receives its wrapper next to
		 * the Eth deploy presenter.
		 */
		private Provider<CaDeployTrxPresenter<XrpModel, CaDeployTrxMvpView>> caDeployTrxPresenterProvider;

		/**
		 * Its wrapper is shared by MsWalletTxRecordFragment and MsTxDetailActivity.
		 */
		private Provider<MsTxConfirmSolPresenter<MultiSigModel, MsTxConfirmSolMvpView>> msTxConfirmSolPresenterProvider;

		/**
		 * MultiSigModel-typed, built with Btc and Eth; only MsWalletTxRecordFragment reads it.
		 */
		private Provider<MsWalletTxRecordPresenter<MultiSigModel, MsWalletTxRecordMvpView>> msWalletTxRecordPresenterProvider;

		/**
		 * No DoubleCheck at this layer. Its factory takes CoinModel first and fifth plus the
		 * Wallet, Btc and Eth models. The cached wrapper is read by six inject methods, and
		 * UsdtSendConfirmActivity reads it twice.
		 */
		private Provider<AddressPresenter<CoinModel, AddressMvpView>> addressPresenterProvider;

		/**
		 * Built from MultiSig, Xrp and Coin; only SendMsActivity reaches it.
		 */
		private Provider<MsTxSendSolPresenter<MultiSigModel, MsTxSendSolMvpView>> msTxSendSolPresenterProvider;

		/**
		 * Concrete Eth multisig detail presenter; only provideMsTxEthPresenterProvider reads it.
		 */
		private Provider<MsTxEthPresenter<MultiSigModel, MsTxDetailMvpView>> msTxEthPresenterProvider;

		/**
		 * Typed over EthModel and built with MultiSig and Coin. Its wrapper serves
		 * MsWalletInfoFragment, MsDetailFragment and MsContactSelectFragment.
		 */
		private Provider<MsWalletInfoPresenter<EthModel, MsWalletInfoMvpView>> msWalletInfoPresenterProvider;

		/**
		 * Reaches MsDetailFragment through provideMultiSigRecordPresenterProvider, a wrapper whose
		 * name does not match this presenter's.
		 */
		private Provider<MsDetailPresenter<MultiSigModel, MsDetailMvpView>> msDetailPresenterProvider;

		/**
		 * XrpModel first and fourth, then MultiSig and Coin; MsDetailFragment receives it.
		 */
		private Provider<MsDeploySolPresenter<XrpModel, MsDeploySolMvpView>> msDeploySolPresenterProvider;

		/**
		 * WalletModel first and seventh among eight providers, MultiSigModel last. Its wrapper
		 * feeds the balance presenter field of WalletInfoFragment, AssetsFragment,
		 * InitWalletSuccessActivity and MsWalletInfoFragment.
		 */
		private Provider<BalancePresenter<WalletModel, BalanceMvpView>> balancePresenterProvider;

		/**
		 * AppModel-only QR presenter. Its wrapper reaches thirteen inject methods, and DoubleCheck
		 * gives all of them the same object within one component.
		 */
		private Provider<QrcodePresenter<AppModel, QrcodeMvpView>> qrcodePresenterProvider;

		/**
		 * Built from the App, Eth, Xrp, Coin and Wallet models; the wrapper serves
		 * ReceiveFragment, SendFragment and MsReceiveActivity.
		 */
		private Provider<ReceivePresenter<AppModel, ReceiveMvpView>> receivePresenterProvider;

		/**
		 * Btc-typed with Wallet and Eth extras; ScanPayActivity is the only screen served.
		 */
		private Provider<ScanPayPresenter<BtcModel, ScanPayMvpView>> scanPayPresenterProvider;

		/**
		 * Factory takes ten providers, EthModel first and ninth. This concrete presenter is the
		 * one provideEthAddressPresenterProvider passes to the module.
		 */
		private Provider<ScanQrcodePresenter<EthModel, ScanQrcodeMvpView>> scanQrcodePresenterProvider;

		/**
		 * ContactModel-only presenter for SearchContactResultActivity.
		 */
		private Provider<SearchContactResultPresenter<ContactModel, SearchContactResultMvpView>> searchContactResultPresenterProvider;

		/**
		 * EthModel first and sixth among seven providers; SearchTokenFragment is its reader.
		 */
		private Provider<SearchTokenPresenter<EthModel, SearchTokenMvpView>> searchTokenPresenterProvider;

		/**
		 * Uncached, EthModel in three slots; TxETHAccelerationActivity is its only consumer.
		 */
		private Provider<SearchWellknownAddrPresenter<EthModel, SearchWellknownAddrMvpView>> searchWellknownAddrPresenterProvider;

		/**
		 * Uncached, WalletModel first and fourth; SegWitOptionActivity reads its wrapper.
		 */
		private Provider<SegWitOptionPresenter<WalletModel, SegWitOptionMvpView>> segWitOptionPresenterProvider;

		/**
		 * ContactModel-typed with a WalletModel extra; SendMsActivity only.
		 */
		private Provider<SendMsPresenter<ContactModel, SendMsMvpView>> sendMsPresenterProvider;

		/**
		 * Needs only BtcModel beside the scheduler and disposable; SendMultiFragment reads its
		 * wrapper.
		 */
		private Provider<SendMultiPresenter<BtcModel, SendMultiMvpView>> sendMultiPresenterProvider;

		/**
		 * ContactModel-typed send presenter built with WalletModel; its wrapper serves
		 * SendFragment, SendMultiFragment and BTCBlockInfoFragment.
		 */
		private Provider<SendPresenter<ContactModel, SendMvpView>> sendPresenterProvider;

		/**
		 * Uncached layer from the Wallet and Coin models; SetAddressStrategyActivity is its only
		 * reader.
		 */
		private Provider<SetAddressStrategyPresenter<WalletModel, SetAddressStrategyMvpView>> setAddressStrategyPresenterProvider;

		/**
		 * WalletModel-only presenter for SetColdWalletActivity.
		 */
		private Provider<SetColdWalletPresenter<WalletModel, SetColdWalletMvpView>> setColdWalletPresenterProvider;

		/**
		 * XrpModel-typed and uncached; only SetInflationActivity receives it.
		 */
		private Provider<SetInflationPresenter<XrpModel, SetInflationMvpView>> setInflationPresenterProvider;

		/**
		 * AppModel-typed with ContactModel extra; SettingFragment reads its wrapper.
		 */
		private Provider<SettingPresenter<AppModel, SettingMvpView>> settingPresenterProvider;

		/**
		 * The one presenter here with a single type argument and no model; its factory takes only
		 * the scheduler and the disposable.
		 */
		private Provider<ShotPresenter<ShotMvpView>> shotPresenterProvider;

		/**
		 * Built from App, Wallet, Eth and Coin models; SplashActivity is its only reader.
		 */
		private Provider<SplashPresenter<AppModel, SplashMvpView>> splashPresenterProvider;

		/**
		 * Btc-typed presenter built with Coin, Eth and Xrp; MainActivity receives it as its
		 * sync-address presenter.
		 */
		private Provider<SyncAddressPresenter<BtcModel, SyncAddressMvpView>> syncAddressPresenterProvider;

		/**
		 * AppModel-only presenter for SystemSettingActivity.
		 */
		private Provider<SystemSettingPresenter<AppModel, SystemSettingMvpView>> systemSettingPresenterProvider;

		/**
		 * AppModel-only presenter; SplashActivity receives it next to the splash presenter.
		 */
		private Provider<TestNetSpeedPresenter<AppModel, TestNetSpeedMvpView>> testNetSpeedPresenterProvider;

		/**
		 * Built with the Contact, Coin, Eth and Xrp models; TransferDetailFragment is the only
		 * reader.
		 */
		private Provider<TransferDetailPresenter<BtcModel, TransferDetailMvpView>> transferDetailPresenterProvider;

		/**
		 * Eight providers feed it. It backs provideBtcTxPresenterProvider, which MainActivity
		 * reads.
		 */
		private Provider<TxPresenter<AppModel, TxMvpView>> txPresenterProvider;

		/**
		 * Btc-typed, with EthModel passed fourth and fifth. Its wrapper serves
		 * TransferDetailFragment and CoinDetailFragment.
		 */
		private Provider<TxRecordPresenter<BtcModel, TxRecordMvpView>> txRecordPresenterProvider;

		/**
		 * AppModel first and sixth, Eth and Coin between; its wrapper reaches MainActivity,
		 * GuideActivity, AboutUsActivity and InitWalletSuccessActivity.
		 */
		private Provider<UpdatePresenter<AppModel, UpdateMvpView>> updatePresenterProvider;

		/**
		 * Btc-typed with Coin and Eth extras; UsdtSendConfirmActivity is its only reader.
		 */
		private Provider<UsdtSendConfirmPresenter<BtcModel, UsdtSendConfirmMvpView>> usdtSendConfirmPresenterProvider;

		/**
		 * Btc-typed with Coin and Eth extras; its wrapper is read by five inject methods.
		 */
		private Provider<UtxoSendConfirmPresenter<BtcModel, UtxoSendConfirmMvpView>> utxoSendConfirmPresenterProvider;

		/**
		 * Btc-typed with Coin and Eth; UtxoAddressFragment is the only screen served.
		 */
		private Provider<WalletAddressPresenter<BtcModel, WalletAddressMvpView>> walletAddressPresenterProvider;

		/**
		 * Eight providers with EthModel first and last. Its wrapper, named
		 * provideSelectWalletPresenterProvider, is read by eight inject methods.
		 */
		private Provider<WalletCoinBalancePresenter<EthModel, WalletCoinBalanceMvpView>> walletCoinBalancePresenterProvider;

		/**
		 * WalletModel fills slots one and five; WalletDetailActivity is the only reader.
		 */
		private Provider<WalletDetailPresenter<WalletModel, WalletDetailMvpView>> walletDetailPresenterProvider;

		/**
		 * EthModel in three slots: first, fourth and eighth. The wrapper serves WalletInfoFragment
		 * and CoinDetailFragment.
		 */
		private Provider<WalletInfoPresenter<EthModel, WalletInfoMvpView>> walletInfoPresenterProvider;

		/**
		 * Same seven-provider list as the Btc record presenter; WalletTxRecordFragment reads it.
		 */
		private Provider<WalletTxRecordPresenter<BtcModel, WalletTxRecordMvpView>> walletTxRecordPresenterProvider;

		/**
		 * Built from App, Wallet, Eth and Coin; only WebFragment reads its wrapper.
		 */
		private Provider<WebPresenter<AppModel, WebMvpView>> webPresenterProvider;

		/**
		 * Uncached, with XrpModel passed twice; XrpAccountSendConfirmActivity is its only
		 * consumer.
		 */
		private Provider<XrpAccountSendConfirmPresenter<XrpModel, XrpAccountSendConfirmMvpView>> xrpAccountSendConfirmPresenterProvider;

		/**
		 * Uncached, with the same provider list as the Eth DeFi presenter; ZksDeWiActivity alone
		 * reads it.
		 */
		private Provider<ZksDeWiPresenter<EthModel, ZksDeWiMvpView>> zksDeWiPresenterProvider;

		/**
		 * Cached check-coin-wallet presenter read by AddAssetsFragment and SearchTokenFragment.
		 * Its inner factory is assigned in initialize, but this wrapper is the first thing
		 * initialize2 builds.
		 */
		private Provider<CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView>>
				provideEthCheckCoinWalletPresenterProvider;

		/**
		 * Typed against AppModel, not BtcModel, so a presenter that needs BtcModel as its model type
		 * cannot be assigned to this field.
		 *
		 * Despite the Btc in its name, this binding is typed with AppModel. It is fed from
		 * txPresenterProvider in initialize.
		 *
		 * Typed over AppModel even though its name says Btc. MainActivity receives it as its
		 * TxMvpPresenter.
		 */
		private Provider<TxMvpPresenter<AppModel, TxMvpView>> provideBtcTxPresenterProvider;

		/**
		 * UtxoSendConfirmActivity receives this as its send-confirm presenter. The model type is
		 * BtcModel.
		 *
		 * Supplies the UTXO send-confirm presenter over BtcModel. Its only consumer here is
		 * TxAccelerationActivity.
		 */
		private Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>>
				provideBtcSendConfrimPresenterProvider;

		/**
		 * Read by EthAccountSendConfirmActivity only, beside the Eth transaction and Eth wallet
		 * presenters.
		 */
		private Provider<EthAccountSendConfirmMvpPresenter<EthModel, EthAccountSendConfirmMvpView>>
				provideEthSendConfrimPresenterProvider;

		/**
		 * Read by XrpAccountSendConfirmActivity only; its inner presenter layer has no cache of
		 * its own.
		 */
		private Provider<XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView>>
				providXrpSendConfrimPresenterProvider;

		/**
		 * This ScanQrcodeMvpPresenter is parameterized with EthModel, so the presenter obtained here
		 * works against the Eth model whatever the Address in the field name suggests.
		 *
		 * The name says Eth address, but it yields a ScanQrcodeMvpPresenter over EthModel. Only
		 * QRCodeTextInputActivity consumes it.
		 *
		 * Shared by AddContactByAddressFragment and QrCodeNewActivity, so a change to this type
		 * affects both screens.
		 *
		 * Named for ETH addresses, but it is the ScanQrcodeMvpPresenter that ContactDetailActivity
		 * receives.
		 */
		private Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>>
				provideEthAddressPresenterProvider;

		/**
		 * ImportWalletByPrivateKeyActivity's presenter, and that activity is its only reader.
		 */
		private Provider<ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView>>
				provideImportWalletPrivatekeyPresenterProvider;

		/**
		 * Read only by EthAccountSendConfirmActivity, alongside the send-confirm and wallet
		 * presenters.
		 */
		private Provider<EthTxMvpPresenter<EthModel, EthTxMvpView>> provideEthTxPresenterProvider;

		/**
		 * This field and the next have exactly the same generic type. Nothing in the type tells them
		 * apart, so exchanging the two providers compiles cleanly; only the field name records which
		 * is the Btc variant and which the Eth one.
		 *
		 * This provider and provideMsTxEthPresenterProvider have the same generic type, so the
		 * compiler cannot catch them being swapped. Only the field name ties this one to the UTXO slot
		 * of MsTxDetailActivity.
		 */
		private Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>>
				provideMsTxBtcPresenterProvider;

		/**
		 * Same type as the field above; the compiler cannot catch the two being swapped.
		 *
		 * Same type as provideMsTxBtcPresenterProvider. Only the field name separates the ETH
		 * detail presenter from the UTXO one, so a swap would not fail to compile.
		 *
		 * Same type as provideMsTxBtcPresenterProvider. MsTxDetailActivity takes this one into its ETH
		 * detail slot, so the two must stay distinct and stay matched to their slots.
		 */
		private Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>>
				provideMsTxEthPresenterProvider;

		/**
		 * ImportWalletByKeystoreActivity is the one screen that receives it.
		 */
		private Provider<ImportWalletKeystoreMvpPresenter<EthModel, ImportWalletKeystoreMvpView>>
				provideImportWalletKeystorePresenterProvider;

		/**
		 * Mnemonic-import presenter; its field name leaves out the word Mnemonic, but
		 * ImportWalletByMnemonicActivity is its only reader.
		 */
		private Provider<ImportWalletByMnemonicMvpPresenter<WalletModel, ImportWalletByMnemonicMvpView>>
				provideImportWalletPresenterProvider;

		/**
		 * Read only by AssetsFragment, as its first injected field.
		 */
		private Provider<AssetsMvpPresenter<WalletModel, AssetsMvpView>> provideAssetsPresenterProvider;

		/**
		 * Pairs CreateEosAccountMvpPresenter with CheckEosAccountMvpView, so any view attached to this
		 * presenter must implement CheckEosAccountMvpView.
		 *
		 * The view type here is CheckEosAccountMvpView, not a CreateEosAccount view.
		 * CreateEosAccountActivity must implement that interface for this binding to fit.
		 */
		private Provider<CreateEosAccountMvpPresenter<WalletModel, CheckEosAccountMvpView>>
				provideCreateEosAccountPresenterProvider;

		/**
		 * SetColdWalletActivity is the single reader.
		 */
		private Provider<SetColdWalletMvpPresenter<WalletModel, SetColdWalletMvpView>>
				provideColdWalletPresenterProvider;

		/**
		 * The three guide providers starting here share one generic type, GuideMvpPresenter<AppModel,
		 * GuideMvpView>. The compiler cannot catch a mix-up among the Cw, Ms and Bk variants; the
		 * field name is the only distinguishing mark.
		 *
		 * Same type as provideBkGuidePresenterProvider. Only ColdWalletGuideDailog reads this one.
		 */
		private Provider<GuideMvpPresenter<AppModel, GuideMvpView>> provideCwGuidePresenterProvider;

		/**
		 * Shares its generic type with the Cw and Bk variants. MsGuideDialog and
		 * NewColdWalletGuideDialog both read this one, so within a component they share one cached
		 * presenter.
		 */
		private Provider<GuideMvpPresenter<AppModel, GuideMvpView>> provideMsGuidePresenterProvider;

		/**
		 * Only BackupGuideDailog reads this variant.
		 */
		private Provider<GuideMvpPresenter<AppModel, GuideMvpView>> provideBkGuidePresenterProvider;

		/**
		 * SetAddressStrategyActivity is its only reader.
		 */
		private Provider<SetAddressStrategyMvpPresenter<WalletModel, SetAddressStrategyMvpView>>
				provideAddressStrategyPresenterProvider;

		/**
		 * Read only by MnemonicCardsActivity.
		 */
		private Provider<EmptyMvpPresenter<AppModel, EmptyMvpView>> provideEmptyPresenterProvider;

		/**
		 * Read only by MainActivity, as its first injected field.
		 */
		private Provider<MainMvpPresenter<AppModel, MainMvpView>> provideMainPresenterProvider;

		/**
		 * Read only by UpdateAppDialog.
		 */
		private Provider<DownloadMvpPresenter<AppModel, DownloadMvpView>> provideDownloadPresenterProvider;

		/**
		 * Read only by MainActivity, as its last injected field.
		 */
		private Provider<GetMsgMvpPresenter<AppModel, GetMsgMvpView>> provideGetMsgPresenterProvider;

		private Provider<GetExchangeRateMvpPresenter<AppModel, GetExchangeRateMvpView>>
				provideGetExchangeRatePresenterProvider;

		/**
		 * Concrete PIN presenter with no DoubleCheck; only providePinPresenterProvider reads it.
		 */
		private Provider<PinPrestenter<AppModel, PinMvpView>> pinPrestenterProvider;

		/**
		 * Read only by MainActivity.
		 */
		private Provider<GetCacheVersionMvpPresenter<WalletModel, GetCacheVersionMvpView>>
				provideGetCacheVersionPresenterProvider;

		/**
		 * Read only by InitWalletActivity.
		 */
		private Provider<InitWalletMvpPresenter<WalletModel, InitWalletMvpView>>
				provideInitWalletPresenterProvider;

		/**
		 * Each presenter provider is typed to one model and one view. Changing a type argument here
		 * must match the binding that supplies it and every injector that consumes it.
		 *
		 * One provider per presenter binding. Each get() call below is a separate request, so whether
		 * two screens share a presenter depends on how that binding is scoped, not on this class.
		 */
		private Provider<ContactMvpPresenter<ContactModel, ContactMvpView>>
				provideContactPresenterProvider;

		/**
		 * Read only by CreateWalletIdActivity.
		 */
		private Provider<CreateWalletIdMvpPresenter<WalletModel, CreateWalletIdMvpView>>
				provideCreateWalletIdPresenterProvider;

		/**
		 * Read only by ContactUsFragment.
		 */
		private Provider<ContactUsMvpPresenter<AppModel, ContactUsMvpView>>
				provideContactUsPresenterProvider;

		/**
		 * AddressMvpPresenter is bound to CoinModel, while the scan presenter above, despite its
		 * Address name, uses EthModel; the two are not interchangeable.
		 *
		 * Consumed by both UtxoAddressFragment and SendFragment.
		 */
		private Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> provideAddressPresenterProvider;

		/**
		 * Read only by AssetsFragment.
		 */
		private Provider<AssetsCoinsMvpPresenter<CoinModel, AssetsCoinsMvpView>>
				provideAssetsCoinsPresenterProvider;

		/**
		 * Uncached concrete offline-sign presenter; its wrapper is the only caller.
		 */
		private Provider<OfflineSignPresenter<BtcModel, OfflineSignMvpView>>
				offlineSignPresenterProvider;

		/**
		 * Read only by EditMsActivity.
		 */
		private Provider<EditMsMvpPresenter<MultiSigModel, EditMsMvpView>> provideEditMsPresenterProvider;

		private Provider<AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView>>
				provideAddContactByAddressPresenterProvider;

		/**
		 * Read only by AddContactByIdActivity.
		 */
		private Provider<AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView>>
				provideAddContactByIdPresenterProvider;

		/**
		 * Read only by BackupWalletConfirmActivity.
		 */
		private Provider<BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView>>
				provideBackupWalletConfirmPresenterProvider;

		/**
		 * Read only by EditContactActivity.
		 */
		private Provider<EditContactMvpPresenter<ContactModel, EditContactMvpView>>
				provideEditContactPresenterProvider;

		/**
		 * Read only by FeedbackActivity.
		 */
		private Provider<FeedbackMvpPresenter<AppModel, FeedbackMvpView>> provideFeedbackPresenterProvider;

		/**
		 * Read only by MoreDetailActivity.
		 */
		private Provider<MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView>>
				provideMoreDetailPresenterProvider;

		/**
		 * Read only by ExportXpubFragment.
		 */
		private Provider<ExportXpubMvpPresenter<BtcModel, ExportXpubMvpView>>
				provideExportXpubPresenterProvider;

		/**
		 * Shared by ReceiveFragment, ExportPrivatekeyFragment, SignMessageFragment and
		 * TxAccelerationActivity.
		 */
		private Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>>
				provideExportPrivatekeyPresenterProvider;

		/**
		 * Concrete parse presenter, cached by DoubleCheck; its wrapper is read by MainActivity.
		 */
		private Provider<ParseTxInfoPresenter<BtcModel, ParseTxInfoMvpView>>
				parseTxInfoPresenterProvider;

		/**
		 * Read only by AssetsFragment.
		 */
		private Provider<ListUnconfirmMvpPresenter<BtcModel, ListUnconfirmMvpView>>
				provideListUnconfirmPresenterProvider;

		/**
		 * Read only by BackupContactsActivity.
		 */
		private Provider<BackupContactMvpPresenter<ContactModel, BackupContactMvpView>>
				provideBackupContactPresenterProvider;

		/**
		 * Despite the Btc name it wraps the UTXO multisig send presenter; three inject methods
		 * read it.
		 */
		private Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>>
				provideMsSendBtcPresenterProvider;

		/**
		 * Read by eleven inject methods, the widest reach of any Eth-typed wrapper here.
		 */
		private Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>>
				provideEthWalletPresenterProvider;

		/**
		 * Read only by MainActivity.
		 */
		private Provider<SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView>>
				provideBtcSyncAddressPresenterProvider;

		/**
		 * Shared by MsDetailFragment and MsTxDetailActivity.
		 */
		private Provider<EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView>>
				provideEthGetGasPricePresenterProvider;

		/**
		 * Shared by SendMsActivity, EthDeFiActivity and MultisigRecoveryFragment.
		 */
		private Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>>
				provideMsSendEthPresenterProvider;

		/**
		 * Shared by SendMsActivity and MultisigRecoveryFragment.
		 */
		private Provider<MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView>>
				provideMsSendTrxPresenterProvider;

		/**
		 * Read only by MsDetailFragment.
		 */
		private Provider<MsDeployEthMvpPresenter<EthModel, MsDeployEthMvpView>>
				provideMsDeployEthPresenterProvider;

		/**
		 * Read only by CaDetailActivity.
		 */
		private Provider<CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView>>
				provideCaDeployEthPresenterProvider;

		/**
		 * Read only by MsContactSelectFragment.
		 */
		private Provider<MsContactSelectMvpPresenter<MultiSigModel, MsContactSelectMvpView>>
				provideMsContactSelectPresenterProvider;

		/**
		 * AllTxRecordMvpPresenter is parameterized with RecentTxRecordMvpView, so a view for the full
		 * record list must implement that interface.
		 *
		 * The presenter is typed with RecentTxRecordMvpView rather than an AllTxRecord view. The view
		 * that attaches to it must implement that interface.
		 */
		private Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>>
				provideAllTxRecordPresenterProvider;

		/**
		 * Transaction records here are typed to BtcModel, the same model as the all-records presenter
		 * above.
		 *
		 * Despite the Btc name, this provider supplies the TxRecordMvpPresenter that CoinDetailFragment
		 * receives.
		 */
		private Provider<TxRecordMvpPresenter<BtcModel, TxRecordMvpView>>
				provideBtcRecordPresenterProvider;

		/**
		 * Read only by BatchConfirmActivity.
		 */
		private Provider<BatchInitiateMvpPresenter<MultiSigModel, BatchInitiateMvpView>>
				provideBatchInitiatePresenterProvider;

		/**
		 * Read only by LineViewFragment.
		 */
		private Provider<LineViewMvpPresenter<AppModel, LineViewMvpView>>
				provideLineViewPresenterProvider;

		/**
		 * Shared by MerchantFeeActivity and DonationActivity.
		 */
		private Provider<DonationMvpPresenter<CoinModel, DonationMvpView>>
				provideDonationPresenterProvider;

		/**
		 * Read only by DonationPayByOthersActivity.
		 */
		private Provider<DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView>>
				provideDonationPayByOthersPresenterProvider;

		/**
		 * Read only by EosMappingActivity.
		 */
		private Provider<EosMappingMvpPresenter<EthModel, EosMappingMvpView>>
				provideEosMappingPresenterProvider;

		/**
		 * Read only by CaDetailActivity.
		 */
		private Provider<CaDetailMvpPresenter<EthModel, CaDetailMvpView>>
				provideCaDetailPresenterProvider;

		/**
		 * Shared by ManageBalancesActivity, MoreDetailActivity and CaDetailActivity.
		 */
		private Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>>
				provideManageBalancesPresenterProvider;

		/**
		 * Read only by ManageTrxBalancesActivity.
		 */
		private Provider<ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView>>
				provideManageTrxBalancesPresenterProvider;

		/**
		 * Shared by ScanResultActivity and EosResourceActivity.
		 */
		private Provider<EosResourceMvpPresenter<XrpModel, EosResourceMvpView>>
				provideEosResourcePresenterProvider;

		/**
		 * Read only by DelegationActivity.
		 */
		private Provider<DelegationMvpPresenter<XrpModel, DelegationMvpView>>
				provideDelegationPresenterProvider;

		/**
		 * Read only by EthDeFiActivity.
		 */
		private Provider<EthDeFiMvpPresenter<EthModel, EthDeFiMvpView>>
				provideEthDeFiPresenterProvider;

		/**
		 * Read only by ManageErc20ApproveActivity.
		 */
		private Provider<ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView>>
				provideManageErc20ApprovePresenterProvider;

		/**
		 * Read only by ManageTrc20ApproveActivity.
		 */
		private Provider<ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView>>
				provideManageTrc20ApprovePresenterProvider;

		/**
		 * Read only by MsDetailFragment.
		 */
		private Provider<MsDeployTrxMvpPresenter<XrpModel, MsDeployTrxMvpView>>
				provideMsDeployTrxPresenterProvider;

		/**
		 * Read only by MsDetailFragment.
		 */
		private Provider<MsDeploySolMvpPresenter<XrpModel, MsDeploySolMvpView>>
				provideMsDeploySolPresenterProvider;

		/**
		 * Read only by CaDetailActivity.
		 */
		private Provider<CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView>>
				provideCaDeployTrxPresenterProvider;

		/**
		 * Read only by MsTxDetailActivity, and built first in initialize3.
		 */
		private Provider<MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView>>
				provideMsTxDeployEthPresenterProvider;

		/**
		 * Shared by MsWalletTxRecordFragment and MsTxDetailActivity.
		 */
		private Provider<MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView>>
				provideMsTxConfirmSolPresenterProvider;

		/**
		 * Read only by BatchConfirmActivity.
		 */
		private Provider<BatchSendMvpPresenter<XrpModel, BatchSendMvpView>>
				provideBatchSendPresenterProvider;

		/**
		 * Read only by MsTxDetailActivity.
		 */
		private Provider<MsTxExecuteSolMvpPresenter<MultiSigModel, MsTxExecuteSolMvpView>>
				provideMsTxExecuteSolPresenterProvider;

		/**
		 * Read only by OfflineSignActivity.
		 */
		private Provider<OfflineSignMvpPresenter<BtcModel, OfflineSignMvpView>>
				provideOfflineSignPresenterProvider;

		/**
		 * Read only by TxETHAccelerationActivity.
		 */
		private Provider<SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView>>
				provideSearchWellknownAddrPresenterProvider;

		/**
		 * Despite its name, this provider yields the coins presenter that ReceiveFragment stores
		 * as its CoinsMvpPresenter.
		 *
		 * Consumed by both SendFragment and AddAssetsFragment.
		 *
		 * This provider supplies the CoinsMvpPresenter, not a tabs type. AssetsFragment injects it as
		 * its coins presenter.
		 *
		 * Despite the name, this supplies the CoinsMvpPresenter that several wallet and tools
		 * fragments share as their coin list presenter.
		 *
		 * Despite its name, this supplies the coins presenter. MsModeActivity,
		 * MsSelectCoinNetworkActivity and OfflineSignActivity all draw from it, so changing its
		 * binding affects all three.
		 */
		private Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> provideTabsPresenterProvider;

		/**
		 * Shared by MainActivity and GuideActivity. Whether both get the same presenter object
		 * depends on how this Provider is scoped, not on these injectors.
		 *
		 * Every Provider field below must be assigned before any inject method runs. A null field
		 * throws NullPointerException on get() partway through injection.
		 */
		private Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> provideUpdatePresenterProvider;

		/**
		 * Read only by ScanPayActivity.
		 */
		private Provider<ScanPayMvpPresenter<BtcModel, ScanPayMvpView>> provideScanPayPresenterProvider;

		/**
		 * Shared by ReceiveFragment, SendFragment and MsReceiveActivity.
		 */
		private Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>>
				provideReceivePresenterProvider;

		/**
		 * Read by thirteen inject methods; all receive the one presenter DoubleCheck cached.
		 */
		private Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> provideQrcodePresenterProvider;

		/**
		 * Read only by SplashActivity.
		 */
		private Provider<SplashMvpPresenter<AppModel, SplashMvpView>>
				provideSplashPresenterProvider;

		/**
		 * Read only by SplashActivity.
		 */
		private Provider<TestNetSpeedMvpPresenter<AppModel, TestNetSpeedMvpView>>
				provideTestNetSpeedPresenterProvider;

		/**
		 * Concrete WalletPresenter cached by DoubleCheck. PinActivity, MsDetailFragment and
		 * CaDetailActivity read this field directly, while six other screens read the module
		 * wrapper built over it in initialize2.
		 */
		private Provider<WalletPresenter<WalletModel, WalletMvpView>> walletPresenterProvider;

		/**
		 * Yields the WalletCoinBalance presenter over EthModel. ReceiveFragment is its only
		 * consumer.
		 *
		 * Used by SendFragment, ScanResultActivity and SendAmountActivity. Each injection calls get()
		 * separately, so whether they share one presenter or receive separate ones depends on the
		 * binding's scope, not on this class.
		 *
		 * The field name does not match the type. This provider supplies the WalletCoinBalance
		 * presenter, and both AssetsFragment and WalletCoinAddressFragment draw from it.
		 *
		 * Supplies a wallet-balance presenter bound to EthModel. MsTxDetailActivity is the only screen
		 * here that receives it.
		 *
		 * Serves WalletCoinBalanceMvpPresenter despite its name, and is read only by the delegation
		 * screen.
		 */
		private Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
				provideSelectWalletPresenterProvider;

		/**
		 * Read only by MainActivity.
		 */
		private Provider<ParseTxInfoMvpPresenter<BtcModel, ParseTxInfoMvpView>>
				provideParseTxInfoPresenterProvider;

		/**
		 * Read only by MainActivity.
		 */
		private Provider<MultiSigMvpPresenter<MultiSigModel, MultiSigMvpView>>
				provideMultiSigPresenterProvider;

		/**
		 * Read only by PinActivity, next to the concrete WalletPresenter.
		 */
		private Provider<PinMvpPresenter<AppModel, PinMvpView>> providePinPresenterProvider;

		/**
		 * Parent component that owns the long-lived models and the socket. Every getter result is
		 * passed through checkNotNullFromComponent, so a null from the parent fails here with a
		 * NullPointerException instead of surfacing later inside the screen.
		 *
		 * Parent component that supplies the shared models. It is final, so every injection reads its
		 * models from the same parent.
		 *
		 * Every model getter result is wrapped in Preconditions.checkNotNullFromComponent. If this
		 * component returns null for a model, injection stops with a NullPointerException instead of
		 * leaving the screen with a null field.
		 *
		 * Parent component that every model lookup in the inject methods goes through. It is
		 * final, so the parent cannot change for the life of this object.
		 *
		 * The parent component that supplies the models. Each inject method asks it again for every
		 * model, on every injection, and nothing is cached in this class.
		 *
		 * Parent component that owns the app-wide models. Every model is fetched from it again on each
		 * injection, so this class keeps no model reference of its own.
		 *
		 * Parent component. Every model lookup below goes through it on each call, so nothing in this
		 * class keeps a model instance.
		 */
		private final BrareniaComponent brareniaComponent;

		/**
		 * Kept only for validateAddressMvpPresenterOfBtcModelAndValidateAddressMvpView, which
		 * passes it to the module on each call. The initialize passes use their parameter instead,
		 * which holds the same object.
		 */
		private final ActivityModule activityModule;

		/**
		 * Read only by SystemSettingActivity.
		 */
		private Provider<SystemSettingMvpPresenter<AppModel, SystemSettingMvpView>> provideSystemSettingPresenterProvider;

		/**
		 * Its inner presenter has no field: it is built and wrapped inline, so this wrapper holds
		 * the only reference to it, and SystemSettingActivity is its only reader.
		 */
		private Provider<ShortCutSettingMvpPresenter<AppModel, ShortCutSettingMvpView>> provideShortCutSettingPresenterProvider;

		/**
		 * Shared by SendFragment, SendMultiFragment and BTCBlockInfoFragment.
		 */
		private Provider<SendMvpPresenter<ContactModel, SendMvpView>> provideSendPresenterProvider;

		/**
		 * Shared by WalletInfoFragment and CoinDetailFragment.
		 */
		private Provider<WalletInfoMvpPresenter<EthModel, WalletInfoMvpView>> provideWalletInfoPresenterProvider;

		/**
		 * Read by four inject methods as their balance presenter.
		 */
		private Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>> provideWalletBalancePresenterProvider;

		/**
		 * Read only by WalletDetailActivity.
		 */
		private Provider<WalletDetailMvpPresenter<WalletModel, WalletDetailMvpView>> provideWalletDetailPresenterProvider;

		/**
		 * Read only by UtxoAddressFragment.
		 */
		private Provider<WalletAddressMvpPresenter<BtcModel, WalletAddressMvpView>> provideWalletAddressPresenterProvider;

		/**
		 * Read only by SearchContactResultActivity.
		 */
		private Provider<SearchContactResultMvpPresenter<ContactModel, SearchContactResultMvpView>> provideSearchContactResultPresenterProvider;

		/**
		 * Read only by TransferDetailFragment.
		 */
		private Provider<TransferDetailMvpPresenter<BtcModel, TransferDetailMvpView>> provideTransferDetailPresenterProvider;

		/**
		 * Read only by SettingFragment.
		 */
		private Provider<SettingMvpPresenter<AppModel, SettingMvpView>> provideSettingPresenterProvider;

		/**
		 * Module wrapper over the concrete WalletPresenter; AssetsFragment, WalletManagerFragment,
		 * ToolsFragment and the three DeFi screens read it.
		 */
		private Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> provideWalletPresenterProvider;

		/**
		 * Read only by SendMultiFragment.
		 */
		private Provider<SendMultiMvpPresenter<BtcModel, SendMultiMvpView>>
			provideSendMultiPresenterProvider;

		/**
		 * Read only by WebFragment.
		 */
		private Provider<WebMvpPresenter<AppModel, WebMvpView>> provideWebPresenterProvider;

		/**
		 * Read only by UsdtSendConfirmActivity, in the USDT layer of its fields.
		 */
		private Provider<UsdtSendConfirmMvpPresenter<BtcModel, UsdtSendConfirmMvpView>>
			provideUsdtSendConfrimPresenterProvider;

		/**
		 * Read only by SearchTokenFragment.
		 */
		private Provider<SearchTokenMvpPresenter<EthModel, SearchTokenMvpView>>
			provideSearchTokenPresenterProvider;

		/**
		 * Read only by MsgCenterFragment.
		 */
		private Provider<MsgCenterMvpPresenter<AppModel, MsgCenterMvpView>>
			provideMsgCenterPresenterProvider;

		/**
		 * Read only by WalletTxRecordFragment.
		 */
		private Provider<WalletTxRecordMvpPresenter<BtcModel, WalletTxRecordMvpView>> provideWalletTxRecordPresenterProvider;

		/**
		 * Read only by TransferDetailsActivity.
		 */
		private Provider<ShotMvpPresenter<ShotMvpView>> provideShotresenterProvider;

		/**
		 * Read only by SegWitOptionActivity.
		 */
		private Provider<SegWitOptionMvpPresenter<WalletModel, SegWitOptionMvpView>> provideSegWitOptionPresenterProvider;

		/**
		 * Shared by MsWalletInfoFragment, MsDetailFragment and MsContactSelectFragment.
		 */
		private Provider<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>> provideMsWalletInfoPresenterProvider;

		/**
		 * Read only by MsWalletTxRecordFragment.
		 */
		private Provider<MsWalletTxRecordMvpPresenter<MultiSigModel, MsWalletTxRecordMvpView>> provideMsWalletTxRecordPresenterProvider;

		/**
		 * The presenter is typed against MsTxDetailMvpView, the same view type as the ETH and BTC
		 * detail presenters below.
		 *
		 * The TRX detail presenter is parameterised on MsTxDetailMvpView, the view type shared with
		 * the UTXO and ETH detail presenters. It has no TRX-specific view.
		 */
		private Provider<MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView>> provideMsTxTrxPresenterProvider;

		/**
		 * Read only by SendMsActivity.
		 */
		private Provider<SendMsMvpPresenter<ContactModel, SendMsMvpView>> provideSendMsPresenterProvider;

		/**
		 * Read only by SendMsActivity.
		 */
		private Provider<MsTxSendSolMvpPresenter<MultiSigModel, MsTxSendSolMvpView>>
				provideMsTxSendSolPresenterProvider;

		/**
		 * Read only by MsDetailFragment, which stores it as its detail presenter.
		 */
		private Provider<MsDetailMvpPresenter<MultiSigModel, MsDetailMvpView>>
				provideMultiSigRecordPresenterProvider;

		/**
		 * Read only by SetInflationActivity.
		 */
		private Provider<SetInflationMvpPresenter<XrpModel, SetInflationMvpView>> provideSetInflationPresenterProvider;

		/**
		 * Read only by ZksDeWiActivity; it is the last provider field declared and one of the last
		 * assigned.
		 */
		private Provider<ZksDeWiMvpPresenter<EthModel, ZksDeWiMvpView>> provideZksDeWiPresenterProvider;

		/**
		 * Stores the two dependencies, then runs the three wiring passes. The component is usable
		 * only after all three return; until then many provider fields are still null, and any
		 * inject call would fail on them.
		 */
		private ActivityComponentImpl(ActivityModule activityModuleParam,
				BrareniaComponent brareniaComponentParam) {
			// Stored before the passes run, though only the uncached helper methods read these two
			// fields; the passes themselves use the parameters.
			this.activityModule = activityModuleParam;
			this.brareniaComponent = brareniaComponentParam;
			// First pass: creates every model, scheduler and disposable adapter and many presenter
			// pairs, and ends by assigning the check-coin-wallet factory that the next pass wraps.
			initialize(activityModuleParam, brareniaComponentParam);
			// Second pass: reads the adapters and checkCoinWalletPresenterProvider assigned above,
			// so it must follow initialize, and it ends by assigning the multisig
			// deploy-transaction factory.
			initialize2(activityModuleParam, brareniaComponentParam);
			// Third pass: starts by wrapping msTxDeployEthPresenterProvider, which initialize2
			// assigned last, so it must come after that pass.
			initialize3(activityModuleParam, brareniaComponentParam);
		}

		// Model providers are created before the presenter factories that depend on them.
		private void initialize(final ActivityModule activityModuleParam,
							   final BrareniaComponent brareniaComponentParam) {
			// Adapters hold only the parent reference; constructing them fetches no model, so
			// creating them cannot fail on a null from the parent.
			this.getAppModelProvider = new GetAppModelProvider(brareniaComponentParam);
			this.getSchedulerProvider = new GetSchedulerProvider(brareniaComponentParam);
			this.getDisposableProvider = new GetDisposableProvider(brareniaComponentParam);
			this.getEthModelProvider = new GetEthModelProvider(brareniaComponentParam);
			this.getXrpModelProvider = new GetXrpModelProvider(brareniaComponentParam);
			this.getBtcModelProvider = new GetBtcModelProvider(brareniaComponentParam);
			// Example of the pattern: the first provideMainPresenterProvider.get() calls the
			// module factory, which calls this DoubleCheck, which asks the six adapters for values
			// and builds one MainPresenter; later get() calls on either layer return the cached
			// objects. The raw Provider cast drops generic checking, so the compiler does not
			// confirm the factory's output matches the field's type arguments.
			this.mainPresenterProvider = DoubleCheck.provider((Provider) MainPresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getXrpModelProvider, getBtcModelProvider));
			// Hands the module and the cached concrete provider, not a presenter, to the module
			// factory; the module method itself runs only on the first get().
			this.provideMainPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideMainPresenterFactory.create(activityModuleParam, mainPresenterProvider));
			// Created here, after MainPresenter's factory, because UpdatePresenter's is the first
			// factory that takes CoinModel.
			this.getCoinModelProvider = new GetCoinModelProvider(brareniaComponentParam);
			// getAppModelProvider fills both the first and the last slot, so the presenter's model
			// and its sixth argument come from the same parent getter.
			this.updatePresenterProvider = DoubleCheck.provider((Provider) UpdatePresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getCoinModelProvider, getAppModelProvider));
			this.provideUpdatePresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideUpdatePresenterFactory.create(activityModuleParam, updatePresenterProvider));
			this.getExchangeRatePresenterProvider = DoubleCheck.provider((Provider) GetExchangeRatePresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider));
			this.provideGetExchangeRatePresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideGetExchangeRatePresenterFactory.create(activityModuleParam, getExchangeRatePresenterProvider));
			// The WalletModel adapter appears just before the cache-version presenter, the first
			// factory to take it.
			this.getWalletModelProvider = new GetWalletModelProvider(brareniaComponentParam);
			this.getCacheVersionPresenterProvider = DoubleCheck.provider((Provider) GetCacheVersionPresenter_Factory.create(getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getCoinModelProvider));
			this.provideGetCacheVersionPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideGetCacheVersionPresenterFactory.create(activityModuleParam, getCacheVersionPresenterProvider));
			// The sync-address presenter is Btc-typed, yet its factory also takes the Coin, Eth
			// and Xrp models.
			this.syncAddressPresenterProvider = DoubleCheck.provider((Provider) SyncAddressPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getEthModelProvider, getXrpModelProvider));
			this.provideBtcSyncAddressPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideBtcSyncAddressPresenterFactory.create(activityModuleParam, syncAddressPresenterProvider));
			// Eight providers feed TxPresenter; the next statement wraps it as the AppModel-typed
			// provideBtcTxPresenterProvider.
			this.txPresenterProvider = DoubleCheck.provider((Provider) TxPresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getBtcModelProvider, getEthModelProvider, getCoinModelProvider, getXrpModelProvider));
			this.provideBtcTxPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideBtcTxPresenterFactory.create(activityModuleParam, txPresenterProvider));
			// getEthModelProvider appears twice in a row, fourth and fifth, so both slots draw
			// from the parent's EthModel getter.
			this.parseTxInfoPresenterProvider = DoubleCheck.provider((Provider) ParseTxInfoPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getEthModelProvider, getCoinModelProvider, getWalletModelProvider, getXrpModelProvider));
			this.provideParseTxInfoPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideParseTxInfoPresenterFactory.create(activityModuleParam, parseTxInfoPresenterProvider));
			// The MultiSig adapter is created here because MultiSigPresenter's factory, on the
			// next statement, is the first to take it.
			this.getMultiSigModelProvider = new GetMultiSigModelProvider(brareniaComponentParam);
			// Nine providers, EthModel in slots four and six; the inner raw cast on the MultiSig
			// adapter removes its generic check as well.
			this.multiSigPresenterProvider = DoubleCheck.provider((Provider) MultiSigPresenter_Factory.create((Provider) getMultiSigModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider, getWalletModelProvider));
			this.provideMultiSigPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideMultiSigPresenterFactory.create(activityModuleParam, multiSigPresenterProvider));
			this.getMsgPresenterProvider = DoubleCheck.provider((Provider) GetMsgPresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider));
			this.provideGetMsgPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideGetMsgPresenterFactory.create(activityModuleParam, getMsgPresenterProvider));
			// Not DoubleCheck'd: InitWalletPresenter's factory is assigned directly, and the
			// wrapper on the next statement is what limits it to one presenter per component.
			// WalletModel fills the first and tenth slots.
			this.initWalletPresenterProvider = InitWalletPresenter_Factory.create((Provider) getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getAppModelProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider, (Provider) getMultiSigModelProvider, getWalletModelProvider);
			this.provideInitWalletPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideInitWalletPresenterFactory.create(activityModuleParam, initWalletPresenterProvider));
			// Also uncached at this layer; only the wrapper on the next statement calls it.
			this.importWalletByMnemonicPresenterProvider = ImportWalletByMnemonicPresenter_Factory.create(getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getEthModelProvider);
			this.provideImportWalletPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideImportWalletPresenterFactory.create(activityModuleParam, importWalletByMnemonicPresenterProvider));
			// Ten providers; EthModel is first and ninth, and all seven model adapters created so
			// far are passed to it.
			this.scanQrcodePresenterProvider = DoubleCheck.provider((Provider) ScanQrcodePresenter_Factory.create(getEthModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getWalletModelProvider, (Provider) getMultiSigModelProvider, getAppModelProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider));
			// The module receives the scan presenter here; this wrapper is what
			// QRCodeTextInputActivity, AddContactByAddressFragment, QrCodeNewActivity and
			// ContactDetailActivity read.
			this.provideEthAddressPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideEthAddressPresenterFactory.create(activityModuleParam, scanQrcodePresenterProvider));
			// Uncached layer built from WalletModel, the scheduler and the disposable.
			this.backupWalletConfirmPresenterProvider = BackupWalletConfirmPresenter_Factory.create(getWalletModelProvider, getSchedulerProvider, getDisposableProvider);
			this.provideBackupWalletConfirmPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideBackupWalletConfirmPresenterFactory.create(activityModuleParam, backupWalletConfirmPresenterProvider));
			this.emptyPresenterProvider = DoubleCheck.provider((Provider) EmptyPresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideEmptyPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideEmptyPresenterFactory.create(activityModuleParam, emptyPresenterProvider));
			this.splashPresenterProvider = DoubleCheck.provider((Provider) SplashPresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getEthModelProvider, getCoinModelProvider));
			this.provideSplashPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideSplashPresenterFactory.create(activityModuleParam, splashPresenterProvider));
			this.testNetSpeedPresenterProvider = DoubleCheck.provider((Provider) TestNetSpeedPresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideTestNetSpeedPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideTestNetSpeedPresenterFactory.create(activityModuleParam, testNetSpeedPresenterProvider));
			// Uncached PIN presenter layer; providePinPresenterProvider on the next statement
			// caches it.
			this.pinPrestenterProvider = PinPrestenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider);
			this.providePinPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvidePinPresenterFactory.create(activityModuleParam, pinPrestenterProvider));
			// Cached WalletPresenter with no wrapper on this line; provideWalletPresenterProvider
			// is built from it in initialize2, while PinActivity, MsDetailFragment and
			// CaDetailActivity read it directly.
			this.walletPresenterProvider = DoubleCheck.provider((Provider) WalletPresenter_Factory.create(getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider));
			this.receivePresenterProvider = DoubleCheck.provider((Provider) ReceivePresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider, getWalletModelProvider));
			this.provideReceivePresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideReceivePresenterFactory.create(activityModuleParam, receivePresenterProvider));
			// CoinModel goes in both the first and fifth slots, WalletModel in the fourth.
			this.coinsPresenterProvider = DoubleCheck.provider((Provider) CoinsPresenter_Factory.create((Provider) getCoinModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getCoinModelProvider));
			// The module's tabs factory is given the coins presenter; the raw cast hides that
			// pairing from the compiler.
			this.provideTabsPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideTabsPresenterFactory.create(activityModuleParam, (Provider) coinsPresenterProvider));
			this.qrcodePresenterProvider = DoubleCheck.provider((Provider) QrcodePresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideQrcodePresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideQrcodePresenterFactory.create(activityModuleParam, qrcodePresenterProvider));
			// Eight providers, EthModel first and last, with Wallet, Coin, Btc and Xrp between.
			this.walletCoinBalancePresenterProvider = DoubleCheck.provider((Provider) WalletCoinBalancePresenter_Factory.create(getEthModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getCoinModelProvider, getBtcModelProvider, getXrpModelProvider, getEthModelProvider));
			// Wraps the wallet-coin-balance presenter under the select-wallet name; eight inject
			// methods read it.
			this.provideSelectWalletPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideSelectWalletPresenterFactory.create(activityModuleParam, walletCoinBalancePresenterProvider));
			// Uncached export-private-key layer built from the Btc and Coin models.
			this.exportPrivatekeyPresenterProvider = ExportPrivatekeyPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider);
			this.provideExportPrivatekeyPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideExportPrivatekeyPresenterFactory.create(activityModuleParam, exportPrivatekeyPresenterProvider));
			// Uncached; CoinModel first and fifth, then Btc and Eth.
			this.addressPresenterProvider = AddressPresenter_Factory.create((Provider) getCoinModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getCoinModelProvider, getBtcModelProvider, getEthModelProvider);
			this.provideAddressPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideAddressPresenterFactory.create(activityModuleParam, (Provider) addressPresenterProvider));
			this.createWalletIdPresenterProvider = DoubleCheck.provider((Provider) CreateWalletIdPresenter_Factory.create((Provider) getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider));
			this.provideCreateWalletIdPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideCreateWalletIdPresenterFactory.create(activityModuleParam, (Provider) createWalletIdPresenterProvider));
			// Only three providers; this presenter takes no second model.
			this.createEosAccountPresenterProvider = DoubleCheck.provider((Provider) CreateEosAccountPresenter_Factory.create((Provider) getWalletModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideCreateEosAccountPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideCreateEosAccountPresenterFactory.create(activityModuleParam, (Provider) createEosAccountPresenterProvider));
			// The contact adapter is created only now, right before ContactPresenter, the first
			// factory that takes it.
			this.getContactModelProvider = new GetContactModelProvider(brareniaComponentParam);
			// ContactModel first and MultiSigModel fourth, both through raw casts.
			this.contactPresenterProvider = DoubleCheck.provider((Provider) ContactPresenter_Factory.create((Provider) getContactModelProvider, getSchedulerProvider, getDisposableProvider, (Provider) getMultiSigModelProvider));
			this.provideContactPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideContactPresenterFactory.create(activityModuleParam, (Provider) contactPresenterProvider));
			// Btc-typed send-confirm presenter with Coin and Eth extras; its wrapper on the next
			// statement is read by five inject methods.
			this.utxoSendConfirmPresenterProvider = DoubleCheck.provider((Provider) UtxoSendConfirmPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getEthModelProvider));
			this.provideBtcSendConfrimPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideBtcSendConfrimPresenterFactory.create(activityModuleParam, utxoSendConfirmPresenterProvider));
			this.scanPayPresenterProvider = DoubleCheck.provider((Provider) ScanPayPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getEthModelProvider));
			this.provideScanPayPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideScanPayPresenterFactory.create(activityModuleParam, scanPayPresenterProvider));
			// EthModel, scheduler and disposable only; its wrapper reaches eleven screens.
			this.ethWalletPresenterProvider = DoubleCheck.provider((Provider) EthWalletPresenter_Factory.create((Provider) getEthModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideEthWalletPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideEthWalletPresenterFactory.create(activityModuleParam, (Provider) ethWalletPresenterProvider));
			this.addContactByIdPresenterProvider = DoubleCheck.provider((Provider) AddContactByIdPresenter_Factory.create((Provider) getContactModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideAddContactByIdPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideAddContactByIdPresenterFactory.create(activityModuleParam, (Provider) addContactByIdPresenterProvider));
			this.searchContactResultPresenterProvider = DoubleCheck.provider((Provider) SearchContactResultPresenter_Factory.create((Provider) getContactModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideSearchContactResultPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideSearchContactResultPresenterFactory.create(activityModuleParam, (Provider) searchContactResultPresenterProvider));
			this.addContactByAddressPresenterProvider = DoubleCheck.provider((Provider) AddContactByAddressPresenter_Factory.create((Provider) getContactModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideAddContactByAddressPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideAddContactByAddressPresenterFactory.create(activityModuleParam, (Provider) addContactByAddressPresenterProvider));
			// WalletModel fills slots one and five; Btc and Coin fill four and six.
			this.walletDetailPresenterProvider = DoubleCheck.provider((Provider) WalletDetailPresenter_Factory.create((Provider) getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getWalletModelProvider, getCoinModelProvider));
			this.provideWalletDetailPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideWalletDetailPresenterFactory.create(activityModuleParam, (Provider) walletDetailPresenterProvider));
			this.editContactPresenterProvider = DoubleCheck.provider((Provider) EditContactPresenter_Factory.create((Provider) getContactModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideEditContactPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideEditContactPresenterFactory.create(activityModuleParam, (Provider) editContactPresenterProvider));
			this.systemSettingPresenterProvider = DoubleCheck.provider((Provider) SystemSettingPresenter_Factory.create((Provider) getAppModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideSystemSettingPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideSystemSettingPresenterFactory.create(activityModuleParam, (Provider) systemSettingPresenterProvider));
			// The ShortCutSetting presenter gets no field of its own: its DoubleCheck is built
			// inline as the module factory's argument, so this wrapper holds the only reference to
			// it.
			this.provideShortCutSettingPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideShortCutSettingPresenterFactory.create(activityModuleParam,
					DoubleCheck.provider((Provider) ShortCutSettingPresenter_Factory.create((Provider) getAppModelProvider, getSchedulerProvider, getDisposableProvider))));
			this.walletAddressPresenterProvider = DoubleCheck.provider((Provider) WalletAddressPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getEthModelProvider));
			this.provideWalletAddressPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideWalletAddressPresenterFactory.create(activityModuleParam, (Provider) walletAddressPresenterProvider));
			// The contact adapter is passed fourth through a raw cast, then Coin, Eth and Xrp.
			this.transferDetailPresenterProvider = DoubleCheck.provider((Provider) TransferDetailPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, (Provider) getContactModelProvider, getCoinModelProvider, getEthModelProvider, getXrpModelProvider));
			this.provideTransferDetailPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideTransferDetailPresenterFactory.create(activityModuleParam, (Provider) transferDetailPresenterProvider));
			// EthModel passed fourth and fifth; the Btc-named wrapper on the next statement hands
			// this record presenter to TransferDetailFragment and CoinDetailFragment.
			this.txRecordPresenterProvider = DoubleCheck.provider((Provider) TxRecordPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getEthModelProvider, getCoinModelProvider, getXrpModelProvider));
			this.provideBtcRecordPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideBtcRecordPresenterFactory.create(activityModuleParam, (Provider) txRecordPresenterProvider));
			this.downloadPresenterProvider = DoubleCheck.provider((Provider) DownloadPresenter_Factory.create((Provider) getAppModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideDownloadPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideDownloadPresenterFactory.create(activityModuleParam, (Provider) downloadPresenterProvider));
			this.feedbackPresenterProvider = DoubleCheck.provider((Provider) FeedbackPresenter_Factory.create((Provider) getAppModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideFeedbackPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideFeedbackPresenterFactory.create(activityModuleParam, (Provider) feedbackPresenterProvider));
			// Uncached, nine providers: Btc and Eth through raw casts, Xrp twice, Coin twice,
			// Wallet last.
			this.eosResourcePresenterProvider = EosResourcePresenter_Factory.create(getXrpModelProvider, getSchedulerProvider, getDisposableProvider, (Provider) getBtcModelProvider, (Provider) getEthModelProvider, getXrpModelProvider, getCoinModelProvider, getCoinModelProvider, getWalletModelProvider);
			this.provideEosResourcePresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideEosResourcePresenterFactory.create(activityModuleParam, (Provider) eosResourcePresenterProvider));
			// ContactModel-typed send presenter with WalletModel fourth.
			this.sendPresenterProvider = DoubleCheck.provider((Provider) SendPresenter_Factory.create((Provider) getContactModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider));
			this.provideSendPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideSendPresenterFactory.create(activityModuleParam, (Provider) sendPresenterProvider));
			// EthModel in three of eight slots: first, fourth and eighth.
			this.walletInfoPresenterProvider = DoubleCheck.provider((Provider) WalletInfoPresenter_Factory.create((Provider) getEthModelProvider, getSchedulerProvider, getDisposableProvider, (Provider) getEthModelProvider, getBtcModelProvider, getCoinModelProvider, getXrpModelProvider, (Provider) getEthModelProvider));
			this.provideWalletInfoPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideWalletInfoPresenterFactory.create(activityModuleParam, (Provider) walletInfoPresenterProvider));
			// Eight providers; WalletModel first and seventh, MultiSig last.
			this.balancePresenterProvider = DoubleCheck.provider((Provider) BalancePresenter_Factory.create(getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider, getWalletModelProvider, getMultiSigModelProvider));
			this.provideWalletBalancePresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideWalletBalancePresenterFactory.create(activityModuleParam, (Provider) balancePresenterProvider));
			// Last statement of this pass and left unwrapped; initialize2 wraps it as its first
			// step, so initialize must already have run.
			this.checkCoinWalletPresenterProvider = CheckCoinWalletPresenter_Factory.create(getCoinModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider);
		}

		// Builds the presenter providers and hands them to the module's provide-factories.
		private void initialize2(ActivityModule module, BrareniaComponent component) {
			// Reads checkCoinWalletPresenterProvider from the previous pass; if this pass ran
			// first, the module factory would receive null as that provider.
			this.provideEthCheckCoinWalletPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideEthCheckCoinWalletPresenterFactory.create(
									module, checkCoinWalletPresenterProvider));

			// Eth-typed keystore import presenter built with the Btc and Wallet models.
			this.importWalletKeystorePresenterProvider =
					DoubleCheck.provider(
							ImportWalletKeystorePresenter_Factory.create(
									getEthModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getBtcModelProvider,
									getWalletModelProvider));
			this.provideImportWalletKeystorePresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideImportWalletKeystorePresenterFactory.create(
									module, importWalletKeystorePresenterProvider));

			// EthModel first and sixth, XrpModel seventh.
			this.importWalletPrivateKeyPresenterProvider =
					DoubleCheck.provider(
							ImportWalletPrivateKeyPresenter_Factory.create(
									getEthModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getBtcModelProvider,
									getWalletModelProvider,
									getEthModelProvider,
									getXrpModelProvider));
			this.provideImportWalletPrivatekeyPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideImportWalletPrivatekeyPresenterFactory.create(
									module, importWalletPrivateKeyPresenterProvider));

			this.eosMappingPresenterProvider =
					DoubleCheck.provider(
							EosMappingPresenter_Factory.create(
									getEthModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideEosMappingPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideEosMappingPresenterFactory.create(
									module, eosMappingPresenterProvider));

			// Seven providers, EthModel first and sixth.
			this.searchTokenPresenterProvider =
					DoubleCheck.provider(
							SearchTokenPresenter_Factory.create(
									getEthModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getCoinModelProvider,
									getWalletModelProvider,
									getEthModelProvider,
									getXrpModelProvider));
			this.provideSearchTokenPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideSearchTokenPresenterFactory.create(
									module, searchTokenPresenterProvider));

			// The setting presenter is AppModel-typed but also takes ContactModel.
			this.settingPresenterProvider =
					DoubleCheck.provider(
							SettingPresenter_Factory.create(
									getAppModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getContactModelProvider));
			this.provideSettingPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideSettingPresenterFactory.create(
									module, settingPresenterProvider));

			this.webPresenterProvider =
					DoubleCheck.provider(
							WebPresenter_Factory.create(
									getAppModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getWalletModelProvider,
									getEthModelProvider,
									getCoinModelProvider));
			this.provideWebPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideWebPresenterFactory.create(module, webPresenterProvider));

			this.contactUsPresenterProvider =
					DoubleCheck.provider(
							ContactUsPresenter_Factory.create(
									getAppModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideContactUsPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideContactUsPresenterFactory.create(
									module, contactUsPresenterProvider));

			// AppModel fourth, then Eth, Btc and Coin.
			this.assetsPresenterProvider =
					DoubleCheck.provider(
							AssetsPresenter_Factory.create(
									getWalletModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getAppModelProvider,
									getEthModelProvider,
									getBtcModelProvider,
									getCoinModelProvider));
			this.provideAssetsPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideAssetsPresenterFactory.create(
									module, assetsPresenterProvider));

			// EthModel fourth and fifth, MultiSig sixth.
			this.listUnconfirmPresenterProvider =
					DoubleCheck.provider(
							ListUnconfirmPresenter_Factory.create(
									getBtcModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getEthModelProvider,
									getEthModelProvider,
									getMultiSigModelProvider,
									getXrpModelProvider));
			this.provideListUnconfirmPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideListUnconfirmPresenterFactory.create(
									module, listUnconfirmPresenterProvider));

			// Wraps the WalletPresenter cached in initialize. Screens that read this wrapper and
			// screens that read walletPresenterProvider directly both trace back to that one
			// cached object, as passed through the module method.
			this.provideWalletPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideWalletPresenterFactory.create(module, walletPresenterProvider));

			this.assetsCoinsPresenterProvider =
					DoubleCheck.provider(
							AssetsCoinsPresenter_Factory.create(
									getCoinModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideAssetsCoinsPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideAssetsCoinsPresenterFactory.create(
									module, assetsCoinsPresenterProvider));

			// Nine providers, tied with the multisig deploy-transaction presenter for the most in
			// this pass: EthModel fourth and fifth, AppModel last.
			this.allTxRecordPresenterProvider =
					DoubleCheck.provider(
							AllTxRecordPresenter_Factory.create(
									getBtcModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getEthModelProvider,
									getEthModelProvider,
									getCoinModelProvider,
									getMultiSigModelProvider,
									getXrpModelProvider,
									getAppModelProvider));
			// One wrapper serves three record screens: AllTxRecordFragment, WalletTxRecordFragment
			// and MsWalletTxRecordFragment.
			this.provideAllTxRecordPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideAllTxRecordPresenterFactory.create(
									module, allTxRecordPresenterProvider));

			this.sendMultiPresenterProvider =
					DoubleCheck.provider(
							SendMultiPresenter_Factory.create(
									getBtcModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideSendMultiPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideSendMultiPresenterFactory.create(
									module, sendMultiPresenterProvider));

			// CoinModel fourth and seventh.
			this.msSendUtxoPresenterProvider =
					DoubleCheck.provider(
							MsSendUtxoPresenter_Factory.create(
									getBtcModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getCoinModelProvider,
									getEthModelProvider,
									getMultiSigModelProvider,
									getCoinModelProvider,
									getXrpModelProvider));
			// The module method is named for Btc but receives the UTXO multisig send presenter.
			this.provideMsSendBtcPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsSendBtcPresenterFactory.create(
									module, msSendUtxoPresenterProvider));

			this.lineViewPresenterProvider =
					DoubleCheck.provider(
							LineViewPresenter_Factory.create(
									getAppModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideLineViewPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideLineViewPresenterFactory.create(
									module, lineViewPresenterProvider));

			this.msgCenterPresenterProvider =
					DoubleCheck.provider(
							MsgCenterPresenter_Factory.create(
									getAppModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getBtcModelProvider,
									getEthModelProvider,
									getCoinModelProvider,
									getMultiSigModelProvider));
			this.provideMsgCenterPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsgCenterPresenterFactory.create(
									module, msgCenterPresenterProvider));

			this.ethAccountSendConfirmPresenterProvider =
					DoubleCheck.provider(
							EthAccountSendConfirmPresenter_Factory.create(
									getEthModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getCoinModelProvider,
									getEthModelProvider));
			this.provideEthSendConfrimPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideEthSendConfrimPresenterFactory.create(
									module, ethAccountSendConfirmPresenterProvider));

			this.ethTxPresenterProvider =
					DoubleCheck.provider(
							EthTxPresenter_Factory.create(
									getEthModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getEthModelProvider,
									getCoinModelProvider));
			this.provideEthTxPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideEthTxPresenterFactory.create(module, ethTxPresenterProvider));

			// The USDT confirm presenter takes the same five providers in the same order as the
			// UTXO one built in initialize: Btc, scheduler, disposable, Coin, Eth.
			this.usdtSendConfirmPresenterProvider =
					DoubleCheck.provider(
							UsdtSendConfirmPresenter_Factory.create(
									getBtcModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getCoinModelProvider,
									getEthModelProvider));
			this.provideUsdtSendConfrimPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideUsdtSendConfrimPresenterFactory.create(
									module, usdtSendConfirmPresenterProvider));

			this.backupContactPresenterProvider =
					DoubleCheck.provider(
							BackupContactPresenter_Factory.create(
									getContactModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideBackupContactPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideBackupContactPresenterFactory.create(
									module, backupContactPresenterProvider));

			// Same seven-provider list as TxRecordPresenter's factory in initialize.
			this.walletTxRecordPresenterProvider =
					DoubleCheck.provider(
							WalletTxRecordPresenter_Factory.create(
									getBtcModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getEthModelProvider,
									getEthModelProvider,
									getCoinModelProvider,
									getXrpModelProvider));
			this.provideWalletTxRecordPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideWalletTxRecordPresenterFactory.create(
									module, walletTxRecordPresenterProvider));

			// The only factory called without a model: scheduler first, disposable second.
			this.shotPresenterProvider =
					DoubleCheck.provider(
							ShotPresenter_Factory.create(getSchedulerProvider, getDisposableProvider));
			this.provideShotresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideShotresenterFactory.create(module, shotPresenterProvider));

			this.bkGuidePresenterProvider =
					DoubleCheck.provider(
							BkGuidePresenter_Factory.create(
									getAppModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideBkGuidePresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideBkGuidePresenterFactory.create(
									module, bkGuidePresenterProvider));

			this.setColdWalletPresenterProvider =
					DoubleCheck.provider(
							SetColdWalletPresenter_Factory.create(
									getWalletModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideColdWalletPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideColdWalletPresenterFactory.create(
									module, setColdWalletPresenterProvider));

			// Uncached layer; the wrapper on the next statement caches it.
			this.setAddressStrategyPresenterProvider =
					SetAddressStrategyPresenter_Factory.create(
							getWalletModelProvider,
							getSchedulerProvider,
							getDisposableProvider,
							getCoinModelProvider);
			this.provideAddressStrategyPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideAddressStrategyPresenterFactory.create(
									module, setAddressStrategyPresenterProvider));

			// Uncached; WalletModel first and fourth.
			this.segWitOptionPresenterProvider =
					SegWitOptionPresenter_Factory.create(
							getWalletModelProvider,
							getSchedulerProvider,
							getDisposableProvider,
							getWalletModelProvider,
							getCoinModelProvider);
			this.provideSegWitOptionPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideSegWitOptionPresenterFactory.create(
									module, segWitOptionPresenterProvider));

			// DoubleCheck'd with no module wrapper; screens read this field directly.
			this.merchantOptionsPresenterProvider =
					DoubleCheck.provider(
							MerchantOptionsPresenter_Factory.create(
									getWalletModelProvider, getSchedulerProvider, getDisposableProvider));

			// Uncached; CoinModel first and fourth, AppModel fifth.
			this.donationPresenterProvider =
					DonationPresenter_Factory.create(
							getCoinModelProvider,
							getSchedulerProvider,
							getDisposableProvider,
							getCoinModelProvider,
							getAppModelProvider);
			this.provideDonationPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideDonationPresenterFactory.create(
									module, donationPresenterProvider));

			this.cwGuidePresenterProvider =
					DoubleCheck.provider(
							CwGuidePresenter_Factory.create(
									getAppModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideCwGuidePresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideCwGuidePresenterFactory.create(
									module, cwGuidePresenterProvider));

			// Uncached, built from the Btc and Coin models.
			this.exportXpubPresenterProvider =
					ExportXpubPresenter_Factory.create(
							getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider);
			this.provideExportXpubPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideExportXpubPresenterFactory.create(
									module, exportXpubPresenterProvider));

			// Eth-typed presenter built with MultiSig and Coin.
			this.msWalletInfoPresenterProvider =
					DoubleCheck.provider(
							MsWalletInfoPresenter_Factory.create(
									getEthModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getMultiSigModelProvider,
									getCoinModelProvider));
			this.provideMsWalletInfoPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsWalletInfoPresenterFactory.create(
									module, msWalletInfoPresenterProvider));

			this.msWalletTxRecordPresenterProvider =
					DoubleCheck.provider(
							MsWalletTxRecordPresenter_Factory.create(
									getMultiSigModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getBtcModelProvider,
									getEthModelProvider));
			this.provideMsWalletTxRecordPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsWalletTxRecordPresenterFactory.create(
									module, msWalletTxRecordPresenterProvider));

			// The next four presenters all take MultiSig, scheduler, disposable and Contact first,
			// then differ in their chain models: Xrp and Eth here.
			this.msTxTrxPresenterProvider =
					DoubleCheck.provider(
							MsTxTrxPresenter_Factory.create(
									getMultiSigModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getContactModelProvider,
									getXrpModelProvider,
									getEthModelProvider));
			this.provideMsTxTrxPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsTxTrxPresenterFactory.create(
									module, msTxTrxPresenterProvider));

			// Eth and Coin follow the shared four.
			this.msTxEthPresenterProvider =
					DoubleCheck.provider(
							MsTxEthPresenter_Factory.create(
									getMultiSigModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getContactModelProvider,
									getEthModelProvider,
									getCoinModelProvider));
			this.provideMsTxEthPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsTxEthPresenterFactory.create(
									module, msTxEthPresenterProvider));

			// Btc, Coin and Xrp follow the shared four; the Btc-named wrapper on the next
			// statement carries it.
			this.msTxUtxoPresenterProvider =
					DoubleCheck.provider(
							MsTxUtxoPresenter_Factory.create(
									getMultiSigModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getContactModelProvider,
									getBtcModelProvider,
									getCoinModelProvider,
									getXrpModelProvider));
			// Given the UTXO presenter; keeping this pairing right matters because the Eth wrapper
			// above has the identical type.
			this.provideMsTxBtcPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsTxBtcPresenterFactory.create(
									module, msTxUtxoPresenterProvider));

			// Xrp and Coin follow the shared four.
			this.msTxConfirmSolPresenterProvider =
					DoubleCheck.provider(
							MsTxConfirmSolPresenter_Factory.create(
									getMultiSigModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getContactModelProvider,
									getXrpModelProvider,
									getCoinModelProvider));
			this.provideMsTxConfirmSolPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsTxConfirmSolPresenterFactory.create(
									module, msTxConfirmSolPresenterProvider));

			// Reaches MsDetailFragment through the MultiSigRecord-named wrapper on the next
			// statement.
			this.msDetailPresenterProvider =
					DoubleCheck.provider(
							MsDetailPresenter_Factory.create(
									getMultiSigModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getEthModelProvider,
									getBtcModelProvider,
									getCoinModelProvider));
			this.provideMultiSigRecordPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMultiSigRecordPresenterFactory.create(
									module, msDetailPresenterProvider));

			// EthModel first and sixth.
			this.msDeployEthPresenterProvider =
					DoubleCheck.provider(
							MsDeployEthPresenter_Factory.create(
									getEthModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getMultiSigModelProvider,
									getCoinModelProvider,
									getEthModelProvider));
			this.provideMsDeployEthPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsDeployEthPresenterFactory.create(
									module, msDeployEthPresenterProvider));

			// XrpModel first and fifth.
			this.msDeployTrxPresenterProvider =
					DoubleCheck.provider(
							MsDeployTrxPresenter_Factory.create(
									getXrpModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getEthModelProvider,
									getXrpModelProvider,
									getMultiSigModelProvider,
									getCoinModelProvider));
			this.provideMsDeployTrxPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsDeployTrxPresenterFactory.create(
									module, msDeployTrxPresenterProvider));

			// XrpModel first and fourth.
			this.msDeploySolPresenterProvider =
					DoubleCheck.provider(
							MsDeploySolPresenter_Factory.create(
									getXrpModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getXrpModelProvider,
									getMultiSigModelProvider,
									getCoinModelProvider));
			this.provideMsDeploySolPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsDeploySolPresenterFactory.create(
									module, msDeploySolPresenterProvider));

			this.ethGetGasPricePresenterProvider =
					DoubleCheck.provider(
							EthGetGasPricePresenter_Factory.create(
									getEthModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideEthGetGasPricePresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideEthGetGasPricePresenterFactory.create(
									module, ethGetGasPricePresenterProvider));

			this.editMsPresenterProvider =
					DoubleCheck.provider(
							EditMsPresenter_Factory.create(
									getMultiSigModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getCoinModelProvider));
			this.provideEditMsPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideEditMsPresenterFactory.create(module, editMsPresenterProvider));

			this.msGuidePresenterProvider =
					DoubleCheck.provider(
							MsGuidePresenter_Factory.create(
									getAppModelProvider, getSchedulerProvider, getDisposableProvider));
			this.provideMsGuidePresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsGuidePresenterFactory.create(
									module, msGuidePresenterProvider));

			// EthModel fourth and sixth.
			this.msContactSelectPresenterProvider =
					DoubleCheck.provider(
							MsContactSelectPresenter_Factory.create(
									getMultiSigModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getEthModelProvider,
									getCoinModelProvider,
									getEthModelProvider));
			this.provideMsContactSelectPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsContactSelectPresenterFactory.create(
									module, msContactSelectPresenterProvider));

			this.sendMsPresenterProvider =
					DoubleCheck.provider(
							SendMsPresenter_Factory.create(
									getContactModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getWalletModelProvider));
			this.provideSendMsPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideSendMsPresenterFactory.create(module, sendMsPresenterProvider));

			this.msSendEthPresenterProvider =
					DoubleCheck.provider(
							MsSendEthPresenter_Factory.create(
									getMultiSigModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getEthModelProvider,
									getCoinModelProvider));
			this.provideMsSendEthPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsSendEthPresenterFactory.create(
									module, msSendEthPresenterProvider));

			this.msSendTrxPresenterProvider =
					DoubleCheck.provider(
							MsSendTrxPresenter_Factory.create(
									getMultiSigModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getEthModelProvider,
									getXrpModelProvider));
			this.provideMsSendTrxPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsSendTrxPresenterFactory.create(
									module, msSendTrxPresenterProvider));

			this.msTxSendSolPresenterProvider =
					DoubleCheck.provider(
							MsTxSendSolPresenter_Factory.create(
									getMultiSigModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getXrpModelProvider,
									getCoinModelProvider));
			this.provideMsTxSendSolPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideMsTxSendSolPresenterFactory.create(
									module, msTxSendSolPresenterProvider));

			this.batchInitiatePresenterProvider =
					DoubleCheck.provider(
							BatchInitiatePresenter_Factory.create(
									getMultiSigModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getEthModelProvider,
									getXrpModelProvider,
									getCoinModelProvider));
			this.provideBatchInitiatePresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideBatchInitiatePresenterFactory.create(
									module, batchInitiatePresenterProvider));

			this.batchSendPresenterProvider =
					DoubleCheck.provider(
							BatchSendPresenter_Factory.create(
									getXrpModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getEthModelProvider,
									getCoinModelProvider));
			this.provideBatchSendPresenterProvider =
					DoubleCheck.provider(
							ActivityModule_ProvideBatchSendPresenterFactory.create(
									module, batchSendPresenterProvider));

			// Nine providers repeating a pattern: EthModel first, sixth and ninth; MultiSig fourth
			// and seventh; Coin fifth and eighth. No wrapper is built here; initialize3 builds it
			// first.
			this.msTxDeployEthPresenterProvider =
					DoubleCheck.provider(
							MsTxDeployEthPresenter_Factory.create(
									getEthModelProvider,
									getSchedulerProvider,
									getDisposableProvider,
									getMultiSigModelProvider,
									getCoinModelProvider,
									getEthModelProvider,
									getMultiSigModelProvider,
									getCoinModelProvider,
									getEthModelProvider));
		}

		/**
		 * Final pass; like the others it runs once, from the constructor. Most concrete layers
		 * here are assigned without DoubleCheck, relying on their DoubleCheck'd wrapper to cache.
		 */
		private void initialize3(final ActivityModule activityModuleParam, final BrareniaComponent brareniaComponentParam) {


			// Depends on initialize2 having assigned msTxDeployEthPresenterProvider as its last
			// step.
			this.provideMsTxDeployEthPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideMsTxDeployEthPresenterFactory
							.create(activityModuleParam, msTxDeployEthPresenterProvider));

			this.msTxExecuteSolPresenterProvider = DoubleCheck.provider(MsTxExecuteSolPresenter_Factory.create(getMultiSigModelProvider,
							getSchedulerProvider, getDisposableProvider, getContactModelProvider, getXrpModelProvider, getCoinModelProvider));
			this.provideMsTxExecuteSolPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideMsTxExecuteSolPresenterFactory
							.create(activityModuleParam, msTxExecuteSolPresenterProvider));

			// Uncached; BtcModel appears first and fifth.
			this.offlineSignPresenterProvider = OfflineSignPresenter_Factory.create(getBtcModelProvider,
							getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider);
			this.provideOfflineSignPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideOfflineSignPresenterFactory
							.create(activityModuleParam, offlineSignPresenterProvider));

			// EthModel in three slots: first, fifth and sixth.
			this.searchWellknownAddrPresenterProvider = SearchWellknownAddrPresenter_Factory.create(getEthModelProvider,
							getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getEthModelProvider, getEthModelProvider);
			this.provideSearchWellknownAddrPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideSearchWellknownAddrPresenterFactory
							.create(activityModuleParam, searchWellknownAddrPresenterProvider));

			this.donationPayByOthersPresenterProvider = DonationPayByOthersPresenter_Factory.create(getAppModelProvider,
							getSchedulerProvider, getDisposableProvider);
			this.provideDonationPayByOthersPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideDonationPayByOthersPresenterFactory
							.create(activityModuleParam, donationPayByOthersPresenterProvider));

			// Uncached; shares its seven-provider list with the inflation presenter below: Xrp,
			// scheduler, disposable, Btc, Eth, Xrp, Coin.
			this.xrpAccountSendConfirmPresenterProvider = XrpAccountSendConfirmPresenter_Factory.create(getXrpModelProvider,
							getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider);

			this.providXrpSendConfrimPresenterProvider = DoubleCheck.provider(ActivityModule_ProvidXrpSendConfrimPresenterFactory
							.create(activityModuleParam, xrpAccountSendConfirmPresenterProvider));

			this.setInflationPresenterProvider = SetInflationPresenter_Factory.create(getXrpModelProvider,
							getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider);
			this.provideSetInflationPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideSetInflationPresenterFactory
							.create(activityModuleParam, setInflationPresenterProvider));

			// Ten providers, the most in this pass.
			this.delegationPresenterProvider = DelegationPresenter_Factory.create(getXrpModelProvider,
							getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider, getCoinModelProvider, getEthModelProvider, getMultiSigModelProvider);
			this.provideDelegationPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideDelegationPresenterFactory
							.create(activityModuleParam, delegationPresenterProvider));

			this.manageBalancesPresenterProvider = ManageBalancesPresenter_Factory.create(getEthModelProvider,
							getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getEthModelProvider,getWalletModelProvider);
			this.provideManageBalancesPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideManageBalancesPresenterFactory
							.create(activityModuleParam, manageBalancesPresenterProvider));

			this.manageErc20ApprovePresenterProvider = ManageErc20ApprovePresenter_Factory.create(getEthModelProvider,
							getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getEthModelProvider, getEthModelProvider);
			this.provideManageErc20ApprovePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideManageErc20ApprovePresenterFactory
							.create(activityModuleParam, manageErc20ApprovePresenterProvider));

			// XrpModel first, sixth and eighth.
			this.manageTrc20ApprovePresenterProvider = ManageTrc20ApprovePresenter_Factory.create(getXrpModelProvider,
							getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider, getXrpModelProvider);
			this.provideManageTrc20ApprovePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideManageTrc20ApprovePresenterFactory
							.create(activityModuleParam, manageTrc20ApprovePresenterProvider));


			this.manageTrxBalancesPresenterProvider = ManageTrxBalancesPresenter_Factory.create(getXrpModelProvider,
							getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider,getWalletModelProvider);
			this.provideManageTrxBalancesPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideManageTrxBalancesPresenterFactory
							.create(activityModuleParam, manageTrxBalancesPresenterProvider));

			this.moreDetailPresenterProvider = MoreDetailPresenter_Factory.create(getMultiSigModelProvider,
					getSchedulerProvider, getDisposableProvider,getEthModelProvider,getBtcModelProvider,getCoinModelProvider);
			this.provideMoreDetailPresenterProvider = DoubleCheck
					.provider(ActivityModule_ProvideMoreDetailPresenterFactory
							.create(activityModuleParam, moreDetailPresenterProvider));

			// EthDeFi and ZksDeWi below take identical provider lists: Eth, scheduler, disposable,
			// Coin, Eth, Wallet, Eth.
			this.ethDeFiPresenterProvider = EthDeFiPresenter_Factory.create(getEthModelProvider,
							getSchedulerProvider, getDisposableProvider, getCoinModelProvider,getEthModelProvider,getWalletModelProvider,getEthModelProvider);
			this.provideEthDeFiPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideEthDeFiPresenterFactory
							.create(activityModuleParam, ethDeFiPresenterProvider));

			this.zksDeWiPresenterProvider = ZksDeWiPresenter_Factory.create(getEthModelProvider,
							getSchedulerProvider, getDisposableProvider, getCoinModelProvider,getEthModelProvider,getWalletModelProvider,getEthModelProvider);
			this.provideZksDeWiPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideZksDeWiPresenterFactory
							.create(activityModuleParam, zksDeWiPresenterProvider));

			this.caDetailPresenterProvider = CaDetailPresenter_Factory.create(getEthModelProvider,
							getSchedulerProvider, getDisposableProvider, getEthModelProvider);
			this.provideCaDetailPresenterProvider = DoubleCheck
							.provider(ActivityModule_ProvideCaDetailPresenterFactory
											.create(activityModuleParam, caDetailPresenterProvider));

			this.caDeployEthPresenterProvider = DoubleCheck.provider(CaDeployEthPresenter_Factory.create(getEthModelProvider,
							getSchedulerProvider, getDisposableProvider, getCoinModelProvider,getEthModelProvider,getEthModelProvider));
			this.provideCaDeployEthPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideCaDeployEthPresenterFactory
							.create(activityModuleParam, caDeployEthPresenterProvider));

			this.caDeployTrxPresenterProvider = DoubleCheck.provider(CaDeployTrxPresenter_Factory.create(
							getXrpModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider));
			this.provideCaDeployTrxPresenterProvider =
							DoubleCheck.provider(ActivityModule_ProvideCaDeployTrxPresenterFactory.create(
											activityModuleParam, caDeployTrxPresenterProvider));

		}

		/**
		 * Builds a new ValidateAddressPresenter on every call, with nothing cached: constructor
		 * arguments come straight from the parent, then injectValidateAddressPresenter adds
		 * EthModel and WalletModel. A null from any of the five parent getters stops it with
		 * NullPointerException.
		 */
		private ValidateAddressPresenter<BtcModel, ValidateAddressMvpView> validateAddressPresenterOfBtcModelAndValidateAddressMvpView() {
			return injectValidateAddressPresenter(ValidateAddressPresenter_Factory.newInstance(
					Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()),
					Preconditions.checkNotNullFromComponent(brareniaComponent.getScheduler()),
					Preconditions.checkNotNullFromComponent(brareniaComponent.getDisposable())));
		}

		/**
		 * Passes a freshly built presenter through the module on each call. SendFragment,
		 * SendMultiFragment and SendMsActivity each call it, so each of those injections builds
		 * its own ValidateAddressPresenter before handing it to the module.
		 */
		private ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView> validateAddressMvpPresenterOfBtcModelAndValidateAddressMvpView() {
			return ActivityModule_ProvideValidateAddressPresenterFactory.provideValidateAddressPresenter(
					activityModule, validateAddressPresenterOfBtcModelAndValidateAddressMvpView());
		}

		/**
		 * Same shape as the validate-address helper: a new presenter per call, built from Btc,
		 * scheduler and disposable, then given the Coin and Eth models by member injection.
		 * ConfigWatchWalletFragment is its only caller, and no module wrapper is applied.
		 */
		private ConfigWatchWalletPresenter<BtcModel, ConfigWatchWalletMvpView> configWatchWalletPresenterOfBtcModelAndConfigWatchWalletMvpView() {
			return injectConfigWatchWalletPresenter(ConfigWatchWalletPresenter_Factory.newInstance(
					Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()),
					Preconditions.checkNotNullFromComponent(brareniaComponent.getScheduler()),
					Preconditions.checkNotNullFromComponent(brareniaComponent.getDisposable())));
		}

		/**
		 * New BackupWalletPresenter per call, with no member injection and no module wrapper;
		 * BackupWalletActivity is the only caller.
		 */
		private BackupWalletPresenter<WalletModel, BackupWalletMvpView> backupWalletPresenterOfWalletModelAndBackupWalletMvpView() {
			return BackupWalletPresenter_Factory.newInstance(
					Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()),
					Preconditions.checkNotNullFromComponent(brareniaComponent.getScheduler()),
					Preconditions.checkNotNullFromComponent(brareniaComponent.getDisposable()));
		}

		/**
		 * Each public inject override forwards to its private inject method and discards the
		 * instance that method returns.
		 */
		@Override
		public void inject(WebFragment fragment) {
			injectWebFragment(fragment);
		}

		@Override
		public void inject(UpdateAppDialog dialog) {
			injectUpdateAppDialog(dialog);
		}

		@Override
		public void inject(BatchConfirmActivity activity) {
			injectBatchConfirmActivity(activity);
		}

		@Override
		public void inject(BatchInputActivity activity) {
			injectBatchInputActivity(activity);
		}

		@Override
		public void inject(QrCodeNewActivity activity) {
			injectQrCodeNewActivity(activity);
		}

		@Override
		public void inject(GuideActivity activity) {
			injectGuideActivity(activity);
		}

		@Override
		public void inject(AllTxRecordFragment fragment) {
			injectAllTxRecordFragment(fragment);
		}

		@Override
		public void inject(AssetsFragment fragment) {
			injectAssetsFragment(fragment);
		}

		@Override
		public void inject(AddContactByAddressFragment fragment) {
			injectAddContactByAddressFragment(fragment);
		}

		@Override
		public void inject(AddContactByIdActivity activity) {
			injectAddContactByIdActivity(activity);
		}

		@Override
		public void inject(ContactDetailActivity activity) {
			injectContactDetailActivity(activity);
		}

		@Override
		public void inject(ContactFragment fragment) {
			injectContactFragment(fragment);
		}

		@Override
		public void inject(EditContactActivity activity) {
			injectEditContactActivity(activity);
		}

		@Override
		public void inject(InviteFriendsActivity activity) {
			injectInviteFriendsActivity(activity);
		}

		@Override
		public void inject(PhoneContactSelectFragment fragment) {
			injectPhoneContactSelectFragment(fragment);
		}

		@Override
		public void inject(SearchContactResultActivity activity) {
			injectSearchContactResultActivity(activity);
		}

		@Override
		public void inject(AboutUsActivity activity) {
			injectAboutUsActivity(activity);
		}

		@Override
		public void inject(BackupContactsActivity activity) {
			injectBackupContactsActivity(activity);
		}

		@Override
		public void inject(ContactUsFragment fragment) {
			injectContactUsFragment(fragment);
		}

		@Override
		public void inject(DonationActivity activity) {
			injectDonationActivity(activity);
		}

		@Override
		public void inject(DonationPayByOthersActivity activity) {
			injectDonationPayByOthersActivity(activity);
		}

		@Override
		public void inject(DonationPreActivity activity) {
			injectDonationPreActivity(activity);
		}

		@Override
		public void inject(FeedbackActivity activity) {
			injectFeedbackActivity(activity);
		}

		@Override
		public void inject(MembershipTransferActivity activity) {
			injectMembershipTransferActivity(activity);
		}

		@Override
		public void inject(MsgCenterFragment fragment) {
			injectMsgCenterFragment(fragment);
		}

		@Override
		public void inject(SettingFragment fragment) {
			injectSettingFragment(fragment);
		}

		@Override
		public void inject(SystemSettingActivity activity) {
			injectSystemSettingActivity(activity);
		}

		@Override
		public void inject(ReceiveFragment fragment) {
			injectReceiveFragment(fragment);
		}

		@Override
		public void inject(ScanPayActivity activity) {
			injectScanPayActivity(activity);
		}

		@Override
		public void inject(ScanResultActivity activity) {
			injectScanResultActivity(activity);
		}

		@Override
		public void inject(SendAmountActivity activity) {
			injectSendAmountActivity(activity);
		}

		@Override
		public void inject(SendFragment fragment) {
			injectSendFragment(fragment);
		}

		@Override
		public void inject(SendMultiFragment fragment) {
			injectSendMultiFragment(fragment);
		}

		@Override
		public void inject(SendSuccessActivity activity) {
			injectSendSuccessActivity(activity);
		}

		@Override
		public void inject(TxAccelerationActivity activity) {
			injectTxAccelerationActivity(activity);
		}

		@Override
		public void inject(TxETHAccelerationActivity activity) {
			injectTxETHAccelerationActivity(activity);
		}

		@Override
		public void inject(ZeroOneFragment fragment) {
			injectZeroOneFragment(fragment);
		}

		@Override
		public void inject(EthAccountSendConfirmActivity activity) {
			injectEthAccountSendConfirmActivity(activity);
		}

		@Override
		public void inject(XrpAccountSendConfirmActivity activity) {
			injectXrpAccountSendConfirmActivity(activity);
		}

		@Override
		public void inject(OfflineSignActivity activity) {
			injectOfflineSignActivity(activity);
		}

		@Override
		public void inject(OfflineSignQRCodeActivity activity) {
			injectOfflineSignQRCodeActivity(activity);
		}

		@Override
		public void inject(OfflineSignSuccessActivity activity) {
			injectOfflineSignSuccessActivity(activity);
		}

		@Override
		public void inject(UsdtSendConfirmActivity activity) {
			injectUsdtSendConfirmActivity(activity);
		}

		@Override
		public void inject(UtxoSendConfirmActivity activity) {
			injectUtxoSendConfirmActivity(activity);
		}

		@Override
		public void inject(EditMsActivity activity) {
			injectEditMsActivity(activity);
		}

		@Override
		public void inject(MsContactSelectFragment fragment) {
			injectMsContactSelectFragment(fragment);
		}

		@Override
		public void inject(MsDetailFragment fragment) {
			injectMsDetailFragment(fragment);
		}

		@Override
		public void inject(MsModeActivity activity) {
			injectMsModeActivity(activity);
		}

		@Override
		public void inject(MsReceiveActivity activity) {
			injectMsReceiveActivity(activity);
		}

		@Override
		public void inject(MsSelectCoinNetworkActivity activity) {
			injectMsSelectCoinNetworkActivity(activity);
		}

		@Override
		public void inject(MsTxDetailActivity activity) {
			injectMsTxDetailActivity(activity);
		}

		@Override
		public void inject(MsWalletInfoFragment fragment) {
			injectMsWalletInfoFragment(fragment);
		}

		@Override
		public void inject(MsWalletTxRecordFragment fragment) {
			injectMsWalletTxRecordFragment(fragment);
		}

		@Override
		public void inject(SendMsActivity activity) {
			injectSendMsActivity(activity);
		}

		@Override
		public void inject(MoreDetailActivity activity) {
			injectMoreDetailActivity(activity);
		}

		@Override
		public void inject(PinActivity activity) {
			injectPinActivity(activity);
		}

		@Override
		public void inject(SplashActivity activity) {
			injectSplashActivity(activity);
		}

		@Override
		public void inject(BackupWalletActivity activity) {
			injectBackupWalletActivity(activity);
		}

		@Override
		public void inject(BackupWalletConfirmActivity activity) {
			injectBackupWalletConfirmActivity(activity);
		}

		@Override
		public void inject(MnemonicCardsActivity activity) {
			injectMnemonicCardsActivity(activity);
		}

		@Override
		public void inject(CaDetailActivity activity) {
			injectCaDetailActivity(activity);
		}

		@Override
		public void inject(CreateEosAccountActivity activity) {
			injectCreateEosAccountActivity(activity);
		}

		@Override
		public void inject(CreateEosAccountQRCodeActivity activity) {
			injectCreateEosAccountQRCodeActivity(activity);
		}

		@Override
		public void inject(EosResourceActivity activity) {
			injectEosResourceActivity(activity);
		}

		@Override
		public void inject(EthDeFiActivity activity) {
			injectEthDeFiActivity(activity);
		}

		@Override
		public void inject(ManageBalancesActivity activity) {
			injectManageBalancesActivity(activity);
		}

		@Override
		public void inject(ManageErc20ApproveActivity activity) {
			injectManageErc20ApproveActivity(activity);
		}

		@Override
		public void inject(ManageTrc20ApproveActivity activity) {
			injectManageTrc20ApproveActivity(activity);
		}

		@Override
		public void inject(ManageTrxBalancesActivity activity) {
			injectManageTrxBalancesActivity(activity);
		}

		@Override
		public void inject(ZksDeWiActivity activity) {
			injectZksDeWiActivity(activity);
		}

		@Override
		public void inject(DeFiActivity activity) {
			injectDeFiActivity(activity);
		}

		@Override
		public void inject(DeFiFragment fragment) {
			injectDeFiFragment(fragment);
		}

		@Override
		public void inject(DeFiPreFragment fragment) {
			injectDeFiPreFragment(fragment);
		}

		@Override
		public void inject(ImportWalletByKeystoreActivity activity) {
			injectImportWalletByKeystoreActivity(activity);
		}

		@Override
		public void inject(ImportWalletByMnemonicActivity activity) {
			injectImportWalletByMnemonicActivity(activity);
		}

		@Override
		public void inject(ImportWalletByPrivateKeyActivity activity) {
			injectImportWalletByPrivateKeyActivity(activity);
		}

		@Override
		public void inject(AddAssetsFragment fragment) {
			injectAddAssetsFragment(fragment);
		}

		@Override
		public void inject(CoinDetailFragment fragment) {
			injectCoinDetailFragment(fragment);
		}

		@Override
		public void inject(DelegationActivity activity) {
			injectDelegationActivity(activity);
		}

		@Override
		public void inject(EosMappingActivity activity) {
			injectEosMappingActivity(activity);
		}

		@Override
		public void inject(LineViewFragment fragment) {
			injectLineViewFragment(fragment);
		}

		@Override
		public void inject(SearchTokenFragment fragment) {
			injectSearchTokenFragment(fragment);
		}

		@Override
		public void inject(SetInflationActivity activity) {
			injectSetInflationActivity(activity);
		}

		@Override
		public void inject(WalletInfoFragment fragment) {
			injectWalletInfoFragment(fragment);
		}

		@Override
		public void inject(WalletTxRecordFragment fragment) {
			injectWalletTxRecordFragment(fragment);
		}

		@Override
		public void inject(TransferDetailFragment fragment) {
			injectTransferDetailFragment(fragment);
		}

		@Override
		public void inject(TransferDetailsActivity activity) {
			injectTransferDetailsActivity(activity);
		}

		@Override
		public void inject(CreateWalletIdActivity activity) {
			injectCreateWalletIdActivity(activity);
		}

		@Override
		public void inject(InitWalletActivity activity) {
			injectInitWalletActivity(activity);
		}

		@Override
		public void inject(InitWalletSuccessActivity activity) {
			injectInitWalletSuccessActivity(activity);
		}

		@Override
		public void inject(PersonalWalletTypeFragment fragment) {
			injectPersonalWalletTypeFragment(fragment);
		}

		@Override
		public void inject(WalletTypeFragment fragment) {
			injectWalletTypeFragment(fragment);
		}

		@Override
		public void inject(ConfigWatchWalletFragment fragment) {
			injectConfigWatchWalletFragment(fragment);
		}

		@Override
		public void inject(ExportPrivatekeyFragment fragment) {
			injectExportPrivatekeyFragment(fragment);
		}

		@Override
		public void inject(ExportXpubFragment fragment) {
			injectExportXpubFragment(fragment);
		}

		@Override
		public void inject(MerchantFeeActivity activity) {
			injectMerchantFeeActivity(activity);
		}

		@Override
		public void inject(MerchantOptionsActivity activity) {
			injectMerchantOptionsActivity(activity);
		}

		@Override
		public void inject(SegWitOptionActivity activity) {
			injectSegWitOptionActivity(activity);
		}

		@Override
		public void inject(SetAddressStrategyActivity activity) {
			injectSetAddressStrategyActivity(activity);
		}

		@Override
		public void inject(SetColdWalletActivity activity) {
			injectSetColdWalletActivity(activity);
		}

		@Override
		public void inject(WalletDetailActivity activity) {
			injectWalletDetailActivity(activity);
		}

		@Override
		public void inject(WalletManagerFragment fragment) {
			injectWalletManagerFragment(fragment);
		}

		@Override
		public void inject(UtxoAddressFragment fragment) {
			injectUtxoAddressFragment(fragment);
		}

		@Override
		public void inject(WalletAddressFragment fragment) {
			injectWalletAddressFragment(fragment);
		}

		@Override
		public void inject(WalletCoinAddressFragment fragment) {
			injectWalletCoinAddressFragment(fragment);
		}

		@Override
		public void inject(TxStatsActivity activity) {
			injectTxStatsActivity(activity);
		}

		@Override
		public void inject(BTCBlockInfoFragment fragment) {
			injectBTCBlockInfoFragment(fragment);
		}

		@Override
		public void inject(MultisigRecoveryFragment fragment) {
			injectMultisigRecoveryFragment(fragment);
		}

		@Override
		public void inject(QRCodeTextInputActivity activity) {
			injectQRCodeTextInputActivity(activity);
		}

		@Override
		public void inject(SignMessageFragment fragment) {
			injectSignMessageFragment(fragment);
		}

		@Override
		public void inject(ToolsFragment fragment) {
			injectToolsFragment(fragment);
		}

		@Override
		public void inject(VerifySignMessageFragment fragment) {
			injectVerifySignMessageFragment(fragment);
		}

		@Override
		public void inject(AddContactDialog dialog) {
			injectAddContactDialog(dialog);
		}

		@Override
		public void inject(BackupGuideDailog dialog) {
			injectBackupGuideDailog(dialog);
		}

		@Override
		public void inject(ColdWalletGuideDailog dialog) {
			injectColdWalletGuideDailog(dialog);
		}

		@Override
		public void inject(MsGuideDialog dialog) {
			injectMsGuideDialog(dialog);
		}

		@Override
		public void inject(NewColdWalletGuideDialog dialog) {
			injectNewColdWalletGuideDialog(dialog);
		}

		@Override
		public void inject(MainActivity activity) {
			injectMainActivity(activity);
		}

		/**
		 * This override and the seven after it write nothing and call no provider, so those
		 * screens get no fields from this component.
		 */
		@Override
		public void inject(SpecificReceiveActivity specificReceiveActivity) {

		}

		@Override
		public void inject(CurrencySelectActivity currencySelectActivity) {

		}

		@Override
		public void inject(MnemonicOptionActivity mnemonicOptionActivity) {

		}

		@Override
		public void inject(MerchantIntegrationGuideActivity merchantIntegrationGuideActivity) {

		}

		@Override
		public void inject(DeFiPreActivity deFiPreActivity) {

		}

		@Override
		public void inject(SelectWalletDailog selectWalletDailog) {

		}

		@Override
		public void inject(SingleWalletDailog singleWalletDailog) {

		}

		@Override
		public void inject(NFTViewActivity nfTViewActivity) {

		}

		/**
		 * Fills thirteen fields in a fixed order: two presenters, five parent objects, then six
		 * more presenters. The first get() on a provider may build its presenter, so this one
		 * injection can construct many presenters. If the parent returns null for the socket,
		 * NullPointerException stops the method after six fields, leaving the rest unset.
		 */
		private MainActivity injectMainActivity(MainActivity instance) {
			MainActivity_MembersInjector.injectMMainMvpPresenter(
					instance, provideMainPresenterProvider.get());
			MainActivity_MembersInjector.injectMUpdateMvpPresenter(
					instance, provideUpdatePresenterProvider.get());

			MainActivity_MembersInjector.injectMCoinModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			MainActivity_MembersInjector.injectMEthModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			MainActivity_MembersInjector.injectMXrpModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getXrpModel()));
			MainActivity_MembersInjector.injectMAppModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
			// The socket comes only from the parent; no provider field supplies it, and
			// MainActivity is the one screen that receives it.
			MainActivity_MembersInjector.injectMSocket(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getSocket()));
			MainActivity_MembersInjector.injectMGetExchangeRateMvpPresenter(
					instance, provideGetExchangeRatePresenterProvider.get());
			MainActivity_MembersInjector.injectMGetCacheVersionMvpPresenter(
					instance, provideGetCacheVersionPresenterProvider.get());
			MainActivity_MembersInjector.injectMSyncAddressMvpPresenter(
					instance, provideBtcSyncAddressPresenterProvider.get());
			// MainActivity's TxMvpPresenter slot is filled from the Btc-named wrapper around
			// TxPresenter.
			MainActivity_MembersInjector.injectMTxMvpPresenter(
					instance, provideBtcTxPresenterProvider.get());
			MainActivity_MembersInjector.injectMParseTxInfoMvpPresenter(
					instance, provideParseTxInfoPresenterProvider.get());
			MainActivity_MembersInjector.injectMMultiSigMvpPresenter(
					instance, provideMultiSigPresenterProvider.get());
			MainActivity_MembersInjector.injectMGetMsgMvpPresenter(
					instance, provideGetMsgPresenterProvider.get());
			return instance;
		}

		/**
		 * One field; the first call builds InitWalletPresenter through both layers, and later
		 * injections reuse it.
		 */
		private InitWalletActivity injectInitWalletActivity(InitWalletActivity instance) {
			InitWalletActivity_MembersInjector.injectInitWalletMvpPresenter(
					instance, provideInitWalletPresenterProvider.get());
			return instance;
		}

		/**
		 * The presenter comes first, then BtcModel taken straight from the parent.
		 */
		private ImportWalletByMnemonicActivity injectImportWalletByMnemonicActivity(
				ImportWalletByMnemonicActivity instance) {
			ImportWalletByMnemonicActivity_MembersInjector.injectMImportWalletByMnemonicMvpPresenter(
					instance, provideImportWalletPresenterProvider.get());
			ImportWalletByMnemonicActivity_MembersInjector.injectMBtcModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
			return instance;
		}

		private QRCodeTextInputActivity injectQRCodeTextInputActivity(
				QRCodeTextInputActivity instance) {
			QRCodeTextInputActivity_MembersInjector.injectMScanQrcodeMvpPresenter(
					instance, provideEthAddressPresenterProvider.get());
			return instance;
		}

		/**
		 * Unlike its neighbours, this reads no provider: each injection constructs a new
		 * backup-wallet presenter through the helper.
		 */
		private BackupWalletActivity injectBackupWalletActivity(BackupWalletActivity instance) {
			BackupWalletActivity_MembersInjector.injectMBackupWaleltPresenter(
					instance, backupWalletPresenterOfWalletModelAndBackupWalletMvpView());
			return instance;
		}

		private BackupWalletConfirmActivity injectBackupWalletConfirmActivity(
				BackupWalletConfirmActivity instance) {
			BackupWalletConfirmActivity_MembersInjector.injectMBackupWalletConfrimMvpPresenter(
					instance, provideBackupWalletConfirmPresenterProvider.get());
			return instance;
		}

		private MnemonicCardsActivity injectMnemonicCardsActivity(MnemonicCardsActivity instance) {
			MnemonicCardsActivity_MembersInjector.injectMEmptyPresenter(
					instance, provideEmptyPresenterProvider.get());
			return instance;
		}

		/**
		 * Models are written before the presenter, so a null EthModel from the parent stops
		 * injection with only mBtcModel set and no update presenter.
		 */
		private GuideActivity injectGuideActivity(GuideActivity instance) {
			GuideActivity_MembersInjector.injectMBtcModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
			GuideActivity_MembersInjector.injectMEthModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			GuideActivity_MembersInjector.injectMUpdateMvpPresenter(
					instance, provideUpdatePresenterProvider.get());
			return instance;
		}

		/**
		 * Both splash presenters come from cached wrappers, so re-injecting a recreated
		 * SplashActivity in the same component hands back the same two objects.
		 */
		private SplashActivity injectSplashActivity(SplashActivity instance) {
			SplashActivity_MembersInjector.injectMSplashMvpPresenter(
					instance, provideSplashPresenterProvider.get());
			SplashActivity_MembersInjector.injectMTestNetSpeedMvpPresenter(
					instance, provideTestNetSpeedPresenterProvider.get());
			return instance;
		}

		/**
		 * Mixes a wrapped presenter with a concrete one: mWalletPresenter receives the cached
		 * WalletPresenter itself, not the module's WalletMvpPresenter wrapper.
		 */
		private PinActivity injectPinActivity(PinActivity instance) {
			PinActivity_MembersInjector.injectMPinMvpMvpPresenter(
					instance, providePinPresenterProvider.get());
			PinActivity_MembersInjector.injectMWalletPresenter(instance, walletPresenterProvider.get());
			return instance;
		}

		/**
		 * Eight fields: CoinModel and EthModel first, then six presenters. All six wrappers are
		 * shared with other screens; for example ReceiveFragment and SendFragment get the same
		 * receive, coins, wallet-coin-balance and address presenters within one component.
		 */
		private ReceiveFragment injectReceiveFragment(ReceiveFragment instance) {
			ReceiveFragment_MembersInjector.injectMCoinModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			ReceiveFragment_MembersInjector.injectMEthModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			ReceiveFragment_MembersInjector.injectMReceiveMvpPresenter(
					instance, provideReceivePresenterProvider.get());
			ReceiveFragment_MembersInjector.injectMCoinsMvpPresenter(
					instance, provideTabsPresenterProvider.get());
			ReceiveFragment_MembersInjector.injectMQrcodeMvpPresenter(
					instance, provideQrcodePresenterProvider.get());
			ReceiveFragment_MembersInjector.injectMWalletCoinBalanceMvpPresenter(
					instance, provideSelectWalletPresenterProvider.get());
			ReceiveFragment_MembersInjector.injectMExportPrivatekeyMvpPresenter(
					instance, provideExportPrivatekeyPresenterProvider.get());
			ReceiveFragment_MembersInjector.injectMAddressMvpPresentder(
					instance, provideAddressPresenterProvider.get());
			return instance;
		}

		private CreateWalletIdActivity injectCreateWalletIdActivity(
				CreateWalletIdActivity instance) {
			CreateWalletIdActivity_MembersInjector.injectMCreateWalletIdMvpPresenter(
					instance, provideCreateWalletIdPresenterProvider.get());
			CreateWalletIdActivity_MembersInjector.injectMWalletModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
			CreateWalletIdActivity_MembersInjector.injectMBtcModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
			return instance;
		}

		/**
		 * WalletTypeFragment and PersonalWalletTypeFragment below receive only BtcModel, read from
		 * the parent at injection time.
		 */
		private WalletTypeFragment injectWalletTypeFragment(WalletTypeFragment instance) {
			WalletTypeFragment_MembersInjector.injectMBtcModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
			return instance;
		}

		private PersonalWalletTypeFragment injectPersonalWalletTypeFragment(
				PersonalWalletTypeFragment instance) {
			PersonalWalletTypeFragment_MembersInjector.injectMBtcModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
			return instance;
		}

		/**
		 * The presenter comes before CoinModel; CoinModel comes straight from the parent.
		 */
		private CreateEosAccountActivity injectCreateEosAccountActivity(
				CreateEosAccountActivity instance) {
			CreateEosAccountActivity_MembersInjector.injectMCreateEosAccountMvpPresenter(
					instance, provideCreateEosAccountPresenterProvider.get());
			CreateEosAccountActivity_MembersInjector.injectMCoinModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			return instance;
		}

		private CreateEosAccountQRCodeActivity injectCreateEosAccountQRCodeActivity(
				CreateEosAccountQRCodeActivity instance) {
			CreateEosAccountQRCodeActivity_MembersInjector.injectMQrcodeMvpPresenter(
					instance, provideQrcodePresenterProvider.get());
			return instance;
		}

		/**
		 * The base send-confirm injector writes CoinModel and the contact presenter, then the UTXO
		 * injector adds the confirm and address presenters.
		 */
		private UtxoSendConfirmActivity injectUtxoSendConfirmActivity(
				UtxoSendConfirmActivity instance) {
			SendConfirmActivity_MembersInjector.injectMCoinModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			SendConfirmActivity_MembersInjector.injectMContactMvpPresenter(
					instance, provideContactPresenterProvider.get());
			UtxoSendConfirmActivity_MembersInjector.injectMSendConfirmMvpPresenter(
					instance, provideBtcSendConfrimPresenterProvider.get());
			UtxoSendConfirmActivity_MembersInjector.injectMAddressMvpPresenter(
					instance, provideAddressPresenterProvider.get());
			return instance;
		}

		private ScanPayActivity injectScanPayActivity(ScanPayActivity instance) {
			ScanPayActivity_MembersInjector.injectMScanPayMvpPresenter(
					instance, provideScanPayPresenterProvider.get());
			ScanPayActivity_MembersInjector.injectMQrcodeMvpPresenter(
					instance, provideQrcodePresenterProvider.get());
			ScanPayActivity_MembersInjector.injectMEthWalletMvpPresenter(
					instance, provideEthWalletPresenterProvider.get());
			return instance;
		}

		private AddContactByIdActivity injectAddContactByIdActivity(AddContactByIdActivity instance) {
			AddContactByIdActivity_MembersInjector.injectMAddContactByIdMvpPresenter(
					instance, provideAddContactByIdPresenterProvider.get());
			return instance;
		}

		private SearchContactResultActivity injectSearchContactResultActivity(
				SearchContactResultActivity instance) {
			SearchContactResultActivity_MembersInjector.injectMSearchContactResultMvpPresenter(instance,
					provideSearchContactResultPresenterProvider.get());
			return instance;
		}

		/**
		 * ContactFragment's presenter is the same cached object that the four send-confirm
		 * activities, SendSuccessActivity and MsContactSelectFragment receive.
		 */
		private ContactFragment injectContactFragment(ContactFragment instance) {
			ContactFragment_MembersInjector.injectMContactMvpPresenter(instance,
					provideContactPresenterProvider.get());
			return instance;
		}

		/**
		 * Two presenters, then WalletModel. The scan presenter here is the one
		 * QRCodeTextInputActivity, QrCodeNewActivity and ContactDetailActivity also receive.
		 */
		private AddContactByAddressFragment injectAddContactByAddressFragment(
				AddContactByAddressFragment instance) {
			AddContactByAddressFragment_MembersInjector.injectMAddContactByAddressMvpPresenter(instance,
					provideAddContactByAddressPresenterProvider.get());
			AddContactByAddressFragment_MembersInjector.injectMScanQrcodeMvpPresenter(instance,
					provideEthAddressPresenterProvider.get());
			AddContactByAddressFragment_MembersInjector.injectMWalletModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
			return instance;
		}

		/**
		 * Three models are written before the presenter, so a null model halts injection before
		 * this method asks for the presenter.
		 */
		private WalletDetailActivity injectWalletDetailActivity(WalletDetailActivity instance) {
			WalletDetailActivity_MembersInjector.injectMCoinModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			WalletDetailActivity_MembersInjector.injectMWalletModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
			WalletDetailActivity_MembersInjector.injectMEthModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			WalletDetailActivity_MembersInjector.injectMWalletDetailMvpPresenter(instance,
					provideWalletDetailPresenterProvider.get());
			return instance;
		}

		private EditContactActivity injectEditContactActivity(EditContactActivity instance) {
			EditContactActivity_MembersInjector.injectMEditContactMvpPresenter(instance,
					provideEditContactPresenterProvider.get());
			return instance;
		}

		/**
		 * SystemSettingActivity is the only screen that reaches the inline ShortCutSetting
		 * presenter.
		 */
		private SystemSettingActivity injectSystemSettingActivity(SystemSettingActivity instance) {
			SystemSettingActivity_MembersInjector.injectMSystemSettingMvpPresenter(instance,
					provideSystemSettingPresenterProvider.get());
			SystemSettingActivity_MembersInjector.injectMShortCutSettingMvpPresenter(instance,
					provideShortCutSettingPresenterProvider.get());
			return instance;
		}

		/**
		 * Models first, then the wallet-address and address presenters.
		 */
		private UtxoAddressFragment injectUtxoAddressFragment(UtxoAddressFragment instance) {
			UtxoAddressFragment_MembersInjector.injectMCoinModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			UtxoAddressFragment_MembersInjector.injectMEthModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			UtxoAddressFragment_MembersInjector.injectMWalletAddressMvpPresenter(instance,
					provideWalletAddressPresenterProvider.get());
			UtxoAddressFragment_MembersInjector.injectMAddressMvpPresenter(instance,
					provideAddressPresenterProvider.get());
			return instance;
		}

		/**
		 * Two presenters, then the Wallet, App and Coin models. The record presenter is the
		 * Btc-named wrapper also used by CoinDetailFragment.
		 */
		private TransferDetailFragment injectTransferDetailFragment(TransferDetailFragment instance) {
			TransferDetailFragment_MembersInjector.injectMTransferDetailMvpPresenter(instance,
					provideTransferDetailPresenterProvider.get());
			TransferDetailFragment_MembersInjector.injectMTxRecordMvpPresenter(instance,
					provideBtcRecordPresenterProvider.get());
			TransferDetailFragment_MembersInjector.injectMWalletModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
			TransferDetailFragment_MembersInjector.injectMAppModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
			TransferDetailFragment_MembersInjector.injectMCoinModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			return instance;
		}

		/**
		 * Its single field gets the download presenter wrapper, which no other inject method
		 * reads.
		 */
		private UpdateAppDialog injectUpdateAppDialog(UpdateAppDialog instance) {
			UpdateAppDialog_MembersInjector.injectMPresenter(instance,
					provideDownloadPresenterProvider.get());
			return instance;
		}

		private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
			AboutUsActivity_MembersInjector.injectMUpdateMvpPresenter(instance,
					provideUpdatePresenterProvider.get());
			AboutUsActivity_MembersInjector.injectMAppModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
			return instance;
		}

		private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
			FeedbackActivity_MembersInjector.injectMFeedbackMvpPresenter(instance,
					provideFeedbackPresenterProvider.get());
			return instance;
		}

		/**
		 * Shares the wallet-coin-balance presenter with seven other inject methods, and the EOS
		 * resource presenter with EosResourceActivity.
		 */
		private ScanResultActivity injectScanResultActivity(ScanResultActivity instance) {
			ScanResultActivity_MembersInjector.injectMWalletCoinBalanceMvpPresenter(instance,
					provideSelectWalletPresenterProvider.get());
			ScanResultActivity_MembersInjector.injectMEosResourcePresenter(instance,
					provideEosResourcePresenterProvider.get());
			return instance;
		}

		/**
		 * Same wallet-coin-balance wrapper as ScanResultActivity, plus the UTXO send-confirm
		 * presenter also given to UtxoSendConfirmActivity.
		 */
		private SendAmountActivity injectSendAmountActivity(SendAmountActivity instance) {
			SendAmountActivity_MembersInjector.injectMWalletCoinBalanceMvpPresenter(instance,
					provideSelectWalletPresenterProvider.get());
			SendAmountActivity_MembersInjector.injectMSendConfirmMvpPresenter(instance,
					provideBtcSendConfrimPresenterProvider.get());
			return instance;
		}

		/**
		 * Models only; no presenter is requested.
		 */
		private InviteFriendsActivity injectInviteFriendsActivity(InviteFriendsActivity instance) {
			InviteFriendsActivity_MembersInjector.injectMWalletModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
			InviteFriendsActivity_MembersInjector.injectMAppModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
			return instance;
		}

		/**
		 * Member injection for the validate-address presenter: it runs after the constructor, so
		 * the presenter's EthModel and WalletModel fields are unset until this returns.
		 */
		private ValidateAddressPresenter<BtcModel, ValidateAddressMvpView> injectValidateAddressPresenter(
				ValidateAddressPresenter<BtcModel, ValidateAddressMvpView> instance) {
			ValidateAddressPresenter_MembersInjector.injectMEthModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			ValidateAddressPresenter_MembersInjector.injectMWalletModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
			return instance;
		}

		/**
		 * Ten fields: seven presenters, then three models. The validate-address slot builds a new
		 * presenter on every injection; the other six come from cached wrappers.
		 */
		private SendFragment injectSendFragment(SendFragment instance) {
			SendFragment_MembersInjector.injectMSendMvpPresenter(instance,
					provideSendPresenterProvider.get());
			SendFragment_MembersInjector.injectMValidateAddressMvpPresenter(instance,
					validateAddressMvpPresenterOfBtcModelAndValidateAddressMvpView());
			SendFragment_MembersInjector.injectMCoinsMvpPresenter(instance,
					provideTabsPresenterProvider.get());
			SendFragment_MembersInjector.injectMWalletCoinBalanceMvpPresenter(instance,
					provideSelectWalletPresenterProvider.get());
			SendFragment_MembersInjector.injectMAddressMvpPresenter(instance,
					provideAddressPresenterProvider.get());
			SendFragment_MembersInjector.injectMEthWalletMvpPresenter(instance,
					provideEthWalletPresenterProvider.get());
			SendFragment_MembersInjector.injectMReceiveMvpPresenter(instance,
					provideReceivePresenterProvider.get());
			SendFragment_MembersInjector.injectMBtcModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
			SendFragment_MembersInjector.injectMEthModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			SendFragment_MembersInjector.injectMCoinModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			return instance;
		}

		private WalletInfoFragment injectWalletInfoFragment(WalletInfoFragment instance) {
			WalletInfoFragment_MembersInjector.injectMWalletInfoMvpPresenter(instance,
					provideWalletInfoPresenterProvider.get());
			WalletInfoFragment_MembersInjector.injectMBalanceMvpPresenter(instance,
					provideWalletBalancePresenterProvider.get());
			return instance;
		}

		/**
		 * AddAssetsFragment and SearchTokenFragment are the two readers of the check-coin-wallet
		 * wrapper.
		 */
		private AddAssetsFragment injectAddAssetsFragment(AddAssetsFragment instance) {
			AddAssetsFragment_MembersInjector.injectMCoinModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			AddAssetsFragment_MembersInjector.injectMCoinsMvpPresenter(instance,
					provideTabsPresenterProvider.get());
			AddAssetsFragment_MembersInjector.injectMCheckCoinWalletMvpPresenter(instance,
					provideEthCheckCoinWalletPresenterProvider.get());
			return instance;
		}

		private ImportWalletByKeystoreActivity injectImportWalletByKeystoreActivity(
				ImportWalletByKeystoreActivity instance) {
			ImportWalletByKeystoreActivity_MembersInjector.injectImportWalletMvpPresenter(instance,
					provideImportWalletKeystorePresenterProvider.get());
			return instance;
		}

		private ImportWalletByPrivateKeyActivity injectImportWalletByPrivateKeyActivity(
				ImportWalletByPrivateKeyActivity instance) {
			ImportWalletByPrivateKeyActivity_MembersInjector.injectImportWalletMvpPresenter(instance,
					provideImportWalletPrivatekeyPresenterProvider.get());
			ImportWalletByPrivateKeyActivity_MembersInjector.injectMBtcModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
			return instance;
		}

		/**
		 * Models are written before the scan presenter, the reverse of
		 * AddContactByAddressFragment's order.
		 */
		private QrCodeNewActivity injectQrCodeNewActivity(QrCodeNewActivity instance) {
			QrCodeNewActivity_MembersInjector.injectMWalletModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
			QrCodeNewActivity_MembersInjector.injectMCoinModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			QrCodeNewActivity_MembersInjector.injectMScanQrcodeMvpPresenter(instance,
					provideEthAddressPresenterProvider.get());
			return instance;
		}

		/**
		 * Three presenters from cached wrappers, then CoinModel from the parent.
		 */
		private CoinDetailFragment injectCoinDetailFragment(CoinDetailFragment instance) {
		CoinDetailFragment_MembersInjector.injectMTxRecordMvpPresenter(instance,
				provideBtcRecordPresenterProvider.get());
		CoinDetailFragment_MembersInjector.injectMEthWalletMvpPresenter(instance,
				provideEthWalletPresenterProvider.get());
		CoinDetailFragment_MembersInjector.injectMWalletInfoPresenter(instance,
				provideWalletInfoPresenterProvider.get());
		CoinDetailFragment_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
		return instance;
		}

		private EosMappingActivity injectEosMappingActivity(EosMappingActivity instance) {
		EosMappingActivity_MembersInjector.injectMEosMappingMvpPresenter(instance,
				provideEosMappingPresenterProvider.get());
		EosMappingActivity_MembersInjector.injectMEthWalletMvpPresenter(instance,
				provideEthWalletPresenterProvider.get());
		return instance;
		}

		private SearchTokenFragment injectSearchTokenFragment(SearchTokenFragment instance) {
		SearchTokenFragment_MembersInjector.injectMSearchTokenMvpPresenter(instance,
				provideSearchTokenPresenterProvider.get());
		SearchTokenFragment_MembersInjector.injectMCheckCoinWalletMvpPresenter(instance,
				provideEthCheckCoinWalletPresenterProvider.get());
		SearchTokenFragment_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
		return instance;
		}

		private SettingFragment injectSettingFragment(SettingFragment instance) {
		SettingFragment_MembersInjector.injectMSettingMvpPresenter(instance, provideSettingPresenterProvider.get());
		SettingFragment_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
		return instance;
		}

		/**
		 * WebFragment's only field; the web presenter wrapper has no other reader.
		 */
		private WebFragment injectWebFragment(WebFragment instance) {
		WebFragment_MembersInjector.injectMWebMvpPresenter(instance, provideWebPresenterProvider.get());
		return instance;
		}

		private ContactUsFragment injectContactUsFragment(ContactUsFragment instance) {
		ContactUsFragment_MembersInjector.injectMContactUsMvpPresenter(instance, provideContactUsPresenterProvider.get());
		return instance;
		}

		/**
		* This fragment takes the most dependencies here: seven presenters and four models. Changing the
		* binding of any of those providers or brareniaComponent getters changes what this screen
		* receives.
		*/
		private AssetsFragment injectAssetsFragment(AssetsFragment instance) {
		// The assets, list-unconfirm and assets-coins wrappers read in this method are read by no
		// other inject method.
		AssetsFragment_MembersInjector.injectMAssetsMvpPresenter(instance, provideAssetsPresenterProvider.get());
		AssetsFragment_MembersInjector.injectMWalletCoinBalanceMvpPresenter(instance, provideSelectWalletPresenterProvider.get());
		AssetsFragment_MembersInjector.injectMBalanceMvpPresenter(instance, provideWalletBalancePresenterProvider.get());
		AssetsFragment_MembersInjector.injectMListUnconfirmMvpPresenter(instance, provideListUnconfirmPresenterProvider.get());
		// The WalletMvpPresenter wrapper, not the concrete WalletPresenter that PinActivity
		// receives.
		AssetsFragment_MembersInjector.injectMWalletPresenter(instance, provideWalletPresenterProvider.get());
		AssetsFragment_MembersInjector.injectMCoinsMvpPresenter(instance, provideTabsPresenterProvider.get());
		AssetsFragment_MembersInjector.injectMAssetsCoinsMvpPresenter(instance, provideAssetsCoinsPresenterProvider.get());
		// The models come from brareniaComponent on every injection. A fragment recreated later
		// receives whatever the parent component returns at that moment.
		AssetsFragment_MembersInjector.injectMWalletModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
		AssetsFragment_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
		AssetsFragment_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
		AssetsFragment_MembersInjector.injectMAppModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
		return instance;
		}

		/**
		 * Models first, then the wallet-coin-balance presenter.
		 */
		private WalletCoinAddressFragment injectWalletCoinAddressFragment(
			WalletCoinAddressFragment instance) {
		WalletCoinAddressFragment_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
		WalletCoinAddressFragment_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
		WalletCoinAddressFragment_MembersInjector.injectMWalletCoinBalanceMvpPresenter(instance, provideSelectWalletPresenterProvider.get());
		return instance;
		}

		/**
		 * The same cached all-records presenter also goes to WalletTxRecordFragment and
		 * MsWalletTxRecordFragment.
		 */
		private AllTxRecordFragment injectAllTxRecordFragment(AllTxRecordFragment instance) {
		AllTxRecordFragment_MembersInjector.injectMAllTxRecordMvpPresenter(instance,
				provideAllTxRecordPresenterProvider.get());
		AllTxRecordFragment_MembersInjector.injectMAppModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
		return instance;
		}

		/**
		 * Four presenters; the validate-address one is built fresh for this injection through the
		 * helper, while the others are cached.
		 */
		private SendMultiFragment injectSendMultiFragment(SendMultiFragment instance) {
		SendMultiFragment_MembersInjector.injectMSendMultiMvpPresenter(instance, provideSendMultiPresenterProvider.get());
		SendMultiFragment_MembersInjector.injectMSendMvpPresenter(instance, provideSendPresenterProvider.get());
		SendMultiFragment_MembersInjector.injectMValidateAddressMvpPresenter(instance, validateAddressMvpPresenterOfBtcModelAndValidateAddressMvpView());
		SendMultiFragment_MembersInjector.injectMMsSendUtxoMvpPresenter(instance, provideMsSendBtcPresenterProvider.get());
		return instance;
		}

		private LineViewFragment injectLineViewFragment(LineViewFragment instance) {
		LineViewFragment_MembersInjector.injectMLineViewMvpPresenter(instance,
				provideLineViewPresenterProvider.get());
		return instance;
		}

		private MsgCenterFragment injectMsgCenterFragment(MsgCenterFragment instance) {
		MsgCenterFragment_MembersInjector.injectMMsgCenterMvpPresenter(instance,
				provideMsgCenterPresenterProvider.get());
		return instance;
		}

		/**
		 * The base injector runs first, writing CoinModel and the contact presenter, then the
		 * three Eth presenters.
		 */
		private EthAccountSendConfirmActivity injectEthAccountSendConfirmActivity(
			EthAccountSendConfirmActivity instance) {
		SendConfirmActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
		SendConfirmActivity_MembersInjector.injectMContactMvpPresenter(instance, provideContactPresenterProvider.get());
		EthAccountSendConfirmActivity_MembersInjector.injectMEthAccountSendConfirmMvpPresenter(instance, provideEthSendConfrimPresenterProvider.get());
		EthAccountSendConfirmActivity_MembersInjector.injectMEthTxMvpPresenter(instance, provideEthTxPresenterProvider.get());
		EthAccountSendConfirmActivity_MembersInjector.injectMEthWalletMvpPresenter(instance, provideEthWalletPresenterProvider.get());
		return instance;
		}

		/**
		 * Three injectors in turn: the send-confirm base, the UTXO layer and the USDT layer. The
		 * address wrapper is read twice, once by each of the last two; DoubleCheck returns the
		 * same cached presenter both times.
		 */
		private UsdtSendConfirmActivity injectUsdtSendConfirmActivity(
			UsdtSendConfirmActivity instance) {
		SendConfirmActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
		SendConfirmActivity_MembersInjector.injectMContactMvpPresenter(instance, provideContactPresenterProvider.get());
		UtxoSendConfirmActivity_MembersInjector.injectMSendConfirmMvpPresenter(instance, provideBtcSendConfrimPresenterProvider.get());
		UtxoSendConfirmActivity_MembersInjector.injectMAddressMvpPresenter(instance, provideAddressPresenterProvider.get());
		UsdtSendConfirmActivity_MembersInjector.injectMSendConfirmMvpPresenter(instance, provideUsdtSendConfrimPresenterProvider.get());
		UsdtSendConfirmActivity_MembersInjector.injectMAddressMvpPresenter(instance, provideAddressPresenterProvider.get());
		return instance;
		}

		/**
		 * Wrapper around the WalletPresenter; ToolsFragment and the three DeFi screens read the
		 * same wrapper.
		 */
		private WalletManagerFragment injectWalletManagerFragment(WalletManagerFragment instance) {
		WalletManagerFragment_MembersInjector.injectMWalletMvpPresenter(instance, provideWalletPresenterProvider.get());
		return instance;
		}

		private ToolsFragment injectToolsFragment(ToolsFragment instance) {
		ToolsFragment_MembersInjector.injectMWalletMvpPresenter(instance, provideWalletPresenterProvider.get());
		ToolsFragment_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
		return instance;
		}

		private BackupContactsActivity injectBackupContactsActivity(BackupContactsActivity instance) {
		BackupContactsActivity_MembersInjector.injectMBackupContactMvpPresenter(instance, provideBackupContactPresenterProvider.get());
		return instance;
		}

		/**
		 * QR code and contact presenters, both shared with many other screens.
		 */
		private SendSuccessActivity injectSendSuccessActivity(SendSuccessActivity instance) {
		SendSuccessActivity_MembersInjector.injectMQrcodeMvpPresenter(instance, provideQrcodePresenterProvider.get());
		SendSuccessActivity_MembersInjector.injectMContactMvpPresenter(instance, provideContactPresenterProvider.get());
		return instance;
		}

		/**
		* The dialog receives only the add-by-address presenter. It takes nothing from brareniaComponent.
		*/
		private AddContactDialog injectAddContactDialog(AddContactDialog instance) {
		AddContactDialog_MembersInjector.injectMAddContactByAddressMvpPresenter(instance, provideAddContactByAddressPresenterProvider.get());
		return instance;
		}

		/**
		 * Three fields; the all-records presenter is the object AllTxRecordFragment also receives.
		 */
		private WalletTxRecordFragment injectWalletTxRecordFragment(
				WalletTxRecordFragment instance) {
			WalletTxRecordFragment_MembersInjector.injectMWalletTxRecordMvpPresenter(instance,
					provideWalletTxRecordPresenterProvider.get());
			WalletTxRecordFragment_MembersInjector.injectMAllTxRecordMvpPresenter(instance,
					provideAllTxRecordPresenterProvider.get());
			WalletTxRecordFragment_MembersInjector.injectMAppModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
			return instance;
		}

		/**
		 * The Shot wrapper, read nowhere else, then the shared QR presenter.
		 */
		private TransferDetailsActivity injectTransferDetailsActivity(
				TransferDetailsActivity instance) {
			TransferDetailsActivity_MembersInjector.injectMShotMvpPresenter(instance,
					provideShotresenterProvider.get());
			TransferDetailsActivity_MembersInjector.injectMQrcodeMvpPresenter(instance,
					provideQrcodePresenterProvider.get());
			return instance;
		}

		/**
		 * The backup guide dialog reads the Bk guide wrapper; the Cw and Ms variants go to other
		 * dialogs.
		 */
		private BackupGuideDailog injectBackupGuideDailog(BackupGuideDailog instance) {
			BackupGuideDailog_MembersInjector.injectMGuideMvpPresenter(instance,
					provideBkGuidePresenterProvider.get());
			return instance;
		}

		private SetColdWalletActivity injectSetColdWalletActivity(SetColdWalletActivity instance) {
			SetColdWalletActivity_MembersInjector.injectMSetColdWalletMvpPresenter(instance,
					provideColdWalletPresenterProvider.get());
			return instance;
		}

		private SetAddressStrategyActivity injectSetAddressStrategyActivity(
				SetAddressStrategyActivity instance) {
			SetAddressStrategyActivity_MembersInjector.injectMSetAddressStrategyMvpPresenter(instance,
					provideAddressStrategyPresenterProvider.get());
			return instance;
		}

		private SegWitOptionActivity injectSegWitOptionActivity(SegWitOptionActivity instance) {
			SegWitOptionActivity_MembersInjector.injectMCoinModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			SegWitOptionActivity_MembersInjector.injectMSegWitOptionMvpPresenter(instance,
					provideSegWitOptionPresenterProvider.get());
			return instance;
		}

		/**
		 * Reads the concrete merchant-options presenter directly; there is no module wrapper for
		 * it.
		 */
		private MerchantOptionsActivity injectMerchantOptionsActivity(
				MerchantOptionsActivity instance) {
			MerchantOptionsActivity_MembersInjector.injectMMerchantOptionsPresenter(instance,
					merchantOptionsPresenterProvider.get());
			return instance;
		}

		/**
		 * Four fields; the merchant-options presenter is the same cached object
		 * MerchantOptionsActivity receives.
		 */
		private MerchantFeeActivity injectMerchantFeeActivity(MerchantFeeActivity instance) {
			MerchantFeeActivity_MembersInjector.injectMCoinModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			MerchantFeeActivity_MembersInjector.injectMWalletModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
			MerchantFeeActivity_MembersInjector.injectMDonationPresenter(instance,
					provideDonationPresenterProvider.get());
			MerchantFeeActivity_MembersInjector.injectMMerchantOptionsPresenter(instance,
					merchantOptionsPresenterProvider.get());
			return instance;
		}

		private ColdWalletGuideDailog injectColdWalletGuideDailog(ColdWalletGuideDailog instance) {
			ColdWalletGuideDailog_MembersInjector.injectMGuideMvpPresenter(instance,
					provideCwGuidePresenterProvider.get());
			return instance;
		}

		/**
		 * Receives only the coins presenter, from the tabs-named wrapper.
		 */
		private WalletAddressFragment injectWalletAddressFragment(WalletAddressFragment instance) {
			WalletAddressFragment_MembersInjector.injectMCoinsMvpPresenter(instance,
					provideTabsPresenterProvider.get());
			return instance;
		}

		/**
		 * Three presenters, then the Coin, Eth and Xrp models.
		 */
		private ExportPrivatekeyFragment injectExportPrivatekeyFragment(
				ExportPrivatekeyFragment instance) {
			ExportPrivatekeyFragment_MembersInjector.injectMCoinsMvpPresenter(instance,
					provideTabsPresenterProvider.get());
			ExportPrivatekeyFragment_MembersInjector.injectMExportPrivatekeyMvpPresenter(instance,
					provideExportPrivatekeyPresenterProvider.get());
			ExportPrivatekeyFragment_MembersInjector.injectMQrcodeMvpPresenter(instance,
					provideQrcodePresenterProvider.get());
			ExportPrivatekeyFragment_MembersInjector.injectMCoinModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			ExportPrivatekeyFragment_MembersInjector.injectMEthModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			ExportPrivatekeyFragment_MembersInjector.injectMXrpModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getXrpModel()));
			return instance;
		}

		private SignMessageFragment injectSignMessageFragment(SignMessageFragment instance) {
			SignMessageFragment_MembersInjector.injectMCoinsMvpPresenter(instance,
					provideTabsPresenterProvider.get());
			SignMessageFragment_MembersInjector.injectMExportPrivatekeyMvpPresenter(instance,
					provideExportPrivatekeyPresenterProvider.get());
			SignMessageFragment_MembersInjector.injectMCoinModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			SignMessageFragment_MembersInjector.injectMBtcModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
			SignMessageFragment_MembersInjector.injectMEthModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			return instance;
		}

		/**
		 * The coins presenter and three models; unlike SignMessageFragment it takes no
		 * export-private-key presenter.
		 */
		private VerifySignMessageFragment injectVerifySignMessageFragment(
				VerifySignMessageFragment instance) {
			VerifySignMessageFragment_MembersInjector.injectMCoinsMvpPresenter(instance,
					provideTabsPresenterProvider.get());
			VerifySignMessageFragment_MembersInjector.injectMCoinModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			VerifySignMessageFragment_MembersInjector.injectMBtcModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
			VerifySignMessageFragment_MembersInjector.injectMEthModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			return instance;
		}

		/**
		 * The only field is the send presenter, shared with SendFragment and SendMultiFragment.
		 */
		private BTCBlockInfoFragment injectBTCBlockInfoFragment(BTCBlockInfoFragment instance) {
			BTCBlockInfoFragment_MembersInjector.injectMSendMvpPresenter(instance,
					provideSendPresenterProvider.get());
			return instance;
		}

		private ExportXpubFragment injectExportXpubFragment(ExportXpubFragment instance) {
			ExportXpubFragment_MembersInjector.injectMCoinsMvpPresenter(instance,
					provideTabsPresenterProvider.get());
			ExportXpubFragment_MembersInjector.injectMExportXpubMvpPresenter(instance,
					provideExportXpubPresenterProvider.get());
			ExportXpubFragment_MembersInjector.injectMQrcodeMvpPresenter(instance,
					provideQrcodePresenterProvider.get());
			return instance;
		}

		/**
		 * Runs after ConfigWatchWalletPresenter's constructor, adding the Coin and Eth models that
		 * the constructor does not take.
		 */
		private ConfigWatchWalletPresenter<BtcModel, ConfigWatchWalletMvpView> injectConfigWatchWalletPresenter(
				ConfigWatchWalletPresenter<BtcModel, ConfigWatchWalletMvpView> instance) {
			ConfigWatchWalletPresenter_MembersInjector.injectMCoinModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			ConfigWatchWalletPresenter_MembersInjector.injectMEthModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			return instance;
		}

		/**
		 * The middle field is built fresh per injection through the watch-wallet helper; the other
		 * two come from cached wrappers.
		 */
		private ConfigWatchWalletFragment injectConfigWatchWalletFragment(
				ConfigWatchWalletFragment instance) {
			ConfigWatchWalletFragment_MembersInjector.injectMCoinsMvpPresenter(instance,
					provideTabsPresenterProvider.get());
			ConfigWatchWalletFragment_MembersInjector.injectMConfigWatchWalletPresenter(instance,
					configWatchWalletPresenterOfBtcModelAndConfigWatchWalletMvpView());
			ConfigWatchWalletFragment_MembersInjector.injectMQrcodeMvpPresenter(instance,
					provideQrcodePresenterProvider.get());
			return instance;
		}

		private InitWalletSuccessActivity injectInitWalletSuccessActivity(
				InitWalletSuccessActivity instance) {
			InitWalletSuccessActivity_MembersInjector.injectMBalanceMvpPresenter(instance,
					provideWalletBalancePresenterProvider.get());
			InitWalletSuccessActivity_MembersInjector.injectMUpdateMvpPresenter(instance,
					provideUpdatePresenterProvider.get());
			return instance;
		}

		private ContactDetailActivity injectContactDetailActivity(ContactDetailActivity instance) {
			ContactDetailActivity_MembersInjector.injectMScanQrcodeMvpPresenter(instance,
					provideEthAddressPresenterProvider.get());
			return instance;
		}

		private MsWalletInfoFragment injectMsWalletInfoFragment(MsWalletInfoFragment instance) {
			MsWalletInfoFragment_MembersInjector.injectMMsWalletInfoMvpPresenter(instance,
					provideMsWalletInfoPresenterProvider.get());
			MsWalletInfoFragment_MembersInjector.injectMBalanceMvpPresenter(instance,
					provideWalletBalancePresenterProvider.get());
			return instance;
		}

		/**
		 * Eight fields: six presenters, then the App and MultiSig models. The Trx, Eth and UTXO
		 * detail presenters and the Sol confirm presenter are the same cached objects
		 * MsTxDetailActivity receives.
		 */
		private MsWalletTxRecordFragment injectMsWalletTxRecordFragment(
				MsWalletTxRecordFragment instance) {
			MsWalletTxRecordFragment_MembersInjector.injectMMsWalletTxRecordMvpPresenter(instance,
					provideMsWalletTxRecordPresenterProvider.get());
			MsWalletTxRecordFragment_MembersInjector.injectMAllTxRecordMvpPresenter(instance,
					provideAllTxRecordPresenterProvider.get());
			MsWalletTxRecordFragment_MembersInjector.injectMMsTxTrxDetailMvpPresenter(instance,
					provideMsTxTrxPresenterProvider.get());
			MsWalletTxRecordFragment_MembersInjector.injectMMsTxEthDetailMvpPresenter(instance,
					provideMsTxEthPresenterProvider.get());
			MsWalletTxRecordFragment_MembersInjector.injectMMsTxUtxoDetailMvpPresenter(instance,
					provideMsTxBtcPresenterProvider.get());
			MsWalletTxRecordFragment_MembersInjector.injectMMsTxConfirmSolMvpPresenter(instance,
					provideMsTxConfirmSolPresenterProvider.get());
			MsWalletTxRecordFragment_MembersInjector.injectMAppModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
			MsWalletTxRecordFragment_MembersInjector.injectMMultiSigModel(instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getMultiSigModel()));
			return instance;
		}

		/**
		 * Seven presenters and CoinModel. mWalletPresenter gets the concrete cached
		 * WalletPresenter, as in PinActivity and CaDetailActivity.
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
			MsDetailFragment_MembersInjector.injectMEthGetGasPriceMvpPresenter(
					instance, provideEthGetGasPricePresenterProvider.get());
			MsDetailFragment_MembersInjector.injectMMsWalletInfoPresenter(
					instance, provideMsWalletInfoPresenterProvider.get());
			MsDetailFragment_MembersInjector.injectMWalletPresenter(
					instance, walletPresenterProvider.get());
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
		 * Reads the Ms guide wrapper, the same one MsGuideDialog reads, so both dialogs hold one
		 * cached presenter within a component.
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
		 * CoinModel first, then the contact, contact-select and multisig wallet-info presenters.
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
		 * Models only; no presenter field is filled.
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
		 * Eight fields: two models, then six presenters. The validate-address one is built fresh
		 * for each injection; the other five come from cached wrappers.
		 */
		private SendMsActivity injectSendMsActivity(SendMsActivity instance) {
			SendMsActivity_MembersInjector.injectMCoinModel(
					instance,
					Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			SendMsActivity_MembersInjector.injectMBtcModel(
					instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
			SendMsActivity_MembersInjector.injectMSendMsMvpPresenter(
					instance, provideSendMsPresenterProvider.get());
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
		 * Models only.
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
		 * Three models, then both batch presenters.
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
		 * Nine fields, eight of them presenters. This is the only screen that receives the
		 * deploy-Eth and execute-Sol multisig presenters.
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

		private OfflineSignActivity injectOfflineSignActivity(OfflineSignActivity instance) {
			OfflineSignActivity_MembersInjector.injectMCoinsMvpPresenter(
					instance, provideTabsPresenterProvider.get());
			OfflineSignActivity_MembersInjector.injectMOfflineSignPresenter(
					instance, provideOfflineSignPresenterProvider.get());
			return instance;
		}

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

		private TxETHAccelerationActivity injectTxETHAccelerationActivity(TxETHAccelerationActivity instance) {
			TxETHAccelerationActivity_MembersInjector.injectMSearchWellknownAddrMvpPresenter(instance, provideSearchWellknownAddrPresenterProvider.get());
			TxETHAccelerationActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			TxETHAccelerationActivity_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			return instance;
		}

		private DonationActivity injectDonationActivity(DonationActivity instance) {
			DonationActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			DonationActivity_MembersInjector.injectMWalletModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
			DonationActivity_MembersInjector.injectMDonationPresenter(instance, provideDonationPresenterProvider.get());
			return instance;
		}

		private DonationPayByOthersActivity injectDonationPayByOthersActivity(DonationPayByOthersActivity instance) {
			DonationPayByOthersActivity_MembersInjector.injectMPresenter(instance, provideDonationPayByOthersPresenterProvider.get());
			DonationPayByOthersActivity_MembersInjector.injectMQrcodePresenter(instance, provideQrcodePresenterProvider.get());
			return instance;
		}

		private DonationPreActivity injectDonationPreActivity(DonationPreActivity instance) {
			DonationPreActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			return instance;
		}

		private OfflineSignSuccessActivity injectOfflineSignSuccessActivity(OfflineSignSuccessActivity instance) {
			OfflineSignSuccessActivity_MembersInjector.injectMQrcodeMvpPresenter(instance, provideQrcodePresenterProvider.get());
			return instance;
		}

		private OfflineSignQRCodeActivity injectOfflineSignQRCodeActivity(OfflineSignQRCodeActivity instance) {
			OfflineSignQRCodeActivity_MembersInjector.injectMQrcodeMvpPresenter(instance, provideQrcodePresenterProvider.get());
			return instance;
		}

		private MembershipTransferActivity injectMembershipTransferActivity(MembershipTransferActivity instance) {
			MembershipTransferActivity_MembersInjector.injectMQrcodeMvpPresenter(instance, provideQrcodePresenterProvider.get());
			return instance;
		}

		/**
		 * The Btc send-confirm and address presenters, plus EthModel.
		 */
		private ZeroOneFragment injectZeroOneFragment(ZeroOneFragment instance) {
			ZeroOneFragment_MembersInjector.injectMSendConfirmMvpPresenter(instance, provideBtcSendConfrimPresenterProvider.get());
			ZeroOneFragment_MembersInjector.injectMAddressMvpPresenter(instance, provideAddressPresenterProvider.get());
			ZeroOneFragment_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			return instance;
		}

		private XrpAccountSendConfirmActivity injectXrpAccountSendConfirmActivity(XrpAccountSendConfirmActivity instance) {
			SendConfirmActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			SendConfirmActivity_MembersInjector.injectMContactMvpPresenter(instance, provideContactPresenterProvider.get());
			XrpAccountSendConfirmActivity_MembersInjector.injectMXrpAccountSendConfirmMvpPresenter(instance, providXrpSendConfrimPresenterProvider.get());
			XrpAccountSendConfirmActivity_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			return instance;
		}

		private SetInflationActivity injectSetInflationActivity(SetInflationActivity instance) {
			SetInflationActivity_MembersInjector.injectMSetInflationMvpPresenter(instance, provideSetInflationPresenterProvider.get());
			return instance;
		}

		/**
		 * Three models before two presenters.
		 */
		private DelegationActivity injectDelegationActivity(DelegationActivity instance) {
			DelegationActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			DelegationActivity_MembersInjector.injectMXrpModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getXrpModel()));
			DelegationActivity_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			DelegationActivity_MembersInjector.injectMDelegationPresenter(instance, provideDelegationPresenterProvider.get());
			DelegationActivity_MembersInjector.injectMWalletCoinBalanceMvpPresenter(instance, provideSelectWalletPresenterProvider.get());
			return instance;
		}

		private EosResourceActivity injectEosResourceActivity(EosResourceActivity instance) {
			EosResourceActivity_MembersInjector.injectMEosResourcePresenter(instance, provideEosResourcePresenterProvider.get());
			return instance;
		}

		private ManageBalancesActivity injectManageBalancesActivity(ManageBalancesActivity instance) {
			ManageBalancesActivity_MembersInjector.injectMManageBalancesPresenter(instance, provideManageBalancesPresenterProvider.get());
			ManageBalancesActivity_MembersInjector.injectMEthWalletMvpPresenter(instance, provideEthWalletPresenterProvider.get());
			ManageBalancesActivity_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			return instance;
		}

		private ManageErc20ApproveActivity injectManageErc20ApproveActivity(ManageErc20ApproveActivity instance) {
			ManageErc20ApproveActivity_MembersInjector.injectMManageErc20ApprovePresenter(instance, provideManageErc20ApprovePresenterProvider.get());
			ManageErc20ApproveActivity_MembersInjector.injectMEthWalletMvpPresenter(instance, provideEthWalletPresenterProvider.get());
			ManageErc20ApproveActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			return instance;
		}

		private ManageTrc20ApproveActivity injectManageTrc20ApproveActivity(ManageTrc20ApproveActivity instance) {
			ManageTrc20ApproveActivity_MembersInjector.injectMManageTrc20ApprovePresenter(instance, provideManageTrc20ApprovePresenterProvider.get());
			ManageTrc20ApproveActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			return instance;
		}

		private ManageTrxBalancesActivity injectManageTrxBalancesActivity(ManageTrxBalancesActivity instance) {
			ManageTrxBalancesActivity_MembersInjector.injectMManageBalancesPresenter(instance, provideManageTrxBalancesPresenterProvider.get());
			ManageTrxBalancesActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			ManageTrxBalancesActivity_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			return instance;
		}

		/**
		 * Shares the manage-balances wrapper with ManageBalancesActivity and CaDetailActivity.
		 */
		private MoreDetailActivity injectMoreDetailActivity(MoreDetailActivity instance) {
			MoreDetailActivity_MembersInjector.injectMMoreDetailMvpPresenter(instance, provideMoreDetailPresenterProvider.get());
			MoreDetailActivity_MembersInjector.injectMManageBalancesPresenter(instance, provideManageBalancesPresenterProvider.get());
			MoreDetailActivity_MembersInjector.injectMEthWalletMvpPresenter(instance, provideEthWalletPresenterProvider.get());
			MoreDetailActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			return instance;
		}

		/**
		 * Reads the multisig Eth send wrapper also read by SendMsActivity and
		 * MultisigRecoveryFragment.
		 */
		private EthDeFiActivity injectEthDeFiActivity(EthDeFiActivity instance) {
			EthDeFiActivity_MembersInjector.injectMEthDeFiPresenter(instance, provideEthDeFiPresenterProvider.get());
			EthDeFiActivity_MembersInjector.injectMEthWalletMvpPresenter(instance, provideEthWalletPresenterProvider.get());
			EthDeFiActivity_MembersInjector.injectMMsSendEthMvpPresenter(instance, provideMsSendEthPresenterProvider.get());
			EthDeFiActivity_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			EthDeFiActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			return instance;
		}

		/**
		 * Two presenters, then the Eth, Xrp, App and Coin models.
		 */
		private ZksDeWiActivity injectZksDeWiActivity(ZksDeWiActivity instance) {
			ZksDeWiActivity_MembersInjector.injectMZksDeWiPresenter(instance, provideZksDeWiPresenterProvider.get());
			ZksDeWiActivity_MembersInjector.injectMEthWalletMvpPresenter(instance, provideEthWalletPresenterProvider.get());
			ZksDeWiActivity_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			ZksDeWiActivity_MembersInjector.injectMXrpModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getXrpModel()));
			ZksDeWiActivity_MembersInjector.injectMAppModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
			ZksDeWiActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			return instance;
		}

		private DeFiActivity injectDeFiActivity(DeFiActivity instance) {
			DeFiActivity_MembersInjector.injectMWalletMvpPresenter(instance, provideWalletPresenterProvider.get());
			return instance;
		}

		private DeFiFragment injectDeFiFragment(DeFiFragment instance) {
			DeFiFragment_MembersInjector.injectMWalletMvpPresenter(instance, provideWalletPresenterProvider.get());
			DeFiFragment_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			return instance;
		}

		private DeFiPreFragment injectDeFiPreFragment(DeFiPreFragment instance) {
			DeFiPreFragment_MembersInjector.injectMAppModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
			DeFiPreFragment_MembersInjector.injectMWalletMvpPresenter(instance, provideWalletPresenterProvider.get());
			return instance;
		}

		/**
		 * The only inject method that takes ContactModel straight from the parent.
		 */
		private TxStatsActivity injectTxStatsActivity(TxStatsActivity instance) {
			TxStatsActivity_MembersInjector.injectMContactModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getContactModel()));
			return instance;
		}

		/**
		 * Seven fields; mWalletPresenter receives the concrete WalletPresenter.
		 */
		private CaDetailActivity injectCaDetailActivity(CaDetailActivity instance) {
			CaDetailActivity_MembersInjector.injectMCaDetailMvpPresenter(instance, provideCaDetailPresenterProvider.get());
			CaDetailActivity_MembersInjector.injectMManageBalancesPresenter(instance, provideManageBalancesPresenterProvider.get());
			CaDetailActivity_MembersInjector.injectMEthWalletMvpPresenter(instance, provideEthWalletPresenterProvider.get());
			CaDetailActivity_MembersInjector.injectMCaDeployEthMvpPresenter(instance, provideCaDeployEthPresenterProvider.get());
			CaDetailActivity_MembersInjector.injectMCaDeployTrxMvpPresenter(instance, provideCaDeployTrxPresenterProvider.get());
			CaDetailActivity_MembersInjector.injectMWalletPresenter(instance, walletPresenterProvider.get());
			CaDetailActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			return instance;
		}

		/**
		 * Four presenters, then three models.
		 */
		private MultisigRecoveryFragment injectMultisigRecoveryFragment(MultisigRecoveryFragment instance) {
			MultisigRecoveryFragment_MembersInjector.injectMCoinsMvpPresenter(instance, provideTabsPresenterProvider.get());
			MultisigRecoveryFragment_MembersInjector.injectMMsSendUtxoMvpPresenter(instance, provideMsSendBtcPresenterProvider.get());
			MultisigRecoveryFragment_MembersInjector.injectMMsSendEthMvpPresenter(instance, provideMsSendEthPresenterProvider.get());
			MultisigRecoveryFragment_MembersInjector.injectMMsSendTrxMvpPresenter(instance, provideMsSendTrxPresenterProvider.get());
			MultisigRecoveryFragment_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
			MultisigRecoveryFragment_MembersInjector.injectMBtcModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
			MultisigRecoveryFragment_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
			return instance;
		}

		/**
		 * Adapts the parent's getAppModel() to Provider so presenter factories can take it. It
		 * caches nothing: every get() calls the parent again, and a null result throws
		 * NullPointerException from checkNotNullFromComponent.
		 */
		private static final class GetAppModelProvider implements Provider<AppModel> {
			private final BrareniaComponent brareniaComponent;

			GetAppModelProvider(BrareniaComponent brareniaComponent) {
				// Holds only the parent reference; constructing it performs no lookup.
				this.brareniaComponent = brareniaComponent;
			}

			@Override
			public AppModel get() {
				return Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel());
			}
		}

		/**
		 * Same adapter shape as the AppModel one, for the SchedulerProvider.
		 */
		private static final class GetSchedulerProvider implements Provider<SchedulerProvider> {
			private final BrareniaComponent brareniaComponent;

			GetSchedulerProvider(BrareniaComponent brareniaComponent) {
				this.brareniaComponent = brareniaComponent;
			}

			@Override
			public SchedulerProvider get() {
				return Preconditions.checkNotNullFromComponent(brareniaComponent.getScheduler());
			}
		}

		/**
		 * Same adapter shape, for the CompositeDisposable returned by the parent.
		 */
		private static final class GetDisposableProvider implements Provider<CompositeDisposable> {
			private final BrareniaComponent brareniaComponent;

			GetDisposableProvider(BrareniaComponent brareniaComponent) {
				this.brareniaComponent = brareniaComponent;
			}

			@Override
			public CompositeDisposable get() {
				return Preconditions.checkNotNullFromComponent(brareniaComponent.getDisposable());
			}
		}

		/**
		 * Same adapter shape, for WalletModel.
		 */
		private static final class GetWalletModelProvider implements Provider<WalletModel> {
			private final BrareniaComponent brareniaComponent;

			GetWalletModelProvider(BrareniaComponent brareniaComponent) {
				this.brareniaComponent = brareniaComponent;
			}

			@Override
			public WalletModel get() {
				return Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel());
			}
		}

		/**
		 * Same adapter shape, for CoinModel.
		 */
		private static final class GetCoinModelProvider implements Provider<CoinModel> {
			private final BrareniaComponent brareniaComponent;

			GetCoinModelProvider(BrareniaComponent brareniaComponent) {
				this.brareniaComponent = brareniaComponent;
			}

			@Override
			public CoinModel get() {
				return Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel());
			}
		}

		/**
		 * Same adapter shape, for EthModel.
		 */
		private static final class GetEthModelProvider implements Provider<EthModel> {
			private final BrareniaComponent brareniaComponent;

			GetEthModelProvider(BrareniaComponent brareniaComponent) {
				this.brareniaComponent = brareniaComponent;
			}

			@Override
			public EthModel get() {
				return Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel());
			}
		}

		/**
		 * Same adapter shape, for XrpModel.
		 */
		private static final class GetXrpModelProvider implements Provider<XrpModel> {
			private final BrareniaComponent brareniaComponent;

			GetXrpModelProvider(BrareniaComponent brareniaComponent) {
				this.brareniaComponent = brareniaComponent;
			}

			@Override
			public XrpModel get() {
				return Preconditions.checkNotNullFromComponent(brareniaComponent.getXrpModel());
			}
		}

		/**
		 * Same adapter shape, for BtcModel.
		 */
		private static final class GetBtcModelProvider implements Provider<BtcModel> {
			private final BrareniaComponent brareniaComponent;

			GetBtcModelProvider(BrareniaComponent brareniaComponent) {
				this.brareniaComponent = brareniaComponent;
			}

			@Override
			public BtcModel get() {
				return Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel());
			}
		}

		/**
		 * Same adapter shape, for MultiSigModel.
		 */
		private static final class GetMultiSigModelProvider implements Provider<MultiSigModel> {
			private final BrareniaComponent brareniaComponent;

			GetMultiSigModelProvider(BrareniaComponent brareniaComponent) {
				this.brareniaComponent = brareniaComponent;
			}

			@Override
			public MultiSigModel get() {
				return Preconditions.checkNotNullFromComponent(brareniaComponent.getMultiSigModel());
			}
		}

		/**
		 * Same adapter shape, for ContactModel; it is the last adapter created in initialize.
		 */
		private static final class GetContactModelProvider implements Provider<ContactModel> {
			private final BrareniaComponent brareniaComponent;

			GetContactModelProvider(BrareniaComponent brareniaComponent) {
				this.brareniaComponent = brareniaComponent;
			}

			@Override
			public ContactModel get() {
				return Preconditions.checkNotNullFromComponent(brareniaComponent.getContactModel());
			}
		}
	}
}
