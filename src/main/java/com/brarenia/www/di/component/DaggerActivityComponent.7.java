package com.brarenia.www.di.component;
import com.brarenia.www.common.widget.dialog.UpdateAppDialog;
import com.brarenia.www.common.widget.dialog.UpdateAppDialog_MembersInjector;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.presenter.CheckCoinWalletMvpPresenter;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;
import com.brarenia.www.presenter.DownloadMvpPresenter;
import com.brarenia.www.presenter.DownloadMvpView;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;
import com.brarenia.www.presenter.ValidateAddressMvpView;
import com.brarenia.www.presenter.ValidateAddressPresenter;
import com.brarenia.www.presenter.ValidateAddressPresenter_MembersInjector;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.camera.QrCodeNewActivity_MembersInjector;
import com.brarenia.www.ui.main.contact.AddContactByAddressFragment;
import com.brarenia.www.ui.main.contact.AddContactByAddressFragment_MembersInjector;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpView;
import com.brarenia.www.ui.main.contact.ContactFragment;
import com.brarenia.www.ui.main.contact.ContactFragment_MembersInjector;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.contact.EditContactActivity;
import com.brarenia.www.ui.main.contact.EditContactActivity_MembersInjector;
import com.brarenia.www.ui.main.contact.EditContactMvpPresenter;
import com.brarenia.www.ui.main.contact.EditContactMvpView;
import com.brarenia.www.ui.main.contact.InviteFriendsActivity;
import com.brarenia.www.ui.main.contact.InviteFriendsActivity_MembersInjector;
import com.brarenia.www.ui.main.contact.SearchContactResultActivity;
import com.brarenia.www.ui.main.contact.SearchContactResultActivity_MembersInjector;
import com.brarenia.www.ui.main.contact.SearchContactResultMvpPresenter;
import com.brarenia.www.ui.main.contact.SearchContactResultMvpView;
import com.brarenia.www.ui.main.my.AboutUsActivity;
import com.brarenia.www.ui.main.my.AboutUsActivity_MembersInjector;
import com.brarenia.www.ui.main.my.FeedbackActivity;
import com.brarenia.www.ui.main.my.FeedbackActivity_MembersInjector;
import com.brarenia.www.ui.main.my.FeedbackMvpPresenter;
import com.brarenia.www.ui.main.my.FeedbackMvpView;
import com.brarenia.www.ui.main.my.SystemSettingActivity;
import com.brarenia.www.ui.main.my.SystemSettingActivity_MembersInjector;
import com.brarenia.www.ui.main.my.SystemSettingMvpPresenter;
import com.brarenia.www.ui.main.my.SystemSettingMvpView;
import com.brarenia.www.ui.main.receive.ReceiveMvpPresenter;
import com.brarenia.www.ui.main.receive.ReceiveMvpView;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;
import com.brarenia.www.ui.main.send.ScanResultActivity;
import com.brarenia.www.ui.main.send.ScanResultActivity_MembersInjector;
import com.brarenia.www.ui.main.send.SendAmountActivity;
import com.brarenia.www.ui.main.send.SendAmountActivity_MembersInjector;
import com.brarenia.www.ui.main.send.SendFragment;
import com.brarenia.www.ui.main.send.SendFragment_MembersInjector;
import com.brarenia.www.ui.main.send.SendMvpPresenter;
import com.brarenia.www.ui.main.send.SendMvpView;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletByKeystoreActivity;
import com.brarenia.www.ui.wallet.importing.ImportWalletByKeystoreActivity_MembersInjector;
import com.brarenia.www.ui.wallet.importing.ImportWalletByPrivateKeyActivity;
import com.brarenia.www.ui.wallet.importing.ImportWalletByPrivateKeyActivity_MembersInjector;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystoreMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystoreMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.TxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.TxRecordMvpView;
import com.brarenia.www.ui.wallet.info.WalletInfoFragment;
import com.brarenia.www.ui.wallet.info.WalletInfoFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.WalletInfoMvpPresenter;
import com.brarenia.www.ui.wallet.info.WalletInfoMvpView;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailFragment;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailFragment_MembersInjector;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailMvpPresenter;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailMvpView;
import com.brarenia.www.ui.wallet.manage.WalletDetailActivity;
import com.brarenia.www.ui.wallet.manage.WalletDetailActivity_MembersInjector;
import com.brarenia.www.ui.wallet.manage.WalletDetailMvpPresenter;
import com.brarenia.www.ui.wallet.manage.WalletDetailMvpView;
import com.brarenia.www.ui.wallet.manage.address.UtxoAddressFragment;
import com.brarenia.www.ui.wallet.manage.address.UtxoAddressFragment_MembersInjector;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressMvpPresenter;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressMvpView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the activity-level component implementation. The outer class has no state of its own.
 */
public final class DaggerActivityComponent {

  /**
   * Fills the injectable members of activities, fragments, one dialog and one presenter.
   * Presenters come from the provider fields, and models are fetched from brareniaComponent again
   * on every injection. Every provider field must be assigned before any inject method runs, or
   * the first get() throws NullPointerException.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {

    /**
     * Each presenter provider is typed to one model and one view. Changing a type argument here
     * must match the binding that supplies it and every injector that consumes it.
     */
    private Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> provideContactPresenterProvider;

    private Provider<AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView>> provideAddContactByAddressPresenterProvider;

    /**
     * Shared by AddContactByAddressFragment and QrCodeNewActivity, so a change to this type
     * affects both screens.
     */
    private Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> provideEthAddressPresenterProvider;

    private Provider<EditContactMvpPresenter<ContactModel, EditContactMvpView>> provideEditContactPresenterProvider;

    private Provider<SystemSettingMvpPresenter<AppModel, SystemSettingMvpView>> provideSystemSettingPresenterProvider;

    private Provider<DownloadMvpPresenter<AppModel, DownloadMvpView>> provideDownloadPresenterProvider;

    private Provider<UpdateMvpPresenter<AppModel, UpdateMvpView>> provideUpdatePresenterProvider;

    private Provider<SendMvpPresenter<ContactModel, SendMvpView>> provideSendPresenterProvider;

    private Provider<WalletInfoMvpPresenter<EthModel, WalletInfoMvpView>> provideWalletInfoPresenterProvider;

    private Provider<BalanceMvpPresenter<WalletModel, BalanceMvpView>> provideWalletBalancePresenterProvider;

    private Provider<TxRecordMvpPresenter<BtcModel, TxRecordMvpView>> provideBtcRecordPresenterProvider;

    private Provider<CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView>> provideEthCheckCoinWalletPresenterProvider;

    private Provider<ImportWalletKeystoreMvpPresenter<EthModel, ImportWalletKeystoreMvpView>> provideImportWalletKeystorePresenterProvider;

    private Provider<ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView>> provideImportWalletPrivatekeyPresenterProvider;

    private Provider<WalletDetailMvpPresenter<WalletModel, WalletDetailMvpView>> provideWalletDetailPresenterProvider;

    private Provider<WalletAddressMvpPresenter<BtcModel, WalletAddressMvpView>> provideWalletAddressPresenterProvider;

    /**
     * Consumed by both SendFragment and AddAssetsFragment.
     */
    private Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> provideTabsPresenterProvider;

    private Provider<ReceiveMvpPresenter<AppModel, ReceiveMvpView>> provideReceivePresenterProvider;

    private Provider<FeedbackMvpPresenter<AppModel, FeedbackMvpView>> provideFeedbackPresenterProvider;

    /**
     * Used by SendFragment, ScanResultActivity and SendAmountActivity. Each injection calls get()
     * separately, so whether they share one presenter or receive separate ones depends on the
     * binding's scope, not on this class.
     */
    private Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> provideSelectWalletPresenterProvider;

    private Provider<EosResourceMvpPresenter<XrpModel, EosResourceMvpView>> provideEosResourcePresenterProvider;

    private Provider<UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView>> provideBtcSendConfrimPresenterProvider;

    private Provider<SearchContactResultMvpPresenter<ContactModel, SearchContactResultMvpView>> provideSearchContactResultPresenterProvider;

    private Provider<TransferDetailMvpPresenter<BtcModel, TransferDetailMvpView>> provideTransferDetailPresenterProvider;

    /**
     * Consumed by both UtxoAddressFragment and SendFragment.
     */
    private Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> provideAddressPresenterProvider;

    private Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> provideEthWalletPresenterProvider;

    /**
     * Parent component that supplies the shared models. It is final, so every injection reads its
     * models from the same parent.
     */
    private final BrareniaComponent brareniaComponent;

    /**
     * Each inject method sets fields on an instance created elsewhere and returns that same
     * instance, so a caller can inject and use it in one expression.
     */
    private SearchContactResultActivity injectSearchContactResultActivity(
        SearchContactResultActivity instance) {
      SearchContactResultActivity_MembersInjector.injectMSearchContactResultMvpPresenter(instance,
          provideSearchContactResultPresenterProvider.get());
      return instance;
    }

    private ContactFragment injectContactFragment(ContactFragment instance) {
      ContactFragment_MembersInjector.injectMContactMvpPresenter(instance,
          provideContactPresenterProvider.get());
      return instance;
    }

    private AddContactByAddressFragment injectAddContactByAddressFragment(
        AddContactByAddressFragment instance) {
      AddContactByAddressFragment_MembersInjector.injectMAddContactByAddressMvpPresenter(instance,
          provideAddContactByAddressPresenterProvider.get());
      AddContactByAddressFragment_MembersInjector.injectMScanQrcodeMvpPresenter(instance,
          provideEthAddressPresenterProvider.get());
      // checkNotNullFromComponent throws NullPointerException if the parent returns null for a
      // model. A missing model therefore fails here, at injection, instead of later inside the
      // fragment.
      AddContactByAddressFragment_MembersInjector.injectMWalletModel(instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
      return instance;
    }

    /**
     * Members are set in the order written. If a model lookup throws, the members before it stay
     * assigned and the ones after it stay unset.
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

    private SystemSettingActivity injectSystemSettingActivity(SystemSettingActivity instance) {
      SystemSettingActivity_MembersInjector.injectMSystemSettingMvpPresenter(instance,
          provideSystemSettingPresenterProvider.get());
      return instance;
    }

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
     * Takes two presenters and three models. The two presenters come from separate providers even
     * though both are parameterized with BtcModel.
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
     * The dialog's only member is the download presenter, not the update presenter that
     * AboutUsActivity receives.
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

    private ScanResultActivity injectScanResultActivity(ScanResultActivity instance) {
      ScanResultActivity_MembersInjector.injectMWalletCoinBalanceMvpPresenter(instance,
          provideSelectWalletPresenterProvider.get());
      ScanResultActivity_MembersInjector.injectMEosResourcePresenter(instance,
          provideEosResourcePresenterProvider.get());
      return instance;
    }

    private SendAmountActivity injectSendAmountActivity(SendAmountActivity instance) {
      SendAmountActivity_MembersInjector.injectMWalletCoinBalanceMvpPresenter(instance,
          provideSelectWalletPresenterProvider.get());
      SendAmountActivity_MembersInjector.injectMSendConfirmMvpPresenter(instance,
          provideBtcSendConfrimPresenterProvider.get());
      return instance;
    }

    /**
     * Takes no presenter. Both members come straight from the parent component and are checked for
     * null.
     */
    private InviteFriendsActivity injectInviteFriendsActivity(InviteFriendsActivity instance) {
      InviteFriendsActivity_MembersInjector.injectMWalletModel(instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
      InviteFriendsActivity_MembersInjector.injectMAppModel(instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getAppModel()));
      return instance;
    }

    /**
     * Injects into a presenter rather than a screen, setting only its EthModel and WalletModel.
     * The generic arguments here must match the type of the SendFragment member that receives this
     * presenter.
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
     * Sets ten members, the most of any screen here. Seven presenters come from providers or a
     * local method, and three models come from the parent, each one checked for null.
     */
    private SendFragment injectSendFragment(SendFragment instance) {
      SendFragment_MembersInjector.injectMSendMvpPresenter(instance,
          provideSendPresenterProvider.get());
      // Unlike the other presenters, this one is obtained through a method call on this class
      // rather than a provider field. Every SendFragment injection goes through that method.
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

    /**
     * Besides its presenter, this activity takes BtcModel directly, even though the presenter is
     * typed to EthModel.
     */
    private ImportWalletByPrivateKeyActivity injectImportWalletByPrivateKeyActivity(
        ImportWalletByPrivateKeyActivity instance) {
      ImportWalletByPrivateKeyActivity_MembersInjector.injectImportWalletMvpPresenter(instance,
          provideImportWalletPrivatekeyPresenterProvider.get());
      ImportWalletByPrivateKeyActivity_MembersInjector.injectMBtcModel(instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getBtcModel()));
      return instance;
    }

    private QrCodeNewActivity injectQrCodeNewActivity(QrCodeNewActivity instance) {
      QrCodeNewActivity_MembersInjector.injectMWalletModel(instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getWalletModel()));
      QrCodeNewActivity_MembersInjector.injectMCoinModel(instance,
          Preconditions.checkNotNullFromComponent(brareniaComponent.getCoinModel()));
      // Same provider as AddContactByAddressFragment's scan presenter.
      QrCodeNewActivity_MembersInjector.injectMScanQrcodeMvpPresenter(instance,
          provideEthAddressPresenterProvider.get());
      return instance;
    }
  }
}
