/*
 * Backs the QR scan screen. It turns a scanned string into a supported coin and address, builds
 * watch-only wallets and adds coins to them from exported public keys, and passes transactions
 * signed offline on to the backend. Address detection starts in checkAddrGeneral, which picks a
 * first coin from the prefix and length. It then walks a fallback chain through
 * onCheckCoinAddressFail, starting each check only from the callback of the one before, because
 * every step rewrites the coin type held by the base presenter. Watch-wallet creation is a chain
 * of callbacks: key derivation, server lookup, server registration, local insert, optional segwit,
 * TRX and SOL coin wallets, then a balance scan or success. The sw_d, sw_p, trx and sol fields
 * carry values from createWatchWallet into those later steps, and all outcomes reach the screen
 * through getMvpView callbacks.
 */
package com.brarenia.www.ui.main.send;

import android.text.TextUtils;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.app.AppConstants;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.network.entity.SendTransactionRequest;
import com.brarenia.www.model.btc.network.entity.SendTransactionResponse;
import com.brarenia.www.model.btc.network.entity.SendUsdtTransactionRequest;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.network.entity.BtcCaTransactionResponse;
import com.brarenia.www.model.eth.network.entity.SendAccountTxRequest;
import com.brarenia.www.model.eth.network.entity.SendCaTxRequest;
import com.brarenia.www.model.eventbus.GetCacheVersionEvent;
import com.brarenia.www.model.eventbus.ParsedMsTxSuccessEvent;
import com.brarenia.www.model.eventbus.TransactionSentOrFailedForDAppEvent;
import com.brarenia.www.model.eventbus.UpdateWalletCoinsEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.MultiSigEntity;
import com.brarenia.www.model.multisig.network.entity.ConfirmEthMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmSolMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmTrxMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.ConfirmUtxoMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.CreateMsWalletRequest;
import com.brarenia.www.model.multisig.network.entity.EthMsTxBean;
import com.brarenia.www.model.multisig.network.entity.InitiateEthMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateSolMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateTrxMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateUtxoMsTxRequest;
import com.brarenia.www.model.multisig.network.entity.SendSolMsCreateRequest;
import com.brarenia.www.model.multisig.network.entity.SendSolMsTxExecuteRequest;
import com.brarenia.www.model.multisig.network.entity.SendTrxMsAccountPermissionUpdate;
import com.brarenia.www.model.multisig.network.entity.SolMsTxBean;
import com.brarenia.www.model.multisig.network.entity.TrxMsTxBean;
import com.brarenia.www.model.multisig.network.entity.UtxoMsTxBean;
import com.brarenia.www.model.multisig.utils.MsHexDataUtils;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.presenter.CoinStrategyPresenter;
import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.wallet.network.entity.AddCoinRequest;
import com.brarenia.www.model.wallet.network.entity.CreateWatchWalletRequest;
import com.brarenia.www.model.wallet.network.entity.GetBalanceRequest;
import com.brarenia.www.model.wallet.network.entity.GetWalletIdRequest;
import com.brarenia.www.model.wallet.network.entity.GetWalletIdResponse;
import com.brarenia.www.model.wallet.network.entity.ImportWalletRequest;
import com.brarenia.www.model.wallet.network.entity.ImportWalletResponse;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.network.entity.SendXrpTransactionRequest;
import com.brarenia.www.ui.multisig.MsTxRecordItem;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base presenter holds one current coin type. setCoinType writes it, and getCoinType,
 * getCoinStrategy and isValidCoinStrategy are read after it throughout this class. The presenter
 * also implements the address-check fail callback, so checkCoinAddress can pass this and reach
 * onCheckCoinAddressFail.
 */
@PerActivity
public class ScanQrcodePresenter<M extends EthModel, V extends ScanQrcodeMvpView>
        extends CoinStrategyPresenter<M, V>
        implements ScanQrcodeMvpPresenter<M, V>, ScanQrcodeCheckCoinAddressCallBack {
    /**
     * Models supplied by the DI graph. Coins, wallets and multisig entities are read through them,
     * and offline sends go through the BTC, ETH, XRP or multisig model depending on the payload
     * family.
     */
    @Inject
    BtcModel mBtcModel;
    @Inject
    EthModel mEthModel;
    @Inject
    XrpModel mXrpModel;
    @Inject
    WalletModel mWalletModel;
    @Inject
    CoinModel mCoinModel;
    @Inject
    AppModel mAppModel;
    @Inject
    MultiSigModel mMultiSigModel;
    /**
     * Segwit extended key and change key from the last createWatchWallet call that passed its
     * checks. insertWallet builds a BTC_SW_D coin wallet only when both are non-empty.
     * createCoinWallet_sw_d derives the first address from the first key and stores both keys on
     * that coin wallet.
     */
    private String sw_d_xpub = "";
    private String sw_d_chanxpub = "";

    /**
     * Second key pair from createWatchWallet. In the code shown it reaches the server only inside
     * requestImportWalletByMnemonic, so wallets already known to the server never send it.
     */
    private String sw_p_xpub = "";
    private String sw_p_chanxpub = "";

    /**
     * TRON public key from createWatchWallet. callAddCoinInterfaceForSegWit stores a TRX coin
     * wallet only when both this value and trxaddr are non-empty.
     */
    private String trxpub = "";

    /**
     * TRON address paired with trxpub. It becomes the pubAddress of the TRX coin wallet made after
     * the segwit coin is registered.
     */
    private String trxaddr = "";

    /**
     * Solana address from createWatchWallet. It is used as both public key and pubAddress of a SOL
     * coin wallet, in createSolCoinWalletForMs for multisig wallets and in
     * callAddCoinInterfaceForSegWit for others. An empty value means no SOL coin wallet is made.
     */
    private String soladdr = "";

    @Inject
    public ScanQrcodePresenter(M m, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(m, schedulerProvider, compositeDisposable);
    }

    /**
     * Resolves an IBAN-style string to an address with the model manager's ibanToAddress. It then
     * looks for a coin with the given symbol that CoinType.isEthorErc20 accepts and that passes
     * the wallet rules in checkCoin. Empty input, a null result, a non-zero status, an empty data
     * array or an empty first entry all end in onInvalidAddress, and only the first returned
     * address is used.
     */
    @Override
    public void iban2Address(String iban, String symbol) {
        if (StringUtils.isEmpty(iban)) {
            getMvpView().onInvalidAddress();
            return;
        }
        if (StringUtils.isEmpty(symbol)) {
            getMvpView().onInvalidAddress();
            return;
        }
        // The conversion answers through a callback, not an Rx stream, so its failures go straight
        // to onInvalidAddress. The coin lookup that follows reports loadCoinFail instead, which
        // lets the screen tell a bad IBAN from an unsupported coin.
        getModelManager().ibanToAddress(iban, (methodTag, result) -> {
            if (result == null) {
                getMvpView().onInvalidAddress();
                return;
            }
            if (result.status != 0) {
                getMvpView().onInvalidAddress();
                return;
            }
            // Example: data ["0xabc", "0xdef"] keeps "0xabc", while data [] or data [""] is
            // treated as an invalid address.
            String[] addrs = result.getData();
            if (addrs == null || addrs.length == 0) {
                getMvpView().onInvalidAddress();
                return;
            }
            final String address = addrs[0];
            if (StringUtils.isEmpty(address)) {
                getMvpView().onInvalidAddress();
                return;
            }
            // The first coin with this symbol that isEthorErc20 accepts is kept. When none
            // matches, or checkCoin rejects the coin, the map returns null. RxJava 2 does not
            // allow null from map, so those cases arrive in onError and show loadCoinFail rather
            // than taking the null branch in onNext.
            getCompositeDisposable().add(mCoinModel.getCoinbySymbol(symbol)
                    .map(coins -> {
                        for (Coin coin : coins) {
                            if (CoinType.isEthorErc20(coin)) {
                                return coin;
                            }
                        }
                        return null;
                    }).map(coin ->
                            checkCoin(coin))
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<Coin>() {

                        // The address captured before the lookup is passed with the coin, so
                        // loadCoinSuccess shows the converted address, not the raw IBAN the user
                        // scanned.
                        @Override
                        public void onNext(Coin coinOptional) {
                            super.onNext(coinOptional);
                            // The lookup finishes on the scheduler from applyScheduler, possibly
                            // after the screen has gone. The attached check keeps the callback
                            // from reaching a view that no longer exists.
                            if (!isViewAttached()) {
                                return;
                            }
                            if (coinOptional != null) {
                                getMvpView().loadCoinSuccess(address, coinOptional);
                            } else {
                                getMvpView().loadCoinFail();
                            }

                        }

                        // BaseSubcriber.onError runs first for its own handling. After that the
                        // screen only learns that no usable coin was found.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!isViewAttached()) {
                                return;
                            }
                            getMvpView().loadCoinFail();
                        }
                    }));
        });
    }

    /**
     * Same symbol search and checkCoin filter as in iban2Address, for callers that already hold a
     * plain address. rawAddress is passed through to loadCoinSuccess unchanged.
     */
    @Override
    public void erc20AdressByToken(String rawAddress, String symbol) {
        // As in iban2Address, a missing ETH-family coin or a coin rejected by checkCoin yields
        // null from map, which ends in onError and loadCoinFail.
        getCompositeDisposable().add(mCoinModel.getCoinbySymbol(symbol)
                .map(coins -> {
                    for (Coin coin : coins) {
                        if (CoinType.isEthorErc20(coin)) {
                            return coin;
                        }
                    }
                    return null;
                }).map(coin ->
                        checkCoin(coin))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Coin>() {

                    @Override
                    public void onNext(Coin coinOptional) {
                        super.onNext(coinOptional);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (coinOptional != null) {
                            getMvpView().loadCoinSuccess(rawAddress, coinOptional);
                        } else {
                            getMvpView().loadCoinFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadCoinFail();
                    }
                }));
    }

    /**
     * Finds the coin by chain type and token contract address rather than by symbol, then applies
     * the same checkCoin wallet filter. A rejected coin or any stream error ends in loadCoinFail,
     * and rawAddress reaches the view unchanged on success.
     */
    @Override
    public void erc20AdressByContractAddress(CoinType coinType, String rawAddress, String contractAddress) {
        // checkCoin returning null is turned into an error by RxJava 2's map, so the null branch
        // in onNext is not what reports a rejected coin here.
        getCompositeDisposable().add(mCoinModel.getCoinByContractAddress(coinType, contractAddress)
                .map(coin ->
                        checkCoin(coin))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Coin>() {

                    @Override
                    public void onNext(Coin coinOptional) {
                        super.onNext(coinOptional);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (coinOptional != null) {
                            getMvpView().loadCoinSuccess(rawAddress, coinOptional);
                        } else {
                            getMvpView().loadCoinFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadCoinFail();
                    }
                }));
    }

    /**
     * Entry point for a scanned address. With a coin tab selected, that coin is tried first, and
     * the prefix search in checkAddrGeneral runs only if its address format check fails. A valid
     * address whose coin then fails checkCoin reports loadCoinFail without trying other coins.
     * With no tab coin, the prefix search runs at once.
     */
    @Override
    public void loadCoinByAddress() {
        // The raw address comes from the view each time it is needed, so validAddress and
        // checkCoinAndReturn later read the same string through getRawAddress.
        if (StringUtils.isEmpty(getMvpView().getRawAddress())) {
            getMvpView().onInvalidAddress();
            return;
        }
        // The selected tab narrows the search only as a first guess, since an address format
        // failure still falls back to the general search over every known prefix.
        Coin tabCoin = getMvpView().getTabCoin();
        if (tabCoin != null) {
            // setCoinType must come before isValidCoinStrategy and validAddress, because both read
            // the current coin type. If the tab coin has no valid strategy the method returns
            // here.
            setCoinType(tabCoin.getCoinType());
            if (!isValidCoinStrategy()) {
                return;
            }
            // onValidSuccess goes straight to checkCoinAndReturn, skipping checkCoinByCoinType. A
            // coin rejected for the wallet therefore shows loadCoinFail here instead of moving on
            // to another coin.
            validAddress(new OnValidAddressCallBack() {
                @Override
                public void onValidSuccess(CoinType coinType) {
                    checkCoinAndReturn();
                }

                @Override
                public void onValidFail(CoinType coinType) {
                    //验证所有币种
                    checkAddrGeneral();
                }
            });
        } else {
            //验证所有币种
            checkAddrGeneral();
        }
    }

    /**
     * Last step of the fallback chains. A string of 32 to 44 characters gets one more try as a SOL
     * address, anything else is reported invalid at once. Example: a 34-character address starting
     * with 1 that failed BTC, BCH and BSV lands here and is checked as SOL, while a 60-character
     * one is rejected straight away.
     */
    private void readyToGoInvalidAddress(String address){
        // The SOL check calls checkCoinAddress with this presenter as callback. A SOL failure
        // returns to onCheckCoinAddressFail, which stops on the SOL test near its top, so the loop
        // ends after one extra check.
        if (address.length() >= 32 && address.length() <= 44) {
            checkCoinAddress(address, CoinType.SOL, this);
        } else {
            getMvpView().onInvalidAddress();
        }
    }
    /**
     * Called by checkCoinAddress when the coin in question rejected the address format or failed
     * checkCoin. The next coin is chosen from the address prefix plus the coin that just failed,
     * so each prefix has a fixed order. For 0x it is ETH, BSC, BASE, ARB, OP, AVAX, ZKS, ETC, VET,
     * VTHO, GO, POA, then the SOL length check. The prefix tests run in order and the first match
     * decides.
     */
    @Override
    public void onCheckCoinAddressFail(String address, CoinType currentCoinTypeFailed) {
        // EOS
        if(StringUtils.isValidEosAccount(address)){
            getMvpView().onInvalidAddress();
            return;
        }
        // SOL is tried from readyToGoInvalidAddress as the last coin of a chain, so its failure
        // means no coin matched.
        if(currentCoinTypeFailed == CoinType.SOL){
            getMvpView().onInvalidAddress();
            return;
        }
        // 1 check BCH and BSV
        if(address.startsWith("1")){
            // 1-addresses of 32 to 37 characters go BTC, then BCH, then BSV. A BSV failure, or any
            // other coin's, takes the default to the SOL check. Example: a 34-character address
            // that fails all three is tried as SOL because 34 lies within 32 to 44.
            if(address.length() >= 32 && address.length() <= 37) {
                switch (currentCoinTypeFailed){
                    case BTC:
                        checkCoinAddress(address, CoinType.BCH, this);
                        break;
                    case BCH:
                        checkCoinAddress(address, CoinType.BSV, this);
                        break;
                    default:
                        readyToGoInvalidAddress(address);
                        break;
                }
                return;
            }
            //DOT
            else if(address.length() >= 44 && address.length() <= 54) {
                // A 44 to 54 character 1-address started as DOT. After a failure, a 44-character
                // one still gets the SOL check, while 45 to 54 characters are reported invalid by
                // readyToGoInvalidAddress. 1-addresses of other lengths fall out of this block to
                // the final call at the bottom of the method.
                readyToGoInvalidAddress(address);
                return;
            }
        }
        else if(address.startsWith("3")) {
            // Chain for addresses starting with 3: BTC, BCH, LTC, DGB, XZC, then the SOL length
            // check. Example: a 34-character 3-address failing all five coins gets a last SOL
            // check before onInvalidAddress.
            switch (currentCoinTypeFailed) {
                case BTC:
                    checkCoinAddress(address, CoinType.BCH, this);
                    break;
                case BCH:
                    checkCoinAddress(address, CoinType.LTC, this);
                    break;
                case LTC:
                    checkCoinAddress(address, CoinType.DGB, this);
                    break;
                case DGB:
                    checkCoinAddress(address, CoinType.XZC, this);
                    break;
                case XZC:
                    readyToGoInvalidAddress(address);
                    break;
                default:
                    readyToGoInvalidAddress(address);
                    break;
            }
            return;
        }
        else if(address.startsWith("q")||address.startsWith("p")){ //BCH
            // q and p addresses start as BCH in checkAddrGeneral. A BCH failure is retried as BSV,
            // and a BSV failure or any other goes to the SOL check.
            switch (currentCoinTypeFailed){
                case BCH:
                    checkCoinAddress(address, CoinType.BSV, this);
                    break;
                case BSV:
                    readyToGoInvalidAddress(address);
                    break;
                default:
                    readyToGoInvalidAddress(address);
                    break;
            }
            return;
        }
        else if(address.startsWith("0x")) { // ETH
            // Each case names the coin that just failed and starts the check for the next one.
            // Editing a case's target reorders the chain, and a coin with no case ends it at the
            // SOL check through the default. A standard 42-character 0x address that fails every
            // coin is still within 32 to 44, so SOL is its final try.
            switch (currentCoinTypeFailed) {
                case ETH:
                    checkCoinAddress(address, CoinType.BSC, this);
                    break;
                case BSC:
                    checkCoinAddress(address, CoinType.BASE, this);
                    break;
                case BASE:
                    checkCoinAddress(address, CoinType.ARB, this);
                    break;
                case ARB:
                    checkCoinAddress(address, CoinType.OP, this);
                    break;
                case OP:
                    checkCoinAddress(address, CoinType.AVAX, this);
                    break;
                case AVAX:
                    checkCoinAddress(address, CoinType.ZKS, this);
                    break;
                case ZKS:
                    checkCoinAddress(address, CoinType.ETC, this);
                    break;
                case ETC:
                    checkCoinAddress(address, CoinType.VET, this);
                    break;
                case VET:
                    checkCoinAddress(address, CoinType.VTHO, this);
                    break;
                case VTHO:
                    checkCoinAddress(address, CoinType.GO, this);
                    break;
                case GO:
                    checkCoinAddress(address, CoinType.POA, this);
                    break;
                case POA:
                default:
                    readyToGoInvalidAddress(address);
                    break;
            }
            return;
        }
        else if (address.startsWith("G")){
            // G addresses and federation names start as XLM. Every failure here, VTHO included,
            // goes to the SOL length check.
            switch (currentCoinTypeFailed) {
                case VTHO:
                    readyToGoInvalidAddress(address);
                    break;
                default:
                    readyToGoInvalidAddress(address);
                    break;
            }
            return;
        }
        else if (address.startsWith("L")||address.startsWith("M")){
            // L and M addresses start as LTC. The DGB, LTC and default cases all lead to the SOL
            // length check.
            switch (currentCoinTypeFailed) {
                case DGB:
                    readyToGoInvalidAddress(address);
                    break;
                case LTC:
                    readyToGoInvalidAddress(address);
                    break;
                default:
                    readyToGoInvalidAddress(address);
                    break;
            }
            return;
        }
        else if (address.startsWith("D")) {
            // A DCR failure moves to DOGE, a DOGE failure moves to DGB, and a DGB failure moves to
            // ADA. All three return at once.
            // Every other failed type falls through to the SOL length check below.
            switch (currentCoinTypeFailed) {
                // Returning from each case skips the readyToGoInvalidAddress call below, so only
                // coins without a case reach the SOL check.
                case DGB:
                    checkCoinAddress(address, CoinType.ADA, this);
                    return;
                case DCR:
                    checkCoinAddress(address, CoinType.DOGE, this);
                    return;
                case DOGE:
                    checkCoinAddress(address, CoinType.DGB, this);
                    return;
                default:
                    break;
            }
            readyToGoInvalidAddress(address);
            return;
        }
        else if (address.startsWith("A")) {
            // A-addresses start as ADA or NEO by length. Only a DOGE failure gets an ADA retry
            // here; others go to the SOL length check.
            switch (currentCoinTypeFailed) {
                case DOGE:
                    checkCoinAddress(address, CoinType.ADA, this);
                    break;
                default:
                    readyToGoInvalidAddress(address);
                    break;
            }
            return;
        }
        else if ((address.startsWith("X"))||(address.startsWith("7"))) { //DASH
            // X and 7 addresses start as DASH, and any failure goes to the SOL length check.
            switch (currentCoinTypeFailed){
                case DASH:
                default:
                    readyToGoInvalidAddress(address);
                    break;
            }
            return;
        }
        else if (address.startsWith("S")) {
            // An S address that failed as STX, which checkAddrGeneral picks for 38 characters or
            // more, is retried as DGB. A DGB failure or any other goes to the SOL check. Example:
            // a 40-character S address fails STX, then DGB, then SOL, since 40 lies within 32 to
            // 44.
            switch (currentCoinTypeFailed) {
                case STX:
                    checkCoinAddress(address, CoinType.DGB, this);
                    return;
                default:
                    break;
            }
            readyToGoInvalidAddress(address);
            return;
        }
        else if (address.startsWith("z")) {
            // z addresses start as ZEN, and any failure goes to the SOL length check.
            switch (currentCoinTypeFailed) {
                case ZEN:
                default:
                    readyToGoInvalidAddress(address);
                    break;
            }
            return;
        }
        else if (address.startsWith("a")){
            // a addresses start as XZC, and any failure goes to the SOL length check.
            switch (currentCoinTypeFailed) {
                case XZC:
                default:
                    readyToGoInvalidAddress(address);
                    break;
            }
            return;
        }
        else if (address.startsWith("R") || address.startsWith("r") ) {
            // R and r addresses start as XRP, and any failure goes to the SOL length check.
            switch (currentCoinTypeFailed) {
                case XRP:
                default:
                    readyToGoInvalidAddress(address);
                    break;
            }
            return;
        }
        else if (address.startsWith("T") ||
                address.startsWith("K") ||
                address.startsWith("Q") ||
                address.startsWith("N")) {
            // Addresses starting with T, K, Q or N were first tried as TRX, XTZ, QTUM, XEM or KSM
            // depending on the prefix. Any failure here goes to the SOL length check.
            switch (currentCoinTypeFailed) {
                case KSM:
                default:
                    readyToGoInvalidAddress(address);
                    break;
            }
            return;
        }
        else if (address.startsWith("t") ||
                address.startsWith("cosmos") ||
                address.startsWith("terra1") ||
                address.startsWith("bnb1") ||
                address.startsWith("zil1") ||
                address.startsWith("ltc1") ||
                address.startsWith("dgb1") ||
                address.startsWith("tz1") ||
                address.startsWith("KT1") ||
                address.startsWith("bc1") ||
                address.startsWith("4") ||
                address.startsWith("8") ||
                address.startsWith("9") ||
                address.startsWith("t") ||
                address.startsWith("f1") ||
                address.startsWith("f3")) {
            // These prefixes have no follow-up coin, so their first failure goes straight to the
            // SOL length check.
            readyToGoInvalidAddress(address);
            return;
        }
        // Reached by prefixes listed nowhere above and by 1-addresses whose length is in neither
        // range.
        readyToGoInvalidAddress(address);
    }

    /**
     * Chooses the first coin to try from the raw address alone: EOS account form first, then fixed
     * prefixes, then prefix plus length where one letter is shared by two coins. The first
     * matching branch wins, so order settles overlaps. For example, KT1 goes to XTZ before the
     * uppercase list further down is reached, and tz1 reaches XTZ before the lowercase t test for
     * ZEC.
     */
    private void checkAddrGeneral(){
        // An empty raw address is rejected here as well as in loadCoinByAddress, because
        // loadCoinByAddress can also reach this method from the tab coin's fail callback.
        String rawAddress = getMvpView().getRawAddress();
        if (TextUtils.isEmpty(rawAddress)) {
            getMvpView().onInvalidAddress();
            return;
        }
        // EOS account names are tested before every prefix, so a string that is both a valid EOS
        // name and matches a prefix below is only ever tried as EOS.
        if(StringUtils.isValidEosAccount(rawAddress)){
            checkCoinAddress(rawAddress, CoinType.EOS, this);
            return;
        }
        // LUNA
        if (rawAddress.startsWith("terra1")) {
            // terra1 must be tested before the single-letter checks, or it would be caught by the
            // lowercase t branch and tried as ZEC.
            checkCoinAddress(rawAddress, CoinType.LUNA, this);
            return;
        }
        // 2 legacy address
        if(rawAddress.startsWith("1")&&rawAddress.length()>=32&&rawAddress.length()<=37){
            // Legacy 1-addresses: 32 to 37 characters go to BTC and 44 to 54 to DOT. Other lengths
            // keep falling through the prefix tests.
            checkCoinAddress(rawAddress, CoinType.BTC, this);
            return;
        }
        // 4 DOT
        else if(rawAddress.startsWith("1")&&rawAddress.length()>=44&&rawAddress.length()<=54){
            checkCoinAddress(rawAddress, CoinType.DOT, this);
            return;
        }
        else if(rawAddress.startsWith("f1") ||
                rawAddress.startsWith("f3")) {  //FIL
            checkCoinAddress(rawAddress, CoinType.FIL, this);
            return;
        }
        else if(rawAddress.startsWith("cosmos")) {  // ATOM
            checkCoinAddress(rawAddress, CoinType.ATOM, this);
            return;
        }
        else if(rawAddress.startsWith("bnb1")) {  //BNB
            checkCoinAddress(rawAddress, CoinType.BNB, this);
            return;
        }
        else if(rawAddress.startsWith("zil1")) {  // ZIL
            checkCoinAddress(rawAddress, CoinType.ZIL, this);
            return;
        }
        else if(rawAddress.startsWith("ltc1")) {  //LTC
            checkCoinAddress(rawAddress, CoinType.LTC, this);
            return;
        }
        else if(rawAddress.startsWith("dgb1")) {  //DGB
            checkCoinAddress(rawAddress, CoinType.DGB, this);
            return;
        }
        else if(rawAddress.startsWith("T")) {  //TRX
            checkCoinAddress(rawAddress, CoinType.TRX, this);
            return;
        }
        else if(rawAddress.startsWith("tz1")||rawAddress.startsWith("KT1")) {  //XTZ
            checkCoinAddress(rawAddress, CoinType.XTZ, this);
            return;
        }
        else if(rawAddress.startsWith("bc1")) { //BTC
            checkCoinAddress(rawAddress, CoinType.BTC, this);
            return;
        }
        else if((rawAddress.startsWith("3"))) { //BTC
            checkCoinAddress(rawAddress, CoinType.BTC, this);
            return;
        } else if((rawAddress.startsWith("4"))||(rawAddress.startsWith("8"))) { //XMR
            checkCoinAddress(rawAddress, CoinType.XMR, this);
            return;
        }
        else if(rawAddress.startsWith("q")||rawAddress.startsWith("p")){ //BCH
            checkCoinAddress(rawAddress, CoinType.BCH, this);
            return;
        }
        else if(rawAddress.startsWith("0x")) { // ETH
            checkCoinAddress(rawAddress, CoinType.ETH, this);
            return;
        }
        else if(rawAddress.startsWith("G")  ||
                (rawAddress.contains("*")&&rawAddress.length()<=50)) { // XLM
            // A string containing '*' and at most 50 characters is taken as an XLM federation
            // name. validAddress accepts it without asking the strategy, as long as it has no
            // spaces.
            checkCoinAddress(rawAddress, CoinType.XLM, this);
            return;
        }
        else if(rawAddress.startsWith("L")||rawAddress.startsWith("M")){ //LTC
            checkCoinAddress(rawAddress, CoinType.LTC, this);
            return;
        }
        else if(rawAddress.startsWith("D")){ //DCR
            // D-addresses longer than 45 characters are tried as ADA, others as DCR. Example: 35
            // characters starts the DCR, DOGE, DGB, ADA chain, while 58 characters starts at ADA
            // and, after a failure, is rejected by the length check.
            if(rawAddress.length()>45){
                checkCoinAddress(rawAddress, CoinType.ADA, this);
            }
            else{
                checkCoinAddress(rawAddress, CoinType.DCR, this);
            }
            return;
        }
        else if(rawAddress.startsWith("9")) {  //DOGE
            checkCoinAddress(rawAddress, CoinType.DOGE, this);
            return;
        }
        else if(rawAddress.startsWith("A")) { //ADA/NEO
            // Same length split for A: more than 45 characters are tried as ADA, otherwise as NEO.
            if(rawAddress.length()>45){
                checkCoinAddress(rawAddress, CoinType.ADA, this);
            }
            else {
                checkCoinAddress(rawAddress, CoinType.NEO, this);
            }
            return;
        }
        else if ((rawAddress.startsWith("addr1"))) { //ADA
            checkCoinAddress(rawAddress, CoinType.ADA, this);
            return;
        }
        else if ((rawAddress.startsWith("X"))||(rawAddress.startsWith("7"))) { //DASH
            checkCoinAddress(rawAddress, CoinType.DASH, this);
            return;
        }
        else if (rawAddress.startsWith("S")) { // STX/DGB
            // S with 38 characters or more is tried as STX, shorter strings as DGB. An STX failure
            // is retried as DGB by onCheckCoinAddressFail.
            if(rawAddress.length()>=38){
                checkCoinAddress(rawAddress, CoinType.STX, this);
            }
            else {
                checkCoinAddress(rawAddress, CoinType.DGB, this);
            }
            return;
        }
        else if (rawAddress.startsWith("z")) { //ZEN
            checkCoinAddress(rawAddress, CoinType.ZEN, this);
            return;
        }
        else if (rawAddress.startsWith("a")){ //XZC
            checkCoinAddress(rawAddress, CoinType.XZC, this);
            return;
        }
        else if (rawAddress.startsWith("R") || rawAddress.startsWith("r")) {   //XRP
            checkCoinAddress(rawAddress, CoinType.XRP, this);
            return;
        }
        else if (rawAddress.startsWith("t")){ //ZEC
            checkCoinAddress(rawAddress, CoinType.ZEC, this);
            return;
        }
        else if (rawAddress.startsWith("Q")){ //QTUM
            checkCoinAddress(rawAddress, CoinType.QTUM, this);
            return;
        }
        else if (rawAddress.startsWith("N")){ //XEM
            checkCoinAddress(rawAddress, CoinType.XEM, this);
            return;
        }
        else if (rawAddress.startsWith("T") ||
                rawAddress.startsWith("K") ||
                rawAddress.startsWith("Q") ||
                rawAddress.startsWith("N")||
                rawAddress.startsWith("A")||
                rawAddress.startsWith("B") ||
                rawAddress.startsWith("C") ||
                rawAddress.startsWith("D") ||
                rawAddress.startsWith("E") ||
                rawAddress.startsWith("F") ||
                rawAddress.startsWith("G") ||
                rawAddress.startsWith("H") ||
                rawAddress.startsWith("I") ||
                rawAddress.startsWith("J") ||
                rawAddress.startsWith("K") ||
                rawAddress.startsWith("L") ||
                rawAddress.startsWith("M") ||
                rawAddress.startsWith("N") ||
                rawAddress.startsWith("O") ||
                rawAddress.startsWith("P") ||
                rawAddress.startsWith("R") ||
                rawAddress.startsWith("S") ||
                rawAddress.startsWith("T") ||
                rawAddress.startsWith("U") ||
                rawAddress.startsWith("V") ||
                rawAddress.startsWith("W") ||
                rawAddress.startsWith("X") ||
                rawAddress.startsWith("Y") ||
                rawAddress.startsWith("Z")) {                         //KSM
            // Catch-all for remaining uppercase first letters such as K, B or C, tried as KSM.
            checkCoinAddress(rawAddress, CoinType.KSM, this);
            return;
        }
        else{
            // Lowercase and digit prefixes not matched above go straight to the SOL length check.
            readyToGoInvalidAddress(rawAddress);
        }
    }

    /**
     * One step of the detection chain. It sets the coin type, checks the address format with that
     * coin's strategy, then checks through checkCoinByCoinType that the coin is usable in a
     * wallet. Success ends the chain in checkCoinAndReturn. A failure of either kind hands the
     * address and the failed coin to the callback, which is this presenter, to pick the next coin.
     */
    private void checkCoinAddress(final String address, final CoinType curCoinTypeInQuestion, final ScanQrcodeCheckCoinAddressCallBack scanQrcodeCheckCoinAddressCallBack) {
        // Every later read of getCoinType in validAddress, checkCoinByCoinType and
        // checkCoinAndReturn sees this value. The next chain step is started only from a callback
        // of this one, so two steps never overlap.
        setCoinType(curCoinTypeInQuestion);
        if (!isValidCoinStrategy()) {
            return;
        }
        // Success is followed by checkCoinByCoinType instead of checkCoinAndReturn alone. A coin
        // that is valid in format but not allowed in the wallet can then still fall through to the
        // next candidate.
        validAddress(new OnValidAddressCallBack() {
            @Override
            public void onValidSuccess(CoinType coinType) {
                checkCoinByCoinType(new OnCheckCoinCallBack() {
                    @Override
                    public void onCheckCoinSuccess(CoinType coinType) {
                        checkCoinAndReturn();
                    }

                    // typeFailed is the current coin type when the check finished.
                    // onCheckCoinAddressFail uses it to choose the next coin.
                    @Override
                    public void onCheckCoinFail(CoinType typeFailed) {
                        //check address invalid and next possible coins
                        scanQrcodeCheckCoinAddressCallBack.onCheckCoinAddressFail(address,typeFailed);
                    }
                });
            }

            // Format failures report curCoinTypeInQuestion, the type captured when this step
            // started.
            @Override
            public void onValidFail(CoinType coinType) {
                scanQrcodeCheckCoinAddressCallBack.onCheckCoinAddressFail(address , curCoinTypeInQuestion);
            }
        });
    }

    /**
     * Result of validAddress. Both methods receive the coin type that was current when the check
     * finished.
     */
    interface OnValidAddressCallBack {
        void onValidSuccess(CoinType coinType);

        void onValidFail(CoinType coinType);
    }

    /**
     * 验证地址
     *
     * @param callBack
     */
    private void validAddress(OnValidAddressCallBack callBack) {
        // Checks getMvpView().getRawAddress() against the current coin type. An XLM federation
        // name containing '*' is decided locally, and only one without a space is valid. Otherwise
        // the strategy's isAddress answers through a callback, and only a non-null result with a
        // status other than -1 whose first data entry is the string "true" counts as valid.
        if (!isValidCoinStrategy()) {
            return;
        }
        // Federation names are not checked by the strategy's isAddress call. This branch decides
        // them before that call is reached.
        if (getCoinType() == CoinType.XLM && getMvpView().getRawAddress().contains("*")) {
            if (getMvpView().getRawAddress().contains(" ")) {
                callBack.onValidFail(getCoinType());
            } else {
                callBack.onValidSuccess(getCoinType());
            }
            return;
        }
        // The answer comes back asynchronously. When the view has detached by then, neither
        // callback runs and the chain stops quietly.
        getCoinStrategy().isAddress(getMvpView().getRawAddress(), (methodTag, result) -> {
            if (!isViewAttached()) {
                return;
            }

            // Example: status 0 with data ["true"] passes, while status 0 with data ["false"],
            // status -1, or an empty data array fails and moves the chain on.
            if (result == null || result.status == -1 || result.getData().length < 1 || !"true".equals(result.getData()[0])) {
                callBack.onValidFail(getCoinType());
            } else {
                System.out.println(getCoinType());
                callBack.onValidSuccess(getCoinType());
            }
        });
    }

    /**
     * Result of checkCoinByCoinType, reported with the current coin type.
     */
    interface OnCheckCoinCallBack {
        void onCheckCoinSuccess(CoinType coinType);

        void onCheckCoinFail(CoinType coinType);
    }

    //检查是否支持该币
    public void checkCoinByCoinType(OnCheckCoinCallBack onCheckCoinCallBack) {
        // Repeated here because the method is public and may be called without checkCoinAddress
        // having checked the strategy first.
        if (!isValidCoinStrategy()) {
            return;
        }
        // A coin rejected by checkCoin becomes a null inside map, which RxJava 2 turns into an
        // error. onError therefore reports the failure, and the chain still continues.
        getCompositeDisposable().add(getCoinByTypeObservable().map(coin ->
                checkCoin(coin))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Coin>() {

                    @Override
                    public void onNext(Coin coinOptional) {
                        super.onNext(coinOptional);
                        if (!isViewAttached()) {
                            return;
                        }

                        if (coinOptional != null) {
                            onCheckCoinCallBack.onCheckCoinSuccess(getCoinType());
                        } else {
                            onCheckCoinCallBack.onCheckCoinFail(getCoinType());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        onCheckCoinCallBack.onCheckCoinFail(getCoinType());
                    }
                }));
    }

    /**
     * Checks the raw address only against the coin type already set on the presenter, with no
     * fallback to other coins. A bad format reports loadCoinFail here, not onInvalidAddress as the
     * detection chain does.
     */
    @Override
    public void loadCoin() {
        if (!isValidCoinStrategy()) {
            return;
        }
        // On a valid format the coin lookup and wallet check still run, so loadCoinFail can also
        // mean the coin is not allowed in any wallet.
        validAddress(new OnValidAddressCallBack() {
            @Override
            public void onValidSuccess(CoinType coinType) {
                checkCoinAndReturn();
            }

            @Override
            public void onValidFail(CoinType coinType) {
                //地址格式不合法
                getMvpView().loadCoinFail();
            }
        });
    }

    /**
     * Final step on success. It loads the coin for the current type, applies checkCoin, and hands
     * the raw address plus that coin to loadCoinSuccess. A rejection or stream error shows
     * loadCoinFail.
     */
    private void checkCoinAndReturn() {
        if (!isValidCoinStrategy()) {
            return;
        }
        getCompositeDisposable().add(getCoinByTypeObservable().map(coin ->
                checkCoin(coin))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Coin>() {

                    @Override
                    public void onNext(Coin coinOptional) {
                        super.onNext(coinOptional);
                        if (!isViewAttached()) {
                            return;
                        }

                        if (coinOptional != null) {
                            getMvpView().loadCoinSuccess(getMvpView().getRawAddress(), coinOptional);
                        } else {
                            getMvpView().loadCoinFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().loadCoinFail();
                    }
                }));
    }

    /**
     * Decides whether the coin may be used from this screen. Views that report
     * notRestrictedOnEnabled accept it unchanged. Otherwise the view's current wallet is tried
     * first, then the stored wallets in list order, and the coin is returned for the first one
     * that accepts it. It returns null when none does or no wallets exist, and callers run it
     * inside an Rx map, where that null becomes an error.
     */
    public Coin checkCoin(Coin coin) {
        if (getMvpView().notRestrictedOnEnabled()) {
            return coin;
        }
        // Trying the current wallet first returns without loading the wallet list when the open
        // wallet already accepts the coin.
        Wallet currentWallet = getMvpView().getWallet();
        if (currentWallet != null) {
            if (checCoinByWallet(coin, currentWallet)) {
                return coin;
            }
        }
        // An empty or missing list means no wallet could hold the coin, so null is returned
        // without looping.
        List<Wallet> wallets = mWalletModel.getRawWallets();
        if (ListUtils.isEmpty(wallets)) {
            return null;
        }
        for (Wallet wallet : wallets) {
            if (checCoinByWallet(coin, wallet)) {
                return coin;
            }
        }
        return null;
    }

    /**
     * Two rules keyed on the calling screen's tag. From SendMsActivity a wallet counts only if it
     * is multisig and the coin equals the selected tab coin. From anywhere else multisig wallets
     * are skipped and the coin id must appear in the wallet's coin config. getFromTag must not
     * return null, since equalsIgnoreCase is called on it.
     */
    private boolean checCoinByWallet(Coin coin, Wallet wallet) {
        if (getMvpView().getFromTag().equalsIgnoreCase("SendMsActivity")) {
            if (!getApp().isMsWallet(wallet)) {
                return false;
            }
            // The multisig send screen is limited to the selected tab coin, so scanning an address
            // of another coin is rejected even if the wallet could hold it.
            return coin.equals(getMvpView().getTabCoin());
        } else {
            // Outside the multisig send screen, multisig wallets never make a coin acceptable,
            // whatever their config holds.
            if (getApp().isMsWallet(wallet)) {
                return false;
            }
            return StringUtils.isConfigContainsCoinId(wallet, coin.getId());
        }
    }

    /**
     * Starts building a watch-only wallet from exported keys. walletId, xpub and btcPublicKey must
     * be non-empty, and without an ETH extended key both ethPubKey and ethAddress are required. A
     * stored wallet whose id or master id equals walletId, ignoring case, blocks creation, as does
     * missing network. The extra keys are then kept in fields for later steps, and the first
     * external BTC address is derived before doCreateWatchWallet.
     */
    @Override
    public void createWatchWallet(String walletId, String xpub, String btcPublicKey, String ethPubKey, String ethAddress, String ethExtPubKey,
                                  String sw_d_xpub, String sw_d_chanxpub, String sw_p_xpub, String sw_p_chanxpub, String trxpub, String trxaddr, String soladdr,
                                  String coldwalletFlag) {
        // These three arguments must not be null, because equals is called on them.
        if (walletId.equals("") || xpub.equals("") || btcPublicKey.equals("")) {
            getMvpView().createWatchWalletFail(getString(R.string.qrcode_format_error));
            return;
        }

        // ETH data may come as an extended key, from which address 0 is derived below, or as a
        // ready public key plus address. One of the two forms is required.
        if (StringUtils.isEmpty(ethExtPubKey)) {
            if (StringUtils.isEmpty(ethPubKey) || StringUtils.isEmpty(ethAddress)) {
                getMvpView().createWatchWalletFail(getString(R.string.qrcode_format_error));
                return;
            }
        }
        // check existence
        for (Wallet wallet : mWalletModel.getRawWallets()) {
            // The scanned id is compared with both id and master id, so a wallet stored under
            // either form counts as a duplicate.
            if (wallet.getWalletId().equalsIgnoreCase(walletId) || (wallet.getMasterWalletId().equalsIgnoreCase(walletId) )) {
                getMvpView().createWatchWalletFail(getString(R.string.wallet_with_same_id_already_exists));
                return;
            }
        }
        // check network
        if (!BrareniaApp.hasNetworkForApp()) {
            // The network test comes after the local checks, so format and duplicate errors show
            // even when offline.
            getMvpView().createWatchWalletFail(getString(R.string.operation_needs_network));
            return;
        }
        // The fields are written only after validation, so a rejected call leaves the values of
        // the previous call in place.
        this.sw_d_xpub = sw_d_xpub;
        this.sw_d_chanxpub = sw_d_chanxpub;

        this.sw_p_xpub = sw_p_xpub;
        this.sw_p_chanxpub = sw_p_chanxpub;
        this.trxaddr = trxaddr;
        this.trxpub = trxpub;
        this.soladdr = soladdr;

        // Only the BTC keys and ETH data are set here. The name is read later by the server
        // requests and the checksum, so it comes from the Wallet entity as constructed.
        Wallet mWallet = new Wallet();
        mWallet.setWalletId(walletId);
        mWallet.setExtentedPublicKey(xpub);
        mWallet.setInternalPublicKey(btcPublicKey);
        if (StringUtils.isNotEmpty(ethExtPubKey)) {
            mWallet.setEthExtPubKey(ethExtPubKey);
        } else {
            mWallet.setEthPublicKey(ethPubKey);
            mWallet.setEthAddress(ethAddress);
        }
        // Watch wallets hold no secret to back up, so they are marked as backed up from the start.
        mWallet.setIsBackuped(true);
        mWallet.setWalletType("cm");
        // The type starts as "cm". A cold-wallet flag for Electrum legacy, Electrum segwit or a
        // multisig watch wallet overrides it, and getApp().isMsWallet later reads the result.
        if (AppConstants.WalletType.isElectrumStd(coldwalletFlag)) {
            mWallet.setWalletType(";electrum_legacy");
        } else if (AppConstants.WalletType.isElectrumSw(coldwalletFlag)) {
            mWallet.setWalletType(";electrum_segwit");
        } else if (";ms_watch_wallet".equals(coldwalletFlag)) {
            mWallet.setWalletType("ms");
        }
        // isMS decides in doCreateWatchWallet which wallet kind the server must report and whether
        // a wallet unknown to the server is created through the multisig API.
        boolean isMS = ";ms_watch_wallet".equals(coldwalletFlag);
        try {
            // The JS bridge derives the first external address from xpub, with both numeric
            // arguments 0, and that address becomes lastAddress. A synchronous exception from the
            // bridge call is caught below, while a failed result reaches the view through
            // createWatchWalletFail with the bridge message.
            BrareniaApp.btcJs.getBitcoinContinuousAddressByMasterXPublicKey(xpub, 0L, 0L, (tag, result) -> {
                if (!isViewAttached()) {
                    return;
                }
                // A null result falls back to a null message, so the view shows its own default
                // text.
                if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 1) {
                    String message = result != null ? result.getMessage() : null;
                    getMvpView().createWatchWalletFail(message);
                } else {
                    // BTC生成第一个外部地址并保存
                    mWallet.setLastAddress(result.getData()[0]);
                    // With an ETH extended key, the public key and address for index 0 are derived
                    // next. Only after that does doCreateWatchWallet run, so the server requests
                    // carry real ETH values.
                    if (!StringUtils.isEmpty(ethExtPubKey)) {
                        mEthModel.extPubKeyToPubAddr(ethExtPubKey, 0L, (tag1, result1) -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            // The derivation must return at least two entries, data[0] the public
                            // key and data[1] the address. Fewer than two fail the whole creation.
                            if (result1 == null || result1.status != 0 || result1.getData() == null || result1.getData().length < 2) {
                                String message = result1 != null ? result1.getMessage() : null;
                                getMvpView().createWatchWalletFail(message);
                                return;
                            }
                            String[] pubKeyAddress = result1.getData();
                            String ethPublicKey = pubKeyAddress[0];
                            String ethAddress1 = pubKeyAddress[1];
                            mWallet.setEthPublicKey(ethPublicKey);
                            mWallet.setEthAddress(ethAddress1);
                            doCreateWatchWallet(mWallet, isMS);
                        });
                    } else {
                        doCreateWatchWallet(mWallet, isMS);
                    }
                }
            });
        } catch (Exception e) {
            // Reached only by an exception thrown while starting the bridge call. Failures inside
            // the callback are reported above with the bridge's own message.
            e.printStackTrace();
            getMvpView().createWatchWalletFail(getString(R.string.unable_to_create_watch_wallet));
        }
    }

    /**
     * Asks the server whether the MD5 of the xpub already has a wallet id. A known wallet must
     * match the requested kind, may lower the app's started block, may take the server's id, and
     * is registered as a watch wallet. An unknown one is created as a new multisig wallet or
     * imported.
     */
    private void doCreateWatchWallet(Wallet mWallet, boolean isMS) {
        // The server identifies wallets by the MD5 hex of the extended public key, not by the key
        // itself. The same hash is sent by requestCreateWatchWallet and getBalanceForImport.
        String xpub = EncryptUtils.encryptMD5ToString(mWallet.getExtentedPublicKey());
        getCompositeDisposable().add(mWalletModel.getWalletId(new GetWalletIdRequest(xpub, null))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<GetWalletIdResponse>>() {

                    @Override
                    public void onNext(ApiResponse<GetWalletIdResponse> response) {
                        super.onNext(response);
                        // handleApiResponse is consulted first. When it returns true, this
                        // callback stops without a view message of its own.
                        if (handleApiResponse(response)) {
                            return;
                        }
                        if (response.isSuccess()) {
                            GetWalletIdResponse data = response.getData();
                            // A response with no data or an empty wallet id means the server has
                            // no wallet for this key, which leads to creation or import instead of
                            // registration.
                            if (data != null && StringUtils.isNotEmpty(data.getWalletId())) {
                                // A multisig scan must match a multisig wallet on the server and a
                                // normal scan a normal one. A mismatch stops before anything is
                                // stored.
                                if (isMS) {
                                    if (!AppConstants.WalletType.isMS(data.getWalletType())) {
                                        getMvpView().createWatchWalletFail(getString(R.string.cannot_create_watch_wallet_for_nonmultisig_wallet));
                                        return;
                                    }
                                } else {
                                    if (AppConstants.WalletType.isMS(data.getWalletType())) {
                                        getMvpView().createWatchWalletFail(getString(R.string.cannot_create_watch_wallet_for_multisig_wallet));
                                        return;
                                    }
                                }
                                // 更新钱包创建时间
                                if (data.getBlockHeight() > 0 && BrareniaApp.get().getAppModel().getAppStartedBlock() > data.getBlockHeight()) {
                                    // Keeps the earliest known block. Example: a stored 900 and a
                                    // server value of 850 store 850, while a server value of 0 or
                                    // 950 leaves 900.
                                    BrareniaApp.get().getAppModel().setAppStartedBlock(data.getBlockHeight());
                                }
                                String newWalletId = data.getWalletId();
                                // if need update walletid, need to check existence again
                                if (!newWalletId.equalsIgnoreCase(mWallet.getWalletId())) {
                                    // When the server's id differs, that id is checked for
                                    // duplicates again. The scanned id is kept as seedHexHash and
                                    // replaced by the server's id before registering.
                                    for (Wallet wallet : mWalletModel.getRawWallets()) {
                                        if (wallet.getWalletId().equalsIgnoreCase(newWalletId) ||
                                                wallet.getMasterWalletId().equalsIgnoreCase(newWalletId)) {
                                            getMvpView().createWatchWalletFail(getString(R.string.wallet_with_same_id_already_exists));
                                            return;
                                        }
                                    }
                                    mWallet.setSeedHexHash(mWallet.getWalletId());
                                    mWallet.setWalletId(newWalletId);
                                }
                                // A known wallet only needs a watch registration. The local insert
                                // then runs the balance scan for non-multisig wallets.
                                requestCreateWatchWallet(mWallet);
                            } else {
                                // No id on the server: multisig watch wallets are created through
                                // createMsWallet, others through importWallet.
                                if (isMS) {
                                    requestCreateMsWallet(mWallet);
                                } else {
                                    requestImportWalletByMnemonic(mWallet);
                                }
                            }
                        } else {
                            // A server-side failure shows the server's message. Network-level
                            // failures take the onError path below.
                            getMvpView().createWatchWalletFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Errors from the networking library go to the shared handleApiError. Any
                        // other error reports a failure with a null message, so the view shows its
                        // default text.
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().createWatchWalletFail(null);
                        }
                    }
                }));
    }

    /**
     * Registers a watch wallet for a wallet the server already knows, sending the wallet name, the
     * MD5 of the xpub and a device hash. On success the local insert asks for a balance scan only
     * for non-multisig wallets, so their coin list follows the balances the server reports.
     */
    private void requestCreateWatchWallet(Wallet mWallet) {
        // Same MD5 form as the lookup in doCreateWatchWallet, so the server matches this request
        // to the wallet it just found.
        String xpub = EncryptUtils.encryptMD5ToString(mWallet.getExtentedPublicKey());
        getCompositeDisposable().add(mWalletModel.createWatchWallet(new CreateWatchWalletRequest(mWallet.getName(), xpub, StringUtils.deviceSaltedHash(),
                "", "Android"))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {

                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        if (handleApiResponse(response)) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // Multisig wallets skip the balance scan and finish through
                            // createSolCoinWalletForMs after the insert.
                            if (getApp().isMsWallet(mWallet)) {
                                insertWallet(mWallet, false);
                            } else {
                                insertWallet(mWallet, true);
                            }
                        } else {
                            getMvpView().createWatchWalletFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().createWatchWalletFail(null);
                        }
                    }
                }));
    }

    /**
     * Imports a wallet the server has not seen. It sends the public keys collected so far,
     * including the sw_p and sw_d fields from createWatchWallet, the first BTC address and the ETH
     * derivation path. After success the wallet is inserted without a balance scan, so for
     * non-multisig wallets insertCmWalletAndInitMainnetCoin sets the starting coins.
     */
    private void requestImportWalletByMnemonic(Wallet mWallet) {
        // The checksum is the lowercase SHA-256 hex of the name, ':', the raw xpub and a fixed
        // suffix. Example: name W and xpub X hash the text "W:X" followed by the suffix.
        String checksum = WalletEncryptUtils.getSHA256Hex(mWallet.getName() + ":" + mWallet.getExtentedPublicKey() +
                "CHECKSUM_SALT_PLACEHOLDER");
        // Unlike the lookup, this request sends the raw xpub and BTC public key rather than their
        // MD5 hashes.
        getCompositeDisposable().add(mWalletModel.importWallet(new ImportWalletRequest(mWallet.getName(),
                mWallet.getExtentedPublicKey(),
                mWallet.getInternalPublicKey(),
                sw_p_xpub, sw_p_chanxpub,
                sw_d_xpub, sw_d_chanxpub,
                mWallet.getEthExtPubKey(),
                mWallet.getLastAddress(),
                StringUtils.deviceSaltedHash(), "",
                mWallet.getEthAddress(),
                mWallet.getEthPublicKey(),
                CoinType.ETH.getAddressPath(),
                "Android",
                checksum.toLowerCase()))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse<ImportWalletResponse>>() {

                    @Override
                    public void onNext(ApiResponse<ImportWalletResponse> response) {
                        super.onNext(response);
                        if (handleApiResponse(response)) {
                            return;
                        }
                        if (response.isSuccess()) {
                            ImportWalletResponse data = response.getData();
                            // The import response body is read but not needed. The local insert
                            // uses only the wallet built in createWatchWallet.
                            insertWallet(mWallet, false);
                        } else {
                            getMvpView().createWatchWalletFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().createWatchWalletFail(null);
                        }
                    }
                }));
    }

    /**
     * Creates a multisig watch wallet on the server from the xpub, name, device hash and ETH key
     * and address. It then inserts the wallet locally without a balance scan.
     */
    private void requestCreateMsWallet(Wallet mWallet) {
        getCompositeDisposable().add(mMultiSigModel.createMsWallet(new CreateMsWalletRequest(mWallet.getExtentedPublicKey(),
                mWallet.getName(), StringUtils.deviceSaltedHash(), "",
                "Android", mWallet.getEthPublicKey(), mWallet.getEthAddress()))
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>() {

                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        // Success here leads through insertWallet to createSolCoinWalletForMs,
                        // since the wallet type is multisig.
                        if (response.isSuccess()) {
                            insertWallet(mWallet, false);
                        } else {
                            getMvpView().createWatchWalletFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().createWatchWalletFail(null);
                        }
                    }
                }));
    }

    /**
     * Stores the wallet locally with the multisig or common insert. A row id rejected by
     * StringUtils.isValidInsertId counts as failure. needGetBalanceForImport is carried through to
     * the final step of non-multisig wallets.
     */
    private void insertWallet(Wallet wallet, boolean needGetBalanceForImport) {
        getCompositeDisposable().add(getInsertWalletObservable(wallet)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Long>() {
                    @Override
                    public void onNext(Long id) {
                        super.onNext(id);
                        if (!isViewAttached()) {
                            return;
                        }
                        // A rejected id stops the flow before any coin wallet is built, so no
                        // segwit, TRX or SOL data is written for a failed insert.
                        if (!StringUtils.isValidInsertId(id)) {
                            getMvpView().createWatchWalletFail(null);
                        } else {
                            // Multisig wallets finish through createSolCoinWalletForMs. Other
                            // wallets with both sw_d values finish through
                            // callAddCoinInterfaceForSegWit, and without them straight away.
                            if (getApp().isMsWallet(wallet)) {
                                createSolCoinWalletForMs(wallet);
                            } else {
                                // Both segwit keys are needed because createCoinWallet_sw_d stores
                                // one as the extended key and the other as the change key.
                                if (StringUtils.isNotEmpty(sw_d_xpub) && StringUtils.isNotEmpty(sw_d_chanxpub)) {
                                    createCoinWallet_sw_d(wallet, needGetBalanceForImport);
                                } else {
                                    //otherwise, no making btc for this wallet untill manullay add it in
                                    doSomethingAfterAllThingsDone(wallet, needGetBalanceForImport);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().createWatchWalletFail(null);
                    }
                }));
    }

    /**
     * Final step of watch-wallet creation for non-multisig wallets. It either scans balances to
     * pick coins or reports success at once, depending on the flag chosen by the server request
     * that led here.
     */
    private void doSomethingAfterAllThingsDone(Wallet wallet, boolean needGetBalanceForImport) {
                if (needGetBalanceForImport) {
                    // 导入钱包时，检测所有币币种的余额
                    getBalanceForImport(wallet);
                } else {
                    // 创建钱包时，默认只添加主流币
                    getMvpView().createWatchWalletSuccess(wallet);
                }
    }

    /**
     * Multisig wallets use insertMsWallet and others insertCmWalletAndInitMainnetCoin. Both emit
     * the row id that insertWallet checks.
     */
    private Observable<Long> getInsertWalletObservable(Wallet wallet) {
        if (getApp().isMsWallet(wallet)) {
            return mWalletModel.insertMsWallet(wallet);
        } else {
            return mWalletModel.insertCmWalletAndInitMainnetCoin(wallet);
        }
    }

    /**
     * Multisig watch wallets finish here. With a SOL address from createWatchWallet, a SOL coin
     * wallet is built with that address as both public key and pubAddress and stored before
     * success is reported. No server add-coin call is made for it.
     */
    private void createSolCoinWalletForMs(Wallet wallet) {
        if (StringUtils.isNotEmpty(soladdr)) {
            // The strategy for the SOL coin builds a coin wallet bound to this wallet. Only the
            // two address fields are filled in, because Solana needs no extended key here.
            CoinWallet coinWallet = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.SOL)).getCoinWallet(wallet);
            coinWallet.setPublicKey(soladdr);
            coinWallet.setPubAddress(soladdr);
            mWalletModel.updateWalletAndInitCoinWallet(wallet, coinWallet);
            getMvpView().createWatchWalletSuccess(wallet);
        } else {
            getMvpView().createWatchWalletSuccess(wallet);
        }
    }

    /**
     * Derives the first segwit address from sw_d_xpub through the JS bridge. It then builds the
     * BTC_SW_D coin wallet from sw_d_xpub, sw_d_chanxpub and that address, and hands it to
     * callAddCoinInterfaceForSegWit.
     */
    private void createCoinWallet_sw_d(Wallet wallet, boolean needGetBalanceForImport) {
        BrareniaApp.btcJs.getBitcoinContinuousAddressByMasterXPublicKey_sw_d(sw_d_xpub, 0L, 0L, (tag, result) -> {
            // A null result, a non-zero status or empty data returns here without reaching the
            // view.
            if (result == null) {
                return;
            }

            if (result.status != 0) {
                return;
            }

            String[] getData = result.getData();
            if (getData == null || getData.length < 1) {
                return;
            }
            // The coin wallet is filled in memory only. It is stored after the server accepts the
            // coin in callAddCoinInterfaceForSegWit.
            CoinWallet btcCoinWallet = CoinStrategyManager.of(
                    mCoinModel.getCoinRawByType(CoinType.BTC_SW_D)).getCoinWallet(wallet);
            btcCoinWallet.setExtentedPublicKey(sw_d_xpub);
            btcCoinWallet.setChangePublicKey(sw_d_chanxpub);
            btcCoinWallet.setLastAddress(getData[0]);
            callAddCoinInterfaceForSegWit(wallet, btcCoinWallet, btcCoinWallet.getLastAddress(), needGetBalanceForImport);
        });
    }

    /**
     * Registers the segwit coin with the server, then stores it locally. Only after that success
     * are the TRX coin wallet, which needs trxaddr and trxpub, and the SOL coin wallet, which
     * needs soladdr, stored, neither with its own server call. The final step then runs. A server
     * rejection reports createWatchWalletFail although insertWallet already stored the wallet row.
     */
    private void callAddCoinInterfaceForSegWit (Wallet wallet,
                                                CoinWallet coinWallet,
                                                String address,
                                                boolean needGetBalanceForImport) {
        // getAddCoinObservable checks the segwit coin wallet's keys and address and builds the
        // checksum, so an empty value arrives here as an error instead of a request.
        getCompositeDisposable().add(getAddCoinObservable(wallet, coinWallet, address)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>(getMvpView()) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        if (handleApiResponse(apiResponse)) {
                            return;
                        }
                        // The segwit coin is written locally only after the server accepts it, so
                        // the local list does not show a coin the server never registered.
                        if (apiResponse.isSuccess()) {
                            // updateWalletAndInitCoinWallet is called directly here, not through
                            // an Rx stream, so it runs on whatever thread delivers onNext.
                            mWalletModel.updateWalletAndInitCoinWallet(wallet, coinWallet);
                            // TRON needs both values: trxpub becomes the public key and trxaddr
                            // the address.
                            if (StringUtils.isNotEmpty(trxaddr) && StringUtils.isNotEmpty(trxpub)) {
                                CoinWallet trxCoinWallet = CoinStrategyManager.of(
                                        mCoinModel.getCoinRawByType(CoinType.TRX)).getCoinWallet(wallet);
                                trxCoinWallet.setPublicKey(trxpub);
                                trxCoinWallet.setPubAddress(trxaddr);
                                mWalletModel.updateWalletAndInitCoinWallet(wallet, trxCoinWallet);
                            }

                            if (StringUtils.isNotEmpty(soladdr)) {
                                CoinWallet solCoinWallet = CoinStrategyManager.of(mCoinModel.getCoinRawByType(CoinType.SOL)).getCoinWallet(wallet);
                                solCoinWallet.setPublicKey(soladdr);
                                solCoinWallet.setPubAddress(soladdr);
                                mWalletModel.updateWalletAndInitCoinWallet(wallet, solCoinWallet);
                            }
                            // needGetBalanceForImport comes from insertWallet, so only wallets
                            // registered through requestCreateWatchWallet reach the balance scan.
                            doSomethingAfterAllThingsDone(wallet, needGetBalanceForImport);
                        } else {
                            getMvpView().createWatchWalletFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().createWatchWalletFail(null);
                        }
                    }
                }));
    }

    /**
     * Scans balances for an imported wallet to choose its coin list. The request carries MD5
     * hashes of the xpub and BTC public key and asks for BTC and ETH. The response data is parsed
     * as JSON, and the object under the wallet's name holds one entry per symbol. Symbols with
     * funds become Coin rows, which are written as the wallet's coin config, with the default
     * config coins used when nothing qualifies.
     */
    private void getBalanceForImport(Wallet wallet) {
        // getBtcPublicKey is read here, while createWatchWallet filled the internal public key.
        // Both keys reach the server only as MD5 hashes.
        String xpub = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        String btcPublicKey = EncryptUtils.encryptMD5ToString(wallet.getBtcPublicKey());
        final List<String> xpubs = new ArrayList<>();
        xpubs.add(xpub);
        final List<String> internalKeys = new ArrayList<>();
        internalKeys.add(btcPublicKey);
        final List<String> coins = new ArrayList<>();
        coins.add(CoinType.BTC.getSymbol());
        coins.add(CoinType.ETH.getSymbol());
        // No plain addresses are sent, so the server finds balances through the two key hashes
        // alone.
        final List<String> addresses = Collections.emptyList();
        // A failed or empty response is filtered out, and the stream then completes with nothing.
        // collect still emits its empty set, so the default coins are applied. If the data has no
        // object under the wallet's name, optJSONObject yields null, which RxJava 2 rejects in
        // map, and the flow ends in onError.
        getCompositeDisposable().add(Observable.just(new GetBalanceRequest(xpubs, internalKeys, coins, addresses))
                // 获取钱包及主流币的余额
                .flatMap(request -> mWalletModel.getBalancex(request))
                .filter(getBalanceResponseApiResponse -> getBalanceResponseApiResponse != null
                        && getBalanceResponseApiResponse.isSuccess()
                        && getBalanceResponseApiResponse.getData() != null)
                .map(apiResponse -> new JSONObject(String.valueOf(apiResponse.getData())))
                .map(jsonObject -> jsonObject.optJSONObject(wallet.getName()))
                // 得到的币的余额不为0的按币种存入HashMap
                .concatMap(balanceJson -> {
                    // Symbol rules: a non-empty value is needed. USDT counts when a token in its
                    // nested map has a positive balance. ETH and BTC are kept whenever present,
                    // provided their value parses as JSON. Other symbols need a positive balance
                    // or unconfirm. Example: BTC balance 0, ETH present, LTC balance 0 and
                    // unconfirm 0 gives {BTC, ETH}.
                    Map<String, Object> balances = JsonUtils.deserialize(
                            balanceJson.toString(), new TypeToken<Map<String, Object>>(){}.getType());
                    // 有余额的币
                    final Set<String> bepCoins = new HashSet<>();
                    if (balances != null) {
                        for (String symbol : balances.keySet()) {
                            // String.valueOf is used because the deserialized values may be nested
                            // maps or plain values. Their text form is tested for emptiness and
                            // parsed again below.
                            if (StringUtils.isNotEmpty(String.valueOf(balances.get(symbol)))) {
                                // USDT carries a map of per-token balances. One positive entry is
                                // enough, and the loop stops at it.
                                if (CoinType.USDT.getSymbol().equalsIgnoreCase(symbol)) {
                                    Map<String, String> usdtBalances = null;
                                    // A USDT value that does not parse as a string map is logged
                                    // and skipped, so the wallet simply does not get USDT.
                                    try {
                                        usdtBalances = JsonUtils.deserialize(
                                                String.valueOf(balances.get(symbol)),
                                                new TypeToken<Map<String, String>>(){}.getType());
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                    // 得到的usdt的余额不为0的按token存入HashMap
                                    if (usdtBalances != null && usdtBalances.size() > 0) {
                                        for (String usdtCoin : usdtBalances.keySet()) {
                                            String balance = usdtBalances.get(usdtCoin);
                                            if (DecimalUtils.isPositive(balance)) {
                                                bepCoins.add(symbol);
                                                break;
                                            }
                                        }
                                    }
                                } else if (CoinType.ETH.getSymbol().equalsIgnoreCase(symbol)) {
                                    // The ETH value is still parsed, so malformed ETH data throws
                                    // JSONException and ends the whole scan in onError.
                                    JSONObject ethJson = new JSONObject(String.valueOf(balances.get(symbol)));
                                    bepCoins.add(symbol);
                                } else {
                                    JSONObject ethJson = new JSONObject(String.valueOf(balances.get(symbol)));
                                    String balance = ethJson.optString("balance");
                                    String unconfirm = ethJson.optString("unconfirm");
                                    // BTC is kept even at zero balance, so an imported wallet
                                    // keeps BTC in its list.
                                    if (CoinType.BTC.getSymbol().equalsIgnoreCase(symbol)
                                            || DecimalUtils.isPositive(balance)
                                            || DecimalUtils.isPositive(unconfirm)) {
                                        bepCoins.add(symbol);
                                    }
                                }
                            }
                        }
                    }
                    return Observable.just(bepCoins);
                })
                .filter(bepCoins -> ListUtils.isNotEmpty(bepCoins))
                .flatMapIterable(bepCoins -> bepCoins)
                // 根据币种取数据
                .collect(() -> (new HashSet<Coin>()),
                        (typeSet, symbol) -> {
                            // Only BTC, ETH, BCH, BSV, ETC and USDT map to coins. Symbols that
                            // StringUtils.isValidHexData accepts and all others are dropped, and
                            // the HashSet removes duplicates.
                            Coin coin = null;
                            if (!StringUtils.isValidHexData(symbol)) {
                                if (CoinType.BTC.getSymbol().equalsIgnoreCase(symbol)) {
                                    coin = mCoinModel.getCoinRawByType(CoinType.BTC);
                                } else if (CoinType.ETH.getSymbol().equalsIgnoreCase(symbol)) {
                                    coin = mCoinModel.getCoinRawByType(CoinType.ETH);
                                } else if (CoinType.BCH.getSymbol().equalsIgnoreCase(symbol)) {
                                    coin = mCoinModel.getCoinRawByType(CoinType.BCH);
                                } else if (CoinType.BSV.getSymbol().equalsIgnoreCase(symbol)) {
                                    coin = mCoinModel.getCoinRawByType(CoinType.BSV);
                                } else if (CoinType.ETC.getSymbol().equalsIgnoreCase(symbol)) {
                                    coin = mCoinModel.getCoinRawByType(CoinType.ETC);
                                } else if (CoinType.USDT.getSymbol().equalsIgnoreCase(symbol)) {
                                    coin = mCoinModel.getCoinRawByType(CoinType.USDT);
                                }
                            }
                            if (coin != null) {
                                typeSet.add(coin);
                            }
                        })
                .toObservable()
                .map(typeSet -> new ArrayList<>(typeSet))
                .map(mainCoins -> {
                    // An empty list falls back to the coins of CoinType.getDefaultConfigCoins. The
                    // map returns the result of updateWalletCoinConfig, which is the Boolean the
                    // subscriber receives.
                    String coinConfig = StringUtils.buildAllCoinConfig(ListUtils.isEmpty(mainCoins)
                            ? (ArrayList)mCoinModel.getCoinListRawByTypes(CoinType.getDefaultConfigCoins()): mainCoins);
                    // The config write happens inside the stream, on the scheduler from
                    // applyScheduler, before onNext reports success.
                    return mWalletModel.updateWalletCoinConfig(wallet, coinConfig);
                })
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {

                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        if (!isViewAttached()) {
                            return;
                        }
                        // The wallet becomes visible to the view only after its coin config is
                        // written, so the screen it opens shows the scanned coin list.
                        BrareniaApp.get().postCacheVersionEvent(new GetCacheVersionEvent(wallet, "ETH"));
                        getMvpView().createWatchWalletSuccess(wallet);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Parse failures, a missing wallet object and config write errors all end
                        // here with the exception's message.
                        getMvpView().createWatchWalletFail(e.getMessage());
                    }
                }));
    }

    /**
     * Builds the coin wallet eagerly on the calling thread and wraps it with Observable.just. The
     * scheduler then affects only delivery, not the lookup.
     */
    private Observable<CoinWallet> getCoinWalletObservable(Wallet wallet, CoinType coinType) {
        CoinWallet coinWallet = CoinStrategyManager.of(
                mCoinModel.getCoinRawByType(coinType)).getCoinWallet(wallet);
        return Observable.just(coinWallet);
    }

    /**
     * Adds one coin to an existing watch wallet from a scanned payload. The four text arguments
     * must be non-empty and non-null, and the symbol must map to a CoinType. A wallet must match
     * walletId by id or master id ignoring case, and walletPublicKey must equal the MD5 of that
     * wallet's xpub ignoring case. Network is checked last.
     */
    @Override
    public void addCoinForWatchWallet(String walletId, String walletPublicKey, String xpubOrPub, String changeXpubOrAddr, String symbol) {
        if (walletId.equals("") || xpubOrPub.equals("") || changeXpubOrAddr.equals("") || symbol.equals("")) {
            getMvpView().addCoinForWatchWalletFail(getString(R.string.qrcode_format_error));
            return;
        }
        // A symbol this app version does not know gets its own message, separate from a malformed
        // payload.
        final CoinType coinType = CoinType.getCoinTypeBySymbol(symbol);
        if (coinType == null) {
            getMvpView().addCoinForWatchWalletFail(getString(R.string.cold_wallet_coin_not_supported_by_this_version));
            return;
        }
        // check wallet
        Wallet wallet = null;
        // The first wallet matching by id or master id is used. Later matches are ignored.
        for (Wallet walletx : mWalletModel.getRawWallets()) {
            if (walletx.getWalletId().equalsIgnoreCase(walletId) || (walletx.getMasterWalletId().equalsIgnoreCase(walletId) )) {
                wallet = walletx;
                break;
            }
        }
        if (wallet == null) {
            getMvpView().addCoinForWatchWalletFail(String.format(getString(R.string.watch_wallet_not_exists), walletId));
            return;
        }
        // The MD5 comparison ties the payload to this wallet's key. A payload for another wallet
        // with the same id is refused as a format error.
        if (!EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey()).equalsIgnoreCase(walletPublicKey)) {
            getMvpView().addCoinForWatchWalletFail(getString(R.string.qrcode_format_error));
            return;
        }
        // check network
        if (!BrareniaApp.hasNetworkForApp()) {
            getMvpView().addCoinForWatchWalletFail(getString(R.string.operation_needs_network));
            return;
        }
        // From here on failures report addCoinForWatchWalletFail rather than the creation
        // callbacks.
        doAddCoinForWatchWallet(wallet,xpubOrPub,changeXpubOrAddr,coinType);
    }

    /**
     * Also called from insertCoinWallet to add ONG after ONT, reusing ONT's public key and address
     * as the two key arguments.
     */
    public void doAddCoinForWatchWallet(Wallet wallet, String xpuborpub, String chanxpuboraddr, CoinType coinType) {
        getCompositeDisposable().add(getCoinWalletObservable(wallet, coinType)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<CoinWallet>() {

                    @Override
                    public void onNext(CoinWallet coinWallet) {
                        super.onNext(coinWallet);
                        if (!isViewAttached()) {
                            return;
                        }
                        // The coin wallet is only filled in memory here. Nothing is stored until
                        // the server accepts the add-coin request.
                        generateCoinAddressForWatchWallet(wallet, coinWallet,xpuborpub,chanxpuboraddr);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().addCoinForWatchWalletFail(null);
                    }
                }));
    }

    /**
     * Fills the coin wallet according to the coin's strategy. Account coins take keyOrXpub as
     * public key and addressOrChangeKey as address, and go to the server with an empty address
     * string. UTXO coins take the two values as extended and change keys and derive the first
     * receive address before the server call. A strategy of neither kind leads to no further call.
     */
    private void generateCoinAddressForWatchWallet(Wallet wallet, CoinWallet coinWallet,String keyOrXpub, String addressOrChangeKey) {
        // Attaching the DAO session lets getCoin resolve the related coin on this entity.
        coinWallet.__setDaoSession(getApp().getDaoSession());
        CoinStrategy strategy = CoinStrategyManager.of(mCoinModel.getCoinRawByType(
                coinWallet.getCoin().getCoinType()));
        if (strategy instanceof AccountCoinStrategy) {
            coinWallet.setPublicKey(keyOrXpub);
            coinWallet.setPubAddress(addressOrChangeKey);
            // TRX also stores the pair as last address and last change address at index 0. Note
            // the swap: the address becomes lastAddress and the key lastChangeAddress.
            if (strategy.getCoin().getCoinType() == CoinType.TRX) {
                coinWallet.setLastAddress(addressOrChangeKey);
                coinWallet.setLastChangeAddress(keyOrXpub);
                coinWallet.setLastAddressIndex(0L);
            }
            // The empty address string is what getAddCoinObservable receives for account coins. It
            // reads pubAddress from the coin wallet instead.
            generateAddressSuccess(wallet, coinWallet,"");
        } else if (strategy instanceof UtxoCoinStrategy) {
            // The cast is safe after the instanceof test, and gives access to
            // getContinuousAddrFromXpubkey.
            UtxoCoinStrategy utxoCoinStrategy = (UtxoCoinStrategy)strategy;
            coinWallet.setExtentedPublicKey(keyOrXpub);
            coinWallet.setChangePublicKey(addressOrChangeKey);
            // Derivation starts from index 0 with both numeric arguments 0. The result arrives in
            // the callback from getGenerateAddrCallBack.
            utxoCoinStrategy.getContinuousAddrFromXpubkey(keyOrXpub, 0L,0L,
                    getGenerateAddrCallBack(wallet, coinWallet));
        }
    }

    /**
     * Callback for UTXO address derivation. A null result, a non-zero status, empty data or an
     * empty first address reports fail_generate_address. Otherwise data[0] becomes lastAddress and
     * the add-coin request is sent.
     */
    private JsWrapperHelper.Callback getGenerateAddrCallBack(Wallet wallet, CoinWallet coinWallet) {
        return (methodTag, result) -> {
            if (!isViewAttached()) {
                return;
            }

            if (result == null || result.status != 0 || result.getData() == null || result.getData().length < 1) {
                String message = result != null ? result.getMessage() : null;
                generateAddressFail(message);
                return;
            }

            // Only the first derived address is used. Its index stays as stored on the coin
            // wallet, which getAddCoinObservable sends as addrIndex.
            String address = result.getData()[0];
            if (StringUtils.isEmpty(address)) {
                generateAddressFail(null);
                return;
            }
            //From cold wallet, no address index is needed in wallet status
            //xpub/ypub/zpub does not contain chain info, normally you need to calculate address index
            coinWallet.setLastAddress(address);
            generateAddressSuccess(wallet, coinWallet,address);
        };
    }

    /**
     * Single step from address generation to the server request. Both the account and the UTXO
     * paths end here.
     */
    private void generateAddressSuccess(Wallet wallet, CoinWallet coinWallet,String address) {
        callAddCoinInterface(wallet, coinWallet,address);// 回调到addCoin
    }

    /**
     * The view receives the fixed fail_generate_address text, whatever message was passed in.
     */
    private void generateAddressFail(String message) {
        getMvpView().addCoinForWatchWalletFail(getString(R.string.fail_generate_address));
    }

    /**
     * Sends the add-coin request. On success the coin wallet is stored and the wallet config
     * updated in insertCoinWallet, while a server rejection shows its message.
     */
    private void callAddCoinInterface(Wallet wallet, CoinWallet coinWallet,String address) {
        getCompositeDisposable().add(getAddCoinObservable(wallet, coinWallet,address)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<ApiResponse>(getMvpView()) {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        if (handleApiResponse(response)) {
                            return;
                        }
                        // Local storage follows server acceptance, so a coin the server refused is
                        // not added to the wallet.
                        if (response.isSuccess()) {
                            insertCoinWallet(wallet, coinWallet);
                        } else {
                            getMvpView().addCoinForWatchWalletFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof ANError) {
                            ANError error = (ANError) e;
                            handleApiError(error);
                        } else {
                            getMvpView().addCoinForWatchWalletFail(null);
                        }
                    }
                }));
    }

    /**
     * Builds the add-coin request. Account coins need a public key and pubAddress and are sent at
     * index 0. UTXO coins need extended key, change key and the derived address, and also send the
     * stored address indexes and the coin's address path. A missing value becomes an Observable
     * error instead of a request.
     */
    private Observable<ApiResponse> getAddCoinObservable(Wallet wallet, CoinWallet coinWallet,String address) {
        // The session is attached here too, because this method is also reached from
        // callAddCoinInterfaceForSegWit with a coin wallet not built through
        // generateCoinAddressForWatchWallet.
        coinWallet.__setDaoSession(getApp().getDaoSession());
        Coin coin = coinWallet.getCoin();
        String xpub = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        final List<AddCoinRequest.CoinListBean> coinList = new ArrayList<>();
        // A coin type that is neither account nor UTXO leaves coinList empty, so the request
        // carries no coins and the checksum covers only the xpub hash.
        if (coin.getCoinType().isAccount()) {
            long coinIndex = 0;
            if (StringUtils.isEmpty(coinWallet.getPublicKey())
                    || StringUtils.isEmpty(coinWallet.getPubAddress())) {
                // Returning Observable.error lets the caller's onError report the failure, since
                // NullPointerException is not an ANError and takes the generic branch.
                return Observable.error(new NullPointerException("Empty publickey or pubAddress"));
            }
            coinList.add(new AddCoinRequest.CoinListBean(coin.getSymbol(), coinIndex,
                    coinWallet.getPublicKey(), coinWallet.getPubAddress()));
        } else if (coin.getCoinType().isUtxo()) {
            // Both indexes come from the stored coin wallet rather than from the derivation, since
            // the bridge call returns only addresses.
            long addrIndex = coinWallet.getLastAddressIndex();
            long changeAddrIndex = coinWallet.getLastChangeAddressIndex();
            if (StringUtils.isEmpty(coinWallet.getExtentedPublicKey())
                    || StringUtils.isEmpty(coinWallet.getChangePublicKey())
                    || StringUtils.isEmpty(address)) {
                return Observable.error(new NullPointerException(
                        "Empty extentedPublicKey , changePublicKey or coinAddress"));
            }
            coinList.add(new AddCoinRequest.CoinListBean(coin.getSymbol(), coinWallet.getExtentedPublicKey(),
                    coinWallet.getChangePublicKey(), coin.getCoinType().getAddressPath(),
                    address, addrIndex, changeAddrIndex));
        }
        // The checksum hashes the MD5 of the xpub joined by ':' to each bean's coin address, plus
        // a fixed suffix. Example: one coin with address A hashes "H:A" followed by the suffix,
        // where H is the xpub hash, and a second coin would add ":B".
        String hash = xpub;
        for (AddCoinRequest.CoinListBean coinBean : coinList) {
            hash = hash + ":" + coinBean.getCoinAddress();
        }
        String checksum = WalletEncryptUtils.getSHA256Hex(hash + "CHECKSUM_SALT_PLACEHOLDER");
        // The wallet id goes with the hash, so the server can tie the coin to the right wallet.
        return mWalletModel.addCoin(new AddCoinRequest(wallet.getWalletId(), xpub, coinList, checksum));
    }

    /**
     * Stores the coin wallet. On success its coin is marked visible, added to the wallet's coin
     * list and written back as the coin config.
     */
    private void insertCoinWallet(Wallet targetWallet, CoinWallet coinWallet) {
        getCompositeDisposable().add(getInsertCoinWalletObservable(targetWallet, coinWallet)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<Boolean>() {

                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        if (!isViewAttached()) {
                            return;
                        }
                        // A false result from updateWalletAndInitCoinWallet counts as failure, and
                        // the config stays unchanged.
                        if (success) {
                            // ONT is followed by a second add for ONG with the same key and
                            // address. The view hears of success only when that second add
                            // finishes, through the else branch. If ONG fails, ONT stays stored
                            // and the view gets a failure.
                            if (coinWallet.getCoin().getCoinType() == CoinType.ONT) {
                                // 插入ONT后，再插入ONG
                                List<Coin> rawCoinList = mCoinModel.getCoinsRawByWallet(targetWallet);
                                // Unhiding the coin before rebuilding the config makes the new
                                // coin show in the wallet list.
                                coinWallet.getCoin().setIsHidden(false);
                                rawCoinList.add(coinWallet.getCoin());
                                targetWallet.setCoinConfig(StringUtils.buildAllCoinConfig(rawCoinList));
                                mWalletModel.updateWalletCoinConfig(targetWallet, targetWallet.getCoinConfig());
                                doAddCoinForWatchWallet(targetWallet,coinWallet.getPublicKey(),coinWallet.getPubAddress(),CoinType.ONG);
                            } else {
                                // The raw coin list is read fresh from storage, so the config is
                                // rebuilt from what is stored plus this coin.
                                List<Coin> rawCoinList = mCoinModel.getCoinsRawByWallet(targetWallet);
                                coinWallet.getCoin().setIsHidden(false);
                                rawCoinList.add(coinWallet.getCoin());
                                targetWallet.setCoinConfig(StringUtils.buildAllCoinConfig(rawCoinList));
                                mWalletModel.updateWalletCoinConfig(targetWallet, targetWallet.getCoinConfig());
                                // Other screens learn of the new coin list through the event bus,
                                // then a cache-version event is posted for this coin's symbol.
                                EventBus.getDefault().post(new UpdateWalletCoinsEvent(targetWallet, rawCoinList));
                                BrareniaApp.get().postCacheVersionEvent(new GetCacheVersionEvent(targetWallet,coinWallet.getCoin().getSymbol()));
                                getMvpView().addCoinForWatchWalletSuccess(targetWallet);

                            }
                        } else {
                            getMvpView().addCoinForWatchWalletFail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().addCoinForWatchWalletFail(null);
                    }
                }));
    }

    /**
     * A coin wallet that isValidPublicKey does not accept is turned away before storage is
     * touched. The update itself runs lazily through fromCallable on the subscribe thread.
     */
    private Observable<Boolean> getInsertCoinWalletObservable(Wallet wallet, CoinWallet coinWallet) {
        if (!isValidPublicKey(coinWallet)) {
            return Observable.error(new NullPointerException("CoinWallet is not valid publickey and address"));
        }
        return Observable.fromCallable(() -> mWalletModel.updateWalletAndInitCoinWallet(wallet, coinWallet));
    }

    /**
     * Finds the wallet for an offline signing request by comparing both walletId and
     * walletPublicKey with wallet ids, ignoring case. The first match goes to the view. Otherwise
     * the view gets no_wallet_for_id with walletId filled in.
     */
    @Override
    public void preOfflineSignTransaction(String walletId, String walletPublicKey) {
        final List<Wallet> wallets = mWalletModel.getRawWallets();
        Wallet wallet = null;
        // Wallets are scanned in stored order, and the loop stops at the first match.
        for (Wallet walletx : wallets) {
            if (walletx.getWalletId().equalsIgnoreCase(walletId) ||
                    walletx.getWalletId().equalsIgnoreCase(walletPublicKey) ) {
                wallet = walletx;
                break;
            }
        }
        if (wallet == null) {
            // 自己衍升时，会没有该钱包
            getMvpView().preOfflineSignTransactionFail(String.format(getString(R.string.no_wallet_for_id), walletId));
            return;
        }
        getMvpView().preOfflineSignTransactionSuccess(wallet);
    }

    /**
     * Returns the MD5 of the extended public key that identifies the sender to the server.
     * Matching is case-sensitive, on wallet id or master id. With no match it falls back to the
     * first stored wallet, and with no wallets it returns an empty string. Example: ids [A, B] and
     * walletId "b" give A's hash, since "b" matches neither exactly.
     */
    private String getExtendedKeysHashForTheWatchWallet(String walletId) {
        final List<Wallet> wallets = mWalletModel.getRawWallets();
        Wallet wallet = null, firstWallet = null;
        // The first wallet is remembered before the comparison, so the fallback exists even if the
        // loop breaks on the first item.
        for (Wallet walletx : wallets) {
            if (firstWallet == null) {
                firstWallet = walletx;//Get the first wallet anyway
            }
            if (walletx.getWalletId().equals(walletId) ||
                    (walletx.getMasterWalletId().equals(walletId) )) {
                wallet = walletx;
                break;
            }
        }
        // wallet = null means 自己衍升时，没有该钱包. if so, first being used.
        if(wallet != null) {
            // The send methods pass sendContactId as walletId, so the hash follows the contact id
            // in the payload.
            return EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
        } else if(firstWallet != null) {
            return EncryptUtils.encryptMD5ToString(firstWallet.getExtentedPublicKey());
        } else {
            return "";
        }
    }

    /**
     * Routes a signed transaction payload by coin family, and the first test wins. Six numeric
     * coinType values or a listed symbol such as ETH or BSC go to sendEthTransaction. A second set
     * of symbols and token coinTypes go to sendXrpTransaction, USDT to sendUsdtTransaction, and
     * anything else is sent as a UTXO coin. A missing coinType or symbol key throws JSONException,
     * which is reported with its message.
     */
    @Override
    public void sendOfflineTransaction(JSONObject walletStatus, boolean pureRawTransaction) {
        try {
            // check network
            if (!BrareniaApp.hasNetworkForApp()) {
                getMvpView().sendOfflineTransactionFail(getString(R.string.operation_needs_network));
                return;
            }
            // coinType is read before symbol, so a payload without coinType fails here even if its
            // symbol is ETH.
            if (walletStatus.getInt("coinType") == 2
                    || walletStatus.getInt("coinType") == 41
                    || walletStatus.getInt("coinType") == 52
                    || walletStatus.getInt("coinType") == 54
                    || walletStatus.getInt("coinType") == 56
                    || walletStatus.getInt("coinType") == 60
                    || walletStatus.getString("symbol").equals("ETH")
                    || walletStatus.getString("symbol").equals("BSC")
                    || walletStatus.getString("symbol").equals("ARB")
                    || walletStatus.getString("symbol").equals("OP")
                    || walletStatus.getString("symbol").equals("BASE")
                    || walletStatus.getString("symbol").equals("MATIC")
                    || walletStatus.getString("symbol").equals("ETC")
                    || walletStatus.getString("symbol").equals("GO")
                    || walletStatus.getString("symbol").equals("POA")) {
                sendEthTransaction(walletStatus, pureRawTransaction);
            } else if (walletStatus.getString("symbol").equals("XRP")
                    || walletStatus.getString("symbol").equals("XLM")
                    || walletStatus.getString("symbol").equals("ATOM")
                    || walletStatus.getString("symbol").equals("BNB")
                    || walletStatus.getString("symbol").equals("ONT")
                    || walletStatus.getString("symbol").equals("ONG")
                    || walletStatus.getString("symbol").equals("WAVES")
                    || walletStatus.getString("symbol").equals("XEM")
                    || walletStatus.getString("symbol").equals("QTUM")
                    || walletStatus.getString("symbol").equals("FIL")
                    || walletStatus.getString("symbol").equals("ADA")
                    || walletStatus.getString("symbol").equals("TON")
                    || walletStatus.getString("symbol").equals("STX")
                    || walletStatus.getString("symbol").equals("TRX")
                    || walletStatus.getString("symbol").equals("LUNA")
                    || walletStatus.getString("symbol").equals("SOL")
                    || walletStatus.getInt("coinType") == CoinType.BEP20.getiOSCoinType()
                    || walletStatus.getInt("coinType") == CoinType.TRC20.getiOSCoinType()
                    || walletStatus.getInt("coinType") == CoinType.SPL20.getiOSCoinType()
                    || walletStatus.getInt("coinType") == CoinType.TON20.getiOSCoinType()
                    || walletStatus.getInt("coinType") == CoinType.CW20.getiOSCoinType()) {
                // The token coinTypes are compared with getiOSCoinType values, the numbering the
                // payload uses. Each token is sent under its chain's coin in sendXrpTransaction.
                sendXrpTransaction(walletStatus);
            } else if (walletStatus.getString("symbol").equals("USDT")) {
                sendUsdtTransaction(walletStatus);
            } else {
                // Any unlisted symbol, USDT aside, is treated as a UTXO coin and looked up by
                // symbol. An unknown symbol fails there with a null coin.
                sendBtcTransaction(walletStatus);
            }
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(e.getMessage());
        }
    }

    /**
     * A sign-only request is not broadcast. The signed hex is posted on the event bus as the
     * result for the waiting DApp request, and the view is told of success. A missing hexTx
     * reports a failure through the send-failure callback.
     */
    @Override
    public void sendSignResult(JSONObject walletStatus) {
        try {
            String tx = walletStatus.getString("hexTx");
            EventBus.getDefault().post(new TransactionSentOrFailedForDAppEvent(tx));
            getMvpView().sendSignResultSuccess();
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * Sends an account-chain transaction signed offline. The coin and some request fields are
     * picked per symbol, or per token coinType for BEP20, TRC20, SPL20, CW20 and TON20 payloads.
     * Optional keys default to empty strings and nonce to "0". An unknown symbol leaves coin null
     * and fails before any request.
     */
    private void sendXrpTransaction(JSONObject walletStatus) {
        try {
            Coin coin;
            // Defaults for optional payload keys. Some chains below override them regardless of
            // what the payload said.
            String transactionType = "";
            String feeStr = "0";
            String contractAddress = "";
            String from = walletStatus.getString("address");
            // Optional keys are read only when present, so their absence does not reach the
            // JSONException handler.
            if (walletStatus.has("transactionType")) {
                transactionType = walletStatus.getString("transactionType");
            }
            if (walletStatus.has("fee")) {
                feeStr = walletStatus.getString("fee");
            }
            // The nonce default applies when the payload has no nonce key. It is read further
            // down, after the coin is known.
            String nonce = "0";
            String symbol = walletStatus.getString("symbol");
            String remark = "";
            if (walletStatus.has("remark")) {
                remark = walletStatus.getString("remark");
            }
            if (walletStatus.has("contractAddress")) {
                contractAddress = walletStatus.getString("contractAddress");
            }
            // XRP and XLM replace transactionType and fee from the payload with fixed values. XRP
            // sends "10" and XLM "100".
            if (symbol.equals("XRP")) {
                coin = mCoinModel.getCoinRawByType(CoinType.XRP);
                transactionType = AccountTxOperationType.PAYMENT.toString();
                feeStr = "10";
            } else if (symbol.equals("XLM")) {
                coin = mCoinModel.getCoinRawByType(CoinType.XLM);

                // XLM becomes SET_INFLATION only when inflationDest is present and non-empty.
                // Otherwise it is a payment.
                if (walletStatus.has("inflationDest")) {
                    String inflationDest = walletStatus.getString("inflationDest");
                    if (inflationDest.length() > 0) {
                        transactionType = AccountTxOperationType.SET_INFLATION.toString();
                    } else {
                        transactionType = AccountTxOperationType.PAYMENT.toString();
                    }
                } else {
                    transactionType = AccountTxOperationType.PAYMENT.toString();
                }
                feeStr = "100";
            } else if (symbol.equals("ATOM")) {
                coin = mCoinModel.getCoinRawByType(CoinType.ATOM);
            } else if (symbol.equals("BNB")
                    || walletStatus.getInt("coinType") == CoinType.BEP20.getiOSCoinType()) {
                // BNB and BEP20 payloads are sent under the BNB coin with fee "37500".
                coin = mCoinModel.getCoinRawByType(CoinType.BNB);
                feeStr = "37500";
            } else if (symbol.equals("TRX")
                    || walletStatus.getInt("coinType") == CoinType.TRC20.getiOSCoinType()) {
                // TRX and TRC20 payloads go under the TRX coin with fee "0", replacing any fee in
                // the payload.
                coin = mCoinModel.getCoinRawByType(CoinType.TRX);
                feeStr = "0";
            }
            else if (symbol.equals("SOL")
                    || walletStatus.getInt("coinType") == CoinType.SPL20.getiOSCoinType()) {
                // SPL20 tokens use the SOL coin. The fee and type stay as the payload gave them.
                coin = mCoinModel.getCoinRawByType(CoinType.SOL);
            }
            else if (symbol.equals("LUNA")
                    || walletStatus.getInt("coinType") == CoinType.CW20.getiOSCoinType()) {
                // CW20 tokens go under the LUNA coin.
                coin = mCoinModel.getCoinRawByType(CoinType.LUNA);
            }
            else if (symbol.equals("ONT") || symbol.equals("ONG")) {
                // ONT and ONG share the ONT coin. The transaction type sets contractAddress to ONT
                // or ONG.
                coin = mCoinModel.getCoinRawByType(CoinType.ONT);
                if (transactionType.equals("transfer-ont")) {
                    contractAddress = "ONT";
                } else if (transactionType.equals("transfer-ong")) {
                    contractAddress = "ONG";
                } else if (transactionType.equals("claimgas")) {
                    // claimgas also replaces the sender with "SYS".
                    from = "SYS";
                    contractAddress = "ONG";
                }
            } else if (symbol.equals("XEM")) {
                coin = mCoinModel.getCoinRawByType(CoinType.XEM);
            } else if (symbol.equals("WAVES")) {
                // WAVES lease types overwrite the remark with a fixed label, replacing any remark
                // in the payload.
                coin = mCoinModel.getCoinRawByType(CoinType.WAVES);
                if (transactionType.equals("lease")) {
                    remark = "Lease";
                } else if (transactionType.equals("cancellease")) {
                    remark = "Cancel Lease";
                }
            } else if (symbol.equals("QTUM")) {
                coin = mCoinModel.getCoinRawByType(CoinType.QTUM);
            } else if (symbol.equals("FIL")) {
                coin = mCoinModel.getCoinRawByType(CoinType.FIL);
            } else if (symbol.equals("ADA")) {
                coin = mCoinModel.getCoinRawByType(CoinType.ADA);
            } else if (symbol.equals("TON")
                    || walletStatus.getInt("coinType") == CoinType.TON20.getiOSCoinType()) {
                coin = mCoinModel.getCoinRawByType(CoinType.TON);
            } else if (symbol.equals("STX")) {
                coin = mCoinModel.getCoinRawByType(CoinType.STX);
            } else {
                coin = null;
            }

            // Reached for a symbol outside the handled list, or when the coin row for a handled
            // type is missing.
            if (coin == null) {
                getMvpView().sendOfflineTransactionFail(null);
                return;
            }

            String txHash = walletStatus.getString("txHash");
            String sendingAmount = walletStatus.getString("amount");
            // decimals arrives as text and is parsed here. In this method it is only passed back
            // to the view with the amount.
            int decimals = Integer.parseInt(walletStatus.getString("decimals"));
            String destinationTag = "";
            if (walletStatus.has("destinationTag")) {
                destinationTag = walletStatus.getString("destinationTag");
            }
            String sendContactId = "";
            if (walletStatus.has("sendContactId")) {
                sendContactId = walletStatus.getString("sendContactId");
            }
            if (walletStatus.has("nonce")) {
                nonce = walletStatus.getString("nonce");
            }
            // Effectively final copies for use inside the anonymous subscriber.
            String finalsendContactId = sendContactId;
            Coin finalCoin = coin;
            // The sender is identified by getExtendedKeysHashForTheWatchWallet(sendContactId), so
            // a contact id matching no wallet falls back to the first wallet's key hash.
            getCompositeDisposable().add(mXrpModel.sendTransaction(new SendXrpTransactionRequest(
                    getExtendedKeysHashForTheWatchWallet(sendContactId),
                    "",
                    from,
                    walletStatus.getString("to"),//outAddress
                    sendingAmount,
                    txHash,
                    walletStatus.getString("hexTx"),
                    nonce,
                    symbol,
                    transactionType,
                    destinationTag,
                    feeStr,
                    remark,
                    sendContactId,
                    walletStatus.getString("receiveContactId"),
                    contractAddress), coin).compose(applyScheduler()).subscribeWith(
                    new BaseSubcriber<ApiResponse<SendTransactionResponse>>() {

                        @Override
                        public void onNext(ApiResponse<SendTransactionResponse> apiResponse) {
                            super.onNext(apiResponse);

                            // Unlike the ETH path, no insufficient-funds branch exists here. Any
                            // non-success shows the server message.
                            if (apiResponse.isSuccess()) {
                                // 更新正在交易哈希
                                String txhash = txHash;
                                // A server hash, when present, replaces the payload's txHash
                                // before it is recorded and shown.
                                SendTransactionResponse data = apiResponse.getData();
                                if (data != null && StringUtils.isNotEmpty(data.getHash())) {
                                    txhash = data.getHash();
                                }

                                // Pending hashes are kept as one ':'-joined string. It starts over
                                // from the new hash when empty or longer than 10000 characters.
                                // Example: "h1" becomes "h1:h2", while a 10001-character list
                                // becomes just "h2".
                                String payTxHash = BrareniaApp.get().getAppModel().getPayingTxHash();
                                // The length test runs before isEmpty, so getPayingTxHash must not
                                // return null here.
                                if (payTxHash.length() > 10000
                                        || StringUtils.isEmpty(payTxHash)) {
                                    BrareniaApp.get().getAppModel().setPayingTxHash(txhash);
                                } else {
                                    BrareniaApp.get().getAppModel().setPayingTxHash(payTxHash + ":" + txhash);
                                }
                                getMvpView().sendOfflineTransactionSuccess(txhash, sendingAmount, decimals, symbol, finalCoin, finalsendContactId);
                            } else {
                                getMvpView().sendOfflineTransactionFail(apiResponse.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!isViewAttached()) {
                                return;
                            }
                            if (e instanceof ANError) {
                                ANError error = (ANError) e;
                                handleApiError(error);
                            } else {
                                getMvpView().sendOfflineTransactionFail(null);
                            }
                        }
                    }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * Sends an Ethereum-style transaction signed offline. Token payloads pick the chain coin from
     * their coinType (ERC20, BSC20, ARB20, OP20, BASE20, AVAX20), and others look the coin up by
     * symbol. The recipient comes from the first present key among to, ethTo and etcTo. The amount
     * stays hex in the request and is turned to decimal text only for the view.
     */
    private void sendEthTransaction(JSONObject walletStatus, boolean pureRawTransaction) {
        try {
            String contractAddress;
            Coin coin;
            String from;
            String sendContactId;
            String symbol = walletStatus.getString("symbol");
            // coinType is read as a string and parsed. A non-numeric value throws
            // NumberFormatException, which the JSONException handler below does not catch.
            if (Integer.parseInt(walletStatus.getString("coinType")) == CoinType.ERC20.getiOSCoinType()) {
                coin = mCoinModel.getCoinRawByType(CoinType.ETH);
            } else if (Integer.parseInt(walletStatus.getString("coinType")) == CoinType.BSC20.getiOSCoinType()) {
                coin = mCoinModel.getCoinRawByType(CoinType.BSC);
            } else if (Integer.parseInt(walletStatus.getString("coinType")) == CoinType.ARB20.getiOSCoinType()) {
                coin = mCoinModel.getCoinRawByType(CoinType.ARB);
            } else if (Integer.parseInt(walletStatus.getString("coinType")) == CoinType.OP20.getiOSCoinType()) {
                coin = mCoinModel.getCoinRawByType(CoinType.OP);
            } else if (Integer.parseInt(walletStatus.getString("coinType")) == CoinType.BASE20.getiOSCoinType()) {
                coin = mCoinModel.getCoinRawByType(CoinType.BASE);
            } else if (Integer.parseInt(walletStatus.getString("coinType")) == CoinType.AVAX20.getiOSCoinType()) {
                coin = mCoinModel.getCoinRawByType(CoinType.AVAX);
            } else {
                // getCoinTypeBySymbol may return null for an unknown symbol. A null coin is then
                // caught by the check below.
                coin = mCoinModel.getCoinRawByType(CoinType.getCoinTypeBySymbol(symbol));
            }
            if (coin == null) {
                getMvpView().sendOfflineTransactionFail(null);
                return;
            }
            String txHash = walletStatus.getString("txHash");
            int decimals = Integer.parseInt(walletStatus.getString("decimals"));
            // A payload with none of the three recipient keys sends an empty recipient.
            String toAddress = "";
            if (walletStatus.has("to")) {
                toAddress = walletStatus.getString("to");
            } else if (walletStatus.has("ethTo")) {
                toAddress = walletStatus.getString("ethTo");
            } else if (walletStatus.has("etcTo")) {
                toAddress = walletStatus.getString("etcTo");
            }
            // outAmount is the hex amount the server receives. sendingAmount is its decimal form,
            // used only in the view callback.
            String outAmount = walletStatus.getString("amount");
            String sendingAmount = StringUtils.hex2ten(outAmount);
            if (walletStatus.has("contractAddress")) {
                contractAddress = walletStatus.getString("contractAddress");
            } else {
                contractAddress = "";
            }
            // tokenId is optional and stays empty for plain transfers.
            String tokenID = "";
            if(walletStatus.has("tokenId")){
                tokenID = walletStatus.getString("tokenId");
            }

            if (walletStatus.has("sendContactId")) {
                sendContactId = walletStatus.getString("sendContactId");
            } else {
                sendContactId = "";
            }

            String remark = walletStatus.getString("remark");
            from = walletStatus.getString("address");

            // Effectively final copies used by the subscriber's message building.
            String finalSendContactId = sendContactId;
            Coin finalCoin = coin;
            String finalFrom = from;
            // nonce is parsed as a long. remark, gasPrice, receiveContactId and hexTx are required
            // keys whose absence lands in the JSONException handler.
            getCompositeDisposable().add(mEthModel.sendTransaction(new SendAccountTxRequest(
                    getExtendedKeysHashForTheWatchWallet(sendContactId),
                    "",
                    from,
                    toAddress,
                    txHash,
                    sendContactId,
                    walletStatus.getString("receiveContactId"),
                    walletStatus.getString("hexTx"),
                    remark,
                    walletStatus.getString("symbol"),
                    outAmount,
                    contractAddress,
                    Long.parseLong(walletStatus.getString("nonce")),
                    walletStatus.getString("gasPrice"),
                    tokenID), coin).compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse>() {

                @Override
                public void onNext(ApiResponse apiResponse) {
                    super.onNext(apiResponse);
                    // On success the hash is added to the pending list and the waiting DApp
                    // request gets the hash through the event bus. With pureRawTransaction set,
                    // the view gets no success callback.
                    if (apiResponse.isSuccess()) {
                        // 更新正在交易哈希
                        String payTxHash = BrareniaApp.get().getAppModel().getPayingTxHash();
                        // Same ':'-joined pending list and 10000-character reset as in
                        // sendXrpTransaction.
                        if (payTxHash.length() > 10000 || StringUtils.isEmpty(payTxHash)) {
                            BrareniaApp.get().getAppModel().setPayingTxHash(txHash);
                        } else {
                            BrareniaApp.get().getAppModel().setPayingTxHash(payTxHash + ":" + txHash);
                        }
                        // Approve Request if Any
                        approveWcRequestIfAny(txHash, remark);
                        if (!pureRawTransaction) {
                            getMvpView().sendOfflineTransactionSuccess(txHash, sendingAmount, decimals, symbol, finalCoin, finalSendContactId);
                        }
                    } else if (apiResponse.getStatus() == -100
                                || apiResponse.getStatus() == -2) {
                        // Status -100 with an "insufficient funds" message, or status -2, becomes
                        // a low-balance message naming the chain's native symbol. Status -100 with
                        // any other message becomes "Send Reject.". The failure branches post the
                        // null-hash event first, so the waiting DApp request is marked failed.
                        if ((apiResponse.getStatus() == -100 && StringUtils.isNotEmpty(apiResponse.getMessage())
                                && apiResponse.getMessage().indexOf("insufficient funds") != -1) || (apiResponse.getStatus() == -2)) {
                            // Token types map to their chain's display symbol. ETC, GO and POA use
                            // fixed names, and anything else, ERC20 included, names ETH.
                            String coinType;
                            if (finalCoin.getCoinType() == CoinType.ETC) {
                                coinType = "ETC";
                            } else if (finalCoin.getCoinType() == CoinType.GO) {
                                coinType = "GO";
                            } else if (finalCoin.getCoinType() == CoinType.POA) {
                                coinType = "POA";
                            } else if (finalCoin.getCoinType() == CoinType.BSC || finalCoin.getCoinType() == CoinType.BSC20) {
                                coinType = CoinType.BSC.getDisplaySymbol();
                            } else if (finalCoin.getCoinType() == CoinType.ARB || finalCoin.getCoinType() == CoinType.ARB20) {
                                coinType = CoinType.ARB.getDisplaySymbol();
                            } else if (finalCoin.getCoinType() == CoinType.OP || finalCoin.getCoinType() == CoinType.OP20) {
                                coinType = CoinType.OP.getDisplaySymbol();
                            } else if (finalCoin.getCoinType() == CoinType.BASE || finalCoin.getCoinType() == CoinType.BASE20) {
                                coinType = CoinType.BASE.getDisplaySymbol();
                            } else if (finalCoin.getCoinType() == CoinType.AVAX || finalCoin.getCoinType() == CoinType.AVAX20) {
                                coinType = CoinType.AVAX.getDisplaySymbol();
                            } else {
                                coinType = "ETH";
                            }
                            // The reject event goes out before the message is built, so a waiting
                            // DApp request is released even if message formatting fails.
                            rejectWcRequestIfAny(remark);
                            // The generic low-balance text comes first. The branches below replace
                            // it for the keep-alive remark on ETH, BSC, ARB, OP and BASE, naming
                            // the sending address.
                            String msg = String.format(getString(R.string.msg_dialog_amount_not_enough_with_symbol), coinType);
                            // if sign multisig, pop insufficient funds for EOA(except for erc/klay tx)
                            if ("ms keep alive".equals(remark) && coinType.equalsIgnoreCase("ETH")) {
                                msg = String.format(getString(R.string.insufficient_funds_for_ms_plain_eth_addr), finalFrom);
                            } else if ("ms keep alive".equals(remark) && coinType.equalsIgnoreCase(CoinType.BSC.getDisplaySymbol())) {
                                msg = String.format(getString(R.string.insufficient_funds_for_ms_plain_bsc_addr), finalFrom);
                            } else if ("ms keep alive".equals(remark) && coinType.equalsIgnoreCase(CoinType.ARB.getDisplaySymbol())) {
                                msg = String.format(getString(R.string.insufficient_funds_for_ms_plain_arb_addr), finalFrom);
                            }else if ("ms keep alive".equals(remark) && coinType.equalsIgnoreCase(CoinType.OP.getDisplaySymbol())) {
                                msg = String.format(getString(R.string.insufficient_funds_for_ms_plain_op_addr), finalFrom);
                            }else if ("ms keep alive".equals(remark) && coinType.equalsIgnoreCase(CoinType.BASE.getDisplaySymbol())) {
                                msg = String.format(getString(R.string.insufficient_funds_for_ms_plain_base_addr), finalFrom);
                            } else if (apiResponse.getMessage().contains("From address:")) {
                                // A server message containing "From address:" is shown as is,
                                // unless a keep-alive message was chosen above.
                                msg = apiResponse.getMessage();
                            }
                            getMvpView().sendOfflineTransactionFail(msg);
                        } else {
                            // A -100 status without the insufficient-funds text is shown as a
                            // rejection with the server's message.
                            rejectWcRequestIfAny(remark);
                            getMvpView().sendOfflineTransactionFail("Send Reject. " + apiResponse.getMessage());
                        }
                    } else if (apiResponse.getStatus() == -200
                            || apiResponse.getStatus() == -3) {
                        // Statuses -200 and -3 are shown as rejections.
                        rejectWcRequestIfAny(remark);
                        getMvpView().sendOfflineTransactionFail("Send Reject. " + apiResponse.getMessage());
                    } else {
                        // Any other status shows the raw server message.
                        rejectWcRequestIfAny(remark);
                        getMvpView().sendOfflineTransactionFail(apiResponse.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (!isViewAttached()) {
                        return;
                    }
                    // An ANError goes to handleApiError without the reject event. Other errors
                    // post the reject event before the generic failure.
                    if (e instanceof ANError) {
                        ANError error = (ANError) e;
                        handleApiError(error);
                    } else {
                        rejectWcRequestIfAny(remark);
                        getMvpView().sendOfflineTransactionFail(null);
                    }
                }
            }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);

        }
    }

    /**
     * Both helpers post the same event type: a hash marks the DApp request as sent, null marks it
     * as failed.
     */
    private static void approveWcRequestIfAny(String txHash, String remark) {
        EventBus.getDefault().post(new TransactionSentOrFailedForDAppEvent(txHash));
    }
    private static void rejectWcRequestIfAny(String remark) {
        EventBus.getDefault().post(new TransactionSentOrFailedForDAppEvent(null));
    }

    /**
     * Sends a UTXO transaction signed offline for the coin named by symbol. outAmount must be a
     * whole number in text, since it is parsed as a long for the request. The view gets the same
     * text with 8 decimals.
     */
    private void sendBtcTransaction(JSONObject walletStatus) {
        try {
            String symbol = walletStatus.getString("symbol");
            // Unknown symbols give a null type and so a null coin, which fails below before any
            // request.
            Coin coin = mCoinModel.getCoinRawByType(CoinType.getCoinTypeBySymbol(symbol));
            if (coin == null) {
                getMvpView().sendOfflineTransactionFail(null);
                return;
            }
            String txHash = walletStatus.getString("txHash");
            // The amount is taken as the smallest unit, and the view applies 8 decimals to it.
            String sendingAmount = walletStatus.getString("outAmount");
            String sendContactId = "";

            if (walletStatus.has("sendContactId")) {
                sendContactId = walletStatus.getString("sendContactId");
            }

            // hexTx is kept in a variable because the non-final branch below sends it back to the
            // view.
            String hexTx = walletStatus.getString("hexTx");
            String finalsendContactId = sendContactId;
            // inAddress and outAddress are required keys for this family, unlike from and to in
            // the account-chain paths.
            getCompositeDisposable().add(mBtcModel.sendTransaction(new SendTransactionRequest(
                    getExtendedKeysHashForTheWatchWallet(sendContactId),
                    "",
                    walletStatus.getString("inAddress"),
                    walletStatus.getString("outAddress"),
                    Long.parseLong(sendingAmount),
                    txHash,
                    hexTx,
                    walletStatus.getString("remark"),
                    sendContactId,
                    walletStatus.getString("receiveContactId")), coin)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<ApiResponse>() {

                        @Override
                        public void onNext(ApiResponse apiResponse) {
                            super.onNext(apiResponse);
                            // Same ':'-joined pending list and 10000-character reset as in the
                            // other send paths.
                            if (apiResponse.isSuccess()) {
                                // 更新正在交易哈希
                                String payTxHash = BrareniaApp.get().getAppModel().getPayingTxHash();
                                if (payTxHash.length() > 10000 || StringUtils.isEmpty(payTxHash)) {
                                    BrareniaApp.get().getAppModel().setPayingTxHash(txHash);
                                } else {
                                    BrareniaApp.get().getAppModel().setPayingTxHash(payTxHash + ":" + txHash);
                                }
                                getMvpView().sendOfflineTransactionSuccess(txHash, sendingAmount, 8, symbol, coin, finalsendContactId);
                            } else if (apiResponse.getStatus() == -200
                                    || apiResponse.getStatus() == -3 || apiResponse.getStatus() == -27) {
                                // Statuses -200, -3 and -27 are shown as rejections.
                                getMvpView().sendOfflineTransactionFail("Send Reject. " + apiResponse.getMessage());
                            } else {
                                // A "non-final" error hands the view the raw hex behind a
                                // "non-final:" prefix instead of the server text.
                                if (apiResponse.getMessage().contains("non-final")) {
                                    getMvpView().sendOfflineTransactionFail("non-final:" + hexTx);
                                } else {
                                    getMvpView().sendOfflineTransactionFail(apiResponse.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!isViewAttached()) {
                                return;
                            }
                            if (e instanceof ANError) {
                                ANError error = (ANError) e;
                                handleApiError(error);
                            } else {
                                getMvpView().sendOfflineTransactionFail(null);
                            }
                        }
                    }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);

        }
    }

    /**
     * Same flow as sendBtcTransaction but for USDT. The payload uses fromAddress and toAddress,
     * the amount stays text in the request, and the coin is fixed to USDT.
     */
    private void sendUsdtTransaction(JSONObject walletStatus) {
        try {
            // Symbol and coin come from the USDT type, not from the payload, since
            // sendOfflineTransaction routed here by symbol already.
            String symbol = CoinType.USDT.getSymbol();
            Coin coin = mCoinModel.getCoinRawByType(CoinType.USDT);
            if (coin == null) {
                getMvpView().sendOfflineTransactionFail(null);
                return;
            }
            String txHash = walletStatus.getString("txHash");
            // Unlike the BTC path, the amount is not parsed as a long. It goes to the server as
            // text.
            String sendingAmount = walletStatus.getString("outAmount");
            String sendContactId = "";

            if (walletStatus.has("sendContactId")) {
                sendContactId = walletStatus.getString("sendContactId");
            }

            String hexTx = walletStatus.getString("hexTx");
            String finalSendContactId = sendContactId;
            // No coin is passed to sendUsdtTransaction. The model chooses the endpoint itself.
            getCompositeDisposable().add(mBtcModel.sendUsdtTransaction(new SendUsdtTransactionRequest(
                    getExtendedKeysHashForTheWatchWallet(sendContactId),
                    "",
                    walletStatus.getString("fromAddress"),
                    walletStatus.getString("toAddress"),
                    sendingAmount,
                    txHash,
                    hexTx,
                    walletStatus.getString("remark"),
                    sendContactId,
                    walletStatus.getString("receiveContactId")))
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<ApiResponse>() {

                        @Override
                        public void onNext(ApiResponse apiResponse) {
                            super.onNext(apiResponse);
                            if (apiResponse.isSuccess()) {
                                // 更新正在交易哈希
                                String payTxHash = BrareniaApp.get().getAppModel().getPayingTxHash();
                                if (payTxHash.length() > 10000 || StringUtils.isEmpty(payTxHash)) {
                                    BrareniaApp.get().getAppModel().setPayingTxHash(txHash);
                                } else {
                                    BrareniaApp.get().getAppModel().setPayingTxHash(payTxHash + ":" + txHash);
                                }
                                getMvpView().sendOfflineTransactionSuccess(txHash, sendingAmount, 8, symbol, coin, finalSendContactId);
                            } else if (apiResponse.getStatus() == -200

                                    || apiResponse.getStatus() == -3
                                    || apiResponse.getStatus() == -27
                            ) {
                                // Statuses -200, -3 and -27 are shown as rejections, the rest with
                                // the server message. There is no non-final handling here.
                                getMvpView().sendOfflineTransactionFail("Send Reject. " + apiResponse.getMessage());
                            } else {
                                getMvpView().sendOfflineTransactionFail(apiResponse.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!isViewAttached()) {
                                return;
                            }
                            if (e instanceof ANError) {
                                ANError error = (ANError) e;
                                handleApiError(error);
                            } else {
                                getMvpView().sendOfflineTransactionFail(null);
                            }
                        }
                    }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);

        }
    }

    /**
     * Routes a multisig initiation payload by which keys it has, checked in the order r, trxsig,
     * forcoin, then UTXO. A payload carrying both r and trxsig is therefore sent as
     * Ethereum-style. Network is checked first.
     */
    @Override
    public void sendOfflineMsInitiateTransaction(Wallet wallet, JSONObject walletStatus) {
        // check network
        if (!BrareniaApp.hasNetworkForApp()) {
            getMvpView().sendOfflineTransactionFail(getString(R.string.operation_needs_network));
            return;
        }
        if (walletStatus.has("r")) { //Analyze Through ETH Tx Fields
            sendMsInitiateEthTransaction(wallet, walletStatus);
        } else if (walletStatus.has("trxsig")) {
            sendMsInitiateTrxTransaction(wallet, walletStatus);
        } else if (walletStatus.has("forcoin")) {
            // Only a forcoin equal to SOL, ignoring case, starts a request.
            try {
                String forcoin = walletStatus.getString("forcoin");
                if (forcoin.equalsIgnoreCase(CoinType.SOL.getSymbol())) {
                    sendMsInitiateSolTransaction(wallet, walletStatus);
                }
            } catch (Exception e) {

            }
        } else {
            sendMsInitiateUtxoTransaction(wallet, walletStatus);
        }
    }

    /**
     * Same key order as sendOfflineMsInitiateTransaction: r for Ethereum-style, trxsig for TRON,
     * forcoin SOL for Solana, otherwise UTXO.
     */
    @Override
    public void sendOfflineMsConfirmTransaction(Wallet wallet, JSONObject walletStatus) {
        // check network
        if (!BrareniaApp.hasNetworkForApp()) {
            getMvpView().sendOfflineTransactionFail(getString(R.string.operation_needs_network));
            return;
        }
        if (walletStatus.has("r")) { //Analyze Through ETH Tx Fields
            sendMsConfirmEthTransaction(wallet, walletStatus);
        } else if (walletStatus.has("trxsig")) {
            sendMsConfirmTrxTransaction(wallet, walletStatus);
        } else if (walletStatus.has("forcoin")) {
            try {
                String forcoin = walletStatus.getString("forcoin");
                if (forcoin.equalsIgnoreCase(CoinType.SOL.getSymbol())) {
                sendMsConfirmSolTransaction(wallet, walletStatus);
            }
            } catch (Exception e) {
            }
        } else {
            sendMsConfirmUtxoTransaction(wallet, walletStatus);
        }

    }

    /**
     * Only Solana multisig transactions have a separate execute step here. The payload must carry
     * forcoin equal to SOL.
     */
    @Override
    public void sendOfflineMsExecuteTransaction(Wallet wallet, JSONObject walletStatus) {
        if (!BrareniaApp.hasNetworkForApp()) {
            getMvpView().sendOfflineTransactionFail(getString(R.string.operation_needs_network));
            return;
        }
        if (walletStatus.has("forcoin")) {
            try {
                String forcoin = walletStatus.getString("forcoin");
                if (forcoin.equalsIgnoreCase(CoinType.SOL.getSymbol())) {
                    sendMsExecuteSolTransaction(wallet, walletStatus);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * forcoin SOL deploys a Solana multisig. Otherwise the payload is TRON: a "cm" wallet sends a
     * contract-account deploy, and any other wallet a multisig permission update.
     */
    @Override
    public void sendOfflineMsDeployTransaction(Wallet wallet, JSONObject walletStatus) {
        if (!BrareniaApp.hasNetworkForApp()) {
            getMvpView().sendOfflineTransactionFail(getString(R.string.operation_needs_network));
            return;
        }
        if (walletStatus.has("forcoin")) {
            try {
                String forcoin = walletStatus.getString("forcoin");
                if (forcoin.equalsIgnoreCase(CoinType.SOL.getSymbol())) {
                    sendMsDeploySolTransaction(wallet, walletStatus);
                }
            } catch (Exception e) {
            }
        } else {
            // The wallet type string decides between the two TRON paths. "cm" is the common type
            // set in createWatchWallet.
            if ("cm".equals(wallet.getWalletType())) {
                sendCaDeployTrxTransaction(wallet, walletStatus);
            } else {
                sendMsDeployTrxTransaction(wallet, walletStatus);
            }
        }

    }

    /**
     * Reads amountHex, destination, nonce and the r, s, v signature, loads the multisig entity by
     * msId, and submits the initiation with that entity's coin. On success the view gets the hex
     * amount string and the returned bean is stored as a local multisig record.
     */
    private void sendMsInitiateEthTransaction(Wallet wallet, JSONObject walletStatus) {
        try {
            // The initiator is identified by the MD5 of the scanning wallet's xpub, the same form
            // used elsewhere for server identity.
            final String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());

            String amount = walletStatus.getString("amountHex");
            String destination = walletStatus.getString("destination");
            long nonce = walletStatus.getLong("nonce");

            String r = walletStatus.getString("r");
            String s = walletStatus.getString("s");
            int v = walletStatus.getInt("v");
            String remark = walletStatus.getString("remark");
            String receiveContactId = walletStatus.getString("receiveContactId");

            long msId = walletStatus.getLong("msId");
            // hexData is optional. MsHexDataUtils.normalizeHexData receives null when the key is
            // missing, and the request gets hexData only when the normalized value is non-null.
            final String hexData = MsHexDataUtils.normalizeHexData(walletStatus.optString("hexData", null));
            // The multisig entity supplies the coin, so the chain and endpoint follow the stored
            // multisig rather than the payload.
            getCompositeDisposable().add(mMultiSigModel.getMultiSigEntityByMsId(msId)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<MultiSigEntity>() {

                        @Override
                        public void onNext(MultiSigEntity mMultiSigEntity) {
                            super.onNext(mMultiSigEntity);
                            if (!isViewAttached()) {
                                return;
                            }
                            final InitiateEthMsTxRequest ethTxRequest = new InitiateEthMsTxRequest(extendedKeyHash,
                                    msId, receiveContactId, destination, amount, r, s, v, remark, nonce, 21);
                            // Without hexData the request is a plain value transfer.
                            if (hexData != null) {
                                ethTxRequest.setHexData(hexData);
                            }
                            getCompositeDisposable().add(mMultiSigModel.initiateEthMsTx(ethTxRequest,
                                    mMultiSigEntity.getCoin())
                                    .compose(applyScheduler())
                                    .subscribeWith(new BaseSubcriber<ApiResponse<EthMsTxBean>>() {

                                        @Override
                                        public void onNext(ApiResponse<EthMsTxBean> ethMsTxBeanApiResponse) {
                                            super.onNext(ethMsTxBeanApiResponse);
                                            if (handleApiResponse(ethMsTxBeanApiResponse)) {
                                                return;
                                            }
                                            // Success also needs a data bean, since
                                            // parseAndUpdateEthMsTxBean stores it.
                                            if (ethMsTxBeanApiResponse.isSuccess() && ethMsTxBeanApiResponse.getData() != null) {
                                                getMvpView().sendOfflineTransactionSuccess("", amount, mMultiSigEntity.getCoin().getDecimals(),
                                                        mMultiSigEntity.getCoin().getSymbol(), mMultiSigEntity.getCoin(), wallet.getWalletId());
                                                // The local record is written after the view is
                                                // told. A storage failure there does not change what
                                                // the user saw.
                                                parseAndUpdateEthMsTxBean(wallet, ethMsTxBeanApiResponse.getData(), mMultiSigEntity.getCoin().getCoinType());
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(ethMsTxBeanApiResponse.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            if (e instanceof ANError) {
                                                ANError error = (ANError) e;
                                                handleApiError(error);
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(null);

                                            }
                                        }
                                    }));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getMvpView().sendOfflineTransactionFail(getString(R.string.cannot_find_specific_multisig));
                        }
                    })
            );

        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * Confirms an existing multisig transaction msTxId with an r, s, v signature. On success the
     * view gets amount "0" and the updated bean is stored through parseAndUpdateEthMsTxBean.
     */
    private void sendMsConfirmEthTransaction(Wallet wallet, JSONObject walletStatus) {
        try {
            final String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());

            String r = walletStatus.getString("r");
            String s = walletStatus.getString("s");
            int v = walletStatus.getInt("v");
            long msId = walletStatus.getLong("msId");
            long msTxId = walletStatus.getLong("msTxId");

            getCompositeDisposable().add(mMultiSigModel.getMultiSigEntityByMsId(msId)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<MultiSigEntity>() {

                        @Override
                        public void onNext(MultiSigEntity mMultiSigEntity) {
                            super.onNext(mMultiSigEntity);
                            if (!isViewAttached()) {
                                return;
                            }
                            // Apart from the two ids, the request carries only the confirmer's key
                            // hash and signature. Destination and amount come from the transaction
                            // the server already holds.
                            final ConfirmEthMsTxRequest confirmEthMsTxRequest = new ConfirmEthMsTxRequest(msId, msTxId,
                                    extendedKeyHash, r, s, v, 1, 21);
                            getCompositeDisposable().add(mMultiSigModel.confirmEthMsTx(confirmEthMsTxRequest, mMultiSigEntity.getCoin())
                                    .compose(applyScheduler())
                                    .subscribeWith(new BaseSubcriber<ApiResponse<EthMsTxBean>>() {

                                        @Override
                                        public void onNext(ApiResponse<EthMsTxBean> ethMsTxBeanApiResponse) {
                                            super.onNext(ethMsTxBeanApiResponse);
                                            if (handleApiResponse(ethMsTxBeanApiResponse)) {
                                                return;
                                            }
                                            // Confirmations show "0" as the amount, since the
                                            // value was already shown when the transaction was
                                            // started.
                                            if (ethMsTxBeanApiResponse.isSuccess() && ethMsTxBeanApiResponse.getData() != null) {
                                                getMvpView().sendOfflineTransactionSuccess("", "0", mMultiSigEntity.getCoin().getDecimals(),
                                                        mMultiSigEntity.getCoin().getSymbol(), mMultiSigEntity.getCoin(), wallet.getWalletId());
                                                parseAndUpdateEthMsTxBean(wallet, ethMsTxBeanApiResponse.getData(), mMultiSigEntity.getCoin().getCoinType());
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(ethMsTxBeanApiResponse.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            if (e instanceof ANError) {
                                                ANError error = (ANError) e;
                                                handleApiError(error);
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(null);

                                            }
                                        }
                                    }));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getMvpView().sendOfflineTransactionFail(getString(R.string.cannot_find_specific_multisig));
                        }
                    }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * Stores a server multisig bean locally and reads it back: map to an entity, insert, load by
     * the new id, then turn it into a record item. A non-null item posts ParsedMsTxSuccessEvent
     * for the wallet. Errors end the stream without a view message.
     */
    private void parseAndUpdateEthMsTxBean(final Wallet wallet, final EthMsTxBean ethMsTxBean, final CoinType coinType) {
        // concatMap keeps insert and reload in order, so the reload sees the row just inserted.
        getCompositeDisposable().add(Observable.just(ethMsTxBean)
                .map(ethMsTxBeanInput -> mMultiSigModel.mapEthMsTxBean2MsTxEntity(wallet, ethMsTxBeanInput, coinType))
                .concatMap(msTxEntity -> mMultiSigModel.insertMsTxEntity(msTxEntity))
                .concatMap(msTxId -> mMultiSigModel.getMsTxEntityById(msTxId))
                .compose(mMultiSigModel.msTxTransformer())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<MsTxRecordItem>() {
                    @Override
                    public void onNext(MsTxRecordItem msTxRecordItem) {
                        super.onNext(msTxRecordItem);
                        if (!isViewAttached()) {
                            return;
                        }
                        // The event carries the wallet so listeners can limit their refresh to it.
                        if (msTxRecordItem != null) {
                            EventBus.getDefault().post(new ParsedMsTxSuccessEvent(wallet));
                        }
                    }

                    // Storage errors stay silent because the view has already shown the outcome of
                    // the send.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                    }
                }));
    }

    /**
     * Initiates a Solana multisig transfer. Amount, destination, token mint, signed hex and
     * transaction account go to the server with the multisig's coin. The returned bean's timestamp
     * is set to 0 before it is stored locally, and the view is told after the store has been
     * started.
     */
    private void sendMsInitiateSolTransaction(Wallet wallet, JSONObject walletStatus) {
        try {
            final String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());

            String amount = walletStatus.getString("amount");
            String destination = walletStatus.getString("destination");
            String tokenMint = walletStatus.getString("tokenMint");
            String hexTx = walletStatus.getString("hexTx");
            String transactionAccount = walletStatus.getString("transactionAccount");
            String remark = walletStatus.getString("remark");
            String receiveContactId = walletStatus.getString("receiveContactId");
            long msId = walletStatus.getLong("msId");

            getCompositeDisposable().add(mMultiSigModel.getMultiSigEntityByMsId(msId)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<MultiSigEntity>() {

                        @Override
                        public void onNext(MultiSigEntity mMultiSigEntity) {
                            super.onNext(mMultiSigEntity);
                            if (!isViewAttached()) {
                                return;
                            }
                            getCompositeDisposable().add(mMultiSigModel.<SolMsTxBean>initiateSolMsTx(
                                    new InitiateSolMsTxRequest(extendedKeyHash,
                                            msId, receiveContactId, destination, amount, tokenMint,hexTx,transactionAccount,remark),
                                    mMultiSigEntity.getCoin())
                                    .compose(applyScheduler())
                                    .subscribeWith(new BaseSubcriber<ApiResponse<SolMsTxBean>>() {

                                        @Override
                                        public void onNext(ApiResponse<SolMsTxBean> solMsTxBeanApiResponse) {
                                            super.onNext(solMsTxBeanApiResponse);

                                            // Unlike the Ethereum-style and TRON paths,
                                            // handleApiResponse is not consulted here. The
                                            // response is judged only by isSuccess and non-null
                                            // data.
                                            if (solMsTxBeanApiResponse.isSuccess() && solMsTxBeanApiResponse.getData() != null) {
                                                SolMsTxBean solMsTxBean = solMsTxBeanApiResponse.getData();
                                                // The timestamp is zeroed on the bean before
                                                // mapping, so the stored record carries 0 whatever
                                                // the server sent.
                                                solMsTxBean.setTimestamp(0L);
                                                // Storing is started before the view is told, the
                                                // reverse of the Ethereum-style path. Both still run
                                                // in the same onNext.
                                                parseAndUpdateSolMsTxBean(wallet, solMsTxBean);
                                                getMvpView().sendOfflineTransactionSuccess("", amount, mMultiSigEntity.getCoin().getDecimals(),
                                                        mMultiSigEntity.getCoin().getSymbol(), mMultiSigEntity.getCoin(), wallet.getWalletId());
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(solMsTxBeanApiResponse.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            if (e instanceof ANError) {
                                                ANError error = (ANError) e;
                                                handleApiError(error);
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(null);

                                            }
                                        }
                                    }));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getMvpView().sendOfflineTransactionFail(getString(R.string.cannot_find_specific_multisig));
                        }
                    })
            );

        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * Confirms a Solana multisig transaction with the co-signer's signed hex. The bean handling
     * matches initiation, and the view gets amount "0".
     */
    private void sendMsConfirmSolTransaction(Wallet wallet, JSONObject walletStatus) {
        try {
            final String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());

            String hexTx = walletStatus.getString("hexTx");
            long msId = walletStatus.getLong("msId");
            long msTxId = walletStatus.getLong("msTxId");

            getCompositeDisposable().add(mMultiSigModel.getMultiSigEntityByMsId(msId)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<MultiSigEntity>() {

                        @Override
                        public void onNext(MultiSigEntity mMultiSigEntity) {
                            super.onNext(mMultiSigEntity);
                            if (!isViewAttached()) {
                                return;
                            }

                            // The explicit type argument fixes the bean type of the response,
                            // which the subscriber below reads as SolMsTxBean.
                            getCompositeDisposable().add(mMultiSigModel.<SolMsTxBean>confirmSolMsTx(
                                    new ConfirmSolMsTxRequest(msId, msTxId, hexTx,
                                            1,extendedKeyHash), mMultiSigEntity.getCoin())
                                    .compose(applyScheduler())
                                    .subscribeWith(new BaseSubcriber<ApiResponse<SolMsTxBean>>() {

                                        @Override
                                        public void onNext(ApiResponse<SolMsTxBean> solMsTxBeanApiResponse) {
                                            super.onNext(solMsTxBeanApiResponse);
                                            // Same timestamp reset and local store as initiation.
                                            // The record is refreshed with the server's new state.
                                            if (solMsTxBeanApiResponse.isSuccess() && solMsTxBeanApiResponse.getData() != null) {
                                                SolMsTxBean solMsTxBean = solMsTxBeanApiResponse.getData();
                                                solMsTxBean.setTimestamp(0L);
                                                parseAndUpdateSolMsTxBean(wallet, solMsTxBean);
                                                getMvpView().sendOfflineTransactionSuccess("", "0", mMultiSigEntity.getCoin().getDecimals(),
                                                        mMultiSigEntity.getCoin().getSymbol(), mMultiSigEntity.getCoin(), wallet.getWalletId());
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(solMsTxBeanApiResponse.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            if (e instanceof ANError) {
                                                ANError error = (ANError) e;
                                                handleApiError(error);
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(null);

                                            }
                                        }
                                    }));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getMvpView().sendOfflineTransactionFail(getString(R.string.cannot_find_specific_multisig));
                        }
                    }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * Sends the executing transaction for msTxId. Bean storage and the view callback follow the
     * confirm flow.
     */
    private void sendMsExecuteSolTransaction(Wallet wallet, JSONObject walletStatus) {
        try {
            final String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());

            String hexTx = walletStatus.getString("hexTx");
            long msId = walletStatus.getLong("msId");
            long msTxId = walletStatus.getLong("msTxId");

            getCompositeDisposable().add(mMultiSigModel.getMultiSigEntityByMsId(msId)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<MultiSigEntity>() {

                        @Override
                        public void onNext(MultiSigEntity mMultiSigEntity) {
                            super.onNext(mMultiSigEntity);
                            if (!isViewAttached()) {
                                return;
                            }

                            // The request carries the ids, the signed hex and the key hash. The
                            // server holds the rest of the transaction.
                            getCompositeDisposable().add(mMultiSigModel.<SolMsTxBean>sendSolTxExecute(
                                    new SendSolMsTxExecuteRequest(msId, msTxId, hexTx, extendedKeyHash), mMultiSigEntity.getCoin())
                                    .compose(applyScheduler())
                                    .subscribeWith(new BaseSubcriber<ApiResponse<SolMsTxBean>>() {

                                        @Override
                                        public void onNext(ApiResponse<SolMsTxBean> solMsTxBeanApiResponse) {
                                            super.onNext(solMsTxBeanApiResponse);
                                            if (solMsTxBeanApiResponse.isSuccess() && solMsTxBeanApiResponse.getData() != null) {
                                                SolMsTxBean solMsTxBean = solMsTxBeanApiResponse.getData();
                                                solMsTxBean.setTimestamp(0L);
                                                parseAndUpdateSolMsTxBean(wallet, solMsTxBean);
                                                getMvpView().sendOfflineTransactionSuccess("", "0", mMultiSigEntity.getCoin().getDecimals(),
                                                        mMultiSigEntity.getCoin().getSymbol(), mMultiSigEntity.getCoin(), wallet.getWalletId());
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(solMsTxBeanApiResponse.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            if (e instanceof ANError) {
                                                ANError error = (ANError) e;
                                                handleApiError(error);
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(null);

                                            }
                                        }
                                    }));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getMvpView().sendOfflineTransactionFail(getString(R.string.cannot_find_specific_multisig));
                        }
                    }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * Sends the signed creation transaction along with multisig, multisigPda, multisigPdaVersion
     * and ranInt from the payload. Success shows amount "0" and stores nothing locally.
     */
    private void sendMsDeploySolTransaction(Wallet wallet, JSONObject walletStatus) {
        try {
            final String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());

            String hexTx = walletStatus.getString("hexTx");
            String multisig = walletStatus.getString("multisig");
            String multisigPda = walletStatus.getString("multisigPda");
            String ranInt = walletStatus.getString("ranInt");
            // multisigPdaVersion is read as an int. A missing key or one that is not a number ends
            // in the JSONException handler.
            int multisigPdaVersion = walletStatus.getInt("multisigPdaVersion");
            long msId = walletStatus.getLong("msId");

            getCompositeDisposable().add(mMultiSigModel.getMultiSigEntityByMsId(msId)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<MultiSigEntity>() {

                        @Override
                        public void onNext(MultiSigEntity mMultiSigEntity) {
                            super.onNext(mMultiSigEntity);
                            if (!isViewAttached()) {
                                return;
                            }

                            // The multisig entity is loaded only for its coin, which chooses the
                            // endpoint.
                            getCompositeDisposable().add(mMultiSigModel.sendSolMsCreate(
                                    new SendSolMsCreateRequest(msId,hexTx,multisig,multisigPda,multisigPdaVersion,ranInt,extendedKeyHash),
                                    mMultiSigEntity.getCoin())
                                    .compose(applyScheduler())
                                    .subscribeWith(new BaseSubcriber<ApiResponse>() {

                                        @Override
                                        public void onNext(ApiResponse apiResponse) {
                                            super.onNext(apiResponse);
                                            // Only isSuccess is checked. The response body is not
                                            // read.
                                            if (apiResponse.isSuccess()) {
                                                getMvpView().sendOfflineTransactionSuccess("", "0", mMultiSigEntity.getCoin().getDecimals(),
                                                        mMultiSigEntity.getCoin().getSymbol(), mMultiSigEntity.getCoin(), wallet.getWalletId());
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(apiResponse.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            if (e instanceof ANError) {
                                                ANError error = (ANError) e;
                                                handleApiError(error);
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(null);

                                            }
                                        }
                                    }));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getMvpView().sendOfflineTransactionFail(getString(R.string.cannot_find_specific_multisig));
                        }
                    }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * Initiates a TRON multisig transfer from the unsigned JSON in jsonStr and its signature in
     * trxsig. On success the view gets the amount and the bean is stored through
     * parseAndUpdateTrxMsTxBean.
     */
    private void sendMsInitiateTrxTransaction(Wallet wallet, JSONObject walletStatus) {
        try {
            final String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());

            String amount = walletStatus.getString("amount");
            String destination = walletStatus.getString("destination");
            // jsonStr is passed on as text. This presenter does not parse it.
            String jsonStr = walletStatus.getString("jsonStr");
            String sig = walletStatus.getString("trxsig");

            String remark = walletStatus.getString("remark");
            String receiveContactId = walletStatus.getString("receiveContactId");
            long msId = walletStatus.getLong("msId");

            getCompositeDisposable().add(mMultiSigModel.getMultiSigEntityByMsId(msId)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<MultiSigEntity>() {

                        @Override
                        public void onNext(MultiSigEntity mMultiSigEntity) {
                            super.onNext(mMultiSigEntity);
                            if (!isViewAttached()) {
                                return;
                            }

                            // The request pairs the transaction JSON with one signature. Later
                            // signers add theirs through sendMsConfirmTrxTransaction.
                            getCompositeDisposable().add(mMultiSigModel.initiateTrxMsTx(new InitiateTrxMsTxRequest(extendedKeyHash,
                                            msId, receiveContactId, destination, amount, jsonStr, sig, remark),
                                    mMultiSigEntity.getCoin())
                                    .compose(applyScheduler())
                                    .subscribeWith(new BaseSubcriber<ApiResponse<TrxMsTxBean>>() {

                                        @Override
                                        public void onNext(ApiResponse<TrxMsTxBean> trxMsTxBeanApiResponse) {
                                            super.onNext(trxMsTxBeanApiResponse);
                                            if (handleApiResponse(trxMsTxBeanApiResponse)) {
                                                return;
                                            }
                                            // Success needs both a success status and a data bean,
                                            // since the bean is stored afterwards.
                                            if (trxMsTxBeanApiResponse.isSuccess() && trxMsTxBeanApiResponse.getData() != null) {
                                                getMvpView().sendOfflineTransactionSuccess("", amount, mMultiSigEntity.getCoin().getDecimals(),
                                                        mMultiSigEntity.getCoin().getSymbol(), mMultiSigEntity.getCoin(), wallet.getWalletId());
                                                parseAndUpdateTrxMsTxBean(wallet, trxMsTxBeanApiResponse.getData());
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(trxMsTxBeanApiResponse.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            if (e instanceof ANError) {
                                                ANError error = (ANError) e;
                                                handleApiError(error);
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(null);

                                            }
                                        }
                                    }));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getMvpView().sendOfflineTransactionFail(getString(R.string.cannot_find_specific_multisig));
                        }
                    })
            );

        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * Confirms a TRON multisig transaction with one more signature. On success the view gets
     * amount "0" and the bean is stored.
     */
    private void sendMsConfirmTrxTransaction(Wallet wallet, JSONObject walletStatus) {
        try {
            final String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());

            String sig = walletStatus.getString("trxsig");
            long msId = walletStatus.getLong("msId");
            long msTxId = walletStatus.getLong("msTxId");

            getCompositeDisposable().add(mMultiSigModel.getMultiSigEntityByMsId(msId)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<MultiSigEntity>() {

                        @Override
                        public void onNext(MultiSigEntity mMultiSigEntity) {
                            super.onNext(mMultiSigEntity);
                            if (!isViewAttached()) {
                                return;
                            }
                            // Only the ids, key hash and signature come from the payload. The
                            // other two constructor values are fixed here.
                            final ConfirmTrxMsTxRequest confirmtrxMsTxRequest = new ConfirmTrxMsTxRequest(msId, msTxId,
                                    extendedKeyHash, sig, 1, 0);
                            getCompositeDisposable().add(mMultiSigModel.confirmTrxMsTx(confirmtrxMsTxRequest, mMultiSigEntity.getCoin())
                                    .compose(applyScheduler())
                                    .subscribeWith(new BaseSubcriber<ApiResponse<TrxMsTxBean>>() {

                                        @Override
                                        public void onNext(ApiResponse<TrxMsTxBean> trxMsTxBeanApiResponse) {
                                            super.onNext(trxMsTxBeanApiResponse);
                                            if (handleApiResponse(trxMsTxBeanApiResponse)) {
                                                return;
                                            }
                                            // Confirmations reuse the TRON store pipeline, so the
                                            // local record takes on the server's updated state.
                                            if (trxMsTxBeanApiResponse.isSuccess() && trxMsTxBeanApiResponse.getData() != null) {
                                                getMvpView().sendOfflineTransactionSuccess("", "0", mMultiSigEntity.getCoin().getDecimals(),
                                                        mMultiSigEntity.getCoin().getSymbol(), mMultiSigEntity.getCoin(), wallet.getWalletId());
                                                parseAndUpdateTrxMsTxBean(wallet, trxMsTxBeanApiResponse.getData());
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(trxMsTxBeanApiResponse.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            if (e instanceof ANError) {
                                                ANError error = (ANError) e;
                                                handleApiError(error);
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(null);

                                            }
                                        }
                                    }));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getMvpView().sendOfflineTransactionFail(getString(R.string.cannot_find_specific_multisig));
                        }
                    }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * Sends the signed permission-update hex for a TRON multisig. Success needs non-null data, and
     * nothing is stored locally.
     */
    private void sendMsDeployTrxTransaction(Wallet wallet, JSONObject walletStatus) {
        try {
            final String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());

            String hexTx = walletStatus.getString("hexTx");
            long msId = walletStatus.getLong("msId");
            String amount = walletStatus.getString("amount");

            getCompositeDisposable().add(mMultiSigModel.getMultiSigEntityByMsId(msId)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<MultiSigEntity>() {

                        @Override
                        public void onNext(MultiSigEntity mMultiSigEntity) {
                            super.onNext(mMultiSigEntity);
                            if (!isViewAttached()) {
                                return;
                            }

                            // The entity's coin selects the endpoint. Only the key hash, msId and
                            // hex go in the request.
                            getCompositeDisposable().add(mMultiSigModel.sendAccountPermissionUpdateTx(
                                    new SendTrxMsAccountPermissionUpdate(extendedKeyHash,msId,hexTx),
                                    mMultiSigEntity.getCoin())
                                    .compose(applyScheduler())
                                    .subscribeWith(new BaseSubcriber<ApiResponse>() {

                                        @Override
                                        public void onNext(ApiResponse trxMsTxBeanApiResponse) {
                                            super.onNext(trxMsTxBeanApiResponse);
                                            if (handleApiResponse(trxMsTxBeanApiResponse)) {
                                                return;
                                            }
                                            // The amount from the payload is shown even though the
                                            // request does not send it.
                                            if (trxMsTxBeanApiResponse.isSuccess() && trxMsTxBeanApiResponse.getData() != null) {
                                                getMvpView().sendOfflineTransactionSuccess("", amount, mMultiSigEntity.getCoin().getDecimals(),
                                                        mMultiSigEntity.getCoin().getSymbol(), mMultiSigEntity.getCoin(), wallet.getWalletId());
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(trxMsTxBeanApiResponse.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            if (e instanceof ANError) {
                                                ANError error = (ANError) e;
                                                handleApiError(error);
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(null);

                                            }
                                        }
                                    }));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getMvpView().sendOfflineTransactionFail(getString(R.string.cannot_find_specific_multisig));
                        }
                    }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    // sends the deploy transaction of a contract account
    private void sendCaDeployTrxTransaction(Wallet wallet, JSONObject walletStatus) {
        // An empty key hash returns with no message. The TRX coin is fixed, and the response data
        // is read as a map whose "hash" entry is shown. Null data counts as failure whatever the
        // status.
        try {
            final String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
            // An empty key hash would leave the server unable to identify the sender, so nothing
            // is sent.
            if (StringUtils.isEmpty(extendedKeyHash)) {
                return;
            }
            // The coin is looked up by type, not taken from a multisig entity, since a
            // contract-account deploy has no multisig row.
            Coin trx = mCoinModel.getCoinRawByType(CoinType.TRX);

            String hexTx = walletStatus.getString("hexTx");
            long msId = walletStatus.getLong("msId");
            getCompositeDisposable().add(mEthModel.sendCaTransaction(new SendCaTxRequest(
                            extendedKeyHash, null, hexTx,  "ca", "", msId), trx)
                    .compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse>() {

                        @Override
                        public void onNext(ApiResponse tuple2Apiresponse) {
                            super.onNext(tuple2Apiresponse);
                            // The cast assumes the data field is a map of strings. Another shape
                            // throws ClassCastException inside onNext.
                            if (tuple2Apiresponse.getData() != null) {
                                @SuppressWarnings("unchecked")
                                String txhash = ((Map<String, String>) tuple2Apiresponse.getData()).get("hash");

                                getMvpView().sendOfflineTransactionSuccess(txhash, "0", trx.getDecimals(),
                                        trx.getSymbol(), trx, wallet.getWalletId());
                            } else {
                                getMvpView().sendOfflineTransactionFail(tuple2Apiresponse.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (e instanceof ANError) {
                                ANError error = (ANError) e;
                                handleApiError(error);
                            } else {
                                getMvpView().sendOfflineTransactionFail(null);

                            }
                        }
                    }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * Same store-and-reload pipeline as parseAndUpdateEthMsTxBean, using the TRON mapper. A
     * non-null record posts ParsedMsTxSuccessEvent.
     */
    private void parseAndUpdateTrxMsTxBean(final Wallet wallet, final TrxMsTxBean bean) {
        getCompositeDisposable().add(Observable.just(bean)
                .map(ethMsTxBeanInput -> mMultiSigModel.mapTrxMsTxBean2MsTxEntity(wallet, ethMsTxBeanInput))
                .concatMap(msTxEntity -> mMultiSigModel.insertMsTxEntity(msTxEntity))
                .concatMap(msTxId -> mMultiSigModel.getMsTxEntityById(msTxId))
                .compose(mMultiSigModel.msTxTransformer())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<MsTxRecordItem>() {
                    @Override
                    public void onNext(MsTxRecordItem msTxRecordItem) {
                        super.onNext(msTxRecordItem);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (msTxRecordItem != null) {
                            EventBus.getDefault().post(new ParsedMsTxSuccessEvent(wallet));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                    }
                }));
    }

    /**
     * Same store-and-reload pipeline using the Solana mapper. Callers reset the timestamp before
     * handing the bean over.
     */
    private void parseAndUpdateSolMsTxBean(final Wallet wallet, final SolMsTxBean bean) {
        getCompositeDisposable().add(Observable.just(bean)
                .map(ethMsTxBeanInput -> mMultiSigModel.mapSolMsTxBean2MsTxEntity(wallet, ethMsTxBeanInput))
                .concatMap(msTxEntity -> mMultiSigModel.insertMsTxEntity(msTxEntity))
                .concatMap(msTxId -> mMultiSigModel.getMsTxEntityById(msTxId))
                .compose(mMultiSigModel.msTxTransformer())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<MsTxRecordItem>() {
                    @Override
                    public void onNext(MsTxRecordItem msTxRecordItem) {
                        super.onNext(msTxRecordItem);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (msTxRecordItem != null) {
                            EventBus.getDefault().post(new ParsedMsTxSuccessEvent(wallet));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                    }
                }));
    }

    /**
     * Builds a UTXO multisig initiation from inputs, outputs and signatures. Each input needs txId
     * and vout, while txHex, segwit and satoshis are optional. Empty inputs or outputs fail before
     * the multisig is loaded, and sigList is copied into an array in order.
     */
    private void sendMsInitiateUtxoTransaction(Wallet wallet, JSONObject walletStatus) {
        try {
            String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
            String outAmount = walletStatus.getString("amount");
            String outAddress = walletStatus.getString("destination");
            String remark = walletStatus.getString("remark");
            String receiveContactId = walletStatus.getString("receiveContactId");
            long msId = walletStatus.getLong("msId");

            // inputs
            JSONArray inputsJson = walletStatus.getJSONArray("inputs");
            // Inputs are converted to request beans before any network call, so a malformed entry
            // ends in the JSONException handler without contacting the server.
            List<InitiateUtxoMsTxRequest.InputsBean> inputs_bean = new ArrayList<>();
            for (int index = 0; index < inputsJson.length(); ++index) {
                JSONObject inputJson = inputsJson.getJSONObject(index);
                // optional fields: a missing txHex leaves segwit and satoshis empty
                long satoshis = 0L;
                String txHex;
                String segwit = "";
                // With txHex present but segwit missing, segwit stays empty and satoshis 0. With
                // segwit present but satoshis missing, segwit is kept and satoshis is 0.
                try {
                    txHex = inputJson.getString("txHex");
                    try {
                        segwit = inputJson.getString("segwit");
                        satoshis = inputJson.getLong("satoshis");
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    txHex = "";
                }
                // txId and vout are read outside the nested try blocks, so a missing one ends the
                // whole call in the JSONException handler.
                inputs_bean.add(new InitiateUtxoMsTxRequest.InputsBean(inputJson.getString("txId"),
                        inputJson.getLong("vout"), txHex,
                        segwit, satoshis));
            }
            // An empty inputs array gives an empty list and stops here, since a transaction
            // without inputs cannot be valid.
            if (ListUtils.isEmpty(inputs_bean)) {
                getMvpView().sendOfflineTransactionFail(null);
                return;
            }
            // outputs
            JSONArray outputsJson = walletStatus.getJSONArray("outputs");
            List<InitiateUtxoMsTxRequest.OutputsBean> outputs_bean = new ArrayList<>();
            for (int index = 0; index < outputsJson.length(); ++index) {
                JSONObject outputJson = outputsJson.getJSONObject(index);
                outputs_bean.add(new InitiateUtxoMsTxRequest.OutputsBean(outputJson.getString("address"),
                        outputJson.getLong("amount")));
            }
            // Each output needs an address and a whole-number amount. Example:
            // [{"address":"A","amount":1000}] yields one output bean of 1000.
            if (ListUtils.isEmpty(outputs_bean)) {
                getMvpView().sendOfflineTransactionFail(null);
                return;
            }

            // sigList
            JSONArray sigsJson = walletStatus.getJSONArray("sigList");
            // Signatures keep their payload order, which the request passes through unchanged.
            String sigList[] = new String[sigsJson.length()];
            for (int index = 0; index < sigsJson.length(); ++index) {
                sigList[index] = sigsJson.getString(index);
            }

            // The entity is loaded after parsing succeeds, so a bad payload never triggers a
            // multisig lookup.
            getCompositeDisposable().add(mMultiSigModel.getMultiSigEntityByMsId(msId)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<MultiSigEntity>() {

                        @Override
                        public void onNext(MultiSigEntity mMultiSigEntity) {
                            super.onNext(mMultiSigEntity);
                            if (!isViewAttached()) {
                                return;
                            }
                            // outAmount and outAddress go next to the detailed outputs. The view
                            // is later shown outAmount.
                            getCompositeDisposable().add(mMultiSigModel.initiateUtxoMsTx(
                                    new InitiateUtxoMsTxRequest(remark, outAmount, msId, outAddress,
                                            receiveContactId, extendedKeyHash, inputs_bean, outputs_bean, sigList)
                                    , mMultiSigEntity.getCoin())
                                    .compose(applyScheduler())
                                    .subscribeWith(new BaseSubcriber<ApiResponse<UtxoMsTxBean>>() {

                                        @Override
                                        public void onNext(ApiResponse<UtxoMsTxBean> utxoMsTxBeanApiResponse) {
                                            super.onNext(utxoMsTxBeanApiResponse);
                                            if (handleApiResponse(utxoMsTxBeanApiResponse)) {
                                                return;
                                            }
                                            // Success stores the bean through
                                            // parseAndUpdateMsTxBean after the view is told, as in
                                            // the Ethereum-style path.
                                            if (utxoMsTxBeanApiResponse.isSuccess() && utxoMsTxBeanApiResponse.getData() != null) {
                                                getMvpView().sendOfflineTransactionSuccess("", outAmount, mMultiSigEntity.getCoin().getDecimals(),
                                                        mMultiSigEntity.getCoin().getSymbol(), mMultiSigEntity.getCoin(), wallet.getWalletId());
                                                parseAndUpdateMsTxBean(wallet, utxoMsTxBeanApiResponse.getData());
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(utxoMsTxBeanApiResponse.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            if (e instanceof ANError) {
                                                ANError error = (ANError) e;
                                                handleApiError(error);
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(null);

                                            }
                                        }
                                    }));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getMvpView().sendOfflineTransactionFail(getString(R.string.cannot_find_specific_multisig));
                        }
                    }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * Confirms a UTXO multisig transaction with the co-signer's signature list. On success the
     * view gets amount "0" and the updated bean is stored.
     */
    private void sendMsConfirmUtxoTransaction(Wallet wallet, JSONObject walletStatus) {
        try {
            String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
            long msId = walletStatus.getLong("msId");
            long msTxId = walletStatus.getLong("msTxId");

            // sigList
            JSONArray sigsJson = walletStatus.getJSONArray("sigList");
            // Only signatures are needed. Inputs and outputs come from the transaction the server
            // already holds.
            String sigList[] = new String[sigsJson.length()];
            for (int index = 0; index < sigsJson.length(); ++index) {
                sigList[index] = sigsJson.getString(index);
            }
            getCompositeDisposable().add(mMultiSigModel.getMultiSigEntityByMsId(msId)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<MultiSigEntity>() {

                        @Override
                        public void onNext(MultiSigEntity mMultiSigEntity) {
                            super.onNext(mMultiSigEntity);
                            if (!isViewAttached()) {
                                return;
                            }

                            // The request carries the ids, key hash and signatures, plus one fixed
                            // value.
                            getCompositeDisposable().add(mMultiSigModel.confirmUtxoMsTx(
                                    new ConfirmUtxoMsTxRequest(msId, msTxId, extendedKeyHash,
                                            1, sigList), mMultiSigEntity.getCoin())
                                    .compose(applyScheduler())
                                    .subscribeWith(new BaseSubcriber<ApiResponse<UtxoMsTxBean>>() {

                                        @Override
                                        public void onNext(ApiResponse<UtxoMsTxBean> utxoMsTxBeanApiResponse) {
                                            super.onNext(utxoMsTxBeanApiResponse);
                                            if (handleApiResponse(utxoMsTxBeanApiResponse)) {
                                                return;
                                            }
                                            if (utxoMsTxBeanApiResponse.isSuccess() && utxoMsTxBeanApiResponse.getData() != null) {
                                                getMvpView().sendOfflineTransactionSuccess("", "0", mMultiSigEntity.getCoin().getDecimals(),
                                                        mMultiSigEntity.getCoin().getSymbol(), mMultiSigEntity.getCoin(), wallet.getWalletId());
                                                parseAndUpdateMsTxBean(wallet, utxoMsTxBeanApiResponse.getData());
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(utxoMsTxBeanApiResponse.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (!isViewAttached()) {
                                                return;
                                            }
                                            if (e instanceof ANError) {
                                                ANError error = (ANError) e;
                                                handleApiError(error);
                                            } else {
                                                getMvpView().sendOfflineTransactionFail(null);

                                            }
                                        }
                                    }));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getMvpView().sendOfflineTransactionFail(getString(R.string.cannot_find_specific_multisig));
                        }
                    }));
        } catch (JSONException e) {
            System.err.println(e);
            getMvpView().sendOfflineTransactionFail(null);
        }
    }

    /**
     * UTXO variant of the store-and-reload pipeline. Unlike the Ethereum-style, TRON and Solana
     * variants it is public.
     */
    public void parseAndUpdateMsTxBean(final Wallet wallet, final UtxoMsTxBean ethMsTxBean) {
        getCompositeDisposable().add(Observable.just(ethMsTxBean)
                .map(ethMsTxBeanInput -> mMultiSigModel.mapUtxoMsTxBean2MsTxEntity(wallet, ethMsTxBeanInput))
                .concatMap(msTxEntity -> mMultiSigModel.insertMsTxEntity(msTxEntity))
                .concatMap(msTxId -> mMultiSigModel.getMsTxEntityById(msTxId))
                .compose(mMultiSigModel.msTxTransformer())
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<MsTxRecordItem>() {
                    @Override
                    public void onNext(MsTxRecordItem msTxRecordItem) {
                        super.onNext(msTxRecordItem);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (msTxRecordItem != null) {
                            EventBus.getDefault().post(new ParsedMsTxSuccessEvent(wallet));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                    }
                }));
    }

    /**
     * Checks network, then sends a BTC contract-account transaction built by
     * doSendOfflineBtcCaTransaction.
     */
    @Override
    public void sendOfflineBtcCaTransaction(Wallet wallet, JSONObject walletStatus) {
        // check network
        if (!BrareniaApp.hasNetworkForApp()) {
            getMvpView().sendOfflineTransactionFail(getString(R.string.operation_needs_network));
            return;
        }
        doSendOfflineBtcCaTransaction(wallet, walletStatus);
    }

    /**
     * Parses the payload like sendMsInitiateUtxoTransaction but loads no multisig entity. The
     * request goes out directly with the BTC coin through the ETH model's sendBtcCaTransaction.
     * Success needs non-null data and shows the server's txHash, and the view gets
     * receiveContactId where the multisig flows pass the wallet id. Any exception while building
     * the request reports its message.
     */
    private void doSendOfflineBtcCaTransaction(final Wallet wallet, JSONObject walletStatus) {
        try {
            String extendedKeyHash = EncryptUtils.encryptMD5ToString(wallet.getExtentedPublicKey());
            String outAmount = walletStatus.getString("amount");
            String remark = walletStatus.getString("remark");
            String receiveContactId = walletStatus.getString("receiveContactId");
            long msId = walletStatus.getLong("msId");

            // inputs
            JSONArray inputsJson = walletStatus.getJSONArray("inputs");
            List<InitiateUtxoMsTxRequest.InputsBean> inputs_bean = new ArrayList<>();
            for (int index = 0; index < inputsJson.length(); ++index) {
                JSONObject inputJson = inputsJson.getJSONObject(index);
                // optional fields: a missing txHex leaves segwit and satoshis empty
                long satoshis = 0L;
                String txHex;
                String segwit = "";
                try {
                    txHex = inputJson.getString("txHex");
                    try {
                        segwit = inputJson.getString("segwit");
                        satoshis = inputJson.getLong("satoshis");
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    txHex = "";
                }
                inputs_bean.add(new InitiateUtxoMsTxRequest.InputsBean(inputJson.getString("txId"),
                        inputJson.getLong("vout"), txHex,
                        segwit, satoshis));
            }
            if (ListUtils.isEmpty(inputs_bean)) {
                getMvpView().sendOfflineTransactionFail(null);
                return;
            }
            // outputs
            JSONArray outputsJson = walletStatus.getJSONArray("outputs");
            List<InitiateUtxoMsTxRequest.OutputsBean> outputs_bean = new ArrayList<>();
            for (int index = 0; index < outputsJson.length(); ++index) {
                JSONObject outputJson = outputsJson.getJSONObject(index);
                outputs_bean.add(new InitiateUtxoMsTxRequest.OutputsBean(outputJson.getString("address"),
                        outputJson.getLong("amount")));
            }
            if (ListUtils.isEmpty(outputs_bean)) {
                getMvpView().sendOfflineTransactionFail(null);
                return;
            }

            // sigList
            JSONArray sigsJson = walletStatus.getJSONArray("sigList");
            String sigList[] = new String[sigsJson.length()];
            for (int index = 0; index < sigsJson.length(); ++index) {
                sigList[index] = sigsJson.getString(index);
            }

            // The destination is left empty, and recipient addresses travel only in the outputs
            // list.
            final InitiateUtxoMsTxRequest initiateUtxoMsTxRequest = new InitiateUtxoMsTxRequest(
                    remark, outAmount, msId, "", receiveContactId, extendedKeyHash,
                    inputs_bean, outputs_bean, sigList);
            // The coin is fixed to BTC, so decimals and symbol in the success callback are BTC's.
            final Coin coin = mCoinModel.getCoinRawByType(CoinType.BTC);
            // The request type is the one used for UTXO multisig initiation, sent here through the
            // ETH model's contract-account endpoint.
            getCompositeDisposable().add(mEthModel.sendBtcCaTransaction(
                    initiateUtxoMsTxRequest,coin)
                    .compose(applyScheduler()).subscribeWith(new BaseSubcriber<ApiResponse<BtcCaTransactionResponse>>() {

                        @Override
                        public void onNext(ApiResponse<BtcCaTransactionResponse> apiResponse) {
                            super.onNext(apiResponse);
                            // A null response, null data or a non-success status all end in a
                            // failure with no message.
                            if (apiResponse != null && apiResponse.getData() != null && apiResponse.isSuccess()) {
                                String txId = apiResponse.getData().getTxHash();
                                getMvpView().sendOfflineTransactionSuccess(txId, outAmount, coin.getDecimals(),
                                        coin.getSymbol(), coin, receiveContactId);
                            } else {
                                getMvpView().sendOfflineTransactionFail(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (e instanceof ANError) {
                                ANError error = (ANError) e;
                                handleApiError(error);
                            } else {
                                getMvpView().sendOfflineTransactionFail(null);

                            }
                        }
                    }));

        } catch (Exception e) {
            // The catch covers every Exception, NumberFormatException included, and the view shows
            // that exception's message.
            getMvpView().sendOfflineTransactionFail(e.getMessage());
        }

    }
}
