package com.brarenia.www.di.component;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.presenter.EmptyMvpPresenter;
import com.brarenia.www.presenter.EmptyMvpView;
import com.brarenia.www.presenter.GetCacheVersionMvpPresenter;
import com.brarenia.www.presenter.GetCacheVersionMvpView;
import com.brarenia.www.presenter.GetExchangeRateMvpPresenter;
import com.brarenia.www.presenter.GetExchangeRateMvpView;
import com.brarenia.www.presenter.GetMsgMvpPresenter;
import com.brarenia.www.presenter.GetMsgMvpView;
import com.brarenia.www.presenter.ParseTxInfoMvpPresenter;
import com.brarenia.www.presenter.ParseTxInfoMvpView;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.TestNetSpeedMvpPresenter;
import com.brarenia.www.presenter.TestNetSpeedMvpView;
import com.brarenia.www.presenter.TxMvpPresenter;
import com.brarenia.www.presenter.TxMvpView;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WalletPresenter;
import com.brarenia.www.presenter.base.SyncAddressMvpPresenter;
import com.brarenia.www.presenter.base.SyncAddressMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.presenter.multisig.MultiSigMvpPresenter;
import com.brarenia.www.presenter.multisig.MultiSigMvpView;
import com.brarenia.www.ui.guide.GuideActivity;
import com.brarenia.www.ui.guide.GuideActivity_MembersInjector;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.MainActivity_MembersInjector;
import com.brarenia.www.ui.main.MainMvpPresenter;
import com.brarenia.www.ui.main.MainMvpView;
import com.brarenia.www.ui.main.contact.AddContactByIdActivity;
import com.brarenia.www.ui.main.contact.AddContactByIdActivity_MembersInjector;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpView;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.receive.ReceiveFragment;
import com.brarenia.www.ui.main.receive.ReceiveFragment_MembersInjector;
import com.brarenia.www.ui.main.receive.ReceiveMvpPresenter;
import com.brarenia.www.ui.main.receive.ReceiveMvpView;
import com.brarenia.www.ui.main.receive.ScanPayActivity;
import com.brarenia.www.ui.main.receive.ScanPayActivity_MembersInjector;
import com.brarenia.www.ui.main.receive.ScanPayMvpPresenter;
import com.brarenia.www.ui.main.receive.ScanPayMvpView;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmActivity;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.pin.PinActivity;
import com.brarenia.www.ui.pin.PinActivity_MembersInjector;
import com.brarenia.www.ui.pin.PinMvpPresenter;
import com.brarenia.www.ui.pin.PinMvpView;
import com.brarenia.www.ui.splash.SplashActivity;
import com.brarenia.www.ui.splash.SplashActivity_MembersInjector;
import com.brarenia.www.ui.splash.SplashMvpPresenter;
import com.brarenia.www.ui.splash.SplashMvpView;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity_MembersInjector;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmActivity;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmActivity_MembersInjector;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpPresenter;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpView;
import com.brarenia.www.ui.wallet.backup.MnemonicCardsActivity;
import com.brarenia.www.ui.wallet.backup.MnemonicCardsActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eos.CheckEosAccountMvpView;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountActivity;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountQRCodeActivity;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountQRCodeActivity_MembersInjector;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicActivity;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicActivity_MembersInjector;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicMvpView;
import com.brarenia.www.ui.wallet.init.CreateWalletIdActivity;
import com.brarenia.www.ui.wallet.init.CreateWalletIdActivity_MembersInjector;
import com.brarenia.www.ui.wallet.init.CreateWalletIdMvpPresenter;
import com.brarenia.www.ui.wallet.init.CreateWalletIdMvpView;
import com.brarenia.www.ui.wallet.init.InitWalletActivity;
import com.brarenia.www.ui.wallet.init.InitWalletActivity_MembersInjector;
import com.brarenia.www.ui.wallet.init.InitWalletMvpPresenter;
import com.brarenia.www.ui.wallet.init.InitWalletMvpView;
import com.brarenia.www.ui.wallet.init.PersonalWalletTypeFragment;
import com.brarenia.www.ui.wallet.init.PersonalWalletTypeFragment_MembersInjector;
import com.brarenia.www.ui.wallet.init.WalletTypeFragment;
import com.brarenia.www.ui.wallet.init.WalletTypeFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.tools.QRCodeTextInputActivity;
import com.brarenia.www.ui.wallet.tools.QRCodeTextInputActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point holding the activity-scoped implementation below; the class is final so nothing can
 * add bindings by subclassing it.
 */
public final class DaggerActivityComponent {

    /**
     * Injects presenters and models into activities and fragments. Presenters come from the
     * Provider fields below; models come from brareniaComponent. Each Provider is typed with its
     * model and view, so a binding can only reach a field whose presenter generics match exactly.
     */
    private static final class ActivityComponentImpl implements ActivityComponent {
        /**
         * MainActivity is the only consumer of this provider. Its view type is MainMvpView, so it
         * cannot be reused for any other screen.
         */
        private Provider<MainMvpPresenter<AppModel, MainMvpView>>
                provideMainPresenterProvider;

        /**
         * Despite its name, this provider yields the coins presenter that ReceiveFragment stores
         * as its CoinsMvpPresenter.
         */
        private Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> provideTabsPresenterProvider;

        /**
         * Shared by MainActivity and GuideActivity. Whether both get the same presenter object
         * depends on how this Provider is scoped, not on these injectors.
         */
        private Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> provideUpdatePresenterProvider;

        private Provider<ContactMvpPresenter<ContactModel, ContactMvpView>>
                provideContactPresenterProvider;

        private Provider<ScanPayMvpPresenter<BtcModel, ScanPayMvpView>> provideScanPayPresenterProvider;

        private Provider<AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView>>
                provideAddContactByIdPresenterProvider;

        private Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>>
                provideReceivePresenterProvider;

        private Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> provideAddressPresenterProvider;

        /**
         * Used by three injectors: ReceiveFragment, CreateEosAccountQRCodeActivity and
         * ScanPayActivity. Each get() call below is a separate request.
         */
        private Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> provideQrcodePresenterProvider;

        private Provider<EmptyMvpPresenter<AppModel, EmptyMvpView>> provideEmptyPresenterProvider;

        /**
         * The view type here is CheckEosAccountMvpView, not a CreateEosAccount view.
         * CreateEosAccountActivity must implement that interface for this binding to fit.
         */
        private Provider<CreateEosAccountMvpPresenter<WalletModel, CheckEosAccountMvpView>>
                provideCreateEosAccountPresenterProvider;

        private Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>>
                provideEthWalletPresenterProvider;

        /**
         * The name says Eth address, but it yields a ScanQrcodeMvpPresenter over EthModel. Only
         * QRCodeTextInputActivity consumes it.
         */
        private Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>>
                provideEthAddressPresenterProvider;

        private Provider<CreateWalletIdMvpPresenter<WalletModel, CreateWalletIdMvpView>>
                provideCreateWalletIdPresenterProvider;

        private Provider<ImportWalletByMnemonicMvpPresenter<WalletModel, ImportWalletByMnemonicMvpView>>
                provideImportWalletPresenterProvider;

        private Provider<InitWalletMvpPresenter<WalletModel, InitWalletMvpView>>
                provideInitWalletPresenterProvider;

        private Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>>
                provideExportPrivatekeyPresenterProvider;

        private Provider<GetExchangeRateMvpPresenter<AppModel, GetExchangeRateMvpView>>
                provideGetExchangeRatePresenterProvider;

        private Provider<GetCacheVersionMvpPresenter<WalletModel, GetCacheVersionMvpView>>
                provideGetCacheVersionPresenterProvider;

        private Provider<SplashMvpPresenter<AppModel, SplashMvpView>>
                provideSplashPresenterProvider;

        private Provider<TestNetSpeedMvpPresenter<AppModel, TestNetSpeedMvpView>>
                provideTestNetSpeedPresenterProvider;

        /**
         * Typed over AppModel even though its name says Btc. MainActivity receives it as its
         * TxMvpPresenter.
         */
        private Provider<TxMvpPresenter<AppModel, TxMvpView>> provideBtcTxPresenterProvider;

        private Provider<SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView>>
                provideBtcSyncAddressPresenterProvider;

        private Provider<WalletPresenter<WalletModel, WalletMvpView>> walletPresenterProvider;

        /**
         * Yields the WalletCoinBalance presenter over EthModel. ReceiveFragment is its only
         * consumer.
         */
        private Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
                provideSelectWalletPresenterProvider;

        private Provider<ParseTxInfoMvpPresenter<BtcModel, ParseTxInfoMvpView>>
                provideParseTxInfoPresenterProvider;

        private Provider<MultiSigMvpPresenter<MultiSigModel, MultiSigMvpView>>
                provideMultiSigPresenterProvider;

        /**
         * UtxoSendConfirmActivity receives this as its send-confirm presenter. The model type is
         * BtcModel.
         */
        private Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>>
                provideBtcSendConfrimPresenterProvider;

        private Provider<BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView>>
                provideBackupWalletConfirmPresenterProvider;

        private Provider<GetMsgMvpPresenter<AppModel, GetMsgMvpView>> provideGetMsgPresenterProvider;

        private Provider<PinMvpPresenter<AppModel, PinMvpView>> providePinPresenterProvider;

        /**
         * Parent component that owns the long-lived models and the socket. Every getter result is
         * passed through checkNotNullFromComponent, so a null from the parent fails here with a
         * NullPointerException instead of surfacing later inside the screen.
         */
        private final BrareniaComponent brareniaComponent;

        /**
         * Sets fourteen members one after another and returns the same instance, so the caller can
         * inject and use it in one expression. If any get() or null check throws, the members set
         * before it stay assigned and the rest stay unset.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivity_MembersInjector.injectMMainMvpPresenter(
                    instance, provideMainPresenterProvider.get());
            MainActivity_MembersInjector.injectMUpdateMvpPresenter(
                    instance, provideUpdatePresenterProvider.get());

            // The five parent-supplied members are fetched again on every injection. A new
            // MainActivity therefore sees whatever the parent returns at that moment.
            MainActivity_MembersInjector.injectMCoinModel(
                    instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
            MainActivity_MembersInjector.injectMEthModel(
                    instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
            MainActivity_MembersInjector.injectMXrpModel(
                    instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getXrpModel()));
            MainActivity_MembersInjector.injectMAppModel(
                    instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
            // The socket is the only non-model, non-presenter member in this component. Like the
            // models, it is null-checked before assignment.
            MainActivity_MembersInjector.injectMSocket(
                    instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getSocket()));
            MainActivity_MembersInjector.injectMGetExchangeRateMvpPresenter(
                    instance, provideGetExchangeRatePresenterProvider.get());
            MainActivity_MembersInjector.injectMGetCacheVersionMvpPresenter(
                    instance, provideGetCacheVersionPresenterProvider.get());
            MainActivity_MembersInjector.injectMSyncAddressMvpPresenter(
                    instance, provideBtcSyncAddressPresenterProvider.get());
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

        private InitWalletActivity injectInitWalletActivity(InitWalletActivity instance) {
            InitWalletActivity_MembersInjector.injectInitWalletMvpPresenter(
                    instance, provideInitWalletPresenterProvider.get());
            return instance;
        }

        /**
         * The importing screen gets both its presenter and BtcModel directly. A missing BtcModel
         * aborts injection after the presenter is already set.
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
         * This injector alone takes its presenter from a method call instead of a stored Provider
         * field. That call is made again on each injection.
         */
        private BackupWalletActivity injectBackupWalletActivity(BackupWalletActivity instance) {
            // The injector name keeps the spelling "Walelt". Renaming the activity field changes
            // this method name, and this call must change with it.
            BackupWalletActivity_MembersInjector.injectMBackupWaleltPresenter(
                    instance, backupWalletPresenterOfWalletModelAndBackupWalletMvpView());
            return instance;
        }

        private BackupWalletConfirmActivity injectBackupWalletConfirmActivity(
                BackupWalletConfirmActivity instance) {
            // "Confrim" is spelled this way in the injector method name. Keep both sides in step
            // if either is renamed.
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
         * Needs BtcModel and EthModel from the parent before the update presenter. All three must
         * resolve for the guide screen to be fully injected.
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

        private SplashActivity injectSplashActivity(SplashActivity instance) {
            SplashActivity_MembersInjector.injectMSplashMvpPresenter(
                    instance, provideSplashPresenterProvider.get());
            SplashActivity_MembersInjector.injectMTestNetSpeedMvpPresenter(
                    instance, provideTestNetSpeedPresenterProvider.get());
            return instance;
        }

        /**
         * The PIN screen gets both the PIN presenter and the wallet presenter. The wallet
         * presenter binding is used only here.
         */
        private PinActivity injectPinActivity(PinActivity instance) {
            PinActivity_MembersInjector.injectMPinMvpMvpPresenter(
                    instance, providePinPresenterProvider.get());
            PinActivity_MembersInjector.injectMWalletPresenter(instance, walletPresenterProvider.get());
            return instance;
        }

        /**
         * Fragment with the widest mix of model types. Its eight members span CoinModel, EthModel,
         * AppModel and BtcModel presenters, so any change to a model type in those bindings
         * affects this screen.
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
            // The injector keeps the misspelling "Presentder". It must match the fragment field
            // name.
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
         * The two wallet-type fragments each need only BtcModel and no presenter.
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
         * Base-class members from SendConfirmActivity are injected first, then the subclass's own
         * members. A subclass that reads coin model or contact presenter state while its own
         * members are being set will find those base members already assigned.
         */
        private UtxoSendConfirmActivity injectUtxoSendConfirmActivity(
                UtxoSendConfirmActivity instance) {
            SendConfirmActivity_MembersInjector.injectMCoinModel(
                    instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
            SendConfirmActivity_MembersInjector.injectMContactMvpPresenter(
                    instance, provideContactPresenterProvider.get());
            UtxoSendConfirmActivity_MembersInjector.injectMSendConfirmMvpPresenter(
                    instance, provideBtcSendConfrimPresenterProvider.get());
            // The address presenter here comes from the same Provider that ReceiveFragment uses.
            UtxoSendConfirmActivity_MembersInjector.injectMAddressMvpPresenter(
                    instance, provideAddressPresenterProvider.get());
            return instance;
        }

        /**
         * Combines scan-pay, QR code and Eth wallet presenters. The three have different model
         * types: BtcModel, AppModel and EthModel.
         */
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
    }
}
