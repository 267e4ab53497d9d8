package com.brarenia.www.di.component;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.di.module.ActivityModule;
import com.brarenia.www.di.module.ActivityModule_ProvideAddressStrategyPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideAllTxRecordPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideAssetsCoinsPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideAssetsPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBackupContactPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBatchInitiatePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBatchSendPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideBkGuidePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideColdWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideContactUsPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideCwGuidePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideDonationPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEditMsPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEosMappingPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthCheckCoinWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthGetGasPricePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthSendConfrimPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthTxPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideExportXpubPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideImportWalletKeystorePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideImportWalletPrivatekeyPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideLineViewPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideListUnconfirmPresenterFactory;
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
import com.brarenia.www.di.module.ActivityModule_ProvideMsTxEthPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsTxSendSolPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsTxTrxPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsWalletInfoPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsWalletTxRecordPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsgCenterPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMultiSigRecordPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSearchTokenPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSegWitOptionPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSendMsPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSendMultiPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSettingPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideShotresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideUsdtSendConfrimPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWalletPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWalletTxRecordPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideWebPresenterFactory;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;
import com.brarenia.www.presenter.CheckCoinWalletPresenter;
import com.brarenia.www.presenter.ListUnconfirmMvpView;
import com.brarenia.www.presenter.ListUnconfirmPresenter;
import com.brarenia.www.presenter.ListUnconfirmPresenter_Factory;
import com.brarenia.www.presenter.ShotPresenter_Factory;
import com.brarenia.www.presenter.WebPresenter_Factory;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpView;
import com.brarenia.www.presenter.eth.EthGetGasPricePresenter;
import com.brarenia.www.presenter.eth.EthGetGasPricePresenter_Factory;
import com.brarenia.www.presenter.eth.EthTxMvpView;
import com.brarenia.www.presenter.eth.EthTxPresenter;
import com.brarenia.www.presenter.eth.EthTxPresenter_Factory;
import com.brarenia.www.presenter.guide.BkGuidePresenter;
import com.brarenia.www.presenter.guide.BkGuidePresenter_Factory;
import com.brarenia.www.presenter.guide.CwGuidePresenter;
import com.brarenia.www.presenter.guide.CwGuidePresenter_Factory;
import com.brarenia.www.presenter.guide.MsGuidePresenter;
import com.brarenia.www.presenter.guide.MsGuidePresenter_Factory;
import com.brarenia.www.ui.batch.BatchInitiateMvpView;
import com.brarenia.www.ui.batch.BatchInitiatePresenter;
import com.brarenia.www.ui.batch.BatchInitiatePresenter_Factory;
import com.brarenia.www.ui.batch.BatchSendMvpView;
import com.brarenia.www.ui.batch.BatchSendPresenter;
import com.brarenia.www.ui.batch.BatchSendPresenter_Factory;
import com.brarenia.www.ui.guide.GuideMvpView;
import com.brarenia.www.ui.main.asset.AllTxRecordPresenter;
import com.brarenia.www.ui.main.asset.AllTxRecordPresenter_Factory;
import com.brarenia.www.ui.main.asset.AssetsCoinsMvpView;
import com.brarenia.www.ui.main.asset.AssetsCoinsPresenter;
import com.brarenia.www.ui.main.asset.AssetsCoinsPresenter_Factory;
import com.brarenia.www.ui.main.asset.AssetsMvpView;
import com.brarenia.www.ui.main.asset.AssetsPresenter;
import com.brarenia.www.ui.main.asset.AssetsPresenter_Factory;
import com.brarenia.www.ui.main.asset.RecentTxRecordMvpView;
import com.brarenia.www.ui.main.my.BackupContactMvpView;
import com.brarenia.www.ui.main.my.BackupContactPresenter;
import com.brarenia.www.ui.main.my.BackupContactPresenter_Factory;
import com.brarenia.www.ui.main.my.ContactUsMvpView;
import com.brarenia.www.ui.main.my.ContactUsPresenter;
import com.brarenia.www.ui.main.my.ContactUsPresenter_Factory;
import com.brarenia.www.ui.main.my.DonationMvpView;
import com.brarenia.www.ui.main.my.DonationPresenter;
import com.brarenia.www.ui.main.my.DonationPresenter_Factory;
import com.brarenia.www.ui.main.my.MsgCenterPresenter_Factory;
import com.brarenia.www.ui.main.my.SettingPresenter_Factory;
import com.brarenia.www.ui.main.send.SendMultiPresenter_Factory;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_Factory;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmPresenter_Factory;
import com.brarenia.www.ui.multisig.EditMsMvpView;
import com.brarenia.www.ui.multisig.EditMsPresenter;
import com.brarenia.www.ui.multisig.EditMsPresenter_Factory;
import com.brarenia.www.ui.multisig.MsContactSelectMvpView;
import com.brarenia.www.ui.multisig.MsContactSelectPresenter;
import com.brarenia.www.ui.multisig.MsContactSelectPresenter_Factory;
import com.brarenia.www.ui.multisig.MsDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsDeployEthPresenter;
import com.brarenia.www.ui.multisig.MsDeployEthPresenter_Factory;
import com.brarenia.www.ui.multisig.MsDetailMvpView;
import com.brarenia.www.ui.multisig.MsDetailPresenter;
import com.brarenia.www.ui.multisig.MsDetailPresenter_Factory;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;
import com.brarenia.www.ui.multisig.MsSendEthPresenter;
import com.brarenia.www.ui.multisig.MsSendEthPresenter_Factory;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;
import com.brarenia.www.ui.multisig.MsSendUtxoPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoPresenter_Factory;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsTxDeployEthPresenter;
import com.brarenia.www.ui.multisig.MsTxDeployEthPresenter_Factory;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;
import com.brarenia.www.ui.multisig.MsTxEthPresenter;
import com.brarenia.www.ui.multisig.MsTxEthPresenter_Factory;
import com.brarenia.www.ui.multisig.MsTxUtxoPresenter_Factory;
import com.brarenia.www.ui.multisig.MsWalletInfoPresenter_Factory;
import com.brarenia.www.ui.multisig.MsWalletTxRecordPresenter_Factory;
import com.brarenia.www.ui.multisig.SendMsPresenter_Factory;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpView;
import com.brarenia.www.ui.multisig.sol.MsDeploySolPresenter;
import com.brarenia.www.ui.multisig.sol.MsDeploySolPresenter_Factory;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolPresenter_Factory;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolPresenter_Factory;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxPresenter;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxPresenter_Factory;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsSendTrxPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxPresenter_Factory;
import com.brarenia.www.ui.multisig.trx.MsTxTrxPresenter_Factory;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystoreMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystorePresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystorePresenter_Factory;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivateKeyPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivateKeyPresenter_Factory;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.info.EosMappingMvpView;
import com.brarenia.www.ui.wallet.info.EosMappingPresenter;
import com.brarenia.www.ui.wallet.info.EosMappingPresenter_Factory;
import com.brarenia.www.ui.wallet.info.LineViewMvpView;
import com.brarenia.www.ui.wallet.info.LineViewPresenter;
import com.brarenia.www.ui.wallet.info.LineViewPresenter_Factory;
import com.brarenia.www.ui.wallet.info.SearchTokenPresenter_Factory;
import com.brarenia.www.ui.wallet.info.WalletTxRecordPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.ExportXpubMvpView;
import com.brarenia.www.ui.wallet.manage.ExportXpubPresenter;
import com.brarenia.www.ui.wallet.manage.ExportXpubPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsMvpView;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsPresenter;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.SegWitOptionPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyPresenter_Factory;
import com.brarenia.www.ui.wallet.manage.SetColdWalletPresenter_Factory;

import dagger.internal.DoubleCheck;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Final holder of the nested component implementation, which carries all the provider fields.
 */
public final class DaggerActivityComponent {
  /**
   * The presenters cached here belong to one instance of this class. A second instance wires its
   * own DoubleCheck wrappers and so builds its own presenters.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {

    /**
     * In every presenter field below, the first type argument is the model whose provider the
     * matching factory takes first. For example, AllTxRecordPresenter<BtcModel, ...> is built with
     * getBtcModelProvider in the first position. Changing one means changing the other.
     */
    private Provider<AllTxRecordPresenter<BtcModel, RecentTxRecordMvpView>>
        allTxRecordPresenterProvider;

    private Provider<AssetsCoinsPresenter<CoinModel, AssetsCoinsMvpView>>
        assetsCoinsPresenterProvider;

    private Provider<AssetsPresenter<WalletModel, AssetsMvpView>> assetsPresenterProvider;

    private Provider<BackupContactPresenter<ContactModel, BackupContactMvpView>>
        backupContactPresenterProvider;

    private Provider<BatchInitiatePresenter<MultiSigModel, BatchInitiateMvpView>>
        batchInitiatePresenterProvider;

    private Provider<BatchSendPresenter<XrpModel, BatchSendMvpView>>
        batchSendPresenterProvider;

    private Provider<BkGuidePresenter<AppModel, GuideMvpView>> bkGuidePresenterProvider;

    private Provider<CheckCoinWalletPresenter<CoinModel, CheckCoinWalletMvpView>>
        checkCoinWalletPresenterProvider;

    private Provider<ContactUsPresenter<AppModel, ContactUsMvpView>> contactUsPresenterProvider;

    private Provider<CwGuidePresenter<AppModel, GuideMvpView>> cwGuidePresenterProvider;

    private Provider<DonationPresenter<CoinModel, DonationMvpView>> donationPresenterProvider;

    private Provider<EditMsPresenter<MultiSigModel, EditMsMvpView>> editMsPresenterProvider;

    private Provider<EosMappingPresenter<EthModel, EosMappingMvpView>>
        eosMappingPresenterProvider;

    private Provider<EthAccountSendConfirmPresenter<EthModel, EthAccountSendConfirmMvpView>>
        ethAccountSendConfirmPresenterProvider;

    private Provider<EthGetGasPricePresenter<EthModel, EthGetGasPriceMvpView>>
        ethGetGasPricePresenterProvider;

    private Provider<EthTxPresenter<EthModel, EthTxMvpView>> ethTxPresenterProvider;

    private Provider<ExportXpubPresenter<BtcModel, ExportXpubMvpView>>
        exportXpubPresenterProvider;

    /**
     * Sources for the models, the scheduler and the disposable container. initialize2 reads these
     * fields and never assigns them, so they must hold their providers before it runs.
     */
    private Provider<AppModel> getAppModelProvider;

    private Provider<BtcModel> getBtcModelProvider;

    private Provider<CoinModel> getCoinModelProvider;

    private Provider<ContactModel> getContactModelProvider;

    /**
     * Every presenter factory below receives this provider. ShotPresenter takes it second and all
     * the others take it third.
     */
    private Provider<CompositeDisposable> getDisposableProvider;

    private Provider<EthModel> getEthModelProvider;

    private Provider<MultiSigModel> getMultiSigModelProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<WalletModel> getWalletModelProvider;

    private Provider<XrpModel> getXrpModelProvider;

    private Provider<ImportWalletKeystorePresenter<EthModel, ImportWalletKeystoreMvpView>>
        importWalletKeystorePresenterProvider;

    private Provider<ImportWalletPrivateKeyPresenter<EthModel, ImportWalletPrivatekeyMvpView>>
        importWalletPrivateKeyPresenterProvider;

    private Provider<LineViewPresenter<AppModel, LineViewMvpView>> lineViewPresenterProvider;

    private Provider<ListUnconfirmPresenter<BtcModel, ListUnconfirmMvpView>>
        listUnconfirmPresenterProvider;

    private Provider<MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView>>
        merchantOptionsPresenterProvider;

    private Provider<MsContactSelectPresenter<MultiSigModel, MsContactSelectMvpView>>
        msContactSelectPresenterProvider;

    private Provider<MsDeployEthPresenter<EthModel, MsDeployEthMvpView>>
        msDeployEthPresenterProvider;

    /**
     * Typed with XrpModel, matching the getXrpModelProvider its factory takes first.
     */
    private Provider<MsDeploySolPresenter<XrpModel, MsDeploySolMvpView>>
        msDeploySolPresenterProvider;

    /**
     * Also typed with XrpModel, for the same reason as the SOL deploy presenter above.
     */
    private Provider<MsDeployTrxPresenter<XrpModel, MsDeployTrxMvpView>>
        msDeployTrxPresenterProvider;

    private Provider<MsDetailPresenter<MultiSigModel, MsDetailMvpView>>
        msDetailPresenterProvider;

    private Provider<MsGuidePresenter<AppModel, GuideMvpView>> msGuidePresenterProvider;

    private Provider<MsSendEthPresenter<MultiSigModel, MsSendEthMvpView>>
        msSendEthPresenterProvider;

    private Provider<MsSendTrxPresenter<MultiSigModel, MsSendTrxMvpView>>
        msSendTrxPresenterProvider;

    private Provider<MsSendUtxoPresenter<BtcModel, MsSendUtxoMvpView>>
        msSendUtxoPresenterProvider;

    private Provider<MsTxConfirmSolPresenter<MultiSigModel, MsTxConfirmSolMvpView>>
        msTxConfirmSolPresenterProvider;

    private Provider<MsTxDeployEthPresenter<EthModel, MsTxDeployEthMvpView>>
        msTxDeployEthPresenterProvider;

    private Provider<MsTxEthPresenter<MultiSigModel, MsTxDetailMvpView>>
        msTxEthPresenterProvider;

    // Builds the presenter providers and hands them to the module's provide-factories.
    private void initialize2(ActivityModule module, BrareniaComponent component) {
      // Nothing is constructed in this method. Factory.create and DoubleCheck.provider only wire
      // providers, and each presenter is built on its first get(). This line reads
      // checkCoinWalletPresenterProvider, so that field must be set before initialize2 is called.
      // The Eth-named provide factory wraps the CheckCoinWallet presenter.
      this.provideEthCheckCoinWalletPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideEthCheckCoinWalletPresenterFactory.create(
                  module, checkCoinWalletPresenterProvider));

      // DoubleCheck memoizes. The first get() from any thread builds the presenter, and every
      // later get() returns that same object. The pairs below all follow this pattern: a memoized
      // presenter provider, then a memoized provide-factory over it.
      this.importWalletKeystorePresenterProvider =
          DoubleCheck.provider(
              ImportWalletKeystorePresenter_Factory.create(
                  getEthModelProvider,
                  getSchedulerProvider,
                  getDisposableProvider,
                  getBtcModelProvider,
                  getWalletModelProvider));
      // Must stay after the assignment above. The factory receives the field's value at this
      // moment, so moving it earlier would capture null for good.
      this.provideImportWalletKeystorePresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideImportWalletKeystorePresenterFactory.create(
                  module, importWalletKeystorePresenterProvider));

      // Factory.create is positional. Here getEthModelProvider fills both the first and the sixth
      // of seven parameters. Swapping two same-typed arguments still compiles but wires the wrong
      // source into the constructor.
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

      // Only the three common dependencies: model, scheduler and disposable container.
      this.eosMappingPresenterProvider =
          DoubleCheck.provider(
              EosMappingPresenter_Factory.create(
                  getEthModelProvider, getSchedulerProvider, getDisposableProvider));
      this.provideEosMappingPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideEosMappingPresenterFactory.create(
                  module, eosMappingPresenterProvider));

      // Seven providers, with EthModel in positions one and six. The Eth source is read twice, not
      // copied.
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

      // ContactModel comes fourth, after the three common dependencies.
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

      // Six providers. AppModel is first, so it decides the presenter's first model.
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

      // Seven providers in the order Wallet, scheduler, disposable, App, Eth, Btc, Coin.
      // Reordering the model arguments would mismatch the constructor parameters.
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

      // EthModel fills positions four and five, and both come from the same provider.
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

      // walletPresenterProvider is read here but never assigned in this method. It must already
      // hold a provider when initialize2 starts, or null is captured.
      this.provideWalletPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideWalletPresenterFactory.create(module, walletPresenterProvider));

      // Only the common three. CoinModel is first, matching the field's type argument.
      this.assetsCoinsPresenterProvider =
          DoubleCheck.provider(
              AssetsCoinsPresenter_Factory.create(
                  getCoinModelProvider, getSchedulerProvider, getDisposableProvider));
      this.provideAssetsCoinsPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideAssetsCoinsPresenterFactory.create(
                  module, assetsCoinsPresenterProvider));

      // Nine providers, the longest list here. EthModel appears in positions four and five, and
      // AppModel is last.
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
      this.provideAllTxRecordPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideAllTxRecordPresenterFactory.create(
                  module, allTxRecordPresenterProvider));

      // BtcModel first and nothing else beyond scheduler and disposable container.
      this.sendMultiPresenterProvider =
          DoubleCheck.provider(
              SendMultiPresenter_Factory.create(
                  getBtcModelProvider, getSchedulerProvider, getDisposableProvider));
      this.provideSendMultiPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideSendMultiPresenterFactory.create(
                  module, sendMultiPresenterProvider));

      // CoinModel fills positions four and seven. The provide factory it feeds is named for BTC
      // but wraps this UTXO presenter.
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
      this.provideMsSendBtcPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideMsSendBtcPresenterFactory.create(
                  module, msSendUtxoPresenterProvider));

      // AppModel plus the common scheduler and disposable container.
      this.lineViewPresenterProvider =
          DoubleCheck.provider(
              LineViewPresenter_Factory.create(
                  getAppModelProvider, getSchedulerProvider, getDisposableProvider));
      this.provideLineViewPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideLineViewPresenterFactory.create(
                  module, lineViewPresenterProvider));

      // Seven providers. AppModel is first, followed by scheduler, disposable, Btc, Eth, Coin and
      // MultiSig.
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

      // EthModel fills positions one and five. The matching provide factory is named
      // ProvideEthSendConfrim.
      this.ethAccountSendConfirmPresenterProvider =
          DoubleCheck.provider(
              EthAccountSendConfirmPresenter_Factory.create(
                  getEthModelProvider,
                  getSchedulerProvider,
                  getDisposableProvider,
                  getCoinModelProvider,
                  getEthModelProvider));
      // Must follow the assignment above, for the same capture reason as the other
      // provide-factories.
      this.provideEthSendConfrimPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideEthSendConfrimPresenterFactory.create(
                  module, ethAccountSendConfirmPresenterProvider));

      // EthModel fills positions one and four, with CoinModel last.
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

      // BtcModel first, then CoinModel and EthModel after the common two. It feeds the
      // UsdtSendConfrim provide factory.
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

      // ContactModel first, matching the field's type argument.
      this.backupContactPresenterProvider =
          DoubleCheck.provider(
              BackupContactPresenter_Factory.create(
                  getContactModelProvider, getSchedulerProvider, getDisposableProvider));
      this.provideBackupContactPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideBackupContactPresenterFactory.create(
                  module, backupContactPresenterProvider));

      // Seven providers, with EthModel in positions four and five.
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

      // The one presenter here built without a model. Scheduler and disposable container are its
      // only two arguments, so the usual "model first" order does not apply.
      this.shotPresenterProvider =
          DoubleCheck.provider(
              ShotPresenter_Factory.create(getSchedulerProvider, getDisposableProvider));
      // Wraps the shot presenter. Provider names are used as they stand.
      this.provideShotresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideShotresenterFactory.create(module, shotPresenterProvider));

      // AppModel plus the common two.
      this.bkGuidePresenterProvider =
          DoubleCheck.provider(
              BkGuidePresenter_Factory.create(
                  getAppModelProvider, getSchedulerProvider, getDisposableProvider));
      this.provideBkGuidePresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideBkGuidePresenterFactory.create(
                  module, bkGuidePresenterProvider));

      // WalletModel plus the common two, memoized like the others.
      this.setColdWalletPresenterProvider =
          DoubleCheck.provider(
              SetColdWalletPresenter_Factory.create(
                  getWalletModelProvider, getSchedulerProvider, getDisposableProvider));
      this.provideColdWalletPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideColdWalletPresenterFactory.create(
                  module, setColdWalletPresenterProvider));

      // Not wrapped in DoubleCheck, so each direct get() builds a new presenter. The outer
      // DoubleCheck below calls it at most once, so the module sees one presenter per component.
      // Any other direct reader of this field would get a fresh one each time.
      this.setAddressStrategyPresenterProvider =
          SetAddressStrategyPresenter_Factory.create(
              getWalletModelProvider,
              getSchedulerProvider,
              getDisposableProvider,
              getCoinModelProvider);
      // This memoization is the only caching the address-strategy presenter gets, so it must stay.
      this.provideAddressStrategyPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideAddressStrategyPresenterFactory.create(
                  module, setAddressStrategyPresenterProvider));

      // Unmemoized like the address-strategy provider above. WalletModel fills positions one and
      // four, and CoinModel is last.
      this.segWitOptionPresenterProvider =
          SegWitOptionPresenter_Factory.create(
              getWalletModelProvider,
              getSchedulerProvider,
              getDisposableProvider,
              getWalletModelProvider,
              getCoinModelProvider);
      // The only layer that keeps the SegWit presenter to a single instance per component.
      this.provideSegWitOptionPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideSegWitOptionPresenterFactory.create(
                  module, segWitOptionPresenterProvider));

      // Memoized with WalletModel and the common two.
      this.merchantOptionsPresenterProvider =
          DoubleCheck.provider(
              MerchantOptionsPresenter_Factory.create(
                  getWalletModelProvider, getSchedulerProvider, getDisposableProvider));

      // Unmemoized. CoinModel fills positions one and four, and AppModel is fifth. The outer
      // DoubleCheck below still limits it to one presenter per component.
      this.donationPresenterProvider =
          DonationPresenter_Factory.create(
              getCoinModelProvider,
              getSchedulerProvider,
              getDisposableProvider,
              getCoinModelProvider,
              getAppModelProvider);
      // Wrapping here is what keeps the donation presenter single within this component.
      this.provideDonationPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideDonationPresenterFactory.create(
                  module, donationPresenterProvider));

      // AppModel plus the common two.
      this.cwGuidePresenterProvider =
          DoubleCheck.provider(
              CwGuidePresenter_Factory.create(
                  getAppModelProvider, getSchedulerProvider, getDisposableProvider));
      this.provideCwGuidePresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideCwGuidePresenterFactory.create(
                  module, cwGuidePresenterProvider));

      // Unmemoized. BtcModel first, CoinModel fourth. Single instance only through the wrapper
      // below.
      this.exportXpubPresenterProvider =
          ExportXpubPresenter_Factory.create(
              getBtcModelProvider, getSchedulerProvider, getDisposableProvider, getCoinModelProvider);
      // Reads the field assigned just above, so the two must keep this order.
      this.provideExportXpubPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideExportXpubPresenterFactory.create(
                  module, exportXpubPresenterProvider));

      // EthModel first, then MultiSig and Coin after the common two.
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

      // MultiSigModel first, then Btc and Eth.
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

      // ContactModel fourth, followed by Xrp and Eth.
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

      // ContactModel fourth, followed by Eth and Coin.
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

      // Seven providers, ending with Contact, Btc, Coin and Xrp. It feeds the provide factory
      // named for BTC transactions.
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
      this.provideMsTxBtcPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideMsTxBtcPresenterFactory.create(
                  module, msTxUtxoPresenterProvider));

      // ContactModel fourth, followed by Xrp and Coin.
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

      // Six providers. The result is handed to the MultiSigRecord provide factory, not one named
      // for MsDetail.
      this.msDetailPresenterProvider =
          DoubleCheck.provider(
              MsDetailPresenter_Factory.create(
                  getMultiSigModelProvider,
                  getSchedulerProvider,
                  getDisposableProvider,
                  getEthModelProvider,
                  getBtcModelProvider,
                  getCoinModelProvider));
      // Reads msDetailPresenterProvider, so it must stay after the assignment above.
      this.provideMultiSigRecordPresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideMultiSigRecordPresenterFactory.create(
                  module, msDetailPresenterProvider));

      // EthModel fills positions one and six.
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

      // Seven providers, with XrpModel in positions one and five and EthModel fourth.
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

      // XrpModel fills positions one and four, then MultiSig and Coin.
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

      // EthModel plus the common two.
      this.ethGetGasPricePresenterProvider =
          DoubleCheck.provider(
              EthGetGasPricePresenter_Factory.create(
                  getEthModelProvider, getSchedulerProvider, getDisposableProvider));
      this.provideEthGetGasPricePresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideEthGetGasPricePresenterFactory.create(
                  module, ethGetGasPricePresenterProvider));

      // MultiSigModel first, CoinModel fourth.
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

      // AppModel plus the common two.
      this.msGuidePresenterProvider =
          DoubleCheck.provider(
              MsGuidePresenter_Factory.create(
                  getAppModelProvider, getSchedulerProvider, getDisposableProvider));
      this.provideMsGuidePresenterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideMsGuidePresenterFactory.create(
                  module, msGuidePresenterProvider));

      // EthModel fills positions four and six, with CoinModel between them.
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

      // ContactModel first, WalletModel fourth.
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

      // MultiSigModel first, then Eth and Coin.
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

      // MultiSigModel first, then Eth and Xrp.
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

      // MultiSigModel first, then Xrp and Coin.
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

      // Six providers. After the common two come Eth, Xrp and Coin.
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

      // XrpModel first, matching the field's type argument, then Eth and Coin.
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

      // Nine providers with several repeats. EthModel is in positions one, six and nine,
      // MultiSigModel in four and seven, and CoinModel in five and eight. Each repeat reads the
      // same source provider.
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
  }
}
