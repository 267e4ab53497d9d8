package com.brarenia.www.di.component;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.ShotMvpPresenter;
import com.brarenia.www.presenter.ShotMvpView;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.guide.GuideMvpView;
import com.brarenia.www.ui.main.asset.AllTxRecordMvpPresenter;
import com.brarenia.www.ui.main.asset.RecentTxRecordMvpView;
import com.brarenia.www.ui.main.contact.ContactDetailActivity;
import com.brarenia.www.ui.main.contact.ContactDetailActivity_MembersInjector;
import com.brarenia.www.ui.main.my.DonationMvpPresenter;
import com.brarenia.www.ui.main.my.DonationMvpView;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;
import com.brarenia.www.ui.main.send.SendMvpPresenter;
import com.brarenia.www.ui.main.send.SendMvpView;
import com.brarenia.www.ui.multisig.MsTxDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;
import com.brarenia.www.ui.multisig.MsWalletInfoFragment;
import com.brarenia.www.ui.multisig.MsWalletInfoFragment_MembersInjector;
import com.brarenia.www.ui.multisig.MsWalletInfoMvpPresenter;
import com.brarenia.www.ui.multisig.MsWalletInfoMvpView;
import com.brarenia.www.ui.multisig.MsWalletTxRecordFragment;
import com.brarenia.www.ui.multisig.MsWalletTxRecordFragment_MembersInjector;
import com.brarenia.www.ui.multisig.MsWalletTxRecordMvpPresenter;
import com.brarenia.www.ui.multisig.MsWalletTxRecordMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.trx.MsTxTrxMvpPresenter;
import com.brarenia.www.ui.wallet.info.WalletTxRecordFragment;
import com.brarenia.www.ui.wallet.info.WalletTxRecordFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.WalletTxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.WalletTxRecordMvpView;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity_MembersInjector;
import com.brarenia.www.ui.wallet.init.InitWalletSuccessActivity;
import com.brarenia.www.ui.wallet.init.InitWalletSuccessActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletFragment;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletMvpView;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletPresenter;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletPresenter_MembersInjector;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyFragment;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.manage.ExportXpubFragment;
import com.brarenia.www.ui.wallet.manage.ExportXpubFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.ExportXpubMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportXpubMvpView;
import com.brarenia.www.ui.wallet.manage.MerchantFeeActivity;
import com.brarenia.www.ui.wallet.manage.MerchantFeeActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsActivity;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsMvpView;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsPresenter;
import com.brarenia.www.ui.wallet.manage.SegWitOptionActivity;
import com.brarenia.www.ui.wallet.manage.SegWitOptionActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.SegWitOptionMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SegWitOptionMvpView;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyActivity;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyMvpView;
import com.brarenia.www.ui.wallet.manage.SetColdWalletActivity;
import com.brarenia.www.ui.wallet.manage.SetColdWalletActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.SetColdWalletMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SetColdWalletMvpView;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressFragment;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressFragment_MembersInjector;
import com.brarenia.www.ui.wallet.tools.BTCBlockInfoFragment;
import com.brarenia.www.ui.wallet.tools.BTCBlockInfoFragment_MembersInjector;
import com.brarenia.www.ui.wallet.tools.SignMessageFragment;
import com.brarenia.www.ui.wallet.tools.SignMessageFragment_MembersInjector;
import com.brarenia.www.ui.wallet.tools.VerifySignMessageFragment;
import com.brarenia.www.ui.wallet.tools.VerifySignMessageFragment_MembersInjector;
import com.brarenia.www.ui.widget.dialog.guide.BackupGuideDailog;
import com.brarenia.www.ui.widget.dialog.guide.BackupGuideDailog_MembersInjector;
import com.brarenia.www.ui.widget.dialog.guide.ColdWalletGuideDailog;
import com.brarenia.www.ui.widget.dialog.guide.ColdWalletGuideDailog_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the activity-scoped injection graph. Only the nested implementation does the work, and it
 * stays private, so callers reach it only through ActivityComponent.
 */
public final class DaggerActivityComponent {

    /**
     * Takes the shared models from brareniaComponent and the presenters from its own Provider
     * fields. Each inject method writes fields into an existing instance and returns that same
     * instance.
     */
    private static final class ActivityComponentImpl implements ActivityComponent {
        /**
         * Parent component that every model lookup in the inject methods goes through. It is
         * final, so the parent cannot change for the life of this object.
         */
        private final BrareniaComponent brareniaComponent;

        /**
         * Every Provider field below must be assigned before any inject method runs. A null field
         * throws NullPointerException on get() partway through injection.
         */
        private Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> provideUpdatePresenterProvider;

        private Provider<WalletTxRecordMvpPresenter<BtcModel, WalletTxRecordMvpView>> provideWalletTxRecordPresenterProvider;

        private Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>> provideAllTxRecordPresenterProvider;

        private Provider<ShotMvpPresenter<ShotMvpView>> provideShotresenterProvider;

        private Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> provideQrcodePresenterProvider;

        /**
         * This field has the same type as provideCwGuidePresenterProvider. Swapping the two still
         * compiles, so the backup guide and cold wallet guide dialogs must keep their own
         * provider.
         */
        private Provider<GuideMvpPresenter<AppModel, GuideMvpView>> provideBkGuidePresenterProvider;

        private Provider<SetColdWalletMvpPresenter<WalletModel, SetColdWalletMvpView>> provideColdWalletPresenterProvider;

        private Provider<SetAddressStrategyMvpPresenter<WalletModel, SetAddressStrategyMvpView>> provideAddressStrategyPresenterProvider;

        private Provider<SegWitOptionMvpPresenter<WalletModel, SegWitOptionMvpView>> provideSegWitOptionPresenterProvider;

        private Provider<MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView>> merchantOptionsPresenterProvider;

        private Provider<DonationMvpPresenter<CoinModel, DonationMvpView>> provideDonationPresenterProvider;

        /**
         * Same type as provideBkGuidePresenterProvider. Only ColdWalletGuideDailog reads this one.
         */
        private Provider<GuideMvpPresenter<AppModel, GuideMvpView>> provideCwGuidePresenterProvider;

        /**
         * Despite the name, this supplies the CoinsMvpPresenter that several wallet and tools
         * fragments share as their coin list presenter.
         */
        private Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> provideTabsPresenterProvider;

        private Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> provideExportPrivatekeyPresenterProvider;

        private Provider<ExportXpubMvpPresenter<BtcModel, ExportXpubMvpView>> provideExportXpubPresenterProvider;

        private Provider<SendMvpPresenter<ContactModel, SendMvpView>> provideSendPresenterProvider;

        private Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>> provideWalletBalancePresenterProvider;

        /**
         * Named for ETH addresses, but it is the ScanQrcodeMvpPresenter that ContactDetailActivity
         * receives.
         */
        private Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> provideEthAddressPresenterProvider;

        private Provider<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>> provideMsWalletInfoPresenterProvider;

        private Provider<MsWalletTxRecordMvpPresenter<MultiSigModel, MsWalletTxRecordMvpView>> provideMsWalletTxRecordPresenterProvider;

        /**
         * The presenter is typed against MsTxDetailMvpView, the same view type as the ETH and BTC
         * detail presenters below.
         */
        private Provider<MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView>> provideMsTxTrxPresenterProvider;

        /**
         * Same type as provideMsTxBtcPresenterProvider. Only the field name separates the ETH
         * detail presenter from the UTXO one, so a swap would not fail to compile.
         */
        private Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> provideMsTxEthPresenterProvider;

        private Provider<MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView>> provideMsTxBtcPresenterProvider;

        private Provider<MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView>> provideMsTxConfirmSolPresenterProvider;

        /**
         * Every get() runs at injection time. If one throws, the fields injected before it stay
         * set and the later ones stay unset.
         */
        private WalletTxRecordFragment injectWalletTxRecordFragment(
                WalletTxRecordFragment instance) {
            WalletTxRecordFragment_MembersInjector.injectMWalletTxRecordMvpPresenter(instance,
                    provideWalletTxRecordPresenterProvider.get());
            WalletTxRecordFragment_MembersInjector.injectMAllTxRecordMvpPresenter(instance,
                    provideAllTxRecordPresenterProvider.get());
            // checkNotNullFromComponent throws NullPointerException as soon as the parent returns
            // a null model, instead of leaving a null field for later use.
            WalletTxRecordFragment_MembersInjector.injectMAppModel(instance,
                    Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
            return instance;
        }

        private TransferDetailsActivity injectTransferDetailsActivity(
                TransferDetailsActivity instance) {
            TransferDetailsActivity_MembersInjector.injectMShotMvpPresenter(instance,
                    provideShotresenterProvider.get());
            TransferDetailsActivity_MembersInjector.injectMQrcodeMvpPresenter(instance,
                    provideQrcodePresenterProvider.get());
            return instance;
        }

        /**
         * The backup guide dialog must take the Bk provider, not the Cw one, even though both
         * yield the same presenter type.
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

        /**
         * CoinModel is checked first. If the parent returns null here, the SegWit presenter
         * provider is never called.
         */
        private SegWitOptionActivity injectSegWitOptionActivity(SegWitOptionActivity instance) {
            SegWitOptionActivity_MembersInjector.injectMCoinModel(instance,
                    Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
            SegWitOptionActivity_MembersInjector.injectMSegWitOptionMvpPresenter(instance,
                    provideSegWitOptionPresenterProvider.get());
            return instance;
        }

        private MerchantOptionsActivity injectMerchantOptionsActivity(
                MerchantOptionsActivity instance) {
            MerchantOptionsActivity_MembersInjector.injectMMerchantOptionsPresenter(instance,
                    merchantOptionsPresenterProvider.get());
            return instance;
        }

        /**
         * This screen receives both the donation presenter and the merchant options presenter. The
         * merchant options one comes from the same provider that MerchantOptionsActivity uses.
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

        private WalletAddressFragment injectWalletAddressFragment(WalletAddressFragment instance) {
            WalletAddressFragment_MembersInjector.injectMCoinsMvpPresenter(instance,
                    provideTabsPresenterProvider.get());
            return instance;
        }

        /**
         * Needs five dependencies, which is the most of the wallet manage screens. The three
         * models each go through the parent's null check, and XrpModel is injected only here.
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

        /**
         * Uses the export private key presenter alongside the BTC and ETH models. Dropping it
         * leaves that field unset on the fragment.
         */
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
         * Takes the same models as SignMessageFragment but no export private key presenter.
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
         * Takes the send presenter, which is typed against ContactModel, and no block specific
         * presenter.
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
         * Injects the models into a presenter object instead of a view. The presenter's
         * constructor does not set CoinModel or EthModel, so they are filled here before the
         * presenter is handed on.
         */
        private ConfigWatchWalletPresenter<BtcModel, ConfigWatchWalletMvpView> injectConfigWatchWalletPresenter(
                ConfigWatchWalletPresenter<BtcModel, ConfigWatchWalletMvpView> instance) {
            ConfigWatchWalletPresenter_MembersInjector.injectMCoinModel(instance,
                    Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
            ConfigWatchWalletPresenter_MembersInjector.injectMEthModel(instance,
                    Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
            return instance;
        }

        private ConfigWatchWalletFragment injectConfigWatchWalletFragment(
                ConfigWatchWalletFragment instance) {
            ConfigWatchWalletFragment_MembersInjector.injectMCoinsMvpPresenter(instance,
                    provideTabsPresenterProvider.get());
            // This presenter comes from a method call rather than from a stored Provider field.
            // Each injection of this fragment therefore makes that call again.
            ConfigWatchWalletFragment_MembersInjector.injectMConfigWatchWalletPresenter(instance,
                    configWatchWalletPresenterOfBtcModelAndConfigWatchWalletMvpView());
            ConfigWatchWalletFragment_MembersInjector.injectMQrcodeMvpPresenter(instance,
                    provideQrcodePresenterProvider.get());
            return instance;
        }

        private InitWalletSuccessActivity injectInitWalletSuccessActivity(
                InitWalletSuccessActivity instance) {
            // The balance presenter here comes from the same provider that MsWalletInfoFragment
            // uses.
            InitWalletSuccessActivity_MembersInjector.injectMBalanceMvpPresenter(instance,
                    provideWalletBalancePresenterProvider.get());
            InitWalletSuccessActivity_MembersInjector.injectMUpdateMvpPresenter(instance,
                    provideUpdatePresenterProvider.get());
            return instance;
        }

        /**
         * The field expects a ScanQrcodeMvpPresenter, and the provider's name refers to ETH
         * addresses. The pairing is by type, not by name.
         */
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
         * Eight fields are set in order. The TRX, ETH and UTXO detail presenters each have their
         * own provider, and the ETH and UTXO ones share a type, so the mapping on the next lines
         * is kept only by the names.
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
            // The BTC provider feeds the UTXO detail field. The ETH provider above feeds the ETH
            // detail field.
            MsWalletTxRecordFragment_MembersInjector.injectMMsTxUtxoDetailMvpPresenter(instance,
                    provideMsTxBtcPresenterProvider.get());
            MsWalletTxRecordFragment_MembersInjector.injectMMsTxConfirmSolMvpPresenter(instance,
                    provideMsTxConfirmSolPresenterProvider.get());
            // AppModel and MultiSigModel come from the parent last. A null from either throws only
            // after all six presenters have already been obtained and set.
            MsWalletTxRecordFragment_MembersInjector.injectMAppModel(instance,
                    Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
            MsWalletTxRecordFragment_MembersInjector.injectMMultiSigModel(instance,
                    Preconditions.checkNotNullFromComponent(brareniaComponent.getMultiSigModel()));
            return instance;
        }

    }
}
