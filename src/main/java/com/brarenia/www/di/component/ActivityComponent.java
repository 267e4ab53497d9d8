/*
 * Declares a Dagger component that fills the @Inject members of screens, fragments and dialogs,
 * using bindings from ActivityModule and the provision methods of BrareniaComponent. Dagger
 * generates an implementation of this interface at build time. A caller builds one instance,
 * supplying a BrareniaComponent and an ActivityModule, then calls the inject overload whose
 * parameter matches its own class. Bindings marked @PerActivity are created once per component
 * instance and shared by every object injected through that same instance.
 */
package com.brarenia.www.di.component;

import com.brarenia.www.common.base.view.WebFragment;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.widget.dialog.UpdateAppDialog;
import com.brarenia.www.di.module.ActivityModule;
import com.brarenia.www.ui.batch.BatchConfirmActivity;
import com.brarenia.www.ui.batch.BatchInputActivity;
import com.brarenia.www.ui.camera.QrCodeNewActivity;
import com.brarenia.www.ui.guide.GuideActivity;
import com.brarenia.www.ui.main.MainActivity;
import com.brarenia.www.ui.main.asset.AllTxRecordFragment;
import com.brarenia.www.ui.main.asset.AssetsFragment;
import com.brarenia.www.ui.main.contact.AddContactByAddressFragment;
import com.brarenia.www.ui.main.contact.AddContactByIdActivity;
import com.brarenia.www.ui.main.contact.ContactDetailActivity;
import com.brarenia.www.ui.main.contact.ContactFragment;
import com.brarenia.www.ui.main.contact.EditContactActivity;
import com.brarenia.www.ui.main.contact.InviteFriendsActivity;
import com.brarenia.www.ui.main.contact.PhoneContactSelectFragment;
import com.brarenia.www.ui.main.contact.SearchContactResultActivity;
import com.brarenia.www.ui.main.my.AboutUsActivity;
import com.brarenia.www.ui.main.my.BackupContactsActivity;
import com.brarenia.www.ui.main.my.ContactUsFragment;
import com.brarenia.www.ui.main.my.CurrencySelectActivity;
import com.brarenia.www.ui.main.my.DonationActivity;
import com.brarenia.www.ui.main.my.DonationPayByOthersActivity;
import com.brarenia.www.ui.main.my.DonationPreActivity;
import com.brarenia.www.ui.main.my.FeedbackActivity;
import com.brarenia.www.ui.main.my.MembershipTransferActivity;
import com.brarenia.www.ui.main.my.MsgCenterFragment;
import com.brarenia.www.ui.main.my.SettingFragment;
import com.brarenia.www.ui.main.my.SystemSettingActivity;
import com.brarenia.www.ui.main.receive.ReceiveFragment;
import com.brarenia.www.ui.main.receive.ScanPayActivity;
import com.brarenia.www.ui.main.receive.SpecificReceiveActivity;
import com.brarenia.www.ui.main.send.ScanResultActivity;
import com.brarenia.www.ui.main.send.SendAmountActivity;
import com.brarenia.www.ui.main.send.SendFragment;
import com.brarenia.www.ui.main.send.SendMultiFragment;
import com.brarenia.www.ui.main.send.SendSuccessActivity;
import com.brarenia.www.ui.main.send.TxAccelerationActivity;
import com.brarenia.www.ui.main.send.TxETHAccelerationActivity;
import com.brarenia.www.ui.main.send.ZeroOneFragment;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignQRCodeActivity;
import com.brarenia.www.ui.main.send.offline.OfflineSignSuccessActivity;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmActivity;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmActivity;
import com.brarenia.www.ui.multisig.EditMsActivity;
import com.brarenia.www.ui.multisig.MsContactSelectFragment;
import com.brarenia.www.ui.multisig.MsDetailFragment;
import com.brarenia.www.ui.multisig.MsModeActivity;
import com.brarenia.www.ui.multisig.MsReceiveActivity;
import com.brarenia.www.ui.multisig.MsSelectCoinNetworkActivity;
import com.brarenia.www.ui.multisig.MsTxDetailActivity;
import com.brarenia.www.ui.multisig.MsWalletInfoFragment;
import com.brarenia.www.ui.multisig.MsWalletTxRecordFragment;
import com.brarenia.www.ui.multisig.SendMsActivity;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailActivity;
import com.brarenia.www.ui.pin.PinActivity;
import com.brarenia.www.ui.splash.SplashActivity;
import com.brarenia.www.ui.wallet.backup.BackupWalletActivity;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmActivity;
import com.brarenia.www.ui.wallet.backup.MnemonicCardsActivity;
import com.brarenia.www.ui.wallet.ca.CaDetailActivity;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountActivity;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountQRCodeActivity;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceActivity;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveActivity;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesActivity;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiActivity;
import com.brarenia.www.ui.wallet.defi.DeFiActivity;
import com.brarenia.www.ui.wallet.defi.DeFiFragment;
import com.brarenia.www.ui.wallet.defi.DeFiPreActivity;
import com.brarenia.www.ui.wallet.defi.DeFiPreFragment;
import com.brarenia.www.ui.wallet.importing.ImportWalletByKeystoreActivity;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicActivity;
import com.brarenia.www.ui.wallet.importing.ImportWalletByPrivateKeyActivity;
import com.brarenia.www.ui.wallet.info.AddAssetsFragment;
import com.brarenia.www.ui.wallet.info.CoinDetailFragment;
import com.brarenia.www.ui.wallet.info.DelegationActivity;
import com.brarenia.www.ui.wallet.info.EosMappingActivity;
import com.brarenia.www.ui.wallet.info.LineViewFragment;
import com.brarenia.www.ui.wallet.info.NFTViewActivity;
import com.brarenia.www.ui.wallet.info.SearchTokenFragment;
import com.brarenia.www.ui.wallet.info.SetInflationActivity;
import com.brarenia.www.ui.wallet.info.WalletInfoFragment;
import com.brarenia.www.ui.wallet.info.WalletTxRecordFragment;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailFragment;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailsActivity;
import com.brarenia.www.ui.wallet.init.CreateWalletIdActivity;
import com.brarenia.www.ui.wallet.init.InitWalletActivity;
import com.brarenia.www.ui.wallet.init.InitWalletSuccessActivity;
import com.brarenia.www.ui.wallet.init.MerchantIntegrationGuideActivity;
import com.brarenia.www.ui.wallet.init.MnemonicOptionActivity;
import com.brarenia.www.ui.wallet.init.PersonalWalletTypeFragment;
import com.brarenia.www.ui.wallet.init.WalletTypeFragment;
import com.brarenia.www.ui.wallet.manage.ConfigWatchWalletFragment;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyFragment;
import com.brarenia.www.ui.wallet.manage.ExportXpubFragment;
import com.brarenia.www.ui.wallet.manage.MerchantFeeActivity;
import com.brarenia.www.ui.wallet.manage.MerchantOptionsActivity;
import com.brarenia.www.ui.wallet.manage.SegWitOptionActivity;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyActivity;
import com.brarenia.www.ui.wallet.manage.SetColdWalletActivity;
import com.brarenia.www.ui.wallet.manage.WalletDetailActivity;
import com.brarenia.www.ui.wallet.manage.WalletManagerFragment;
import com.brarenia.www.ui.wallet.manage.address.UtxoAddressFragment;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressFragment;
import com.brarenia.www.ui.wallet.manage.address.WalletCoinAddressFragment;
import com.brarenia.www.ui.wallet.stats.TxStatsActivity;
import com.brarenia.www.ui.wallet.tools.BTCBlockInfoFragment;
import com.brarenia.www.ui.wallet.tools.MultisigRecoveryFragment;
import com.brarenia.www.ui.wallet.tools.QRCodeTextInputActivity;
import com.brarenia.www.ui.wallet.tools.SignMessageFragment;
import com.brarenia.www.ui.wallet.tools.ToolsFragment;
import com.brarenia.www.ui.wallet.tools.VerifySignMessageFragment;
import com.brarenia.www.ui.widget.dialog.AddContactDialog;
import com.brarenia.www.ui.widget.dialog.guide.BackupGuideDailog;
import com.brarenia.www.ui.widget.dialog.guide.ColdWalletGuideDailog;
import com.brarenia.www.ui.widget.dialog.guide.MsGuideDialog;
import com.brarenia.www.ui.widget.dialog.guide.NewColdWalletGuideDialog;
import com.brarenia.www.ui.widget.dialog.select.SelectWalletDailog;
import com.brarenia.www.ui.widget.dialog.select.SingleWalletDailog;

import dagger.Component;

@PerActivity
@Component(dependencies = BrareniaComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(WebFragment fragment);

    void inject(UpdateAppDialog dialog);

    void inject(BatchConfirmActivity activity);

    void inject(BatchInputActivity activity);

    void inject(QrCodeNewActivity activity);

    void inject(GuideActivity activity);

    void inject(MainActivity activity);

    /**
     * The call returns nothing and only assigns injected members in place. Any screen must make
     * this call before its code reads those fields, or it will see null values.
     */
    void inject(AllTxRecordFragment fragment);

    void inject(AssetsFragment fragment);

    void inject(AddContactByAddressFragment fragment);

    void inject(AddContactByIdActivity activity);

    void inject(ContactDetailActivity activity);

    void inject(ContactFragment fragment);

    void inject(EditContactActivity activity);

    void inject(InviteFriendsActivity activity);

    void inject(PhoneContactSelectFragment fragment);

    void inject(SearchContactResultActivity activity);

    void inject(AboutUsActivity activity);

    void inject(BackupContactsActivity activity);

    void inject(ContactUsFragment fragment);

    void inject(CurrencySelectActivity activity);

    void inject(DonationActivity activity);

    void inject(DonationPayByOthersActivity activity);

    void inject(DonationPreActivity activity);

    void inject(FeedbackActivity activity);

    void inject(MembershipTransferActivity activity);

    void inject(MsgCenterFragment fragment);

    void inject(SettingFragment fragment);

    void inject(SystemSettingActivity activity);

    void inject(ReceiveFragment fragment);

    void inject(ScanPayActivity activity);

    void inject(SpecificReceiveActivity activity);

    void inject(ScanResultActivity activity);

    void inject(SendAmountActivity activity);

    /**
     * A fragment and its host activity have separate overloads. Injecting one never injects the
     * other, so each must make its own call, possibly on the same component instance to share
     * scoped objects.
     */
    void inject(SendFragment fragment);

    void inject(SendMultiFragment fragment);

    void inject(SendSuccessActivity activity);

    void inject(TxAccelerationActivity activity);

    void inject(TxETHAccelerationActivity activity);

    void inject(ZeroOneFragment fragment);

    /**
     * The confirm screens for different coin families are listed one by one. A shared base-class
     * overload would inject only the base members and miss fields added in each subclass.
     */
    void inject(EthAccountSendConfirmActivity activity);

    void inject(XrpAccountSendConfirmActivity activity);

    void inject(OfflineSignActivity activity);

    void inject(OfflineSignQRCodeActivity activity);

    void inject(OfflineSignSuccessActivity activity);

    void inject(UsdtSendConfirmActivity activity);

    void inject(UtxoSendConfirmActivity activity);

    void inject(EditMsActivity activity);

    void inject(MsContactSelectFragment fragment);

    void inject(MsDetailFragment fragment);

    void inject(MsModeActivity activity);

    void inject(MsReceiveActivity activity);

    void inject(MsSelectCoinNetworkActivity activity);

    void inject(MsTxDetailActivity activity);

    void inject(MsWalletInfoFragment fragment);

    void inject(MsWalletTxRecordFragment fragment);

    void inject(SendMsActivity activity);

    void inject(MoreDetailActivity activity);

    /**
     * Overloads here differ only by parameter type. Two classes with the same simple name from
     * different packages could not both be imported, so one would have to be written with its
     * fully qualified name.
     */
    void inject(PinActivity activity);

    void inject(SplashActivity activity);

    void inject(BackupWalletActivity activity);

    void inject(BackupWalletConfirmActivity activity);

    void inject(MnemonicCardsActivity activity);

    void inject(CaDetailActivity activity);

    void inject(CreateEosAccountActivity activity);

    void inject(CreateEosAccountQRCodeActivity activity);

    void inject(EosResourceActivity activity);

    void inject(EthDeFiActivity activity);

    void inject(ManageBalancesActivity activity);

    void inject(ManageErc20ApproveActivity activity);

    void inject(ManageTrc20ApproveActivity activity);

    void inject(ManageTrxBalancesActivity activity);

    void inject(ZksDeWiActivity activity);

    void inject(DeFiActivity activity);

    void inject(DeFiFragment fragment);

    void inject(DeFiPreActivity activity);

    void inject(DeFiPreFragment fragment);

    void inject(ImportWalletByKeystoreActivity activity);

    void inject(ImportWalletByMnemonicActivity activity);

    void inject(ImportWalletByPrivateKeyActivity activity);

    void inject(AddAssetsFragment fragment);

    void inject(CoinDetailFragment fragment);

    void inject(DelegationActivity activity);

    void inject(EosMappingActivity activity);

    void inject(LineViewFragment fragment);

    void inject(NFTViewActivity activity);

    void inject(SearchTokenFragment fragment);

    void inject(SetInflationActivity activity);

    void inject(WalletInfoFragment fragment);

    void inject(WalletTxRecordFragment fragment);

    void inject(TransferDetailFragment fragment);

    void inject(TransferDetailsActivity activity);

    void inject(CreateWalletIdActivity activity);

    void inject(InitWalletActivity activity);

    void inject(InitWalletSuccessActivity activity);

    void inject(MerchantIntegrationGuideActivity activity);

    void inject(MnemonicOptionActivity activity);

    void inject(PersonalWalletTypeFragment fragment);

    void inject(WalletTypeFragment fragment);

    void inject(ConfigWatchWalletFragment fragment);

    void inject(ExportPrivatekeyFragment fragment);

    void inject(ExportXpubFragment fragment);

    void inject(MerchantFeeActivity activity);

    void inject(MerchantOptionsActivity activity);

    void inject(SegWitOptionActivity activity);

    void inject(SetAddressStrategyActivity activity);

    void inject(SetColdWalletActivity activity);

    void inject(WalletDetailActivity activity);

    /**
     * Provision methods from BrareniaComponent are called each time one of their bindings is
     * requested here. Whether the parent hands back the same object on each call depends on the
     * parent's own scoping, not on this component.
     */
    void inject(WalletManagerFragment fragment);

    void inject(UtxoAddressFragment fragment);

    void inject(WalletAddressFragment fragment);

    void inject(WalletCoinAddressFragment fragment);

    void inject(TxStatsActivity activity);

    void inject(BTCBlockInfoFragment fragment);

    void inject(MultisigRecoveryFragment fragment);

    void inject(QRCodeTextInputActivity activity);

    void inject(SignMessageFragment fragment);

    void inject(ToolsFragment fragment);

    void inject(VerifySignMessageFragment fragment);

    void inject(AddContactDialog dialog);

    void inject(BackupGuideDailog dialog);

    void inject(ColdWalletGuideDailog dialog);

    void inject(MsGuideDialog dialog);

    void inject(NewColdWalletGuideDialog dialog);

    void inject(SelectWalletDailog dialog);

    /**
     * Removing an overload while a class still calls it breaks compilation at that call. If a
     * supertype overload remains, the call instead compiles silently and fills only the
     * supertype's members.
     */
    void inject(SingleWalletDailog dialog);

}
