/*
 * Gives the rest of the app one entry point for many non-Bitcoin chains by forwarding calls to
 * injected helpers of three kinds. Address checks, key derivation and transaction building go to
 * per-chain JavaScript wrapper objects, which report back through a JsWrapperHelper.Callback
 * instead of a return value. Account, nonce, fee and broadcast requests go to one XrpApi and come
 * back as RxJava Observables of ApiResponse. Stored transactions and token lists go to per-chain
 * database objects, either as Observables or, in the Raw methods, as values handed straight back
 * to the caller. Most methods pass their arguments on unchanged and in the same order, so
 * threading, errors and results are those of the helper behind each call.
 */
package com.brarenia.www.model.xrp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brarenia.www.common.base.model.ModelManager;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.model.bnb.db.BnbDb;
import com.brarenia.www.model.bnb.db.entity.BEP20Token;
import com.brarenia.www.model.bnb.js.BnbJsWrapper;
import com.brarenia.www.model.btc.network.entity.SendTransactionResponse;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eos.db.EosDb;
import com.brarenia.www.model.eos.db.entity.EOS20Token;
import com.brarenia.www.model.eos.js.EosJsWrapper;
import com.brarenia.www.model.luna.db.LunaDb;
import com.brarenia.www.model.luna.db.entity.CW20Token;
import com.brarenia.www.model.sol.db.SolDb;
import com.brarenia.www.model.sol.db.entity.SPL20Token;
import com.brarenia.www.model.ton.db.TonDb;
import com.brarenia.www.model.ton.db.entity.TON20Token;
import com.brarenia.www.model.trx.db.TrxDb;
import com.brarenia.www.model.trx.db.entity.TRC20Token;
import com.brarenia.www.model.trx.js.TrxJsOldWrapper;
import com.brarenia.www.model.trx.js.TrxJsWrapper;
import com.brarenia.www.model.xrp.db.XrpDb;
import com.brarenia.www.model.xrp.db.entity.XrpTransaction;
import com.brarenia.www.model.xrp.js.AdaJsWrapper;
import com.brarenia.www.model.xrp.js.AtomJsWrapper;
import com.brarenia.www.model.xrp.js.DotJsWrapper;
import com.brarenia.www.model.xrp.js.FilJsWrapper;
import com.brarenia.www.model.xrp.js.KsmJsWrapper;
import com.brarenia.www.model.xrp.js.LunaJsWrapper;
import com.brarenia.www.model.xrp.js.NeoJsWrapper;
import com.brarenia.www.model.xrp.js.OntJsWrapper;
import com.brarenia.www.model.xrp.js.QtumJsWrapper;
import com.brarenia.www.model.xrp.js.SolJsWrapper;
import com.brarenia.www.model.xrp.js.StxJsWrapperHelper;
import com.brarenia.www.model.xrp.js.TonJsWrapperHelper;
import com.brarenia.www.model.xrp.js.VetJsWrapper;
import com.brarenia.www.model.xrp.js.WavesJsWrapper;
import com.brarenia.www.model.xrp.js.XemJsWrapper;
import com.brarenia.www.model.xrp.js.XlmJsWrapper;
import com.brarenia.www.model.xrp.js.XrpJsWrapper;
import com.brarenia.www.model.xrp.js.XtzJsWrapper;
import com.brarenia.www.model.xrp.js.ZilJsWrapper;
import com.brarenia.www.model.xrp.network.XrpApi;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoRequest;
import com.brarenia.www.model.xrp.network.entity.GetAccountInfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetAdaUtxoResponse;
import com.brarenia.www.model.xrp.network.entity.GetAtomAccountInfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetClaimGasResponse;
import com.brarenia.www.model.xrp.network.entity.GetDelegationsResponse;
import com.brarenia.www.model.xrp.network.entity.GetEosAccountResponse;
import com.brarenia.www.model.xrp.network.entity.GetEosParamsResponse;
import com.brarenia.www.model.xrp.network.entity.GetFilNonceResponse;
import com.brarenia.www.model.xrp.network.entity.GetQtumUtxoResponse;
import com.brarenia.www.model.xrp.network.entity.GetSameDestinationCountSentRequest;
import com.brarenia.www.model.xrp.network.entity.GetSameDestinationCountSentResponse;
import com.brarenia.www.model.xrp.network.entity.GetSolAccountInfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetTrxStakingV20InfoResponse;
import com.brarenia.www.model.xrp.network.entity.GetTxJsonForStakingV20Request;
import com.brarenia.www.model.xrp.network.entity.GetTxJsonForStakingV20Response;
import com.brarenia.www.model.xrp.network.entity.GetWavesLeasingResponse;
import com.brarenia.www.model.xrp.network.entity.GetZksyncTxFeeRequest;
import com.brarenia.www.model.xrp.network.entity.GetZksyncTxFeeResponse;
import com.brarenia.www.model.xrp.network.entity.SendXrpTransactionRequest;
import com.brarenia.www.model.zks.db.ZksDb;
import com.brarenia.www.model.zks.db.entity.ZKS20Token;
import com.brarenia.www.model.zks.js.ZksJsWrapper;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Callers typed against XrpModel reach every wrapper, store and the API through this one object
 * without knowing which helper serves a given chain; ModelManager receives the context through the
 * constructor.
 */
public class XrpModelManager extends ModelManager implements XrpModel {

    /**
     * These fields use field injection: under JSR-330 the injector sets them only after the
     * constructor has returned, and an instance made with new instead of by the injector keeps all
     * of them null, so its first delegated call throws NullPointerException.
     */
    @Inject
    XlmJsWrapper mXlmJsWrapper;

    /**
     * Serves the XRP address check, address derivation and the two payment builders, which take
     * the payment as a JSON string.
     */
    @Inject
    XrpJsWrapper mXrpJsWrapper;

    @Inject
    AtomJsWrapper mAtomJsWrapper;

    @Inject
    XtzJsWrapper mXtzJsWrapper;

    /**
     * Comes from the BNB package rather than this one; BEP20 token rows use the separate mBnbDb
     * store further down.
     */
    @Inject
    BnbJsWrapper mBnbJsWrapper;

    @Inject
    TrxJsWrapper mTrxJsWrapper;

    /**
     * A second TRX wrapper beside mTrxJsWrapper; every TRX method ending in Old routes here, and
     * no method in this class uses both TRX wrappers, so a change to one TRX path leaves the other
     * as it was.
     */
    @Inject
    TrxJsOldWrapper mTrxJsOldWrapper;

    @Inject
    WavesJsWrapper mWavesJsWrapper;

    @Inject
    QtumJsWrapper mQtumJsWrapper;

    @Inject
    XemJsWrapper mXemJsWrapper;

    @Inject
    OntJsWrapper mOntJsWrapper;

    @Inject
    NeoJsWrapper mNeoJsWrapper;

    /**
     * Serves the ADA calls, which take entropy rather than a seed hex, mnemonic or private key.
     */
    @Inject
    AdaJsWrapper mAdaJsWrapper;

    /**
     * Only payment building reaches this wrapper; this class offers no VET address check or
     * address derivation.
     */
    @Inject
    VetJsWrapper mVetJsWrapper;

    @Inject
    DotJsWrapper mDotJsWrapper;

    @Inject
    KsmJsWrapper mKsmJsWrapper;

    @Inject
    ZilJsWrapper mZilJsWrapper;

    @Inject
    FilJsWrapper mFilJsWrapper;

    @Inject
    EosJsWrapper mEosJsWrapper;

    @Inject
    SolJsWrapper mSolJsWrapper;

    @Inject
    LunaJsWrapper mLunaJsWrapper;

    /**
     * Typed as StxJsWrapperHelper, not as a JsWrapper class like its neighbours, although the
     * field name suggests otherwise; check the helper type before changing STX calls.
     */
    @Inject
    StxJsWrapperHelper mStxJsWrapper;

    /**
     * Typed as TonJsWrapperHelper, like the STX field above, and serves the TON address check,
     * address lookup and both TON payment builders.
     */
    @Inject
    TonJsWrapperHelper mTonJsWrapper;

    /**
     * The only network dependency: every Observable-returning call here that is not a database
     * call ends in this object, for all chains, and the API header comes from it too.
     */
    @Inject
    XrpApi mXrpApi;

    /**
     * Holds XrpTransaction rows; every transaction insert, read and coin-id update in this class
     * goes here, while token lists live in the per-chain stores.
     */
    @Inject
    XrpDb mXrpDb;

    /**
     * Each token store below backs one token family with the same six calls: a Raw lookup by
     * wallet and coin id, a Raw list, an Observable and a Raw insert, and an Observable and a Raw
     * update.
     */
    @Inject
    BnbDb mBnbDb;

    @Inject
    TrxDb mTrxDb;

    @Inject
    EosDb mEosDb;

    /**
     * Builds zkSync transfers and withdrawals; the fee lookup for them is a separate XrpApi call,
     * getZksyncTxFee.
     */
    @Inject
    ZksJsWrapper mZksJsWrapper;

    @Inject
    ZksDb mZksDb;

    @Inject
    SolDb mSolDb;

    @Inject
    LunaDb mLunaDb;

    @Inject
    TonDb mTonDb;

    /**
     * The injector runs this constructor before filling the fields, so the body touches no
     * wrapper, store or API field, all still null at this point, and only passes the context up to
     * ModelManager.
     */
    @Inject
    public XrpModelManager(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Nothing is returned: the answer reaches the callback when the wrapper delivers it. This
     * layer adds no check, so a null address goes to the wrapper as is.
     */
    @Override
    public void isXlmAddress(String addr, @NonNull JsWrapperHelper.Callback callback) {
        mXlmJsWrapper.isXlmAddress(addr, callback);
    }

    /**
     * The flag named nouse is forwarded untouched; the XLM wrapper alone decides what it does with
     * it.
     */
    @Override
    public void getXlmPubAddrFromSeedHex(String seedHex, boolean nouse, @NonNull JsWrapperHelper.Callback callback) {
        mXlmJsWrapper.getXlmPubAddrFromSeedHex(seedHex, nouse, callback);
    }

    @Override
    public void getXlmPubAddrFromPrivkey(@NonNull final String privKey, @NonNull JsWrapperHelper.Callback callback) {
        mXlmJsWrapper.getXlmPubAddrFromPrivkey(privKey, callback);
    }

    /**
     * The private-key form takes the amount as lumens, while the seed-hex form below takes an
     * address, coinType and memo instead, so the two have different parameter lists and cannot be
     * swapped for each other.
     */
    @Override
    public void buildCreateAccountTxWithPrivKey(String privKey, String dest, String lumens, @NonNull JsWrapperHelper.Callback callback) {
        mXlmJsWrapper.buildCreateAccountTxWithPrivKey(privKey, dest, lumens, callback);
    }

    /**
     * All five leading parameters are Strings, so an argument put in the wrong place still
     * compiles; keep the order the wrapper uses: seedHex, address, coinType, memo.
     */
    @Override
    public void buildCreateAccountTxWithSeedHex(String seedHex, String address, String coinType, String memo, @NonNull JsWrapperHelper.Callback callback) {
        mXlmJsWrapper.buildCreateAccountTxWithSeedHex(seedHex, address, coinType, memo, callback);
    }

    /**
     * The private-key form is privKey, inflationDest, sequence, while the seed-hex form below puts
     * coinType before sequence; since every one is a String, mixing the two orders compiles
     * without warning.
     */
    @Override
    public void buildSetInflationTxWithPrivKey(String privKey, String inflationDest, String sequence, @NonNull JsWrapperHelper.Callback callback) {
        mXlmJsWrapper.buildSetInflationTxWithPrivKey(privKey, inflationDest, sequence, callback);
    }

    @Override
    public void buildSetInflationTxWithSeedHex(String seedHex, String inflationDest, String coinType, String sequence, @NonNull JsWrapperHelper.Callback callback) {
        mXlmJsWrapper.buildSetInflationTxWithSeedHex(seedHex, inflationDest, coinType, sequence, callback);
    }

    /**
     * Takes only the key, destination and memo, with no amount parameter at this layer; the
     * wrapper receives exactly these three Strings.
     */
    @Override
    public void buildXlmPaymentTxWithPrivKey(String privKey, String dest, String memo, @NonNull JsWrapperHelper.Callback callback) {
        mXlmJsWrapper.buildXlmPaymentTxWithPrivKey(privKey, dest, memo, callback);
    }

    @Override
    public void buildXlmPaymentTxWithSeedHex(String seedHex, String address, String coinType, String memo, @NonNull JsWrapperHelper.Callback callback) {
        mXlmJsWrapper.buildXlmPaymentTxWithSeedHex(seedHex, address, coinType, memo, callback);
    }

    /**
     * A void call like the other JS checks, so code that needs the answer must continue inside the
     * callback rather than after this line.
     */
    @Override
    public void isXrpAddress(@NonNull String addr, @NonNull JsWrapperHelper.Callback callback) {
        mXrpJsWrapper.isXrpAddress(addr, callback);
    }

    @Override
    public void getXrpPubAddrFromSeedHex(@NonNull String seedHex, boolean nouse, @NonNull JsWrapperHelper.Callback callback) {
        mXrpJsWrapper.getXrpPubAddrFromSeedHex(seedHex, nouse, callback);
    }

    @Override
    public void getXrpPubAddrFromPrivkey(@NonNull final String privKey, @NonNull JsWrapperHelper.Callback callback) {
        mXrpJsWrapper.getXrpPubAddrFromPrivkey(privKey, callback);
    }

    /**
     * The payment arrives as one JSON string, so its fields are not checked at compile time;
     * whatever the caller serialised goes to the wrapper unchanged, and the seed-hex form below
     * takes the same string.
     */
    @Override
    public void buildXrpPaymentTxWithPrivKey(String privKey, String paymentTxObjectJson, @NonNull JsWrapperHelper.Callback callback) {
        mXrpJsWrapper.buildXrpPaymentTxWithPrivKey(privKey, paymentTxObjectJson, callback);
    }

    @Override
    public void buildXrpPaymentTxWithSeedHex(String seedHex, String paymentTxObjectJson, @NonNull JsWrapperHelper.Callback callback) {
        mXrpJsWrapper.buildXrpPaymentTxWithSeedHex(seedHex, paymentTxObjectJson, callback);
    }

    /**
     * A null address is not stopped here, because the parameter has no annotation and the body
     * only forwards it.
     */
    @Override
    public void isAtomAddress(String addr, @NonNull JsWrapperHelper.Callback callback) {
        mAtomJsWrapper.isAtomAddress(addr, callback);
    }

    @Override
    public void getAtomAddrFromSeedHex(String seedHex, @NonNull JsWrapperHelper.Callback callback) {
        mAtomJsWrapper.getAtomAddrFromSeedHex(seedHex, callback);
    }

    /**
     * accountNumber and sequence are adjacent longs, as are gasPrice, gas and chainId, so swapping
     * two of them compiles; the order here is copied one for one into the wrapper call.
     */
    @Override
    public void buildAtomPaymentTxWithSeedHex(String seedHex, String to, long accountNumber, long sequence, String amount, long gasPrice, long gas, long chainId, String coinType, int paymentType, @NonNull JsWrapperHelper.Callback callback) {
        mAtomJsWrapper.buildAtomPaymentTxWithSeedHex(seedHex, to, accountNumber, sequence, amount, gasPrice, gas, chainId, coinType, paymentType, callback);
    }

    @Override
    public void isXtzAddress(String addr, @NonNull JsWrapperHelper.Callback callback) {
        mXtzJsWrapper.isXtzAddress(addr, callback);
    }

    /**
     * The XTZ address can come from a mnemonic here or from a private key below; both answer
     * through the callback.
     */
    @Override
    public void getXtzPubAddrFromMnemonic(String mnemonic, @NonNull JsWrapperHelper.Callback callback) {
        mXtzJsWrapper.getXtzPubAddrFromMnemonic(mnemonic, callback);
    }

    @Override
    public void getXtzPubAddrFromPrivateKey(String privateKey, @NonNull JsWrapperHelper.Callback callback) {
        mXtzJsWrapper.getXtzPubAddrFromPrivateKey(privateKey, callback);
    }


    @Override
    public void getPrivkeyFromSeedHex(String seedHex, boolean nouse, @NonNull JsWrapperHelper.Callback callback) {
    }

    /**
     * Routes to the XTZ wrapper; the result comes back through the callback, not as a return
     * value.
     */
    @Override
    public void getXtzPrivkeyFromMnemonic(String mnemonic, @NonNull JsWrapperHelper.Callback callback) {
        mXtzJsWrapper.getXtzPrivkeyFromMnemonic(mnemonic, callback);
    }

    /**
     * nonce is a primitive long, so a caller holding a null Long fails with NullPointerException
     * while unboxing, before this method runs.
     */
    @Override
    public void buildXtzPaymentTxWithMnemonic(String mnemonic, String to, String amount, long nonce, @NonNull JsWrapperHelper.Callback callback) {
        mXtzJsWrapper.buildXtzPaymentTxWithMnemonic(mnemonic, to, amount, nonce, callback);
    }

    /**
     * Unlike the payment builder above, this one takes a fee and no amount, and fee is a String
     * rather than a number.
     */
    @Override
    public void buildXtzDelegationTxWithMnemonic(String mnemonic, String to, String fee, @NonNull JsWrapperHelper.Callback callback) {
        mXtzJsWrapper.buildXtzDelegationTxWithMnemonic(mnemonic, to, fee, callback);
    }

    @Override
    public void isBnbAddress(String addr, @NonNull JsWrapperHelper.Callback callback) {
        mBnbJsWrapper.isBnbAddress(addr, callback);
    }

    /**
     * The BNB address and private key both come from a mnemonic, through separate wrapper calls.
     */
    @Override
    public void getBnbPubAddrFromMnemonic(String mnemonic, @NonNull JsWrapperHelper.Callback callback) {
        mBnbJsWrapper.getBnbPubAddrFromMnemonic(mnemonic, callback);
    }

    @Override
    public void getBnbPrivkeyFromMnemonic(String mnemonic, @NonNull JsWrapperHelper.Callback callback) {
        mBnbJsWrapper.getBnbPrivkeyFromMnemonic(mnemonic, callback);
    }

    /**
     * Nine values before the callback: seven Strings and two longs, accountNumber and sequence;
     * chainId is a String here while the ATOM builder takes it as a long, so values cannot be
     * shared between the two without conversion.
     */
    @Override
    public void buildBnbPaymentTxWithMnemonic(String mnemonic, String toAddr, String toAmount, long accountNumber, long sequence, String feeCurrencySymbol, String memo, String fromAddr, String chainId, @NonNull JsWrapperHelper.Callback callback) {
        mBnbJsWrapper.buildBnbPaymentTxWithMnemonic(mnemonic, toAddr, toAmount, accountNumber, sequence, feeCurrencySymbol, memo, fromAddr, chainId, callback);
    }

    @Override
    public void isTrxAddress(String addr, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsWrapper.isTrxAddress(addr, callback);
    }

    @Override
    public void getTrxPubAddrFromPrivKey(String privKey, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsWrapper.getTrxPubAddrFromPrivKey(privKey, callback);
    }

    /**
     * Turns a hex-form TRX address into Base58 through the wrapper; the Base58 value arrives in
     * the callback, not as a return value.
     */
    @Override
    public void getTrxBase58AddrFromHex(String hexAddr, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsWrapper.getTrxBase58AddrFromHex(hexAddr, callback);
    }

    /**
     * The transaction comes in as a JSON string with the key, so the wrapper receives exactly what
     * the caller built; the multi-signature form below takes the same two strings.
     */
    @Override
    public void buildTrxPaymentTxWithPrivKey(String privKey, String txJson, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsWrapper.buildTrxPaymentTxWithPrivKey(privKey, txJson, callback);
    }

    /**
     * Same as the payment builder above plus a boxFeeAmount String; this is the only TRX builder
     * with no Old counterpart.
     */
    @Override
    public void buildTrxCaPaymentTxWithPrivKey(String privKey, String txJson, String boxFeeAmount, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsWrapper.buildTrxCaPaymentTxWithPrivKey(privKey, txJson, boxFeeAmount, callback);
    }

    @Override
    public void buildTrxMultiSigTxWithPrivKey(String privKey, String txJson, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsWrapper.buildTrxMultiSigTxWithPrivKey(privKey, txJson, callback);
    }

    /**
     * Takes no key, only the transaction JSON, so it can be called without any signing material.
     */
    @Override
    public void extendTrxTx(String txJson, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsWrapper.extendTrxTx(txJson, callback);
    }

    /**
     * Seven values: four Strings, then the int resourceCode, the assetAddress String and the
     * boolean isMultiSign; the Old variant lacks the last two, so the two calls are not
     * interchangeable.
     */
    @Override
    public void getTrxTxJson(String fromAddr, String toAddr, String sendAmount, String txType,
                             int resourceCode, String assetAddress, boolean isMultiSign, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsWrapper.getTrxTxJson(fromAddr, toAddr, sendAmount, txType, resourceCode, assetAddress, isMultiSign, callback);
    }

    /**
     * The Old methods from here mirror the current TRX ones one for one, except that
     * buildTrxCaPaymentTxWithPrivKey has none and getTrxTxJsonOld takes fewer values; they all
     * call mTrxJsOldWrapper.
     */
    @Override
    public void isTrxAddressOld(String addr, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsOldWrapper.isTrxAddressOld(addr, callback);
    }

    @Override
    public void getTrxPubAddrFromPrivKeyOld(String privKey, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsOldWrapper.getTrxPubAddrFromPrivKeyOld(privKey, callback);
    }

    @Override
    public void getTrxBase58AddrFromHexOld(String hexAddr, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsOldWrapper.getTrxBase58AddrFromHexOld(hexAddr, callback);
    }

    @Override
    public void buildTrxPaymentTxWithPrivKeyOld(String privKey, String txJson, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsOldWrapper.buildTrxPaymentTxWithPrivKeyOld(privKey, txJson, callback);
    }

    @Override
    public void buildTrxMultiSigTxWithPrivKeyOld(String privKey, String txJson, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsOldWrapper.buildTrxMultiSigTxWithPrivKeyOld(privKey, txJson, callback);
    }

    @Override
    public void extendTrxTxOld(String txJson, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsOldWrapper.extendTrxTxOld(txJson, callback);
    }

    /**
     * Takes five values where getTrxTxJson takes seven: assetAddress and isMultiSign are absent,
     * so a multi-signature or asset choice cannot be passed on this path.
     */
    @Override
    public void getTrxTxJsonOld(String fromAddr, String toAddr, String sendAmount, String txType, int resourceCode, @NonNull JsWrapperHelper.Callback callback) {
        mTrxJsOldWrapper.getTrxTxJsonOld(fromAddr, toAddr, sendAmount, txType, resourceCode, callback);
    }

    /**
     * Forwarded unchanged to the Waves wrapper; the answer is delivered only through the callback.
     */
    @Override
    public void isWavesAddress(@NonNull String addr, @NonNull JsWrapperHelper.Callback callback) {
        mWavesJsWrapper.isWavesAddress(addr, callback);
    }

    @Override
    public void getWavesPubAddrFromMnemonic(String mnemonic, @NonNull JsWrapperHelper.Callback callback) {
        mWavesJsWrapper.getWavesPubAddrFromMnemonic(mnemonic, callback);
    }

    @Override
    public void getWavesPrivkeyFromMnemonic(String mnemonic, @NonNull JsWrapperHelper.Callback callback) {
        mWavesJsWrapper.getWavesPrivkeyFromMnemonic(mnemonic, callback);
    }

    /**
     * amount is a long, so it holds whole numbers only; any scaling of a decimal amount has to
     * happen before this call, unlike builders such as XTZ or DOT that take the amount as a
     * String.
     */
    @Override
    public void buildWavesPaymentTxWithMnemonic(String mnemonic, String address, long amount, @NonNull JsWrapperHelper.Callback callback) {
        mWavesJsWrapper.buildWavesPaymentTxWithMnemonic(mnemonic, address, amount, callback);
    }

    @Override
    public void buildWavesLeaseTxWithMnemonic(String mnemonic, String address, long amount, @NonNull JsWrapperHelper.Callback callback) {
        // Uses the same mnemonic, address and long amount as the payment builder, so only the
        // method name picks a lease over a payment.
        mWavesJsWrapper.buildWavesLeaseTxWithMnemonic(mnemonic, address, amount, callback);
    }

    /**
     * Takes a lease id instead of an address and amount; getWavesLeasing is the XrpApi call here
     * that returns leasing data for an account.
     */
    @Override
    public void buildWavesCancelLeaseTxWithMnemonic(String mnemonic, String leaseId, @NonNull JsWrapperHelper.Callback callback) {
        mWavesJsWrapper.buildWavesCancelLeaseTxWithMnemonic(mnemonic, leaseId, callback);
    }

    @Override
    public void isQtumAddress(@NonNull String addr, @NonNull JsWrapperHelper.Callback callback) {
        mQtumJsWrapper.isQtumAddress(addr, callback);
    }

    /**
     * Derives the address from a WIF string; the Qtum calls here take WIF rather than a mnemonic
     * or seed hex.
     */
    @Override
    public void getQtumPubAddrFromWIF(@NonNull String wif, @NonNull JsWrapperHelper.Callback callback) {
        mQtumJsWrapper.getQtumPubAddrFromWIF(wif, callback);
    }

    /**
     * UTXOs arrive as one string, utxosStr, not as the GetQtumUtxoResponse type that
     * getQtumUtxoInfo returns, so any conversion between the two is left to the caller.
     */
    @Override
    public void buildQtumPaymentTxWithWIF(String wif, String utxosStr, String toAddress, long amount, @NonNull JsWrapperHelper.Callback callback) {
        mQtumJsWrapper.buildQtumPaymentTxWithWIF(wif, utxosStr, toAddress, amount, callback);
    }

    /**
     * Goes to the Qtum wrapper despite the Old suffix; it takes a seed, an int address index, an
     * address prefix and the text, and the signature comes back through the callback.
     */
    @Override
    public void getQtumSignatureWithSeedHexOld(String seed, int addrIndex, String addrPrefix, String plainText, @NonNull JsWrapperHelper.Callback callback) {
        mQtumJsWrapper.getQtumSignatureWithSeedHexOld(seed, addrIndex, addrPrefix, plainText, callback);
    }


    //region XEM Wrapper

    @Override
    public void isXemAddress(@NonNull String addr, @NonNull JsWrapperHelper.Callback callback) {
        mXemJsWrapper.isXemAddress(addr, callback);
    }

    @Override
    public void getXemPubAddrFromPrivKey(String privKey, @NonNull JsWrapperHelper.Callback callback) {
        mXemJsWrapper.getXemPubAddrFromPrivKey(privKey, callback);
    }

    /**
     * privKey, recipient, amount and message are all Strings, so an argument in the wrong place
     * compiles; the order here matches the wrapper call exactly.
     */
    @Override
    public void buildXemPaymentTxWithPrivKey(String privKey, String recipient, String amount, String message, @NonNull JsWrapperHelper.Callback callback) {
        mXemJsWrapper.buildXemPaymentTxWithPrivKey(privKey, recipient, amount, message, callback);
    }

    //endregion

    @Override
    public void isOntAddress(String address, @NonNull JsWrapperHelper.Callback callback) {
        // The ONT address check, like the others, reports only through the callback and adds no
        // check of its own.
        mOntJsWrapper.isOntAddress(address, callback);
    }

    /**
     * amount is a long placed between two Strings, so it cannot be confused with the destination
     * or contract address at compile time.
     */
    @Override
    public void buildOntPaymentTxWithPrivKey(String privKey, String destAddress, long amount, String tokenAssetContractAddress,
                                             @NonNull JsWrapperHelper.Callback callback) {
        mOntJsWrapper.buildOntPaymentTxWithPrivKey(privKey, destAddress, amount, tokenAssetContractAddress, callback);
    }

    /**
     * Takes no destination, only the key and a long amount, unlike the ONT payment builder above.
     */
    @Override
    public void buildWithdrawOngTxWithPrivKey(String privKey, long amount,
                                              @NonNull JsWrapperHelper.Callback callback) {
        mOntJsWrapper.buildWithdrawOngTxWithPrivKey(privKey, amount, callback);
    }

    @Override
    public void getNeoPubAddrFromPrivKey(String privKey, @NonNull JsWrapperHelper.Callback callback) {
        mNeoJsWrapper.getNeoPubAddrFromPrivKey(privKey, callback);
    }

    /**
     * Turns a private key into WIF form through the NEO wrapper; the WIF string arrives in the
     * callback.
     */
    @Override
    public void getNeoWifFromPrivKey(String privKey, @NonNull JsWrapperHelper.Callback callback) {
        mNeoJsWrapper.getNeoWifFromPrivKey(privKey, callback);
    }

    /**
     * destAddress, tokenAssetsContractScriptHash and amount are all Strings after the key, so
     * their order must stay as the wrapper expects.
     */
    @Override
    public void buildNeoPaymentTxWithPrivKey(String privKey, String destAddress, String tokenAssetsContractScriptHash, String amount,
                                             @NonNull JsWrapperHelper.Callback callback) {
        mNeoJsWrapper.buildNeoPaymentTxWithPrivKey(privKey, destAddress, tokenAssetsContractScriptHash, amount, callback);
    }

    /**
     * Takes only the private key; what can be claimed is a separate XrpApi call,
     * getNeoOntClaimable, which is named for both NEO and ONT and takes a Coin.
     */
    @Override
    public void buildNeoClaimGasTxWithPrivKey(String privKey, @NonNull JsWrapperHelper.Callback callback) {
        mNeoJsWrapper.buildNeoClaimGasTxWithPrivKey(privKey, callback);
    }

    @Override
    public void isAdaAddress(@NonNull String address, @NonNull JsWrapperHelper.Callback callback) {
        mAdaJsWrapper.isAdaAddress(address, callback);
    }

    /**
     * The ADA address comes from entropy rather than a seed or key, and the payment builder below
     * takes the same entropy.
     */
    @Override
    public void getAdaAddressFromEntropy(String entropy, @NonNull JsWrapperHelper.Callback callback) {
        mAdaJsWrapper.getAdaAddressFromEntropy(entropy, callback);
    }

    /**
     * fee is a long between the String amount and the String ttl, so mixing fee with either String
     * fails to compile, while swapping destAddr and amount does compile.
     */
    @Override
    public void buildAdaPaymentTxWithEntropy(String entropy, String destAddr, String amount, long fee, String ttl, @NonNull JsWrapperHelper.Callback callback) {
        mAdaJsWrapper.buildAdaPaymentTxWithEntropy(entropy, destAddr, amount, fee, ttl, callback);
    }

    /**
     * Takes a from address as well as the key; privKey, from, to, amount and gasPriceCoef are all
     * Strings and are forwarded in this order.
     */
    @Override
    public void buildVetPaymentTxWithPrivKey(String privKey, String from, String to, String amount, String gasPriceCoef, @NonNull JsWrapperHelper.Callback callback) {
        mVetJsWrapper.buildVetPaymentTxWithPrivKey(privKey, from, to, amount, gasPriceCoef, callback);
    }

    @Override
    public void isDotAddress(String address, @NonNull JsWrapperHelper.Callback callback) {
        mDotJsWrapper.isDotAddress(address, callback);
    }

    /**
     * Takes the seed and netPrefix as Strings; the KSM methods below have the same parameter lists
     * but go to their own wrapper, so a change on one chain's path does not carry over to the
     * other.
     */
    @Override
    public void getDotPubAddr(String seed, String netPrefix, @NonNull JsWrapperHelper.Callback callback) {
        mDotJsWrapper.getDotPubAddr(seed, netPrefix, callback);
    }

    /**
     * sender and recipient are both Strings next to each other, so swapping them compiles; keep
     * the wrapper's order.
     */
    @Override
    public void buildDotPaymentTx(String seed, String sender, String recipient, String amount, @NonNull JsWrapperHelper.Callback callback) {
        mDotJsWrapper.buildDotPaymentTx(seed, sender, recipient, amount, callback);
    }

    @Override
    public void isKsmAddress(String address, @NonNull JsWrapperHelper.Callback callback) {
        mKsmJsWrapper.isKsmAddress(address, callback);
    }

    @Override
    public void getKsmPubAddr(String seed, String netPrefix, @NonNull JsWrapperHelper.Callback callback) {
        mKsmJsWrapper.getKsmPubAddr(seed, netPrefix, callback);
    }

    /**
     * Same shape as the DOT builder above but routed to mKsmJsWrapper.
     */
    @Override
    public void buildKsmPaymentTx(String seed, String sender, String recipient, String amount, @NonNull JsWrapperHelper.Callback callback) {
        mKsmJsWrapper.buildKsmPaymentTx(seed, sender, recipient, amount, callback);
    }

    @Override
    public void isZilAddress(@NonNull String address, @NonNull JsWrapperHelper.Callback callback) {
        mZilJsWrapper.isZilAddress(address, callback);
    }

    @Override
    public void getZilPubAddr(@NonNull String privateKey, @NonNull JsWrapperHelper.Callback callback) {
        mZilJsWrapper.getZilPubAddr(privateKey, callback);
    }

    @Override
    public void buildZilPaymentTx(@NonNull String privateKey, @NonNull String recipient, @NonNull String amount, @NonNull JsWrapperHelper.Callback callback) {
        mZilJsWrapper.buildZilPaymentTx(privateKey, recipient, amount, callback);
    }

    @Override
    public void isFilAddress(@NonNull String address, @NonNull JsWrapperHelper.Callback callback) {
        mFilJsWrapper.isFilAddress(address, callback);
    }

    /**
     * The FIL address can come from a seed here or a private key below, and the private key itself
     * can be obtained from the seed through the next-but-one method.
     */
    @Override
    public void getFilPubAddrFromSeed(@NonNull String seed, @NonNull JsWrapperHelper.Callback callback) {
        mFilJsWrapper.getFilPubAddrFromSeed(seed, callback);
    }

    @Override
    public void getFilPubAddrFromPrivKey(@NonNull String privKey, @NonNull JsWrapperHelper.Callback callback) {
        mFilJsWrapper.getFilPubAddrFromPrivKey(privKey, callback);
    }

    @Override
    public void getFilPrivKeyFromSeed(@NonNull String seed, @NonNull JsWrapperHelper.Callback callback) {
        mFilJsWrapper.getFilPrivKeyFromSeed(seed, callback);
    }

    /**
     * The seed and private-key builders take the same fromAddress, toAddress and long amount; only
     * the first argument differs, so the caller picks the method by the key material it holds.
     */
    @Override
    public void buildFilPaymentTxBySeed(@NonNull String seed, @NonNull String fromAddress, @NonNull String toAddress, long amount, @NonNull JsWrapperHelper.Callback callback) {
        mFilJsWrapper.buildFilPaymentTxBySeed(seed, fromAddress, toAddress, amount, callback);
    }

    @Override
    public void buildFilPaymentTxByPrivKey(@NonNull String privKey, @NonNull String fromAddress, @NonNull String toAddress, long amount, @NonNull JsWrapperHelper.Callback callback) {
        mFilJsWrapper.buildFilPaymentTxByPrivKey(privKey, fromAddress, toAddress, amount, callback);
    }

    /**
     * Returns the XrpApi Observable as is; no scheduler, retry or mapping is added here, so
     * subscribers see whatever threading and errors XrpApi produces.
     */
    @Override
    public Observable<ApiResponse<GetAccountInfoResponse>> getAccountInfo(GetAccountInfoRequest request, Coin coin) {
        return mXrpApi.getAccountInfo(request, coin);
    }

    /**
     * ATOM, XTZ, BNB and LUNA account lookups all use GetAtomAccountInfoResponse as their payload
     * type, so a change to that entity affects all four chains.
     */
    @Override
    public Observable<ApiResponse<GetAtomAccountInfoResponse>> getAtomAccountInfo(GetAccountInfoRequest request, Coin coin) {
        return mXrpApi.getAtomAccountInfo(request, coin);
    }

    /**
     * Returns the UTXO set as a typed response, while the Qtum builder above takes UTXOs as one
     * string.
     */
    @Override
    public Observable<ApiResponse<GetQtumUtxoResponse>> getQtumUtxoInfo(GetAccountInfoRequest request, Coin coin) {
        return mXrpApi.getQtumUtxoInfo(request, coin);
    }

    @Override
    public Observable<ApiResponse<GetAdaUtxoResponse>> getAdaUtxoInfo(GetAccountInfoRequest request, Coin coin) {
        return mXrpApi.getAdaUtxoInfo(request, coin);
    }

    @Override
    public Observable<ApiResponse<GetAtomAccountInfoResponse>> getXtzAccountInfo(GetAccountInfoRequest request, Coin coin) {
        return mXrpApi.getXtzAccountInfo(request, coin);
    }

    @Override
    public Observable<ApiResponse<GetAtomAccountInfoResponse>> getBnbAccountInfo(GetAccountInfoRequest request, Coin coin) {
        return mXrpApi.getBnbAccountInfo(request, coin);
    }

    @Override
    public Observable<ApiResponse<GetAtomAccountInfoResponse>> getLunaAccountInfo(GetAccountInfoRequest request, Coin coin) {
        return mXrpApi.getLunaAccountInfo(request, coin);
    }

    @Override
    public Observable<ApiResponse<GetSolAccountInfoResponse>> getSolAccountInfo(GetAccountInfoRequest request, Coin coin) {
        return mXrpApi.getSolAccountInfo(request, coin);
    }

    /**
     * Returns a raw ApiResponse with no type argument, so the payload's type is unchecked and
     * callers cast it themselves, unlike the typed responses of the other calls here.
     */
    @Override
    public Observable<ApiResponse> getTrxAddressPermissionInfo(GetAccountInfoRequest request, Coin coin) {
        return mXrpApi.getTrxAddressPermissionInfo(request, coin);
    }

    /**
     * Only the request reaches the API; unlike the TRX permission lookup above, no Coin is passed.
     */
    @Override
    public Observable<ApiResponse<GetTrxStakingV20InfoResponse>> getTrxStakingV20Info(GetAccountInfoRequest request) {
        return mXrpApi.getTrxStakingV20Info(request);
    }

    @Override
    public Observable<ApiResponse<GetTxJsonForStakingV20Response>> getTrxTxJsonForStakingV20(@NotNull GetTxJsonForStakingV20Request request) {
        return mXrpApi.getTrxTxJsonForStakingV20(request);
    }

    @Override
    public Observable<ApiResponse<GetSameDestinationCountSentResponse>> getTrxSameDestinationCountSent(@NotNull GetSameDestinationCountSentRequest request) {
        return mXrpApi.getTrxSameDestinationCountSent(request);
    }

    /**
     * Takes both a request and a Coin, like the account lookups; the zkSync builders above do not
     * take the fee this call returns as a parameter.
     */
    @Override
    public Observable<ApiResponse<GetZksyncTxFeeResponse>> getZksyncTxFee(@NotNull GetZksyncTxFeeRequest request, @NotNull Coin coin) {
        return mXrpApi.getZksyncTxFee(request, coin);
    }

    /**
     * FIL, STX and TON nonce lookups all return GetFilNonceResponse, so that entity is shared by
     * three chains and none of these calls takes a Coin.
     */
    @Override
    public Observable<ApiResponse<GetFilNonceResponse>> getFilNonce(GetAccountInfoRequest request) {
        return mXrpApi.getFilNonce(request);
    }

    /**
     * Uses the FIL response type; buildStxPaymentTxWithPrivateKey is the STX builder here that
     * takes a nonce, as a long.
     */
    @Override
    public Observable<ApiResponse<GetFilNonceResponse>> getSTXNonce(GetAccountInfoRequest request) {
        return mXrpApi.getSTXNonce(request);
    }

    /**
     * Also returns the FIL nonce entity; the TON builders below take a long sequenceNumber.
     */
    @Override
    public Observable<ApiResponse<GetFilNonceResponse>> getTONNonce(GetAccountInfoRequest request) {
        return mXrpApi.getTONNonce(request);
    }

    /**
     * Takes a Coin along with the request, so one call shape serves whichever chain the Coin
     * names.
     */
    @Override
    public Observable<ApiResponse<GetDelegationsResponse>> getDelegations(GetAccountInfoRequest request, Coin coin) {
        return mXrpApi.getDelegations(request, coin);
    }

    @Override
    public Observable<ApiResponse<GetWavesLeasingResponse>> getWavesLeasing(GetAccountInfoRequest request, Coin coin) {
        return mXrpApi.getWavesLeasing(request, coin);
    }

    /**
     * One call for NEO and ONT claimable amounts, with GetClaimGasResponse as payload; the Coin
     * passed along is all that tells the two apart at this layer.
     */
    @Override
    public Observable<ApiResponse<GetClaimGasResponse>> getNeoOntClaimable(GetAccountInfoRequest request, Coin coin) {
        return mXrpApi.getNeoOntClaimable(request, coin);
    }

    /**
     * EOS parameters and the account lookup below take only the request, with no Coin.
     */
    @Override
    public Observable<ApiResponse<GetEosParamsResponse>> getEosParams(@NotNull GetAccountInfoRequest request) {
        return mXrpApi.getEosParams(request);
    }

    @Override
    public Observable<ApiResponse<GetEosAccountResponse>> getEosAccountByPublicKey(@NotNull GetAccountInfoRequest request) {
        return mXrpApi.getEosAccountByPublicKey(request);
    }

    /**
     * Broadcasts through XrpApi and returns SendTransactionResponse from the BTC package, so these
     * chains share that entity with BTC; nothing is built or signed here, the request must already
     * hold what is sent.
     */
    @Override
    public Observable<ApiResponse<SendTransactionResponse>> sendTransaction(SendXrpTransactionRequest request,
                                                                            Coin coin) {
        return mXrpApi.sendTransaction(request, coin);
    }

    /**
     * The header comes from XrpApi, not from ModelManager, so calls made through this class use
     * the API object's header.
     */
    @Override
    public ApiHeader getApiHeader() {
        return mXrpApi.getApiHeader();
    }

    /**
     * Returns an Observable of XrpTransaction lists; whether the emitted list is the one passed in
     * or rows read back is decided by XrpDb.
     */
    @Override
    public Observable<List<XrpTransaction>> insertOrReplaceXrpTransactions(List<XrpTransaction> transactions) {
        return mXrpDb.insertOrReplaceXrpTransactions(transactions);
    }

    /**
     * A second insert path for TON-like chains with the same argument and result types, so callers
     * can switch between the two without changing their subscriber.
     */
    @Override
    public Observable<List<XrpTransaction>> insertOrReplaceXrpTransactionsForTONLike(List<XrpTransaction> transactions) {
        return mXrpDb.insertOrReplaceXrpTransactionsForTONLike(transactions);
    }

    /**
     * Returns the row directly, so the lookup finishes before this method returns and blocks the
     * calling thread meanwhile; the boxed Long id reaches XrpDb unchanged, null included.
     */
    @Override
    public XrpTransaction getXrpTransactionRawById(Long id) {
        return mXrpDb.getXrpTransactionRawById(id);
    }

    @Override
    public Observable<List<XrpTransaction>> getXrpTransactions() {
        return mXrpDb.getXrpTransactions();
    }

    /**
     * The limit is a primitive int forwarded as is; its meaning for zero or negative values is set
     * by XrpDb.
     */
    @Override
    public Observable<List<XrpTransaction>> getXrpTransactions(int limit) {
        return mXrpDb.getXrpTransactions(limit);
    }

    @Override
    public Observable<List<XrpTransaction>> getXrpTransactionsByWalletId(Long walletId) {
        return mXrpDb.getXrpTransactionsByWalletId(walletId);
    }

    @Override
    public Observable<List<XrpTransaction>> getXrpTransactionsByWalletId(Long walletId, int limit) {
        return mXrpDb.getXrpTransactionsByWalletId(walletId, limit);
    }

    /**
     * The Raw forms return a plain List, so they block the caller, while the Observable forms
     * above leave the timing to XrpDb.
     */
    @Override
    public List<XrpTransaction> getXrpTransactionsRawByWalletId(Long walletId) {
        return mXrpDb.getXrpTransactionsRawByWalletId(walletId);
    }

    @Override
    public List<XrpTransaction> getXrpTransactionsRawByWalletId(Long walletId, int limit) {
        return mXrpDb.getXrpTransactionsRawByWalletId(walletId, limit);
    }

    @Override
    public Observable<List<XrpTransaction>> getXrpTransactionsByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mXrpDb.getXrpTransactionsByWalletIdAndCoinId(walletId, coinId);
    }

    /**
     * offset and limit go to XrpDb unchanged; with pages of 20 rows, the third page would be
     * offset 40 and limit 20.
     */
    @Override
    public Observable<List<XrpTransaction>> getXrpTransactionsByWalletIdAndCoinId(Long walletId, Long coinId, int offset, int limit) {
        return mXrpDb.getXrpTransactionsByWalletIdAndCoinId(walletId, coinId, offset, limit);
    }

    /**
     * Looks up one row by wallet and transaction hash and returns it directly to the caller.
     */
    @Override
    public XrpTransaction getXrpTransactionRawByWalletIdAndTxHash(Long walletId, String txHash) {
        return mXrpDb.getXrpTransactionRawByWalletIdAndTxHash(walletId, txHash);
    }

    /**
     * time is a primitive long whose unit and comparison are defined in XrpDb; it is passed as is.
     */
    @Override
    public Observable<List<XrpTransaction>> getRecentXrpTxByWalletId(Long walletId, long time) {
        return mXrpDb.getRecentXrpTxByWalletId(walletId, time);
    }

    @Override
    public Observable<List<XrpTransaction>> getUnconfirmXrpTx() {
        return mXrpDb.getUnconfirmXrpTx();
    }

    @Override
    public Observable<List<XrpTransaction>> getUnconfirmXrpTxsByWalletId(Long walletId) {
        return mXrpDb.getUnconfirmXrpTxsByWalletId(walletId);
    }

    /**
     * The Raw form of the unconfirmed lookup by wallet, returning the list directly instead of an
     * Observable.
     */
    @Override
    public List<XrpTransaction> getUnconfirmXrpTxsRawByWalletId(Long walletId) {
        return mXrpDb.getUnconfirmXrpTxsRawByWalletId(walletId);
    }

    /**
     * walletId is a primitive long here, unlike the boxed Long of the other wallet lookups, so
     * passing a null Long throws NullPointerException on unboxing.
     */
    @Override
    public long getMaxTxTimestampByWalletIdAndCoinType(long walletId, CoinType coinType) {
        return mXrpDb.getMaxTxTimestampByWalletIdAndCoinType(walletId, coinType);
    }

    /**
     * Returns an Observable of Long, while the bulk update below returns a plain Long and so runs
     * before this method returns.
     */
    @Override
    public Observable<Long> updateXrpTransactionCoinId(Long id, String assetId, Long coinId) {
        return mXrpDb.updateXrpTransactionCoinId(id, assetId, coinId);
    }

    @Override
    public Long updateAllTxNullCoinIdForAssetId(String assetId, Long coinId) {
        return mXrpDb.updateAllTxNullCoinIdForAssetId(assetId, coinId);
    }

    /**
     * BEP20 rows live in mBnbDb, not in XrpDb; the Raw lookup returns the token row directly.
     */
    @Override
    public BEP20Token getBEP20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mBnbDb.getBEP20TokenRawByWalletIdAndCoinId(walletId, coinId);
    }

    @Override
    public List<BEP20Token> getBEP20TokensByCoinIdRaw(Long walletId) {
        return mBnbDb.getBEP20TokensByCoinIdRaw(walletId);
    }

    @Override
    public Observable<Boolean> insertBEP20Tokens(List<BEP20Token> list) {
        return mBnbDb.insertBEP20Tokens(list);
    }

    @Override
    public Boolean insertBEP20TokensRaw(List<BEP20Token> list) {
        return mBnbDb.insertBEP20TokensRaw(list);
    }

    @Override
    public Observable<Boolean> updateBEP20Token(BEP20Token bep20Token) {
        return mBnbDb.updateBEP20Token(bep20Token);
    }

    /**
     * Returns a boxed Boolean; testing it straight in an if unboxes it, which throws
     * NullPointerException if the store returns null.
     */
    @Override
    public Boolean updateBEP20TokenRaw(@NonNull BEP20Token bep20Token) {
        return mBnbDb.updateBEP20TokenRaw(bep20Token);
    }

    /**
     * TRC20 rows go to mTrxDb with the same six-call pattern as the BEP20 block above.
     */
    @Override
    public TRC20Token getTRC20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mTrxDb.getTRC20TokenRawByWalletIdAndCoinId(walletId, coinId);
    }

    @Override
    public List<TRC20Token> getTRC20TokensByCoinIdRaw(Long walletId) {
        return mTrxDb.getTRC20TokensByCoinIdRaw(walletId);
    }

    @Override
    public Observable<Boolean> insertTRC20Tokens(List<TRC20Token> list) {
        return mTrxDb.insertTRC20Tokens(list);
    }

    @Override
    public Boolean insertTRC20TokensRaw(List<TRC20Token> list) {
        return mTrxDb.insertTRC20TokensRaw(list);
    }

    @Override
    public Observable<Boolean> updateTRC20Token(TRC20Token trc20Token) {
        return mTrxDb.updateTRC20Token(trc20Token);
    }

    @Override
    public Boolean updateTRC20TokenRaw(@NonNull TRC20Token trc20Token) {
        return mTrxDb.updateTRC20TokenRaw(trc20Token);
    }

    @Override
    public void isEosAddress(String address, @NonNull JsWrapperHelper.Callback callback) {
        mEosJsWrapper.isEosAddress(address, callback);
    }

    /**
     * The key pair lookup can start from a private key here or from seed hex below; both answer
     * through the callback.
     */
    @Override
    public void getEosPubPrivFromPrivKey(String priv, @NonNull JsWrapperHelper.Callback callback) {
        mEosJsWrapper.getEosPubPrivFromPrivKey(priv, callback);
    }

    @Override
    public void getEosPubPrivFromSeedHex(String seedHex, @NonNull JsWrapperHelper.Callback callback) {
        mEosJsWrapper.getEosPubPrivFromSeedHex(seedHex, callback);
    }

    /**
     * from comes before the key, unlike the other builders where the key leads, and all six values
     * are Strings, so a misplaced argument still compiles.
     */
    @Override
    public void buildEosPaymentTxWithPrivKey(String from, String priv, String dest, String memo,
                                             String txJson, String chainId, @NonNull JsWrapperHelper.Callback callback) {
        mEosJsWrapper.buildEosPaymentTxWithPrivKey(from, priv, dest, memo, txJson, chainId, callback);
    }

    /**
     * buyRam, sellRam, stakeBW, unstakeBW and createAccount carry no chain prefix, but all of them
     * go to the EOS wrapper.
     */
    @Override
    public void buyRam(String payer, String receiver, String bytes, long exchangeSupply, @NonNull JsWrapperHelper.Callback callback) {
        mEosJsWrapper.buyRam(payer, receiver, bytes, exchangeSupply, callback);
    }

    /**
     * exchangeSupply is a long passed as given; buyRam takes it too, after bytes.
     */
    @Override
    public void sellRam(String account, String bytes, long exchangeSupply, @NonNull JsWrapperHelper.Callback callback) {
        mEosJsWrapper.sellRam(account, bytes, exchangeSupply, callback);
    }

    /**
     * transfer is a String, not a boolean, and is forwarded as given together with the separate
     * net and CPU quantities.
     */
    @Override
    public void stakeBW(String from, String receiver, String netQuantity, String cpuQuantity,
                        String transfer, @NonNull JsWrapperHelper.Callback callback) {
        mEosJsWrapper.stakeBW(from, receiver, netQuantity, cpuQuantity, transfer, callback);
    }

    /**
     * Takes no transfer value, unlike stakeBW; only the two unstake quantities and the accounts.
     */
    @Override
    public void unstakeBW(String from, String receiver, String unstakeNetQuantity, String unstakeCpuQuantity, @NonNull JsWrapperHelper.Callback callback) {
        mEosJsWrapper.unstakeBW(from, receiver, unstakeNetQuantity, unstakeCpuQuantity, callback);
    }

    /**
     * Six Strings and one long before the callback; activePublicKey and ownerPublicKey are
     * adjacent Strings, so swapping them compiles and the wrapper would receive them reversed.
     */
    @Override
    public void createAccount(String seedHex, String name, String receiverPublicKey, String coinType, long addressIndex, String activePublicKey, String ownerPublicKey, @NonNull JsWrapperHelper.Callback callback) {
        mEosJsWrapper.createAccount(seedHex, name, receiverPublicKey, coinType, addressIndex, activePublicKey, ownerPublicKey, callback);
    }

    /**
     * EOS20 rows go to mEosDb with the same six-call pattern as the other token stores.
     */
    @Override
    public EOS20Token getEOS20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mEosDb.getEOS20TokenRawByWalletIdAndCoinId(walletId, coinId);
    }

    @Override
    public List<EOS20Token> getEOS20TokensByCoinIdRaw(Long walletId) {
        return mEosDb.getEOS20TokensByCoinIdRaw(walletId);
    }

    @Override
    public Observable<Boolean> insertEOS20Tokens(List<EOS20Token> list) {
        return mEosDb.insertEOS20Tokens(list);
    }

    @Override
    public Boolean insertEOS20TokensRaw(List<EOS20Token> list) {
        return mEosDb.insertEOS20TokensRaw(list);
    }

    @Override
    public Observable<Boolean> updateEOS20Token(EOS20Token eos20Token) {
        return mEosDb.updateEOS20Token(eos20Token);
    }

    @Override
    public Boolean updateEOS20TokenRaw(@NonNull EOS20Token eos20Token) {
        return mEosDb.updateEOS20TokenRaw(eos20Token);
    }

    /**
     * ZKS20 rows go to mZksDb, following the same pattern as the other token stores.
     */
    @Override
    public ZKS20Token getZKS20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mZksDb.getZKS20TokenRawByWalletIdAndCoinId(walletId, coinId);
    }

    @Override
    public List<ZKS20Token> getZKS20TokensByCoinIdRaw(Long walletId) {
        return mZksDb.getZKS20TokensByCoinIdRaw(walletId);
    }

    @Override
    public Observable<Boolean> insertZKS20Tokens(List<ZKS20Token> list) {
        return mZksDb.insertZKS20Tokens(list);
    }

    @Override
    public Boolean insertZKS20TokensRaw(List<ZKS20Token> list) {
        return mZksDb.insertZKS20TokensRaw(list);
    }

    @Override
    public Observable<Boolean> updateZKS20Token(ZKS20Token zks20Token) {
        return mZksDb.updateZKS20Token(zks20Token);
    }

    @Override
    public Boolean updateZKS20TokenRaw(@NonNull ZKS20Token zks20Token) {
        return mZksDb.updateZKS20TokenRaw(zks20Token);
    }

    /**
     * Transfer and withdraw take identical parameter lists, so only the method chosen tells the
     * wrapper which operation to build.
     */
    @Override
    public void buildZksyncTransfer(String privateKey, String to, String token, String amount, @NonNull JsWrapperHelper.Callback callback) {
        mZksJsWrapper.buildZksyncTransfer(privateKey, to, token, amount, callback);
    }

    @Override
    public void buildZksyncWithdraw(String privateKey, String to, String token, String amount, @NonNull JsWrapperHelper.Callback callback) {
        mZksJsWrapper.buildZksyncWithdraw(privateKey, to, token, amount, callback);
    }

    @Override
    public void isSolAddress(@NonNull String address, @NonNull JsWrapperHelper.Callback callback) {
        mSolJsWrapper.isSolAddress(address, callback);
    }

    /**
     * The SOL address comes from a private key; the SOL builders below all take that key as their
     * first argument.
     */
    @Override
    public void getSolPubAddr(@NonNull String privateKey, @NonNull JsWrapperHelper.Callback callback) {
        mSolJsWrapper.getSolPubAddr(privateKey, callback);
    }

    /**
     * Solana transactions reference a recent blockhash, which the caller supplies here; lamports
     * and fee are both longs, separated only by the blockhash String.
     */
    @Override
    public void buildSolPaymentTx(@NonNull String privateKey, @NonNull String from, @NonNull String to,
                                  long lamports, @NonNull String recentBlockhash, long fee, @NonNull JsWrapperHelper.Callback callback) {
        mSolJsWrapper.buildSolPaymentTx(privateKey, from, to, lamports, recentBlockhash, fee, callback);
    }

    /**
     * isNewAccount comes after from here but after multisig and transactionAddress in the multisig
     * calls, and isToken2022 ends this list, so argument lists cannot be copied between these
     * methods.
     */
    @Override
    public void buildSpl20PaymentTx(@NonNull String privateKey, @NonNull String from, boolean isNewAccount, @NonNull String to,
                                    @NonNull String mint, int decimals, long amount, @NonNull String recentBlockhash, long fee, boolean isToken2022,
                                    @NonNull JsWrapperHelper.Callback callback) {
        mSolJsWrapper.buildSpl20PaymentTx(privateKey, from, isNewAccount, to, mint, decimals, amount, recentBlockhash, fee, isToken2022, callback);
    }

    /**
     * owners, the int threshold and the long accountIndex go to the wrapper unchecked, so a
     * threshold larger than owners.length is not caught at this layer.
     */
    @Override
    public void createSolMultisig(@NonNull String privateKey, @NonNull String[] owners, int threshold, long accountIndex,
                                  @NonNull String recentBlockhash, long fee, long rent, @NonNull JsWrapperHelper.Callback callback) {
        mSolJsWrapper.createSolMultisig(privateKey, owners, threshold, accountIndex, recentBlockhash, fee, rent, callback);
    }

    /**
     * Takes rent as well as fee, like the other creating calls; approve and execute below take no
     * rent.
     */
    @Override
    public void createSolMultisigTransactionForSol(@NonNull String privateKey, @NonNull String multisig, @NonNull String transactionAddress,
                                                   @NonNull String to, long amount, @NonNull String recentBlockhash, long fee, long rent, @NonNull JsWrapperHelper.Callback callback) {
        mSolJsWrapper.createSolMultisigTransactionForSol(privateKey, multisig, transactionAddress, to, amount, recentBlockhash, fee, rent, callback);
    }

    /**
     * Has decimals but no isToken2022, while execute below has isToken2022 but no decimals, so the
     * two calls need different sets of values.
     */
    @Override
    public void createSolMultisigTransactionForToken(@NonNull String privateKey, @NonNull String multisig, @NonNull String transactionAddress,
                                                     boolean isNewAccount, @NonNull String to, @NonNull String mint, int decimals, long amount,
                                                     @NonNull String recentBlockhash, long fee, long rent, @NonNull JsWrapperHelper.Callback callback) {
        mSolJsWrapper.createSolMultisigTransactionForToken(privateKey, multisig, transactionAddress, isNewAccount, to, mint, decimals, amount, recentBlockhash, fee, rent, callback);
    }

    /**
     * Takes the same multisig and transactionAddress Strings as the create and execute methods, so
     * callers carry that pair between the steps.
     */
    @Override
    public void approveSolMultisigTransaction(@NonNull String privateKey, @NonNull String multisig, @NonNull String transactionAddress,
                                              long accountIndex, @NonNull String recentBlockhash, long fee, @NonNull JsWrapperHelper.Callback callback) {
        mSolJsWrapper.approveSolMultisigTransaction(privateKey, multisig, transactionAddress, accountIndex, recentBlockhash, fee, callback);
    }

    @Override
    public void executeSolMultisigTransaction(
            @NonNull String privateKey, @NonNull String multisig, @NonNull String transactionAddress,
            @NonNull String to, boolean isNewAccount, @NonNull String mint, boolean isToken2022,
            long amount, @NonNull String recentBlockhash, long fee, @NonNull JsWrapperHelper.Callback callback
    ) {
        // The ten values are passed in the declared order; to comes before isNewAccount here, the
        // reverse of the create-for-token call.
        mSolJsWrapper.executeSolMultisigTransaction(
                privateKey, multisig, transactionAddress, to,
                isNewAccount, mint, isToken2022,
                amount, recentBlockhash, fee, callback
        );
    }

    /**
     * SPL20 rows go to mSolDb with the same six-call pattern as the other token stores.
     */
    @Override
    public SPL20Token getSPL20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mSolDb.getSPL20TokenRawByWalletIdAndCoinId(walletId, coinId);
    }

    @Override
    public List<SPL20Token> getSPL20TokensByCoinIdRaw(Long walletId) {
        return mSolDb.getSPL20TokensByCoinIdRaw(walletId);
    }

    @Override
    public Observable<Boolean> insertSPL20Tokens(List<SPL20Token> list) {
        return mSolDb.insertSPL20Tokens(list);
    }

    @Override
    public Boolean insertSPL20TokensRaw(List<SPL20Token> list) {
        return mSolDb.insertSPL20TokensRaw(list);
    }

    @Override
    public Observable<Boolean> updateSPL20Token(SPL20Token spl20Token) {
        return mSolDb.updateSPL20Token(spl20Token);
    }

    @Override
    public Boolean updateSPL20TokenRaw(@NonNull SPL20Token spl20Token) {
        return mSolDb.updateSPL20TokenRaw(spl20Token);
    }

    @Override
    public void isLunaAddress(@NonNull String address, @NonNull JsWrapperHelper.Callback callback) {
        mLunaJsWrapper.isLunaAddress(address, callback);
    }

    @Override
    public void getLunaPubAddr(@NonNull String privateKey, @NonNull JsWrapperHelper.Callback callback) {
        mLunaJsWrapper.getLunaPubAddr(privateKey, callback);
    }

    /**
     * signJsonData is one JSON string, so its content is fixed by the caller and forwarded
     * unchanged with the key.
     */
    @Override
    public void buildLunaPaymentTx(@NonNull String privateKey, @NonNull String signJsonData, @NonNull JsWrapperHelper.Callback callback) {
        mLunaJsWrapper.buildLunaPaymentTx(privateKey, signJsonData, callback);
    }

    /**
     * CW20 rows go to mLunaDb with the same six-call pattern as the other token stores.
     */
    @Override
    public CW20Token getCW20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mLunaDb.getCW20TokenRawByWalletIdAndCoinId(walletId, coinId);
    }

    @Override
    public List<CW20Token> getCW20TokensByCoinIdRaw(Long walletId) {
        return mLunaDb.getCW20TokensByCoinIdRaw(walletId);
    }

    @Override
    public Observable<Boolean> insertCW20Tokens(List<CW20Token> list) {
        return mLunaDb.insertCW20Tokens(list);
    }

    @Override
    public Boolean insertCW20TokensRaw(List<CW20Token> list) {
        return mLunaDb.insertCW20TokensRaw(list);
    }

    @Override
    public Observable<Boolean> updateCW20Token(CW20Token cw20Token) {
        return mLunaDb.updateCW20Token(cw20Token);
    }

    @Override
    public Boolean updateCW20TokenRaw(@NonNull CW20Token cw20Token) {
        return mLunaDb.updateCW20TokenRaw(cw20Token);
    }

    @Override
    public void isStxAddress(@NonNull String address, @NonNull JsWrapperHelper.Callback callback) {
        mStxJsWrapper.isStxAddress(address, callback);
    }

    @Override
    public void getStxPubAddrFromPrivateKey(@NonNull String privateKey, @NonNull JsWrapperHelper.Callback callback) {
        mStxJsWrapper.getStxPubAddrFromPrivateKey(privateKey, callback);
    }

    /**
     * to, amount and memo are adjacent Strings and nonce a long, so the three Strings must keep
     * the wrapper's order.
     */
    @Override
    public void buildStxPaymentTxWithPrivateKey(@NonNull String privateKey, @NonNull String to, @NonNull String amount, @NonNull String memo, long nonce, @NonNull JsWrapperHelper.Callback callback) {
        mStxJsWrapper.buildStxPaymentTxWithPrivateKey(privateKey, to, amount, memo, nonce, callback);
    }

    @Override
    public void isTonAddress(@NonNull String address, @NonNull JsWrapperHelper.Callback callback) {
        mTonJsWrapper.isTonAddress(address, callback);
    }

    /**
     * The TON address comes from a mnemonic, as do both TON builders below.
     */
    @Override
    public void getTonPubAddrFromMnemonic(String mnemonic, @NonNull JsWrapperHelper.Callback callback) {
        mTonJsWrapper.getTonPubAddrFromMnemonic(mnemonic, callback);
    }

    /**
     * comment comes after sequenceNumber here, while the token variant below puts comment before
     * sequenceNumber, so the two argument lists are ordered differently.
     */
    @Override
    public void buildTonPaymentTxWithMnemonic(String mnemonic, String to, String amount, long sequenceNumber, String comment, @NonNull JsWrapperHelper.Callback callback) {
        mTonJsWrapper.buildTonPaymentTxWithMnemonic(mnemonic, to, amount, sequenceNumber, comment, callback);
    }

    /**
     * Carries two amounts, amount with its int decimal and a separate tonAmount String; both are
     * Strings, so mixing them up compiles.
     */
    @Override
    public void buildTonTokenPaymentTxWithMnemonic(String mnemonic, String to, String tonAddress, String amount, int decimal, String comment, long sequenceNumber, String tonAmount, @NonNull JsWrapperHelper.Callback callback) {
        mTonJsWrapper.buildTonTokenPaymentTxWithMnemonic(mnemonic, to, tonAddress, amount, decimal, comment, sequenceNumber, tonAmount, callback);
    }

    /**
     * TON20 rows go to mTonDb, the last token store, with the same six-call pattern as the others.
     */
    @Override
    public TON20Token getTON20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mTonDb.getTON20TokenRawByWalletIdAndCoinId(walletId, coinId);
    }

    @Override
    public List<TON20Token> getTON20TokensByCoinIdRaw(Long walletId) {
        return mTonDb.getTON20TokensByCoinIdRaw(walletId);
    }

    @Override
    public Observable<Boolean> insertTON20Tokens(List<TON20Token> list) {
        return mTonDb.insertTON20Tokens(list);
    }

    @Override
    public Boolean insertTON20TokensRaw(List<TON20Token> list) {
        return mTonDb.insertTON20TokensRaw(list);
    }

    @Override
    public Observable<Boolean> updateTON20Token(TON20Token token) {
        return mTonDb.updateTON20Token(token);
    }

    /**
     * Like the other Raw updates, returns a boxed Boolean straight from the store without a change
     * here.
     */
    @Override
    public Boolean updateTON20TokenRaw(@NonNull TON20Token token) {
        return mTonDb.updateTON20TokenRaw(token);
    }

}
