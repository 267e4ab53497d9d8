package com.brarenia.www.di.component;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WalletPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.my.CurrencySelectActivity;
import com.brarenia.www.ui.main.receive.SpecificReceiveActivity;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpView;
import com.brarenia.www.ui.multisig.MsSendEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpView;
import com.brarenia.www.ui.wallet.ca.CaDetailActivity;
import com.brarenia.www.ui.wallet.ca.CaDetailActivity_MembersInjector;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpPresenter;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalanceseMvpView;
import com.brarenia.www.ui.wallet.defi.DeFiPreActivity;
import com.brarenia.www.ui.wallet.defi.DeFiPreFragment;
import com.brarenia.www.ui.wallet.defi.DeFiPreFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.NFTViewActivity;
import com.brarenia.www.ui.wallet.init.MerchantIntegrationGuideActivity;
import com.brarenia.www.ui.wallet.init.MnemonicOptionActivity;
import com.brarenia.www.ui.wallet.stats.TxStatsActivity;
import com.brarenia.www.ui.wallet.stats.TxStatsActivity_MembersInjector;
import com.brarenia.www.ui.wallet.tools.MultisigRecoveryFragment;
import com.brarenia.www.ui.wallet.tools.MultisigRecoveryFragment_MembersInjector;
import com.brarenia.www.ui.widget.dialog.select.SelectWalletDailog;
import com.brarenia.www.ui.widget.dialog.select.SingleWalletDailog;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Holds the activity-level component implementation; it has no members of its own beyond the
 * nested class.
 */
public final class DaggerActivityComponent {

  /**
   * Activity-level graph: app-wide models come from the parent BrareniaComponent, presenters come
   * from this class's own Provider fields.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Parent component. Every model lookup below goes through it on each call, so nothing in this
     * class keeps a model instance.
     */
    private final BrareniaComponent brareniaComponent;

    /**
     * Presenter providers. Each injection calls get() once per field. Whether that gives a new or
     * a shared presenter depends on the provider's binding, not on this class.
     */
    private Provider<CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView>> provideCaDeployEthPresenterProvider;

    private Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> provideEthWalletPresenterProvider;

    private Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>> provideManageBalancesPresenterProvider;

    private Provider<CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView>> provideCaDeployTrxPresenterProvider;

    private Provider<WalletPresenter<WalletModel, WalletMvpView>> walletPresenterProvider;

    private Provider<CaDetailMvpPresenter<EthModel, CaDetailMvpView>> provideCaDetailPresenterProvider;

    private Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> provideTabsPresenterProvider;

    private Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>> provideMsSendBtcPresenterProvider;

    private Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>> provideMsSendEthPresenterProvider;

    private Provider<MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView>> provideMsSendTrxPresenterProvider;

    private Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> provideWalletPresenterProvider;

    /**
     * Sets the fragment's fields and returns the same instance so the call can be chained. The
     * AppModel is checked before the presenter is requested, so a null from the parent throws
     * NullPointerException without touching the presenter provider.
     */
    private DeFiPreFragment injectDeFiPreFragment(DeFiPreFragment instance) {
      DeFiPreFragment_MembersInjector.injectMAppModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
      DeFiPreFragment_MembersInjector.injectMWalletMvpPresenter(instance, provideWalletPresenterProvider.get());
      return instance;
    }

    /**
     * Only the contact model is set; a null from the parent throws and leaves the field
     * unassigned.
     */
    private TxStatsActivity injectTxStatsActivity(TxStatsActivity instance) {
      TxStatsActivity_MembersInjector.injectMContactModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getContactModel()));
      return instance;
    }

    /**
     * The six presenters are assigned first and the coin model last. If getCoinModel() returns
     * null, the NullPointerException comes after all presenter fields are already set, so the
     * activity is left partly injected.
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
     * Four presenters first, then the coin, BTC and ETH models, each checked for null. A failure
     * on any model leaves the fields assigned before it in place.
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
     * These screens receive nothing from this component. Each call returns without changing the
     * passed instance.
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
     * Adapts a parent accessor to Provider so it can feed other bindings. get() asks the parent
     * again on every call and stores nothing itself.
     */
    private static final class GetAppModelProvider implements Provider<AppModel> {
      private final BrareniaComponent brareniaComponent;

      GetAppModelProvider(BrareniaComponent brareniaComponent) {
        this.brareniaComponent = brareniaComponent;
      }

      @Override
      public AppModel get() {
        // A null from the parent fails here, at lookup time, with a NullPointerException about the
        // component method. It does not surface later inside a presenter.
        return Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel());
      }
    }

    /**
     * Same delegation for the scheduler, with no caching at this level.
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
     * The CompositeDisposable comes straight from the parent. Whether two callers share one
     * instance is decided by the parent's binding.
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
     * This and the adapters below follow the same rule: one parent lookup per get(), and a null
     * result is rejected.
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
