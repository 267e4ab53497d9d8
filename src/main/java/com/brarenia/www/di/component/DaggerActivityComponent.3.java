package com.brarenia.www.di.component;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.di.module.ActivityModule;
import com.brarenia.www.di.module.ActivityModule_ProvideAddContactByAddressPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideAddContactByIdPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideAddressPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBackupWalletConfirmPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBtcRecordPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBtcSendConfrimPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBtcSyncAddressPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBtcTxPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideContactPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideCreateEosAccountPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideCreateWalletIdPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideDownloadPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEditContactPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEmptyPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEosResourcePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthAddressPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideExportPrivatekeyPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideFeedbackPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideGetCacheVersionPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideGetExchangeRatePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideGetMsgPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideImportWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideInitWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMainPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMultiSigPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideParseTxInfoPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvidePinPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideQrcodePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideReceivePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideScanPayPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSearchContactResultPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSelectWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSendPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSplashPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSystemSettingPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideTabsPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideTestNetSpeedPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideTransferDetailPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideUpdatePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWalletAddressPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWalletBalancePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWalletDetailPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWalletInfoPresenterFactory;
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
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.presenter.BalancePresenter;
import com.brarenia.www.presenter.BalancePresenter_Factory;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;
import com.brarenia.www.presenter.CheckCoinWalletPresenter;
import com.brarenia.www.presenter.CheckCoinWalletPresenter_Factory;
import com.brarenia.www.presenter.DownloadMvpView;
import com.brarenia.www.presenter.DownloadPresenter;
import com.brarenia.www.presenter.DownloadPresenter_Factory;
import com.brarenia.www.presenter.EmptyMvpView;
import com.brarenia.www.presenter.EmptyPresenter;
import com.brarenia.www.presenter.EmptyPresenter_Factory;
import com.brarenia.www.presenter.GetCacheVersionMvpView;
import com.brarenia.www.presenter.GetCacheVersionPresenter;
import com.brarenia.www.presenter.GetCacheVersionPresenter_Factory;
import com.brarenia.www.presenter.GetExchangeRateMvpView;
import com.brarenia.www.presenter.GetExchangeRatePresenter;
import com.brarenia.www.presenter.GetExchangeRatePresenter_Factory;
import com.brarenia.www.presenter.GetMsgMvpView;
import com.brarenia.www.presenter.GetMsgPresenter;
import com.brarenia.www.presenter.GetMsgPresenter_Factory;
import com.brarenia.www.presenter.ParseTxInfoMvpView;
import com.brarenia.www.presenter.ParseTxInfoPresenter;
import com.brarenia.www.presenter.ParseTxInfoPresenter_Factory;
import com.brarenia.www.presenter.QrcodePresenter_Factory;
import com.brarenia.www.presenter.TestNetSpeedPresenter_Factory;
import com.brarenia.www.presenter.TxMvpPresenter;
import com.brarenia.www.presenter.TxMvpView;
import com.brarenia.www.presenter.TxPresenter_Factory;
import com.brarenia.www.presenter.UpdatePresenter_Factory;
import com.brarenia.www.presenter.WalletPresenter_Factory;
import com.brarenia.www.presenter.base.SyncAddressMvpPresenter;
import com.brarenia.www.presenter.base.SyncAddressMvpView;
import com.brarenia.www.presenter.base.SyncAddressPresenter_Factory;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.coin.CoinsPresenter;
import com.brarenia.www.presenter.coin.CoinsPresenter_Factory;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.presenter.eth.EthWalletPresenter;
import com.brarenia.www.presenter.eth.EthWalletPresenter_Factory;
import com.brarenia.www.presenter.multisig.MultiSigMvpView;
import com.brarenia.www.presenter.multisig.MultiSigPresenter;
import com.brarenia.www.presenter.multisig.MultiSigPresenter_Factory;
import com.brarenia.www.ui.main.MainMvpView;
import com.brarenia.www.ui.main.MainPresenter;
import com.brarenia.www.ui.main.MainPresenter_Factory;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpView;
import com.brarenia.www.ui.main.contact.AddContactByAddressPresenter;
import com.brarenia.www.ui.main.contact.AddContactByAddressPresenter_Factory;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpView;
import com.brarenia.www.ui.main.contact.AddContactByIdPresenter;
import com.brarenia.www.ui.main.contact.AddContactByIdPresenter_Factory;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.contact.ContactPresenter;
import com.brarenia.www.ui.main.contact.ContactPresenter_Factory;
import com.brarenia.www.ui.main.contact.EditContactMvpView;
import com.brarenia.www.ui.main.contact.EditContactPresenter;
import com.brarenia.www.ui.main.contact.EditContactPresenter_Factory;
import com.brarenia.www.ui.main.contact.SearchContactResultPresenter_Factory;
import com.brarenia.www.ui.main.my.FeedbackMvpView;
import com.brarenia.www.ui.main.my.FeedbackPresenter;
import com.brarenia.www.ui.main.my.FeedbackPresenter_Factory;
import com.brarenia.www.ui.main.my.SystemSettingPresenter_Factory;
import com.brarenia.www.ui.main.receive.ReceivePresenter_Factory;
import com.brarenia.www.ui.main.receive.ScanPayPresenter_Factory;
import com.brarenia.www.ui.main.send.ScanQrcodePresenter_Factory;
import com.brarenia.www.ui.main.send.SendPresenter_Factory;
import com.brarenia.www.ui.main.send.WalletCoinBalancePresenter_Factory;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmPresenter_Factory;
import com.brarenia.www.ui.pin.PinMvpView;
import com.brarenia.www.ui.pin.PinPrestenter;
import com.brarenia.www.ui.pin.PinPrestenter_Factory;
import com.brarenia.www.ui.splash.SplashPresenter_Factory;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpPresenter;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpView;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmPresenter;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eos.CheckEosAccountMvpView;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountPresenter;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpView;
import com.brarenia.www.ui.wallet.coins.eos.EosResourcePresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourcePresenter_Factory;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicPresenter_Factory;
import com.brarenia.www.ui.wallet.info.TxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.TxRecordMvpView;
import com.brarenia.www.ui.wallet.info.TxRecordPresenter_Factory;
import com.brarenia.www.ui.wallet.info.WalletInfoPresenter_Factory;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailPresenter_Factory;
import com.brarenia.www.ui.wallet.init.CreateWalletIdMvpView;
import com.brarenia.www.ui.wallet.init.CreateWalletIdPresenter;
import com.brarenia.www.ui.wallet.init.CreateWalletIdPresenter_Factory;
import com.brarenia.www.ui.wallet.init.InitWalletMvpView;
import com.brarenia.www.ui.wallet.init.InitWalletPresenter;
import com.brarenia.www.ui.wallet.init.InitWalletPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.WalletDetailPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressPresenter_Factory;

import dagger.internal.DoubleCheck;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Holds the activity-level object graph. Each binding is a Provider field wired once in
 * initialize. Creating the factories and DoubleCheck wrappers builds no presenter; a presenter is
 * built only when get() is first called on its provider.
 */
public final class DaggerActivityComponent {

    /**
     * One instance of this class is one presenter scope. Every DoubleCheck-wrapped provider below
     * keeps the first object it builds for the life of that instance. Two injections from the same
     * instance therefore share a presenter, and two separate instances never do.
     */
    private static final class ActivityComponentImpl implements ActivityComponent {
        /**
         * Concrete presenter providers carry both the model type and the view type. The provide*
         * fields further down hand out the same objects typed as the Mvp presenter interfaces.
         */
        private Provider<AddContactByAddressPresenter<ContactModel, AddContactByAddressMvpView>> addContactByAddressPresenterProvider;
        private Provider<AddContactByIdPresenter<ContactModel, AddContactByIdMvpView>> addContactByIdPresenterProvider;
        private Provider<AddressPresenter<CoinModel, AddressMvpView>> addressPresenterProvider;
        private Provider<BackupWalletConfirmPresenter<WalletModel, BackupWalletConfirmMvpView>> backupWalletConfirmPresenterProvider;
        private Provider<BalancePresenter<WalletModel, BalanceMvpView>> balancePresenterProvider;
        private Provider<CheckCoinWalletPresenter<CoinModel, CheckCoinWalletMvpView>> checkCoinWalletPresenterProvider;
        private Provider<CoinsPresenter<CoinModel, CoinsMvpView>> coinsPresenterProvider;
        private Provider<ContactPresenter<ContactModel, ContactMvpView>> contactPresenterProvider;
        private Provider<CreateEosAccountPresenter<WalletModel, CheckEosAccountMvpView>> createEosAccountPresenterProvider;
        private Provider<CreateWalletIdPresenter<WalletModel, CreateWalletIdMvpView>> createWalletIdPresenterProvider;
        private Provider<DownloadPresenter<AppModel, DownloadMvpView>> downloadPresenterProvider;
        private Provider<EditContactPresenter<ContactModel, EditContactMvpView>> editContactPresenterProvider;
        private Provider<EmptyPresenter<AppModel, EmptyMvpView>> emptyPresenterProvider;
        private Provider<EosResourcePresenter<XrpModel, EosResourceMvpView>> eosResourcePresenterProvider;
        private Provider<EthWalletPresenter<EthModel, EthWalletMvpView>> ethWalletPresenterProvider;
        private Provider<ExportPrivatekeyPresenter<BtcModel, ExportPrivatekeyMvpView>> exportPrivatekeyPresenterProvider;
        private Provider<FeedbackPresenter<AppModel, FeedbackMvpView>> feedbackPresenterProvider;
        /**
         * Model, scheduler and disposable providers are built from brareniaComponentParam, not from
         * the activity module. This class never constructs those objects itself, so their lifetime
         * is decided by that component.
         */
        private Provider<AppModel> getAppModelProvider;
        private Provider<BtcModel> getBtcModelProvider;
        private Provider<GetCacheVersionPresenter<WalletModel, GetCacheVersionMvpView>> getCacheVersionPresenterProvider;
        private Provider<CoinModel> getCoinModelProvider;
        private Provider<ContactModel> getContactModelProvider;
        /**
         * This provider is not wrapped in DoubleCheck here. Whether presenters share one
         * CompositeDisposable depends on what brareniaComponentParam returns.
         */
        private Provider<CompositeDisposable> getDisposableProvider;
        private Provider<EthModel> getEthModelProvider;
        private Provider<GetExchangeRatePresenter<AppModel, GetExchangeRateMvpView>> getExchangeRatePresenterProvider;
        private Provider<GetMsgPresenter<AppModel, GetMsgMvpView>> getMsgPresenterProvider;
        private Provider<MultiSigModel> getMultiSigModelProvider;
        private Provider<SchedulerProvider> getSchedulerProvider;
        private Provider<WalletModel> getWalletModelProvider;
        private Provider<XrpModel> getXrpModelProvider;
        private Provider<ImportWalletByMnemonicPresenter<WalletModel, ImportWalletByMnemonicMvpView>> importWalletByMnemonicPresenterProvider;
        private Provider<InitWalletPresenter<WalletModel, InitWalletMvpView>> initWalletPresenterProvider;
        private Provider<MainPresenter<AppModel, MainMvpView>> mainPresenterProvider;
        private Provider<MultiSigPresenter<MultiSigModel, MultiSigMvpView>> multiSigPresenterProvider;
        private Provider<ParseTxInfoPresenter<BtcModel, ParseTxInfoMvpView>> parseTxInfoPresenterProvider;
        private Provider<PinPrestenter<AppModel, PinMvpView>> pinPrestenterProvider;
        /**
         * These interface-typed providers wrap ActivityModule's provide methods. Each takes the
         * concrete presenter provider and returns its object under the Mvp presenter interface.
         */
        private Provider<AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView>> provideAddContactByAddressPresenterProvider;
        private Provider<AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView>> provideAddContactByIdPresenterProvider;
        private Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> provideAddressPresenterProvider;
        private Provider<BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView>> provideBackupWalletConfirmPresenterProvider;
        private Provider<TxRecordMvpPresenter<BtcModel, TxRecordMvpView>> provideBtcRecordPresenterProvider;
        private Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> provideBtcSendConfrimPresenterProvider;
        private Provider<SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView>> provideBtcSyncAddressPresenterProvider;
        /**
         * Despite the Btc in its name, this binding is typed with AppModel. It is fed from
         * txPresenterProvider in initialize.
         */
        private Provider<TxMvpPresenter<AppModel, TxMvpView>> provideBtcTxPresenterProvider;

        // Model providers are created before the presenter factories that depend on them.
        private void initialize(final ActivityModule activityModuleParam,
                               final BrareniaComponent brareniaComponentParam) {
            // Each factory call below copies the value the provider fields hold at that moment. A
            // field that is still null when it is passed stays null inside that factory, even if
            // it is assigned later. So every get*ModelProvider must be assigned above the first
            // factory that takes it. Moving an assignment below a user is not caught while wiring;
            // the factory just keeps a null provider.
            this.getAppModelProvider = new GetAppModelProvider(brareniaComponentParam);
            this.getSchedulerProvider = new GetSchedulerProvider(brareniaComponentParam);
            this.getDisposableProvider = new GetDisposableProvider(brareniaComponentParam);
            this.getEthModelProvider = new GetEthModelProvider(brareniaComponentParam);
            this.getXrpModelProvider = new GetXrpModelProvider(brareniaComponentParam);
            this.getBtcModelProvider = new GetBtcModelProvider(brareniaComponentParam);
            // DoubleCheck.provider keeps the first instance. The first get() builds a
            // MainPresenter, and every later call returns that same object. The raw (Provider)
            // cast turns off generic checking for this assignment, so a type mismatch shows up
            // only as a ClassCastException where the value is used as a specific type.
            this.mainPresenterProvider = DoubleCheck.provider((Provider) MainPresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getXrpModelProvider, getBtcModelProvider));
            // Wrapping the module method as well means ActivityModule's provide method runs at
            // most once per component instance. This holds even when the concrete provider
            // underneath does not cache.
            this.provideMainPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideMainPresenterFactory.create(activityModuleParam, mainPresenterProvider));
            this.getCoinModelProvider = new GetCoinModelProvider(brareniaComponentParam);
            // getAppModelProvider fills both the first and the last argument. Arguments bind to
            // the factory's parameters by position. Where two parameters share a type, swapping
            // arguments still compiles and quietly feeds the other parameter.
            this.updatePresenterProvider = DoubleCheck.provider((Provider) UpdatePresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getCoinModelProvider, getAppModelProvider));
            this.provideUpdatePresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideUpdatePresenterFactory.create(activityModuleParam, updatePresenterProvider));
            this.getExchangeRatePresenterProvider = DoubleCheck.provider((Provider) GetExchangeRatePresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider));
            this.provideGetExchangeRatePresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideGetExchangeRatePresenterFactory.create(activityModuleParam, getExchangeRatePresenterProvider));
            this.getWalletModelProvider = new GetWalletModelProvider(brareniaComponentParam);
            this.getCacheVersionPresenterProvider = DoubleCheck.provider((Provider) GetCacheVersionPresenter_Factory.create(getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getCoinModelProvider));
            this.provideGetCacheVersionPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideGetCacheVersionPresenterFactory.create(activityModuleParam, getCacheVersionPresenterProvider));
            this.syncAddressPresenterProvider = DoubleCheck.provider((Provider) SyncAddressPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getEthModelProvider, getXrpModelProvider));
            this.provideBtcSyncAddressPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideBtcSyncAddressPresenterFactory.create(activityModuleParam, syncAddressPresenterProvider));
            this.txPresenterProvider = DoubleCheck.provider((Provider) TxPresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getBtcModelProvider, getEthModelProvider, getCoinModelProvider, getXrpModelProvider));
            this.provideBtcTxPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideBtcTxPresenterFactory.create(activityModuleParam, txPresenterProvider));
            // getEthModelProvider appears in two adjacent positions. Each position is a separate
            // parameter of ParseTxInfoPresenter_Factory, and both receive the same provider.
            this.parseTxInfoPresenterProvider = DoubleCheck.provider((Provider) ParseTxInfoPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getEthModelProvider, getCoinModelProvider, getWalletModelProvider, getXrpModelProvider));
            this.provideParseTxInfoPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideParseTxInfoPresenterFactory.create(activityModuleParam, parseTxInfoPresenterProvider));
            this.getMultiSigModelProvider = new GetMultiSigModelProvider(brareniaComponentParam);
            // The raw cast on getMultiSigModelProvider lets it pass without the compiler checking
            // its generic type against the factory's parameter. Any mismatch surfaces only at run
            // time.
            this.multiSigPresenterProvider = DoubleCheck.provider((Provider) MultiSigPresenter_Factory.create((Provider) getMultiSigModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider, getWalletModelProvider));
            this.provideMultiSigPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideMultiSigPresenterFactory.create(activityModuleParam, multiSigPresenterProvider));
            this.getMsgPresenterProvider = DoubleCheck.provider((Provider) GetMsgPresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider));
            this.provideGetMsgPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideGetMsgPresenterFactory.create(activityModuleParam, getMsgPresenterProvider));
            this.initWalletPresenterProvider = InitWalletPresenter_Factory.create((Provider) getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getAppModelProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider, (Provider) getMultiSigModelProvider, getWalletModelProvider);
            this.provideInitWalletPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideInitWalletPresenterFactory.create(activityModuleParam, initWalletPresenterProvider));
            this.importWalletByMnemonicPresenterProvider = ImportWalletByMnemonicPresenter_Factory.create(getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getEthModelProvider);
            this.provideImportWalletPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideImportWalletPresenterFactory.create(activityModuleParam, importWalletByMnemonicPresenterProvider));
            // getEthModelProvider fills the first and the ninth position. Each feeds its own
            // parameter of ScanQrcodePresenter_Factory.
            this.scanQrcodePresenterProvider = DoubleCheck.provider((Provider) ScanQrcodePresenter_Factory.create(getEthModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getWalletModelProvider, (Provider) getMultiSigModelProvider, getAppModelProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider));
            // The ETH address binding is served by scanQrcodePresenterProvider. A change to that
            // factory changes what every screen injecting this binding receives.
            this.provideEthAddressPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideEthAddressPresenterFactory.create(activityModuleParam, scanQrcodePresenterProvider));
            this.backupWalletConfirmPresenterProvider = BackupWalletConfirmPresenter_Factory.create(getWalletModelProvider, getSchedulerProvider, getDisposableProvider);
            this.provideBackupWalletConfirmPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideBackupWalletConfirmPresenterFactory.create(activityModuleParam, backupWalletConfirmPresenterProvider));
            this.emptyPresenterProvider = DoubleCheck.provider((Provider) EmptyPresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider));
            this.provideEmptyPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideEmptyPresenterFactory.create(activityModuleParam, emptyPresenterProvider));
            this.splashPresenterProvider = DoubleCheck.provider((Provider) SplashPresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getEthModelProvider, getCoinModelProvider));
            this.provideSplashPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideSplashPresenterFactory.create(activityModuleParam, splashPresenterProvider));
            this.testNetSpeedPresenterProvider = DoubleCheck.provider((Provider) TestNetSpeedPresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider));
            this.provideTestNetSpeedPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideTestNetSpeedPresenterFactory.create(activityModuleParam, testNetSpeedPresenterProvider));
            this.pinPrestenterProvider = PinPrestenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider);
            this.providePinPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvidePinPresenterFactory.create(activityModuleParam, pinPrestenterProvider));
            this.walletPresenterProvider = DoubleCheck.provider((Provider) WalletPresenter_Factory.create(getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider));
            this.receivePresenterProvider = DoubleCheck.provider((Provider) ReceivePresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider, getWalletModelProvider));
            this.provideReceivePresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideReceivePresenterFactory.create(activityModuleParam, receivePresenterProvider));
            this.coinsPresenterProvider = DoubleCheck.provider((Provider) CoinsPresenter_Factory.create((Provider) getCoinModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getCoinModelProvider));
            // The tabs binding is fed by coinsPresenterProvider. Both caches end up holding the
            // same CoinsPresenter object within one component.
            this.provideTabsPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideTabsPresenterFactory.create(activityModuleParam, (Provider) coinsPresenterProvider));
            this.qrcodePresenterProvider = DoubleCheck.provider((Provider) QrcodePresenter_Factory.create(getAppModelProvider, getSchedulerProvider, getDisposableProvider));
            this.provideQrcodePresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideQrcodePresenterFactory.create(activityModuleParam, qrcodePresenterProvider));
            // getEthModelProvider fills the first and the last position. The two are separate
            // parameters that happen to get the same provider.
            this.walletCoinBalancePresenterProvider = DoubleCheck.provider((Provider) WalletCoinBalancePresenter_Factory.create(getEthModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getCoinModelProvider, getBtcModelProvider, getXrpModelProvider, getEthModelProvider));
            // The select-wallet binding is served by WalletCoinBalancePresenter.
            this.provideSelectWalletPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideSelectWalletPresenterFactory.create(activityModuleParam, walletCoinBalancePresenterProvider));
            // Unscoped: ExportPrivatekeyPresenter is rebuilt on every get(). The module wrapper
            // below is what keeps one instance per component.
            this.exportPrivatekeyPresenterProvider = ExportPrivatekeyPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider);
            this.provideExportPrivatekeyPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideExportPrivatekeyPresenterFactory.create(activityModuleParam, exportPrivatekeyPresenterProvider));
            // Unscoped, and getCoinModelProvider fills the first and the fifth position. The cast
            // on the first argument skips the generic check for that position only.
            this.addressPresenterProvider = AddressPresenter_Factory.create((Provider) getCoinModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getCoinModelProvider, getBtcModelProvider, getEthModelProvider);
            this.provideAddressPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideAddressPresenterFactory.create(activityModuleParam, (Provider) addressPresenterProvider));
            // getWalletModelProvider fills the first and the last position. Only the first goes
            // through a raw cast.
            this.createWalletIdPresenterProvider = DoubleCheck.provider((Provider) CreateWalletIdPresenter_Factory.create((Provider) getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider));
            this.provideCreateWalletIdPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideCreateWalletIdPresenterFactory.create(activityModuleParam, (Provider) createWalletIdPresenterProvider));
            this.createEosAccountPresenterProvider = DoubleCheck.provider((Provider) CreateEosAccountPresenter_Factory.create((Provider) getWalletModelProvider, getSchedulerProvider, getDisposableProvider));
            this.provideCreateEosAccountPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideCreateEosAccountPresenterFactory.create(activityModuleParam, (Provider) createEosAccountPresenterProvider));
            this.getContactModelProvider = new GetContactModelProvider(brareniaComponentParam);
            this.contactPresenterProvider = DoubleCheck.provider((Provider) ContactPresenter_Factory.create((Provider) getContactModelProvider, getSchedulerProvider, getDisposableProvider, (Provider) getMultiSigModelProvider));
            this.provideContactPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideContactPresenterFactory.create(activityModuleParam, (Provider) contactPresenterProvider));
            this.utxoSendConfirmPresenterProvider = DoubleCheck.provider((Provider) UtxoSendConfirmPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getEthModelProvider));
            // The BTC send-confirm binding is served by UtxoSendConfirmPresenter, so UTXO
            // confirmation logic is what screens using this binding get.
            this.provideBtcSendConfrimPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideBtcSendConfrimPresenterFactory.create(activityModuleParam, utxoSendConfirmPresenterProvider));
            this.scanPayPresenterProvider = DoubleCheck.provider((Provider) ScanPayPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getEthModelProvider));
            this.provideScanPayPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideScanPayPresenterFactory.create(activityModuleParam, scanPayPresenterProvider));
            this.ethWalletPresenterProvider = DoubleCheck.provider((Provider) EthWalletPresenter_Factory.create((Provider) getEthModelProvider, getSchedulerProvider, getDisposableProvider));
            this.provideEthWalletPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideEthWalletPresenterFactory.create(activityModuleParam, (Provider) ethWalletPresenterProvider));
            this.addContactByIdPresenterProvider = DoubleCheck.provider((Provider) AddContactByIdPresenter_Factory.create((Provider) getContactModelProvider, getSchedulerProvider, getDisposableProvider));
            this.provideAddContactByIdPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideAddContactByIdPresenterFactory.create(activityModuleParam, (Provider) addContactByIdPresenterProvider));
            this.searchContactResultPresenterProvider = DoubleCheck.provider((Provider) SearchContactResultPresenter_Factory.create((Provider) getContactModelProvider, getSchedulerProvider, getDisposableProvider));
            this.provideSearchContactResultPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideSearchContactResultPresenterFactory.create(activityModuleParam, (Provider) searchContactResultPresenterProvider));
            this.addContactByAddressPresenterProvider = DoubleCheck.provider((Provider) AddContactByAddressPresenter_Factory.create((Provider) getContactModelProvider, getSchedulerProvider, getDisposableProvider));
            this.provideAddContactByAddressPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideAddContactByAddressPresenterFactory.create(activityModuleParam, (Provider) addContactByAddressPresenterProvider));
            this.walletDetailPresenterProvider = DoubleCheck.provider((Provider) WalletDetailPresenter_Factory.create((Provider) getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getWalletModelProvider, getCoinModelProvider));
            this.provideWalletDetailPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideWalletDetailPresenterFactory.create(activityModuleParam, (Provider) walletDetailPresenterProvider));
            this.editContactPresenterProvider = DoubleCheck.provider((Provider) EditContactPresenter_Factory.create((Provider) getContactModelProvider, getSchedulerProvider, getDisposableProvider));
            this.provideEditContactPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideEditContactPresenterFactory.create(activityModuleParam, (Provider) editContactPresenterProvider));
            this.systemSettingPresenterProvider = DoubleCheck.provider((Provider) SystemSettingPresenter_Factory.create((Provider) getAppModelProvider, getSchedulerProvider, getDisposableProvider));
            this.provideSystemSettingPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideSystemSettingPresenterFactory.create(activityModuleParam, (Provider) systemSettingPresenterProvider));
            this.walletAddressPresenterProvider = DoubleCheck.provider((Provider) WalletAddressPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getEthModelProvider));
            this.provideWalletAddressPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideWalletAddressPresenterFactory.create(activityModuleParam, (Provider) walletAddressPresenterProvider));
            // The contact model goes in the fourth position here, not the first. The same type
            // sits at different positions in different factories, so each argument list has to
            // follow its own factory's parameter order.
            this.transferDetailPresenterProvider = DoubleCheck.provider((Provider) TransferDetailPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, (Provider) getContactModelProvider, getCoinModelProvider, getEthModelProvider, getXrpModelProvider));
            this.provideTransferDetailPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideTransferDetailPresenterFactory.create(activityModuleParam, (Provider) transferDetailPresenterProvider));
            this.txRecordPresenterProvider = DoubleCheck.provider((Provider) TxRecordPresenter_Factory.create(getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getEthModelProvider, getCoinModelProvider, getXrpModelProvider));
            // The BTC record binding is served by txRecordPresenterProvider.
            this.provideBtcRecordPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideBtcRecordPresenterFactory.create(activityModuleParam, (Provider) txRecordPresenterProvider));
            this.downloadPresenterProvider = DoubleCheck.provider((Provider) DownloadPresenter_Factory.create((Provider) getAppModelProvider, getSchedulerProvider, getDisposableProvider));
            this.provideDownloadPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideDownloadPresenterFactory.create(activityModuleParam, (Provider) downloadPresenterProvider));
            this.feedbackPresenterProvider = DoubleCheck.provider((Provider) FeedbackPresenter_Factory.create((Provider) getAppModelProvider, getSchedulerProvider, getDisposableProvider));
            this.provideFeedbackPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideFeedbackPresenterFactory.create(activityModuleParam, (Provider) feedbackPresenterProvider));
            // Unscoped, so each get() builds a new EosResourcePresenter. getXrpModelProvider comes
            // first, matching the XrpModel type argument on eosResourcePresenterProvider.
            // getCoinModelProvider fills two adjacent positions.
            this.eosResourcePresenterProvider = EosResourcePresenter_Factory.create(getXrpModelProvider, getSchedulerProvider, getDisposableProvider, (Provider) getBtcModelProvider, (Provider) getEthModelProvider, getXrpModelProvider, getCoinModelProvider, getCoinModelProvider, getWalletModelProvider);
            this.provideEosResourcePresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideEosResourcePresenterFactory.create(activityModuleParam, (Provider) eosResourcePresenterProvider));
            this.sendPresenterProvider = DoubleCheck.provider((Provider) SendPresenter_Factory.create((Provider) getContactModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider));
            this.provideSendPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideSendPresenterFactory.create(activityModuleParam, (Provider) sendPresenterProvider));
            // getEthModelProvider is passed three times, in the first, fourth and last positions.
            // Each position feeds its own parameter. The raw casts skip generic checks on exactly
            // those positions.
            this.walletInfoPresenterProvider = DoubleCheck.provider((Provider) WalletInfoPresenter_Factory.create((Provider) getEthModelProvider, getSchedulerProvider, getDisposableProvider, (Provider) getEthModelProvider, getBtcModelProvider, getCoinModelProvider, getXrpModelProvider, (Provider) getEthModelProvider));
            this.provideWalletInfoPresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideWalletInfoPresenterFactory.create(activityModuleParam, (Provider) walletInfoPresenterProvider));
            // getWalletModelProvider fills the first and the seventh position. The cached
            // BalancePresenter is exposed on the next line as the wallet balance binding.
            this.balancePresenterProvider = DoubleCheck.provider((Provider) BalancePresenter_Factory.create(getWalletModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider, getWalletModelProvider, getMultiSigModelProvider));
            this.provideWalletBalancePresenterProvider = DoubleCheck.provider((Provider) ActivityModule_ProvideWalletBalancePresenterFactory.create(activityModuleParam, (Provider) balancePresenterProvider));
            // Not wrapped in DoubleCheck, so every get() builds a new CheckCoinWalletPresenter
            // with its own state. getCoinModelProvider fills the first and the last position.
            this.checkCoinWalletPresenterProvider = CheckCoinWalletPresenter_Factory.create(getCoinModelProvider, getSchedulerProvider, getDisposableProvider, getWalletModelProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider);
        }
    }
}
