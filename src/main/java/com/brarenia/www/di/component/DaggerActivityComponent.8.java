package com.brarenia.www.di.component;

import com.brarenia.www.common.base.view.WebFragment;
import com.brarenia.www.common.base.view.WebFragment_MembersInjector;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.presenter.CheckCoinWalletMvpPresenter;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;
import com.brarenia.www.presenter.ListUnconfirmMvpPresenter;
import com.brarenia.www.presenter.ListUnconfirmMvpView;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WebMvpPresenter;
import com.brarenia.www.presenter.WebMvpView;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.eth.EthTxMvpPresenter;
import com.brarenia.www.presenter.eth.EthTxMvpView;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.main.asset.AllTxRecordFragment;
import com.brarenia.www.ui.main.asset.AllTxRecordFragment_MembersInjector;
import com.brarenia.www.ui.main.asset.AllTxRecordMvpPresenter;
import com.brarenia.www.ui.main.asset.AssetsCoinsMvpPresenter;
import com.brarenia.www.ui.main.asset.AssetsCoinsMvpView;
import com.brarenia.www.ui.main.asset.AssetsFragment;
import com.brarenia.www.ui.main.asset.AssetsFragment_MembersInjector;
import com.brarenia.www.ui.main.asset.AssetsMvpPresenter;
import com.brarenia.www.ui.main.asset.AssetsMvpView;
import com.brarenia.www.ui.main.asset.RecentTxRecordMvpView;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpView;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.my.BackupContactMvpPresenter;
import com.brarenia.www.ui.main.my.BackupContactMvpView;
import com.brarenia.www.ui.main.my.BackupContactsActivity;
import com.brarenia.www.ui.main.my.BackupContactsActivity_MembersInjector;
import com.brarenia.www.ui.main.my.ContactUsFragment;
import com.brarenia.www.ui.main.my.ContactUsFragment_MembersInjector;
import com.brarenia.www.ui.main.my.ContactUsMvpPresenter;
import com.brarenia.www.ui.main.my.ContactUsMvpView;
import com.brarenia.www.ui.main.my.MsgCenterFragment;
import com.brarenia.www.ui.main.my.MsgCenterFragment_MembersInjector;
import com.brarenia.www.ui.main.my.MsgCenterMvpPresenter;
import com.brarenia.www.ui.main.my.MsgCenterMvpView;
import com.brarenia.www.ui.main.my.SettingFragment;
import com.brarenia.www.ui.main.my.SettingFragment_MembersInjector;
import com.brarenia.www.ui.main.my.SettingMvpPresenter;
import com.brarenia.www.ui.main.my.SettingMvpView;
import com.brarenia.www.ui.main.send.SendMultiFragment;
import com.brarenia.www.ui.main.send.SendMultiFragment_MembersInjector;
import com.brarenia.www.ui.main.send.SendMultiMvpPresenter;
import com.brarenia.www.ui.main.send.SendMultiMvpView;
import com.brarenia.www.ui.main.send.SendMvpPresenter;
import com.brarenia.www.ui.main.send.SendMvpView;
import com.brarenia.www.ui.main.send.SendSuccessActivity;
import com.brarenia.www.ui.main.send.SendSuccessActivity_MembersInjector;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.base.SendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmActivity;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmMvpView;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmActivity_MembersInjector;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;
import com.brarenia.www.ui.wallet.info.CoinDetailFragment;
import com.brarenia.www.ui.wallet.info.CoinDetailFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.EosMappingActivity;
import com.brarenia.www.ui.wallet.info.EosMappingActivity_MembersInjector;
import com.brarenia.www.ui.wallet.info.EosMappingMvpPresenter;
import com.brarenia.www.ui.wallet.info.EosMappingMvpView;
import com.brarenia.www.ui.wallet.info.LineViewFragment;
import com.brarenia.www.ui.wallet.info.LineViewFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.LineViewMvpPresenter;
import com.brarenia.www.ui.wallet.info.LineViewMvpView;
import com.brarenia.www.ui.wallet.info.SearchTokenFragment;
import com.brarenia.www.ui.wallet.info.SearchTokenFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.SearchTokenMvpPresenter;
import com.brarenia.www.ui.wallet.info.SearchTokenMvpView;
import com.brarenia.www.ui.wallet.info.TxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.TxRecordMvpView;
import com.brarenia.www.ui.wallet.info.WalletInfoMvpPresenter;
import com.brarenia.www.ui.wallet.info.WalletInfoMvpView;
import com.brarenia.www.ui.wallet.manage.WalletManagerFragment;
import com.brarenia.www.ui.wallet.manage.WalletManagerFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.address.WalletCoinAddressFragment;
import com.brarenia.www.ui.wallet.manage.address.WalletCoinAddressFragment_MembersInjector;
import com.brarenia.www.ui.wallet.tools.ToolsFragment;
import com.brarenia.www.ui.wallet.tools.ToolsFragment_MembersInjector;
import com.brarenia.www.ui.widget.dialog.AddContactDialog;
import com.brarenia.www.ui.widget.dialog.AddContactDialog_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the ActivityComponent implementation. Screens get their presenters from providers kept
 * here, and their shared models from the BrareniaComponent passed in.
 */
public final class DaggerActivityComponent {

  /**
   * Presenters are built through the provider fields below. The AppModel, WalletModel, CoinModel
   * and EthModel instances are always fetched from brareniaComponent at injection time, never
   * stored here.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Every model getter result is wrapped in Preconditions.checkNotNullFromComponent. If this
     * component returns null for a model, injection stops with a NullPointerException instead of
     * leaving the screen with a null field.
     */
    private final BrareniaComponent brareniaComponent;

    /**
     * None of these provider fields is final, and every inject method dereferences them without a
     * check. They must all be assigned before the first injection runs, or get() throws a
     * NullPointerException.
     */
    private Provider<SendMvpPresenter<ContactModel, SendMvpView>> provideSendPresenterProvider;

  /**
   * The field name does not match the type. This provider supplies the WalletCoinBalance
   * presenter, and both AssetsFragment and WalletCoinAddressFragment draw from it.
   */
  private Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>>
      provideSelectWalletPresenterProvider;

  private Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>>
      provideWalletBalancePresenterProvider;

  private Provider<SettingMvpPresenter<AppModel, SettingMvpView>> provideSettingPresenterProvider;

  private Provider<ContactMvpPresenter<ContactModel, ContactMvpView>>
      provideContactPresenterProvider;

  private Provider<AssetsMvpPresenter<WalletModel, AssetsMvpView>>
      provideAssetsPresenterProvider;

  /**
   * This provider supplies the CoinsMvpPresenter, not a tabs type. AssetsFragment injects it as
   * its coins presenter.
   */
  private Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> provideTabsPresenterProvider;

  private Provider<ListUnconfirmMvpPresenter<BtcModel, ListUnconfirmMvpView>>
      provideListUnconfirmPresenterProvider;

  private Provider<WalletMvpPresenter<WalletModel, WalletMvpView>> provideWalletPresenterProvider;

  private Provider<SendMultiMvpPresenter<BtcModel, SendMultiMvpView>>
      provideSendMultiPresenterProvider;

  private Provider<WebMvpPresenter<AppModel, WebMvpView>> provideWebPresenterProvider;

  private Provider<BackupContactMvpPresenter<ContactModel, BackupContactMvpView>>
      provideBackupContactPresenterProvider;

  private Provider<MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView>>
      provideMsSendBtcPresenterProvider;

  /**
   * The presenter is typed with RecentTxRecordMvpView rather than an AllTxRecord view. The view
   * that attaches to it must implement that interface.
   */
  private Provider<AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView>>
      provideAllTxRecordPresenterProvider;

  /**
   * Despite the Btc name, this provider supplies the TxRecordMvpPresenter that CoinDetailFragment
   * receives.
   */
  private Provider<TxRecordMvpPresenter<BtcModel, TxRecordMvpView>> provideBtcRecordPresenterProvider;

  private Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>>
      provideBtcSendConfrimPresenterProvider;

  private Provider<UsdtSendConfirmMvpPresenter<BtcModel, UsdtSendConfirmMvpView>>
      provideUsdtSendConfrimPresenterProvider;

  private Provider<EthAccountSendConfirmMvpPresenter<EthModel, EthAccountSendConfirmMvpView>>
      provideEthSendConfrimPresenterProvider;

  private Provider<WalletInfoMvpPresenter<EthModel, WalletInfoMvpView>>
      provideWalletInfoPresenterProvider;

  private Provider<SearchTokenMvpPresenter<EthModel, SearchTokenMvpView>>
      provideSearchTokenPresenterProvider;

  /**
   * Shared by CoinDetailFragment, EosMappingActivity and EthAccountSendConfirmActivity. Each
   * injection calls get() again, so whether they see one presenter or separate ones depends on how
   * this provider is bound.
   */
  private Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> provideEthWalletPresenterProvider;

  private Provider<EosMappingMvpPresenter<EthModel, EosMappingMvpView>>
      provideEosMappingPresenterProvider;

  private Provider<EthTxMvpPresenter<EthModel, EthTxMvpView>> provideEthTxPresenterProvider;

  private Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> provideQrcodePresenterProvider;

  private Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> provideAddressPresenterProvider;

  private Provider<ContactUsMvpPresenter<AppModel, ContactUsMvpView>>
      provideContactUsPresenterProvider;

  private Provider<MsgCenterMvpPresenter<AppModel, MsgCenterMvpView>>
      provideMsgCenterPresenterProvider;

  private Provider<CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView>>
      provideEthCheckCoinWalletPresenterProvider;

  private Provider<LineViewMvpPresenter<AppModel, LineViewMvpView>>
      provideLineViewPresenterProvider;

  private Provider<AssetsCoinsMvpPresenter<CoinModel, AssetsCoinsMvpView>>
      provideAssetsCoinsPresenterProvider;

  private Provider<AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView>>
      provideAddContactByAddressPresenterProvider;

  /**
   * Fills the fragment's presenter and model fields and returns the same instance, so the caller
   * can use the result directly.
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
    AssetsFragment_MembersInjector.injectMAssetsMvpPresenter(instance, provideAssetsPresenterProvider.get());
    AssetsFragment_MembersInjector.injectMWalletCoinBalanceMvpPresenter(instance, provideSelectWalletPresenterProvider.get());
    AssetsFragment_MembersInjector.injectMBalanceMvpPresenter(instance, provideWalletBalancePresenterProvider.get());
    AssetsFragment_MembersInjector.injectMListUnconfirmMvpPresenter(instance, provideListUnconfirmPresenterProvider.get());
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
   * Uses the same WalletCoinBalance provider as AssetsFragment. A change to that binding affects
   * both screens.
   */
  private WalletCoinAddressFragment injectWalletCoinAddressFragment(
      WalletCoinAddressFragment instance) {
    WalletCoinAddressFragment_MembersInjector.injectMEthModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getEthModel()));
    WalletCoinAddressFragment_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
    WalletCoinAddressFragment_MembersInjector.injectMWalletCoinBalanceMvpPresenter(instance, provideSelectWalletPresenterProvider.get());
    return instance;
  }

  private AllTxRecordFragment injectAllTxRecordFragment(AllTxRecordFragment instance) {
    AllTxRecordFragment_MembersInjector.injectMAllTxRecordMvpPresenter(instance,
        provideAllTxRecordPresenterProvider.get());
    AllTxRecordFragment_MembersInjector.injectMAppModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
    return instance;
  }

  private SendMultiFragment injectSendMultiFragment(SendMultiFragment instance) {
    SendMultiFragment_MembersInjector.injectMSendMultiMvpPresenter(instance, provideSendMultiPresenterProvider.get());
    SendMultiFragment_MembersInjector.injectMSendMvpPresenter(instance, provideSendPresenterProvider.get());
    // Unlike its neighbours, the address-validation presenter comes from a method call rather than
    // a stored provider field.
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
   * The fields declared through SendConfirmActivity_MembersInjector are injected first, followed
   * by this activity's own presenters. Keep that base-before-subclass order when adding fields.
   */
  private EthAccountSendConfirmActivity injectEthAccountSendConfirmActivity(
      EthAccountSendConfirmActivity instance) {
    // The coin model and contact presenter here are the same two base fields that
    // UsdtSendConfirmActivity receives.
    SendConfirmActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
    SendConfirmActivity_MembersInjector.injectMContactMvpPresenter(instance, provideContactPresenterProvider.get());
    EthAccountSendConfirmActivity_MembersInjector.injectMEthAccountSendConfirmMvpPresenter(instance, provideEthSendConfrimPresenterProvider.get());
    EthAccountSendConfirmActivity_MembersInjector.injectMEthTxMvpPresenter(instance, provideEthTxPresenterProvider.get());
    EthAccountSendConfirmActivity_MembersInjector.injectMEthWalletMvpPresenter(instance, provideEthWalletPresenterProvider.get());
    return instance;
  }

  /**
   * Injection runs through three levels in order: SendConfirmActivity, then
   * UtxoSendConfirmActivity, then this class. A setter at a later level runs after those at an
   * earlier one.
   */
  private UsdtSendConfirmActivity injectUsdtSendConfirmActivity(
      UsdtSendConfirmActivity instance) {
    SendConfirmActivity_MembersInjector.injectMCoinModel(instance, Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
    SendConfirmActivity_MembersInjector.injectMContactMvpPresenter(instance, provideContactPresenterProvider.get());
    // The Utxo level receives the Btc send-confirm presenter. The Usdt level then receives the
    // Usdt send-confirm presenter through a setter of the same name, and the two are set through
    // separate injectors.
    UtxoSendConfirmActivity_MembersInjector.injectMSendConfirmMvpPresenter(instance, provideBtcSendConfrimPresenterProvider.get());
    // provideAddressPresenterProvider.get() is called twice, once for each level. Both fields hold
    // the same object only if that provider returns a shared instance.
    UtxoSendConfirmActivity_MembersInjector.injectMAddressMvpPresenter(instance, provideAddressPresenterProvider.get());
    UsdtSendConfirmActivity_MembersInjector.injectMSendConfirmMvpPresenter(instance, provideUsdtSendConfrimPresenterProvider.get());
    UsdtSendConfirmActivity_MembersInjector.injectMAddressMvpPresenter(instance, provideAddressPresenterProvider.get());
    return instance;
  }

  /**
   * WalletManagerFragment, ToolsFragment and AssetsFragment all draw from
   * provideWalletPresenterProvider. Each takes its own get() result.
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
   * SendSuccessActivity, EthAccountSendConfirmActivity and UsdtSendConfirmActivity all take the
   * contact presenter from provideContactPresenterProvider.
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
}
}
