/*
 * Gives callers one BtcModel entry point for UTXO-style coins and Monero by forwarding each call
 * to an injected collaborator. Storage calls go to BtcDb. Network calls go to UtxoApi, or to
 * UsdtApi for the USDT send, and come back as RxJava Observables of ApiResponse. Key, address,
 * signing and transaction-building calls go to a per-coin JsWrapper, whose result arrives through
 * a JsWrapperHelper.Callback rather than a return value. The class keeps no state of its own
 * beyond the injected references, and each method body holds at most one forwarding call, so any
 * behaviour, threading or error handling comes from the delegate reached.
 */
package com.brarenia.www.model.btc;

import android.content.Context;

import com.brarenia.www.common.base.model.ModelManager;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.model.btc.db.BtcDb;
import com.brarenia.www.model.btc.db.entity.Address;
import com.brarenia.www.model.btc.db.entity.TxRecord;
import com.brarenia.www.model.btc.db.entity.UsdtTx;
import com.brarenia.www.model.btc.js.BCHJsWrapper;
import com.brarenia.www.model.btc.js.BtcJsWrapper;
import com.brarenia.www.model.btc.js.DashJsWrapper;
import com.brarenia.www.model.btc.js.DcrJsWrapper;
import com.brarenia.www.model.btc.js.DgbJsWrapper;
import com.brarenia.www.model.btc.js.DogeJsWrapper;
import com.brarenia.www.model.btc.js.LtcJsWrapper;
import com.brarenia.www.model.btc.js.RvnJsWrapper;
import com.brarenia.www.model.btc.js.XmrJsWrapper;
import com.brarenia.www.model.btc.js.XzcJsWrapper;
import com.brarenia.www.model.btc.js.ZecJsWrapper;
import com.brarenia.www.model.btc.js.ZenJsWrapper;
import com.brarenia.www.model.btc.network.UsdtApi;
import com.brarenia.www.model.btc.network.UtxoApi;
import com.brarenia.www.model.btc.network.entity.GetTxElement;
import com.brarenia.www.model.btc.network.entity.GetTxElementResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrRanOuts;
import com.brarenia.www.model.btc.network.entity.GetXmrRanOutsResponse;
import com.brarenia.www.model.btc.network.entity.GetXmrTxElementResponse;
import com.brarenia.www.model.btc.network.entity.IndexBean;
import com.brarenia.www.model.btc.network.entity.RefreshAddressRequest;
import com.brarenia.www.model.btc.network.entity.SendTransactionRequest;
import com.brarenia.www.model.btc.network.entity.SendTransactionResponse;
import com.brarenia.www.model.btc.network.entity.SendUsdtTransactionRequest;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.db.entity.CoinWallet;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.wallet.db.entity.Wallet;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Because every body here is a pass-through, changing a BtcModel signature means changing the
 * matching delegate method too. The only use of the context shown is handing it to ModelManager.
 */
public class BtcModelManager extends ModelManager implements BtcModel {

    /**
     * Receives every storage call in this class: transaction records, addresses, USDT transactions
     * and the two max-timestamp queries.
     */
    @Inject
    BtcDb mBtcDb;
    /**
     * Receives every network call except the USDT send, including getApiHeader. The header callers
     * get back is the one UtxoApi reports, and mUsdtApi's header is never exposed here.
     */
    @Inject
    UtxoApi mUtxoApi;
    /**
     * Used only by sendUsdtTransaction. Stored USDT history is read from mBtcDb instead.
     */
    @Inject
    UsdtApi mUsdtApi;
    /**
     * Serves more than its own coin's key and address calls. Mnemonic generation and validation,
     * USDT transaction building, WIF derivation, and message signing and verification also go
     * through it.
     */
    @Inject
    BtcJsWrapper mBtcJsWrapper;
    /**
     * Builds BCH transactions, checks BCH addresses, converts between the two address forms behind
     * toCashaddr and toLegacyAddr, and signs with a seed hex.
     */
    @Inject
    BCHJsWrapper mBchJsWrapper;
    /**
     * Besides the per-coin set, this wrapper also serves getLtcXpubkeysForAll and the two Ltc
     * signature calls. Those signature calls take a type string that the other coins' signature
     * calls do not all share.
     */
    @Inject
    LtcJsWrapper mLtcJsWrapper;
    @Inject
    DcrJsWrapper mDcrJsWrapper;
    /**
     * Reached through methods spelled with the Dsh prefix, not Dash.
     */
    @Inject
    DashJsWrapper mDashJsWrapper;
    /**
     * Beyond the shared per-coin set, also serves the seed-hex and private-key signature calls and
     * signMessageForDigiId.
     */
    @Inject
    DgbJsWrapper mDgbJsWrapper;
    @Inject
    DogeJsWrapper mDogeJsWrapper;
    @Inject
    ZenJsWrapper mZenJsWrapper;
    @Inject
    RvnJsWrapper mRvnJsWrapper;
    @Inject
    XzcJsWrapper mXzcJsWrapper;
    @Inject
    ZecJsWrapper mZecJsWrapper;
    /**
     * Has a different method set from the other wrappers: key images, address decoding,
     * seedToXmr25mn and a transaction builder with extra loosely typed arguments.
     */
    @Inject
    XmrJsWrapper mXmrJsWrapper;


    @Inject
    public BtcModelManager(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * The Coin goes beside the request rather than inside it. The Observable is returned
     * untouched, so subscribing, scheduling and handling a failed ApiResponse stay with the
     * caller.
     */
    @Override
    public Observable<ApiResponse<GetTxElementResponse>> getTxElement(GetTxElement request, Coin coin) {
        return mUtxoApi.getTxElement(request, coin);
    }

    /**
     * Takes the same GetTxElement request as getTxElement but produces GetXmrTxElementResponse.
     * The caller picks which of the two to use, since nothing here inspects the coin.
     */
    @Override
    public Observable<ApiResponse<GetXmrTxElementResponse>> getXmrTxElement(GetTxElement request, Coin coin) {
        return mUtxoApi.getXmrTxElement(request, coin);
    }

    /**
     * The only UtxoApi call in this class that takes no Coin.
     */
    @Override
    public Observable<ApiResponse<GetXmrRanOutsResponse>> getXmrRanOuts(GetXmrRanOuts request) {
        return mUtxoApi.getXmrRanOuts(request);
    }

    /**
     * Sends through UtxoApi with a Coin. USDT sends instead use sendUsdtTransaction, which goes to
     * mUsdtApi without one.
     */
    @Override
    public Observable<ApiResponse<SendTransactionResponse>> sendTransaction(SendTransactionRequest request, Coin coin) {
        return mUtxoApi.sendTransaction(request, coin);
    }

    @Override
    public ApiHeader getApiHeader() {
        return mUtxoApi.getApiHeader();
    }

    /**
     * Returns its Boolean directly, not through an Observable, so the calling thread waits while
     * BtcDb does the insert.
     */
    @Override
    public Boolean insertTxRecords(List<TxRecord> txs) {
        return mBtcDb.insertTxRecords(txs);
    }

    /**
     * Methods marked Raw hand back the entity itself, so the lookup completes before the call
     * returns. The other reads return Observables whose timing depends on BtcDb.
     */
    @Override
    public TxRecord getTxRecordRawById(Long txRecordId) {
        return mBtcDb.getTxRecordRawById(txRecordId);
    }

    /**
     * Finds one record by the wallet, hash and coin together. The same hash under another wallet
     * or coin is a different lookup.
     */
    @Override
    public TxRecord getTxRecordRawByWalletIdAndTxHashAndCoinId(Long walletId, String txHash, Long coinId) {
        return mBtcDb.getTxRecordRawByWalletIdAndTxHashAndCoinId(walletId, txHash, coinId);
    }

    /**
     * Returns records across all wallets and coins. The overload below adds an int limit that is
     * passed on unchanged.
     */
    @Override
    public Observable<List<TxRecord>> getTxRecords() {
        return mBtcDb.getTxRecords();
    }

    @Override
    public Observable<List<TxRecord>> getTxRecords(int limit) {
        return mBtcDb.getTxRecords(limit);
    }

    /**
     * Covers every wallet. Per-wallet filtering is left to the caller.
     */
    @Override
    public Observable<List<TxRecord>> getUnConfirmedTxRecord() {
        return mBtcDb.getUnConfirmedTxRecord();
    }

    /**
     * The timestamp is a primitive long while walletId stays boxed, so only walletId can reach
     * BtcDb as null.
     */
    @Override
    public Observable<List<TxRecord>> getRecentTxRecordByWalletId(Long walletId, long timestamp) {
        return mBtcDb.getRecentTxRecordByWalletId(walletId, timestamp);
    }

    /**
     * Four variants exist for wallet plus coin: Observable or Raw, each with and without offset
     * and limit. This one takes neither.
     */
    @Override
    public Observable<List<TxRecord>> getTxRecordsByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mBtcDb.getTxRecordsByWalletIdAndCoinId(walletId, coinId);
    }

    @Override
    public List<TxRecord> getTxRecordsRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mBtcDb.getTxRecordsRawByWalletIdAndCoinId(walletId, coinId);
    }

    /**
     * offset and limit go through unchanged for paging. Any range checks happen in BtcDb.
     */
    @Override
    public Observable<List<TxRecord>> getTxRecordsByWalletIdAndCoinId(Long walletId, Long coinId, int offset, int limit) {
        return mBtcDb.getTxRecordsByWalletIdAndCoinId(walletId, coinId, offset, limit);
    }

    @Override
    public List<TxRecord> getTxRecordsRawByWalletIdAndCoinId(Long walletId, Long coinId, int offset, int limit) {
        return mBtcDb.getTxRecordsRawByWalletIdAndCoinId(walletId, coinId, offset, limit);
    }

    /**
     * Filters by wallet alone across coins, capped by limit.
     */
    @Override
    public Observable<List<TxRecord>> getTxRecordsByWalletId(Long walletId, int limit) {
        return mBtcDb.getTxRecordsByWalletId(walletId, limit);
    }

    /**
     * Synchronous twin of the method above, with the same wallet and limit arguments.
     */
    @Override
    public List<TxRecord> getTxRecordsRawByWalletId(Long walletId, int limit) {
        return mBtcDb.getTxRecordsRawByWalletId(walletId, limit);
    }

    /**
     * The address list, the Wallet and the CoinWallet all go to BtcDb in one call. How the insert
     * and the coin-wallet update are written together is decided there.
     */
    @Override
    public Observable<Boolean> insertAddressListAndUpdatCoinWallet(List<Address> list, Wallet wallet, CoinWallet coinWallet) {
        return mBtcDb.insertAddressListAndUpdatCoinWallet(list, wallet, coinWallet);
    }

    /**
     * Observable form of the address update. updateAddressListRaw below does the same update and
     * returns the Boolean directly.
     */
    @Override
    public Observable<Boolean> updateAddressList(List<Address> list) {
        return mBtcDb.updateAddressList(list);
    }

    @Override
    public Boolean updateAddressListRaw(List<Address> list) {
        return mBtcDb.updateAddressListRaw(list);
    }

    /**
     * The isChange flag travels with the index to BtcDb unchanged, so a caller must pass the flag
     * that matches the address it wants.
     */
    @Override
    public Observable<Address> getAddressByWalletIdCoinIdAndIndex(Long walletId, Long coinId, Long index, boolean isChange) {
        return mBtcDb.getAddressByWalletIdCoinIdAndIndex(walletId, coinId, index, isChange);
    }

    /**
     * Raw counterpart of the index lookup, returning the Address before the call returns.
     */
    @Override
    public Address getAddressRawByWalletIdCoinIdAndIndex(Long walletId, Long coinId, Long index, boolean isChange) {
        return mBtcDb.getAddressRawByWalletIdCoinIdAndIndex(walletId, coinId, index, isChange);
    }

    /**
     * Lists every stored address for one wallet and coin. The Raw form below returns the same list
     * synchronously.
     */
    @Override
    public Observable<List<Address>> getAddressListByWalletIdCoinId(Long walletId, Long coinId) {
        return mBtcDb.getAddressListByWalletIdCoinId(walletId, coinId);
    }

    @Override
    public List<Address> getAddressListRawByWalletIdCoinId(Long walletId, Long coinId) {
        return mBtcDb.getAddressListRawByWalletIdCoinId(walletId, coinId);
    }

    /**
     * Looks up by the address name string rather than by index, scoped to wallet and coin.
     */
    @Override
    public Observable<Address> getAddressByNameWalletIdCoinId(String name, Long walletId, Long coinId) {
        return mBtcDb.getAddressByNameWalletIdCoinId(name, walletId, coinId);
    }

    @Override
    public Address getAddressRawByNameWalletIdCoinId(String name, Long walletId, Long coinId) {
        return mBtcDb.getAddressRawByNameWalletIdCoinId(name, walletId, coinId);
    }

    /**
     * Unlike insertTxRecords, which returns a Boolean, this returns the list of USDT transactions
     * as an Observable.
     */
    @Override
    public Observable<List<UsdtTx>> insertOrReplaceUsdtTx(List<UsdtTx> txs) {
        return mBtcDb.insertOrReplaceUsdtTx(txs);
    }

    /**
     * Three Raw overloads follow the pattern wallet only, then wallet plus limit, then wallet plus
     * offset and limit.
     */
    @Override
    public List<UsdtTx> getUsdtTxsRaw(Long walletId) {
        return mBtcDb.getUsdtTxsRaw(walletId);
    }

    @Override
    public List<UsdtTx> getUsdtTxsRaw(Long walletId, int limit) {
        return mBtcDb.getUsdtTxsRaw(walletId, limit);
    }

    @Override
    public List<UsdtTx> getUsdtTxsRaw(Long walletId, int offset, int limit) {
        return mBtcDb.getUsdtTxsRaw(walletId, offset, limit);
    }

    /**
     * Scoped to one wallet. getUsdtTxRawByTxHash below searches by hash alone, across wallets.
     */
    @Override
    public UsdtTx getUsdtTxRawByWalletIdAndTxHash(Long walletId, String txHash) {
        return mBtcDb.getUsdtTxRawByWalletIdAndTxHash(walletId, txHash);
    }

    @Override
    public UsdtTx getUsdtTxRawByTxHash(String hash) {
        return mBtcDb.getUsdtTxRawByTxHash(hash);
    }

    /**
     * Observable forms of the three USDT overloads above, with the same argument patterns.
     */
    @Override
    public Observable<List<UsdtTx>> getUsdtTxsByWalletId(Long walletId) {
        return mBtcDb.getUsdtTxsByWalletId(walletId);
    }

    @Override
    public Observable<List<UsdtTx>> getUsdtTxsByWalletId(Long walletId, int limit) {
        return mBtcDb.getUsdtTxsByWalletId(walletId, limit);
    }

    @Override
    public Observable<List<UsdtTx>> getUsdtTxsByWalletId(Long walletId, int offset, int limit) {
        return mBtcDb.getUsdtTxsByWalletId(walletId, offset, limit);
    }

    /**
     * Reads USDT transactions across all wallets, optionally capped by limit.
     */
    @Override
    public Observable<List<UsdtTx>> getUsdtTxs() {
        return mBtcDb.getUsdtTxs();
    }

    @Override
    public Observable<List<UsdtTx>> getUsdtTxs(int limit) {
        return mBtcDb.getUsdtTxs(limit);
    }

    /**
     * Same shape as getRecentTxRecordByWalletId, but for the USDT table.
     */
    @Override
    public Observable<List<UsdtTx>> getRecentUsdtTxByWalletId(Long walletId, long timestamp) {
        return mBtcDb.getRecentUsdtTxByWalletId(walletId, timestamp);
    }

    /**
     * Unconfirmed USDT transactions across all wallets. getUnConfirmedTxRecord is the counterpart
     * for regular records.
     */
    @Override
    public Observable<List<UsdtTx>> getUnconfirmUsdtTx() {
        return mBtcDb.getUnconfirmUsdtTx();
    }

    /**
     * walletId is a primitive long here, so a caller passing a null Long fails with
     * NullPointerException during unboxing, before BtcDb is reached. The CoinType narrows the
     * query to one coin.
     */
    @Override
    public long getMaxTxTimestampByWalletIdAndCoinType(long walletId, CoinType coinType) {
        return mBtcDb.getMaxTxTimestampByWalletIdAndCoinType(walletId, coinType);
    }

    /**
     * USDT counterpart of the method above. It takes no coin type because only USDT transactions
     * are searched.
     */
    @Override
    public long getUsdtMaxTxTimestampByWalletId(long walletId) {
        return mBtcDb.getUsdtMaxTxTimestampByWalletId(walletId);
    }

    /**
     * The response maps a String key to an IndexBean. This goes through UtxoApi even though the
     * request type is not tied to one Coin.
     */
    @Override
    public Observable<ApiResponse<Map<String, IndexBean>>> refreshAddress(RefreshAddressRequest refreshAddressRequest) {
        return mUtxoApi.refreshAddress(refreshAddressRequest);
    }

    /**
     * The only call routed to mUsdtApi. It uses the same SendTransactionResponse type as
     * sendTransaction.
     */
    @Override
    public Observable<ApiResponse<SendTransactionResponse>> sendUsdtTransaction(SendUsdtTransactionRequest request) {
        return mUsdtApi.sendUsdtTransaction(request);
    }

    /**
     * Like every JsWrapper call below, this returns void and the result or failure reaches the
     * caller only through the callback. When the callback fires is up to the wrapper. The type
     * string is passed through unread.
     */
    @Override
    public void getBitcoinXPublicKeysAndAddr(String seedHex, String type, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getBitcoinXPublicKeysAndAddr(seedHex, type, callback);
    }

    /**
     * The BIP49 and BIP84 variants take a net string where the plain variant takes a type string.
     */
    @Override
    public void getBitcoinXPublicKeysAndAddrForBIP49(String seedHex, String net, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getBitcoinXPublicKeysAndAddrForBIP49(seedHex, net, callback);
    }

    @Override
    public void getBitcoinXPublicKeysAndAddrForBIP84(String seedHex, String net, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getBitcoinXPublicKeysAndAddrForBIP84(seedHex, net, callback);
    }

    /**
     * Same seedHex and net arguments as the variants above, sent to a separate wrapper method.
     */
    @Override
    public void getBitcoinXPublicKeysForAllRoot(String seedHex, String net, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getBitcoinXPublicKeysForAllRoot(seedHex, net, callback);
    }

    /**
     * Takes no seed. The wrapper creates the mnemonic from the requested length and word-language
     * code.
     */
    @Override
    public void generateMnemonicReturnSeedHexAndXPublicKeyAndAddr(int length, int wordsLanguage, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.generateMnemonicReturnSeedHexAndXPublicKeyAndAddr(length, wordsLanguage, callback);
    }

    /**
     * Unlike generation, validation also takes a type string, like getBitcoinXPublicKeysAndAddr.
     */
    @Override
    public void validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(String mnemonic, int wordsLanguage, String type, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(mnemonic, wordsLanguage, type, callback);
    }

    /**
     * The index is a long and is passed as is. The continuous variants further down take a start
     * and a count instead.
     */
    @Override
    public void getBitcoinAddressByMasterXPublicKey(String masterXPublicKey, long index, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getBitcoinAddressByMasterXPublicKey(masterXPublicKey, index, callback);
    }

    @Override
    public void getBitcoinAddressFromPublicKey(String publicKey, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getBitcoinAddressFromPublicKey(publicKey, callback);
    }

    /**
     * Takes only the mnemonic. Any word-language handling is left to the wrapper.
     */
    @Override
    public void getElectrumMnemonicType(String mnemonic, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getElectrumMnemonicType(mnemonic, callback);
    }

    /**
     * Takes a keys string alongside the unspents and recipients. buildTransactionWithOnePrivateKey
     * further down omits it.
     */
    @Override
    public void buildTransaction(String unspents, String recipients, String keys, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.buildTransaction(unspents, recipients, keys, callback);
    }

    /**
     * BCH has the same two build forms as bitcoin: with a keys string here, and without one below.
     */
    @Override
    public void buildBchTransaction(String unspents, String recipients, String keys, JsWrapperHelper.Callback callback) {
        mBchJsWrapper.buildBchTransaction(unspents, recipients, keys, callback);
    }

    @Override
    public void buildBchTxWithPrivateKey(String unspents, String recipients, JsWrapperHelper.Callback callback) {
        mBchJsWrapper.buildBchTxWithPrivateKey(unspents, recipients, callback);
    }

    /**
     * BCH address checking and both format conversions go to mBchJsWrapper. Bitcoin checks use
     * validateAddress instead.
     */
    @Override
    public void isBchAddress(String address, JsWrapperHelper.Callback callback) {
        mBchJsWrapper.isBchAddress(address, callback);
    }

    @Override
    public void toCashaddr(String address, JsWrapperHelper.Callback callback) {
        mBchJsWrapper.toCashaddr(address, callback);
    }

    @Override
    public void toLegacyAddr(String address, JsWrapperHelper.Callback callback) {
        mBchJsWrapper.toLegacyAddr(address, callback);
    }

    /**
     * DCR and LTC builds take only utxos and recipients, with no keys argument, unlike the bitcoin
     * and BCH builds.
     */
    @Override
    public void buildDcrTransaction(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mDcrJsWrapper.buildDcrTransaction(utxos, recipients, callback);
    }

    @Override
    public void buildLtcTransaction(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mLtcJsWrapper.buildLtcTransaction(utxos, recipients, callback);
    }

    /**
     * The WithPrivateKey builds share the plain builds' arguments. Only the wrapper method reached
     * differs.
     */
    @Override
    public void buildLtcTxWithPrivateKey(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mLtcJsWrapper.buildLtcTxWithPrivateKey(utxos, recipients, callback);
    }

    @Override
    public void buildDcrTxWithPrivateKey(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mDcrJsWrapper.buildDcrTxWithPrivateKey(utxos, recipients, callback);
    }

    /**
     * No keys argument, unlike buildTransaction, so any key has to arrive inside the strings
     * passed.
     */
    @Override
    public void buildTransactionWithOnePrivateKey(String unspents, String recipients, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.buildTransactionWithOnePrivateKey(unspents, recipients, callback);
    }

    /**
     * Goes to the bitcoin wrapper only. Each other coin has its own is...Address method.
     */
    @Override
    public void validateAddress(String address, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.validateAddress(address, callback);
    }

    /**
     * The three continuous-address variants take identical arguments. The suffix alone picks the
     * wrapper method, so a caller choosing the wrong one gets no error from this class.
     */
    @Override
    public void getBitcoinContinuousAddressByMasterXPublicKey(String masterXPublicKey, long start, long count, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getBitcoinContinuousAddressByMasterXPublicKey(masterXPublicKey, start, count, callback);
    }

    @Override
    public void getBitcoinContinuousAddressByMasterXPublicKey_sw_d(String masterXPublicKey, long start, long count, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getBitcoinContinuousAddressByMasterXPublicKey_sw_d(masterXPublicKey, start, count, callback);
    }

    @Override
    public void getBitcoinContinuousAddressByMasterXPublicKey_sw_p(String masterXPublicKey, long start, long count, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getBitcoinContinuousAddressByMasterXPublicKey_sw_p(masterXPublicKey, start, count, callback);
    }

    /**
     * The ForAll variant below takes the same single private key and is sent to a separate wrapper
     * method.
     */
    @Override
    public void getPublicKeyAndArressFromPrivateKey(String privateKey, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getPublicKeyAndArressFromPrivateKey(privateKey, callback);
    }

    @Override
    public void getPublicKeyAndArressFromPrivateKeyForAll(String privateKey, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getPublicKeyAndArressFromPrivateKeyForAll(privateKey, callback);
    }

    /**
     * USDT transactions are built by the bitcoin wrapper from two output strings, the USDT one and
     * the sender one. changePath is passed through unchanged.
     */
    @Override
    public void buildUSDTTransaction(String usdtTxOutput, String senderTxOutput, String recipients, String changePath, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.buildUSDTTransaction(usdtTxOutput, senderTxOutput, recipients, changePath, callback);
    }

    /**
     * Same outputs and recipients as buildUSDTTransaction, but without a changePath.
     */
    @Override
    public void buildUSDTTxWithOnePrivateKey(String usdtTxOutput, String senderTxOutput, String recipients, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.buildUSDTTxWithOnePrivateKey(usdtTxOutput, senderTxOutput, recipients, callback);
    }

    /**
     * The seed-hex signature takes a derivationPath, while the private-key form below takes a
     * changePath after the message. Argument order differs between the two, so callers must not
     * swap them.
     */
    @Override
    public void getSignatureWithSeedHex(String seedHex, int version, String derivationPath, String message, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getSignatureWithSeedHex(seedHex, version, derivationPath, message, callback);
    }

    @Override
    public void getSignatureWithPrivateKey(String privateKey, int version, String message, String changePath, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getSignatureWithPrivateKey(privateKey, version, message, changePath, callback);
    }

    /**
     * Same arguments as getSignatureWithSeedHex, sent to a separate wrapper method.
     */
    @Override
    public void getSignatureWithSeedHexForCa(String seedHex, int version, String derivationPath, String message, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getSignatureWithSeedHexForCa(seedHex, version, derivationPath, message, callback);
    }

    /**
     * LTC signatures put the type string before version. The Dsh and Doge forms below put a path
     * there instead.
     */
    @Override
    public void getLtcSignatureWithSeedHex(String seedHex, String type, int version, String message, JsWrapperHelper.Callback callback) {
        mLtcJsWrapper.getLtcSignatureWithSeedHex(seedHex, type, version, message, callback);
    }

    @Override
    public void getLtcSignatureWithPrivateKey(String privateKey, String type, int version, String message, JsWrapperHelper.Callback callback) {
        mLtcJsWrapper.getLtcSignatureWithPrivateKey(privateKey, type, version, message, callback);
    }

    @Override
    public void getDshSignatureWithPrivateKey(String privateKey, String path, int version, String message, JsWrapperHelper.Callback callback) {
        mDashJsWrapper.getDshSignatureWithPrivateKey(privateKey, path, version, message, callback);
    }

    @Override
    public void getDogeSignatureWithPrivateKey(String privateKey, String path, int version, String message, JsWrapperHelper.Callback callback) {
        mDogeJsWrapper.getDogeSignatureWithPrivateKey(privateKey, path, version, message, callback);
    }

    /**
     * Only BCH and bitcoin have seed-hex signatures routed here. For LTC, DGB and Zec the wrappers
     * are also given a type string.
     */
    @Override
    public void getBchSignatureWithSeedHex(String seedHex, String path, int version, String message, JsWrapperHelper.Callback callback) {
        mBchJsWrapper.getBchSignatureWithSeedHex(seedHex, path, version, message, callback);
    }

    /**
     * The version int is passed through unread.
     */
    @Override
    public void getPrivkeyFromSeedHex(String seedHex, int version, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getPrivkeyFromSeedHex(seedHex, version, callback);
    }

    /**
     * Takes a net string and a compressed flag, unlike getWIFFromSeedHexForGeneral below, which
     * has no flag.
     */
    @Override
    public void getWIFFromSeedHex(String seedHex, String net, int version, boolean compressed, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getWIFFromSeedHex(seedHex, net, version, compressed, callback);
    }

    @Override
    public void getWIFFromSeedHex(String seedHex, int version, boolean hardened, JsWrapperHelper.Callback callback) {}

    /**
     * BIP49 and BIP84 WIF variants mirror the argument list of the net-based getWIFFromSeedHex.
     */
    @Override
    public void getWIFFromSeedHexForBIP49(String seedHex, String net, int version, boolean compressed, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getWIFFromSeedHexForBIP49(seedHex, net, version, compressed, callback);
    }

    @Override
    public void getWIFFromSeedHexForBIP84(String seedHex, String net, int version, boolean compressed, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getWIFFromSeedHexForBIP84(seedHex, net, version, compressed, callback);
    }

    @Override
    public void getWIFFromSeedHexForGeneral(String seedHex, String net, int version, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getWIFFromSeedHexForGeneral(seedHex, net, version, callback);
    }

    /**
     * Takes the mnemonic alone, with no word-language argument.
     */
    @Override
    public void getEntropyFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getEntropyFromMnemonic(mnemonic, callback);
    }

    @Override
    public void getPrivkeyFromWIF(String wif, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.getPrivkeyFromWIF(wif, callback);
    }

    /**
     * Takes a single address string and forwards it to the bitcoin wrapper.
     */
    @Override
    public void address3ToM(String address3, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.address3ToM(address3, callback);
    }

    /**
     * Signing takes a privateKey and a net string. The DGB variant signMessageForDigiId goes to a
     * different wrapper with no net.
     */
    @Override
    public void signMessage(String privateKey, String net, String message, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.signMessage(privateKey, net, message, callback);
    }

    /**
     * Forwards net, address and message in that order.
     */
    @Override
    public void verifyMessageSignature(String net, String address, String message, JsWrapperHelper.Callback callback) {
        mBtcJsWrapper.verifyMessageSignature(net, address, message, callback);
    }

    /**
     * DCR, LTC, Dsh, DGB, Doge, Zen, RVN, XZC and Zec each expose the same block below: xpubs from
     * a seed, an address by index, an address from a public key, a continuous range, an address
     * check and keys from a private key. Each call goes only to that coin's wrapper.
     */
    @Override
    public void getDcrXpubkeysAndAddr(String seedHex, JsWrapperHelper.Callback callback) {
        mDcrJsWrapper.getDcrXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void getDcrAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        mDcrJsWrapper.getDcrAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getDcrAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback) {
        mDcrJsWrapper.getDcrAddrFromPubKey(pubKey, callback);
    }

    /**
     * start and count are longs passed through without checks, the same as in the bitcoin
     * continuous variants.
     */
    @Override
    public void getDcrContinuousAddrFromXpubkey(String xpubkey, long start, long count, JsWrapperHelper.Callback callback) {
        mDcrJsWrapper.getDcrContinuousAddrFromXpubkey(xpubkey, start, count, callback);
    }

    @Override
    public void isDcrAddress(String address, JsWrapperHelper.Callback callback) {
        mDcrJsWrapper.isDcrAddress(address, callback);
    }

    @Override
    public void getDcrPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
        mDcrJsWrapper.getDcrPubkeyAndAddrFromPrivkey(privkey, callback);
    }

    /**
     * LTC is the only coin in these per-coin blocks with an extra ForAll xpub call alongside the
     * regular one.
     */
    @Override
    public void getLtcXpubkeysAndAddr(String seedHex, JsWrapperHelper.Callback callback) {
        mLtcJsWrapper.getLtcXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void getLtcXpubkeysForAll(String seedHex, JsWrapperHelper.Callback callback) {
        mLtcJsWrapper.getLtcXpubkeysForAll(seedHex, callback);
    }

    @Override
    public void getLtcAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        mLtcJsWrapper.getLtcAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getLtcAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback) {
        mLtcJsWrapper.getLtcAddrFromPubKey(pubKey, callback);
    }

    @Override
    public void getLtcContinuousAddrFromXpubkey(String xpubkey, long start, long count, JsWrapperHelper.Callback callback) {
        mLtcJsWrapper.getLtcContinuousAddrFromXpubkey(xpubkey, start, count, callback);
    }

    @Override
    public void isLtcAddress(String address, JsWrapperHelper.Callback callback) {
        mLtcJsWrapper.isLtcAddress(address, callback);
    }

    @Override
    public void getLtcPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
        mLtcJsWrapper.getLtcPubkeyAndAddrFromPrivkey(privkey, callback);
    }

    /**
     * Dash requests go to mDashJsWrapper through Dsh-prefixed methods, with the same shape as the
     * DCR block.
     */
    @Override
    public void getDshXpubkeysAndAddr(String seedHex, JsWrapperHelper.Callback callback) {
        mDashJsWrapper.getDshXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void getDshAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        mDashJsWrapper.getDshAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getDshAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback) {
        mDashJsWrapper.getDshAddrFromPubKey(pubKey, callback);
    }

    @Override
    public void getDshContinuousAddrFromXpubkey(String xpubkey, long start, long count, JsWrapperHelper.Callback callback) {
        mDashJsWrapper.getDshContinuousAddrFromXpubkey(xpubkey, start, count, callback);
    }

    @Override
    public void isDshAddress(String address, JsWrapperHelper.Callback callback) {
        mDashJsWrapper.isDshAddress(address, callback);
    }

    @Override
    public void getDshPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
        mDashJsWrapper.getDshPubkeyAndAddrFromPrivkey(privkey, callback);
    }

    /**
     * Dsh is the only coin whose transaction builders sit after its address calls. For DCR and LTC
     * they appear earlier in the class.
     */
    @Override
    public void buildDshTransaction(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mDashJsWrapper.buildDshTransaction(utxos, recipients, callback);
    }

    @Override
    public void buildDshTxWithPrivateKey(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mDashJsWrapper.buildDshTxWithPrivateKey(utxos, recipients, callback);
    }

    /**
     * The DGB block adds two signature calls and signMessageForDigiId to the shared set.
     */
    @Override
    public void getDgbXpubkeysAndAddr(String seedHex, JsWrapperHelper.Callback callback) {
        mDgbJsWrapper.getDgbXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void getDgbAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        mDgbJsWrapper.getDgbAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getDgbAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback) {
        mDgbJsWrapper.getDgbAddrFromPubKey(pubKey, callback);
    }

    @Override
    public void getDgbContinuousAddrFromXpubkey(String xpubkey, long start, long count, JsWrapperHelper.Callback callback) {
        mDgbJsWrapper.getDgbContinuousAddrFromXpubkey(xpubkey, start, count, callback);
    }

    @Override
    public void isDgbAddress(String address, JsWrapperHelper.Callback callback) {
        mDgbJsWrapper.isDgbAddress(address, callback);
    }

    @Override
    public void getDgbPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
        mDgbJsWrapper.getDgbPubkeyAndAddrFromPrivkey(privkey, callback);
    }

    @Override
    public void buildDgbTransaction(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mDgbJsWrapper.buildDgbTransaction(utxos, recipients, callback);
    }

    @Override
    public void buildDgbTxWithPrivateKey(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mDgbJsWrapper.buildDgbTxWithPrivateKey(utxos, recipients, callback);
    }

    @Override
    public void getDgbSignatureWithSeedHex(String seedHex, String type, int version, String message, JsWrapperHelper.Callback callback) {
        mDgbJsWrapper.getDgbSignatureWithSeedHex(seedHex, type, version, message, callback);
    }

    @Override
    public void getDgbSignatureWithPrivateKey(String privateKey, String type, int version, String message, JsWrapperHelper.Callback callback) {
        mDgbJsWrapper.getDgbSignatureWithPrivateKey(privateKey, type, version, message, callback);
    }

    /**
     * Takes no net or version, unlike signMessage on the bitcoin wrapper.
     */
    @Override
    public void signMessageForDigiId(String privateKey, String message, JsWrapperHelper.Callback callback) {
        mDgbJsWrapper.signMessageForDigiId(privateKey, message, callback);
    }

    /**
     * Doge follows the shared per-coin set, and its signature call appears earlier beside the Dsh
     * one.
     */
    @Override
    public void getDogeXpubkeysAndAddr(String seedHex, JsWrapperHelper.Callback callback) {
        mDogeJsWrapper.getDogeXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void getDogeAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        mDogeJsWrapper.getDogeAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getDogeAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback) {
        mDogeJsWrapper.getDogeAddrFromPubKey(pubKey, callback);
    }

    @Override
    public void getDogeContinuousAddrFromXpubkey(String xpubkey, long start, long count, JsWrapperHelper.Callback callback) {
        mDogeJsWrapper.getDogeContinuousAddrFromXpubkey(xpubkey, start, count, callback);
    }

    @Override
    public void isDogeAddress(String address, JsWrapperHelper.Callback callback) {
        mDogeJsWrapper.isDogeAddress(address, callback);
    }

    @Override
    public void getDogePubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
        mDogeJsWrapper.getDogePubkeyAndAddrFromPrivkey(privkey, callback);
    }

    @Override
    public void buildDogeTransaction(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mDogeJsWrapper.buildDogeTransaction(utxos, recipients, callback);
    }

    @Override
    public void buildDogeTxWithPrivateKey(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mDogeJsWrapper.buildDogeTxWithPrivateKey(utxos, recipients, callback);
    }

    /**
     * Zen has the shared per-coin set only, with no signature call routed here.
     */
    @Override
    public void getZenXpubkeysAndAddr(String seedHex, JsWrapperHelper.Callback callback) {
        mZenJsWrapper.getZenXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void getZenAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        mZenJsWrapper.getZenAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getZenAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback) {
        mZenJsWrapper.getZenAddrFromPubKey(pubKey, callback);
    }

    @Override
    public void getZenContinuousAddrFromXpubkey(String xpubkey, long start, long count, JsWrapperHelper.Callback callback) {
        mZenJsWrapper.getZenContinuousAddrFromXpubkey(xpubkey, start, count, callback);
    }

    @Override
    public void isZenAddress(String address, JsWrapperHelper.Callback callback) {
        mZenJsWrapper.isZenAddress(address, callback);
    }

    @Override
    public void getZenPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
        mZenJsWrapper.getZenPubkeyAndAddrFromPrivkey(privkey, callback);
    }

    @Override
    public void buildZenTransaction(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mZenJsWrapper.buildZenTransaction(utxos, recipients, callback);
    }

    @Override
    public void buildZenTxWithPrivateKey(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mZenJsWrapper.buildZenTxWithPrivateKey(utxos, recipients, callback);
    }

    /**
     * RVN has the shared per-coin set only.
     */
    @Override
    public void getRvnXpubkeysAndAddr(String seedHex, JsWrapperHelper.Callback callback) {
        mRvnJsWrapper.getRvnXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void getRvnAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        mRvnJsWrapper.getRvnAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getRvnAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback) {
        mRvnJsWrapper.getRvnAddrFromPubKey(pubKey, callback);
    }

    @Override
    public void getRvnContinuousAddrFromXpubkey(String xpubkey, long start, long count, JsWrapperHelper.Callback callback) {
        mRvnJsWrapper.getRvnContinuousAddrFromXpubkey(xpubkey, start, count, callback);
    }

    @Override
    public void isRvnAddress(String address, JsWrapperHelper.Callback callback) {
        mRvnJsWrapper.isRvnAddress(address, callback);
    }

    @Override
    public void getRvnPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
        mRvnJsWrapper.getRvnPubkeyAndAddrFromPrivkey(privkey, callback);
    }

    @Override
    public void buildRvnTransaction(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mRvnJsWrapper.buildRvnTransaction(utxos, recipients, callback);
    }

    @Override
    public void buildRvnTxWithPrivateKey(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mRvnJsWrapper.buildRvnTxWithPrivateKey(utxos, recipients, callback);
    }

    /**
     * XZC has the shared per-coin set only.
     */
    @Override
    public void getXzcXpubkeysAndAddr(String seedHex, JsWrapperHelper.Callback callback) {
        mXzcJsWrapper.getXzcXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void getXzcAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        mXzcJsWrapper.getXzcAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getXzcAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback) {
        mXzcJsWrapper.getXzcAddrFromPubKey(pubKey, callback);
    }

    @Override
    public void getXzcContinuousAddrFromXpubkey(String xpubkey, long start, long count, JsWrapperHelper.Callback callback) {
        mXzcJsWrapper.getXzcContinuousAddrFromXpubkey(xpubkey, start, count, callback);
    }

    @Override
    public void isXzcAddress(String address, JsWrapperHelper.Callback callback) {
        mXzcJsWrapper.isXzcAddress(address, callback);
    }

    @Override
    public void getXzcPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
        mXzcJsWrapper.getXzcPubkeyAndAddrFromPrivkey(privkey, callback);
    }

    @Override
    public void buildXzcTransaction(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mXzcJsWrapper.buildXzcTransaction(utxos, recipients, callback);
    }

    @Override
    public void buildXzcTxWithPrivateKey(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mXzcJsWrapper.buildXzcTxWithPrivateKey(utxos, recipients, callback);
    }

    /**
     * Zec adds one private-key signature call, which takes a type string like LTC and DGB.
     */
    @Override
    public void getZecXpubkeysAndAddr(String seedHex, JsWrapperHelper.Callback callback) {
        mZecJsWrapper.getZecXpubkeysAndAddr(seedHex, callback);
    }

    @Override
    public void getZecAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        mZecJsWrapper.getZecAddrFromXpubkey(xpubkey, index, callback);
    }

    @Override
    public void getZecAddrFromPubKey(String pubKey, JsWrapperHelper.Callback callback) {
        mZecJsWrapper.getZecAddrFromPubKey(pubKey, callback);
    }

    @Override
    public void getZecContinuousAddrFromXpubkey(String xpubkey, long start, long count, JsWrapperHelper.Callback callback) {
        mZecJsWrapper.getZecContinuousAddrFromXpubkey(xpubkey, start, count, callback);
    }

    @Override
    public void isZecAddress(String address, JsWrapperHelper.Callback callback) {
        mZecJsWrapper.isZecAddress(address, callback);
    }

    @Override
    public void getZecPubkeyAndAddrFromPrivkey(String privkey, JsWrapperHelper.Callback callback) {
        mZecJsWrapper.getZecPubkeyAndAddrFromPrivkey(privkey, callback);
    }

    @Override
    public void buildZecTransaction(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mZecJsWrapper.buildZecTransaction(utxos, recipients, callback);
    }

    @Override
    public void buildZecTxWithPrivateKey(String utxos, String recipients, JsWrapperHelper.Callback callback) {
        mZecJsWrapper.buildZecTxWithPrivateKey(utxos, recipients, callback);
    }

    @Override
    public void getZecSignatureWithPrivateKey(String privateKey, String type, int version, String message, JsWrapperHelper.Callback callback) {
        mZecJsWrapper.getZecSignatureWithPrivateKey(privateKey, type, version, message, callback);
    }

    /**
     * Monero starts from a single private-key string rather than a seed hex, unlike the other
     * coins' xpub calls.
     */
    @Override
    public void getXmrAddrAndKey(String pri, JsWrapperHelper.Callback callback) {
        mXmrJsWrapper.getXmrAddrAndKey(pri, callback);
    }

    /**
     * isOrdered is typed Object and passed through untouched, so this class puts no restriction on
     * its runtime type.
     */
    @Override
    public void computeXmrKeyImages(String viewSecKey, String spendSecKey, String outs, Object isOrdered, JsWrapperHelper.Callback callback) {
        mXmrJsWrapper.computeXmrKeyImages(viewSecKey, spendSecKey, outs, isOrdered, callback);
    }

    @Override
    public void decodeXmrAddress(String addrs, JsWrapperHelper.Callback callback) {
        mXmrJsWrapper.decodeXmrAddress(addrs, callback);
    }

    /**
     * Takes a seed hex and is the only Monero call that does.
     */
    @Override
    public void seedToXmr25mn(String seedHex, JsWrapperHelper.Callback callback) {
        mXmrJsWrapper.seedToXmr25mn(seedHex, callback);
    }

    /**
     * Monero's address check, matching the is...Address calls of the other coins.
     */
    @Override
    public void isXmrAddress(String address, JsWrapperHelper.Callback callback) {
        mXmrJsWrapper.isXmrAddress(address, callback);
    }

    /**
     * feePerKb, isSweepAll and sendAlls are typed Object and reach the wrapper unchanged.
     * paymentId is passed as given.
     */
    @Override
    public void buildXmrTransaction(String xmrTxOutput, Object feePerKb, String recipients, Object isSweepAll, Object sendAlls, String paymentId, JsWrapperHelper.Callback callback) {
        mXmrJsWrapper.buildXmrTransaction(xmrTxOutput, feePerKb, recipients, isSweepAll, sendAlls, paymentId, callback);
    }
}
