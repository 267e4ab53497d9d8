package com.brarenia.www.di.component;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.di.module.ActivityModule;
import com.brarenia.www.di.module.ActivityModule_ProvidXrpSendConfrimPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideCaDeployEthPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideCaDeployTrxPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideCaDetailPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideDelegationPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideDonationPayByOthersPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideEthDeFiPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideManageBalancesPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideManageErc20ApprovePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideManageTrc20ApprovePresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideManageTrxBalancesPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMoreDetailPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsTxDeployEthPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideMsTxExecuteSolPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideOfflineSignPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSearchWellknownAddrPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideSetInflationPresenterFactory;
import com.brarenia.www.di.module.ActivityModule_ProvideZksDeWiPresenterFactory;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpPresenter;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpView;
import com.brarenia.www.ui.main.my.DonationPayByOthersPresenter;
import com.brarenia.www.ui.main.my.DonationPayByOthersPresenter_Factory;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthPresenter_Factory;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxPresenter_Factory;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_Factory;
import com.brarenia.www.ui.main.send.offline.OfflineSignMvpPresenter;
import com.brarenia.www.ui.main.send.offline.OfflineSignMvpView;
import com.brarenia.www.ui.main.send.offline.OfflineSignPresenter;
import com.brarenia.www.ui.main.send.offline.OfflineSignPresenter_Factory;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsTxDeployEthPresenter;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpPresenter;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpView;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailPresenter;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailPresenter_Factory;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolPresenter_Factory;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpPresenter;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpView;
import com.brarenia.www.ui.wallet.ca.CaDetailPresenter;
import com.brarenia.www.ui.wallet.ca.CaDetailPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpView;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiPresenter;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalanceseMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApprovePresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApprovePresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApprovePresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApprovePresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalanceseMvpView;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpView;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrPresenter_Factory;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiPresenter_Factory;
import com.brarenia.www.ui.wallet.info.DelegationMvpPresenter;
import com.brarenia.www.ui.wallet.info.DelegationMvpView;
import com.brarenia.www.ui.wallet.info.DelegationPresenter;
import com.brarenia.www.ui.wallet.info.DelegationPresenter_Factory;
import com.brarenia.www.ui.wallet.info.SetInflationPresenter_Factory;

import dagger.internal.DoubleCheck;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Holds the activity-scoped object graph. Every presenter an activity asks for comes from a
 * Provider built once, when the component is initialized.
 */
public final class DaggerActivityComponent {

  /**
   * Each presenter has two providers. The plain one builds the concrete presenter class. The
   * "provide..." one passes that through an ActivityModule method and exposes it as its Mvp
   * interface type, which is the type views depend on.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {

    /**
     * The model, scheduler and disposable providers below are shared inputs to every presenter
     * factory, so all of them must already be assigned when initialize3 runs.
     */
    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<CompositeDisposable> getDisposableProvider;

    private Provider<BtcModel> getBtcModelProvider;

    private Provider<EthModel> getEthModelProvider;

    private Provider<XrpModel> getXrpModelProvider;

    private Provider<MultiSigModel> getMultiSigModelProvider;
    private Provider<ContactModel> getContactModelProvider;
    private Provider<CoinModel> getCoinModelProvider;
    private Provider<WalletModel> getWalletModelProvider;

    /**
     * The concrete-type provider exists only to feed the interface provider declared after it.
     */
    private Provider<MsTxDeployEthPresenter<EthModel, MsTxDeployEthMvpView>>
        msTxDeployEthPresenterProvider;

    private Provider<MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView>>
        provideMsTxDeployEthPresenterProvider;

    private Provider<MsTxExecuteSolPresenter<MultiSigModel, MsTxExecuteSolMvpView>>
        msTxExecuteSolPresenterProvider;

    private Provider<MsTxExecuteSolMvpPresenter<MultiSigModel, MsTxExecuteSolMvpView>>
        provideMsTxExecuteSolPresenterProvider;

    private Provider<AppModel> getAppModelProvider;

    private Provider<DonationPayByOthersPresenter<AppModel, DonationPayByOthersMvpView>>
        donationPayByOthersPresenterProvider;

    private Provider<DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView>>
        provideDonationPayByOthersPresenterProvider;

    private Provider<OfflineSignPresenter<BtcModel, OfflineSignMvpView>>
        offlineSignPresenterProvider;

    private Provider<OfflineSignMvpPresenter<BtcModel, OfflineSignMvpView>>
        provideOfflineSignPresenterProvider;

    private Provider<ManageBalancesPresenter<EthModel, ManageBalanceseMvpView>>
        manageBalancesPresenterProvider;

    private Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>>
        provideManageBalancesPresenterProvider;

    private Provider<ManageErc20ApprovePresenter<EthModel, ManageErc20ApproveMvpView>>
        manageErc20ApprovePresenterProvider;

    private Provider<ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView>>
        provideManageErc20ApprovePresenterProvider;

    private Provider<ManageTrxBalancesPresenter<XrpModel, ManageTrxBalanceseMvpView>>
        manageTrxBalancesPresenterProvider;

    private Provider<ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView>>
        provideManageTrxBalancesPresenterProvider;

    private Provider<ManageTrc20ApprovePresenter<XrpModel, ManageTrc20ApproveMvpView>>
        manageTrc20ApprovePresenterProvider;

    private Provider<ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView>>
        provideManageTrc20ApprovePresenterProvider;

    private Provider<DelegationPresenter<XrpModel, DelegationMvpView>> delegationPresenterProvider;

    private Provider<DelegationMvpPresenter<XrpModel, DelegationMvpView>>
        provideDelegationPresenterProvider;

    private Provider<XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView>>
        providXrpSendConfrimPresenterProvider;

    private Provider<MoreDetailPresenter<MultiSigModel, MoreDetailMvpView>>
        moreDetailPresenterProvider;

    private Provider<MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView>>
        provideMoreDetailPresenterProvider;

    private Provider<EthDeFiPresenter<EthModel, EthDeFiMvpView>>
        ethDeFiPresenterProvider;

    private Provider<EthDeFiMvpPresenter<EthModel, EthDeFiMvpView>>
        provideEthDeFiPresenterProvider;

    private Provider<CaDetailPresenter<EthModel, CaDetailMvpView>>caDetailPresenterProvider;
    private Provider<CaDetailMvpPresenter<EthModel, CaDetailMvpView>>provideCaDetailPresenterProvider;

    private Provider<CaDeployEthPresenter<EthModel, CaDeployEthMvpView>>caDeployEthPresenterProvider;
    private Provider<CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView>>
        provideCaDeployEthPresenterProvider;


    private Provider<CaDeployTrxPresenter<XrpModel, CaDeployTrxMvpView>>caDeployTrxPresenterProvider;

    private Provider<CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView>>
        provideCaDeployTrxPresenterProvider;

    private Provider<SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView>>
        provideSearchWellknownAddrPresenterProvider;



    /**
     * Order matters throughout: each create(...) call captures the Provider object held by the
     * field at that moment. So every concrete presenter provider must be assigned before the line
     * that wraps it. If two lines of a pair are swapped, the wrapper captures null and fails on
     * first get(). Factory arguments are positional and must follow the presenter constructor's
     * parameter order. Many slots share a type, so a swap still compiles but hands a presenter the
     * wrong instance.
     */
    private void initialize3(final ActivityModule activityModuleParam, final BrareniaComponent brareniaComponentParam) {


      // msTxDeployEthPresenterProvider has to hold its Provider before this line, for the reason
      // given above.
      this.provideMsTxDeployEthPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideMsTxDeployEthPresenterFactory
              .create(activityModuleParam, msTxDeployEthPresenterProvider));

      // DoubleCheck.provider memoizes with double-checked locking. The first get() builds the
      // presenter and later calls return that same object, so this component holds one
      // MsTxExecuteSolPresenter.
      this.msTxExecuteSolPresenterProvider = DoubleCheck.provider(MsTxExecuteSolPresenter_Factory.create(getMultiSigModelProvider,
              getSchedulerProvider, getDisposableProvider, getContactModelProvider, getXrpModelProvider, getCoinModelProvider));
      // Wrapping the module result in DoubleCheck as well keeps the interface-typed presenter a
      // single instance for the component's lifetime.
      this.provideMsTxExecuteSolPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideMsTxExecuteSolPresenterFactory
              .create(activityModuleParam, msTxExecuteSolPresenterProvider));

      // This provider is not memoized, so each direct get() builds a new OfflineSignPresenter.
      // Reads through provideOfflineSignPresenterProvider get one cached instance, because that
      // wrapper is a DoubleCheck.
      this.offlineSignPresenterProvider = OfflineSignPresenter_Factory.create(getBtcModelProvider,
              getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider);
      this.provideOfflineSignPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideOfflineSignPresenterFactory
              .create(activityModuleParam, offlineSignPresenterProvider));

      // getEthModelProvider fills three slots here. Each slot is a separate constructor parameter
      // that receives the same shared EthModel provider.
      this.searchWellknownAddrPresenterProvider = SearchWellknownAddrPresenter_Factory.create(getEthModelProvider,
              getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getEthModelProvider, getEthModelProvider);
      this.provideSearchWellknownAddrPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideSearchWellknownAddrPresenterFactory
              .create(activityModuleParam, searchWellknownAddrPresenterProvider));

      // The three shared inputs are the data model, the scheduler provider and the
      // CompositeDisposable provider. This factory takes nothing beyond them.
      this.donationPayByOthersPresenterProvider = DonationPayByOthersPresenter_Factory.create(getAppModelProvider,
              getSchedulerProvider, getDisposableProvider);
      this.provideDonationPayByOthersPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideDonationPayByOthersPresenterFactory
              .create(activityModuleParam, donationPayByOthersPresenterProvider));

      // Assigned before the next line, which captures it.
      this.xrpAccountSendConfirmPresenterProvider = XrpAccountSendConfirmPresenter_Factory.create(getXrpModelProvider,
              getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider);

      // The field and factory names keep their spelling as they stand. Renaming one side alone
      // breaks the match with the ActivityModule method.
      this.providXrpSendConfrimPresenterProvider = DoubleCheck.provider(ActivityModule_ProvidXrpSendConfrimPresenterFactory
              .create(activityModuleParam, xrpAccountSendConfirmPresenterProvider));

      this.setInflationPresenterProvider = SetInflationPresenter_Factory.create(getXrpModelProvider,
              getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider);
      this.provideSetInflationPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideSetInflationPresenterFactory
              .create(activityModuleParam, setInflationPresenterProvider));

      // Ten positional arguments. getCoinModelProvider appears twice in a row and
      // getEthModelProvider twice, so their order must match the constructor exactly.
      this.delegationPresenterProvider = DelegationPresenter_Factory.create(getXrpModelProvider,
              getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider, getCoinModelProvider, getEthModelProvider, getMultiSigModelProvider);
      this.provideDelegationPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideDelegationPresenterFactory
              .create(activityModuleParam, delegationPresenterProvider));

      // Adds getWalletModelProvider as the last argument. The ERC-20 approve factory below takes
      // three EthModel slots and no WalletModel slot instead.
      this.manageBalancesPresenterProvider = ManageBalancesPresenter_Factory.create(getEthModelProvider,
              getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getEthModelProvider,getWalletModelProvider);
      this.provideManageBalancesPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideManageBalancesPresenterFactory
              .create(activityModuleParam, manageBalancesPresenterProvider));

      this.manageErc20ApprovePresenterProvider = ManageErc20ApprovePresenter_Factory.create(getEthModelProvider,
              getSchedulerProvider, getDisposableProvider, getCoinModelProvider, getEthModelProvider, getEthModelProvider);
      this.provideManageErc20ApprovePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideManageErc20ApprovePresenterFactory
              .create(activityModuleParam, manageErc20ApprovePresenterProvider));

      // getXrpModelProvider fills three slots: the first, sixth and eighth arguments.
      this.manageTrc20ApprovePresenterProvider = ManageTrc20ApprovePresenter_Factory.create(getXrpModelProvider,
              getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider, getXrpModelProvider);
      this.provideManageTrc20ApprovePresenterProvider = DoubleCheck.provider(ActivityModule_ProvideManageTrc20ApprovePresenterFactory
              .create(activityModuleParam, manageTrc20ApprovePresenterProvider));


      // The order matches the Trc20 factory up to the coin model. After that, WalletModel takes
      // the final slot.
      this.manageTrxBalancesPresenterProvider = ManageTrxBalancesPresenter_Factory.create(getXrpModelProvider,
              getSchedulerProvider, getDisposableProvider, getBtcModelProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider,getWalletModelProvider);
      this.provideManageTrxBalancesPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideManageTrxBalancesPresenterFactory
              .create(activityModuleParam, manageTrxBalancesPresenterProvider));

      // MultiSigModel comes first here, followed by EthModel, BtcModel and CoinModel. This differs
      // from the BtcModel-before-EthModel order used by the XRP-based factories above.
      this.moreDetailPresenterProvider = MoreDetailPresenter_Factory.create(getMultiSigModelProvider,
          getSchedulerProvider, getDisposableProvider,getEthModelProvider,getBtcModelProvider,getCoinModelProvider);
      this.provideMoreDetailPresenterProvider = DoubleCheck
          .provider(ActivityModule_ProvideMoreDetailPresenterFactory
              .create(activityModuleParam, moreDetailPresenterProvider));

      // EthDeFi and ZksDeWi take the same seven inputs in the same order, so a change to one
      // argument list is easy to leave out of the other.
      this.ethDeFiPresenterProvider = EthDeFiPresenter_Factory.create(getEthModelProvider,
              getSchedulerProvider, getDisposableProvider, getCoinModelProvider,getEthModelProvider,getWalletModelProvider,getEthModelProvider);
      this.provideEthDeFiPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideEthDeFiPresenterFactory
              .create(activityModuleParam, ethDeFiPresenterProvider));

      this.zksDeWiPresenterProvider = ZksDeWiPresenter_Factory.create(getEthModelProvider,
              getSchedulerProvider, getDisposableProvider, getCoinModelProvider,getEthModelProvider,getWalletModelProvider,getEthModelProvider);
      this.provideZksDeWiPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideZksDeWiPresenterFactory
              .create(activityModuleParam, zksDeWiPresenterProvider));

      // CaDetail takes only four inputs, with EthModel supplied both first and last.
      this.caDetailPresenterProvider = CaDetailPresenter_Factory.create(getEthModelProvider,
              getSchedulerProvider, getDisposableProvider, getEthModelProvider);
      this.provideCaDetailPresenterProvider = DoubleCheck
              .provider(ActivityModule_ProvideCaDetailPresenterFactory
                      .create(activityModuleParam, caDetailPresenterProvider));

      // Unlike most presenters above, the concrete provider is itself memoized. Direct reads of
      // caDeployEthPresenterProvider and reads through the interface provider therefore return the
      // same instance.
      this.caDeployEthPresenterProvider = DoubleCheck.provider(CaDeployEthPresenter_Factory.create(getEthModelProvider,
              getSchedulerProvider, getDisposableProvider, getCoinModelProvider,getEthModelProvider,getEthModelProvider));
      this.provideCaDeployEthPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideCaDeployEthPresenterFactory
              .create(activityModuleParam, caDeployEthPresenterProvider));

      // Memoized at both levels, like the ETH deploy presenter. The arguments are XrpModel,
      // scheduler, disposable, EthModel, XrpModel, CoinModel, in that order.
      this.caDeployTrxPresenterProvider = DoubleCheck.provider(CaDeployTrxPresenter_Factory.create(
              getXrpModelProvider, getSchedulerProvider, getDisposableProvider, getEthModelProvider, getXrpModelProvider, getCoinModelProvider));
      this.provideCaDeployTrxPresenterProvider =
              DoubleCheck.provider(ActivityModule_ProvideCaDeployTrxPresenterFactory.create(
                      activityModuleParam, caDeployTrxPresenterProvider));

    }

    /**
     * All field injection for MainActivity goes through injectMainActivity. Every provider it
     * reads must be initialized before this is called.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

  }
}
