package com.brarenia.www.di.component;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.di.module.ActivityModule;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.presenter.AddressPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.presenter.BalancePresenter;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;
import com.brarenia.www.presenter.CheckCoinWalletPresenter;
import com.brarenia.www.presenter.DownloadMvpView;
import com.brarenia.www.presenter.DownloadPresenter;
import com.brarenia.www.presenter.EmptyMvpView;
import com.brarenia.www.presenter.EmptyPresenter;
import com.brarenia.www.presenter.GetCacheVersionMvpView;
import com.brarenia.www.presenter.GetCacheVersionPresenter;
import com.brarenia.www.presenter.GetExchangeRateMvpView;
import com.brarenia.www.presenter.GetExchangeRatePresenter;
import com.brarenia.www.presenter.GetMsgMvpView;
import com.brarenia.www.presenter.GetMsgPresenter;
import com.brarenia.www.presenter.ListUnconfirmMvpView;
import com.brarenia.www.presenter.ListUnconfirmPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.coin.CoinsPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpView;
import com.brarenia.www.presenter.eth.EthGetGasPricePresenter;
import com.brarenia.www.presenter.eth.EthTxMvpView;
import com.brarenia.www.presenter.eth.EthTxPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.presenter.eth.EthWalletPresenter;
import com.brarenia.www.presenter.guide.BkGuidePresenter;
import com.brarenia.www.presenter.guide.CwGuidePresenter;
import com.brarenia.www.presenter.guide.MsGuidePresenter;
import com.brarenia.www.presenter.multisig.MultiSigMvpView;
import com.brarenia.www.presenter.multisig.MultiSigPresenter;
import com.brarenia.www.ui.batch.BatchInitiateMvpView;
import com.brarenia.www.ui.batch.BatchInitiatePresenter;
import com.brarenia.www.ui.batch.BatchSendMvpView;
import com.brarenia.www.ui.batch.BatchSendPresenter;
import com.brarenia.www.ui.guide.GuideMvpView;
import com.brarenia.www.ui.main.MainMvpView;
import com.brarenia.www.ui.main.MainPresenter;
import com.brarenia.www.ui.main.asset.AllTxRecordPresenter;
import com.brarenia.www.ui.main.asset.AssetsCoinsMvpView;
import com.brarenia.www.ui.main.asset.AssetsCoinsPresenter;
import com.brarenia.www.ui.main.asset.AssetsMvpView;
import com.brarenia.www.ui.main.asset.AssetsPresenter;
import com.brarenia.www.ui.main.asset.RecentTxRecordMvpView;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpView;
import com.brarenia.www.ui.main.contact.AddContactByAddressPresenter;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpView;
import com.brarenia.www.ui.main.contact.AddContactByIdPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.contact.ContactPresenter;
import com.brarenia.www.ui.main.contact.EditContactMvpView;
import com.brarenia.www.ui.main.contact.EditContactPresenter;
import com.brarenia.www.ui.main.my.BackupContactMvpView;
import com.brarenia.www.ui.main.my.BackupContactPresenter;
import com.brarenia.www.ui.main.my.ContactUsMvpView;
import com.brarenia.www.ui.main.my.ContactUsPresenter;
import com.brarenia.www.ui.main.my.DonationMvpView;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpView;
import com.brarenia.www.ui.main.my.DonationPayByOthersPresenter;
import com.brarenia.www.ui.main.my.DonationPresenter;
import com.brarenia.www.ui.main.my.FeedbackMvpView;
import com.brarenia.www.ui.main.my.FeedbackPresenter;
import com.brarenia.www.ui.main.my.MsgCenterMvpView;
import com.brarenia.www.ui.main.my.MsgCenterPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxPresenter;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter;
import com.brarenia.www.ui.multisig.EditMsMvpView;
import com.brarenia.www.ui.multisig.EditMsPresenter;
import com.brarenia.www.ui.multisig.MsContactSelectMvpView;
import com.brarenia.www.ui.multisig.MsContactSelectPresenter;
import com.brarenia.www.ui.multisig.MsDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsDeployEthPresenter;
import com.brarenia.www.ui.multisig.MsDetailMvpView;
import com.brarenia.www.ui.multisig.MsDetailPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;
import com.brarenia.www.ui.multisig.MsSendEthPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;
import com.brarenia.www.ui.multisig.MsSendUtxoPresenter;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsTxDeployEthPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;
import com.brarenia.www.ui.multisig.MsTxEthPresenter;
import com.brarenia.www.ui.multisig.MsTxUtxoPresenter;
import com.brarenia.www.ui.multisig.MsWalletInfoMvpView;
import com.brarenia.www.ui.multisig.MsWalletInfoPresenter;
import com.brarenia.www.ui.multisig.MsWalletTxRecordMvpView;
import com.brarenia.www.ui.multisig.MsWalletTxRecordPresenter;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpView;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailPresenter;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpView;
import com.brarenia.www.ui.multisig.sol.MsDeploySolPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolPresenter;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsSendTrxPresenter;
import com.brarenia.www.ui.multisig.trx.MsTxTrxPresenter;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpView;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmPresenter;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpView;
import com.brarenia.www.ui.wallet.ca.CaDetailPresenter;
import com.brarenia.www.ui.wallet.coins.eos.CheckEosAccountMvpView;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountPresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpView;
import com.brarenia.www.ui.wallet.coins.eos.EosResourcePresenter;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpView;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalanceseMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApprovePresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApprovePresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalanceseMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystoreMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystorePresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivateKeyPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.info.DelegationMvpView;
import com.brarenia.www.ui.wallet.info.DelegationPresenter;
import com.brarenia.www.ui.wallet.info.EosMappingMvpView;
import com.brarenia.www.ui.wallet.info.EosMappingPresenter;
import com.brarenia.www.ui.wallet.info.LineViewMvpView;
import com.brarenia.www.ui.wallet.info.LineViewPresenter;
import com.brarenia.www.ui.wallet.init.CreateWalletIdMvpView;
import com.brarenia.www.ui.wallet.init.CreateWalletIdPresenter;
import com.brarenia.www.ui.wallet.init.InitWalletMvpView;
import com.brarenia.www.ui.wallet.init.InitWalletPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyPresenter;
import com.brarenia.www.ui.wallet.manage.ExportXpubMvpView;
import com.brarenia.www.ui.wallet.manage.ExportXpubPresenter;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsMvpView;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsPresenter;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Entry point for building an ActivityComponent. The constructor is private and the class is
 * final, so builder() is the only way to get an instance.
 */
public final class DaggerActivityComponent {
	private DaggerActivityComponent() {
	}

	/**
	 * Returns a new, empty Builder on every call, so builders are never shared between activities.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Both dependencies are required. build() refuses to run until activityModule(...) and
	 * brareniaComponent(...) have each been called at least once, in either order.
	 */
	public static final class Builder {
		private ActivityModule activityModule;

		private BrareniaComponent brareniaComponent;

		private Builder() {
		}

		/**
		 * Null is rejected here with a NullPointerException rather than later at build time.
		 * Calling this again replaces the earlier module. The builder is returned so calls can be
		 * chained.
		 */
		public Builder activityModule(ActivityModule activityModule) {
			this.activityModule = Preconditions.checkNotNull(activityModule);
			return this;
		}

		/**
		 * Same contract as activityModule: null throws at once, a second call overwrites, and the
		 * builder is returned for chaining.
		 */
		public Builder brareniaComponent(BrareniaComponent brareniaComponent) {
			this.brareniaComponent = Preconditions.checkNotNull(brareniaComponent);
			return this;
		}

		/**
		 * A setter that was never called fails here with an IllegalStateException naming the
		 * missing type. Each call returns a new component. Building twice from one builder gives
		 * two components that share the same module and parent instances.
		 */
		public ActivityComponent build() {
			Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
			Preconditions.checkBuilderRequirement(brareniaComponent, BrareniaComponent.class);
			return new ActivityComponentImpl(activityModule, brareniaComponent);
		}
	}

	/**
	 * Reachable only through Builder.build(), and callers see it only as ActivityComponent. Each
	 * field holds a Provider rather than a finished object, so nothing is constructed until get()
	 * is called.
	 */
	private static final class ActivityComponentImpl implements ActivityComponent {
		/**
		 * Each binding is keyed by the full generic type, so the model and view type arguments
		 * must match the request exactly. For example, AllTxRecordPresenter<EthModel,
		 * RecentTxRecordMvpView> would be a different key from this one and would not be satisfied
		 * by it.
		 */
		private Provider<AllTxRecordPresenter<BtcModel, RecentTxRecordMvpView>> allTxRecordPresenterProvider;

		/**
		 * CompositeDisposable and SchedulerProvider are kept as their own providers, apart from
		 * any presenter.
		 */
		private Provider<CompositeDisposable> getDisposableProvider;

		private Provider<SchedulerProvider> getSchedulerProvider;

		private Provider<EthGetGasPricePresenter<EthModel, EthGetGasPriceMvpView>> ethGetGasPricePresenterProvider;

		private Provider<EthTxPresenter<EthModel, EthTxMvpView>> ethTxPresenterProvider;

		private Provider<EthAccountSendConfirmPresenter<EthModel, EthAccountSendConfirmMvpView>> ethAccountSendConfirmPresenterProvider;

		private Provider<BatchInitiatePresenter<MultiSigModel, BatchInitiateMvpView>> batchInitiatePresenterProvider;

		/**
		 * The model type argument here is XrpModel, not the model the presenter's name suggests.
		 * Changing it changes the binding key, and every injection site must change with it.
		 */
		private Provider<BatchSendPresenter<XrpModel, BatchSendMvpView>> batchSendPresenterProvider;

		private Provider<MultiSigPresenter<MultiSigModel, MultiSigMvpView>> multiSigPresenterProvider;

		private Provider<ListUnconfirmPresenter<BtcModel, ListUnconfirmMvpView>> listUnconfirmPresenterProvider;

		/**
		 * Bound with EthModel as its model type argument. The same key rule applies: switching the
		 * model changes what callers must request.
		 */
		private Provider<EosMappingPresenter<EthModel, EosMappingMvpView>> eosMappingPresenterProvider;

		private Provider<EosResourcePresenter<XrpModel, EosResourceMvpView>> eosResourcePresenterProvider;

		private Provider<CreateEosAccountPresenter<WalletModel, CheckEosAccountMvpView>> createEosAccountPresenterProvider;

		private Provider<DelegationPresenter<XrpModel, DelegationMvpView>> delegationPresenterProvider;

		private Provider<EthDeFiPresenter<EthModel, EthDeFiMvpView>> ethDeFiPresenterProvider;

		private Provider<AssetsPresenter<WalletModel, AssetsMvpView>> assetsPresenterProvider;

		private Provider<ManageBalancesPresenter<EthModel, ManageBalanceseMvpView>> manageBalancesPresenterProvider;

		private Provider<ManageTrxBalancesPresenter<XrpModel, ManageTrxBalanceseMvpView>> manageTrxBalancesPresenterProvider;

		private Provider<ManageErc20ApprovePresenter<EthModel, ManageErc20ApproveMvpView>> manageErc20ApprovePresenterProvider;

		private Provider<ManageTrc20ApprovePresenter<XrpModel, ManageTrc20ApproveMvpView>> manageTrc20ApprovePresenterProvider;

		private Provider<ExportPrivatekeyPresenter<BtcModel, ExportPrivatekeyMvpView>> exportPrivatekeyPresenterProvider;

		private Provider<ExportXpubPresenter<BtcModel, ExportXpubMvpView>> exportXpubPresenterProvider;

		private Provider<CaDetailPresenter<EthModel, CaDetailMvpView>> caDetailPresenterProvider;

		private Provider<BackupWalletConfirmPresenter<WalletModel, BackupWalletConfirmMvpView>> backupWalletConfirmPresenterProvider;

		private Provider<LineViewPresenter<AppModel, LineViewMvpView>> lineViewPresenterProvider;

		private Provider<MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView>> merchantOptionsPresenterProvider;

		private Provider<EthWalletPresenter<EthModel, EthWalletMvpView>> ethWalletPresenterProvider;

		private Provider<ImportWalletKeystorePresenter<EthModel, ImportWalletKeystoreMvpView>> importWalletKeystorePresenterProvider;

		private Provider<EditContactPresenter<ContactModel, EditContactMvpView>> editContactPresenterProvider;

		private Provider<AddContactByAddressPresenter<ContactModel, AddContactByAddressMvpView>> addContactByAddressPresenterProvider;

		private Provider<AddContactByIdPresenter<ContactModel, AddContactByIdMvpView>> addContactByIdPresenterProvider;

		/**
		 * MsGuidePresenter, CwGuidePresenter and BkGuidePresenter all use GuideMvpView. Only the
		 * presenter class tells the three bindings apart, so the view type alone never identifies
		 * one.
		 */
		private Provider<MsGuidePresenter<AppModel, GuideMvpView>> msGuidePresenterProvider;

		private Provider<ImportWalletPrivateKeyPresenter<EthModel, ImportWalletPrivatekeyMvpView>> importWalletPrivateKeyPresenterProvider;

		private Provider<ImportWalletByMnemonicPresenter<WalletModel, ImportWalletByMnemonicMvpView>> importWalletByMnemonicPresenterProvider;

		private Provider<InitWalletPresenter<WalletModel, InitWalletMvpView>> initWalletPresenterProvider;

		private Provider<CwGuidePresenter<AppModel, GuideMvpView>> cwGuidePresenterProvider;

		private Provider<CoinsPresenter<CoinModel, CoinsMvpView>> coinsPresenterProvider;

		private Provider<DonationPayByOthersPresenter<AppModel, DonationPayByOthersMvpView>> donationPayByOthersPresenterProvider;

		private Provider<DonationPresenter<CoinModel, DonationMvpView>> donationPresenterProvider;

		private Provider<FeedbackPresenter<AppModel, FeedbackMvpView>> feedbackPresenterProvider;

		private Provider<EmptyPresenter<AppModel, EmptyMvpView>> emptyPresenterProvider;

		private Provider<BkGuidePresenter<AppModel, GuideMvpView>> bkGuidePresenterProvider;

		private Provider<BackupContactPresenter<ContactModel, BackupContactMvpView>> backupContactPresenterProvider;

		private Provider<MsgCenterPresenter<AppModel, MsgCenterMvpView>> msgCenterPresenterProvider;

		private Provider<ContactUsPresenter<AppModel, ContactUsMvpView>> contactUsPresenterProvider;

		private Provider<GetExchangeRatePresenter<AppModel, GetExchangeRateMvpView>> getExchangeRatePresenterProvider;

		private Provider<CreateWalletIdPresenter<WalletModel, CreateWalletIdMvpView>> createWalletIdPresenterProvider;

		private Provider<MoreDetailPresenter<MultiSigModel, MoreDetailMvpView>> moreDetailPresenterProvider;

		private Provider<EditMsPresenter<MultiSigModel, EditMsMvpView>> editMsPresenterProvider;

		private Provider<MsSendTrxPresenter<MultiSigModel, MsSendTrxMvpView>> msSendTrxPresenterProvider;

		/**
		 * MsTxTrxPresenter, MsTxUtxoPresenter and MsTxEthPresenter all share MsTxDetailMvpView.
		 * Their keys differ only by presenter class, so renaming or merging those classes would
		 * make the bindings collide.
		 */
		private Provider<MsTxTrxPresenter<MultiSigModel, MsTxDetailMvpView>> msTxTrxPresenterProvider;

		private Provider<MsSendEthPresenter<MultiSigModel, MsSendEthMvpView>> msSendEthPresenterProvider;

		private Provider<CaDeployEthPresenter<EthModel, CaDeployEthMvpView>> caDeployEthPresenterProvider;

		private Provider<MsContactSelectPresenter<MultiSigModel, MsContactSelectMvpView>> msContactSelectPresenterProvider;

		private Provider<MsDeployTrxPresenter<XrpModel, MsDeployTrxMvpView>> msDeployTrxPresenterProvider;

		private Provider<MsDeployEthPresenter<EthModel, MsDeployEthMvpView>> msDeployEthPresenterProvider;

		private Provider<MsSendUtxoPresenter<BtcModel, MsSendUtxoMvpView>> msSendUtxoPresenterProvider;

		private Provider<GetMsgPresenter<AppModel, GetMsgMvpView>> getMsgPresenterProvider;

		private Provider<AssetsCoinsPresenter<CoinModel, AssetsCoinsMvpView>> assetsCoinsPresenterProvider;

		/**
		 * There is one provider per model type: EthModel, BtcModel, ContactModel, XrpModel,
		 * WalletModel, CoinModel, AppModel and MultiSigModel. The first type argument of each
		 * presenter field names one of these.
		 */
		private Provider<EthModel> getEthModelProvider;

		private Provider<BtcModel> getBtcModelProvider;

		private Provider<ContactModel> getContactModelProvider;

		private Provider<XrpModel> getXrpModelProvider;

		private Provider<WalletModel> getWalletModelProvider;

		private Provider<CoinModel> getCoinModelProvider;

		private Provider<AppModel> getAppModelProvider;

		private Provider<MultiSigModel> getMultiSigModelProvider;

		/**
		 * Bound with CoinModel and CheckCoinWalletMvpView. Requesting it with any other model or
		 * view type is a different key.
		 */
		private Provider<CheckCoinWalletPresenter<CoinModel, CheckCoinWalletMvpView>> checkCoinWalletPresenterProvider;

		private Provider<MsTxUtxoPresenter<MultiSigModel, MsTxDetailMvpView>> msTxUtxoPresenterProvider;

		private Provider<DownloadPresenter<AppModel, DownloadMvpView>> downloadPresenterProvider;

		private Provider<GetCacheVersionPresenter<WalletModel, GetCacheVersionMvpView>> getCacheVersionPresenterProvider;

		private Provider<ContactPresenter<ContactModel, ContactMvpView>> contactPresenterProvider;

		private Provider<MsTxDeployEthPresenter<EthModel, MsTxDeployEthMvpView>> msTxDeployEthPresenterProvider;

		private Provider<MainPresenter<AppModel, MainMvpView>> mainPresenterProvider;

		private Provider<MsTxExecuteSolPresenter<MultiSigModel, MsTxExecuteSolMvpView>> msTxExecuteSolPresenterProvider;

		private Provider<CaDeployTrxPresenter<XrpModel, CaDeployTrxMvpView>> caDeployTrxPresenterProvider;

		private Provider<MsTxConfirmSolPresenter<MultiSigModel, MsTxConfirmSolMvpView>> msTxConfirmSolPresenterProvider;

		private Provider<MsWalletTxRecordPresenter<MultiSigModel, MsWalletTxRecordMvpView>> msWalletTxRecordPresenterProvider;

		private Provider<AddressPresenter<CoinModel, AddressMvpView>> addressPresenterProvider;

		private Provider<MsTxSendSolPresenter<MultiSigModel, MsTxSendSolMvpView>> msTxSendSolPresenterProvider;

		private Provider<MsTxEthPresenter<MultiSigModel, MsTxDetailMvpView>> msTxEthPresenterProvider;

		private Provider<MsWalletInfoPresenter<EthModel, MsWalletInfoMvpView>> msWalletInfoPresenterProvider;

		private Provider<MsDetailPresenter<MultiSigModel, MsDetailMvpView>> msDetailPresenterProvider;

		private Provider<MsDeploySolPresenter<XrpModel, MsDeploySolMvpView>> msDeploySolPresenterProvider;

		/**
		 * Bound with WalletModel. BalancePresenter requested with another model type does not
		 * match this field.
		 */
		private Provider<BalancePresenter<WalletModel, BalanceMvpView>> balancePresenterProvider;
	}
}
