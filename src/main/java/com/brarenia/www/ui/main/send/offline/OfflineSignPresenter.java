/*
 * Turns a transaction request given as JSON into a signed transaction for many chains, and also
 * produces multisig signatures and multisig deployments. signTransaction picks a branch from the
 * coin record or, when that is null, from the numeric coin type. It derives key material from the
 * wallet's seed hex or mnemonic through the injected models and hands a callback to an
 * asynchronous builder. The callbacks report through the view's signTransactionSuccess,
 * signTransactionSuccess2, signTransactionSuccessRS, signTransactionCaSuccess or
 * signTransactionFail. signTransaction writes isEthDeFi, isSignMessage and ethDeFiFirstJson, and
 * getBuildTxJsCallback reads them, so an Ethereum DeFi request yields two builds whose results are
 * reported together. The msTx* methods and msDeployBySeedHex route multisig work: Solana goes to
 * its own builders and other chains go to msSignBySeedHex.
 */
package com.brarenia.www.ui.main.send.offline;

import com.brarenia.www.R;
import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.L;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinConstants;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.crypto.ConvertUtils;
import com.brarenia.www.model.crypto.EncryptUtils;
import com.brarenia.www.model.crypto.WalletEncryptUtils;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.db.entity.EthWallet;
import com.brarenia.www.model.multisig.utils.MsHexDataUtils;
import com.brarenia.www.model.multisig.utils.MsWcSignUtils;
import com.brarenia.www.model.strategy.ada.AdaStrategyManager;
import com.brarenia.www.model.strategy.base.CoinStrategy;
import com.brarenia.www.model.strategy.base.CoinStrategyManager;
import com.brarenia.www.model.strategy.base.account.AccountTxOperationType;
import com.brarenia.www.model.strategy.base.account.EthAccountCoinStrategy;
import com.brarenia.www.model.strategy.base.account.XrpAccountCoinStrategy;
import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.bnb.BnbStrategyManager;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager;
import com.brarenia.www.model.strategy.fil.FilStrategyManager;
import com.brarenia.www.model.strategy.luna.LunaStrategyManager;
import com.brarenia.www.model.strategy.ont.OntStrategyManager;
import com.brarenia.www.model.strategy.qtum.QtumStrategyManager;
import com.brarenia.www.model.strategy.sol.SolStrategyManager;
import com.brarenia.www.model.strategy.stx.StxStrategyManager;
import com.brarenia.www.model.strategy.ton.TonStrategyManager;
import com.brarenia.www.model.strategy.trx.TrxStrategyManager;
import com.brarenia.www.model.strategy.waves.WavesStrategyManager;
import com.brarenia.www.model.strategy.xem.XemStrategyManager;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.multisig.AdminChangeCommand;
import com.brarenia.www.ui.multisig.MsTxDeployEthPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter whose model type is bound to BtcModel. Besides the constructor-supplied model, it uses
 * four field-injected models: mBtcModel, mCoinModel, mEthModel and mXrpModel. Every public entry
 * point reports its outcome to the view asynchronously from inside a model callback, not through a
 * return value.
 */
public class OfflineSignPresenter<M extends BtcModel, V extends OfflineSignMvpView>
        extends ModelPresenter<M, V>
        implements OfflineSignMvpPresenter<M, V> {

    /**
     * Used for USDT builds, QTUM WIF derivation and ADA entropy derivation, which bypass the
     * per-coin strategy objects.
     */
    @Inject
    BtcModel mBtcModel;
    /**
     * Used to resolve Coin records by CoinType whenever the caller passes a null coin, and to look
     * up the stored coin wallet that supplies the ADA change address.
     */
    @Inject
    CoinModel mCoinModel;
    /**
     * Handles every Ethereum-family build and signature, and also derives raw private keys by
     * index for TRX, STX and message signing, so it is used well beyond Ethereum coins.
     */
    @Inject
    EthModel mEthModel;
    /**
     * Serves the multisig paths: TRX multisig and deploy builds, all Solana multisig steps, and
     * the older BTC multisig signature for addresses beginning with "3".
     */
    @Inject
    XrpModel mXrpModel;

    /**
     * Set true in the Ethereum branch when an ETH request carries extraData and the action is not
     * "signMessage". getBuildTxJsCallback then holds the first signed result in ethDeFiFirstJson
     * and reports both results together when the second arrives. signTransaction resets it on
     * every Ethereum-family call, so a stale value cannot carry over into the next request.
     */
    private boolean isEthDeFi = false; //区块链钱包签名的DeFi交互动作json都放到第二个参数
    /**
     * True only while an ETH request with extraData and action "signMessage" is being handled. In
     * that case computeMsgSigFromSeed runs and no transaction is built.
     */
    private boolean isSignMessage = false;
    //暂存以太坊Defi,交易和交易payload
    private String ethDeFiFirstJson = "";

    @Inject
    public OfflineSignPresenter(M model,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    /**
     * Maps an external numeric coin type plus a symbol key to a stored Coin. Type 0 gives BTC and
     * type 1 gives ETH. The listed types (2, 24, 26, 41, 48, 50, 52, 54, 56, 60, 61) deliberately
     * return null, so signTransaction and the multisig methods choose their branch from the
     * number. Any other type is resolved by looking up coinKey as a symbol. Example: coinType 41
     * returns null, and signTransaction later loads the BSC coin itself.
     */
    @Override
    public Coin getCoinByCoinType(int coinType, String coinKey) {
        Coin coin = null;
        // Tests run in order, so 0 and 1 never reach the symbol lookup even if coinKey is set.
        if (coinType == 0) {// BTC
            coin = mCoinModel.getCoinRawByType(CoinType.BTC);
        } else if (coinType == 1) {// ETH
            coin = mCoinModel.getCoinRawByType(CoinType.ETH);
        } else if (coinType == 24 //24:BNB
                || coinType == 2 //2:ERC20,以后处理
                || coinType == 50 //50:LUNA
                || coinType == 26 //26:TRX
                || coinType == 41 //41:BSC
                || coinType == 48 //48：BSC20
                || coinType == 52 //52：AVAX
                || coinType == 54 //54：ARB或ARB20
                || coinType == 56 //56：OP或OP20
                || coinType == 60 //60:BASE
                || coinType == 61 //61：BASE或BASE20
        ) {
            //不处理
        } else {
            // Whatever getCoinTypeBySymbol returns for an unknown symbol is passed straight to the
            // coin lookup, and the result is returned as is.
            CoinType coinTypeObj = CoinType.getCoinTypeBySymbol(coinKey);
            coin = mCoinModel.getCoinRawByType(coinTypeObj);
        }

        return coin;
    }

    /**
     * Dispatches one signing request. Branches are tested in order: UTXO coins, the Ethereum
     * family, BNB, SOL, TRX, LUNA, TON, and then coin-specific branches. Branches from XRP/XLM
     * onward call coin.getCoinType() directly, so by then coin must be non-null. Each branch
     * parses txJson for its own field names, and most report JSON errors through
     * signTransactionFail. The signed result arrives later through the callback passed to the
     * builder, not on return.
     */
    @Override
    public void signTransaction(Wallet wallet, Coin coin, int coinType, String txJson, String btcChangeAddress, String action, String extra) {
        // UTXO coins use the strategy returned by CoinStrategyManager.of(coin). That object is
        // cast to a concrete strategy type, which must match the coin.
        if (coin != null && coin.getCoinType().isUtxo()) {
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            // USDT goes through mBtcModel.buildUSDTTransaction instead of the UTXO strategy,
            // although the same callback handles the result.
            if (coin.getCoinType() == CoinType.USDT) {//USDT单独处理
                mBtcModel.buildUSDTTransaction(
                        wallet.getSeedHex(),
                        wallet.getSeedTypePath(),
                        txJson,
                        btcChangeAddress,
                        getBuildTxJsCallback(coin.getCoinType()));
            } else {
                // Only BTC checks for the CA fields. Other UTXO coins, and BTC requests with
                // caStatus absent or not above 0, fall through to the plain buildTxBySeedHex.
                if(coin.getCoinType() == CoinType.BTC){
                    //Ca交易处理
                    try {
                        JSONObject jsonObject = new JSONObject(txJson);
                        // A missing caStatus counts as 0, which means a normal BTC transaction.
                        long caStatus = 0;
                        if(jsonObject.has("caStatus")){
                            caStatus = jsonObject.getLong("caStatus");
                        }
                        // With caStatus above 0, caAddress, caAddressHash, caRedeemScript and
                        // caEccID become required, and a missing key throws JSONException into the
                        // catch below.
                        if(caStatus > 0){
                            String caAddress = jsonObject.getString("caAddress");
                            String caAddressHash = jsonObject.getString("caAddressHash");
                            String caRedeemScript = jsonObject.getString("caRedeemScript");
                            long caEccId = jsonObject.getLong("caEccID");
                            // The integrity check hashes caAddress, a colon, caStatus and a fixed
                            // suffix with SHA-256 and compares the hex text to caAddressHash,
                            // ignoring case. For example, caStatus 2 hashes the text
                            // "<caAddress>:2" followed by the suffix. Any mismatch stops signing
                            // with "caAddressHash not equals.".
                            String hash256Str = WalletEncryptUtils.getSHA256Hex(caAddress + ":" + caStatus + "_8uf_3Jk4Vi_2dnmZc9_09");
                            if(!hash256Str.equalsIgnoreCase(caAddressHash)){
                                getMvpView().signTransactionFail("caAddressHash not equals.");
                                return;
                            } else {
                                // Two-pass signing: the first getSignatureWithSeedHexForCa call
                                // uses mode 0, and its callback (getBuildTxJsCallbackForCa0) runs
                                // a second pass with signMode. signMode is the listed constant
                                // when caStatus is 2 and 1 for any other positive status. The
                                // final callback merges both result arrays.
                                int signMode = caStatus == 2 ? 1913907875 : 1;
                                ((BtcStrategyManager)coinStrategy).getSignatureWithSeedHexForCa(
                                        wallet.getSeedHex(),
                                        0,
                                        txJson,
                                        caRedeemScript,
                                        getBuildTxJsCallbackForCa0(
                                                wallet.getSeedHex(),
                                                signMode,
                                                txJson,
                                                caRedeemScript,
                                                caEccId,
                                                coin
                                        ));
                                // Returning here prevents the plain UTXO build below from also
                                // running for a CA transaction.
                                return;
                            }
                        }
                    }catch (JSONException e){
                        // A malformed txJson or a missing CA field ends with a failure report, and
                        // the plain build is skipped.
                        System.err.print(e);
                        getMvpView().signTransactionFail(e.getMessage());
                        return;
                    }
                }
                ((UtxoCoinStrategy) coinStrategy).buildTxBySeedHex(
                        wallet.getSeedHex(),
                        wallet.getSeedTypePath(),
                        txJson,
                        btcChangeAddress,
                        getBuildTxJsCallback(coin.getCoinType()));
            }
        } else if (
            //2:ERC20,以后处理
                coin == null && coinType == 2
                        //以太坊钱包与扫码
                        || coin == null && coinType == 41 //BSC
                        || coin == null && coinType == 52 //AVAX
                        || coin == null && coinType == 54 //ARB
                        || coin == null && coinType == 56 //OP
                        || coin == null && coinType == 60 //BASE
                        || coin != null && coin.getCoinType() == CoinType.ETH
                //ERC20,以后再说
                        || coin != null && coin.getCoinType() == CoinType.ERC20
                        //以太坊钱包与扫码
                        || coin != null && coin.getCoinType() == CoinType.BSC
                        //ERC20,以后再说
                        || coin != null && coin.getCoinType() == CoinType.BSC20
                        //以太坊钱包与扫码
                        || coin != null && coin.getCoinType() == CoinType.ARB
                        || coin != null && coin.getCoinType() == CoinType.ARB20
                        || coin != null && coin.getCoinType() == CoinType.OP
                        || coin != null && coin.getCoinType() == CoinType.OP20
                        || coin != null && coin.getCoinType() == CoinType.BASE
                        || coin != null && coin.getCoinType() == CoinType.BASE20
                        || coin != null && coin.getCoinType() == CoinType.AVAX
                        || coin != null && coin.getCoinType() == CoinType.AVAX20
                        || coin != null && coin.getCoinType() == CoinType.ETC
                        || coin != null && coin.getCoinType() == CoinType.GO
                        || coin != null && coin.getCoinType() == CoinType.POA
        ) {
            // A null coin reaches this branch only through types 2, 41, 52, 54, 56 or 60. Each of
            // 41, 52, 54, 56 and 60 maps to its own chain coin, and type 2 falls to ETH. Example:
            // coinType 54 with a null coin loads the ARB coin, and CoinType.getChainId(ARB) is
            // used for typed transactions.
            if (coin == null) {
                if (coinType == 41) {
                    coin = mCoinModel.getCoinRawByType(CoinType.BSC);
                } else if (coinType == 52) {
                    coin = mCoinModel.getCoinRawByType(CoinType.AVAX);
                } else if (coinType == 54) {
                    coin = mCoinModel.getCoinRawByType(CoinType.ARB);
                } else if (coinType == 56) {
                    coin = mCoinModel.getCoinRawByType(CoinType.OP);
                } else if (coinType == 60) {
                    coin = mCoinModel.getCoinRawByType(CoinType.BASE);
                } else {
                    coin = mCoinModel.getCoinRawByType(CoinType.ETH);
                }
            }
            // The strategy comes from the resolved coin, so all Ethereum-family coins share the
            // EthAccountCoinStrategy cast below.
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            try {
                // nonce, price and limit are required strings and are later converted with
                // Long.valueOf. Every other field is optional and falls back to an empty string or
                // zero.
                JSONObject jsonObject = new JSONObject(txJson);
                String nonce = jsonObject.getString("nonce");
                String price = jsonObject.getString("price");
                String limit = jsonObject.getString("limit");
                String data = (jsonObject.has("data") ? jsonObject.getString("data") : "");
                String contractAddress = (jsonObject.has("contractAddress") ? jsonObject.getString("contractAddress") : "");
                String addressFrom = (jsonObject.has("addressFrom") ? jsonObject.getString("addressFrom") : "");
                String tokenId = (jsonObject.has("tokenId") ? jsonObject.getString("tokenId") : "");
                int ercType = jsonObject.has("ercType") ? jsonObject.getInt("ercType") : 0;
                long priority = jsonObject.has("priority") ? jsonObject.getLong("priority") : 0L;
                int ethTxType = jsonObject.has("ethTxType") ? jsonObject.getInt("ethTxType") : 0;
                // The Ethereum wallet row supplies the default derivation index. If there is no
                // row for this wallet id, the request fails with "ETH Wallet is missing." before
                // anything is built.
                EthWallet ethWallet = mEthModel.getEthWalletRawByWalletId(wallet.getId());
                if (ethWallet == null) {
                    getMvpView().signTransactionFail("ETH Wallet is missing.");
                    return;
                }
                long walletIndexNo = ethWallet.getIndexNo();
                // indexNo in the request overrides the wallet's own index. Example: a wallet with
                // index 0 and a request carrying indexNo 3 signs with the key at index 3.
                long indexNo = jsonObject.has("indexNo") ? jsonObject.getLong("indexNo") : walletIndexNo;
                String extraData = jsonObject.has("extraData") ? jsonObject.getString("extraData") : "";
                long caStatus = jsonObject.has("caStatus") ? jsonObject.getLong("caStatus") : 0;
                // Both flags are cleared before they are evaluated again, so a DeFi or message
                // request earlier in the same presenter cannot affect this one.
                isEthDeFi = false;
                isSignMessage = false;
                // Only a coin of type ETH turns extraData into a message signature or a DeFi pair.
                // BSC, ARB and the other chains ignore extraData here.
                if (StringUtils.isNotEmpty(extraData) && coin.getCoinType() == CoinType.ETH) {
                    if ("signMessage".equals(action)) {
                        isSignMessage = true;
                    } else {
                        isEthDeFi = true;
                    }
                }
                // A message signature returns at once, so no transaction is built and
                // ethDeFiFirstJson stays untouched.
                if (isSignMessage) {
                    computeMsgSigFromSeed(wallet.getSeedHex(), indexNo, extraData);
                    return;
                }
                // Cleared before any build starts, so the first DeFi result of this request is the
                // one that gets stored.
                ethDeFiFirstJson = "";
                // For a CA transaction the chain id is 1 unless the coin is BSC or BSC20, which
                // use 56. This branch does not consult CoinType.getChainId.
                if (caStatus > 0) {
                    long chainId = 1;
                    if (CoinType.BSC.equals(coin.getCoinType()) || CoinType.BSC20.equals(coin.getCoinType())) {
                        chainId = 56;
                    }
                    String caAddress = jsonObject.getString("caAddress");
                    String caAddressHash = jsonObject.getString("caAddressHash");
                    // The same SHA-256 check as in the BTC branch: caAddress, a colon, caStatus
                    // and the fixed suffix must hash to caAddressHash.
                    String hash256Str = WalletEncryptUtils.getSHA256Hex(caAddress + ":" + caStatus + "_8uf_3Jk4Vi_2dnmZc9_09");
                    if (hash256Str.equalsIgnoreCase(caAddressHash)) {
                        // The target passed to the contract call is built as follows. With a
                        // contract and a tokenId it is "contract_tokenId"; with a contract only it
                        // is the contract itself; with no contract it is the all-zero address.
                        // Example: contract "0xabc" and tokenId "7" give "0xabc_7".
                        String mToAddress = contractAddress;
                        if (StringUtils.isNotEmpty(contractAddress)) {
                            if (StringUtils.isNotEmpty(tokenId)) {
                                mToAddress = contractAddress + "_" + tokenId;
                            }
                        } else {
                            mToAddress = "0x0000000000000000000000000000000000000000";
                        }
                        // Calls the CA contract builder with the request's action, the target
                        // built above, btcChangeAddress, ercType, nonce, caAddress, limit, price
                        // and the seed hex. The literal 0L and the chain id chosen above are
                        // passed as well.
                        mEthModel.buildCallCAContractMdTxBySeedHexV3(
                                action,
                                mToAddress,
                                btcChangeAddress,
                                ercType,
                                Long.valueOf(nonce),
                                caAddress,
                                Long.valueOf(limit),
                                Long.valueOf(price),
                                wallet.getSeedHex(),
                                0L,
                                chainId,
                                getBuildTxJsCallback(coin.getCoinType()));
                        // Returning here keeps the ordinary token or native build from also
                        // running for a CA request.
                        return;
                    } else {
                        getMvpView().signTransactionFail("caAddressHash not equals.");
                        return;
                    }
                }
                // A non-empty contractAddress selects a token transfer; otherwise a native
                // transfer with optional call data is built. ethTxType 2 selects mEthModel's
                // typed-transaction builder, which takes priority and a per-coin chain id. Every
                // other value uses the strategy builder. The two builders take their arguments in
                // different orders: limit before price in the ethtxtype2 call, price before limit
                // in the strategy call.
                if (contractAddress.length() > 0) {
                    if (ethTxType == 2) {
                        mEthModel.buildTokenTxBySeedHex_ethtxtype2(
                                wallet.getSeedHex(),
                                indexNo,
                                contractAddress,
                                action,
                                btcChangeAddress,
                                Long.valueOf(limit),
                                Long.valueOf(price),
                                priority,
                                CoinType.getChainId(coin.getCoinType()),
                                Long.valueOf(nonce),
                                tokenId, ercType,
                                getBuildTxJsCallback(coin.getCoinType()));
                    } else {
                        ((EthAccountCoinStrategy) coinStrategy).buildTokenTxBySeedHex(
                                wallet.getSeedHex(),
                                indexNo,
                                btcChangeAddress,
                                action,
                                Long.valueOf(nonce),
                                Long.valueOf(price),
                                Long.valueOf(limit),
                                contractAddress,
                                ercType, addressFrom, tokenId,
                                getBuildTxJsCallback(coin.getCoinType()));
                    }
                } else {
                    // The native transfer mirrors the token split: ethTxType 2 goes to the typed
                    // builder with data, priority and chain id, and any other value goes to the
                    // strategy builder with price, limit and data.
                    if (ethTxType == 2) {
                        mEthModel.buildEthTxBySeedHex_ethtxtype2(
                                wallet.getSeedHex(),
                                indexNo,
                                action,
                                btcChangeAddress,
                                Long.valueOf(limit),
                                Long.valueOf(price),
                                priority,
                                CoinType.getChainId(coin.getCoinType()),
                                Long.valueOf(nonce),
                                data,
                                getBuildTxJsCallback(coin.getCoinType()));
                    } else {
                        ((EthAccountCoinStrategy) coinStrategy).buildTxBySeedHex(
                                wallet.getSeedHex(),
                                indexNo,
                                btcChangeAddress,
                                action,
                                Long.valueOf(nonce),
                                Long.valueOf(price),
                                Long.valueOf(limit),
                                data,
                                getBuildTxJsCallback(coin.getCoinType()));
                    }
                }
                // A DeFi request builds a second transaction only when extraData splits on ":"
                // into exactly two parts: an action and call data. It uses the next nonce.
                // Example: extraData "A:B" with nonce 5 signs action A with data B at nonce 6.
                // Both builds share the same callback, which pairs their results.
                if (isEthDeFi) {
                    String[] deFiArray = extraData.split(":");
                    if (deFiArray.length == 2) {
                        String deFiAction = deFiArray[0];
                        String deFiData = deFiArray[1];
                        ((EthAccountCoinStrategy) coinStrategy).buildTxBySeedHex(
                                wallet.getSeedHex(),
                                indexNo,
                                btcChangeAddress,
                                deFiAction,
                                Long.valueOf(nonce) + 1,
                                Long.valueOf(price),
                                Long.valueOf(limit),
                                deFiData,
                                getBuildTxJsCallback(coin.getCoinType()));
                    }
                }
            } catch (JSONException e) {
                // Missing nonce, price or limit, or any other JSON problem, is reported through
                // signTransactionFail.
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        } else if (coin == null && coinType == 24 //24:BNB
                || coin != null && coin.getCoinType() == CoinType.BNB
        ) {
            // BNB signs from the mnemonic, not the seed hex. A null coin arriving with type 24
            // loads the BNB coin.
            if (coin == null) {
                coin = mCoinModel.getCoinRawByType(CoinType.BNB);
            }
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            try {
                JSONObject jsonObject = new JSONObject(txJson);
                // assetId, chainId, address, accountNumber, sequence, destination, amount and memo
                // are all required; any one of them missing throws into the catch.
                String tsAssetId = jsonObject.getString("assetId");
                String chainId = jsonObject.getString("chainId");
                ((BnbStrategyManager) coinStrategy).buildBnbPaymentTxWithMnemonic(
                        wallet.getMnemonic(),
                        chainId,
                        jsonObject.getString("address"),
                        jsonObject.getLong("accountNumber"),
                        jsonObject.getLong("sequence"),
                        jsonObject.getString("destination"),
                        tsAssetId,
                        jsonObject.getString("amount"),
                        jsonObject.getString("memo"),
                        getBuildTxJsCallback(coin.getCoinType()));
            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        } else if (coin == null && coinType == CoinType.SPL20.getiOSCoinType()
                || coin != null && coin.getCoinType() == CoinType.SOL
        ) {
            // A null coin counts as Solana when the numeric type equals SPL20's iOS coin type, and
            // the SOL coin record is then loaded.
            if (coin == null) {
                coin = mCoinModel.getCoinRawByType(CoinType.SOL);
            }
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            try {
                JSONObject jsonObject = new JSONObject(txJson);
                String tsAssetId = jsonObject.getString("assetId");
                String recentBlockHash = jsonObject.getString("recentBlockHash");
                long recentBlockHeight = jsonObject.getLong("recentBlockHeight");
                boolean shouldCreateTokenAccount = jsonObject.getBoolean("shouldCreateTokenAccount");

                // solFee is read as a required long.
                Long solFee = jsonObject.getLong("solFee");
                solFee = solFee == null ? 0 : solFee;
                // isToken2022 defaults to false and is passed only to the token transfer.
                boolean isToken2022 = jsonObject.has("isToken2022") ? jsonObject.getBoolean("isToken2022") : false;
                // An assetId shorter than 10 characters means a native SOL transfer; a longer one
                // is treated as the token mint and needs decimals as well. Example: a 3-character
                // id builds a plain transfer. getBuildTxJsCallback returns at once for SOL, so the
                // callback passed here reports nothing to the view.
                if (tsAssetId.length() < 10) {
                    ((SolStrategyManager) coinStrategy).buildSolanaTransfer(
                            wallet.getSeedHex(),
                            jsonObject.getString("destination"),
                            jsonObject.getString("amount"),
                            solFee,
                            recentBlockHash,
                            recentBlockHeight,
                            getBuildTxJsCallback(coin.getCoinType()));
                } else {
                    ((SolStrategyManager) coinStrategy).buildSolanaTokenTransfer(
                            wallet.getSeedHex(),
                            tsAssetId,
                            isToken2022,
                            jsonObject.getString("destination"),
                            jsonObject.getString("amount"),
                            jsonObject.getInt("decimals"),
                            solFee,
                            recentBlockHash,
                            recentBlockHeight,
                            shouldCreateTokenAccount,
                            getBuildTxJsCallback(coin.getCoinType()));
                }
            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        }else if (coin == null && coinType == 26 //26:TRX
                || coin != null && coin.getCoinType() == CoinType.TRX
        ) { //TRX
            // TRX reads the inner transaction from the "txJson" field and passes that string
            // through unchanged. The key source is then chosen by caStatus first and by indexNo
            // second.
            if (coin == null) {
                coin = mCoinModel.getCoinRawByType(CoinType.TRX);
            }
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            try {
                JSONObject jsonObject = new JSONObject(txJson);
                String jsonStr = jsonObject.getString("txJson");
                // indexNo defaults to 0, which selects the dedicated TRX key derivation further
                // down.
                long indexNo = jsonObject.has("indexNo") ? jsonObject.getLong("indexNo") : 0;
                int caStatus = jsonObject.has("caStatus") ? jsonObject.getInt("caStatus") : 0;
                // A positive caStatus requires caAddress and caAddressHash and repeats the SHA-256
                // check used for BTC and Ethereum.
                if(caStatus > 0){
                    String caAddress = jsonObject.getString("caAddress");
                    String caAddressHash = jsonObject.getString("caAddressHash");
                    String hash256Str = WalletEncryptUtils.getSHA256Hex(caAddress + ":" + caStatus + "_8uf_3Jk4Vi_2dnmZc9_09");
                    if(!hash256Str.equalsIgnoreCase(caAddressHash)){
                        getMvpView().signTransactionFail("caAddressHash not equals.");
                        return;
                    } else {
                        // caStatus 1 derives a single key at index 30000 and passes it as both key
                        // arguments, since the old and new keys are the same here. caStatus 2
                        // derives two keys, at index 30000 and index 58972123, in nested calls, so
                        // the second derivation starts only after the first succeeds. Any other
                        // positive status passes the check and returns without building anything.
                        if(caStatus == 1){
                            //TRON新旧两种keyHex
                            Coin finalCoin = coin;
                            // Each derivation callback returns silently on a null result, a
                            // non-zero status or empty data, so no failure is reported to the view
                            // on those paths.
                            mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 30000, (resultModel, result) -> {
                                if(result == null){
                                    return;
                                }
                                if(result.status != 0){
                                    return;
                                }
                                String[] resultArray = result.getData();
                                if(resultArray != null && resultArray.length != 0){
                                    String privateKey = resultArray[0];
                                    // The "0x" prefix is stripped whatever its case, because the
                                    // builder is given bare hex.
                                    if (privateKey.toLowerCase().startsWith("0x")) {
                                        privateKey = privateKey.substring(2);
                                    }
                                    //一次性地址，老keyhex和新keyhex一样
                                    ((TrxStrategyManager)coinStrategy).buildTrxCaPaymentTxWithPrivKey(
                                            privateKey,
                                            privateKey,
                                            jsonStr,
                                            getBuildTxJsCallback(finalCoin.getCoinType()));
                                }
                            });
                        } else if(caStatus == 2){
                            Coin finalCoin1 = coin;
                            //TRON新旧两种keyHex
                            mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 30000, (resultModel, result) -> {
                                if(result == null){
                                    return;
                                }
                                if(result.status != 0){
                                    return;
                                }
                                String[] resultArray = result.getData();
                                if(resultArray != null && resultArray.length != 0){
                                    String privateKey = resultArray[0];
                                    //一次性地址keyhex
                                    if (privateKey.toLowerCase().startsWith("0x")) {
                                        privateKey = privateKey.substring(2);
                                    }
                                    String finalPrivateKey1 = privateKey;
                                    //新keyHex在大索引中
                                    mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 58972123, (resultModel1, result1) -> {
                                        if(result1 == null){
                                            return;
                                        }
                                        if(result1.status != 0){
                                            return;
                                        }
                                        String[] resultArray1 = result1.getData();
                                        if(resultArray1 != null && resultArray1.length != 0){
                                            String privateKey1 = resultArray1[0];
                                            if (privateKey1.toLowerCase().startsWith("0x")) {
                                                privateKey1 = privateKey1.substring(2);
                                            }
                                            //新keyhex在大索引中
                                            ((TrxStrategyManager)coinStrategy).buildTrxCaPaymentTxWithPrivKey(
                                                    finalPrivateKey1,
                                                    privateKey1,
                                                    jsonStr,
                                                    getBuildTxJsCallback(finalCoin1.getCoinType()));
                                        }
                                    });
                                }
                            });
                        }
                        // Returning here keeps the index-based key path below from also building a
                        // transaction for a CA request.
                        return;
                    }
                }
                // A positive indexNo derives the key at that index through seedHexToPrivateHex.
                // Otherwise seedHexToTrxPrivKey supplies the key. Either key goes to
                // buildTrxPaymentTxWithPrivKey, and getBuildTxJsCallback ignores TRX results.
                if(indexNo > 0){
                    Coin finalCoin2 = coin;
                    mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), indexNo, (resultModel, result) -> {
                        if(result == null){
                            return;
                        }
                        if(result.status != 0){
                            return;
                        }
                        String[] resultArray = result.getData();
                        if(resultArray != null && resultArray.length != 0){
                            String privateKey = resultArray[0];
                            if (privateKey.toLowerCase().startsWith("0x")) {
                                privateKey = privateKey.substring(2);
                            }
                            ((TrxStrategyManager)coinStrategy).buildTrxPaymentTxWithPrivKey(
                                    privateKey,
                                    jsonStr,
                                    getBuildTxJsCallback(finalCoin2.getCoinType()));
                        }
                    });
                }else {
                    //TRON新旧两种keyHex
                    Coin finalCoin3 = coin;
                    mEthModel.seedHexToTrxPrivKey(wallet.getSeedHex(), (resultModel, result) -> {
                        if(result == null){
                            return;
                        }
                        if(result.status != 0){
                            return;
                        }
                        String[] resultArray = result.getData();
                        if(resultArray != null && resultArray.length != 0){
                            String privateKey = resultArray[0];
                            if (privateKey.toLowerCase().startsWith("0x")) {
                                privateKey = privateKey.substring(2);
                            }
                            ((TrxStrategyManager) coinStrategy).buildTrxPaymentTxWithPrivKey(
                                    privateKey,
                                    jsonStr,
                                    getBuildTxJsCallback(finalCoin3.getCoinType()));
                        }
                    });
                }
            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        } else if (coin == null && coinType == 50 //50:LUNA
                || coin != null && coin.getCoinType() == CoinType.LUNA
        ) { //LUNA
            // LUNA signs from the mnemonic and reads the inner "txJson" string. A null coin
            // arriving with type 50 loads the LUNA coin.
            if (coin == null) {
                coin = mCoinModel.getCoinRawByType(CoinType.LUNA);
            }
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            try {
                JSONObject jsonObject = new JSONObject(txJson);
                String jsonStr = jsonObject.getString("txJson");
                ((LunaStrategyManager) coinStrategy).buildLunaTransfer(
                        wallet.getMnemonic(),
                        jsonStr,
                        getBuildTxJsCallback(coin.getCoinType()));
            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        } else if (coin == null && coinType == CoinType.TON20.getiOSCoinType()
                || coin != null && coin.getCoinType() == CoinType.TON
        ) {
            // A null coin counts as TON when the numeric type equals TON20's iOS coin type, and
            // the TON coin record is then loaded.
            if (coin == null) {
                coin = mCoinModel.getCoinRawByType(CoinType.TON);
            }
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            try {
                JSONObject jsonObject = new JSONObject(txJson);
                // memo, assetId, senderJettonAddress and receiverState are read before the
                // native/token split, so even a native transfer fails if any of them is missing.
                String memo = jsonObject.getString("memo");
                memo = memo == null ? "" : memo;
                String tsAssetId = jsonObject.getString("assetId");
                String senderJettonAddress = jsonObject.getString("senderJettonAddress");
                int receiverState = jsonObject.getInt("receiverState");
                // As with Solana, an assetId shorter than 10 characters means native TON.
                // Otherwise the amount is converted with amount2Balance using decimals. The jetton
                // transfer takes its contract from the stored coin record, not from the request.
                if (tsAssetId.length() < 10) {
                    ((TonStrategyManager) coinStrategy).buildTonPaymentTxWithMnemonic(
                            wallet.getMnemonic(),
                            jsonObject.getString("destination"),
                            jsonObject.getString("amount"),
                            jsonObject.getLong("nonce"), memo,
                            getBuildTxJsCallback(coin.getCoinType()));
                } else {
                    String amountBalance = StringUtils.amount2Balance(jsonObject.getString("amount"), jsonObject.getInt("decimals"));
                    ((TonStrategyManager) coinStrategy).buildTonTokenPaymentTxWithMnemonic(
                            wallet.getMnemonic(),
                            senderJettonAddress,
                            jsonObject.getString("destination"),
                            coin.getContractAddress(),
                            receiverState,
                            amountBalance,
                            jsonObject.getLong("nonce"),
                            memo,
                            getBuildTxJsCallback(coin.getCoinType()));
                }

            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        } else if (
                coin.getCoinType() == CoinType.XRP ||
                        coin.getCoinType() == CoinType.XLM) {
            // XRP and XLM pass the whole txJson plus the extra argument to the strategy, which
            // reads the payment details itself.
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            try {
                JSONObject jsonObject = new JSONObject(txJson);
                String buildType = jsonObject.has("buildType") ? jsonObject.getString("buildType") : "";
                // buildType defaults to "2" when it is absent or empty. It is parsed to an int and
                // mapped with fromiOSBuildType. Example: a missing buildType becomes operation
                // type 2.
                buildType = buildType.length() == 0 ? "2" : buildType;
                // accountId, when present, is passed as the selected account name; otherwise an
                // empty string is passed.
                String selectName = jsonObject.has("accountId") ? jsonObject.getString("accountId") : "";
                ((XrpAccountCoinStrategy) coinStrategy).buildPaymentTxBySeedHex(
                        wallet.getSeedHex(),
                        txJson,
                        extra,
                        selectName,
                        AccountTxOperationType.fromiOSBuildType(Integer.parseInt(buildType)),
                        getBuildTxJsCallback(coin.getCoinType()));
            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        } else if (coin.getCoinType() == CoinType.ATOM) {
            // ATOM reuses the XrpAccountCoinStrategy cast, with an overload that takes the
            // discrete account fields.
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            try {
                JSONObject jsonObject = new JSONObject(txJson);
                String msgType = jsonObject.getString("msgType");
                // msgType sets the operation and gas limit, compared without case. MsgDelegate
                // gives 1 with 188000, MsgUndelegate gives 2 with 188000, and any other message
                // gives 0 with 78800. Example: "cosmos-sdk/MsgDelegate" builds with buildType 1
                // and gasLimit 188000.
                int buildType = 0;
                long gasLimit = 78800;
                if (msgType.equalsIgnoreCase("cosmos-sdk/MsgDelegate")) {
                    buildType = 1;
                    gasLimit = 188000;
                } else if (msgType.equalsIgnoreCase("cosmos-sdk/MsgUndelegate")) {
                    buildType = 2;
                    gasLimit = 188000;
                }
                ((XrpAccountCoinStrategy) coinStrategy).buildPaymentTxBySeedHex(
                        wallet.getSeedHex(),
                        jsonObject.getString("address"),
                        jsonObject.getLong("accountNumber"),
                        jsonObject.getLong("sequence"),
                        jsonObject.getString("destination"),
                        jsonObject.getLong("amount"),
                        jsonObject.getLong("fee"),
                        gasLimit,
                        jsonObject.getString("memo"),
                        buildType,
                        getBuildTxJsCallback(coin.getCoinType()));
            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        } else if (coin.getCoinType() == CoinType.ONT
                || coin.getCoinType() == CoinType.ONG) {
            // ONT and ONG first derive a key with seedHexToNeoPrivKey, then parse txJson inside
            // the callback. A JSON error is therefore reported from the callback, after the
            // derivation has finished.
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            // The coin type is captured into an effectively final local so the lambda can pass it
            // to getBuildTxJsCallback.
            CoinType finalCoinType = coin.getCoinType();
            mEthModel.seedHexToNeoPrivKey(wallet.getSeedHex(), (resultModel, result) -> {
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
                String privateKey = resultArray[0];
                if (privateKey.toLowerCase().startsWith("0x")) {
                    privateKey = privateKey.substring(2);
                }
                try {
                    JSONObject jsonObject = new JSONObject(txJson);
                    String msgType = jsonObject.getString("msgType");
                    // msgType selects the operation, compared without case: "transfer-ont" and
                    // "transfer-ong" send the named asset, and "claimgas" withdraws using only the
                    // amount. Any other msgType builds nothing and reports nothing.
                    if (msgType.equalsIgnoreCase("transfer-ont")) {

                        ((OntStrategyManager) coinStrategy).buildOntPaymentTxWithPrivKey(
                                privateKey,
                                jsonObject.getString("destination"),
                                jsonObject.getLong("amount"),
                                "ONT",
                                getBuildTxJsCallback(finalCoinType));
                    } else if (msgType.equalsIgnoreCase("transfer-ong")) {
                        ((OntStrategyManager) coinStrategy).buildOntPaymentTxWithPrivKey(
                                privateKey,
                                jsonObject.getString("destination"),
                                jsonObject.getLong("amount"),
                                "ONG",
                                getBuildTxJsCallback(finalCoinType));
                    } else if (msgType.equalsIgnoreCase("claimgas")) {
                        ((OntStrategyManager) coinStrategy).buildWithdrawOngTxWithPrivKey(
                                privateKey,
                                jsonObject.getLong("amount"),
                                getBuildTxJsCallback(finalCoinType));
                    }
                } catch (JSONException e) {
                    System.err.print(e);
                    getMvpView().signTransactionFail(e.getMessage());
                }
            });
        } else if (coin.getCoinType() == CoinType.XEM) {
            // XEM derives its key with seedHexToXemPrivKey and reads destination, amount and memo
            // inside the callback.
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            CoinType finalCoinType = coin.getCoinType();
            mEthModel.seedHexToXemPrivKey(wallet.getSeedHex(), (resultModel, result) -> {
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
                String privateKey = resultArray[0];
                if (privateKey.toLowerCase().startsWith("0x")) {
                    privateKey = privateKey.substring(2);
                }
                try {
                    JSONObject jsonObject = new JSONObject(txJson);
                    String memo = jsonObject.getString("memo");
                    memo = memo == null ? "" : memo;
                    ((XemStrategyManager) coinStrategy).buildXemPaymentTxWithPrivKey(
                            privateKey,
                            jsonObject.getString("destination"),
                            jsonObject.getString("amount"),
                            memo,
                            getBuildTxJsCallback(finalCoinType));
                } catch (JSONException e) {
                    System.err.print(e);
                    getMvpView().signTransactionFail(e.getMessage());
                }
            });
        } else if (coin.getCoinType() == CoinType.QTUM) {
            // QTUM derives a WIF key at path m/44'/2301'/0'/0, index 0, and passes the request's
            // utxos string to the builder unchanged.
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            CoinType finalCoinType = coin.getCoinType();
            // A failed or empty derivation returns silently, like the other key-derivation
            // callbacks in this method.
            mBtcModel.getWIFFromSeedHexForGeneral(
                    wallet.getSeedHex(),
                    "m/44'/2301'/0'/0",
                    0, (resultModel, result) -> {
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
                String wif = resultArray[0];
                try {
                    JSONObject jsonObject = new JSONObject(txJson);
                    String utxosStr = jsonObject.getString("utxos");
                    ((QtumStrategyManager) coinStrategy).buildQtumPaymentTxWithWIF(
                            wif,
                            utxosStr,
                            jsonObject.getString("destination"),
                            jsonObject.getLong("amount"),
                            getBuildTxJsCallback(finalCoinType));
                } catch (JSONException e) {
                    System.err.print(e);
                    getMvpView().signTransactionFail(e.getMessage());
                }
            });
        } else if (coin.getCoinType() == CoinType.ADA) {
            // ADA derives entropy from the mnemonic. finalCoin is captured so the callback can
            // look up this wallet's stored address for the coin, which becomes the change address.
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            CoinType finalCoinType = coin.getCoinType();
            Coin finalCoin = coin;
            mBtcModel.getEntropyFromMnemonic(
                    wallet.getMnemonic(),
                    (resultModel, result) -> {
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
                        String entropy = resultArray[0];
                        try {
                            JSONObject jsonObject = new JSONObject(txJson);
                            String utxosStr = jsonObject.getString("utxos");
                            // The change address is the public address stored for this wallet and
                            // this coin. getBuildTxJsCallback ignores ADA results, so the view
                            // hears nothing from that callback.
                            String changeAddress = mCoinModel.getCoinWalletRawByWalletIdAndCoinId(wallet.getId(), finalCoin.getId()).getPubAddress();
                            ((AdaStrategyManager) coinStrategy).buildAdaPaymentTxWithEntropy(
                                    entropy,
                                    changeAddress,
                                    jsonObject.getString("destination"),
                                    jsonObject.getLong("amount"),
                                    utxosStr, getBuildTxJsCallback(finalCoinType));
                        } catch (JSONException e) {
                            System.err.print(e);
                            getMvpView().signTransactionFail(e.getMessage());
                        }
                    }
            );
        } else if (coin.getCoinType() == CoinType.WAVES) {
            // WAVES signs from the mnemonic. msgType, compared without case, selects transfer,
            // lease or cancellease. Cancellease reads only the destination, and an unknown msgType
            // builds nothing.
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            try {
                JSONObject jsonObject = new JSONObject(txJson);
                String msgType = jsonObject.getString("msgType");
                if (msgType.equalsIgnoreCase("transfer")) {
                    ((WavesStrategyManager) coinStrategy).buildWavesPaymentTxWithMnemonic(
                            wallet.getMnemonic(),
                            jsonObject.getString("destination"),
                            jsonObject.getLong("amount"),
                            getBuildTxJsCallback(coin.getCoinType()));
                } else if (msgType.equalsIgnoreCase("lease")) {
                    ((WavesStrategyManager) coinStrategy).buildWavesLeaseTxWithMnemonic(
                            wallet.getMnemonic(),
                            jsonObject.getString("destination"),
                            jsonObject.getLong("amount"),
                            getBuildTxJsCallback(coin.getCoinType()));
                } else if (msgType.equalsIgnoreCase("cancellease")) {
                    ((WavesStrategyManager) coinStrategy).buildWavesCancelLeaseTxWithMnemonic(
                            wallet.getMnemonic(),
                            jsonObject.getString("destination"),
                            getBuildTxJsCallback(coin.getCoinType()));
                }
            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        } else if (coin.getCoinType() == CoinType.FIL) {
            // FIL needs destination, amount and nonce, and signs directly from the seed hex.
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            try {
                JSONObject jsonObject = new JSONObject(txJson);
                ((FilStrategyManager) coinStrategy).buildFilPaymentTxBySeed(
                        wallet.getSeedHex(),
                        jsonObject.getString("destination"),
                        jsonObject.getString("amount"),
                        jsonObject.getLong("nonce"),
                        getBuildTxJsCallback(coin.getCoinType()));
            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        } else if (coin == null && coinType == CoinType.TON20.getiOSCoinType()
                || coin != null && coin.getCoinType() == CoinType.TON
        ) {
            if (coin == null) {
                coin = mCoinModel.getCoinRawByType(CoinType.TON);
            }
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            try {
                JSONObject jsonObject = new JSONObject(txJson);
                String memo = jsonObject.getString("memo");
                memo = memo == null ? "" : memo;
                String tsAssetId = jsonObject.getString("assetId");
                String senderJettonAddress = jsonObject.getString("senderJettonAddress");
                int receiverState = jsonObject.getInt("receiverState");
                if (tsAssetId.length() < 10) {
                    ((TonStrategyManager) coinStrategy).buildTonPaymentTxWithMnemonic(
                            wallet.getMnemonic(),
                            jsonObject.getString("destination"),
                            jsonObject.getString("amount"),
                            jsonObject.getLong("nonce"), memo,
                            getBuildTxJsCallback(coin.getCoinType()));
                } else {
                    String amountBalance = StringUtils.amount2Balance(jsonObject.getString("amount"), jsonObject.getInt("decimals"));
                    ((TonStrategyManager) coinStrategy).buildTonTokenPaymentTxWithMnemonic(
                            wallet.getMnemonic(),
                            senderJettonAddress,
                            jsonObject.getString("destination"),
                            coin.getContractAddress(),
                            receiverState,
                            amountBalance,
                            jsonObject.getLong("nonce"),
                            memo,
                            getBuildTxJsCallback(coin.getCoinType()));
                }

            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        } else if (coin.getCoinType() == CoinType.STX) {
            // STX reads memo in the outer try. The key comes from seedHexToPrivateHex at index 0.
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            try {
                JSONObject jsonObject = new JSONObject(txJson);
                String memo = jsonObject.getString("memo");
                memo = memo == null ? "" : memo;
                CoinType finalCoinType = coin.getCoinType();
                String finalMemo = memo;
                // destination, amount and nonce are read inside the callback, which catches any
                // Exception so that a missing key there is still reported as a failure. STX
                // results are ignored by getBuildTxJsCallback.
                mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 0, (resultModel, result) -> {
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
                    String privateKey = resultArray[0];
                    if (privateKey.toLowerCase().startsWith("0x")) {
                        privateKey = privateKey.substring(2);
                    }

                    try {
                        ((StxStrategyManager) coinStrategy).buildStxPaymentTxWithPrivateKey(
                                privateKey,
                                jsonObject.getString("destination"),
                                jsonObject.getString("amount"),
                                finalMemo,
                                jsonObject.getLong("nonce"),
                                getBuildTxJsCallback(finalCoinType));
                    } catch (Exception e) {
                        System.err.print(e);
                        getMvpView().signTransactionFail(e.getMessage());
                    }
                });

            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        }
    }

    /**
     * Callback for the first BTC CA signing pass. A successful result with at least one data entry
     * has that array kept as pubArray, and the second pass runs with the caller's signMode. Its
     * own callback then merges both arrays. A null result, a non-zero status or empty data fails
     * with the result's message, which is null if the result itself is null.
     */
    protected JsWrapperHelper.Callback getBuildTxJsCallbackForCa0(String seedHex, int signMode, String txJson, String redeemScript, long eccId, Coin coin) {
        return (resultModel, result) -> {
            if (result == null || result.status != 0) {
                getMvpView().signTransactionFail(result != null ? result.getMessage() : null);
            } else if (result.getData() != null && result.getData().length >= 1) {
                String[] pubArray = result.getData();
                // The strategy is looked up again from the captured coin, because this lambda runs
                // after signTransaction has returned.
                CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
                ((BtcStrategyManager)coinStrategy).getSignatureWithSeedHexForCa(
                        seedHex,
                        signMode,
                        txJson,
                        redeemScript,
                        getBuildTxJsCallbackForCa1(
                                pubArray,
                                eccId
                        ));
            } else {
                getMvpView().signTransactionFail(result != null ? result.getMessage() : null);
            }
        };
    }

    /**
     * Callback for the second CA pass. It builds sigList from the first pass's array followed by
     * this pass's array, adds msId = eccId to the view's template, and reports through
     * signTransactionCaSuccess.
     */
    protected JsWrapperHelper.Callback getBuildTxJsCallbackForCa1(String [] pubArray, long eccId) {
        return (resultModel, result) -> {
            if (result == null || result.status != 0) {
                getMvpView().signTransactionFail(result != null ? result.getMessage() : null);
            } else if (result.getData() != null && result.getData().length >= 1) {
                String[] signArray = result.getData();
                try {
                    JSONObject jsonObject = getMvpView().getSignSuccessJsonTemplate();
                    //字符串数组合并
                    int newLen = pubArray.length + signArray.length;
                    String[] newArray = new String[newLen];
                    System.arraycopy(pubArray, 0, newArray, 0, pubArray.length);
                    System.arraycopy(signArray, 0, newArray, pubArray.length, signArray.length);
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < newLen; i++) {
                        jsonArray.put(newArray[i]);
                    }
                    jsonObject.put("sigList", jsonArray);
                    jsonObject.put("msId", eccId);
                    getMvpView().signTransactionCaSuccess(jsonObject.toString());
                } catch (JSONException e) {
                    System.err.print(e);
                    getMvpView().signTransactionFail(e.getMessage());
                }
            } else {
                getMvpView().signTransactionFail(result != null ? result.getMessage() : null);
            }
        };
    }

    /**
     * Derives the private key at indexNo, strips a lower-case "0x" prefix, and signs extraData as
     * a message. If derivation returns nothing, no success or failure reaches the view.
     */
    private void computeMsgSigFromSeed(String seedHex, long indexNo, String extraData) {
        mEthModel.seedHexToPrivateHex(seedHex, indexNo, (resultModel, result) -> {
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
            String privateKey = resultArray[0];
            // Unlike the other derivation callbacks, this check is case-sensitive, so only a
            // lower-case "0x" is removed.
            if (privateKey.startsWith("0x")) {
                privateKey = privateKey.substring(2);
            }
            computeMessageSignature(privateKey, extraData);
        });
    }

    /**
     * Chooses typed-data signing when extraData starts with "{" and mentions EIP712Domain; any
     * other text is signed as a plain Ethereum message. Example: a JSON object containing an
     * EIP712Domain type goes to signTypedData, while "hello" goes to signEthereumMessage. The two
     * calls take the key and the message in opposite argument order.
     */
    private void computeMessageSignature(String privateKey, String extraData) {
        if (extraData.contains("EIP712Domain") && extraData.startsWith("{")) {
            mEthModel.signTypedData(privateKey, extraData, (resultModel, result) -> {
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
                // Only the first data entry, the signature, is forwarded; a failed or empty result
                // is dropped silently.
                String signedStr = resultArray[0];
                signMessageSuccess(signedStr);
            });
        } else {
            mEthModel.signEthereumMessage(extraData, privateKey, (resultModel, result) -> {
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
                String signedStr = resultArray[0];
                signMessageSuccess(signedStr);
            });
        }
    }

    /**
     * Reuses the transaction success shape for a signature: txHash is empty and hexTx carries the
     * signature text. The result goes through signTransactionSuccessRS, so the view can tell it
     * apart from a real transaction.
     */
    private void signMessageSuccess(String message) {
        try {
            JSONObject jsonObject = getMvpView().getSignSuccessJsonTemplate();
            jsonObject.put("txHash", "");
            jsonObject.put("hexTx", message);
            getMvpView().signTransactionSuccessRS(jsonObject.toString());
        } catch (JSONException e) {
            System.err.print(e);
            getMvpView().signTransactionFail(e.getMessage());
        }
    }

    /**
     * Shared result handler for most single-transaction builds. A one-element result is a raw hex
     * transaction whose hash is computed here. A two-or-more-element result carries the hash at
     * index 0 and the hex at index 1. ETH DeFi requests are paired through ethDeFiFirstJson.
     */
    protected JsWrapperHelper.Callback getBuildTxJsCallback(CoinType coinType) {
        return (resultModel, result) -> {
            // For the listed coin types the callback returns before looking at the result, so
            // neither success nor failure is reported to the view from here.
            if (coinType == CoinType.ADA ||
                    coinType == CoinType.TRX ||
                    coinType == CoinType.TRC20 ||
                    coinType == CoinType.SOL ||
                    coinType == CoinType.SPL20 ||
                    coinType == CoinType.STX ||
                    coinType == CoinType.TON ||
                    coinType == CoinType.TON20 ||
                    coinType == CoinType.LUNA ||
                    coinType == CoinType.CW20 ||
                    coinType == CoinType.EOS ||
                    coinType == CoinType.EOS20) {
                return;
            }
            // A null result or a non-zero status is reported with the result's message, or null
            // when the result itself is null.
            if (result == null || result.status != 0) {
                getMvpView().signTransactionFail(result != null ? result.getMessage() : null);
            } else if (result.getData() != null && result.getData().length >= 1) {
                String[] hexTxArray = result.getData();
                if (hexTxArray.length == 1) {
                    String hexTxStr = hexTxArray[0];
                    if (StringUtils.isEmpty(hexTxStr)) {
                        getMvpView().signTransactionFail(null);
                    } else if (hexTxStr.equals("ASYNC")) {
                        return;
                    } else {
                        // The hash is double SHA-256 of the raw transaction bytes, with the byte
                        // order reversed, as in Bitcoin-style transaction ids. Example: hex "00ff"
                        // is decoded to two bytes, hashed twice, reversed, and hex-encoded into
                        // txHash.
                        byte[] hash1 = EncryptUtils.encryptSHA256(ConvertUtils.hexString2Bytes(hexTxStr));
                        byte[] hash2 = EncryptUtils.encryptSHA256(hash1);
                        ConvertUtils.reverse(hash2);
                        String txHashStr = ConvertUtils.bytes2HexString(hash2);
                        if (StringUtils.isEmpty(txHashStr)) {
                            getMvpView().signTransactionFail(null);
                        } else {
                            try {
                                JSONObject jsonObject = getMvpView().getSignSuccessJsonTemplate();
                                jsonObject.put("txHash", txHashStr);
                                jsonObject.put("hexTx", hexTxStr);
                                getMvpView().signTransactionSuccess(jsonObject.toString());
                            } catch (JSONException e) {
                                System.err.print(e);
                                getMvpView().signTransactionFail(e.getMessage());
                            }
                        }
                    }
                } else if (hexTxArray.length >= 2) {
                    // In this shape the builder supplies the hash itself, so no hashing is done
                    // here.
                    String txHashStr = hexTxArray[0];
                    String hexTxStr = hexTxArray[1];
                    if (coinType == CoinType.QTUM
                            || coinType == CoinType.XEM
                            || coinType == CoinType.ONT
                            || coinType == CoinType.ONG
                    ) {
                        // these coins skip the empty-value checks
                    } else {
                        if (StringUtils.isEmpty(hexTxStr)) {
                            getMvpView().signTransactionFail(null);
                            return;
                        }
                        if (StringUtils.isEmpty(txHashStr)) {
                            getMvpView().signTransactionFail(null);
                            return;
                        }
                    }
                    try {
                        JSONObject jsonObject = getMvpView().getSignSuccessJsonTemplate();
                        jsonObject.put("txHash", txHashStr);
                        jsonObject.put("hexTx", hexTxStr);
                        // For an ETH DeFi request, the first result to arrive is stored and the
                        // second is reported together with it through signTransactionSuccess2. The
                        // order therefore follows arrival, not the order of the build calls. Every
                        // other coin, and ETH without DeFi, reports each result alone.
                        if (coinType == CoinType.ETH && isEthDeFi) {
                            if (StringUtils.isEmpty(ethDeFiFirstJson)) {
                                ethDeFiFirstJson = jsonObject.toString();
                            } else {
                                getMvpView().signTransactionSuccess2(ethDeFiFirstJson, jsonObject.toString());
                            }
                        } else {
                            getMvpView().signTransactionSuccess(jsonObject.toString());
                        }
                    } catch (JSONException e) {
                        System.err.print(e);
                        getMvpView().signTransactionFail(e.getMessage());
                    }
                }
            } else {
                getMvpView().signTransactionFail(result != null ? result.getMessage() : null);
            }
        };
    }

    /**
     * coinType is parsed from the request's string form; if it is missing or not numeric, typeTemp
     * stays 0. A Solana multisig, recognised by coin or by SPL20's iOS type, starts a new multisig
     * transaction. Every other coin produces a signature through msSignBySeedHex.
     */
    @Override
    public void msTxInitiate(Wallet wallet, Coin coin, JSONObject jsonObject) {
        int typeTemp = 0;
        try {
            typeTemp =  Integer.parseInt(jsonObject.getString("coinType"));
        }catch (Exception e){

        }
        if (coin == null && typeTemp == CoinType.SPL20.getiOSCoinType() //SPL20
                || coin != null && coin.getCoinType() == CoinType.SOL) {
            msTxSolCreateTransaction(wallet, jsonObject);
        } else {
            msSignBySeedHex(wallet, coin, jsonObject);
        }
    }

    /**
     * Same coinType parsing as msTxInitiate. Solana approves an existing multisig transaction, and
     * every other coin signs with msSignBySeedHex, the same as in the initiate step.
     */
    @Override
    public void msTxConfirm(Wallet wallet, Coin coin, JSONObject jsonObject) {
        int typeTemp = 0;
        try {
            typeTemp =  Integer.parseInt(jsonObject.getString("coinType"));
        }catch (Exception e){

        }
        if (coin == null && typeTemp == CoinType.SPL20.getiOSCoinType() //SPL20
                || coin != null && coin.getCoinType() == CoinType.SOL) {
            msTxSolApprove(wallet, jsonObject);
        } else {
            msSignBySeedHex(wallet, coin, jsonObject);
        }
    }

    /**
     * Only Solana has an execute step here; for any other coin this method does nothing and
     * reports nothing.
     */
    @Override
    public void msTxExecute(Wallet wallet, Coin coin, JSONObject jsonObject) {
        int typeTemp = 0;
        try {
            typeTemp =  Integer.parseInt(jsonObject.getString("coinType"));
        }catch (Exception e){

        }
        if (coin == null && typeTemp == CoinType.SPL20.getiOSCoinType() //SPL20
                || coin != null && coin.getCoinType() == CoinType.SOL) {
            msTxSolExecuteTransaction(wallet, jsonObject);
        }
    }

    /**
     * Produces one co-signer's multisig signature. UTXO coins sign prepared data against a redeem
     * script, and Ethereum-family coins sign through the versioned mEthModel generators. TRX
     * builds a multisig transaction from a private key. The per-chain choice uses the coin or,
     * when it is null, the parsed coinType.
     */
    private void msSignBySeedHex(Wallet wallet, Coin coin, JSONObject jsonObject) {
        int typeTemp = 0;
        try {
            typeTemp =  Integer.parseInt(jsonObject.getString("coinType"));
        }catch (Exception e){

        }
        // Every UTXO field is optional. signOrder defaults to -1, requiredNum to 0, and the
        // strings to empty. Parse errors, including a missing signDatas object, are swallowed, so
        // signing proceeds with whatever values were read before the error.
        if (coin != null && coin.getCoinType().isUtxo()) {
            CoinStrategy coinStrategy = CoinStrategyManager.of(coin);
            int signOrder = -1;
            String redeemScript = "";
            int requiredNum = 0;
            List<String> pubkeyList = new ArrayList<>();
            String msAddress = "";
            String signDatas = "";
            try {
                if (jsonObject.has("signOrder")) {
                    signOrder = jsonObject.getInt("signOrder");
                }
                if (jsonObject.has("redeemScript")) {
                    redeemScript = jsonObject.getString("redeemScript");
                }
                if (jsonObject.has("requiredNum")) {
                    requiredNum = jsonObject.getInt("requiredNum");
                }
                if (jsonObject.has("publicKeys")) {
                    JSONArray pubKeyJsonArray = jsonObject.getJSONArray("publicKeys");
                    for (int i = 0; i < pubKeyJsonArray.length(); i++) {
                        pubkeyList.add(pubKeyJsonArray.getString(i));
                    }
                }
                if (jsonObject.has("msAddress")) {
                    msAddress = jsonObject.getString("msAddress");
                }
                signDatas = jsonObject.getJSONObject("signDatas").toString();
            } catch (Exception e) {
            }
            // A BTC multisig address beginning with "3" uses the older signature call, which takes
            // no requiredNum or public keys. Every other UTXO case passes the public keys
            // serialized to a JSON string along with the required count.
            if (coin.getCoinType() == CoinType.BTC && msAddress.startsWith("3")) {
                mXrpModel.getQtumSignatureWithSeedHexOld(
                        wallet.getSeedHex(),
                        signOrder,
                        signDatas,
                        redeemScript,
                        getMsSignUtxoJsCallback());
                return;
            }
            ((UtxoCoinStrategy) coinStrategy).getSignatureWithSeedHex(
                    wallet.getSeedHex(),
                    signDatas,
                    signOrder,
                    redeemScript,
                    requiredNum,
                    JsonUtils.serialize(pubkeyList),
                    getMsSignUtxoJsCallback());
        } else if (
            //2:ERC20,以后处理
                coin == null && typeTemp == 2
                        //以太坊钱包与扫码
                        || coin == null && typeTemp == 41 //BSC
                        || coin == null && typeTemp == 52 //AVAX
                        || coin == null && typeTemp == 54 //ARB
                        || coin == null && typeTemp == 56 //OP
                        || coin == null && typeTemp == 60 //BASE
                        || coin != null && coin.getCoinType() == CoinType.ETH
                        || coin != null && coin.getCoinType() == CoinType.ETC
                        || coin != null && coin.getCoinType() == CoinType.BSC
                        || coin != null && coin.getCoinType() == CoinType.ARB
                        || coin != null && coin.getCoinType() == CoinType.OP
                        || coin != null && coin.getCoinType() == CoinType.BASE
                        || coin != null && coin.getCoinType() == CoinType.AVAX
        ) {
            // signDatas with nonce and mAddress is required. The destination defaults to an empty
            // string, and amount becomes "0" when it is missing or empty. erc20Contract, ercType,
            // msVersion, remark and remarkExt are optional.
            try {
                JSONObject jsonSignData = jsonObject.getJSONObject("signDatas");
                long nonce = jsonSignData.getLong("nonce");
                String to = jsonSignData.optString("destination", "");
                String from = jsonSignData.getString("mAddress");
                String amount = jsonSignData.optString("amount", "0");
                amount = StringUtils.isEmpty(amount) ? "0" : amount;
                String erc20Contract = jsonSignData.has("erc20Contract") ? jsonSignData.getString("erc20Contract") : "";
                int ercType = jsonSignData.has("ercType") ? jsonSignData.getInt("ercType") : 0;
                // msVersion decides which generator signs: 0 when absent, which selects the oldest
                // form.
                int version = jsonObject.has("msVersion") ? jsonObject.getInt("msVersion") : 0;
                String remark = jsonObject.has("remark") ? jsonObject.getString("remark") : "";
                String remarkExt = jsonObject.has("remarkExt") ? jsonObject.getString("remarkExt") : "";
                // The chain id starts at 1, the value used for ETH. It is replaced with the
                // matching chain's id for BSC, AVAX, ARB, OP and BASE, whether the chain comes
                // from the coin or from the numeric type, and for an ETC coin. Example: a null
                // coin with type 60 uses CoinType.getChainId(BASE).
                long chainId = 1;
                if (coin != null && coin.getCoinType() == CoinType.BSC) {
                    chainId = CoinType.getChainId(CoinType.BSC);
                } else if (coin == null && typeTemp == 41) {
                    chainId = CoinType.getChainId(CoinType.BSC);
                } else if (coin != null && coin.getCoinType() == CoinType.AVAX) {
                    chainId = CoinType.getChainId(CoinType.AVAX);
                } else if (coin == null && typeTemp == 52) {
                    chainId = CoinType.getChainId(CoinType.AVAX);
                } else if (coin != null && coin.getCoinType() == CoinType.ARB) {
                    chainId = CoinType.getChainId(CoinType.ARB);
                } else if (coin == null && typeTemp == 54) {
                    chainId = CoinType.getChainId(CoinType.ARB);
                } else if (coin != null && coin.getCoinType() == CoinType.OP) {
                    chainId = CoinType.getChainId(CoinType.OP);
                } else if (coin == null && typeTemp == 56) {
                    chainId = CoinType.getChainId(CoinType.OP);
                } else if (coin != null && coin.getCoinType() == CoinType.BASE) {
                    chainId = CoinType.getChainId(CoinType.BASE);
                } else if (coin == null && typeTemp == 60) {
                    chainId = CoinType.getChainId(CoinType.BASE);
                } else if (coin != null && coin.getCoinType() == CoinType.ETC) {
                    chainId = CoinType.getChainId(CoinType.ETC);
                }
                // An admin remark changes the owner or signer set instead of moving funds.
                // remarkExt holds the new owners separated by ":", and their count must equal both
                // the parsed wallet-id count and maxCount. Example: maxCount 3, three wallet ids
                // and "a:b:c" proceed; "a:b" fails with "Data inconsistent, please refresh the
                // wallet.". If the parsed type is neither command, processing continues below.
                if (StringUtils.isNotEmpty(remark) && (remark.startsWith("admin:changeOwners:") || remark.startsWith("admin:changeSigners:"))) {
                    AdminChangeCommand command = AdminChangeCommand.parse(remark);
                    if (command.type == AdminChangeCommand.CmdType.CHANGE_OWNERS || command.type == AdminChangeCommand.CmdType.CHANGE_SIGNERS) {
                        String[] owners = remarkExt.split(":");
                        if (owners.length == command.walletIds.size() && command.walletIds.size() == command.maxCount) {
                            // Versions for which isForceChainIdMsVersion is true use the V4
                            // generators; any other version uses V3 for admin changes.
                            boolean useForceChainId = CoinConstants.isForceChainIdMsVersion(version);
                            L.i("MsAdminSign", "ms admin sign (offline): version=" + version + " forceChainId=" + useForceChainId
                                    + " chainId=" + chainId + " configNonce=" + nonce + " type=" + command.type);
                            if (command.type == AdminChangeCommand.CmdType.CHANGE_OWNERS) {
                                if (useForceChainId) {
                                    mEthModel.generateMultiSigBySeedHexV4_changeOwners(from, owners, command.minCount,
                                            nonce, chainId, wallet.getSeedHex(), getMsSignEthJsCallback());
                                } else {
                                    mEthModel.generateMultiSigBySeedHexV3_changeOwners(from, owners, command.minCount,
                                            nonce, chainId, wallet.getSeedHex(), getMsSignEthJsCallback());
                                }
                            } else if (command.type == AdminChangeCommand.CmdType.CHANGE_SIGNERS) {
                                if (useForceChainId) {
                                    mEthModel.generateMultiSigBySeedHexV4_changeSigners(from, owners,
                                            MsTxDeployEthPresenter.toIntArray(command.weights),
                                            command.minCount, nonce, chainId, wallet.getSeedHex(), getMsSignEthJsCallback());
                                } else {
                                    mEthModel.generateMultiSigBySeedHexV3_changeSigners(from, owners,
                                            MsTxDeployEthPresenter.toIntArray(command.weights),
                                            command.minCount, nonce, chainId, wallet.getSeedHex(), getMsSignEthJsCallback());
                                }
                            }
                            return;
                        }
                        getMvpView().signTransactionFail("Data inconsistent, please refresh the wallet.");
                        return;
                    }
                }
                // hexData, when present, is normalized and marks either a generic contract call or
                // a wrapped sign request. MsWcSignUtils.parseEnvelopeHexData returns null for
                // plain call data.
                String hexData = jsonSignData.has("hexData") ? MsHexDataUtils.normalizeHexData(jsonSignData.optString("hexData", null)) : null;
                boolean useForceChainId = CoinConstants.isForceChainIdMsVersion(version);
                if (hexData != null) {
                    MsWcSignUtils.Envelope envelope = MsWcSignUtils.parseEnvelopeHexData(hexData);
                    // Plain call data needs msVersion 6 or higher and is then signed with the
                    // generic V4 or V3 generator. A no-broadcast remark skips this path and falls
                    // through to the envelope checks below.
                    if (envelope == null && !MsWcSignUtils.isNoBroadcastRemark(remark)) {
                        if (version < 6) {
                            getMvpView().signTransactionFail(BrareniaApp.get().getString(R.string.ms_dapp_version_not_supported));
                            return;
                        }
                        if (useForceChainId) {
                            mEthModel.generateMultiSigBySeedHexV4Generic(from, to, amount, hexData,
                                    nonce, chainId, wallet.getSeedHex(), getMsSignEthJsCallback());
                        } else {
                            mEthModel.generateMultiSigBySeedHexV3Generic(from, to, amount, hexData,
                                    nonce, chainId, wallet.getSeedHex(), getMsSignEthJsCallback());
                        }
                        return;
                    }
                    // A wrapped request must carry a supported method and needs a version for
                    // which isForceChainIdMsVersion is true. Otherwise the view gets the matching
                    // localized error.
                    if (envelope == null || !envelope.isSupportedMethod()) {
                        getMvpView().signTransactionFail(BrareniaApp.get().getString(R.string.ms_wc_sign_unsupported_method));
                        return;
                    }
                    if (!useForceChainId) {
                        getMvpView().signTransactionFail(BrareniaApp.get().getString(R.string.ms_dapp_version_not_supported));
                        return;
                    }
                    // The envelope's chain id wins when it is positive; otherwise the chain id
                    // chosen above is used. Example: an envelope with chain id 0 on a BSC coin
                    // signs with BSC's id. The key index passed is 0.
                    long scChainId = envelope.chainId > 0L ? envelope.chainId : chainId;
                    mEthModel.wcSignMsMessageBySeedHex(wallet.getSeedHex(), 0L, from, scChainId,
                            envelope.method, envelope.payload, getMsSignEthJsCallback());
                    return;
                }
                // Without hexData the generator is chosen by version: a force-chain-id version
                // uses V4, version 6 and up uses V3, versions 3 to 5 use V2 (no ercType), and
                // anything lower uses the original generator. That generator takes nonce, from,
                // amount and to, with no chain id.
                if (useForceChainId) {
                    mEthModel.generateMultiSigBySeedHexV4(from, erc20Contract, ercType, to, amount,
                            nonce, chainId, wallet.getSeedHex(), getMsSignEthJsCallback());
                } else if (version >= 6) {
                    mEthModel.generateMultiSigBySeedHexV3(from, erc20Contract, ercType, to, amount,
                            nonce, chainId, wallet.getSeedHex(), getMsSignEthJsCallback());
                } else if (version >= 3) {
                    mEthModel.generateMultiSigBySeedHexV2(from, erc20Contract, to, amount,
                            nonce, chainId, wallet.getSeedHex(), getMsSignEthJsCallback());
                } else {
                    mEthModel.generateMultiSigBySeedHex(nonce, from, amount, to, wallet.getSeedHex(), getMsSignEthJsCallback());
                }
            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        } else if (coin == null && typeTemp == 26 //26:TRX
                || coin != null && coin.getCoinType() == CoinType.TRX
        ) { //TRX
            // TRX multisig reads signDatas.jsonStr and derives the key at index 0.
            // TrxStrategyManager.shouldUseOldInt below 0 selects the older builder. Both builders
            // receive an empty callback, so nothing is reported to the view from here.
            try {
                JSONObject jsonSignData = jsonObject.getJSONObject("signDatas");
                String jsonStr = jsonSignData.getString("jsonStr");
                mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), 0, (resultModel, result) -> {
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
                    String privateKey = resultArray[0];
                    if (privateKey.toLowerCase().startsWith("0x")) {
                        privateKey = privateKey.substring(2);
                    }
                    if(TrxStrategyManager.shouldUseOldInt < 0){
                        mXrpModel.buildTrxMultiSigTxWithPrivKeyOld(
                                privateKey,
                                jsonStr,
                                (resultModel1, result1) -> {
                                });
                    }else {
                        mXrpModel.buildTrxMultiSigTxWithPrivKey(
                                privateKey,
                                jsonStr,
                                (resultModel1, result1) -> {
                                });
                    }
                });
            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        }
    }

    /**
     * Deploys a multisig account. TRX builds from signDatas.jsonStr with the key at
     * signDatas.indexNo. Solana creates a multisig from the ":"-separated owners, threshold, fee,
     * recent block data and the rentExemption400 balance. Both pass empty callbacks, and other
     * coins do nothing.
     */
    @Override
    public void msDeployBySeedHex(Wallet wallet, Coin coin, JSONObject jsonObject) {
        int typeTemp = 0;
        try {
            typeTemp =  Integer.parseInt(jsonObject.getString("coinType"));
        }catch (Exception e){

        }
        if (coin == null && typeTemp == 26 //26:TRX
                || coin != null && coin.getCoinType() == CoinType.TRX
        ) { //TRX
            try {
                JSONObject jsonSignData = jsonObject.getJSONObject("signDatas");
                String jsonStr = jsonSignData.getString("jsonStr");
                long indexNo = jsonSignData.getLong("indexNo");
                mEthModel.seedHexToPrivateHex(wallet.getSeedHex(), indexNo, (resultModel, result) -> {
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
                    String privateKey = resultArray[0];
                    if (privateKey.toLowerCase().startsWith("0x")) {
                        privateKey = privateKey.substring(2);
                    }
                    mXrpModel.buildTrxPaymentTxWithPrivKey(
                            privateKey,
                            jsonStr,
                            (resultModel2, result2) -> {
                            });
                });
            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        } else if (coin == null && typeTemp == CoinType.SPL20.getiOSCoinType()
                || coin != null && coin.getCoinType() == CoinType.SOL) {
            try {
                JSONObject jsonSignData = jsonObject.getJSONObject("signDatas");
                String owners = jsonSignData.getString("owners");
                int threshold = jsonSignData.getInt("threshold");
                long solFee = jsonSignData.getLong("solFee");
                String recentBlockHash = jsonSignData.getString("recentBlockHash");
                long recentBlockHeight = jsonSignData.getLong("recentBlockHeight");
                long accountMinimumBalanceForRentExemption = jsonSignData.getLong("rentExemption400");
                mXrpModel.createSolMultisig(wallet.getSeedHex(), owners.split(":"), threshold, solFee, recentBlockHash, recentBlockHeight, accountMinimumBalanceForRentExemption,
                        (resultModel, result) -> {
                        });
            } catch (JSONException e) {
                System.err.print(e);
                getMvpView().signTransactionFail(e.getMessage());
            }
        }
    }

    /**
     * Wraps a TRX multisig signature string into the view's success template under "trxsig" and
     * reports it with signTransactionSuccess.
     */
    @Override
    public void trxMultiSigReturned(String trxsig) {
        try {
            JSONObject jb = getMvpView().getSignSuccessJsonTemplate();
            jb.put("trxsig", trxsig);
            getMvpView().signTransactionSuccess(jb.toString());
        } catch (JSONException e) {
            System.err.print(e);
            getMvpView().signTransactionFail(e.getMessage());
        }
    }

    /**
     * Creates a Solana multisig transaction from signDatas. An empty tokenMint sends SOL, and a
     * non-empty one sends that token with decimals and the Token-2022 flag. tokenMint is read with
     * getString, so it must be present even for a SOL transfer. The rentExemption800 balance is
     * passed to either builder, and the callbacks are empty.
     */
    private void msTxSolCreateTransaction(Wallet wallet, JSONObject jsonObject) {
        try {
            JSONObject jsonSignData = jsonObject.getJSONObject("signDatas");
            String owners = jsonSignData.getString("multisig");
            String tokenMint = jsonSignData.getString("tokenMint");
            String destination = jsonSignData.getString("destination");
            String amount = jsonSignData.getString("amount");
            int decimals = jsonSignData.getInt("decimals");
            long solFee = jsonSignData.getLong("solFee");
            String recentBlockHash = jsonSignData.getString("recentBlockHash");
            long recentBlockHeight = jsonSignData.getLong("recentBlockHeight");
            long accountMinimumBalanceForRentExemption = jsonSignData.getLong("rentExemption800");
            boolean isToken2022 = jsonSignData.has("isToken2022") ? jsonSignData.getBoolean("isToken2022") : false;
            if (StringUtils.isNotEmpty(tokenMint)) {
                mXrpModel.createSolMultisigTransactionForToken(
                        wallet.getSeedHex(),
                        owners, tokenMint,
                        isToken2022,
                        destination,
                        amount,
                        decimals,
                        solFee,
                        recentBlockHash,
                        recentBlockHeight,
                        accountMinimumBalanceForRentExemption,
                        (resultModel, result) -> {
                        });
            } else {
                mXrpModel.createSolMultisigTransactionForSol(
                        wallet.getSeedHex(),
                        owners,
                        destination,
                        amount,
                        solFee,
                        recentBlockHash,
                        recentBlockHeight,
                        accountMinimumBalanceForRentExemption,
                        (resultModel, result) -> {
                        });
            }
        } catch (JSONException e) {
            System.err.print(e);
            getMvpView().signTransactionFail(e.getMessage());
        }
    }

    /**
     * Approves a pending Solana multisig transaction identified by transactionAccount, using the
     * multisig, fee and recent block data from signDatas. The callback is empty.
     */
    private void msTxSolApprove(Wallet wallet, JSONObject jsonObject) {
        try {
            JSONObject jsonSignData = jsonObject.getJSONObject("signDatas");
            String owners = jsonSignData.getString("multisig");
            String transactionAccount = jsonSignData.getString("transactionAccount");
            long solFee = jsonSignData.getLong("solFee");
            String recentBlockHash = jsonSignData.getString("recentBlockHash");
            long recentBlockHeight = jsonSignData.getLong("recentBlockHeight");
            mXrpModel.approveSolMultisigTransaction(
                    wallet.getSeedHex(), owners,
                    transactionAccount,
                    solFee,
                    recentBlockHash,
                    recentBlockHeight,
                    (resultModel, result) -> {
                    });
        } catch (JSONException e) {
            System.err.print(e);
            getMvpView().signTransactionFail(e.getMessage());
        }
    }

    /**
     * Executes an approved Solana multisig transaction. tokenMint, destination and
     * shouldCreateTokenAccount are required. isToken2022 defaults to false, and the callback is
     * empty.
     */
    private void msTxSolExecuteTransaction(Wallet wallet, JSONObject jsonObject) {
        try {
            JSONObject jsonSignData = jsonObject.getJSONObject("signDatas");
            String owners = jsonSignData.getString("multisig");
            String transactionAccount = jsonSignData.getString("transactionAccount");
            String tokenMint = jsonSignData.getString("tokenMint");
            String destination = jsonSignData.getString("destination");
            boolean shouldCreateTokenAccount = jsonSignData.getBoolean("shouldCreateTokenAccount");
            long solFee = jsonSignData.getLong("solFee");
            String recentBlockHash = jsonSignData.getString("recentBlockHash");
            long recentBlockHeight = jsonSignData.getLong("recentBlockHeight");
            boolean isToken2022 = jsonSignData.has("isToken2022") ? jsonSignData.getBoolean("isToken2022") : false;
            mXrpModel.executeSolMultisigTransaction(
                    wallet.getSeedHex(), owners,
                    transactionAccount,
                    tokenMint,
                    isToken2022,
                    destination,
                    shouldCreateTokenAccount,
                    solFee,
                    recentBlockHash,
                    recentBlockHeight,
                    (resultModel, result) -> {
                    });
        } catch (JSONException e) {
            System.err.print(e);
            getMvpView().signTransactionFail(e.getMessage());
        }
    }

    /**
     * Callback for UTXO multisig signing: every returned data entry is placed in sigList in order
     * and reported through signTransactionSuccess. A failed or empty result is reported through
     * signTransactionFail.
     */
    private JsWrapperHelper.Callback getMsSignUtxoJsCallback() {
        return (resultModel, result) -> {
            if (result == null || result.status != 0) {
                getMvpView().signTransactionFail(result != null ? result.getMessage() : null);
            } else if (result.getData() != null && result.getData().length >= 1) {
                try {
                    JSONObject jsonObject = getMvpView().getSignSuccessJsonTemplate();
                    JSONArray jsonArray = new JSONArray();
                    String[] sigArray = result.data;
                    for (String s : sigArray) {
                        jsonArray.put(s);
                    }
                    jsonObject.put("sigList", jsonArray);
                    getMvpView().signTransactionSuccess(jsonObject.toString());
                } catch (JSONException e) {
                    System.err.print(e);
                    getMvpView().signTransactionFail(e.getMessage());
                }
            } else {
                getMvpView().signTransactionFail(result != null ? result.getMessage() : null);
            }
        };
    }

    /**
     * Callback for Ethereum-family multisig signing. It expects at least three data entries: v as
     * a decimal string, then r, then s. Example: data ["28", r, s] reports v as the number 28
     * alongside r and s. Fewer than three entries count as a failure.
     */
    private JsWrapperHelper.Callback getMsSignEthJsCallback() {
        return (resultModel, result) -> {
            if (result == null || result.status != 0) {
                getMvpView().signTransactionFail(result != null ? result.getMessage() : null);
            } else if (result.getData() != null && result.getData().length >= 3) {
                String[] sigArray = result.data;
                int v = Integer.parseInt(sigArray[0]);
                String r = sigArray[1];
                String s = sigArray[2];

                try {
                    JSONObject jsonObject = getMvpView().getSignSuccessJsonTemplate();
                    jsonObject.put("r", r);
                    jsonObject.put("s", s);
                    jsonObject.put("v", v);
                    getMvpView().signTransactionSuccess(jsonObject.toString());
                } catch (JSONException e) {
                    System.err.print(e);
                    getMvpView().signTransactionFail(e.getMessage());
                }
            } else {
                getMvpView().signTransactionFail(result != null ? result.getMessage() : null);
            }
        };
    }

}
