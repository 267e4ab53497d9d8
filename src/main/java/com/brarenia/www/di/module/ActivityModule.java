package com.brarenia.www.di.module;

import androidx.appcompat.app.AppCompatActivity;

import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.di.qualifier.BtcInfo;
import com.brarenia.www.di.qualifier.EthInfo;
import com.brarenia.www.di.qualifier.MultiSigInfo;
import com.brarenia.www.di.qualifier.TrxInfo;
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
import com.brarenia.www.presenter.AddressPresenter;
import com.brarenia.www.presenter.BalanceMvpPresenter;
import com.brarenia.www.presenter.BalanceMvpView;
import com.brarenia.www.presenter.BalancePresenter;
import com.brarenia.www.presenter.CheckCoinWalletMvpPresenter;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;
import com.brarenia.www.presenter.CheckCoinWalletPresenter;
import com.brarenia.www.presenter.DownloadMvpPresenter;
import com.brarenia.www.presenter.DownloadMvpView;
import com.brarenia.www.presenter.DownloadPresenter;
import com.brarenia.www.presenter.EmptyMvpPresenter;
import com.brarenia.www.presenter.EmptyMvpView;
import com.brarenia.www.presenter.EmptyPresenter;
import com.brarenia.www.presenter.GetCacheVersionMvpPresenter;
import com.brarenia.www.presenter.GetCacheVersionMvpView;
import com.brarenia.www.presenter.GetCacheVersionPresenter;
import com.brarenia.www.presenter.GetExchangeRateMvpPresenter;
import com.brarenia.www.presenter.GetExchangeRateMvpView;
import com.brarenia.www.presenter.GetExchangeRatePresenter;
import com.brarenia.www.presenter.GetMsgMvpPresenter;
import com.brarenia.www.presenter.GetMsgMvpView;
import com.brarenia.www.presenter.GetMsgPresenter;
import com.brarenia.www.presenter.ListUnconfirmMvpPresenter;
import com.brarenia.www.presenter.ListUnconfirmMvpView;
import com.brarenia.www.presenter.ListUnconfirmPresenter;
import com.brarenia.www.presenter.ParseTxInfoMvpPresenter;
import com.brarenia.www.presenter.ParseTxInfoMvpView;
import com.brarenia.www.presenter.ParseTxInfoPresenter;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.QrcodePresenter;
import com.brarenia.www.presenter.ShotMvpPresenter;
import com.brarenia.www.presenter.ShotMvpView;
import com.brarenia.www.presenter.ShotPresenter;
import com.brarenia.www.presenter.TestNetSpeedMvpPresenter;
import com.brarenia.www.presenter.TestNetSpeedMvpView;
import com.brarenia.www.presenter.TestNetSpeedPresenter;
import com.brarenia.www.presenter.TxMvpPresenter;
import com.brarenia.www.presenter.TxMvpView;
import com.brarenia.www.presenter.TxPresenter;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;
import com.brarenia.www.presenter.UpdatePresenter;
import com.brarenia.www.presenter.ValidateAddressMvpPresenter;
import com.brarenia.www.presenter.ValidateAddressMvpView;
import com.brarenia.www.presenter.ValidateAddressPresenter;
import com.brarenia.www.presenter.WalletMvpPresenter;
import com.brarenia.www.presenter.WalletMvpView;
import com.brarenia.www.presenter.WalletPresenter;
import com.brarenia.www.presenter.WebMvpPresenter;
import com.brarenia.www.presenter.WebMvpView;
import com.brarenia.www.presenter.WebPresenter;
import com.brarenia.www.presenter.base.SyncAddressMvpPresenter;
import com.brarenia.www.presenter.base.SyncAddressMvpView;
import com.brarenia.www.presenter.base.SyncAddressPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.coin.CoinsPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpView;
import com.brarenia.www.presenter.eth.EthGetGasPricePresenter;
import com.brarenia.www.presenter.eth.EthTxMvpPresenter;
import com.brarenia.www.presenter.eth.EthTxMvpView;
import com.brarenia.www.presenter.eth.EthTxPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.presenter.eth.EthWalletPresenter;
import com.brarenia.www.presenter.guide.BkGuidePresenter;
import com.brarenia.www.presenter.guide.CwGuidePresenter;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.presenter.guide.MsGuidePresenter;
import com.brarenia.www.presenter.multisig.MultiSigMvpPresenter;
import com.brarenia.www.presenter.multisig.MultiSigMvpView;
import com.brarenia.www.presenter.multisig.MultiSigPresenter;
import com.brarenia.www.ui.batch.BatchInitiateMvpPresenter;
import com.brarenia.www.ui.batch.BatchInitiateMvpView;
import com.brarenia.www.ui.batch.BatchInitiatePresenter;
import com.brarenia.www.ui.batch.BatchSendMvpPresenter;
import com.brarenia.www.ui.batch.BatchSendMvpView;
import com.brarenia.www.ui.batch.BatchSendPresenter;
import com.brarenia.www.ui.guide.GuideMvpView;
import com.brarenia.www.ui.main.MainMvpPresenter;
import com.brarenia.www.ui.main.MainMvpView;
import com.brarenia.www.ui.main.MainPresenter;
import com.brarenia.www.ui.main.asset.AllTxRecordMvpPresenter;
import com.brarenia.www.ui.main.asset.AllTxRecordPresenter;
import com.brarenia.www.ui.main.asset.AssetsCoinsMvpPresenter;
import com.brarenia.www.ui.main.asset.AssetsCoinsMvpView;
import com.brarenia.www.ui.main.asset.AssetsCoinsPresenter;
import com.brarenia.www.ui.main.asset.AssetsMvpPresenter;
import com.brarenia.www.ui.main.asset.AssetsMvpView;
import com.brarenia.www.ui.main.asset.AssetsPresenter;
import com.brarenia.www.ui.main.asset.RecentTxRecordMvpView;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpView;
import com.brarenia.www.ui.main.contact.AddContactByAddressPresenter;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpView;
import com.brarenia.www.ui.main.contact.AddContactByIdPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.contact.ContactPresenter;
import com.brarenia.www.ui.main.contact.EditContactMvpPresenter;
import com.brarenia.www.ui.main.contact.EditContactMvpView;
import com.brarenia.www.ui.main.contact.EditContactPresenter;
import com.brarenia.www.ui.main.contact.SearchContactResultMvpPresenter;
import com.brarenia.www.ui.main.contact.SearchContactResultMvpView;
import com.brarenia.www.ui.main.contact.SearchContactResultPresenter;
import com.brarenia.www.ui.main.my.BackupContactMvpPresenter;
import com.brarenia.www.ui.main.my.BackupContactMvpView;
import com.brarenia.www.ui.main.my.BackupContactPresenter;
import com.brarenia.www.ui.main.my.ContactUsMvpPresenter;
import com.brarenia.www.ui.main.my.ContactUsMvpView;
import com.brarenia.www.ui.main.my.ContactUsPresenter;
import com.brarenia.www.ui.main.my.DonationMvpPresenter;
import com.brarenia.www.ui.main.my.DonationMvpView;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpPresenter;
import com.brarenia.www.ui.main.my.DonationPayByOthersMvpView;
import com.brarenia.www.ui.main.my.DonationPayByOthersPresenter;
import com.brarenia.www.ui.main.my.DonationPresenter;
import com.brarenia.www.ui.main.my.FeedbackMvpPresenter;
import com.brarenia.www.ui.main.my.FeedbackMvpView;
import com.brarenia.www.ui.main.my.FeedbackPresenter;
import com.brarenia.www.ui.main.my.MsgCenterMvpPresenter;
import com.brarenia.www.ui.main.my.MsgCenterMvpView;
import com.brarenia.www.ui.main.my.MsgCenterPresenter;
import com.brarenia.www.ui.main.my.SettingMvpPresenter;
import com.brarenia.www.ui.main.my.SettingMvpView;
import com.brarenia.www.ui.main.my.SettingPresenter;
import com.brarenia.www.ui.main.my.ShortCutSettingMvpPresenter;
import com.brarenia.www.ui.main.my.ShortCutSettingMvpView;
import com.brarenia.www.ui.main.my.ShortCutSettingPresenter;
import com.brarenia.www.ui.main.my.SystemSettingMvpPresenter;
import com.brarenia.www.ui.main.my.SystemSettingMvpView;
import com.brarenia.www.ui.main.my.SystemSettingPresenter;
import com.brarenia.www.ui.main.receive.ReceiveMvpPresenter;
import com.brarenia.www.ui.main.receive.ReceiveMvpView;
import com.brarenia.www.ui.main.receive.ReceivePresenter;
import com.brarenia.www.ui.main.receive.ScanPayMvpPresenter;
import com.brarenia.www.ui.main.receive.ScanPayMvpView;
import com.brarenia.www.ui.main.receive.ScanPayPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;
import com.brarenia.www.ui.main.send.ScanQrcodePresenter;
import com.brarenia.www.ui.main.send.SendMultiMvpPresenter;
import com.brarenia.www.ui.main.send.SendMultiMvpView;
import com.brarenia.www.ui.main.send.SendMultiPresenter;
import com.brarenia.www.ui.main.send.SendMvpPresenter;
import com.brarenia.www.ui.main.send.SendMvpView;
import com.brarenia.www.ui.main.send.SendPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.main.send.WalletCoinBalancePresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxPresenter;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpView;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter;
import com.brarenia.www.ui.main.send.offline.OfflineSignMvpPresenter;
import com.brarenia.www.ui.main.send.offline.OfflineSignMvpView;
import com.brarenia.www.ui.main.send.offline.OfflineSignPresenter;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmMvpView;
import com.brarenia.www.ui.main.send.usdt.UsdtSendConfirmPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpView;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmPresenter;
import com.brarenia.www.ui.multisig.EditMsMvpPresenter;
import com.brarenia.www.ui.multisig.EditMsMvpView;
import com.brarenia.www.ui.multisig.EditMsPresenter;
import com.brarenia.www.ui.multisig.MsContactSelectMvpPresenter;
import com.brarenia.www.ui.multisig.MsContactSelectMvpView;
import com.brarenia.www.ui.multisig.MsContactSelectPresenter;
import com.brarenia.www.ui.multisig.MsDeployEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsDeployEthPresenter;
import com.brarenia.www.ui.multisig.MsDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsDetailMvpView;
import com.brarenia.www.ui.multisig.MsDetailPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendEthMvpView;
import com.brarenia.www.ui.multisig.MsSendEthPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpPresenter;
import com.brarenia.www.ui.multisig.MsSendUtxoMvpView;
import com.brarenia.www.ui.multisig.MsSendUtxoPresenter;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsTxDeployEthPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;
import com.brarenia.www.ui.multisig.MsTxEthPresenter;
import com.brarenia.www.ui.multisig.MsTxUtxoPresenter;
import com.brarenia.www.ui.multisig.MsWalletInfoMvpPresenter;
import com.brarenia.www.ui.multisig.MsWalletInfoMvpView;
import com.brarenia.www.ui.multisig.MsWalletInfoPresenter;
import com.brarenia.www.ui.multisig.MsWalletTxRecordMvpPresenter;
import com.brarenia.www.ui.multisig.MsWalletTxRecordMvpView;
import com.brarenia.www.ui.multisig.MsWalletTxRecordPresenter;
import com.brarenia.www.ui.multisig.SendMsMvpPresenter;
import com.brarenia.www.ui.multisig.SendMsMvpView;
import com.brarenia.www.ui.multisig.SendMsPresenter;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpPresenter;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailMvpView;
import com.brarenia.www.ui.multisig.moredetail.MoreDetailPresenter;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsDeploySolMvpView;
import com.brarenia.www.ui.multisig.sol.MsDeploySolPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxConfirmSolPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxExecuteSolPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpPresenter;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolMvpView;
import com.brarenia.www.ui.multisig.sol.MsTxSendSolPresenter;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsSendTrxPresenter;
import com.brarenia.www.ui.multisig.trx.MsTxTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsTxTrxPresenter;
import com.brarenia.www.ui.pin.PinMvpPresenter;
import com.brarenia.www.ui.pin.PinMvpView;
import com.brarenia.www.ui.pin.PinPrestenter;
import com.brarenia.www.ui.splash.SplashMvpPresenter;
import com.brarenia.www.ui.splash.SplashMvpView;
import com.brarenia.www.ui.splash.SplashPresenter;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpPresenter;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmMvpView;
import com.brarenia.www.ui.wallet.backup.BackupWalletConfirmPresenter;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpPresenter;
import com.brarenia.www.ui.wallet.ca.CaDetailMvpView;
import com.brarenia.www.ui.wallet.ca.CaDetailPresenter;
import com.brarenia.www.ui.wallet.coins.eos.CheckEosAccountMvpView;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountPresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.EosResourceMvpView;
import com.brarenia.www.ui.wallet.coins.eos.EosResourcePresenter;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpView;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalancesPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageBalanceseMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageErc20ApprovePresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApproveMvpView;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrc20ApprovePresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalancesPresenter;
import com.brarenia.www.ui.wallet.coins.eth.ManageTrxBalanceseMvpView;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpView;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrPresenter;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiMvpPresenter;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiMvpView;
import com.brarenia.www.ui.wallet.coins.zks.ZksDeWiPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletByMnemonicPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystoreMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystoreMvpView;
import com.brarenia.www.ui.wallet.importing.ImportWalletKeystorePresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivateKeyPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.importing.ImportWalletPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.info.DelegationMvpPresenter;
import com.brarenia.www.ui.wallet.info.DelegationMvpView;
import com.brarenia.www.ui.wallet.info.DelegationPresenter;
import com.brarenia.www.ui.wallet.info.EosMappingMvpPresenter;
import com.brarenia.www.ui.wallet.info.EosMappingMvpView;
import com.brarenia.www.ui.wallet.info.EosMappingPresenter;
import com.brarenia.www.ui.wallet.info.LineViewMvpPresenter;
import com.brarenia.www.ui.wallet.info.LineViewMvpView;
import com.brarenia.www.ui.wallet.info.LineViewPresenter;
import com.brarenia.www.ui.wallet.info.SearchTokenMvpPresenter;
import com.brarenia.www.ui.wallet.info.SearchTokenMvpView;
import com.brarenia.www.ui.wallet.info.SearchTokenPresenter;
import com.brarenia.www.ui.wallet.info.SetInflationMvpPresenter;
import com.brarenia.www.ui.wallet.info.SetInflationMvpView;
import com.brarenia.www.ui.wallet.info.SetInflationPresenter;
import com.brarenia.www.ui.wallet.info.TxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.TxRecordMvpView;
import com.brarenia.www.ui.wallet.info.TxRecordPresenter;
import com.brarenia.www.ui.wallet.info.WalletInfoMvpPresenter;
import com.brarenia.www.ui.wallet.info.WalletInfoMvpView;
import com.brarenia.www.ui.wallet.info.WalletInfoPresenter;
import com.brarenia.www.ui.wallet.info.WalletTxRecordMvpPresenter;
import com.brarenia.www.ui.wallet.info.WalletTxRecordMvpView;
import com.brarenia.www.ui.wallet.info.WalletTxRecordPresenter;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailMvpPresenter;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailMvpView;
import com.brarenia.www.ui.wallet.info.transfer.TransferDetailPresenter;
import com.brarenia.www.ui.wallet.init.CreateWalletIdMvpPresenter;
import com.brarenia.www.ui.wallet.init.CreateWalletIdMvpView;
import com.brarenia.www.ui.wallet.init.CreateWalletIdPresenter;
import com.brarenia.www.ui.wallet.init.InitWalletMvpPresenter;
import com.brarenia.www.ui.wallet.init.InitWalletMvpView;
import com.brarenia.www.ui.wallet.init.InitWalletPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyPresenter;
import com.brarenia.www.ui.wallet.manage.ExportXpubMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportXpubMvpView;
import com.brarenia.www.ui.wallet.manage.ExportXpubPresenter;
import com.brarenia.www.ui.wallet.manage.SegWitOptionMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SegWitOptionMvpView;
import com.brarenia.www.ui.wallet.manage.SegWitOptionPresenter;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyMvpView;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyPresenter;
import com.brarenia.www.ui.wallet.manage.SetColdWalletMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SetColdWalletMvpView;
import com.brarenia.www.ui.wallet.manage.SetColdWalletPresenter;
import com.brarenia.www.ui.wallet.manage.WalletDetailMvpPresenter;
import com.brarenia.www.ui.wallet.manage.WalletDetailMvpView;
import com.brarenia.www.ui.wallet.manage.WalletDetailPresenter;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressMvpPresenter;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressMvpView;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Activity-level bindings: each provide method hands out a concrete presenter under its Mvp
 * presenter interface.
 */
@Module
public class ActivityModule {
    private final AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Provides
    @PerActivity
    AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView> provideAddContactByAddressPresenter(
            AddContactByAddressPresenter<ContactModel, AddContactByAddressMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView> provideAddContactByIdPresenter(
            AddContactByIdPresenter<ContactModel, AddContactByIdMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    AddressMvpPresenter<CoinModel, AddressMvpView> provideAddressPresenter(
            AddressPresenter<CoinModel, AddressMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SetAddressStrategyMvpPresenter<WalletModel, SetAddressStrategyMvpView> provideAddressStrategyPresenter(
            SetAddressStrategyPresenter<WalletModel, SetAddressStrategyMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    AllTxRecordMvpPresenter<BtcModel, RecentTxRecordMvpView> provideAllTxRecordPresenter(
            AllTxRecordPresenter<BtcModel, RecentTxRecordMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    AssetsCoinsMvpPresenter<CoinModel, AssetsCoinsMvpView> provideAssetsCoinsPresenter(
            AssetsCoinsPresenter<CoinModel, AssetsCoinsMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    AssetsMvpPresenter<WalletModel, AssetsMvpView> provideAssetsPresenter(
            AssetsPresenter<WalletModel, AssetsMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    BackupContactMvpPresenter<ContactModel, BackupContactMvpView> provideBackupContactPresenter(
            BackupContactPresenter<ContactModel, BackupContactMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView> provideBackupWalletConfirmPresenter(
            BackupWalletConfirmPresenter<WalletModel, BackupWalletConfirmMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    BatchInitiateMvpPresenter<MultiSigModel, BatchInitiateMvpView> provideBatchInitiatePresenter(
            BatchInitiatePresenter<MultiSigModel, BatchInitiateMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    BatchSendMvpPresenter<XrpModel, BatchSendMvpView> provideBatchSendPresenter(
            BatchSendPresenter<XrpModel, BatchSendMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    GuideMvpPresenter<AppModel, GuideMvpView> provideBkGuidePresenter(
            BkGuidePresenter<AppModel, GuideMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    TxRecordMvpPresenter<BtcModel, TxRecordMvpView> provideBtcRecordPresenter(
            TxRecordPresenter<BtcModel, TxRecordMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    UtxoSendConfirmMvpPresenter<BtcModel, UtxoSendConfirmMvpView> provideBtcSendConfrimPresenter(
            UtxoSendConfirmPresenter<BtcModel, UtxoSendConfirmMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    @BtcInfo
    SyncAddressMvpPresenter<BtcModel, SyncAddressMvpView> provideBtcSyncAddressPresenter(
            SyncAddressPresenter<BtcModel, SyncAddressMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    TxMvpPresenter<AppModel, TxMvpView> provideBtcTxPresenter(
            TxPresenter<AppModel, TxMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView> provideCaDeployEthPresenter(
            CaDeployEthPresenter<EthModel, CaDeployEthMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView> provideCaDeployTrxPresenter(
            CaDeployTrxPresenter<XrpModel, CaDeployTrxMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    CaDetailMvpPresenter<EthModel, CaDetailMvpView> provideCaDetailPresenter(
            CaDetailPresenter<EthModel, CaDetailMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SetColdWalletMvpPresenter<WalletModel, SetColdWalletMvpView> provideColdWalletPresenter(
            SetColdWalletPresenter<WalletModel, SetColdWalletMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ContactMvpPresenter<ContactModel, ContactMvpView> provideContactPresenter(
            ContactPresenter<ContactModel, ContactMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ContactUsMvpPresenter<AppModel, ContactUsMvpView> provideContactUsPresenter(
            ContactUsPresenter<AppModel, ContactUsMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    CreateEosAccountMvpPresenter<WalletModel, CheckEosAccountMvpView> provideCreateEosAccountPresenter(
            CreateEosAccountPresenter<WalletModel, CheckEosAccountMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    CreateWalletIdMvpPresenter<WalletModel, CreateWalletIdMvpView> provideCreateWalletIdPresenter(
            CreateWalletIdPresenter<WalletModel, CreateWalletIdMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    GuideMvpPresenter<AppModel, GuideMvpView> provideCwGuidePresenter(
            CwGuidePresenter<AppModel, GuideMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    DelegationMvpPresenter<XrpModel, DelegationMvpView> provideDelegationPresenter(
            DelegationPresenter<XrpModel, DelegationMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView> provideDonationPayByOthersPresenter(
            DonationPayByOthersPresenter<AppModel, DonationPayByOthersMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    DonationMvpPresenter<CoinModel, DonationMvpView> provideDonationPresenter(
            DonationPresenter<CoinModel, DonationMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    DownloadMvpPresenter<AppModel, DownloadMvpView> provideDownloadPresenter(
            DownloadPresenter<AppModel, DownloadMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    EditContactMvpPresenter<ContactModel, EditContactMvpView> provideEditContactPresenter(
            EditContactPresenter<ContactModel, EditContactMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    EditMsMvpPresenter<MultiSigModel, EditMsMvpView> provideEditMsPresenter(
            EditMsPresenter<MultiSigModel, EditMsMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    EmptyMvpPresenter<AppModel, EmptyMvpView> provideEmptyPresenter(
            EmptyPresenter<AppModel, EmptyMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    EosMappingMvpPresenter<EthModel, EosMappingMvpView> provideEosMappingPresenter(
            EosMappingPresenter<EthModel, EosMappingMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    EosResourceMvpPresenter<XrpModel, EosResourceMvpView> provideEosResourcePresenter(
            EosResourcePresenter<XrpModel, EosResourceMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView> provideEthAddressPresenter(
            ScanQrcodePresenter<EthModel, ScanQrcodeMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView> provideEthCheckCoinWalletPresenter(
            CheckCoinWalletPresenter<CoinModel, CheckCoinWalletMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    EthDeFiMvpPresenter<EthModel, EthDeFiMvpView> provideEthDeFiPresenter(
            EthDeFiPresenter<EthModel, EthDeFiMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView> provideEthGetGasPricePresenter(
            EthGetGasPricePresenter<EthModel, EthGetGasPriceMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    EthAccountSendConfirmMvpPresenter<EthModel, EthAccountSendConfirmMvpView> provideEthSendConfrimPresenter(
            EthAccountSendConfirmPresenter<EthModel, EthAccountSendConfirmMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    EthTxMvpPresenter<EthModel, EthTxMvpView> provideEthTxPresenter(
            EthTxPresenter<EthModel, EthTxMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    EthWalletMvpPresenter<EthModel, EthWalletMvpView> provideEthWalletPresenter(
            EthWalletPresenter<EthModel, EthWalletMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView> provideExportPrivatekeyPresenter(
            ExportPrivatekeyPresenter<BtcModel, ExportPrivatekeyMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ExportXpubMvpPresenter<BtcModel, ExportXpubMvpView> provideExportXpubPresenter(
            ExportXpubPresenter<BtcModel, ExportXpubMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    FeedbackMvpPresenter<AppModel, FeedbackMvpView> provideFeedbackPresenter(
            FeedbackPresenter<AppModel, FeedbackMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    GetCacheVersionMvpPresenter<WalletModel, GetCacheVersionMvpView> provideGetCacheVersionPresenter(
            GetCacheVersionPresenter<WalletModel, GetCacheVersionMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    GetExchangeRateMvpPresenter<AppModel, GetExchangeRateMvpView> provideGetExchangeRatePresenter(
            GetExchangeRatePresenter<AppModel, GetExchangeRateMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    GetMsgMvpPresenter<AppModel, GetMsgMvpView> provideGetMsgPresenter(
            GetMsgPresenter<AppModel, GetMsgMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ImportWalletKeystoreMvpPresenter<EthModel, ImportWalletKeystoreMvpView> provideImportWalletKeystorePresenter(
            ImportWalletKeystorePresenter<EthModel, ImportWalletKeystoreMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ImportWalletByMnemonicMvpPresenter<WalletModel, ImportWalletByMnemonicMvpView> provideImportWalletPresenter(
            ImportWalletByMnemonicPresenter<WalletModel, ImportWalletByMnemonicMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView> provideImportWalletPrivatekeyPresenter(
            ImportWalletPrivateKeyPresenter<EthModel, ImportWalletPrivatekeyMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    InitWalletMvpPresenter<WalletModel, InitWalletMvpView> provideInitWalletPresenter(
            InitWalletPresenter<WalletModel, InitWalletMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    LineViewMvpPresenter<AppModel, LineViewMvpView> provideLineViewPresenter(
            LineViewPresenter<AppModel, LineViewMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ListUnconfirmMvpPresenter<BtcModel, ListUnconfirmMvpView> provideListUnconfirmPresenter(
            ListUnconfirmPresenter<BtcModel, ListUnconfirmMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MainMvpPresenter<AppModel, MainMvpView> provideMainPresenter(
            MainPresenter<AppModel, MainMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView> provideManageBalancesPresenter(
            ManageBalancesPresenter<EthModel, ManageBalanceseMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView> provideManageErc20ApprovePresenter(
            ManageErc20ApprovePresenter<EthModel, ManageErc20ApproveMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView> provideManageTrc20ApprovePresenter(
            ManageTrc20ApprovePresenter<XrpModel, ManageTrc20ApproveMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ManageTrxBalancesMvpPresenter<XrpModel, ManageTrxBalanceseMvpView> provideManageTrxBalancesPresenter(
            ManageTrxBalancesPresenter<XrpModel, ManageTrxBalanceseMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MoreDetailMvpPresenter<MultiSigModel, MoreDetailMvpView> provideMoreDetailPresenter(
            MoreDetailPresenter<MultiSigModel, MoreDetailMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsContactSelectMvpPresenter<MultiSigModel, MsContactSelectMvpView> provideMsContactSelectPresenter(
            MsContactSelectPresenter<MultiSigModel, MsContactSelectMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsDeployEthMvpPresenter<EthModel, MsDeployEthMvpView> provideMsDeployEthPresenter(
            MsDeployEthPresenter<EthModel, MsDeployEthMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsDeploySolMvpPresenter<XrpModel, MsDeploySolMvpView> provideMsDeploySolPresenter(
            MsDeploySolPresenter<XrpModel, MsDeploySolMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsDeployTrxMvpPresenter<XrpModel, MsDeployTrxMvpView> provideMsDeployTrxPresenter(
            MsDeployTrxPresenter<XrpModel, MsDeployTrxMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsgCenterMvpPresenter<AppModel, MsgCenterMvpView> provideMsgCenterPresenter(
            MsgCenterPresenter<AppModel, MsgCenterMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    @MultiSigInfo
    GuideMvpPresenter<AppModel, GuideMvpView> provideMsGuidePresenter(
            MsGuidePresenter<AppModel, GuideMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsSendUtxoMvpPresenter<BtcModel, MsSendUtxoMvpView> provideMsSendBtcPresenter(
            MsSendUtxoPresenter<BtcModel, MsSendUtxoMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsSendEthMvpPresenter<MultiSigModel, MsSendEthMvpView> provideMsSendEthPresenter(
            MsSendEthPresenter<MultiSigModel, MsSendEthMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView> provideMsSendTrxPresenter(
            MsSendTrxPresenter<MultiSigModel, MsSendTrxMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    @BtcInfo
    MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> provideMsTxBtcPresenter(
            MsTxUtxoPresenter<MultiSigModel, MsTxDetailMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsTxConfirmSolMvpPresenter<MultiSigModel, MsTxConfirmSolMvpView> provideMsTxConfirmSolPresenter(
            MsTxConfirmSolPresenter<MultiSigModel, MsTxConfirmSolMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView> provideMsTxDeployEthPresenter(
            MsTxDeployEthPresenter<EthModel, MsTxDeployEthMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    @EthInfo
    MsTxDetailMvpPresenter<MultiSigModel, MsTxDetailMvpView> provideMsTxEthPresenter(
            MsTxEthPresenter<MultiSigModel, MsTxDetailMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsTxExecuteSolMvpPresenter<MultiSigModel, MsTxExecuteSolMvpView> provideMsTxExecuteSolPresenter(
            MsTxExecuteSolPresenter<MultiSigModel, MsTxExecuteSolMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsTxSendSolMvpPresenter<MultiSigModel, MsTxSendSolMvpView> provideMsTxSendSolPresenter(
            MsTxSendSolPresenter<MultiSigModel, MsTxSendSolMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    @TrxInfo
    MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView> provideMsTxTrxPresenter(
            MsTxTrxPresenter<MultiSigModel, MsTxDetailMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView> provideMsWalletInfoPresenter(
            MsWalletInfoPresenter<EthModel, MsWalletInfoMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsWalletTxRecordMvpPresenter<MultiSigModel, MsWalletTxRecordMvpView> provideMsWalletTxRecordPresenter(
            MsWalletTxRecordPresenter<MultiSigModel, MsWalletTxRecordMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MultiSigMvpPresenter<MultiSigModel, MultiSigMvpView> provideMultiSigPresenter(
            MultiSigPresenter<MultiSigModel, MultiSigMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    MsDetailMvpPresenter<MultiSigModel, MsDetailMvpView> provideMultiSigRecordPresenter(
            MsDetailPresenter<MultiSigModel, MsDetailMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    OfflineSignMvpPresenter<BtcModel, OfflineSignMvpView> provideOfflineSignPresenter(
            OfflineSignPresenter<BtcModel, OfflineSignMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ParseTxInfoMvpPresenter<BtcModel, ParseTxInfoMvpView> provideParseTxInfoPresenter(
            ParseTxInfoPresenter<BtcModel, ParseTxInfoMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    PinMvpPresenter<AppModel, PinMvpView> providePinPresenter(
            PinPrestenter<AppModel, PinMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    QrcodeMvpPresenter<AppModel, QrcodeMvpView> provideQrcodePresenter(
            QrcodePresenter<AppModel, QrcodeMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ReceiveMvpPresenter<AppModel, ReceiveMvpView> provideReceivePresenter(
            ReceivePresenter<AppModel, ReceiveMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ScanPayMvpPresenter<BtcModel, ScanPayMvpView> provideScanPayPresenter(
            ScanPayPresenter<BtcModel, ScanPayMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SearchContactResultMvpPresenter<ContactModel, SearchContactResultMvpView> provideSearchContactResultPresenter(
            SearchContactResultPresenter<ContactModel, SearchContactResultMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SearchTokenMvpPresenter<EthModel, SearchTokenMvpView> provideSearchTokenPresenter(
            SearchTokenPresenter<EthModel, SearchTokenMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView> provideSearchWellknownAddrPresenter(
            SearchWellknownAddrPresenter<EthModel, SearchWellknownAddrMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SegWitOptionMvpPresenter<WalletModel, SegWitOptionMvpView> provideSegWitOptionPresenter(
            SegWitOptionPresenter<WalletModel, SegWitOptionMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> provideSelectWalletPresenter(
            WalletCoinBalancePresenter<EthModel, WalletCoinBalanceMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SendMsMvpPresenter<ContactModel, SendMsMvpView> provideSendMsPresenter(
            SendMsPresenter<ContactModel, SendMsMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SendMultiMvpPresenter<BtcModel, SendMultiMvpView> provideSendMultiPresenter(
            SendMultiPresenter<BtcModel, SendMultiMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SendMvpPresenter<ContactModel, SendMvpView> provideSendPresenter(
            SendPresenter<ContactModel, SendMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SetInflationMvpPresenter<XrpModel, SetInflationMvpView> provideSetInflationPresenter(
            SetInflationPresenter<XrpModel, SetInflationMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SettingMvpPresenter<AppModel, SettingMvpView> provideSettingPresenter(
            SettingPresenter<AppModel, SettingMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ShortCutSettingMvpPresenter<AppModel, ShortCutSettingMvpView> provideShortCutSettingPresenter(
            ShortCutSettingPresenter<AppModel, ShortCutSettingMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ShotMvpPresenter<ShotMvpView> provideShotresenter(
            ShotPresenter<ShotMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SplashMvpPresenter<AppModel, SplashMvpView> provideSplashPresenter(
            SplashPresenter<AppModel, SplashMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    SystemSettingMvpPresenter<AppModel, SystemSettingMvpView> provideSystemSettingPresenter(
            SystemSettingPresenter<AppModel, SystemSettingMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    CoinsMvpPresenter<CoinModel, CoinsMvpView> provideTabsPresenter(
            CoinsPresenter<CoinModel, CoinsMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    TestNetSpeedMvpPresenter<AppModel, TestNetSpeedMvpView> provideTestNetSpeedPresenter(
            TestNetSpeedPresenter<AppModel, TestNetSpeedMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    TransferDetailMvpPresenter<BtcModel, TransferDetailMvpView> provideTransferDetailPresenter(
            TransferDetailPresenter<BtcModel, TransferDetailMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    UpdateMvpPresenter<AppModel, UpdateMvpView> provideUpdatePresenter(
            UpdatePresenter<AppModel, UpdateMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    UsdtSendConfirmMvpPresenter<BtcModel, UsdtSendConfirmMvpView> provideUsdtSendConfrimPresenter(
            UsdtSendConfirmPresenter<BtcModel, UsdtSendConfirmMvpView> presenter) {
        return presenter;
    }

    @Provides
    ValidateAddressMvpPresenter<BtcModel, ValidateAddressMvpView> provideValidateAddressPresenter(
            ValidateAddressPresenter<BtcModel, ValidateAddressMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    WalletAddressMvpPresenter<BtcModel, WalletAddressMvpView> provideWalletAddressPresenter(
            WalletAddressPresenter<BtcModel, WalletAddressMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    BalanceMvpPresenter<WalletModel, BalanceMvpView> provideWalletBalancePresenter(
            BalancePresenter<WalletModel, BalanceMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    WalletDetailMvpPresenter<WalletModel, WalletDetailMvpView> provideWalletDetailPresenter(
            WalletDetailPresenter<WalletModel, WalletDetailMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    WalletInfoMvpPresenter<EthModel, WalletInfoMvpView> provideWalletInfoPresenter(
            WalletInfoPresenter<EthModel, WalletInfoMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    WalletMvpPresenter<WalletModel, WalletMvpView> provideWalletPresenter(
            WalletPresenter<WalletModel, WalletMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    WalletTxRecordMvpPresenter<BtcModel, WalletTxRecordMvpView> provideWalletTxRecordPresenter(
            WalletTxRecordPresenter<BtcModel, WalletTxRecordMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    WebMvpPresenter<AppModel, WebMvpView> provideWebPresenter(
            WebPresenter<AppModel, WebMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    ZksDeWiMvpPresenter<EthModel, ZksDeWiMvpView> provideZksDeWiPresenter(
            ZksDeWiPresenter<EthModel, ZksDeWiMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    XrpAccountSendConfirmMvpPresenter<XrpModel, XrpAccountSendConfirmMvpView> providXrpSendConfrimPresenter(
            XrpAccountSendConfirmPresenter<XrpModel, XrpAccountSendConfirmMvpView> presenter) {
        return presenter;
    }
}
