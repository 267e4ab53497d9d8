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
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.my.DonationActivity_MembersInjector;
import com.brarenia.www.ui.main.my.DonationMvpPresenter;
import com.brarenia.www.ui.main.my.DonationMvpView;
import com.brarenia.www.ui.main.my.DonationPayByOthersActivity;
import com.brarenia.www.ui.main.my.DonationPayByOthersActivity_MembersInjector;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpPresenter;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpView;
import com.brarenia.www.ui.main.my.DonationPreActivity;
import com.brarenia.www.ui.main.my.DonationPreActivity_MembersInjector;
import com.brarenia.www.ui.main.my.MembershipTransferActivity;
import com.brarenia.www.ui.main.my.MembershipTransferActivity_MembersInjector;
import com.brarenia.www.ui.main.send.TxETHAccelerationActivity;
import com.brarenia.www.ui.main.send.TxETHAccelerationActivity_MembersInjector;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.main.send.ZeroOneFragment;
import com.brarenia.www.ui.main.send.ZeroOneFragment_MembersInjector;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity_MembersInjector;
import com.brarenia.www.ui.main.send.offline.OfflineSignSuccessActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignSuccessActivity_MembersInjector;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.multisig.MsSendEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailActivity;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailActivity_MembersInjector;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpPresenter;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpView;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceActivity;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpView;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalanceseMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalanceseMvpView;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpView;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiActivity;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiActivity_MembersInjector;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiMvpPresenter;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiMvpView;
import com.brarenia.www.ui.wallet.defi.DeFiActivity;
import com.brarenia.www.ui.wallet.defi.DeFiActivity_MembersInjector;
import com.brarenia.www.ui.wallet.defi.DeFiFragment;
import com.brarenia.www.ui.wallet.defi.DeFiFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.DelegationActivity;
import com.brarenia.www.ui.wallet.info.DelegationActivity_MembersInjector;
import com.brarenia.www.ui.wallet.info.DelegationMvpPresenter;
import com.brarenia.www.ui.wallet.info.DelegationMvpView;
import com.brarenia.www.ui.wallet.info.SetInflationActivity;
import com.brarenia.www.ui.wallet.info.SetInflationActivity_MembersInjector;
import com.brarenia.www.ui.wallet.info.SetInflationMvpPresenter;
import com.brarenia.www.ui.wallet.info.SetInflationMvpView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the activity-scoped graph. Screens get presenters from providers held in the nested
 * implementation and shared models from the parent BrareniaComponent.
 */
public final class DaggerActivityComponent {

  /**
   * Each inject method fills the annotated fields of an instance the framework already created and
   * returns that same instance, so callers can chain it. No method here constructs an activity or
   * fragment.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Parent component that owns the app-wide models. Every model is fetched from it again on each
     * injection, so this class keeps no model reference of its own.
     */
    private final BrareniaComponent brareniaComponent;

    /**
     * One provider per presenter binding. Each get() call below is a separate request, so whether
     * two screens share a presenter depends on how that binding is scoped, not on this class.
     */
    private Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> provideContactPresenterProvider;

    private Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> provideAddressPresenterProvider;

    private Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> provideEthWalletPresenterProvider;

    private Provider<DonationMvpPresenter<CoinModel, DonationMvpView>> provideDonationPresenterProvider;

    private Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> provideQrcodePresenterProvider;

    private Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> provideBtcSendConfrimPresenterProvider;

    private Provider<DelegationMvpPresenter<XrpModel, DelegationMvpView>> provideDelegationPresenterProvider;

    private Provider<SetInflationMvpPresenter<XrpModel, SetInflationMvpView>> provideSetInflationPresenterProvider;

    private Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> provideWalletPresenterProvider;

    private Provider<EosResourceMvpPresenter<XrpModel, EosResourceMvpView>> provideEosResourcePresenterProvider;

    private Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>> provideManageBalancesPresenterProvider;

    private Provider<ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView>> provideManageErc20ApprovePresenterProvider;

    private Provider<ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView>> provideManageTrc20ApprovePresenterProvider;

    private Provider<MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView>> provideMoreDetailPresenterProvider;

    private Provider<EthDeFiMvpPresenter<EthModel, EthDeFiMvpView>> provideEthDeFiPresenterProvider;

    private Provider<ZksDeWiMvpPresenter<EthModel, ZksDeWiMvpView>> provideZksDeWiPresenterProvider;

    private Provider<DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView>> provideDonationPayByOthersPresenterProvider;

    /**
     * The field name is used as it stands. It is the only source of the XRP send-confirm presenter
     * below.
     */
    private Provider<XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView>> providXrpSendConfrimPresenterProvider;

    private Provider<MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView>> provideMsSendEthPresenterProvider;

    /**
     * Serves WalletCoinBalanceMvpPresenter despite its name, and is read only by the delegation
     * screen.
     */
    private Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> provideSelectWalletPresenterProvider;

    private Provider<SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView>> provideSearchWellknownAddrPresenterProvider;

    private Provider<ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView>> provideManageTrxBalancesPresenterProvider;

    /**
     * Presenter first, then models. If any step throws, the fields already set stay set and the
     * rest stay unset.
     */
    private TxETHAccelerationActivity injectTxETHAccelerationActivity(TxETHAccelerationActivity instance) {
      TxETHAccelerationActivity_MembersInjector.injectMSearchWellknownAddrMvpPresenter(instance, provideSearchWellknownAddrPresenterProvider.get());
      // checkNotNullFromComponent throws NullPointerException when the parent returns null, so a
      // missing model fails here rather than later inside the activity.
      TxETHAccelerationActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      TxETHAccelerationActivity_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
      return instance;
    }

    /**
     * The presenter is set after both models. Code that reads the fields during injection would
     * see the models but not the presenter.
     */
    private DonationActivity injectDonationActivity(DonationActivity instance) {
      DonationActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      DonationActivity_MembersInjector.injectMWalletModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
      DonationActivity_MembersInjector.injectMDonationPresenter(instance, provideDonationPresenterProvider.get());
      return instance;
    }

    private DonationPayByOthersActivity injectDonationPayByOthersActivity(DonationPayByOthersActivity instance) {
      // Two presenters with different model types. The QR code one is the same binding used by the
      // offline-sign and membership screens.
      DonationPayByOthersActivity_MembersInjector.injectMPresenter(instance, provideDonationPayByOthersPresenterProvider.get());
      DonationPayByOthersActivity_MembersInjector.injectMQrcodePresenter(instance, provideQrcodePresenterProvider.get());
      return instance;
    }

    /**
     * Only a model is injected here. This screen gets no presenter from this component.
     */
    private DonationPreActivity injectDonationPreActivity(DonationPreActivity instance) {
      DonationPreActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      return instance;
    }

    /**
     * This method and the next two differ only in the activity type. Each requests its own QR code
     * presenter from the shared provider.
     */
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
     * A fragment is injected the same way as the activities. It gets the UTXO send-confirm
     * presenter alongside the address presenter.
     */
    private ZeroOneFragment injectZeroOneFragment(ZeroOneFragment instance) {
      ZeroOneFragment_MembersInjector.injectMSendConfirmMvpPresenter(instance, provideBtcSendConfrimPresenterProvider.get());
      ZeroOneFragment_MembersInjector.injectMAddressMvpPresenter(instance, provideAddressPresenterProvider.get());
      ZeroOneFragment_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
      return instance;
    }

    /**
     * Base-class fields are set first through SendConfirmActivity's injector, then the
     * XRP-specific ones. Keep this order if members are added so the subclass never sees an
     * uninjected parent field.
     */
    private XrpAccountSendConfirmActivity injectXrpAccountSendConfirmActivity(XrpAccountSendConfirmActivity instance) {
      // These two fields belong to the shared send-confirm base. Other send-confirm screens depend
      // on the same injector calls.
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
     * This method injects the most models of any screen (coin, XRP, ETH). Each is null-checked
     * independently, so the first null stops the rest from being set.
     */
    private DelegationActivity injectDelegationActivity(DelegationActivity instance) {
      DelegationActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      DelegationActivity_MembersInjector.injectMXrpModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getXrpModel()));
      DelegationActivity_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
      DelegationActivity_MembersInjector.injectMDelegationPresenter(instance, provideDelegationPresenterProvider.get());
      // The wallet-balance presenter comes from provideSelectWalletPresenterProvider. Renaming
      // either side must keep this pairing.
      DelegationActivity_MembersInjector.injectMWalletCoinBalanceMvpPresenter(instance, provideSelectWalletPresenterProvider.get());
      return instance;
    }

    private EosResourceActivity injectEosResourceActivity(EosResourceActivity instance) {
      EosResourceActivity_MembersInjector.injectMEosResourcePresenter(instance, provideEosResourcePresenterProvider.get());
      return instance;
    }

    /**
     * Uses both the balances presenter and the ETH wallet presenter. MoreDetailActivity requests
     * the same two bindings.
     */
    private ManageBalancesActivity injectManageBalancesActivity(ManageBalancesActivity instance) {
      ManageBalancesActivity_MembersInjector.injectMManageBalancesPresenter(instance, provideManageBalancesPresenterProvider.get());
      ManageBalancesActivity_MembersInjector.injectMEthWalletMvpPresenter(instance, provideEthWalletPresenterProvider.get());
      ManageBalancesActivity_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
      return instance;
    }

    /**
     * ERC-20 and TRC-20 approval screens are wired separately. Only the ERC-20 one also receives
     * the ETH wallet presenter.
     */
    private ManageErc20ApproveActivity injectManageErc20ApproveActivity(ManageErc20ApproveActivity instance) {
      ManageErc20ApproveActivity_MembersInjector.injectMManageErc20ApprovePresenter(instance, provideManageErc20ApprovePresenterProvider.get());
      ManageErc20ApproveActivity_MembersInjector.injectMEthWalletMvpPresenter(instance, provideEthWalletPresenterProvider.get());
      ManageErc20ApproveActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      return instance;
    }

    /**
     * The TRC-20 presenter is typed on XrpModel, as declared in its provider field.
     */
    private ManageTrc20ApproveActivity injectManageTrc20ApproveActivity(ManageTrc20ApproveActivity instance) {
      ManageTrc20ApproveActivity_MembersInjector.injectMManageTrc20ApprovePresenter(instance, provideManageTrc20ApprovePresenterProvider.get());
      ManageTrc20ApproveActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      return instance;
    }

    /**
     * The field is named like the ETH balances one but receives the TRX balances presenter from
     * its own provider.
     */
    private ManageTrxBalancesActivity injectManageTrxBalancesActivity(ManageTrxBalancesActivity instance) {
      ManageTrxBalancesActivity_MembersInjector.injectMManageBalancesPresenter(instance, provideManageTrxBalancesPresenterProvider.get());
      ManageTrxBalancesActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      ManageTrxBalancesActivity_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
      return instance;
    }

    /**
     * Mixes a multisig presenter with the ETH balances and wallet presenters. All three come from
     * separate provider calls.
     */
    private MoreDetailActivity injectMoreDetailActivity(MoreDetailActivity instance) {
      MoreDetailActivity_MembersInjector.injectMMoreDetailMvpPresenter(instance, provideMoreDetailPresenterProvider.get());
      MoreDetailActivity_MembersInjector.injectMManageBalancesPresenter(instance, provideManageBalancesPresenterProvider.get());
      MoreDetailActivity_MembersInjector.injectMEthWalletMvpPresenter(instance, provideEthWalletPresenterProvider.get());
      MoreDetailActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      return instance;
    }

    /**
     * Injects three presenters and two models. The multisig send presenter is used only by this
     * screen.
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
     * Injects four models, each read from the parent at this moment. A null from any getter aborts
     * the remaining assignments.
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

    /**
     * The activity and its fragment each request the wallet presenter separately. They end up with
     * the same object only if that binding is scoped.
     */
    private DeFiActivity injectDeFiActivity(DeFiActivity instance) {
      DeFiActivity_MembersInjector.injectMWalletMvpPresenter(instance, provideWalletPresenterProvider.get());
      return instance;
    }

    /**
     * Unlike DeFiActivity, the fragment also needs the coin model.
     */
    private DeFiFragment injectDeFiFragment(DeFiFragment instance) {
      DeFiFragment_MembersInjector.injectMWalletMvpPresenter(instance, provideWalletPresenterProvider.get());
      DeFiFragment_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      return instance;
    }
  }
}
