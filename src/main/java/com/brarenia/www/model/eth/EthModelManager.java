/*
 * Acts as the single entry point for Ethereum-style account work, forwarding each call to one of
 * ten injected collaborators: two JavaScript wrappers that build and sign transactions and derive
 * keys and addresses, six per-chain databases, and two network APIs. Every overridden method
 * except getApiHeader passes its arguments, in the order received, to exactly one collaborator and
 * returns that collaborator's result untouched, so the class keeps no state beyond those
 * references. Wrapper-backed methods return void and deliver their outcome through the
 * JsWrapperHelper.Callback. Database and network methods return either an RxJava Observable or, in
 * the Raw variants, a plain value. The collaborators are filled by field injection after the
 * constructor finishes.
 */
package com.brarenia.www.model.eth;

import android.content.Context;

import com.brarenia.www.common.base.model.ModelManager;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.model.network.api.ApiHeader;
import com.brarenia.www.common.base.model.network.api.ApiResponse;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.model.arb.db.ArbDb;
import com.brarenia.www.model.arb.db.entity.ARB20Token;
import com.brarenia.www.model.avax.db.AvaxDb;
import com.brarenia.www.model.avax.db.entity.AVAX20Token;
import com.brarenia.www.model.base.db.BaseDb;
import com.brarenia.www.model.base.db.entity.BASE20Token;
import com.brarenia.www.model.bsc.db.BscDb;
import com.brarenia.www.model.bsc.db.entity.BSC20Token;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.db.EthDb;
import com.brarenia.www.model.eth.db.entity.ERC20Token;
import com.brarenia.www.model.eth.db.entity.ETHTransaction;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.eth.js.EthExtJsWrapper;
import com.brarenia.www.model.eth.js.EthJsWrapper;
import com.brarenia.www.model.eth.network.AccountApi;
import com.brarenia.www.model.eth.network.EthApi;
import com.brarenia.www.model.eth.network.entity.BtcCaTransactionResponse;
import com.brarenia.www.model.eth.network.entity.CaInfoResponse;
import com.brarenia.www.model.eth.network.entity.CheckEosRequest;
import com.brarenia.www.model.eth.network.entity.CreateEthRequest;
import com.brarenia.www.model.eth.network.entity.GeneralAddressRequest;
import com.brarenia.www.model.eth.network.entity.GetCaInfoRequest;
import com.brarenia.www.model.eth.network.entity.GetGasPriceRequest;
import com.brarenia.www.model.eth.network.entity.GetGasPriceResponse;
import com.brarenia.www.model.eth.network.entity.QuerySymbolRequest;
import com.brarenia.www.model.eth.network.entity.QuerySymbolResponse;
import com.brarenia.www.model.eth.network.entity.SearchAddressRequest;
import com.brarenia.www.model.eth.network.entity.SearchSymbolResponse;
import com.brarenia.www.model.eth.network.entity.SendAccountTxRequest;
import com.brarenia.www.model.eth.network.entity.SendCaTxRequest;
import com.brarenia.www.model.eth.network.entity.SetCaWalletIdRequest;
import com.brarenia.www.model.eth.network.entity.TrxCaAccountPermissionUpdateRequest;
import com.brarenia.www.model.eth.network.entity.TrxCaAccountPermissionUpdateResponse;
import com.brarenia.www.model.eth.network.entity.UpdateCaRequest;
import com.brarenia.www.model.multisig.network.entity.InitiateUtxoMsTxRequest;
import com.brarenia.www.model.op.db.OpDb;
import com.brarenia.www.model.op.db.entity.OP20Token;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements EthModel on top of ModelManager. Because every method is a one-line forward, changing
 * behaviour means changing the collaborator, or rerouting the call to a different field here.
 */
public class EthModelManager extends ModelManager implements EthModel {

    /**
     * Receives every method whose name ends in _ethtxtype2, plus signTypedData and both
     * wcSignMsMessage methods. The maxFeePerGas and maxPriorityFeePerGas pair appears only in
     * calls routed to this wrapper.
     */
    @Inject
    EthExtJsWrapper mEthExtJsWrapper;

    /**
     * Receives the gasPrice-based builders, seed and key derivation, address conversion, message
     * signing, contract deployment and the multisig signature generators.
     */
    @Inject
    EthJsWrapper mEthJsWrapper;

    /**
     * Backs the ERC20Token, ETHTransaction and EthWallet methods. It is the only database here
     * that serves transaction and wallet queries.
     */
    @Inject
    EthDb mEthDb;

    /**
     * Used only by the six BSC20Token methods.
     */
    @Inject
    BscDb mBscDb;

    /**
     * Used only by the six ARB20Token methods.
     */
    @Inject
    ArbDb mArbDb;

    /**
     * Used only by the six OP20Token methods.
     */
    @Inject
    OpDb mOpDb;

    /**
     * Used only by the six BASE20Token methods.
     */
    @Inject
    BaseDb mBaseDb;

    /**
     * Used only by the six AVAX20Token methods.
     */
    @Inject
    AvaxDb mAvaxDb;

    /**
     * Serves every network call in this class except sendTransaction and getGasPrice, including
     * the CA requests that carry a Coin.
     */
    @Inject
    EthApi mEthApi;

    /**
     * Serves only sendTransaction and getGasPrice. Both take the Coin alongside the request.
     */
    @Inject
    AccountApi mAccountApi;

    /**
     * Takes the application-scoped Context and hands it to ModelManager. Injected fields are still
     * unset while this body runs, because field injection happens after construction, so no
     * collaborator may be touched here.
     */
    @Inject
    public EthModelManager(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Returns null instead of building a header. Whatever ModelManager or its callers do with a
     * missing header is decided outside this class.
     */
    @Override
    public ApiHeader getApiHeader() {
        return null;
    }


    /**
     * Forwards the two strings as they are. The signature, or any failure, comes back only through
     * the callback, because the method returns nothing.
     */
    @Override
    public void signTypedData(String input, String typedData, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.signTypedData(input, typedData, callback);
    }


    /**
     * Type-2 builder: maxFeePerGas and maxPriorityFeePerGas stand where the legacy builders take
     * gasPrice. All numeric arguments here are primitive longs, so no null can reach the wrapper.
     * The parameter list carries no private key or seed.
     */
    @Override
    public void buildEthTransaction_ethtxtype2(String from, String to, String value, long nonce, long gasLimit, long maxFeePerGas, long maxPriorityFeePerGas, long chainId, String data, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.buildEthTransaction_ethtxtype2(from, to, value, nonce, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, data, callback);
    }

    /**
     * Seed-based counterpart of buildEthTransaction_ethtxtype2. It places seedHex and index before
     * from, and its parameter list has no value string.
     */
    @Override
    public void buildEthTxBySeedHex_ethtxtype2(String seedHex, long index, String from, String to, long nonce, long gasLimit, long maxFeePerGas, long maxPriorityFeePerGas, long chainId, String data, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.buildEthTxBySeedHex_ethtxtype2(seedHex, index, from, to, nonce, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, data, callback);
    }

    /**
     * Token variant of the type-2 builder. It adds contractAddress after to, and an int decimals
     * that sits after data, just before the callback.
     */
    @Override
    public void buildTokenTransaction_ethtxtype2(String from, String to, String contractAddress, String value, long nonce, long gasLimit, long maxFeePerGas, long maxPriorityFeePerGas, long chainId, String data, int decimals, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.buildTokenTransaction_ethtxtype2(from,to,contractAddress,value,nonce,gasLimit,maxFeePerGas,maxPriorityFeePerGas,chainId,data, decimals ,callback);
    }

    /**
     * Seed-based type-2 token builder. It takes seedHex and index in front, and has
     * contractAddress but no value string. decimals again comes after data.
     */
    @Override
    public void buildTokenTxBySeedHex_ethtxtype2(String seedHex, long index, String from,String to, String contractAddress,long nonce, long gasLimit, long maxFeePerGas,long maxPriorityFeePerGas, long chainId, String data, int decimals,JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.buildTokenTxBySeedHex_ethtxtype2(seedHex, index, from, to, contractAddress, nonce, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, data,decimals, callback);
    }

    /**
     * The indexs, rs and ss arrays go through exactly as passed. This class checks neither their
     * lengths nor their agreement with one another, so any mismatch surfaces only in the wrapper's
     * callback.
     */
    @Override
    public void buildCallMSContractMdTxV3_ethtxtype2(String from, String to, String contractAddress, String value, String data, Integer[] indexs, String[] rs, String[] ss, int decimals, long nonce, long gasLimit, long maxFeePerGas, long maxPriorityFeePerGas, long chainId, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.buildCallMSContractMdTxV3_ethtxtype2(from, to, contractAddress, value, data, indexs, rs, ss, decimals, nonce, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, callback);
    }

    /**
     * Same as buildCallMSContractMdTxV3_ethtxtype2 but without decimals. Every other argument
     * keeps the same position.
     */
    @Override
    public void buildCallMSContractMdTxV3Generic_ethtxtype2(String from, String to, String contractAddress, String value, String data, Integer[] indexs, String[] rs, String[] ss, long nonce, long gasLimit, long maxFeePerGas, long maxPriorityFeePerGas, long chainId, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.buildCallMSContractMdTxV3Generic_ethtxtype2(from, to, contractAddress, value, data, indexs, rs, ss, nonce, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, callback);
    }

    /**
     * Seed-based generic multisig type-2 call. Compared with the non-seed generic method it adds
     * seedHex and index and has no data string.
     */
    @Override
    public void buildCallMSContractMdTxBySeedHexV3Generic_ethtxtype2(String seedHex, long index, String from, String to, String contractAddress, String value, Integer[] indexs, String[] rs, String[] ss, long nonce, long gasLimit, long maxFeePerGas, long maxPriorityFeePerGas, long chainId, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.buildCallMSContractMdTxBySeedHexV3Generic_ethtxtype2(seedHex, index, from, to, contractAddress, value, indexs, rs, ss, nonce, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, callback);
    }

    /**
     * Signs with a seed and index. Both message and data are passed after chainId, and the result
     * arrives only through the callback.
     */
    @Override
    public void wcSignMsMessageBySeedHex(String seedHex, long index, String from,long chainId, String message, String data, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.wcSignMsMessageBySeedHex(seedHex, index,from, chainId, message, data, callback);
    }

    /**
     * Same signing path as wcSignMsMessageBySeedHex, but a privateKey string replaces the seedHex
     * and index pair.
     */
    @Override
    public void wcSignMsMessageByPrivateKey(String privateKey, String from, long chainId, String message, String data, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.wcSignMsMessageByPrivateKey(privateKey, from, chainId, message, data, callback);
    }

    /**
     * Seed-based V3 type-2 multisig call with decimals. Unlike the non-seed version it carries no
     * data string, and decimals sits between ss and nonce.
     */
    @Override
    public void buildCallMSContractMdTxBySeedHexV3_ethtxtype2(String seedHex, long index, String from, String to, String contractAddress, String value, Integer[] indexs, String[] rs, String[] ss, int decimals, long nonce, long gasLimit, long maxFeePerGas, long maxPriorityFeePerGas, long chainId, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.buildCallMSContractMdTxBySeedHexV3_ethtxtype2(seedHex, index, from, to, contractAddress, value, indexs, rs, ss, decimals, nonce, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, callback);
    }

    /**
     * Owner-change variant. It takes an owners array instead of contractAddress, value and data;
     * decimals sits between owners and the signature arrays.
     */
    @Override
    public void buildCallMSContractMdTxV3_changeOwners_ethtxtype2(String from, String to, String[] owners, int decimals, Integer[] indexs, String[] rs, String[] ss, long nonce, long gasLimit, long maxFeePerGas, long maxPriorityFeePerGas, long chainId, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.buildCallMSContractMdTxV3_changeOwners_ethtxtype2(from, to, owners, decimals, indexs, rs, ss, nonce, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, callback);
    }

    /**
     * Seed-based owner change. It has no to parameter, only from, and the owners array follows
     * from directly.
     */
    @Override
    public void buildCallMSContractMdTxBySeedHexV3_changeOwners_ethtxtype2(String seedHex, long index, String from, String[] owners, int decimals, Integer[] indexs, String[] rs, String[] ss, long nonce, long gasLimit, long maxFeePerGas, long maxPriorityFeePerGas, long chainId, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.buildCallMSContractMdTxBySeedHexV3_changeOwners_ethtxtype2(seedHex, index, from, owners, decimals, indexs, rs, ss, nonce, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, callback);
    }

    /**
     * Signer-change variant. owners and weights are forwarded as two separate arrays, and this
     * class does not check that their lengths agree.
     */
    @Override
    public void buildCallMSContractMdTxV3_changeSigners_ethtxtype2(String from, String to, String[] owners, int[] weights , int decimals, Integer[] indexs, String[] rs, String[] ss, long nonce, long gasLimit, long maxFeePerGas, long maxPriorityFeePerGas, long chainId, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.buildCallMSContractMdTxV3_changeSigners_ethtxtype2(from, to, owners, weights, decimals, indexs, rs, ss, nonce, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, callback);
    }

    /**
     * Seed-based signer change with the same owners and weights pairing. Like the seed
     * owner-change method it has no to parameter.
     */
    @Override
    public void buildCallMSContractMdTxBySeedHexV3_changeSigners_ethtxtype2(String seedHex, long index, String from, String[] owners, int[] weights, int decimals, Integer[] indexs, String[] rs, String[] ss, long nonce, long gasLimit, long maxFeePerGas, long maxPriorityFeePerGas, long chainId, JsWrapperHelper.Callback callback) {
        mEthExtJsWrapper.buildCallMSContractMdTxBySeedHexV3_changeSigners_ethtxtype2(seedHex, index, from, owners, weights, decimals, indexs, rs, ss, nonce, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, callback);
    }

    /**
     * Derives an address from seedHex and index inside the wrapper. The address, or an error,
     * comes back through the callback.
     */
    @Override
    public void seedHexToPubAddr(String seedHex, long index, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.seedHexToPubAddr(seedHex, index, callback);
    }

    /**
     * The address string is passed unchanged. The validation verdict is reported through the
     * callback, not returned.
     */
    @Override
    public void validateEthAddress(String addr, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.validateEthAddress(addr, callback);
    }

    /**
     * Forwards a single address string. The converted result, like every wrapper-backed method
     * here, is delivered asynchronously through the callback.
     */
    @Override
    public void ibanToAddress(String addr, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.ibanToAddress(addr, callback);
    }

    @Override
    public void addressToIban(String addr, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.addressToIban(addr, callback);
    }

    /**
     * Forwards the address as is. Any normalisation happens in the wrapper and its output arrives
     * through the callback.
     */
    @Override
    public void toChecksumAddress(String addr, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.toChecksumAddress(addr, callback);
    }

    /**
     * Legacy builder: nonce, gasLimit and gasPrice are boxed Long, and chainId is a primitive int.
     * amount sits third, right after to.
     */
    @Override
    public void buildEthTransaction(String from, String to, String amount, Long nonce, Long gasLimit, Long gasPrice, String privateKey, int chainId, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildEthTransaction(from, to, amount, nonce, gasLimit, gasPrice, privateKey, chainId, callback);
    }

    /**
     * Seed-based legacy builder. amount moves to after gasPrice, so a caller porting arguments
     * from buildEthTransaction must reorder them. Mixing up the two String slots still compiles
     * and silently builds the wrong transaction.
     */
    @Override
    public void buildEthTxBySeedHex(String seedHex, long index, String from, String to, Long nonce, Long gasLimit, Long gasPrice, String amount, int chainId, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildEthTxBySeedHex(seedHex, index, from, to, nonce, gasLimit, gasPrice, amount, chainId, callback);
    }

    /**
     * Same argument order as buildEthTransaction, but with no chainId parameter.
     */
    @Override
    public void buildEtcTransaction(String from, String to, String amount, Long nonce, Long gasLimit, Long gasPrice, String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildEtcTransaction(from, to, amount, nonce, gasLimit, gasPrice, privateKey, callback);
    }

    /**
     * Seed-based counterpart without chainId. Its order matches buildEthTxBySeedHex, with amount
     * after gasPrice.
     */
    @Override
    public void buildEtcTxBySeedHex(String seedHex, long index, String from, String to, Long nonce, Long gasLimit, Long gasPrice, String amount, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildEtcTxBySeedHex(seedHex, index, from, to, nonce, gasLimit, gasPrice, amount, callback);
    }

    /**
     * Token builder: nonce comes before amount here, the reverse of buildEthTransaction. contract,
     * abi and decimals follow chainId.
     */
    @Override
    public void buildTokenTransaction(String from, String to, Long nonce, String amount, Long gasLimit, Long gasPrice, String privateKey, int chainId, String contract, String abi, int decimals, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildTokenTransaction(from, to, nonce, amount, gasLimit, gasPrice, privateKey, chainId, contract, abi, decimals,
                callback);
    }

    /**
     * Seed-based token builder. It keeps nonce before amount, and places chainId, contract, abi
     * and decimals after gasPrice.
     */
    @Override
    public void buildTokenTxBySeedHex(String seedHex, long index, String from, String to, Long nonce, String amount, Long gasLimit, Long gasPrice, int chainId, String contract, String abi, int decimals, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildTokenTxBySeedHex(
                seedHex, index, from, to, nonce, amount, gasLimit, gasPrice, chainId, contract, abi, decimals, callback);
    }

    /**
     * Takes an eosPublicKey, the privateKey and an abi string. It has no to or amount, and no
     * chainId.
     */
    @Override
    public void buildMapEosTransaction(String eosPublicKey, Long nonce, String privateKey, Long gasLimit, Long gasPrice, String abi,
            JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildMapEosTransaction(eosPublicKey, nonce, privateKey, gasLimit, gasPrice, abi, callback);
    }

    /**
     * Seed-based counterpart. It takes mapEosContract where the private-key version takes abi, and
     * it has no index parameter.
     */
    @Override
    public void buildMapEosTxBySeedHex(String seedHex, String eosPublicKey, Long nonce, String mapEosContract, Long gasLimit, Long gasPrice,
            JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildMapEosTxBySeedHex(
                seedHex, eosPublicKey, nonce, mapEosContract, gasLimit, gasPrice, callback);
    }

    /**
     * Needs no input. The generated pair arrives only through the callback.
     */
    @Override
    public void generateEosKeyPair(JsWrapperHelper.Callback callback) {
        mEthJsWrapper.generateEosKeyPair(callback);
    }

    /**
     * The keystore text and password go to the wrapper as plain strings. The key pair and address
     * come back through the callback.
     */
    @Override
    public void getKeyPairAddrFromKeystore(String keyStore, String password, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.getKeyPairAddrFromKeystore(keyStore, password, callback);
    }

    /**
     * Derives the address from the privateKey string inside the wrapper, and reports it through
     * the callback.
     */
    @Override
    public void getPubAddrFromPrivate(String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.getPubAddrFromPrivate(privateKey, callback);
    }

    @Override
    public void getAddressFromPublicKey(String publicKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.getAddressFromPublicKey(publicKey, callback);
    }

    /**
     * Unlike seedHexToPubAddr this takes no index, so the wrapper picks the derivation on its own.
     */
    @Override
    public void seedHexToPubAddrForEtc(String seedHex, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.seedHexToPubAddrForEtc(seedHex, callback);
    }

    /**
     * Also takes no index; the private key comes back through the callback.
     */
    @Override
    public void seedHexToPrivateForEtc(String seedHex, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.seedHexToPrivateForEtc(seedHex, callback);
    }

    /**
     * Synchronous lookup by the wallet and coin pair. The row, or whatever mEthDb yields when
     * nothing matches, is returned directly.
     */
    @Override
    public ERC20Token getERC20TokenRawByEthWalletIdAndCoinId(Long ethWalletId, Long coinId) {
        return mEthDb.getERC20TokenRawByEthWalletIdAndCoinId(ethWalletId, coinId);
    }

    /**
     * Returns, synchronously, every ERC20Token stored for a coin id, with no wallet filter.
     */
    @Override
    public List<ERC20Token> getERC20TokensByCoinIdRaw(Long coinId) {
        return mEthDb.getERC20TokensByCoinIdRaw(coinId);
    }

    /**
     * The Observable form of the insert. When the work runs depends on the subscriber and
     * scheduler chosen by the caller.
     */
    @Override
    public Observable<Boolean> insertERC20Tokens(List<ERC20Token> insert) {
        return mEthDb.insertERC20Tokens(insert);
    }

    /**
     * The Raw form hands back mEthDb's Boolean directly, so the caller waits for the insert to
     * return.
     */
    @Override
    public Boolean insertERC20TokensRaw(List<ERC20Token> insert) {
        return mEthDb.insertERC20TokensRaw(insert);
    }

    /**
     * Observable update. It pairs with updateERC20TokenRaw, which hits the same mEthDb.
     */
    @Override
    public Observable<Boolean> updateERC20Token(ERC20Token token) {
        return mEthDb.updateERC20Token(token);
    }

    /**
     * Synchronous update. The caller's thread waits for the Boolean from mEthDb.
     */
    @Override
    public Boolean updateERC20TokenRaw(ERC20Token token) {
        return mEthDb.updateERC20TokenRaw(token);
    }

    /**
     * Emits a list of ETHTransaction instead of a Boolean, unlike the token inserts.
     */
    @Override
    public Observable<List<ETHTransaction>> insertOrReplaceETHTransactions(List<ETHTransaction> insert) {
        return mEthDb.insertOrReplaceETHTransactions(insert);
    }

    @Override
    public Observable<List<ETHTransaction>> getETHTransactionsByWalletId(Long ethWalletId) {
        return mEthDb.getETHTransactionsByWalletId(ethWalletId);
    }

    /**
     * Overload of the wallet query with an int limit forwarded unchanged.
     */
    @Override
    public Observable<List<ETHTransaction>> getETHTransactionsByWalletId(Long ethWalletId, int limit) {
        return mEthDb.getETHTransactionsByWalletId(ethWalletId, limit);
    }

    /**
     * The page window is from then pageSize. Note the order differs from
     * getETHTxRawByWalletIdAndCoinIds, which takes limit before offset.
     */
    @Override
    public Observable<List<ETHTransaction>> getETHTransactionsByWalletIdAndCoinId(Long walletId, Long coinId,
            int from, int pageSize) {
        return mEthDb.getETHTransactionsByWalletIdAndCoinId(walletId, coinId, from, pageSize);
    }

    /**
     * Synchronous fetch of a single transaction by its id.
     */
    @Override
    public ETHTransaction getETHTransactionRawById(Long id) {
        return mEthDb.getETHTransactionRawById(id);
    }

    @Override
    public Observable<List<ETHTransaction>> getETHTransactions() {
        return mEthDb.getETHTransactions();
    }

    /**
     * Unfiltered transaction stream capped by limit. The overload above takes no limit.
     */
    @Override
    public Observable<List<ETHTransaction>> getETHTransactions(int limit) {
        return mEthDb.getETHTransactions(limit);
    }

    /**
     * Synchronous list for one wallet across several coin ids.
     */
    @Override
    public List<ETHTransaction> getETHTxRawByWalletIdAndCoinIds(Long walletId, List<Long> coinIds) {
        return mEthDb.getETHTxRawByWalletIdAndCoinIds(walletId, coinIds);
    }

    /**
     * Here the limit comes before the offset. Swapping them still compiles because both are int.
     */
    @Override
    public List<ETHTransaction> getETHTxRawByWalletIdAndCoinIds(Long walletId, List<Long> coinIds, int limit,
            int offset) {
        return mEthDb.getETHTxRawByWalletIdAndCoinIds(walletId, coinIds, limit, offset);
    }

    /**
     * Synchronous single-row lookup keyed by wallet and transaction hash.
     */
    @Override
    public ETHTransaction getETHTransactionRawByWalletIdAndTxHash(Long walletId, String txHash) {
        return mEthDb.getETHTransactionRawByWalletIdAndTxHash(walletId, txHash);
    }

    /**
     * timestampMills is a primitive long; how it bounds "recent" is decided by mEthDb.
     */
    @Override
    public List<ETHTransaction> getRecentEthTxRawByWalletId(Long walletId, long timestampMills) {
        return mEthDb.getRecentEthTxRawByWalletId(walletId, timestampMills);
    }

    /**
     * Takes no wallet or coin filter.
     */
    @Override
    public Observable<List<ETHTransaction>> getUnconfirmEthTx() {
        return mEthDb.getUnconfirmEthTx();
    }

    /**
     * Forwards the CoinType array as given; an empty array is passed through, not rejected here.
     */
    @Override
    public Observable<List<ETHTransaction>> getOverrideEthTxsByWalletIdAndCoinTypes(Long walletId,
            CoinType[] coinTypes) {
        return mEthDb.getOverrideEthTxsByWalletIdAndCoinTypes(walletId, coinTypes);
    }

    /**
     * Synchronous list of every EthWallet row held by mEthDb.
     */
    @Override
    public List<EthWallet> getAllEthWalletRaw() {
        return mEthDb.getAllEthWalletRaw();
    }

    /**
     * Observable lookup of a wallet; getEthWalletRawByWalletId below is its synchronous twin.
     */
    @Override
    public Observable<EthWallet> getEthWalletByWalletId(Long walletId) {
        return mEthDb.getEthWalletByWalletId(walletId);
    }

    @Override
    public EthWallet getEthWalletRawByWalletId(Long walletId) {
        return mEthDb.getEthWalletRawByWalletId(walletId);
    }

    /**
     * Observable and Raw update forms of the same EthWallet write.
     */
    @Override
    public Observable<Boolean> updateEthWallet(EthWallet wallet) {
        return mEthDb.updateEthWallet(wallet);
    }

    @Override
    public Boolean updateEthWalletRaw(EthWallet wallet) {
        return mEthDb.updateEthWalletRaw(wallet);
    }

    /**
     * Network call through mEthApi. Unlike most network methods here it takes no Coin.
     */
    @Override
    public Observable<ApiResponse> createEth(CreateEthRequest request) {
        return mEthApi.createEth(request);
    }

    /**
     * Request-only call through mEthApi; the response body is the untyped ApiResponse.
     */
    @Override
    public Observable<ApiResponse> searchWellknownAddr(SearchAddressRequest request) {
        return mEthApi.searchWellknownAddr(request);
    }

    /**
     * Routed to mAccountApi, not mEthApi, together with the Coin. sendCaTransaction below uses
     * mEthApi instead.
     */
    @Override
    public Observable<ApiResponse> sendTransaction(SendAccountTxRequest request, Coin coin) {
        return mAccountApi.sendTransaction(request, coin);
    }

    /**
     * Also routed to mAccountApi. The typed GetGasPriceResponse is wrapped in ApiResponse.
     */
    @Override
    public Observable<ApiResponse<GetGasPriceResponse>> getGasPrice(GetGasPriceRequest request, Coin coin) {
        return mAccountApi.getGasPrice(request, coin);
    }

    /**
     * Observable form of the symbol query. querySymbolRaw returns the same response type without a
     * stream.
     */
    @Override
    public Observable<ApiResponse<QuerySymbolResponse>> querySymbol(QuerySymbolRequest request) {
        return mEthApi.querySymbol(request);
    }

    /**
     * Returns the ApiResponse directly from mEthApi, so the caller waits for the network call to
     * complete.
     */
    @Override
    public ApiResponse<QuerySymbolResponse> querySymbolRaw(QuerySymbolRequest request) {
        return mEthApi.querySymbolRaw(request);
    }

    /**
     * Reuses QuerySymbolRequest but yields a SearchSymbolResponse.
     */
    @Override
    public Observable<ApiResponse<SearchSymbolResponse>> searchSymbol(QuerySymbolRequest request) {
        return mEthApi.searchSymbol(request);
    }


    /**
     * The response body is typed as a String.
     */
    @Override
    public Observable<ApiResponse<String>> checkEosMapping(CheckEosRequest request) {
        return mEthApi.checkEosMapping(request);
    }

    /**
     * CA send goes through mEthApi with the Coin, in contrast to sendTransaction.
     */
    @Override
    public Observable<ApiResponse> sendCaTransaction(SendCaTxRequest request, Coin coin) {
        return mEthApi.sendCaTransaction(request, coin);
    }

    /**
     * Typed CaInfoResponse, again with the Coin passed alongside the request.
     */
    @Override
    public Observable<ApiResponse<CaInfoResponse>> getCaInfo(GetCaInfoRequest request, Coin coin) {
        return mEthApi.getCaInfo(request, coin);
    }

    /**
     * Returns an untyped ApiResponse.
     */
    @Override
    public Observable<ApiResponse> setCaWalletId(SetCaWalletIdRequest request, Coin coin) {
        return mEthApi.setCaWalletId(request, coin);
    }


    /**
     * Forwards the update request and Coin to mEthApi.
     */
    @Override
    public Observable<ApiResponse> updateCa(UpdateCaRequest request, Coin coin) {
        return mEthApi.updateCa(request, coin);
    }

    /**
     * Takes an InitiateUtxoMsTxRequest from the multisig package, yet is still served by mEthApi.
     */
    @Override
    public Observable<ApiResponse<BtcCaTransactionResponse>> sendBtcCaTransaction(
            InitiateUtxoMsTxRequest request, Coin coin) {
        return mEthApi.sendBtcCaTransaction(request, coin);
    }

    /**
     * Typed TrxCaAccountPermissionUpdateResponse, obtained through mEthApi with the Coin.
     */
    @Override
    public Observable<ApiResponse<TrxCaAccountPermissionUpdateResponse>> getTrxCaAccountPermissionUpdate(
            TrxCaAccountPermissionUpdateRequest request, Coin coin) {
        return mEthApi.getTrxCaAccountPermissionUpdate(request, coin);
    }

    /**
     * Returns an untyped ApiResponse, obtained through mEthApi with the Coin.
     */
    @Override
    public Observable<ApiResponse> getAddressApproval(GeneralAddressRequest request, Coin coin) {
        return mEthApi.getAddressApproval(request, coin);
    }

    /**
     * Observable form: emits a Long from mEthDb.
     */
    @Override
    public Observable<Long> updateEthTxCoinId(Long walletId, String addr, Long newCoinId) {
        return mEthDb.updateEthTxCoinId(walletId, addr, newCoinId);
    }

    /**
     * Synchronous counterpart keyed by CoinType and contract address. The Long comes straight back
     * from mEthDb.
     */
    @Override
    public Long updateAllEthTxCoinIdForContractAddress(CoinType type, String addr, Long newCoindId) {
        return mEthDb.updateAllEthTxCoinIdForContractAddress(type, addr, newCoindId);
    }

    /**
     * Returns a primitive long, so mEthDb must supply a value even when no transaction exists;
     * this class adds no default.
     */
    @Override
    public long getMaxTxTimestampByWalletIdAndCoinType(long walletId, CoinType coinType) {
        return mEthDb.getMaxTxTimestampByWalletIdAndCoinType(walletId, coinType);
    }

    /**
     * Deploy builder: gasPrice comes before data, and chainId is a boxed Long.
     */
    @Override
    public void buildDeployContractTx(String from, Long nonce, Long gasLimit, Long gasPrice, String data, Long chainId, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildDeployContractTx(from, nonce, gasLimit, gasPrice, data, chainId, callback);
    }

    /**
     * Seed-based deploy: data and chainId (a primitive long) come before gasPrice. This is the
     * reverse of buildDeployContractTx.
     */
    @Override
    public void buildDeployContractTxBySeedHex(String seedHex, Long index, Long nonce, Long gasLimit, String data, long chainId, Long gasPrice, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildDeployContractTxBySeedHex(seedHex, index, nonce, gasLimit, data, chainId, gasPrice, callback);
    }

    /**
     * Enterprise deploy keeps the same argument order as buildDeployContractTx.
     */
    @Override
    public void buildDeployEnterpriseContractTx(String from, Long nonce, Long gasLimit, Long gasPrice, String data, Long chainId, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildDeployEnterpriseContractTx(from, nonce, gasLimit, gasPrice, data, chainId, callback);
    }

    /**
     * Seed-based enterprise deploy keeps the order of buildDeployContractTxBySeedHex, with
     * gasPrice last.
     */
    @Override
    public void buildDeployEnterpriseContractTxBySeedHex(String seedHex, Long index, Long nonce, Long gasLimit, String data, long chainId, Long gasPrice, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildDeployEnterpriseContractTxBySeedHex(seedHex, index, nonce, gasLimit, data, chainId, gasPrice, callback);
    }

    /**
     * md is a String and mdType a boxed Integer. privateKey sits between gasPrice and chainId.
     */
    @Override
    public void buildCallMSContractMdTx(String from, String to, String md, Integer mdType, String amount, String data, String identifyId, Long nonce, String signatures, Long gasLimit, Long gasPrice, String privateKey, Long chainId, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildCallMSContractMdTx(from,to,md,mdType,amount,data, identifyId, nonce, signatures, gasLimit, gasPrice, privateKey, chainId, callback);
    }

    /**
     * Seed-based version: md is an Integer, there is no mdType, and callData and index come after
     * gasPrice. Arguments cannot be copied across positionally from buildCallMSContractMdTx.
     */
    @Override
    public void buildCallMSContractMdTxBySeedHex(String seedHex, String from, String to, Integer md, String amount, String data, String identifyId, Long nonce, String signatures, Long gasLimit, Long gasPrice, String callData, long index, Long chainId, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildCallMSContractMdTxBySeedHex(seedHex,from,to,md,amount,data, identifyId, nonce, signatures, gasLimit, gasPrice, callData, index, chainId, callback);
    }

    /**
     * V3 keeps the layout of buildCallMSContractMdTx, except mdType is a primitive int.
     */
    @Override
    public void buildCallMSContractMdTxV3(String from, String to, String md, int mdType, String amount, String data, String identifyId, Long nonce, String signatures, Long gasLimit, Long gasPrice, String privateKey, Long chainId, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildCallMSContractMdTxV3(from,to,md,mdType,amount,data, identifyId, nonce, signatures, gasLimit, gasPrice, privateKey, chainId, callback);
    }

    /**
     * Seed-based V3: md is a primitive int. callData and index follow gasPrice as in the non-V3
     * seed method.
     */
    @Override
    public void buildCallMSContractMdTxBySeedHexV3(String seedHex, String from, String to, int md, String amount, String data, String identifyId, Long nonce, String signatures, Long gasLimit, Long gasPrice, String callData, long index, Long chainId, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildCallMSContractMdTxBySeedHexV3(seedHex,from,to,md,amount,data, identifyId, nonce, signatures, gasLimit, gasPrice, callData, index, chainId, callback);
    }

    /**
     * CA contract call: nonce precedes amount, and data and index follow gasPrice.
     */
    @Override
    public void buildCallCAContractMdTxBySeedHexV3(String seedHex, String from, String to, int md, Long nonce, String amount, Long gasLimit, Long gasPrice, String data, long index, Long chainId, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildCallCAContractMdTxBySeedHexV3(seedHex,from,to,md,nonce,amount, gasLimit, gasPrice, data, index, chainId, callback);
    }

    /**
     * Index comes first, as a boxed Long, ahead of seedHex. There is no chainId or nonce.
     */
    @Override
    public void generateMultiSigBySeedHex(Long index, String seedHex, String contractAddress, String memo, String callData, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.generateMultiSigBySeedHex(index, seedHex, contractAddress, memo, callData, callback);
    }

    /**
     * V2 takes both seedHex and privateKey together with chainId and nonce, and has no index.
     */
    @Override
    public void generateMultiSigBySeedHexV2(String seedHex, String contractAddress, String memo, String callData, Long chainId, Long nonce, String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.generateMultiSigBySeedHexV2(seedHex, contractAddress, memo, callData, chainId, nonce, privateKey, callback);
    }

    /**
     * V3 adds an int mdType after contractAddress; the rest matches V2's order.
     */
    @Override
    public void generateMultiSigBySeedHexV3(String seedHex, String contractAddress, int mdType, String memo, String callData, Long chainId, Long nonce, String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.generateMultiSigBySeedHexV3(seedHex, contractAddress, mdType, memo, callData, chainId, nonce, privateKey, callback);
    }

    /**
     * Generic V3 is V3 without mdType.
     */
    @Override
    public void generateMultiSigBySeedHexV3Generic(String seedHex, String contractAddress, String memo, String callData, Long chainId, Long nonce, String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.generateMultiSigBySeedHexV3Generic(seedHex, contractAddress, memo, callData, chainId, nonce, privateKey, callback);
    }

    /**
     * V4 has the same parameter list as V3.
     */
    @Override
    public void generateMultiSigBySeedHexV4(String seedHex, String contractAddress, int mdType, String memo, String callData, Long chainId, Long nonce, String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.generateMultiSigBySeedHexV4(seedHex, contractAddress, mdType, memo, callData, chainId, nonce, privateKey, callback);
    }

    /**
     * Generic V4 has the same parameter list as generic V3.
     */
    @Override
    public void generateMultiSigBySeedHexV4Generic(String seedHex, String contractAddress, String memo, String callData, Long chainId, Long nonce, String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.generateMultiSigBySeedHexV4Generic(seedHex, contractAddress, memo, callData, chainId, nonce, privateKey, callback);
    }

    /**
     * V4 owner change: newOwners replaces contractAddress, memo and callData, and md is an int.
     */
    @Override
    public void generateMultiSigBySeedHexV4_changeOwners(String seedHex, String[] newOwners, int md, Long chainId, Long nonce, String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.generateMultiSigBySeedHexV4_changeOwners(seedHex, newOwners, md, chainId, nonce, privateKey, callback);
    }

    /**
     * V4 signer change: newSigners and weights are forwarded as separate arrays with no length
     * check here.
     */
    @Override
    public void generateMultiSigBySeedHexV4_changeSigners(String seedHex, String[] newSigners, int[] weights, int md, Long chainId, Long nonce, String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.generateMultiSigBySeedHexV4_changeSigners(seedHex, newSigners, weights , md, chainId, nonce, privateKey, callback);
    }


    /**
     * V3 owner change with the same parameter list as the V4 one.
     */
    @Override
    public void generateMultiSigBySeedHexV3_changeOwners(String seedHex, String[] newOwners, int md, Long chainId, Long nonce, String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.generateMultiSigBySeedHexV3_changeOwners(seedHex, newOwners, md, chainId, nonce, privateKey, callback);
    }

    /**
     * V3 signer change, likewise mirroring V4.
     */
    @Override
    public void generateMultiSigBySeedHexV3_changeSigners(String seedHex, String[] newSigners, int[] weights, int md, Long chainId, Long nonce, String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.generateMultiSigBySeedHexV3_changeSigners(seedHex, newSigners, weights , md, chainId, nonce, privateKey, callback);
    }

    /**
     * Same argument order as buildEtcTransaction, with no chainId.
     */
    @Override
    public void buildPoaTransaction(String from, String to, String amount, Long nonce, Long gasLimit, Long gasPrice, String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildPoaTransaction(from, to, amount, nonce, gasLimit, gasPrice, privateKey, callback);
    }

    /**
     * Seed-based version: amount follows gasPrice.
     */
    @Override
    public void buildPoaTxBySeedHex(String seedHex, long index, String from, String to, Long nonce, Long gasLimit, Long gasPrice, String amount, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildPoaTxBySeedHex(seedHex, index, from, to, nonce, gasLimit, gasPrice, amount, callback);
    }

    /**
     * Same shape as buildPoaTransaction.
     */
    @Override
    public void buildGoTransaction(String from, String to, String amount, Long nonce, Long gasLimit, Long gasPrice, String privateKey, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildGoTransaction(from, to, amount, nonce, gasLimit, gasPrice, privateKey, callback);
    }

    /**
     * Same shape as buildPoaTxBySeedHex.
     */
    @Override
    public void buildGoTxBySeedHex(String seedHex, long index, String from, String to, Long nonce, Long gasLimit, Long gasPrice, String amount, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.buildGoTxBySeedHex(seedHex, index, from, to, nonce, gasLimit, gasPrice, amount, callback);
    }

    /**
     * Takes an index, unlike the single-purpose seed converters below.
     */
    @Override
    public void seedHexToPrivateHex(String seedHex, long index, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.seedHexToPrivateHex(seedHex, index, callback);
    }

    /**
     * Takes only the seed and no index; the key arrives through the callback.
     */
    @Override
    public void seedHexToTrxPrivKey(String seedHex, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.seedHexToTrxPrivKey(seedHex, callback);
    }

    @Override
    public void seedHexToXemPrivKey(String seedHex, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.seedHexToXemPrivKey(seedHex, callback);
    }

    @Override
    public void seedHexToNeoPrivKey(String seedHex, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.seedHexToNeoPrivKey(seedHex, callback);
    }

    @Override
    public void seedHexToZilPrivKey(String seedHex, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.seedHexToZilPrivKey(seedHex, callback);
    }

    /**
     * Derives from an extended public key and index, so no private material is passed in.
     */
    @Override
    public void extPubKeyToPubAddr(String extPubKey, long index, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.extPubKeyToPubAddr(extPubKey, index, callback);
    }

    /**
     * Takes an address, not a key or seed, alongside the message.
     */
    @Override
    public void signEthereumMessage(String address, String msg, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.signEthereumMessage(address, msg, callback);
    }

    /**
     * Recovers the signer address from the message and signature in the wrapper.
     */
    @Override
    public void getMessageSignAddress(String message, String signature, JsWrapperHelper.Callback callback) {
        mEthJsWrapper.getMessageSignAddress(message, signature, callback);
    }

    /**
     * BSC20Token methods mirror the ERC20Token set: a Raw lookup, a list by coin, and Observable
     * and Raw insert and update, all on mBscDb.
     */
    @Override
    public BSC20Token getBSC20TokenRawByWalletIdAndCoinId(Long bscWalletId, Long coinId) {
        return mBscDb.getBSC20TokenRawByWalletIdAndCoinId(bscWalletId, coinId);
    }

    @Override
    public List<BSC20Token> getBSC20TokensByCoinIdRaw(Long coinId) {
        return mBscDb.getBSC20TokensByCoinIdRaw(coinId);
    }

    /**
     * Observable and Raw inserts share mBscDb. The Raw form returns only after mBscDb does.
     */
    @Override
    public Observable<Boolean> insertBSC20Tokens(List<BSC20Token> insert) {
        return mBscDb.insertBSC20Tokens(insert);
    }

    @Override
    public Boolean insertBSC20TokensRaw(List<BSC20Token> insert) {
        return mBscDb.insertBSC20TokensRaw(insert);
    }

    @Override
    public Observable<Boolean> updateBSC20Token(BSC20Token token) {
        return mBscDb.updateBSC20Token(token);
    }

    @Override
    public Boolean updateBSC20TokenRaw(BSC20Token token) {
        return mBscDb.updateBSC20TokenRaw(token);
    }

    /**
     * ARB20Token methods follow the same six-method pattern on mArbDb.
     */
    @Override
    public ARB20Token getARB20TokenRawByWalletIdAndCoinId(Long arbWalletId, Long coinId) {
        return mArbDb.getARB20TokenRawByWalletIdAndCoinId(arbWalletId, coinId);
    }

    @Override
    public List<ARB20Token> getARB20TokensByCoinIdRaw(Long coinId) {
        return mArbDb.getARB20TokensByCoinIdRaw(coinId);
    }

    /**
     * The insert pair differs only in return shape, Observable versus a direct Boolean.
     */
    @Override
    public Observable<Boolean> insertARB20Tokens(List<ARB20Token> insert) {
        return mArbDb.insertARB20Tokens(insert);
    }

    @Override
    public Boolean insertARB20TokensRaw(List<ARB20Token> insert) {
        return mArbDb.insertARB20TokensRaw(insert);
    }

    @Override
    public Observable<Boolean> updateARB20Token(ARB20Token token) {
        return mArbDb.updateARB20Token(token);
    }

    @Override
    public Boolean updateARB20TokenRaw(ARB20Token token) {
        return mArbDb.updateARB20TokenRaw(token);
    }

    /**
     * OP20Token methods follow the same pattern on mOpDb.
     */
    @Override
    public OP20Token getOP20TokenRawByWalletIdAndCoinId(Long opWalletId, Long coinId) {
        return mOpDb.getOP20TokenRawByWalletIdAndCoinId(opWalletId, coinId);
    }

    @Override
    public List<OP20Token> getOP20TokensByCoinIdRaw(Long coinId) {
        return mOpDb.getOP20TokensByCoinIdRaw(coinId);
    }

    /**
     * Same Observable and Raw insert pair, backed by mOpDb.
     */
    @Override
    public Observable<Boolean> insertOP20Tokens(List<OP20Token> insert) {
        return mOpDb.insertOP20Tokens(insert);
    }

    @Override
    public Boolean insertOP20TokensRaw(List<OP20Token> insert) {
        return mOpDb.insertOP20TokensRaw(insert);
    }

    @Override
    public Observable<Boolean> updateOP20Token(OP20Token token) {
        return mOpDb.updateOP20Token(token);
    }

    @Override
    public Boolean updateOP20TokenRaw(OP20Token token) {
        return mOpDb.updateOP20TokenRaw(token);
    }

    /**
     * BASE20Token methods follow the same pattern on mBaseDb.
     */
    @Override
    public BASE20Token getBASE20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mBaseDb.getBASE20TokenRawByWalletIdAndCoinId(walletId, coinId);
    }

    @Override
    public List<BASE20Token> getBASE20TokensByCoinIdRaw(Long coinId) {
        return mBaseDb.getBASE20TokensByCoinIdRaw(coinId);
    }

    /**
     * Insert pair on mBaseDb, with the Raw form returning synchronously.
     */
    @Override
    public Observable<Boolean> insertBASE20Tokens(List<BASE20Token> insert) {
        return mBaseDb.insertBASE20Tokens(insert);
    }

    @Override
    public Boolean insertBASE20TokensRaw(List<BASE20Token> insert) {
        return mBaseDb.insertBASE20TokensRaw(insert);
    }

    @Override
    public Observable<Boolean> updateBASE20Token(BASE20Token token) {
        return mBaseDb.updateBASE20Token(token);
    }

    @Override
    public Boolean updateBASE20TokenRaw(BASE20Token token) {
        return mBaseDb.updateBASE20TokenRaw(token);
    }

    /**
     * AVAX20Token methods follow the same pattern on mAvaxDb.
     */
    @Override
    public AVAX20Token getAVAX20TokenRawByWalletIdAndCoinId(Long walletId, Long coinId) {
        return mAvaxDb.getAVAX20TokenRawByWalletIdAndCoinId(walletId, coinId);
    }

    @Override
    public List<AVAX20Token> getAVAX20TokensByCoinIdRaw(Long coinId) {
        return mAvaxDb.getAVAX20TokensByCoinIdRaw(coinId);
    }

    /**
     * Insert pair on mAvaxDb, with the Raw form returning synchronously.
     */
    @Override
    public Observable<Boolean> insertAVAX20Tokens(List<AVAX20Token> insert) {
        return mAvaxDb.insertAVAX20Tokens(insert);
    }

    @Override
    public Boolean insertAVAX20TokensRaw(List<AVAX20Token> insert) {
        return mAvaxDb.insertAVAX20TokensRaw(insert);
    }

    /**
     * Update pair on mAvaxDb; the Raw form below returns the Boolean directly.
     */
    @Override
    public Observable<Boolean> updateAVAX20Token(AVAX20Token token) {
        return mAvaxDb.updateAVAX20Token(token);
    }

    @Override
    public Boolean updateAVAX20TokenRaw(AVAX20Token token) {
        return mAvaxDb.updateAVAX20TokenRaw(token);
    }
}
