/*
 * Confirms and sends outgoing transfers for many account-style coins, plus QTUM and ADA UTXO
 * sends. It loads the coin wallet, fetches per-coin sequence, fee and chain data, builds and signs
 * a transaction through the coin's strategy, and posts the result to the backend. prepare() stores
 * mCoinWallet and calls getAccountInfo(true). A call with false fills mFee, mSequence and the
 * per-coin fields that the builders and getTxJsJsonData parse, so it must complete first.
 * buildTxBySeedHex and buildTxByPrivateKey dispatch on CoinType, and for TRX trxTxModeDecision
 * moves from -1 to 0, or to 1 and then 2 when an energy-leasing payment goes out before the real
 * one.
 */
package com.brarenia.www.ui.main.send.account.xrp;

import com.androidnetworking.error.ANError;
import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.rx.BaseSubcriber;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.DecimalUtils;
import com.brarenia.www.common.utils.L;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.btc.network.entity.SendTransactionResponse;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.strategy.ada.AdaStrategyManager;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.XrpAccountCoinStrategy;
import com.brarenia.www.model.strategy.bnb.BnbStrategyManager;
import com.brarenia.www.model.strategy.dot.DotStrategyManager;
import com.brarenia.www.model.strategy.dot.KsmStrategyManager;
import com.brarenia.www.model.strategy.eos.EosStrategyManager;
import com.brarenia.www.model.strategy.fil.FilStrategyManager;
import com.brarenia.www.model.strategy.luna.LunaStrategyManager;
import com.brarenia.www.model.strategy.neo.NeoStrategyManager;
import com.brarenia.www.model.strategy.ont.OntStrategyManager;
import com.brarenia.www.model.strategy.qtum.QtumStrategyManager;
import com.brarenia.www.model.strategy.sol.SolStrategyManager;
import com.brarenia.www.model.strategy.sol.Spl20StrategyManager;
import com.brarenia.www.model.strategy.stx.StxStrategyManager;
import com.brarenia.www.model.strategy.ton.TonStrategyManager;
import com.brarenia.www.model.strategy.trx.TrxStrategyManager;
import com.brarenia.www.model.strategy.vet.VetStrategyManager;
import com.brarenia.www.model.strategy.waves.WavesStrategyManager;
import com.brarenia.www.model.strategy.xem.XemStrategyManager;
import com.brarenia.www.model.strategy.xtz.XtzStrategyManager;
import com.brarenia.www.model.strategy.zil.ZilStrategyManager;
import com.brarenia.www.model.strategy.zks.ZksStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.model.xrp.js.AtomJsTxData;
import com.brarenia.www.model.xrp.js.BnbJsTxData;
import com.brarenia.www.model.xrp.js.QtumLikeJsTxData;
import com.brarenia.www.model.xrp.js.TrxJsTxData;
import com.brarenia.www.model.xrp.js.TxJsJsonData;
import com.brarenia.www.model.xrp.js.XlmJsTxData;
import com.brarenia.www.model.xrp.js.XrpJsTxData;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetAdaUtxoResponse;
import com.brarenia.www.model.xrp.network.entity.GetAtomAccountInfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetFilNonceResponse;
import com.brarenia.www.model.xrp.network.entity.GetQtumUtxoResponse;
import com.brarenia.www.model.xrp.network.entity.GetSameDestinationCountSentRequest;
import com.brarenia.www.model.xrp.network.entity.GetSameDestinationCountSentResponse;
import com.brarenia.www.model.xrp.network.entity.GetSolAccountInfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetZksyncTxFeeRequest;
import com.brarenia.www.model.xrp.network.entity.GetZksyncTxFeeResponse;
import com.brarenia.www.model.xrp.network.entity.SendXrpTransactionRequest;
import com.brarenia.www.ui.main.send.account.AccountSendConfirmPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one send's state in mutable fields that network callbacks write and later calls read, so
 * one instance serves one confirm screen and its methods depend on call order. Coin-specific
 * behaviour is chosen by comparing getMvpView().getCoin().getCoinType() in long if/else chains. A
 * coin type missing from a chain falls through to that chain's last branch, which in both builders
 * is the generic XrpAccountCoinStrategy path.
 */
public class XrpAccountSendConfirmPresenter<M extends XrpModel, V extends XrpAccountSendConfirmMvpView>
        extends AccountSendConfirmPresenter<M, V>
        implements XrpAccountSendConfirmMvpPresenter<M, V> {
    /**
     * Base TRX fee used by the leasing comparison in the same-destination callback: this value
     * plus the leasing price must be below the full fee for leasing to be offered, and mFee is
     * reset to it after the offer is shown. It is public, so other classes can read it.
     */
    public static final long FIX_TRX_BASE_FEE = 100000L;
    private static final String TAG = "XrpAccountSendConfirmPresenter";
    /**
     * JSON of the TRX transfer that pays for energy leasing, stored by setTrxTxJson. The TRX
     * builders sign it instead of txJson while trxTxModeDecision is 1.
     */
    private String txJsonForTrxEnergyLeasing;
    /**
     * Mode of the TRX send: -1 not yet chosen, 0 plain payment, 1 leasing payment being sent, 2
     * main payment after a successful leasing payment. The builders pick 0 or 1 once, on the first
     * build while the value is -1. sendTransaction moves 1 to 2 on success, and mode 2 also makes
     * it report gas as "0".
     */
    private int trxTxModeDecision = -1;
    /**
     * Used in this class only to derive EOS key pairs from a seed; network requests go through
     * getModelManager() instead.
     */
    @Inject
    XrpModel mXrpModel;
    /**
     * Used for the QTUM WIF derivation and for the ADA entropy taken from the mnemonic, both in
     * buildTxBySeedHex.
     */
    @Inject
    BtcModel mBtcModel;
    /**
     * Derives private keys from the seed for ZKS, STX, ZIL, TRX, XEM, NEO, VET and ONT. It also
     * supplies the EthWallet row whose index, TRX CA status and CA address the ZKS and TRX code
     * read.
     */
    @Inject
    EthModel mEthModel;
    /**
     * Queried for the TRX coin record when a leasing payment is reported, and for the ADA sender
     * address stored for this wallet and coin.
     */
    @Inject
    CoinModel mCoinModel;
    // ATOM / BNB account data
    private String mAccountNumber;
    /**
     * Sequence or nonce as a decimal string, returned by getNonce. Coins without a nonce set it to
     * "0". Several builders and getTxJsJsonData run Long.parseLong on it, which throws
     * NumberFormatException while it is still null, so the account fetch must finish before
     * building.
     */
    private String mSequence;
    /**
     * ATOM gas limit, chosen in getAccountInfo together with the fee: 188000 for delegate and
     * undelegate messages, 78800 for every other message.
     */
    private long mGasLimit;
    /**
     * In this class it is set only by the generic account-info branch, from the recipient's
     * account type, to CREATE_ACCOUNT or PAYMENT. The XLM and XRP paths switch on it or call
     * methods on it, so for them it must be set before building, offline signing or reporting.
     */
    protected AccountTxOperationType mAccountTxOperationType;
    private String txJson;
    private boolean isWallet;
    // FOR BNB
    private String chainId;
    // TON
    private String tonTokenAccount;
    /**
     * Together with tonTokenAccount, filled from the TON nonce response. Both go to the TON20
     * token builder, and this value goes into the offline-signing JSON as "receiverState".
     */
    private int tonReceiverState;
    // FOR UTXO
    private String mUtxoJsonStr;
    // FOR Energy Leasing
    private String trxEnergyLeasingToAddr = null;
    /**
     * Leasing price chosen in the same-destination callback. Together with trxEnergyLeasingToAddr
     * it replaces the amount and recipient that sendTransaction reports while trxTxModeDecision is
     * 1. Both keep their defaults, null and 0, unless leasing turned out cheaper.
     */
    private long trxEnergyLeasingTxAmount = 0;

    // SOL
    private String mSolBlockHash;
    /**
     * The block hash, this height, mSolFee and the token-account flag are filled together from one
     * SOL account-info response. They pass unchanged into the SOL and SPL20 builders and the
     * offline-signing JSON; the mFee shown to the user is a fixed value that does not depend on
     * mSolFee.
     */
    private long mSolLastValidBlockHeight;
    private long mSolFee;
    private boolean mSolShouldCreateTokenAccount;
    /**
     * Coin wallet loaded by prepare(); it is null until then, or when the lookup yields nothing.
     * isValidCoinWallet guards the builders, but getTxJsJsonData and buildJsonForOfflineSigning
     * dereference it directly, so prepare must have succeeded first.
     */
    private CoinWallet mCoinWallet;

    @Inject
    public XrpAccountSendConfirmPresenter(M model,
                                          SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isValidSend() {
        // Checks run left to right and stop at the first false, so later checks never run after an
        // earlier one fails. isValidNonce, the last check, reports isInValidNonce to the view when
        // it fails.
        return isValidWallet()
                && isValidCoinStrategy()
                && isValidAmount()
                && isValidSendBalance()
                && isValidSendAddress()
                && isValidNonce();
    }

    /**
     * Either finishes the prepare step (isPrepare true) or fetches account data for the selected
     * coin (false). The fetch path takes one branch per coin type. Each branch sets the inherited
     * mFee and usually mSequence and coin-specific fields, then calls getAccountInfoSuccess with
     * the fee, or getAccountInfoFail with the server message or null. Requests join the
     * CompositeDisposable and deliver on the scheduler from applyScheduler().
     */
    @Override
    public void getAccountInfo(boolean isPrepare) {
        // An invalid wallet ends here, and this method makes no view callback.
        if (!isValidWallet()) {
            return;
        }
        Wallet mWallet = getMvpView().getWallet();
        // The prepare path makes no network call. It relies on the fields left by an earlier fetch
        // with isPrepare false.
        if (isPrepare) {
            // A watch-only wallet cannot sign here, so the unsigned data is exported as JSON. An
            // empty or null string from buildJsonForOfflineSigning means no payload could be
            // built, and is reported through offlineSignJsonStrFail.
            if (getMvpView().getWallet().isWatchWallet()) {
                // 离线签名
                String jsonStr = buildJsonForOfflineSigning();
                if (jsonStr != null && jsonStr.length() > 0) {
                    getMvpView().offlineSignJsonStrSuccess(jsonStr);
                } else {
                    getMvpView().offlineSignJsonStrFail();
                }
            } else {
                prepareSuccess();
            }
        } else {
            // MD5 hex digests of the extended and BTC public keys go into every request of the
            // fetch path below, in place of the keys themselves.
            String extPubKeyMd5 = EncryptUtils.encryptMD5ToString(mWallet.getExtentedPublicKey());
            String btcPubKeyMd5 = EncryptUtils.encryptMD5ToString(mWallet.getBtcPublicKey());// 可直接拿来用，p2shp2wpkh和l都是btc的钱包，避免本地获取btc的钱包
            // ATOM takes the sequence and account number from the server. It also takes the gas
            // price, falling back to 0.01 when the field is missing or not numeric, since any
            // parse exception is swallowed.
            if (getMvpView().getCoin().getCoinType() == CoinType.ATOM) {
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .flatMap(coinWallet -> getModelManager().getAtomAccountInfo(
                                new GetAccountInfoRequest(extPubKeyMd5, btcPubKeyMd5,
                                        coinWallet.getPubAddress(), ""), getMvpView().getCoin()))
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<GetAtomAccountInfoResponse>>() {
                                    @Override
                                    public void onNext(ApiResponse<GetAtomAccountInfoResponse> atomAccountInfoResultApiResponse) {
                                        super.onNext(atomAccountInfoResultApiResponse);
                                        // A true result from handleApiResponse means the response
                                        // was already dealt with, so its data is not read. The
                                        // same guard opens every other ApiResponse callback in
                                        // this class except the TRX same-destination one.
                                        if (handleApiResponse(atomAccountInfoResultApiResponse)) {
                                            return;
                                        }
                                        GetAtomAccountInfoResponse mGetAtomAccountInfoResponse = atomAccountInfoResultApiResponse.getData();
                                        if (atomAccountInfoResultApiResponse.isSuccess()
                                                && mGetAtomAccountInfoResponse != null) {
                                            // Numbers are stored as strings by concatenating with
                                            // "". The ATOM builder and getTxJsJsonData later read
                                            // them back with Long.parseLong.
                                            mSequence = mGetAtomAccountInfoResponse.getSequence() + "";
                                            mAccountNumber = mGetAtomAccountInfoResponse.getAccount_number() + "";
                                            double gasPrice = 0.01;
                                            try {
                                                gasPrice = Double.parseDouble(
                                                        mGetAtomAccountInfoResponse.getGas_price());
                                            } catch (Exception ignored) {
                                            }
                                            String msgType = getMvpView().getTxMsgType();
                                            // The message type is matched case-insensitively.
                                            // Delegate and undelegate messages get the larger gas
                                            // limit.
                                            if (msgType.equalsIgnoreCase("cosmos-sdk/MsgDelegate")
                                                    || msgType.equalsIgnoreCase("cosmos-sdk/MsgUndelegate")) {
                                                mGasLimit = 188000L;
                                                // The fee is gas limit times gas price, truncated by
                                                // the long cast. With the default 0.01, a delegate
                                                // costs 188000 × 0.01 = 1880 and a transfer 78800 ×
                                                // 0.01 = 788. A price of 0.025 gives 4700 and 1970.
                                                mFee = (long) (188000 * gasPrice) + "";
                                            } else {
                                                mGasLimit = 78800L;
                                                mFee = (long) (78800 * gasPrice) + "";
                                            }
                                            getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                                        } else {
                                            getMvpView().getAccountInfoFail(atomAccountInfoResultApiResponse.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        // ANError is the networking library's error type and goes
                                        // to the shared handleApiError. Any other throwable is
                                        // reported as getAccountInfoFail(null). Most fetch
                                        // branches below repeat this split.
                                        if (e instanceof ANError) {
                                            handleApiError((ANError) e);
                                        } else {
                                            getMvpView().getAccountInfoFail(null);
                                        }
                                    }
                                }));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.LUNA
                    || getMvpView().getCoin().getCoinType() == CoinType.CW20) {
                // LUNA and CW20 send the same kind of request as ATOM. The fee is the server's gas
                // price string taken as it is, with no gas limit applied, and no chain id is kept.
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .flatMap(coinWallet -> getModelManager().getLunaAccountInfo(
                                new GetAccountInfoRequest(extPubKeyMd5, btcPubKeyMd5,
                                        coinWallet.getPubAddress(), ""), getMvpView().getCoin()))
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<GetAtomAccountInfoResponse>>() {
                                    @Override
                                    public void onNext(ApiResponse<GetAtomAccountInfoResponse> atomAccountInfoResultApiResponse) {
                                        super.onNext(atomAccountInfoResultApiResponse);
                                        if (handleApiResponse(atomAccountInfoResultApiResponse)) {
                                            return;
                                        }
                                        GetAtomAccountInfoResponse mGetAtomAccountInfoResponse = atomAccountInfoResultApiResponse.getData();
                                        if (atomAccountInfoResultApiResponse.isSuccess()
                                                && mGetAtomAccountInfoResponse != null) {
                                            mSequence = mGetAtomAccountInfoResponse.getSequence() + "";
                                            mAccountNumber = mGetAtomAccountInfoResponse.getAccount_number() + "";
                                            mFee = mGetAtomAccountInfoResponse.getGas_price();
                                            getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                                        } else {
                                            getMvpView().getAccountInfoFail(atomAccountInfoResultApiResponse.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (e instanceof ANError) {
                                            handleApiError((ANError) e);
                                        } else {
                                            getMvpView().getAccountInfoFail(null);
                                        }
                                    }
                                }));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.BNB
                    || getMvpView().getCoin().getCoinType() == CoinType.BEP20) {
                // BNB and BEP20 also keep the chain id, which the BNB builder and BnbJsTxData
                // need. The fee shown is a fixed string rather than a server value.
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .flatMap(coinWallet -> getModelManager().getBnbAccountInfo(
                                new GetAccountInfoRequest(extPubKeyMd5, btcPubKeyMd5,
                                        coinWallet.getPubAddress(), ""), getMvpView().getCoin()))
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<GetAtomAccountInfoResponse>>() {
                                    @Override
                                    public void onNext(ApiResponse<GetAtomAccountInfoResponse> atomAccountInfoResultApiResponse) {
                                        super.onNext(atomAccountInfoResultApiResponse);
                                        if (handleApiResponse(atomAccountInfoResultApiResponse)) {
                                            return;
                                        }
                                        GetAtomAccountInfoResponse mGetAtomAccountInfoResponse = atomAccountInfoResultApiResponse.getData();
                                        if (atomAccountInfoResultApiResponse.isSuccess()
                                                && mGetAtomAccountInfoResponse != null) {
                                            mSequence = mGetAtomAccountInfoResponse.getSequence() + "";
                                            mAccountNumber = mGetAtomAccountInfoResponse.getAccount_number() + "";
                                            chainId = mGetAtomAccountInfoResponse.getChain_id();
                                            mFee = "37500";
                                            getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                                        } else {
                                            getMvpView().getAccountInfoFail(atomAccountInfoResultApiResponse.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (e instanceof ANError) {
                                            handleApiError((ANError) e);
                                        } else {
                                            getMvpView().getAccountInfoFail(null);
                                        }
                                    }
                                }));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.ZKS
                    || getMvpView().getCoin().getCoinType() == CoinType.ZKS20) {
                // ZKS and ZKS20 have no account sequence here. The server computes the fee from
                // the message type and symbol, and mSequence is set to "0" so it is never left
                // null.
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .flatMap(coinWallet -> getModelManager().getZksyncTxFee(
                                new GetZksyncTxFeeRequest(extPubKeyMd5, btcPubKeyMd5,
                                        getMvpView().getTxMsgType(),
                                        getMvpView().getCoin().getSymbol()),
                                getMvpView().getCoin()))
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<GetZksyncTxFeeResponse>>() {
                                    @Override
                                    public void onNext(ApiResponse<GetZksyncTxFeeResponse> getZksyncTxFeeResponseApiResponse) {
                                        super.onNext(getZksyncTxFeeResponseApiResponse);
                                        if (handleApiResponse(getZksyncTxFeeResponseApiResponse)) {
                                            return;
                                        }
                                        GetZksyncTxFeeResponse mGetZksyncTxFeeResponse = getZksyncTxFeeResponseApiResponse.getData();
                                        if (getZksyncTxFeeResponseApiResponse.isSuccess()
                                                && mGetZksyncTxFeeResponse != null) {
                                            mSequence = "0";
                                            mFee = mGetZksyncTxFeeResponse.getFee();
                                            getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                                        } else {
                                            getMvpView().getAccountInfoFail(getZksyncTxFeeResponseApiResponse.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (e instanceof ANError) {
                                            handleApiError((ANError) e);
                                        } else {
                                            getMvpView().getAccountInfoFail(null);
                                        }
                                    }
                                }));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.XTZ) {
                // XTZ queries the recipient address returned by getSendAddress(), not the sender.
                // The response's account number only decides which of two fixed fees applies.
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .flatMap(coinWallet -> getModelManager().getXtzAccountInfo(
                                new GetAccountInfoRequest(extPubKeyMd5, btcPubKeyMd5,
                                        getMvpView().getSendAddress(), ""), getMvpView().getCoin()))
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<GetAtomAccountInfoResponse>>() {
                                    @Override
                                    public void onNext(ApiResponse<GetAtomAccountInfoResponse> xtzAccountInfoResponseApiResponse) {
                                        super.onNext(xtzAccountInfoResponseApiResponse);
                                        if (handleApiResponse(xtzAccountInfoResponseApiResponse)) {
                                            return;
                                        }
                                        GetAtomAccountInfoResponse mXtzAccountInfoResponse = xtzAccountInfoResponseApiResponse.getData();
                                        if (xtzAccountInfoResponseApiResponse.isSuccess()
                                                && mXtzAccountInfoResponse != null) {
                                            // A negative account number selects the higher fixed
                                            // fee; zero or a positive number selects the lower
                                            // one.
                                            if (mXtzAccountInfoResponse.getAccount_number()
                                                    < 0) {
                                                mFee = "320500";
                                            } else {
                                                mFee = "8500";
                                            }
                                            mSequence = "0" + "";
                                            getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                                        } else {
                                            getMvpView().getAccountInfoFail(xtzAccountInfoResponseApiResponse.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (e instanceof ANError) {
                                            handleApiError((ANError) e);
                                        } else {
                                            getMvpView().getAccountInfoFail(null);
                                        }
                                    }
                                }));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.FIL) {// 获取nonce
                // FIL asks for the nonce of getAddressFrom() rather than the coin wallet address.
                // The fee string is fixed, and the server nonce becomes mSequence, which the
                // offline JSON later copies into "nonce".
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .flatMap(coinWallet -> getModelManager().getFilNonce(
                                new GetAccountInfoRequest(extPubKeyMd5, btcPubKeyMd5,
                                        getMvpView().getAddressFrom(), "")))
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<GetFilNonceResponse>>() {
                                    @Override
                                    public void onNext(ApiResponse<GetFilNonceResponse> getFilNonceResponseApiResponse) {
                                        super.onNext(getFilNonceResponseApiResponse);
                                        if (handleApiResponse(getFilNonceResponseApiResponse)) {
                                            return;
                                        }
                                        GetFilNonceResponse mGetFilNonceResponse = getFilNonceResponseApiResponse.getData();
                                        if (getFilNonceResponseApiResponse.isSuccess()
                                                && mGetFilNonceResponse != null) {
                                            mFee = "10000000000000000";
                                            mSequence = mGetFilNonceResponse.getNonce() + "";
                                            getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                                        } else {
                                            getMvpView().getAccountInfoFail(getFilNonceResponseApiResponse.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (e instanceof ANError) {
                                            handleApiError((ANError) e);
                                        } else {
                                            getMvpView().getAccountInfoFail(null);
                                        }
                                    }
                                }));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.STX) {// 获取nonce
                // STX reads the same response type as FIL, but for the coin wallet's own address
                // and with a smaller fixed fee.
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .flatMap(coinWallet -> getModelManager().getSTXNonce(
                                new GetAccountInfoRequest(extPubKeyMd5, btcPubKeyMd5,
                                        coinWallet.getPubAddress(), "")))
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<GetFilNonceResponse>>() {
                                    @Override
                                    public void onNext(ApiResponse<GetFilNonceResponse> getFilNonceResponseApiResponse) {
                                        super.onNext(getFilNonceResponseApiResponse);
                                        if (handleApiResponse(getFilNonceResponseApiResponse)) {
                                            return;
                                        }
                                        GetFilNonceResponse mGetFilNonceResponse = getFilNonceResponseApiResponse.getData();
                                        if (getFilNonceResponseApiResponse.isSuccess()
                                                && mGetFilNonceResponse != null) {
                                            mFee = "5000";
                                            mSequence = mGetFilNonceResponse.getNonce() + "";
                                            getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                                        } else {
                                            getMvpView().getAccountInfoFail(getFilNonceResponseApiResponse.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (e instanceof ANError) {
                                            handleApiError((ANError) e);
                                        } else {
                                            getMvpView().getAccountInfoFail(null);
                                        }
                                    }
                                }));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.TON
                    || getMvpView().getCoin().getCoinType() == CoinType.TON20) {// 获取nonce
                // TON and TON20: the contract address is sent only for the token, and stays empty
                // for the native coin.
                String contractAddress = "";
                if (getMvpView().getCoin().getCoinType() == CoinType.TON20) {
                    contractAddress = getMvpView().getCoin().getContractAddress();// 合约地址
                }
                // The lambda below can capture only effectively final locals, so the reassigned
                // contractAddress is copied first.
                String finalContractAddress = contractAddress;
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .flatMap(coinWallet -> getModelManager().getTONNonce(
                                new GetAccountInfoRequest(extPubKeyMd5, btcPubKeyMd5,
                                        coinWallet.getPubAddress(), getMvpView().getSendAddress(),
                                        finalContractAddress)))
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<GetFilNonceResponse>>() {
                                    @Override
                                    public void onNext(ApiResponse<GetFilNonceResponse> getFilNonceResponseApiResponse) {
                                        super.onNext(getFilNonceResponseApiResponse);
                                        if (handleApiResponse(getFilNonceResponseApiResponse)) {
                                            return;
                                        }
                                        GetFilNonceResponse mGetFilNonceResponse = getFilNonceResponseApiResponse.getData();
                                        if (getFilNonceResponseApiResponse.isSuccess()
                                                && mGetFilNonceResponse != null) {
                                            // Besides the fee and nonce, the response supplies the
                                            // sender's token account and the receiver state that
                                            // the TON20 builder and the offline JSON need.
                                            mFee = "5000000";
                                            mSequence = mGetFilNonceResponse.getNonce() + "";
                                            isWallet = mGetFilNonceResponse.getIs_wallet();
                                            tonTokenAccount = mGetFilNonceResponse.getToken_account();
                                            tonReceiverState = mGetFilNonceResponse.getReceiver_state();
                                            getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                                        } else {
                                            getMvpView().getAccountInfoFail(getFilNonceResponseApiResponse.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (e instanceof ANError) {
                                            handleApiError((ANError) e);
                                        } else {
                                            getMvpView().getAccountInfoFail(null);
                                        }
                                    }
                                }));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.TRX
                    || getMvpView().getCoin().getCoinType() == CoinType.TRC20) {
                // TRX and TRC20 make no account request. A fixed fee and sequence "0" are set
                // first and success is reported at once. Then two independent calls run: one
                // builds the unsigned TRX transaction JSON through the strategy, the other fetches
                // the same-destination count and current fees, which may replace mFee and report
                // success again.
                String addressFrom = getMvpView().getAddressFrom();
                mFee = "100000";
                mSequence = "0";// for new address "0",动态获取没用
                // Without a network the flow stops here, after mFee and mSequence have been set
                // but before any success is reported.
                if (!BrareniaApp.hasNetworkForApp()) {
                    getMvpView().getAccountInfoFail(getString(
                            R.string.operation_needs_network));
                    return;
                }
                getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<CoinWallet>() {
                            @Override
                            public void onNext(CoinWallet mCoinWallet) {
                                super.onNext(mCoinWallet);
                                // tokenType is 0 for TRX, 1 for a TRC20 coin flagged as TRC10, and
                                // 2 for any other TRC20.
                                Coin coin = getMvpView().getCoin();
                                // 0: TRX, 1: TRC10, 2: TRC20
                                int tokenType = 0;
                                if (coin.getCoinType() == CoinType.TRC20) {
                                    tokenType = coin.isTRC10() ? 1 : 2;
                                }
                                // 为空表示用主钱包地址
                                String newAddressFrom = getMvpView().getAddressFrom();
                                // An empty from address means the coin wallet's main address is
                                // used.
                                if (StringUtils.isEmpty(newAddressFrom)) {
                                    newAddressFrom = mCoinWallet.getPubAddress();
                                }
                                // to address
                                String newAddressTo = getMvpView().getSendAddress();

                                String contractAddress = getMvpView().getCoin().getContractAddress();
                                // "contract:address" form
                                if (newAddressTo.contains(":")) {
                                    String[] addressLastIndexs = newAddressTo.split(":");
                                    // A recipient written as "contract:address" is split: "C:D"
                                    // gives exactly two parts, so C becomes the contract, D the
                                    // recipient and tokenType becomes 20. A string with more
                                    // colons, such as "A:B:C", is left untouched. getTxJsJsonData
                                    // and sendTransaction apply the same split.
                                    if (addressLastIndexs.length == 2) {
                                        contractAddress = addressLastIndexs[0];
                                        newAddressTo = addressLastIndexs[1];
                                        tokenType = 20;
                                    }
                                }
                                ((TrxStrategyManager) getCoinStrategy()).getTrxTxJson(newAddressFrom,
                                        newAddressTo, getSendBalance(), contractAddress, tokenType,
                                        getMvpView().getOnchainRemarkForTrx(),
                                        (errMsg, data) -> {

                                        });
                            }

                            // A failure to load the coin wallet here only checks whether the view
                            // is attached, and nothing is reported.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                isViewAttached();
                            }
                        }));
                // The count request needs a from address. When getAddressFrom() is null this step
                // is skipped and the fixed fee stays.
                if (addressFrom != null) {// counta api get same from-to-contract count
                    String contractAddress = "";
                    if (getMvpView().getCoin().getCoinType() == CoinType.TRC20) {
                        contractAddress = getMvpView().getCoin().getContractAddress();// 合约地址
                    }
                    // The request carries from, to, the contract (only for TRC20) and the wallet
                    // id, without the MD5 key digests.
                    getCompositeDisposable().add(getModelManager().getTrxSameDestinationCountSent(
                            new GetSameDestinationCountSentRequest(addressFrom,
                                    getMvpView().getSendAddress(), contractAddress,
                                    mWallet.getWalletId()))
                            .compose(applyScheduler())
                            .subscribeWith(
                                    new BaseSubcriber<ApiResponse<GetSameDestinationCountSentResponse>>() {
                                        @Override
                                        public void onNext(ApiResponse<GetSameDestinationCountSentResponse> getSameDestinationCountSentResponseApiResponse) {
                                            super.onNext(getSameDestinationCountSentResponseApiResponse);
                                            GetSameDestinationCountSentResponse mGetSameDestinationCountSentResponse = getSameDestinationCountSentResponseApiResponse.getData();
                                            if (getSameDestinationCountSentResponseApiResponse.isSuccess()
                                                    && mGetSameDestinationCountSentResponse != null) {
                                                // The count is reported first. The fee logic below
                                                // runs only for a successful response with data.
                                                getMvpView().getSameDestinationCountSentSuccess(mGetSameDestinationCountSentResponse.getCount());
                                                long trx2FeeValue = mGetSameDestinationCountSentResponse.getTrxFeeValue();
                                                long trx2FeeLeasingValue = mGetSameDestinationCountSentResponse.getTrxFeeForLeasing();
                                                // Leasing is considered only when the view allows it
                                                // and the leasing price is positive and, added to
                                                // FIX_TRX_BASE_FEE, below the full fee. With a full
                                                // fee of 500000 and a leasing price of 300000,
                                                // 100000 + 300000 = 400000 < 500000, so leasing is
                                                // offered at 400000.
                                                if (getMvpView().canITryEnergyLeasing()) {
                                                    // need leasing and leasing cost less
                                                    if (trx2FeeLeasingValue > 0
                                                            && (FIX_TRX_BASE_FEE + trx2FeeLeasingValue) < trx2FeeValue) {
                                                        mFee = "" + (FIX_TRX_BASE_FEE + trx2FeeLeasingValue);
                                                        trxEnergyLeasingToAddr = mGetSameDestinationCountSentResponse.getTrxLeasingAddr();
                                                        trxEnergyLeasingTxAmount = trx2FeeLeasingValue;
                                                        // enoughTRX adds a fixed 2 × 1000000 to the prepaid
                                                        // value: with prepay 0 and a leasing price of
                                                        // 3000000, 2000000 >= 3000000 is false. The view
                                                        // then gets the full fee, the leasing fee and this
                                                        // flag, and mFee returns to FIX_TRX_BASE_FEE. For a
                                                        // wallet that can sign, a plain TRX transfer (token
                                                        // type 0, no contract) of the leasing price to the
                                                        // leasing address is then built.
                                                        boolean enoughTRX = mGetSameDestinationCountSentResponse.getTrxPrepayValue() + 2 * 1000000 >= trx2FeeLeasingValue;
                                                        // update fee and show leasing ui
                                                        getMvpView().getAccountInfoSuccessForTrxEnergyLeasing(String.valueOf(trx2FeeValue), mFee, enoughTRX);
                                                        // reset fee to native
                                                        mFee = FIX_TRX_BASE_FEE + "";
                                                        // 如果移动端的balance不够，就先用trxTxJson方法转trx到那个租赁的地址,用trxTxJson的回调进去
                                                        if (!enoughTRX && !getMvpView().getWallet().isWatchWallet()) {
                                                            ((TrxStrategyManager) getCoinStrategy()).getTrxTxJson(addressFrom,
                                                                    mGetSameDestinationCountSentResponse.getTrxLeasingAddr(),
                                                                    "" + trx2FeeLeasingValue,
                                                                    null, 0, "", (errMsg, data) -> {

                                                                    });
                                                        }
                                                    }
                                                }
                                                // This runs after the leasing block too, so whenever
                                                // the full fee is non-negative, mFee ends equal to
                                                // it and success is reported again with that value.
                                                // A negative value keeps whatever mFee already
                                                // holds.
                                                if (trx2FeeValue >= 0) {
                                                    mFee = "" + trx2FeeValue;
                                                    getMvpView().getAccountInfoSuccess(String.valueOf(trx2FeeValue));
                                                }
                                            } else {
                                                // An unsuccessful response, or one without data,
                                                // only calls getSameDestinationCountSentFail, and
                                                // mFee keeps the fixed value set earlier.
                                                getMvpView().getSameDestinationCountSentFail();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (e instanceof ANError) {
                                                handleApiError((ANError) e);
                                            } else {
                                                getMvpView().getSameDestinationCountSentFail();
                                            }
                                        }
                                    }));
                }
            } else if (getMvpView().getCoin().getCoinType() == CoinType.EOS
                    || getMvpView().getCoin().getCoinType() == CoinType.EOS20) {
                // EOS and EOS20 need no fetch: fee and sequence are "0" and success is reported
                // immediately.
                mFee = "0";
                mSequence = "0";
                getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.WAVES) {
                // WAVES uses a fixed fee and sequence "0", with no network call.
                mFee = "100000";
                mSequence = "0";// for new address "0",动态获取没用
                getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.XEM) {
                // The XEM fee grows in steps with the send balance: 50000 for each started
                // 10000000000 units of getSendBalance(), computed with long division.
                long balance = 0;
                try {
                    balance = Long.parseLong(getSendBalance());
                } catch (Exception e) {
                }
                // For a balance of 25000000000: 25000000000 / 10000000000 = 2, plus 1 gives 3, and
                // 3 × 50000 = 150000. A balance below 10000000000, or one that failed to parse and
                // stayed 0, gives 50000.
                mFee = ((int) (balance / 10000000000L) + 1) * 50000 + "";
                mSequence = "0";// for new address "0",动态获取没用
                getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.NEO
                    || getMvpView().getCoin().getCoinType() == CoinType.GAS) {
                // NEO and GAS: fee and sequence are "0", and no fetch is made.
                mFee = "0";
                mSequence = "0";
                getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.VET
                    || getMvpView().getCoin().getCoinType() == CoinType.VTHO) {
                // VET and VTHO use fixed fees kept as strings. Both values exceed the range of
                // long, and no code here parses them with Long.parseLong.
                if (getMvpView().getCoin().getCoinType() == CoinType.VET) {
                    mFee = "30000000000000000000";
                } else {
                    mFee = "100000000000000000000";
                }
                mSequence = "0";
                getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.DOT) {
                // DOT here, and KSM, ZIL, ONT and ONG in the following branches, each get their
                // own fixed fee string, sequence "0" and an immediate success, with no network
                // call.
                mFee = "200000000";
                mSequence = "0";
                getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.KSM) {
                mFee = "3000000000";
                mSequence = "0";
                getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.ZIL) {
                mFee = "2000000000";
                mSequence = "0";
                getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.ONT
                    || getMvpView().getCoin().getCoinType() == CoinType.ONG) {
                mFee = "50000000";
                mSequence = "0";
                getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.SOL
                    || getMvpView().getCoin().getCoinType() == CoinType.SPL20) {
                // SOL and SPL20 query the recipient. For SPL20 the request also carries the token
                // contract address. The response supplies the block hash, last valid height,
                // token-account flag and SOL fee.
                GetAccountInfoRequest getAccountInfoRequest = new GetAccountInfoRequest(extPubKeyMd5,
                        btcPubKeyMd5, getMvpView().getSendAddress(), "");
                if (getMvpView().getCoin().getCoinType() == CoinType.SPL20) {
                    getAccountInfoRequest.setContractAddress(getMvpView().getCoin().getContractAddress());
                }
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .flatMap(coinWallet -> getModelManager().getSolAccountInfo(
                                getAccountInfoRequest, getMvpView().getCoin()))
                        .compose(applyScheduler())
                        .subscribeWith(new BaseSubcriber<ApiResponse<GetSolAccountInfoResponse>>() {
                            @Override
                            public void onNext(ApiResponse<GetSolAccountInfoResponse> getSolAccountInfoResponseApiResponse) {
                                super.onNext(getSolAccountInfoResponseApiResponse);
                                if (handleApiResponse(getSolAccountInfoResponseApiResponse)) {
                                    return;
                                }
                                GetSolAccountInfoResponse mGetSolAccountInfoResponse = getSolAccountInfoResponseApiResponse.getData();
                                if (getSolAccountInfoResponseApiResponse.isSuccess()
                                        && mGetSolAccountInfoResponse != null) {
                                    mSolBlockHash = mGetSolAccountInfoResponse
                                            .getBlockHash();
                                    mSolLastValidBlockHeight = mGetSolAccountInfoResponse
                                            .getLastValidBlockHeight();
                                    mSolShouldCreateTokenAccount = mGetSolAccountInfoResponse.getShouldCreateTokenAccount();
                                    mSolFee = mGetSolAccountInfoResponse.getSolFee();
                                    // The fee shown is fixed at 50000. mSolFee, taken from the
                                    // server, is what the builders and the offline JSON receive.
                                    mFee = "50000";
                                    mSequence = "0";// for new address "0",动态获取没用
                                    getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                                } else {
                                    getMvpView().getAccountInfoFail(getSolAccountInfoResponseApiResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (e instanceof ANError) {
                                    handleApiError((ANError) e);
                                } else {
                                    getMvpView().getAccountInfoFail(null);
                                }
                            }
                        }));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.QTUM) {
                // QTUM fetches the coin wallet's UTXOs. Their JSON is kept in mUtxoJsonStr for
                // signing, and the fee depends on how many UTXOs there are.
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .flatMap(coinWallet -> getModelManager().getQtumUtxoInfo(
                                new GetAccountInfoRequest(extPubKeyMd5, btcPubKeyMd5,
                                        coinWallet.getPubAddress(), ""), getMvpView().getCoin()))
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<GetQtumUtxoResponse>>() {
                                    @Override
                                    public void onNext(ApiResponse<GetQtumUtxoResponse> getQtumUtxoResponseApiResponse) {
                                        super.onNext(getQtumUtxoResponseApiResponse);
                                        if (handleApiResponse(getQtumUtxoResponseApiResponse)) {
                                            return;
                                        }
                                        GetQtumUtxoResponse mGetQtumUtxoResponse = getQtumUtxoResponseApiResponse.getData();
                                        if (getQtumUtxoResponseApiResponse.isSuccess()
                                                && mGetQtumUtxoResponse != null) {
                                            List<?> utxos = mGetQtumUtxoResponse.getUtxo();
                                            // A null or empty UTXO list fails with "UTXO empty!"
                                            // and leaves mFee and mSequence unchanged.
                                            if (utxos == null || utxos.size() <= 0) {
                                                getMvpView().getAccountInfoFail("UTXO empty!");
                                                return;
                                            }
                                            mSequence = "0";// for new address "0",动态获取没用
                                            // 72 + 24 + 136*n
                                            int fee = (72 + 24 + (136) * utxos.size()) * 400;
                                            // The fee is (72 + 24 + 136 × n) × 400 for n UTXOs.
                                            // With 2 UTXOs this gives (96 + 272) × 400 = 147200,
                                            // and every extra UTXO adds 136 × 400 = 54400.
                                            mFee = fee + "";
                                            mUtxoJsonStr = mGetQtumUtxoResponse.jsonString();
                                            getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                                        } else {
                                            getMvpView().getAccountInfoFail(getQtumUtxoResponseApiResponse.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (e instanceof ANError) {
                                            handleApiError((ANError) e);
                                        } else {
                                            getMvpView().getAccountInfoFail(null);
                                        }
                                    }
                                }));
            } else if (getMvpView().getCoin().getCoinType() == CoinType.ADA) {
                // ADA requests UTXOs for the full address built from the coin wallet's public
                // address and public key. The UTXOs are stored for the builder in the same way as
                // for QTUM.
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .flatMap(coinWallet -> getModelManager().getAdaUtxoInfo(
                                new GetAccountInfoRequest(extPubKeyMd5, btcPubKeyMd5,
                                        BrareniaApp.getAdaFullAddress(coinWallet.getPubAddress(), coinWallet.getPublicKey()), ""), getMvpView().getCoin()))
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<GetAdaUtxoResponse>>() {
                                    @Override
                                    public void onNext(ApiResponse<GetAdaUtxoResponse> getQtumUtxoResponseApiResponse) {
                                        super.onNext(getQtumUtxoResponseApiResponse);
                                        if (handleApiResponse(getQtumUtxoResponseApiResponse)) {
                                            return;
                                        }
                                        GetAdaUtxoResponse mGetQtumUtxoResponse = getQtumUtxoResponseApiResponse.getData();
                                        if (getQtumUtxoResponseApiResponse.isSuccess()
                                                && mGetQtumUtxoResponse != null) {
                                            List<?> utxos = mGetQtumUtxoResponse.getUtxo();
                                            if (utxos == null || utxos.size() <= 0) {
                                                getMvpView().getAccountInfoFail("UTXO empty!");
                                                return;
                                            }
                                            mSequence = "0";// for new address "0",动态获取没用
                                            // (170 + 16 + 181*n) * 44 + 185381
                                            int fee = (170 + 16 + 181 * utxos.size()) * 44 + 185381;
                                            // The fee is (170 + 16 + 181 × n) × 44 + 185381. One
                                            // UTXO gives 367 × 44 + 185381 = 16148 + 185381 =
                                            // 201529, and each extra UTXO adds 181 × 44 = 7964.
                                            mFee = fee + "";
                                            mUtxoJsonStr = mGetQtumUtxoResponse.jsonString();
                                            getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                                        } else {
                                            getMvpView().getAccountInfoFail(getQtumUtxoResponseApiResponse.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (e instanceof ANError) {
                                            handleApiError((ANError) e);
                                        } else {
                                            getMvpView().getAccountInfoFail(null);
                                        }
                                    }
                                }));
            } else {
                // Other coins, XRP and XLM among them, use the generic request with the own and
                // recipient addresses, and the response has a bean for each. The sender bean gives
                // the fee and sequence; the recipient bean decides mAccountTxOperationType.
                getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                        .flatMap(coinWallet -> getModelManager().getAccountInfo(
                                new GetAccountInfoRequest(extPubKeyMd5, btcPubKeyMd5,
                                        coinWallet.getPubAddress(), getMvpView().getSendAddress()),
                                getMvpView().getCoin()))
                        .compose(applyScheduler())
                        .subscribeWith(
                                new BaseSubcriber<ApiResponse<GetAccountInfoResponse>>() {
                                    @Override
                                    public void onNext(ApiResponse<GetAccountInfoResponse> getAccountInfoResponseApiResponse) {
                                        super.onNext(getAccountInfoResponseApiResponse);
                                        if (handleApiResponse(getAccountInfoResponseApiResponse)) {
                                            return;
                                        }
                                        GetAccountInfoResponse mGetAccountInfoResponse = getAccountInfoResponseApiResponse.getData();
                                        if (getAccountInfoResponseApiResponse.isSuccess()
                                                && mGetAccountInfoResponse != null) {
                                            GetAccountInfoResponse.AccountInfoBean mAccountInfoBean = mGetAccountInfoResponse.getAddress();
                                            GetAccountInfoResponse.AccountInfoBean mToAccountInfoBean = mGetAccountInfoResponse.getTo();
                                            // The two beans are checked separately, so a missing
                                            // recipient bean reports a failure even after success
                                            // was already reported for the sender.
                                            if (mAccountInfoBean != null) {
                                                mFee = mAccountInfoBean.getFee();
                                                mSequence = mAccountInfoBean.getSequence();
                                                getMvpView().getAccountInfoSuccess(String.valueOf(mFee));
                                            } else {
                                                getMvpView().getAccountInfoFail(null);
                                            }
                                            if (mToAccountInfoBean != null) {
                                                // Account type 0 on the recipient makes this a
                                                // CREATE_ACCOUNT operation; any other value makes it
                                                // a PAYMENT.
                                                if (mToAccountInfoBean.getAccountType()
                                                        == 0) {
                                                    // 表示未激活
                                                    mAccountTxOperationType = AccountTxOperationType.CREATE_ACCOUNT;
                                                    // A DecimalUtils.compare result below zero means the
                                                    // send amount is less than the coin type's retain
                                                    // amount. With a retain amount of 10 and a send of
                                                    // 5, the view is told the recipient account is not
                                                    // active. The operation type stays CREATE_ACCOUNT
                                                    // either way.
                                                    int compare = DecimalUtils.compare(
                                                            getMvpView().getSendAmount(),
                                                            getCoinType().getRetainAmount()
                                                    );
                                                    if (compare < 0) {
                                                        // 表示未激活
                                                        getMvpView().toAccountNotActive();
                                                    }
                                                } else {
                                                    mAccountTxOperationType = AccountTxOperationType.PAYMENT;
                                                }
                                            } else {
                                                getMvpView().getAccountInfoFail(null);
                                            }
                                        } else {
                                            getMvpView().getAccountInfoFail(getAccountInfoResponseApiResponse.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (e instanceof ANError) {
                                            handleApiError((ANError) e);
                                        } else {
                                            getMvpView().getAccountInfoFail(null);
                                        }
                                    }
                                }));
            }
        }
    }

    /**
     * Left empty: the fee comes from getAccountInfo, either from the server or as a fixed value
     * per coin, and is not computed here.
     */
    @Override
    protected void computeFee() {
        // nothing to compute here
    }

    /**
     * Left empty: the fields that getAccountInfo sets are overwritten by the next fetch rather
     * than cleared through this hook.
     */
    @Override
    protected void resetSendParams() {
        // nothing to reset here
    }

    /**
     * Stores a TRX transaction JSON. For TRC20, a JSON containing "protocol.TransferContract" is
     * kept as the energy-leasing payment. Any other JSON, and every JSON for other coins, replaces
     * txJson. The coin type is tested before the string, so for coins other than TRC20 the content
     * is never inspected.
     */
    @Override
    public void setTrxTxJson(String txJson) {
        // TRC20 leasing payment json goes to its own field
        if (getMvpView().getCoin().getCoinType() == CoinType.TRC20
                && txJson.contains("protocol.TransferContract")) {
            this.txJsonForTrxEnergyLeasing = txJson;
        } else {
            this.txJson = txJson;
        }
    }

    /**
     * Builds the payload handed to a watch-only wallet for signing elsewhere. It takes
     * getTxJsJsonData's JSON, adds coin-specific keys, places it under "signDatas", and wraps it
     * with contact ids, wallet id, symbol, address arrays, amount and coin type. An empty return
     * means no payload. Only JSONException is caught; other runtime exceptions reach the caller.
     */
    private String buildJsonForOfflineSigning() {
        try {
            TxJsJsonData txJsJsonData = getTxJsJsonData();
            // getTxJsJsonData has no branch for coins such as EOS, NEO, VET, XTZ or ZKS, so their
            // watch-only sends end here with an empty string.
            if (txJsJsonData == null) {
                return "";
            }
            String signDatas = txJsJsonData.jsonString();
            if (StringUtils.isEmpty(signDatas)) {
                return "";
            }
            // The base JSON is parsed again so keys can be added to it, and "decimals" is added
            // for every coin.
            JSONObject signDatasObj = new JSONObject(signDatas);

            signDatasObj.put("decimals", getMvpView().getCoin().getDecimals());
            if (getMvpView().getCoin().getCoinType()
                    == CoinType.XLM) {
                // XLM also records the build type of the current operation, which requires
                // mAccountTxOperationType to be set. CREATE_ACCOUNT adds the send amount.
                // SET_INFLATION puts the send address in both inflationDest and destination, with
                // amount 0.
                signDatasObj.put("buildType", mAccountTxOperationType.getBuildTypeForiOS());
                if (mAccountTxOperationType == AccountTxOperationType.CREATE_ACCOUNT) {
                    signDatasObj.put("amount", getMvpView().getSendAmount());
                } else if (mAccountTxOperationType
                        == AccountTxOperationType.SET_INFLATION) {
                    signDatasObj.put("inflationDest", getMvpView().getSendAddress());
                    signDatasObj.put("destination", getMvpView().getSendAddress());
                    signDatasObj.put("amount", 0);
                }
            } else if (getMvpView().getCoin().getCoinType() == CoinType.FIL) {
                // FIL, STX and TON read "sequence" from the base JSON and write it again as
                // "nonce". getLong throws JSONException when the key is absent, which turns the
                // whole result into an empty string.
                signDatasObj.put("nonce", signDatasObj.getLong("sequence"));// 统一api改为sequence，po类兼容一下
            } else if (getMvpView().getCoin().getCoinType() == CoinType.STX) {
                signDatasObj.put("nonce", signDatasObj.getLong("sequence"));// 统一api改为sequence，po类兼容一下
            } else if (getMvpView().getCoin().getCoinType() == CoinType.TON
                    || getMvpView().getCoin().getCoinType() == CoinType.TON20) {
                // TON
                signDatasObj.put("nonce", signDatasObj.getLong("sequence"));// 统一api改为sequence，po类兼容一下
                // TON adds the sender's token account and the receiver state from the nonce
                // response.
                signDatasObj.put("senderJettonAddress", tonTokenAccount);
                signDatasObj.put("receiverState", tonReceiverState);
            } else if (getMvpView().getCoin().getCoinType() == CoinType.SOL
                    || getMvpView().getCoin().getCoinType() == CoinType.SPL20) {
                // SOL and SPL20 pass the block hash, last valid height, token-account flag and
                // server SOL fee, plus the coin's Token-2022 flag.
                signDatasObj.put("recentBlockHash", mSolBlockHash);
                signDatasObj.put("recentBlockHeight", mSolLastValidBlockHeight);
                signDatasObj.put("shouldCreateTokenAccount", mSolShouldCreateTokenAccount);
                signDatasObj.put("solFee", mSolFee);
                signDatasObj.put("isToken2022", getMvpView().getCoin().getIsToken2022());
            } else if (getMvpView().getCoin().getCoinType() == CoinType.TRX
                    || getMvpView().getCoin().getCoinType() == CoinType.TRC20) {
                // TRX and TRC20 pass the coin wallet's last address index as "indexNo".
                signDatasObj.put("indexNo", mCoinWallet.getLastAddressIndex());
            }

            // In the outer object, sID and rID come from the send and receive contacts and mID
            // from the master wallet id. iAdds and oAdds are one-element arrays holding the sender
            // and the recipient, amount is getSendBalance(), and coinType is the coin type's iOS
            // code.
            JSONObject finalObject = new JSONObject();
            finalObject.put("signDatas", signDatasObj);
            // "remark" is included only when it is not empty.
            if (StringUtils.isNotEmpty(getMvpView().getRemark())) {
                finalObject.put("remark", getMvpView().getRemark());
            }
            finalObject.put("sID", getMvpView().getSendContactId());
            finalObject.put("mID", getMvpView().getWallet().getMasterWalletId());
            finalObject.put("rID", getMvpView().getReceiveContactId());
            finalObject.put("symbol", getMvpView().getCoin().getSymbol());
            JSONArray iAddsArray = new JSONArray();
            iAddsArray.put(mCoinWallet.getPubAddress());
            finalObject.put("iAdds", iAddsArray);
            JSONArray oAddsArray = new JSONArray();
            oAddsArray.put(getMvpView().getSendAddress());
            finalObject.put("oAdds", oAddsArray);
            finalObject.put("amount", getSendBalance());
            finalObject.put("coinType", getMvpView().getCoin()
                    .getCoinType().getiOSCoinType());
            return finalObject.toString();
        } catch (JSONException e) {
            // The error message goes to standard error, and the caller receives an empty string,
            // which getAccountInfo reports as offlineSignJsonStrFail.
            System.err.println(e.getMessage());
            return "";
        }
    }

    /**
     * Returns mSequence, which is null until a fetch sets it.
     */
    @Override
    public String getNonce() {
        return mSequence;
    }

    // get wallet -> getAccountInfo
    @Override
    public void prepare() {
        // Loads the CoinWallet asynchronously and stores it in mCoinWallet before anything else
        // uses it. A null result or an error calls getWalletFail; success continues with
        // getAccountInfo(true). Both callbacks stop once the view has detached.
        Wallet mWallet = getMvpView().getWallet();
        getCompositeDisposable().add(getCoinWalletObservable(mWallet)
                .compose(applyScheduler())
                .subscribeWith(new BaseSubcriber<CoinWallet>() {
                    @Override
                    public void onNext(CoinWallet mCoinWallet) {
                        super.onNext(mCoinWallet);
                        if (!isViewAttached()) {
                            return;
                        }
                        // The field is assigned before the null check, so a missing wallet also
                        // clears any earlier value.
                        XrpAccountSendConfirmPresenter.this.mCoinWallet = mCoinWallet;
                        if (XrpAccountSendConfirmPresenter.this.mCoinWallet == null) {
                            getWalletFail();
                        } else {
                            getAccountInfo(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getWalletFail();
                    }
                }));
    }

    /**
     * Signs from a seed. After the guards, signDatas is prepared, then the coin type selects a
     * strategy call that receives getBuildTxJsCallback. Many coins first derive a private key
     * asynchronously through a model callback. When that callback gets no data, a non-zero status
     * or an empty array, it returns without reporting anything to the view.
     */
    @Override
    public void buildTxBySeedHex(Wallet wallet) {
        // All five guards must pass, or the method stops here. isValidCoinWallet and isValidNonce
        // report their own failures; the other three are base-class checks.
        if (isValidCoinWallet()
                && isValidCoin()
                && isValidCoinStrategy() && isValidSendAddress() && isValidNonce()) {
            // Called for every coin, including those that ignore signDatas. For LUNA and CW20 it
            // also rewrites txJson, which the LUNA builder below reads, so this call must come
            // first.
            TxJsJsonData txJsJsonData = getTxJsJsonData();
            String signDatas = "";
            // These coins build from other fields, so signDatas stays empty. For every other coin,
            // a null payload or an empty JSON string fails the send before any signing starts.
            if (getMvpView().getCoin().getCoinType() == CoinType.XTZ
                    || getMvpView().getCoin().getCoinType() == CoinType.DOT
                    || getMvpView().getCoin().getCoinType() == CoinType.KSM
                    || getMvpView().getCoin().getCoinType() == CoinType.ZIL
                    || getMvpView().getCoin().getCoinType() == CoinType.TRX
                    || getMvpView().getCoin().getCoinType() == CoinType.TRC20
                    || getMvpView().getCoin().getCoinType() == CoinType.ZKS
                    || getMvpView().getCoin().getCoinType() == CoinType.ZKS20
                    || getMvpView().getCoin().getCoinType() == CoinType.SOL
                    || getMvpView().getCoin().getCoinType() == CoinType.SPL20
                    || getMvpView().getCoin().getCoinType() == CoinType.LUNA
                    || getMvpView().getCoin().getCoinType() == CoinType.CW20
                    || getMvpView().getCoin().getCoinType() == CoinType.EOS
                    || getMvpView().getCoin().getCoinType() == CoinType.EOS20
                    || getMvpView().getCoin().getCoinType() == CoinType.NEO
                    || getMvpView().getCoin().getCoinType() == CoinType.GAS
                    || getMvpView().getCoin().getCoinType() == CoinType.VET
                    || getMvpView().getCoin().getCoinType() == CoinType.VTHO) {
                signDatas = "";
            } else if (txJsJsonData != null) {
                signDatas = txJsJsonData.jsonString();
                if (StringUtils.isEmpty(signDatas)) {
                    sendTxFail(null);
                    return;
                }
            } else {
                sendTxFail(null);
                return;
            }
            Coin coin = getMvpView().getCoin();
            if (coin == null) {
                sendTxFail(null);
                return;
            }
            if (coin.getCoinType() == CoinType.ATOM) {
                String txType = getMvpView().getTxMsgType();
                // type follows the message: 1 for MsgDelegate, 2 for MsgUndelegate, both matched
                // case-insensitively, and 0 for any other message.
                int type = 0;
                if (txType.equalsIgnoreCase("cosmos-sdk/MsgDelegate")) {
                    type = 1;
                } else if (txType.equalsIgnoreCase("cosmos-sdk/MsgUndelegate")) {
                    type = 2;
                }
                // The remark may be null from the view, so it is replaced by an empty string, as
                // most builders below also do. Account number, sequence, balance and fee are
                // parsed as longs, so all must hold decimal strings from a completed ATOM fetch.
                String atomRemark = getMvpView().getRemark();
                if (atomRemark == null) {
                    atomRemark = "";
                }
                ((XrpAccountCoinStrategy) getCoinStrategy()).buildPaymentTxBySeedHex(wallet.getSeedHex(),
                        mCoinWallet.getPubAddress(),
                        Long.parseLong(mAccountNumber), Long.parseLong(mSequence), getMvpView().getSendAddress(),
                        Long.parseLong(getSendBalance()), Long.parseLong(getFee()), mGasLimit,
                        atomRemark, type, getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.ZKS
                    || coin.getCoinType() == CoinType.ZKS20) {
                String txType = getMvpView().getTxMsgType();
                // The key index comes from this wallet's EthWallet row, so the ZKS key is derived
                // at that index.
                long index = mEthModel.getEthWalletRawByWalletId(wallet.getId()).getIndexNo();
                mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), index,
                        (errMsg, data) -> {
                            if (data == null) {
                                return;
                            }
                            if (data.status != 0) {
                                return;
                            }
                            String[] result = data.getData();
                            if (result == null || result.length == 0) {
                                return;
                            }
                            String privKey = result[0];
                            // Only "Transfer" and "Withdraw", matched case-sensitively, start a
                            // build. Any other message type leaves the send without a result.
                            if (txType.equals("Transfer")) {
                                ((ZksStrategyManager) getCoinStrategy()).buildZksyncTransfer(
                                        privKey, getMvpView().getSendAddress(),
                                        getSendBalance(),
                                        getMvpView().getCoin().getSymbol(), getBuildTxJsCallback());
                            } else if (txType.equals("Withdraw")) {
                                ((ZksStrategyManager) getCoinStrategy()).buildZksyncWithdraw(
                                        privKey, getMvpView().getSendAddress(),
                                        getSendBalance(),
                                        getMvpView().getCoin().getSymbol(), getBuildTxJsCallback());
                            }
                        });
            } else if (coin.getCoinType() == CoinType.BNB || coin.getCoinType() == CoinType.BEP20) {
                // BNB signs from the mnemonic, using the chain id and account data from the BNB
                // fetch. The amount passed is getSendAmount(), and the token is "BNB" or, for
                // BEP20, the contract address.
                String atomRemark = getMvpView().getRemark();
                if (atomRemark == null) {
                    atomRemark = "";
                }
                String symbol = "BNB";
                if (coin.getCoinType() == CoinType.BEP20) {
                    symbol = coin.getContractAddress();
                }
                ((BnbStrategyManager) getCoinStrategy()).buildBnbPaymentTxWithMnemonic(wallet.getMnemonic(), chainId, mCoinWallet.getPubAddress(),
                        Long.parseLong(mAccountNumber), Long.parseLong(mSequence), getMvpView().getSendAddress(),
                        symbol,
                        getMvpView().getSendAmount(), atomRemark, getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.SOL
                    || coin.getCoinType() == CoinType.SPL20) {
                // SOL builds a native transfer. SPL20 adds the contract, the Token-2022 flag, the
                // decimals and the token-account flag. Both use the block hash, height and fee
                // stored by the SOL fetch.
                if (coin.getCoinType() == CoinType.SOL) {
                    ((SolStrategyManager) getCoinStrategy()).buildSolanaTransfer(wallet.getSeedHex(),
                            getMvpView().getSendAddress(), getSendBalance(), mSolFee, mSolBlockHash,
                            mSolLastValidBlockHeight, getBuildTxJsCallback());
                } else if (coin.getCoinType() == CoinType.SPL20) {
                    ((Spl20StrategyManager) getCoinStrategy()).buildSolanaTokenTransfer(wallet.getSeedHex(),
                            coin.getContractAddress(), coin.getIsToken2022(), getMvpView().getSendAddress(), getSendBalance(), coin.getDecimals(),
                            mSolFee, mSolBlockHash, mSolLastValidBlockHeight,
                            mSolShouldCreateTokenAccount, getBuildTxJsCallback());
                }
            } else if (coin.getCoinType() == CoinType.LUNA
                    || coin.getCoinType() == CoinType.CW20) {
                // build payment
                ((LunaStrategyManager) getCoinStrategy()).buildLunaTransfer(wallet.getMnemonic(),
                        txJson, getBuildTxJsCallback());
                ((XrpAccountCoinStrategy) getCoinStrategy()).buildPaymentTxBySeedHex(wallet.getSeedHex(),
                        signDatas, getMvpView().getRemark(), mCoinWallet.getPubAddress(),
                        mAccountTxOperationType, getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.XTZ) {
                String txType = getMvpView().getTxMsgType();
                // "transaction" and "delegation" are matched case-insensitively. A delegation
                // sends no amount, and any other type builds nothing.
                if (txType.equalsIgnoreCase("transaction")) {
                    ((XtzStrategyManager) getCoinStrategy()).buildXtzPaymentTxWithMnemonic(
                            wallet.getMnemonic(), mCoinWallet.getPubAddress(),
                            getMvpView().getSendAddress(),
                            Long.parseLong(getSendBalance()), getBuildTxJsCallback());
                } else if (txType.equalsIgnoreCase("delegation")) {
                    ((XtzStrategyManager) getCoinStrategy()).buildXtzDelegationTxWithMnemonic(
                            wallet.getMnemonic(), mCoinWallet.getPubAddress(),
                            getMvpView().getSendAddress(),
                            getBuildTxJsCallback());
                }
            } else if (coin.getCoinType() == CoinType.DOT) {
                ((DotStrategyManager) getCoinStrategy()).buildDotPaymentTx(wallet.getMnemonic(), wallet.getSeedHex(),
                        getMvpView().getSendAddress(),
                        getSendBalance(), getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.KSM) {
                ((KsmStrategyManager) getCoinStrategy()).buildKsmPaymentTx(wallet.getMnemonic(), wallet.getSeedHex(),
                        getMvpView().getSendAddress(),
                        getSendBalance(), getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.FIL) {
                ((FilStrategyManager) getCoinStrategy()).buildFilPaymentTxBySeed(wallet.getSeedHex(),
                        getMvpView().getSendAddress(), getSendBalance(),
                        Long.parseLong(mSequence), getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.TON
                    || coin.getCoinType() == CoinType.TON20) {

                // A null remark becomes empty. TON sends getSendAmount(), while TON20 sends
                // getSendBalance() together with the token account and receiver state from the
                // fetch. Both parse mSequence.
                String tonRemark = getMvpView().getRemark();
                if (tonRemark == null) {
                    tonRemark = "";
                }
                if (coin.getCoinType() == CoinType.TON) {
                    ((TonStrategyManager) getCoinStrategy()).buildTonPaymentTxWithMnemonic(wallet.getMnemonic(), getMvpView().getSendAddress(),
                            getMvpView().getSendAmount(), Long.parseLong(mSequence),
                            tonRemark, getBuildTxJsCallback());
                } else if (coin.getCoinType() == CoinType.TON20) {
                    ((TonStrategyManager) getCoinStrategy()).buildTonTokenPaymentTxWithMnemonic(wallet.getMnemonic(), tonTokenAccount,
                            getMvpView().getSendAddress(),
                            coin.getContractAddress(),
                            tonReceiverState,
                            getSendBalance(), Long.parseLong(mSequence),
                            tonRemark, getBuildTxJsCallback());
                }
            } else if (coin.getCoinType() == CoinType.STX) {
                // STX derives the key at index 0 through the same model call that other coins use,
                // then signs with the nonce from the STX fetch.
                String remark = getMvpView().getRemark();
                String stxRemark = remark != null ? remark : "";
                // build payment
                mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 0,
                        (errMsg, data) -> {
                            if (data == null) {
                                return;
                            }
                            if (data.status != 0) {
                                return;
                            }
                            String[] result = data.getData();
                            if (result == null || result.length == 0) {
                                return;
                            }
                            String privKey = result[0];
                            // The "0x" prefix is matched case-insensitively and cut off, so
                            // "0xab12" and "0Xab12" both become "ab12".
                            if (privKey.toLowerCase().startsWith("0x")) {
                                privKey = privKey.substring(2);
                            }
                            ((StxStrategyManager) getCoinStrategy()).buildStxPaymentTxWithPrivateKey(privKey,
                                    getMvpView().getSendAddress(), getSendBalance(),
                                    stxRemark, Long.parseLong(mSequence), getBuildTxJsCallback());
                        });

            } else if (coin.getCoinType() == CoinType.ZIL) {
                // build payment
                mEthModel.seedHexToZilPrivKey(wallet.getSeedHex(), (errMsg, result) -> {
                    // ZIL uses its own derivation call. The same null, status and empty checks
                    // apply before the prefix is stripped.
                    if (result == null) {
                        return;
                    }
                    if (result.status != 0) {
                        return;
                    }
                    String[] resultArray = result.getData();
                    if (resultArray == null || resultArray.length == 0) {
                        return;
                    }
                    String zilPrivKeyHex = resultArray[0];
                    if (zilPrivKeyHex.toLowerCase().startsWith("0x")) {
                        zilPrivKeyHex = zilPrivKeyHex.substring(2);
                    }
                    ((ZilStrategyManager) getCoinStrategy()).buildZilPaymentTx(zilPrivKeyHex,
                            getMvpView().getSendAddress(), getSendBalance(),
                            getBuildTxJsCallback());
                });
            } else if (coin.getCoinType() == CoinType.TRX
                    || coin.getCoinType() == CoinType.TRC20) {
                // builder index if given, else the last address index
                long indexNo = getMvpView().getBuilderIndexNo();
                // A builder index from the view takes priority. A negative value means none was
                // given, and the coin wallet's last address index is used instead.
                if (indexNo < 0) {
                    indexNo = mCoinWallet.getLastAddressIndex();
                }

                // The mode is fixed on the first build only: 1 when the view has leasing enabled
                // and a leasing JSON was stored, otherwise 0. Later builds keep it, so after
                // sendTransaction moves 1 to 2, the next build signs txJson.
                if (trxTxModeDecision < 0) {
                    if (getMvpView().getIsTrxEnergyLeasingEnabled()
                            && StringUtils.isNotEmpty(txJsonForTrxEnergyLeasing)) {
                        trxTxModeDecision = 1;
                    } else {
                        trxTxModeDecision = 0;
                    }
                }
                // Mode 1 signs the leasing payment; modes 0 and 2 sign the main transaction JSON.
                String trxTxJson = trxTxModeDecision == 1 ? txJsonForTrxEnergyLeasing : txJson;

                // build payment
                int caStatus = (int) mEthModel.getEthWalletRawByWalletId(getMvpView().getWallet().getId()).getCaStatusTRX().longValue();
                // A positive TRX CA status from the EthWallet row selects the CA builders, but
                // only when the view gave no builder index. Otherwise the single-key paths below
                // run.
                if (caStatus > 0 && getMvpView().getBuilderIndexNo() < 0) {
                    if (caStatus == 1) {
                        // Status 1: one key, derived at a fixed index, is passed as both keys of
                        // the CA builder.
                        mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 30000L,
                                (errMsg, data) -> {
                                    if (data == null) {
                                        return;
                                    }
                                    if (data.status != 0) {
                                        return;
                                    }
                                    String[] result = data.getData();
                                    if (result == null || result.length == 0) {
                                        return;
                                    }
                                    String privKey = result[0];
                                    if (privKey.toLowerCase().startsWith("0x")) {
                                        privKey = privKey.substring(2);
                                    }
                                    ((TrxStrategyManager) getCoinStrategy()).buildTrxCaPaymentTxWithPrivKey(privKey,
                                            privKey, trxTxJson, getBuildTxJsCallback());
                                });
                    } else if (caStatus == 2) {
                        // Status 2: two keys are derived one after the other at two fixed indexes.
                        // The second derivation starts inside the first callback, so the builder
                        // runs only when both succeed.
                        mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 30000L,
                                (errMsg, data) -> {
                                    if (data == null) {
                                        return;
                                    }
                                    if (data.status != 0) {
                                        return;
                                    }
                                    String[] result = data.getData();
                                    if (result == null || result.length == 0) {
                                        return;
                                    }
                                    String rawPrivKey = result[0];
                                    String privKey = rawPrivKey.toLowerCase().startsWith("0x")
                                            ? rawPrivKey.substring(2) : rawPrivKey;
                                    mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 58972123L,
                                            (errMsg1, data1) -> {
                                                if (data1 == null) {
                                                    return;
                                                }
                                                if (data1.status != 0) {
                                                    return;
                                                }
                                                String[] result1 = data1.getData();
                                                if (result1 == null || result1.length == 0) {
                                                    return;
                                                }
                                                String privKey1 = result1[0];
                                                if (privKey1.toLowerCase().startsWith("0x")) {
                                                    privKey1 = privKey1.substring(2);
                                                }
                                                ((TrxStrategyManager) getCoinStrategy()).buildTrxCaPaymentTxWithPrivKey(privKey,
                                                        privKey1, trxTxJson, getBuildTxJsCallback());
                                            });
                                });
                    }
                } else {
                    // Outside CA mode, a positive index derives the key through the indexed call,
                    // while index 0 uses the dedicated TRX derivation instead.
                    if (indexNo > 0) {
                        mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), indexNo,
                                (errMsg, data) -> {
                                    if (data == null) {
                                        return;
                                    }
                                    if (data.status != 0) {
                                        return;
                                    }
                                    String[] result = data.getData();
                                    if (result == null || result.length == 0) {
                                        return;
                                    }
                                    String privKey = result[0];
                                    if (privKey.toLowerCase().startsWith("0x")) {
                                        privKey = privKey.substring(2);
                                    }
                                    ((TrxStrategyManager) getCoinStrategy()).buildTrxPaymentTxWithPrivKey(privKey,
                                            trxTxJson, getBuildTxJsCallback());
                                });
                    } else {

                        mEthModel.seedHexToTrxPrivKey(wallet.getSeedHex(),
                                (errMsg, data) -> {
                                    if (data == null) {
                                        return;
                                    }
                                    if (data.status != 0) {
                                        return;
                                    }
                                    String[] result = data.getData();
                                    if (result == null || result.length == 0) {
                                        return;
                                    }
                                    String trxPrivKey = result[0];
                                    if (trxPrivKey.toLowerCase().startsWith("0x")) {
                                        trxPrivKey = trxPrivKey.substring(2);
                                    }
                                    ((TrxStrategyManager) getCoinStrategy()).buildTrxPaymentTxWithPrivKey(trxPrivKey,
                                            trxTxJson, getBuildTxJsCallback());
                                });
                    }
                }

            } else if (coin.getCoinType() == CoinType.EOS
                    || coin.getCoinType() == CoinType.EOS20) {
                // build payment
                mXrpModel.getEosPubPrivFromSeedHex(wallet.getSeedHex(),
                        (errMsg, data) -> {
                            // The EOS derivation must return at least two entries. The second is
                            // taken as the private key and handed to buildEosTx, which reads the
                            // type, amount and remark from the view.
                            if (data == null) {
                                return;
                            }
                            if (data.status != 0) {
                                return;
                            }
                            String[] results = data.getData();
                            if (results == null || results.length < 2) {
                                return;
                            }
                            String mEosPriKey = results[1];
                            buildEosTx(coin, mEosPriKey);
                        }
                );
            } else if (coin.getCoinType() == CoinType.WAVES) {
                // build payment
                String txType = getMvpView().getTxMsgType();
                // The WAVES amount is parsed from getSendBalance(), and stays 0 if it is not a
                // long. "transfer", "lease" and "cancellease" are matched case-insensitively, and
                // cancelling a lease sends no amount.
                long amount = 0;
                try {
                    amount = Long.parseLong(getSendBalance());
                } catch (Exception e) {
                }
                if (txType.equalsIgnoreCase("transfer")) {
                    ((WavesStrategyManager) getCoinStrategy()).buildWavesPaymentTxWithMnemonic(wallet.getMnemonic(),
                            getMvpView().getSendAddress(),
                            amount, getBuildTxJsCallback());
                } else if (txType.equalsIgnoreCase("lease")) {
                    ((WavesStrategyManager) getCoinStrategy()).buildWavesLeaseTxWithMnemonic(wallet.getMnemonic(),
                            getMvpView().getSendAddress(),
                            amount, getBuildTxJsCallback());
                } else if (txType.equalsIgnoreCase("cancellease")) {
                    ((WavesStrategyManager) getCoinStrategy()).buildWavesCancelLeaseTxWithMnemonic(wallet.getMnemonic(),
                            getMvpView().getSendAddress(),
                            getBuildTxJsCallback());
                }
                ((XrpAccountCoinStrategy) getCoinStrategy()).buildPaymentTxBySeedHex(wallet.getSeedHex(),
                        signDatas, getMvpView().getRemark(), mCoinWallet.getPubAddress(),
                        mAccountTxOperationType, getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.XEM) {
                mEthModel.seedHexToXemPrivKey(wallet.getSeedHex(), (errMsg, result) -> {
                    if (result == null) {
                        return;
                    }
                    if (result.status != 0) {
                        return;
                    }
                    String[] resultArray = result.getData();
                    if (resultArray == null || resultArray.length == 0) {
                        return;
                    }
                    String xemPrivKeyHex = resultArray[0];
                    if (xemPrivKeyHex.toLowerCase().startsWith("0x")) {
                        xemPrivKeyHex = xemPrivKeyHex.substring(2);
                    }
                    // XEM signs with getSendAmount() and a remark that defaults to empty.
                    String xemRemark = getMvpView().getRemark();
                    if (xemRemark == null) {
                        xemRemark = "";
                    }
                    ((XemStrategyManager) getCoinStrategy()).buildXemPaymentTxWithPrivKey(xemPrivKeyHex,
                            getMvpView().getSendAddress(),
                            getMvpView().getSendAmount(),
                            xemRemark, getBuildTxJsCallback());
                });
            } else if (coin.getCoinType() == CoinType.NEO || coin.getCoinType() == CoinType.GAS) {
                // build payment
                String txType = getMvpView().getTxMsgType();
                mEthModel.seedHexToNeoPrivKey(wallet.getSeedHex(),
                        (errMsg, data) -> {
                            if (data == null) {
                                return;
                            }
                            if (data.status != 0) {
                                return;
                            }
                            String[] result = data.getData();
                            if (result == null || result.length == 0) {
                                return;
                            }
                            String privKey = result[0];
                            if (privKey.toLowerCase().startsWith("0x")) {
                                privKey = privKey.substring(2);
                            }
                            // NEO and GAS share one key. The message type selects a NEO transfer,
                            // a GAS transfer or a GAS claim, matched case-insensitively; anything
                            // else builds nothing.
                            if (txType.equalsIgnoreCase("transfer-neo")) {
                                ((NeoStrategyManager) getCoinStrategy()).buildNeoPaymentTxWithPrivKey(privKey,
                                        getMvpView().getSendAddress(),
                                        getMvpView().getSendAmount(), "NEO", getBuildTxJsCallback());
                            } else if (txType.equalsIgnoreCase("transfer-gas")) {
                                ((NeoStrategyManager) getCoinStrategy()).buildNeoPaymentTxWithPrivKey(privKey,
                                        getMvpView().getSendAddress(),
                                        getMvpView().getSendAmount(), "GAS", getBuildTxJsCallback());
                            } else if (txType.equalsIgnoreCase("claimgas")) {
                                ((NeoStrategyManager) getCoinStrategy()).buildNeoClaimGasTxWithPrivKey(privKey, getBuildTxJsCallback());
                            }
                        });
            } else if (coin.getCoinType() == CoinType.VET
                    || coin.getCoinType() == CoinType.VTHO) {
                // build payment
                String txType = getMvpView().getTxMsgType();
                // VET and VTHO derive the key at index 0 and pass the message type and the view's
                // from address to the builder.
                mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 0,
                        (errMsg, data) -> {
                            if (data == null) {
                                return;
                            }
                            if (data.status != 0) {
                                return;
                            }
                            String[] result = data.getData();
                            if (result == null || result.length == 0) {
                                return;
                            }
                            String privKey = result[0];
                            ((VetStrategyManager) getCoinStrategy()).buildVetPaymentTxWithPrivKey(privKey,
                                    getMvpView().getAddressFrom(),
                                    getMvpView().getSendAddress(), getSendBalance(), txType, getBuildTxJsCallback());
                        });
            } else if (coin.getCoinType() == CoinType.ONT
                    || coin.getCoinType() == CoinType.ONG) {
                // build payment
                String txType = getMvpView().getTxMsgType();
                // ONT and ONG reuse the NEO key derivation. The amount is parsed inside the
                // callback and is 0 when it is not a long, and the claim type withdraws ONG with
                // that amount.
                mEthModel.seedHexToNeoPrivKey(wallet.getSeedHex(),
                        (errMsg, data) -> {
                            if (data == null) {
                                return;
                            }
                            if (data.status != 0) {
                                return;
                            }
                            String[] result = data.getData();
                            if (result == null || result.length == 0) {
                                return;
                            }
                            String privKey = result[0];
                            if (privKey.toLowerCase().startsWith("0x")) {
                                privKey = privKey.substring(2);
                            }
                            long amount = 0;
                            try {
                                amount = Long.parseLong(getSendBalance());
                            } catch (Exception e) {
                            }
                            if (txType.equalsIgnoreCase("transfer-ont")) {
                                ((OntStrategyManager) getCoinStrategy()).buildOntPaymentTxWithPrivKey(privKey,
                                        getMvpView().getSendAddress(),
                                        amount, "ONT", getBuildTxJsCallback());
                            } else if (txType.equalsIgnoreCase("transfer-ong")) {
                                ((OntStrategyManager) getCoinStrategy()).buildOntPaymentTxWithPrivKey(privKey,
                                        getMvpView().getSendAddress(),
                                        amount, "ONG", getBuildTxJsCallback());
                            } else if (txType.equalsIgnoreCase("claimgas")) {
                                ((OntStrategyManager) getCoinStrategy()).buildWithdrawOngTxWithPrivKey(privKey,
                                        amount, getBuildTxJsCallback());
                            }
                        });
            } else if (coin.getCoinType() == CoinType.QTUM) {
                // QTUM gets a WIF key from a fixed derivation path at index 0, and signs with the
                // UTXO JSON kept by the QTUM fetch.
                mBtcModel.getWIFFromSeedHexForGeneral(wallet.getSeedHex(), "m/44'/2301'/0'/0", 0, (errMsg, data) -> {
                    if (data == null) {
                        return;
                    }
                    if (data.status != 0) {
                        return;
                    }
                    String[] privKeyList = data.getData();
                    if (privKeyList == null || privKeyList.length == 0) {
                        return;
                    }
                    String privKey = privKeyList[0];
                    // build payment
                    long amount = 0;
                    try {
                        amount = Long.parseLong(getSendBalance());
                    } catch (Exception e) {
                    }
                    ((QtumStrategyManager) getCoinStrategy()).buildQtumPaymentTxWithWIF(
                            privKey, mUtxoJsonStr, getMvpView().getSendAddress(),
                            amount, getBuildTxJsCallback());
                });
            } else if (coin.getCoinType() == CoinType.ADA) {
                // ADA derives entropy from the mnemonic and signs with the UTXO JSON kept by the
                // ADA fetch.
                mBtcModel.getEntropyFromMnemonic(wallet.getMnemonic(),
                        (errMsg, data) -> {
                            if (data == null) {
                                return;
                            }
                            if (data.status != 0) {
                                return;
                            }
                            String[] entropyArray = data.getData();
                            if (entropyArray == null || entropyArray.length == 0) {
                                return;
                            }
                            String entropyHex = entropyArray[0];
                            // build payment
                            long amount = 0;
                            try {
                                amount = Long.parseLong(getSendBalance());
                            } catch (Exception e) {
                            }
                            // The sender address is read from the stored coin wallet for this
                            // wallet id and coin id, not from mCoinWallet.
                            String ownPubAddress = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), coin.getId()).getPubAddress();
                            ((AdaStrategyManager) getCoinStrategy()).buildAdaPaymentTxWithEntropy(
                                    entropyHex, ownPubAddress, getMvpView().getSendAddress(), amount, mUtxoJsonStr, getBuildTxJsCallback());
                        });
            } else {
                ((XrpAccountCoinStrategy) getCoinStrategy()).buildPaymentTxBySeedHex(wallet.getSeedHex(),
                        signDatas, getMvpView().getRemark(), mCoinWallet.getPubAddress(),
                        mAccountTxOperationType, getBuildTxJsCallback());
            }
        }
    }

    /**
     * Signs with a key the user supplies directly. It uses the same guards and signDatas rule as
     * buildTxBySeedHex, with no derivation step: the key goes straight to the strategy. BNB, BEP20
     * and ADA are refused, and the list of coins that skip signDatas is shorter than in the seed
     * path.
     */
    @Override
    public void buildTxByPrivateKey(String privateKey) {
        if (isValidCoinWallet()
                && isValidCoin()
                && isValidCoinStrategy() && isValidSendAddress() && isValidNonce()) {
            Coin coin = getMvpView().getCoin();
            if (coin == null) {
                sendTxFail(null);
                return;
            }
            TxJsJsonData txJsJsonData = getTxJsJsonData();
            String signDatas = "";
            if (coin.getCoinType() == CoinType.XTZ
                    || coin.getCoinType() == CoinType.TRX
                    || coin.getCoinType() == CoinType.TRC20
                    || coin.getCoinType() == CoinType.ZIL
                    || coin.getCoinType() == CoinType.EOS
                    || coin.getCoinType() == CoinType.EOS20
                    || getMvpView().getCoin().getCoinType() == CoinType.ZKS
                    || getMvpView().getCoin().getCoinType() == CoinType.ZKS20
                    || coin.getCoinType() == CoinType.NEO
                    || coin.getCoinType() == CoinType.GAS
                    || coin.getCoinType() == CoinType.VET
                    || coin.getCoinType() == CoinType.VTHO) {
                signDatas = "";
            } else if (txJsJsonData != null) {
                signDatas = txJsJsonData.jsonString();
                if (StringUtils.isEmpty(signDatas)) {
                    sendTxFail(null);
                    return;
                }
            } else {
                sendTxFail(null);
                return;
            }
            if (getMvpView().getCoin().getCoinType() == CoinType.ZKS
                    || getMvpView().getCoin().getCoinType() == CoinType.ZKS20) {
                // Only "Transfer" and "Withdraw" start a build, and the given key is used as it
                // is.
                String txType = getMvpView().getTxMsgType();
                if (txType.equals("Transfer")) {
                    ((ZksStrategyManager) getCoinStrategy()).buildZksyncTransfer(
                            privateKey, getMvpView().getSendAddress(),
                            getSendBalance(),
                            getMvpView().getCoin().getSymbol(), getBuildTxJsCallback());
                } else if (txType.equals("Withdraw")) {
                    ((ZksStrategyManager) getCoinStrategy()).buildZksyncWithdraw(
                            privateKey, getMvpView().getSendAddress(),
                            getSendBalance(),
                            getMvpView().getCoin().getSymbol(), getBuildTxJsCallback());
                }
            } else if (coin.getCoinType() == CoinType.TRX
                    || coin.getCoinType() == CoinType.TRC20) {

                // This is the same one-time mode decision as in buildTxBySeedHex. signDatas is
                // reused to carry the chosen TRX JSON.
                if (trxTxModeDecision < 0) {
                    if (getMvpView().getIsTrxEnergyLeasingEnabled()
                            && StringUtils.isNotEmpty(txJsonForTrxEnergyLeasing)) {
                        trxTxModeDecision = 1;
                    } else {
                        trxTxModeDecision = 0;
                    }
                }
                signDatas = trxTxModeDecision == 1 ? txJsonForTrxEnergyLeasing : txJson;

                // build payment
                ((TrxStrategyManager) getCoinStrategy()).buildTrxPaymentTxWithPrivKey(privateKey, signDatas, getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.XTZ) {

                String txType = getMvpView().getTxMsgType();
                if (txType.equalsIgnoreCase("transaction")) {
                    ((XtzStrategyManager) getCoinStrategy()).buildXtzPaymentTxWithMnemonic(
                            privateKey, mCoinWallet.getPubAddress(), getMvpView().getSendAddress(),
                            Long.parseLong(getSendBalance()), getBuildTxJsCallback());
                } else if (txType.equalsIgnoreCase("delegation")) {
                    ((XtzStrategyManager) getCoinStrategy()).buildXtzDelegationTxWithMnemonic(
                            privateKey, mCoinWallet.getPubAddress(),
                            getMvpView().getSendAddress(),
                            getBuildTxJsCallback());
                }
            } else if (coin.getCoinType() == CoinType.ZIL) {
                // build payment
                ((ZilStrategyManager) getCoinStrategy()).buildZilPaymentTx(privateKey,
                        getMvpView().getSendAddress(), getSendBalance(),
                        getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.EOS
                    || coin.getCoinType() == CoinType.EOS20) {
                // build payment
                buildEosTx(coin, privateKey);
            } else if (coin.getCoinType() == CoinType.FIL) {
                ((FilStrategyManager) getCoinStrategy()).buildFilPaymentTxByPrivKey(privateKey,
                        getMvpView().getSendAddress(), getSendBalance(),
                        Long.parseLong(mSequence), getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.NEO
                    || coin.getCoinType() == CoinType.GAS) {
                // build payment
                String txType = getMvpView().getTxMsgType();
                if (txType.equalsIgnoreCase("transfer-neo")) {
                    ((NeoStrategyManager) getCoinStrategy()).buildNeoPaymentTxWithPrivKey(privateKey,
                            getMvpView().getSendAddress(),
                            getMvpView().getSendAmount(), "NEO", getBuildTxJsCallback());
                } else if (txType.equalsIgnoreCase("transfer-gas")) {
                    ((NeoStrategyManager) getCoinStrategy()).buildNeoPaymentTxWithPrivKey(privateKey,
                            getMvpView().getSendAddress(),
                            getMvpView().getSendAmount(), "GAS", getBuildTxJsCallback());
                } else if (txType.equalsIgnoreCase("claimgas")) {
                    ((NeoStrategyManager) getCoinStrategy()).buildNeoClaimGasTxWithPrivKey(privateKey, getBuildTxJsCallback());
                }
            } else if (coin.getCoinType() == CoinType.VET
                    || coin.getCoinType() == CoinType.VTHO) {
                // build payment
                String txType = getMvpView().getTxMsgType();
                ((VetStrategyManager) getCoinStrategy()).buildVetPaymentTxWithPrivKey(privateKey,
                        getMvpView().getAddressFrom(),
                        getMvpView().getSendAddress(), getSendBalance(), txType, getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.ONT
                    || coin.getCoinType() == CoinType.ONG) {
                // build payment
                String txType = getMvpView().getTxMsgType();
                // The ONT amount is 0 when getSendBalance() is not a long, and the claim type
                // withdraws ONG.
                long amount = 0;
                try {
                    amount = Long.parseLong(getSendBalance());
                } catch (Exception e) {
                }
                if (txType.equalsIgnoreCase("transfer-ont")) {
                    ((OntStrategyManager) getCoinStrategy()).buildOntPaymentTxWithPrivKey(privateKey,
                            getMvpView().getSendAddress(),
                            amount, "ONT", getBuildTxJsCallback());
                } else if (txType.equalsIgnoreCase("transfer-ong")) {
                    ((OntStrategyManager) getCoinStrategy()).buildOntPaymentTxWithPrivKey(privateKey,
                            getMvpView().getSendAddress(),
                            amount, "ONG", getBuildTxJsCallback());
                } else if (txType.equalsIgnoreCase("claimgas")) {
                    ((OntStrategyManager) getCoinStrategy()).buildWithdrawOngTxWithPrivKey(privateKey,
                            amount, getBuildTxJsCallback());
                }
            } else if (coin.getCoinType() == CoinType.XEM) {
                String xemRemark = getMvpView().getRemark();
                if (xemRemark == null) {
                    xemRemark = "";
                }
                ((XemStrategyManager) getCoinStrategy()).buildXemPaymentTxWithPrivKey(privateKey,
                        getMvpView().getSendAddress(),
                        getMvpView().getSendAmount(),
                        xemRemark, getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.QTUM) {
                // build payment
                long amount = 0;
                // QTUM treats the given key as a WIF and signs with the stored UTXO JSON.
                try {
                    amount = Long.parseLong(getSendBalance());
                } catch (Exception e) {
                }
                ((QtumStrategyManager) getCoinStrategy()).buildQtumPaymentTxWithWIF(
                        privateKey, mUtxoJsonStr, getMvpView().getSendAddress(),
                        amount, getBuildTxJsCallback());
            } else if (coin.getCoinType() == CoinType.BNB || coin.getCoinType() == CoinType.BEP20
                    || coin.getCoinType() == CoinType.ADA) {
                // These coins are rejected with a message instead of being signed.
                sendTxFail("Private key wallet for this coin is not supported");
            } else {
                // The default build needs mAccountTxOperationType to be set. The log line below
                // also accepts a null value.
                L.d(TAG, "buildTxByPrivateKey() called with: txJsJsonData = ["
                        + signDatas + "], mAccountTxOperationType = ["
                        + String.valueOf(mAccountTxOperationType) + "]");
                ((XrpAccountCoinStrategy) getCoinStrategy()).buildPaymentTxByPrivateKey(privateKey,
                        signDatas, getMvpView().getRemark(), mAccountTxOperationType, getBuildTxJsCallback());
            }
        }
    }

    /**
     * Dispatches an EOS or EOS20 action by the exact, case-sensitive message type: transfer, RAM
     * buy or sell, staking, unstaking or account creation. The contract is "eosio.token" for EOS
     * and the coin's contract address for EOS20. An unknown type, a null coin or a coin that is
     * not EOS builds nothing.
     */
    private void buildEosTx(Coin coin, String eosPriKey) {
        if (coin == null) {
            return;
        }
        if (coin.getCoinType() != CoinType.EOS
                && coin.getCoinType() != CoinType.EOS20) {
            return;
        }
        String symbol = "eosio.token";
        if (coin.getCoinType() == CoinType.EOS20) {
            symbol = coin.getContractAddress();
        }
        String txType = getMvpView().getTxMsgType();
        String amountStr = getMvpView().getSendAmount();
        String remark = getMvpView().getRemark();
        // A transfer formats the view's amount with the coin before signing.
        if (txType.equals("transfer")) {
            String amount = StringUtils.formatEOSAmount(amountStr, coin);
            ((EosStrategyManager) getCoinStrategy()).buildEosPaymentTxWithPrivKey(eosPriKey,
                    mCoinWallet.getPubAddress(), getMvpView().getSendAddress(),
                    amount, symbol, remark, getBuildTxJsCallback());
        } else if (txType.equals("buyrambytes")) {
            // RAM amounts are plain integers. A value that is not a long is sent as 0.
            long amount = 0;
            try {
                amount = Long.parseLong(amountStr);
            } catch (Exception e) {
            }
            ((EosStrategyManager) getCoinStrategy()).buyRam(eosPriKey, mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    amount, getBuildTxJsCallback());
        } else if (txType.equals("sellram")) {
            long amount = 0;
            try {
                amount = Long.parseLong(amountStr);
            } catch (Exception e) {
            }
            ((EosStrategyManager) getCoinStrategy()).sellRam(eosPriKey,
                    mCoinWallet.getPubAddress(),
                    amount, getBuildTxJsCallback());
        } else if (txType.equals("delegatebw")) {
            // The amount names one resource: "1.5 NET" stakes the formatted 1.5 for NET and
            // "0.0000 EOS" for CPU, and "1.5 CPU" does the reverse. NET is checked first, and a
            // string with neither suffix builds nothing.
            int subIndex = amountStr.indexOf(" NET");
            if (subIndex != -1) {
                String netAmount = amountStr.substring(0, subIndex);
                netAmount = StringUtils.formatEOSAmount(netAmount, coin);
                ((EosStrategyManager) getCoinStrategy()).stakeBW(eosPriKey,
                        mCoinWallet.getPubAddress(), getMvpView().getSendAddress(), netAmount,
                        "0.0000 EOS", getBuildTxJsCallback());
            } else {
                subIndex = amountStr.indexOf(" CPU");
                if (subIndex != -1) {
                    String cpuAmount = amountStr.substring(0, subIndex);
                    cpuAmount = StringUtils.formatEOSAmount(cpuAmount, coin);
                    ((EosStrategyManager) getCoinStrategy()).stakeBW(eosPriKey,
                            mCoinWallet.getPubAddress(), getMvpView().getSendAddress(),
                            "0.0000 EOS", cpuAmount, getBuildTxJsCallback());
                }
            }

        } else if (txType.equals("undelegatebw")) {
            // Unstaking splits the amount the same way as staking, but passes no recipient.
            int subIndex = amountStr.indexOf(" NET");
            if (subIndex != -1) {
                String netAmount = amountStr.substring(0, subIndex);
                netAmount = StringUtils.formatEOSAmount(netAmount, coin);
                ((EosStrategyManager) getCoinStrategy()).unstakeBW(eosPriKey,
                        mCoinWallet.getPubAddress(),
                        netAmount, "0.0000 EOS", getBuildTxJsCallback());
            } else {
                subIndex = amountStr.indexOf(" CPU");
                if (subIndex != -1) {
                    String cpuAmount = amountStr.substring(0, subIndex);
                    cpuAmount = StringUtils.formatEOSAmount(cpuAmount, coin);
                    ((EosStrategyManager) getCoinStrategy()).unstakeBW(eosPriKey,
                            mCoinWallet.getPubAddress(),
                            "0.0000 EOS", cpuAmount, getBuildTxJsCallback());
                }
            }
        } else if (txType.equals("newaccount")) {
            // Account creation expects "creator|newAccount|amount", split on the literal pipe
            // character. Exactly three parts are required; the third is formatted, and the other
            // resource arguments are fixed.
            String[] items = amountStr.split("\\|");
            if (items.length == 3) {
                String creator = items[0];
                String newAccount = items[1];
                String otherAmount = items[2];
                otherAmount = StringUtils.formatEOSAmount(otherAmount, coin);
                ((EosStrategyManager) getCoinStrategy()).createAccount(eosPriKey, mCoinWallet.getPubAddress(),
                        creator, newAccount, 8192, "0.0500 EOS", otherAmount, getBuildTxJsCallback());
            }
        }

    }

    /**
     * Only coin types outside this list need a nonce, for example XRP, XLM, ATOM, BNB, FIL, STX,
     * TON and SOL. For them an empty getNonce() calls isInValidNonce and returns false, while
     * listed types always pass.
     */
    @Override
    public boolean isValidNonce() {
        if (getMvpView().getCoin().getCoinType() != CoinType.TRX
                && getMvpView().getCoin().getCoinType() != CoinType.TRC20
                && getMvpView().getCoin().getCoinType() != CoinType.XTZ
                && getMvpView().getCoin().getCoinType() != CoinType.DOT
                && getMvpView().getCoin().getCoinType() != CoinType.KSM
                && getMvpView().getCoin().getCoinType() != CoinType.ZIL
                && getMvpView().getCoin().getCoinType() != CoinType.EOS
                && getMvpView().getCoin().getCoinType() != CoinType.EOS20
                && getMvpView().getCoin().getCoinType() != CoinType.LUNA
                && getMvpView().getCoin().getCoinType() != CoinType.CW20
                && getMvpView().getCoin().getCoinType() != CoinType.NEO
                && getMvpView().getCoin().getCoinType() != CoinType.GAS
                && getMvpView().getCoin().getCoinType() != CoinType.VET
                && getMvpView().getCoin().getCoinType() != CoinType.VTHO
                && getMvpView().getCoin().getCoinType() != CoinType.ZKS
                && getMvpView().getCoin().getCoinType() != CoinType.ZKS20
                && getMvpView().getCoin().getCoinType() != CoinType.ONT
                && getMvpView().getCoin().getCoinType() != CoinType.ONG
                && getMvpView().getCoin().getCoinType() != CoinType.XEM
                && getMvpView().getCoin().getCoinType() != CoinType.QTUM
                && getMvpView().getCoin().getCoinType() != CoinType.ADA
                && getMvpView().getCoin().getCoinType() != CoinType.WAVES) {
            if (StringUtils.isEmpty(getNonce())) {
                getMvpView().isInValidNonce();
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the per-coin unsigned data object used for signDatas and the offline JSON, from the
     * fetched fields and the view input. Coin types without a branch, such as EOS, NEO, VET, XTZ,
     * ZKS, DOT, KSM and ZIL, get null. Several branches parse the fee, sequence or balance with
     * Long.parseLong, so they throw NumberFormatException until the matching fetch has filled
     * those fields.
     */
    private TxJsJsonData getTxJsJsonData() {
        TxJsJsonData jsonData = null;
        if (CoinType.XRP.equals(getMvpView().getCoin().getCoinType())) {
            // XRP passes the remark as a Long, so a non-empty remark must be a decimal number, and
            // an empty one becomes null. The nonce is parsed the same way.
            jsonData = new XrpJsTxData(
                    mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    !StringUtils.isEmpty(getMvpView().getRemark()) ? Long.valueOf(getMvpView().getRemark()) : null,
                    getSendBalance(),
                    String.valueOf(getFee()),
                    Long.valueOf(getNonce()));
        } else if (CoinType.XLM.equals(getMvpView().getCoin().getCoinType())) {
            // A switch on a null mAccountTxOperationType throws NullPointerException, so the
            // generic fetch must have set it. Each case places the amount and addresses in
            // different constructor slots.
            switch (mAccountTxOperationType) {
                case PAYMENT:
                    // buildType: 0
                    jsonData = new XlmJsTxData(
                            mCoinWallet.getPubAddress(),
                            getMvpView().getSendAddress(),
                            null,
                            getMvpView().getSendAmount(),
                            null,
                            getNonce());
                    break;
                // CREATE_ACCOUNT moves the send amount to the fifth argument and leaves the fourth
                // null.
                case CREATE_ACCOUNT:
                    // buildType: 2
                    jsonData = new XlmJsTxData(
                            mCoinWallet.getPubAddress(),
                            getMvpView().getSendAddress(),
                            null,
                            null,
                            getMvpView().getSendAmount(),
                            getNonce());
                    break;
                // SET_INFLATION puts the send address in the third slot and passes no destination.
                case SET_INFLATION:
                    // buildType: 1
                    jsonData = new XlmJsTxData(
                            mCoinWallet.getPubAddress(),
                            null,
                            getMvpView().getSendAddress(),
                            getMvpView().getSendAmount(),
                            null,
                            getNonce());
                    break;
                default:
                    break;
            }
        } else if (CoinType.ATOM.equals(getMvpView().getCoin().getCoinType())) {
            String atomRemark = getMvpView().getRemark();
            if (atomRemark == null) {
                atomRemark = "";
            }
            // ATOM carries the message type, parsed balance, fee, sequence and account number, all
            // from the ATOM fetch.
            jsonData = new AtomJsTxData(
                    mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    getMvpView().getTxMsgType(),
                    Long.parseLong(getSendBalance()),
                    Long.parseLong(getFee()),
                    Long.parseLong(mSequence),
                    Long.parseLong(mAccountNumber),
                    atomRemark);

        } else if (CoinType.BNB.equals(getMvpView().getCoin().getCoinType()) || CoinType.BEP20.equals(getMvpView().getCoin().getCoinType())) {
            String atomRemark = getMvpView().getRemark();
            if (atomRemark == null) {
                atomRemark = "";
            }
            String symbol = "BNB";
            if (CoinType.BEP20.equals(getMvpView().getCoin().getCoinType())) {
                symbol = getMvpView().getCoin().getContractAddress();
            }
            // The fee is passed as "0" here, and the BNB amount is the view's amount rather than
            // getSendBalance().
            jsonData = new BnbJsTxData(
                    mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    getMvpView().getTxMsgType(),
                    getMvpView().getSendAmount(),
                    "0", // mFee
                    Long.parseLong(mSequence),
                    Long.parseLong(mAccountNumber),
                    chainId,
                    symbol,// symbol
                    atomRemark);
        } else if (CoinType.TRX.equals(getMvpView().getCoin().getCoinType())
                || CoinType.TRC20.equals(getMvpView().getCoin().getCoinType())) {
            // remark
            String trxRemark = getMvpView().getRemark();
            if (trxRemark == null) {
                trxRemark = "";
            }
            String symbol = "TRX";
            if (CoinType.TRC20.equals(getMvpView().getCoin().getCoinType())) {
                symbol = getMvpView().getCoin().getContractAddress();
            }
            // "contract:address" form
            String newAddressTo = getMvpView().getSendAddress();
            // This is the same "contract:address" split as in getAccountInfo; here the contract
            // replaces the symbol.
            if (newAddressTo.contains(":")) {
                String[] addressLastIndexs = newAddressTo.split(":");
                if (addressLastIndexs.length == 2) {
                    symbol = addressLastIndexs[0];
                    newAddressTo = addressLastIndexs[1];
                }
            }
            // The CA status and CA address come from the wallet's EthWallet row. The address and
            // status are joined with ":" and a fixed suffix and hashed with SHA-256, and all three
            // values go into the payload.
            EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(
                    getMvpView().getWallet().getId());
            int caStatus = (int) ethWallet.getCaStatusTRX().longValue();
            String address = ethWallet.getCaAddressTRX();
            String encryptAddress = WalletEncryptUtils.getSHA256Hex(
                    address + ":" + caStatus + "_CA_ADDRESS_SALT_PLACEHOLDER");
            jsonData = new TrxJsTxData(
                    mCoinWallet.getPubAddress(),
                    newAddressTo,
                    getMvpView().getTxMsgType(),
                    getSendBalance(),
                    getFee(),
                    txJson,
                    symbol,// symbol
                    trxRemark,
                    caStatus,
                    address,
                    encryptAddress);
        } else if (CoinType.TON.equals(getMvpView().getCoin().getCoinType()) || CoinType.TON20.equals(getMvpView().getCoin().getCoinType())) {
            String tonRemark = getMvpView().getRemark();
            if (tonRemark == null) {
                tonRemark = "";
            }
            String symbol = "";
            if (CoinType.TON20.equals(getMvpView().getCoin().getCoinType())) {
                symbol = getMvpView().getCoin().getContractAddress();
            }
            // TON reuses BnbJsTxData with account number 0, an empty chain id and, for TON20, the
            // contract address as the symbol.
            jsonData = new BnbJsTxData(
                    mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    getMvpView().getTxMsgType(),
                    getMvpView().getSendAmount(),
                    getFee(), // mFee
                    Long.parseLong(mSequence),
                    0,// account number
                    "",// chain id
                    symbol,// symbol
                    tonRemark);
        } else if (CoinType.SOL.equals(getMvpView().getCoin().getCoinType()) || CoinType.SPL20.equals(getMvpView().getCoin().getCoinType())) {
            String solRemark = getMvpView().getRemark();
            if (solRemark == null) {
                solRemark = "";
            }
            String symbol = "SOL";
            if (CoinType.SPL20.equals(getMvpView().getCoin().getCoinType())) {
                symbol = getMvpView().getCoin().getContractAddress();
            }
            // SOL reuses TrxJsTxData with CA status 0 and null CA fields. txJson is passed with
            // whatever value the field holds at that point.
            jsonData = new TrxJsTxData(
                    mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    getMvpView().getTxMsgType(),
                    getSendBalance(),
                    getFee(),
                    txJson,
                    symbol,// symbol
                    solRemark,
                    0,
                    null,
                    null
            );
        } else if (CoinType.LUNA.equals(getMvpView().getCoin().getCoinType())
                || CoinType.CW20.equals(getMvpView().getCoin().getCoinType())) {
            String lunaRemark = getMvpView().getRemark();
            if (lunaRemark == null) {
                lunaRemark = "";
            }
            String symbol = "uluna";
            if (CoinType.CW20.equals(getMvpView().getCoin().getCoinType())) {
                symbol = getMvpView().getCoin().getContractAddress();
            }
            // LUNA builds txJson here, overwriting the field. Strings go through JSONObject.quote,
            // so quotes in a memo are escaped, while account number and sequence are inserted
            // unquoted. With symbol "uluna", recipient "A", amount "5", account 7, sequence 3 and
            // no memo, the result is {"token": "uluna", "toAddress": "A", "amount": "5",
            // "accountNumber": 7, "sequence": 3, "memo": ""}.
            txJson = "{\"token\": " + JSONObject.quote(symbol) + ", \"toAddress\": " + JSONObject.quote(getMvpView().getSendAddress())
                    + ", \"amount\": " + JSONObject.quote(getSendBalance())
                    + ", \"accountNumber\": " + mAccountNumber + ", \"sequence\": " + mSequence
                    + ", \"memo\": " + JSONObject.quote(lunaRemark) + "}";
            jsonData = new TrxJsTxData(
                    mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    getMvpView().getTxMsgType(),
                    getSendBalance(),
                    getFee(),
                    txJson,
                    symbol,
                    lunaRemark,
                    0,
                    null,
                    null
            );
        } else if (CoinType.FIL == getMvpView().getCoin().getCoinType()) {
            // FIL puts "0" in the fee slot, and sendTransaction also reports FIL gas as "0"; mFee
            // keeps the fixed FIL fee.
            String filRemark = getMvpView().getRemark();
            if (filRemark == null) {
                filRemark = "";
            }
            // 手续费是固定的
            jsonData = new BnbJsTxData(
                    mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    getMvpView().getTxMsgType(),
                    getSendBalance(),
                    "0", // mFee
                    Long.parseLong(mSequence),
                    0,// account number
                    "",// chain id
                    "",// symbol
                    filRemark
            );
        } else if (CoinType.STX == getMvpView().getCoin().getCoinType()) {
            String stxRemark = getMvpView().getRemark();
            if (stxRemark == null) {
                stxRemark = "";
            }
            // STX passes the current fee and the parsed nonce, with an empty chain id and symbol.
            jsonData = new BnbJsTxData(
                    mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    getMvpView().getTxMsgType(),
                    getSendBalance(),
                    getFee(), // mFee
                    Long.parseLong(mSequence),
                    0,// account number
                    "",// chain id
                    "",// symbol
                    stxRemark
            );
        } else if (CoinType.QTUM == getMvpView().getCoin().getCoinType()) {
            String qtumRemark = getMvpView().getRemark();
            if (qtumRemark == null) {
                qtumRemark = "";
            }

            // QTUM and ADA both use QtumLikeJsTxData with the stored UTXO JSON. Balance and fee
            // must parse as longs.
            jsonData = new QtumLikeJsTxData(
                    mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    mUtxoJsonStr,
                    getMvpView().getTxMsgType(),
                    Long.parseLong(getSendBalance()),
                    Long.parseLong(getFee()),
                    0,
                    0,
                    qtumRemark
            );

        } else if (CoinType.ADA == getMvpView().getCoin().getCoinType()) {
            String adaRemark = getMvpView().getRemark();
            if (adaRemark == null) {
                adaRemark = "";
            }

            jsonData = new QtumLikeJsTxData(
                    mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    mUtxoJsonStr,
                    getMvpView().getTxMsgType(),
                    Long.parseLong(getSendBalance()),
                    Long.parseLong(getFee()),
                    0,
                    0,
                    adaRemark
            );

        } else if (CoinType.WAVES == getMvpView().getCoin().getCoinType()
                || CoinType.ONT == getMvpView().getCoin().getCoinType()
                || CoinType.ONG == getMvpView().getCoin().getCoinType()) {
            String wavesRemark = getMvpView().getRemark();
            if (wavesRemark == null) {
                wavesRemark = "";
            }

            // WAVES, ONT and ONG reuse AtomJsTxData with sequence and account number set to 0.
            // Balance and fee must parse as longs.
            jsonData = new AtomJsTxData(
                    mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    getMvpView().getTxMsgType(),
                    Long.parseLong(getSendBalance()),
                    Long.parseLong(getFee()),
                    0,
                    0,
                    wavesRemark
            );

        } else if (CoinType.XEM == getMvpView().getCoin().getCoinType()) {
            String xemRemark = getMvpView().getRemark();
            if (xemRemark == null) {
                xemRemark = "";
            }

            // XEM reuses BnbJsTxData with the view's amount and zero sequence and account number.
            jsonData = new BnbJsTxData(
                    mCoinWallet.getPubAddress(),
                    getMvpView().getSendAddress(),
                    getMvpView().getTxMsgType(),
                    getMvpView().getSendAmount(),
                    getFee(), // mFee
                    0,
                    0,
                    "",
                    "",
                    xemRemark
            );
        }

        return jsonData;
    }


    /**
     * Reports a signed transaction to the backend. It picks the from and to addresses, token,
     * transaction type, remark fields and gas per coin, replaces them with the leasing payment's
     * values in TRX mode 1, and posts one SendXrpTransactionRequest. A hash from the server takes
     * priority over onchainTxHash in sendTxSuccess.
     */
    @Override
    public void sendTransaction(String onchainTxHash, String txJson) {
        if (isValidWallet()
                && isValidCoinWallet()
                && isValidSendAddress() && isValidCoin()) {
            // ETH and ERC20 coins send null key digests. Other coins send the MD5 of each key that
            // is not empty, and null for an empty one.
            boolean isEthorErc20 = CoinType.isEthorErc20(getMvpView().getCoin());
            String extPubKeyMd5 = null;
            String btcPubKeyMd5 = null;
            if (!isEthorErc20) {
                Wallet mWallet = getMvpView().getWallet();
                if (StringUtils.isNotEmpty(mWallet.getExtentedPublicKey())) {
                    extPubKeyMd5 = EncryptUtils.encryptMD5ToString(mWallet.getExtentedPublicKey());
                }
                if (StringUtils.isNotEmpty(mWallet.getBtcPublicKey())) {
                    btcPubKeyMd5 = EncryptUtils.encryptMD5ToString(mWallet.getBtcPublicKey());// 可直接拿来用，p2shp2wpkh和l都是btc的钱包，避免本地获取btc的钱包
                }
            }
            // The default sender is the coin wallet's public address.
            String paramFromAdd = getCoinWallet().getPubAddress();
            // zilliqa uses the public key, trx may use the given from address
            if (getCoinType() == CoinType.ZIL) {
                // ZIL reports its public key without the "0x" prefix, while TRX and TRC20 use the
                // view's from address when it is not empty.
                paramFromAdd = getCoinWallet().getPublicKey();
                if (paramFromAdd.startsWith("0x")) {
                    paramFromAdd = paramFromAdd.substring(2);
                }
            } else if (CoinType.TRX == getCoinType()
                    || CoinType.TRC20 == getCoinType()) {
                String fromAddress = getMvpView().getAddressFrom();
                if (StringUtils.isNotEmpty(fromAddress)) {
                    paramFromAdd = fromAddress;
                }
            }

            String transactionType = getMvpView().getTxMsgType();
            // Gas starts as the current fee and moreRemark as the view's remark. The coin branches
            // below adjust the token, type, remarks, recipient or gas.
            String gas = String.valueOf(getFee());
            String remark = getMvpView().getRemark();
            String token = null;
            String moreRemark = remark;
            String xrpRemark = null;
            String paramTo = getMvpView().getSendAddress();
            if (CoinType.ATOM.equals(getCoinType())) {
                // nothing extra for ATOM
            } else if (CoinType.XLM.equals(getCoinType())) {
                // XLM and XRP report the operation type from mAccountTxOperationType instead of
                // the view's message type. XRP also moves the remark into xrpRemark and clears the
                // general remark.
                transactionType = mAccountTxOperationType.getOperationType();
            } else if (CoinType.XRP.equals(getCoinType())) {
                transactionType = mAccountTxOperationType.getOperationType();
                xrpRemark = remark;
                moreRemark = null;
            } else if (CoinType.BNB == getCoinType() || CoinType.BEP20 == getCoinType()) {
                // Token defaults: the native symbol for the main coin, and the contract address
                // for its token type.
                if (getCoinType() == CoinType.BEP20) {
                    token = getMvpView().getCoin().getContractAddress();
                } else {
                    token = "BNB";
                }
            } else if (CoinType.LUNA == getCoinType() || CoinType.CW20 == getCoinType()) {
                if (getCoinType() == CoinType.CW20) {
                    token = getMvpView().getCoin().getContractAddress();
                } else {
                    token = "uluna";
                }
            } else if (CoinType.TRX == getCoinType() || CoinType.TRC20 == getCoinType()) {
                if (getCoinType() == CoinType.TRC20) {
                    token = getMvpView().getCoin().getContractAddress();
                } else {
                    token = "TRX";
                }
                // "contract:address" form
                String newAddressTo = paramTo;
                // For TRX, the "contract:address" form also changes what is reported: the contract
                // becomes the token, and only the address is sent as the recipient.
                if (newAddressTo.contains(":")) {
                    String[] addressLastIndexs = newAddressTo.split(":");
                    if (addressLastIndexs.length == 2) {
                        token = addressLastIndexs[0];
                        newAddressTo = addressLastIndexs[1];
                    }
                }
                paramTo = newAddressTo;
            } else if (CoinType.ONT == getCoinType() || CoinType.ONG == getCoinType()) {
                // ONT types are matched case-sensitively here. A gas claim reports token ONG from
                // the literal sender "SYS".
                if (transactionType.equals("transfer-ont")) {
                    token = "ONT";
                } else if (transactionType.equals("transfer-ong")) {
                    token = "ONG";
                } else if (transactionType.equals("claimgas")) {
                    token = "ONG";
                    paramFromAdd = "SYS";
                }
            }
            else if (CoinType.WAVES == getCoinType()) {
                // WAVES lease and cancel-lease replace the remark with a fixed label.
                if (transactionType.equals("lease")) {
                    moreRemark = "Lease";
                } else if (transactionType.equals("cancellease")) {
                    moreRemark = "Cancel Lease";
                }
            }
            else if (CoinType.ZKS == getCoinType() || CoinType.ZKS20 == getCoinType()) {
                if (getCoinType() == CoinType.ZKS) {
                    token = CoinType.ZKS.getSymbol();
                } else {
                    token = getMvpView().getCoin().getContractAddress();
                }
            }
            else if (CoinType.SOL == getCoinType() || CoinType.SPL20 == getCoinType()) {
                if (getCoinType() == CoinType.SOL) {
                    token = CoinType.SOL.getSymbol();
                } else {
                    token = getMvpView().getCoin().getContractAddress();
                }
            }
            else if (CoinType.TON == getCoinType() || CoinType.TON20 == getCoinType()) {
                if (getCoinType() == CoinType.TON) {
                    token = CoinType.TON.getSymbol();
                } else {
                    token = getMvpView().getCoin().getContractAddress();
                }
            }
            else if (CoinType.FIL == getCoinType()) {
                // fil sends fee 0
                gas = "0";
            }
            String txsRemark = moreRemark;
            // feeValue starts as getSendBalance() and fills the request slot that follows the
            // recipient.
            String feeValue = getSendBalance();
            String receiveContactId;
            Coin coin = getMvpView().getCoin();
            String tokenType = getCoinSymbol();
            // energy leasing payment sent from this device
            if (trxTxModeDecision == 1) {
                // Mode 1 reports the leasing payment instead: TRX to the leasing address for the
                // leasing price, zero gas, a fixed remark, no receive contact, and the TRX coin
                // record from CoinModel.
                paramTo = trxEnergyLeasingToAddr;
                feeValue = "" + trxEnergyLeasingTxAmount;
                txsRemark = "Energy Leasing";
                token = "TRX";
                gas = "0";
                tokenType = "TRX";
                receiveContactId = "";
                coin = mCoinModel.getCoinRawByType(CoinType.TRX);
            } else {
                receiveContactId = getMvpView().getReceiveContactId();
                // Mode 2, the payment that follows a leasing transfer, also reports zero gas.
                if (trxTxModeDecision == 2) {
                    gas = "0";
                }
            }
            String gasToSend = String.valueOf(gas);
            // TRC20 reports gas "0" in every mode.
            if (CoinType.TRC20 == getCoinType()) {
                // TRC20 always sends gas 0
                gasToSend = "0";
            }
            // The request is posted for coin, which mode 1 switches to the TRX record.
            getCompositeDisposable().add(getModelManager().sendTransaction(
                    new SendXrpTransactionRequest(
                            extPubKeyMd5,
                            btcPubKeyMd5,
                            paramFromAdd,
                            paramTo,
                            feeValue,
                            onchainTxHash,
                            txJson,
                            getNonce(),
                            tokenType,
                            transactionType,
                            xrpRemark,
                            gasToSend,
                            txsRemark,
                            getMvpView().getSendContactId(),
                            receiveContactId,
                            token), coin)
                    .compose(applyScheduler())
                    .subscribeWith(new BaseSubcriber<ApiResponse<SendTransactionResponse>>() {
                        @Override
                        public void onNext(ApiResponse<SendTransactionResponse> sendTransactionResponseApiResponse) {
                            super.onNext(sendTransactionResponseApiResponse);
                            if (handleApiResponse(sendTransactionResponseApiResponse)) {
                                return;
                            }
                            if (sendTransactionResponseApiResponse.isSuccess()) {
                                // 表示移动端的租赁地址转出TRX成功
                                if (trxTxModeDecision == 1) {
                                    // In mode 1, success means the leasing payment is done. The
                                    // mode becomes 2 and prepareSuccess restarts the flow so the
                                    // main payment can be built, and no success is reported yet.
                                    trxTxModeDecision = 2;
                                    // go on with the actual payment
                                    prepareSuccess();
                                } else {
                                    SendTransactionResponse data = sendTransactionResponseApiResponse.getData();
                                    // The server's hash is preferred; without one, the on-chain
                                    // hash passed in is reported.
                                    if (data != null && StringUtils.isNotEmpty(data.getHash())) {
                                        sendTxSuccess(data.getHash());
                                    } else {
                                        sendTxSuccess(onchainTxHash);
                                    }
                                }
                            } else {
                                // An unsuccessful response fails with no message.
                                sendTxFail(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Once the view has detached, nothing is reported.
                            if (!isViewAttached()) {
                                return;
                            }
                            if (e instanceof ANError) {
                                handleApiError((ANError) e);
                            } else {
                                sendTxFail(null);
                            }
                        }

                    }));
        }
    }

    /**
     * Null until prepare() has stored the coin wallet.
     */
    public CoinWallet getCoinWallet() {
        return mCoinWallet;
    }

    /**
     * Calls getWalletFail when prepare has not stored a coin wallet.
     */
    private boolean isValidCoinWallet() {
        if (mCoinWallet == null) {
            getWalletFail();
            return false;
        }
        return true;
    }

    /**
     * Every coin's failure, TRX, TRC20, EOS and EOS20 included, goes to the base class, which tells
     * the view.
     */
    @Override
    public void sendTxFail(String error) {
        super.sendTxFail(error);
    }
}
