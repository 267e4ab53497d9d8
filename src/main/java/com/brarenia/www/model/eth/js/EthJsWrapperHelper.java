/*
 * Turns wallet operations into JavaScript calls and hands them to the inherited executeJS or
 * executeAsync, which report the outcome through a Callback. The operations cover address
 * derivation and checks, transfer and token transaction building, contract deployment,
 * multi-signature contract calls and message signing. Each method uses one of two call styles. It
 * either builds a complete call expression, quoting text with jsString and jsStringArray and
 * writing numbers raw, or it passes a function name with an ordered parameter list. Construction
 * takes the application context and a script path, and also stores the instance in the static
 * BrareniaApp.ethJs.
 */
package com.brarenia.www.model.eth.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.EthInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds no mutable state of its own, so every call depends only on its arguments and on the script
 * the superclass was given at construction.
 */
public class EthJsWrapperHelper extends JsWrapperHelper implements EthJsWrapper {
    private final static String TAG = "EthJsWrapperHelper";
    //region 依赖注入
    @Inject
    public EthJsWrapperHelper(@ApplicationContext Context context, @EthInfo String jsFilePath) {
        // The script path comes from the @EthInfo-qualified binding, and the superclass receives
        // it before the static reference below is set.
        super(context, jsFilePath);
        // Every construction overwrites the static BrareniaApp.ethJs, so the app-wide reference
        // always points at the most recently built instance, not necessarily the one a caller
        // holds.
        BrareniaApp.ethJs = this;
    }
    //endregion

    //region Override

    @Override
    public void seedHexToPubAddr(String seedHex, long walletIndex, Callback callback) {
        // Expression style: the seed is quoted and the index is written raw, so seedHex "ab" with
        // index 3 becomes seedHexToPubAddr('ab', 3).
        executeJS("seedHexToPubAddr(" + jsString(seedHex) + ", " + walletIndex + ")", callback);
    }

    @Override
    public void validateEthAddress(String address, Callback callback) {
        // The script function called is isAddress, whose name differs from this method's; the
        // answer arrives only through the callback.
        executeJS("isAddress(" + jsString(address) + ")", callback);
    }

    @Override
    public void ibanToAddress(String address, Callback callback) {
        // A null address is sent as the quoted text 'null', not as JS null, because jsString goes
        // through String.valueOf.
        executeJS("ibanToAddress(" + jsString(address) + ")", callback);
    }

    @Override
    public void addressToIban(String address, Callback callback) {
        executeJS("addressToIban(" + jsString(address) + ")", callback);
    }

    @Override
    public void toChecksumAddress(String address, Callback callback) {
        executeJS("toChecksumAddress(" + jsString(address) + ")", callback);
    }

    @Override
    public void buildEthTransaction(String fromAddress, String toAddress,
                                    String weiAmount, Long nonce, Long gasPrice, Long gasLimit,
                                    String privateKey, int chainId, Callback callback) {
        // List style: the order of the adds is the order of the values handed to executeJS, so
        // reordering them changes which value the script sees in each position.
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(toAddress);
        // The match ignores case, so "0x0" and "0X0" are sent as null while "0x00" or "0" pass
        // unchanged; a null weiAmount throws NullPointerException here before anything runs.
        params.add(weiAmount.equalsIgnoreCase("0x0") ? null : weiAmount);
        // Nonce, gas price and gas limit are boxed Longs, so a null from the caller is added to
        // the list as null.
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(privateKey);
        // The int chain id is boxed to an Integer in the list.
        params.add(chainId);
        executeJS("buildEthTransaction", params, callback);
    }

    @Override
    public void buildEthTxBySeedHex(String seedHex, long walletIndex,
                                    String fromAddress, String weiAmount, Long nonce,
                                    Long gasPrice, Long gasLimit, String data, int chainId, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(walletIndex);
        params.add(fromAddress);
        // Applies the same zero-amount rule as buildEthTransaction; these two methods are the only
        // ones here that rewrite the amount.
        params.add(weiAmount.equalsIgnoreCase("0x0") ? null : weiAmount);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(data);
        params.add(chainId);
        executeJS("buildEthTxBySeedHex", params, callback);
    }

    @Override
    public void buildEtcTransaction(String fromAddress, String toAddress,
                                    String weiAmount, Long nonce, Long gasPrice, Long gasLimit,
                                    String privateKey, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(toAddress);
        // The ETC amount is passed as given, with no zero check and no chain id parameter.
        params.add(weiAmount);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(privateKey);
        executeJS("buildEtcTransaction", params, callback);
    }

    @Override
    public void buildEtcTxBySeedHex(String seedHex, long walletIndex,
                                    String fromAddress, String weiAmount, Long nonce, Long gasPrice,
                                    Long gasLimit, String data, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(walletIndex);
        params.add(fromAddress);
        params.add(weiAmount);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(data);
        executeJS("buildEtcTxBySeedHex", params, callback);
    }

    @Override
    public void buildTokenTransaction(String fromAddress, String toAddress,
                                      Long nonce, String weiAmount, Long gasPrice, Long gasLimit,
                                      String privateKey, int chainId, String contractAddress,
                                      String tokenName, int decimals, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(toAddress);
        // Nonce comes before the amount here, the reverse of the ETH transfer order, and the token
        // details follow the private key and chain id.
        params.add(nonce);
        params.add(weiAmount);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(privateKey);
        params.add(chainId);
        params.add(contractAddress);
        params.add(tokenName);
        params.add(decimals);
        executeJS("buildTokenTransaction", params, callback);
    }

    @Override
    public void buildTokenTxBySeedHex(String seedHex, long walletIndex,
                                      String fromAddress, String toAddress, Long nonce,
                                      String weiAmount, Long gasPrice, Long gasLimit, int chainId,
                                      String contractAddress, String tokenName, int decimals, Callback callback) {
        // Unlike buildEthTxBySeedHex, this seed variant takes an explicit recipient, and the
        // wallet index sits second, right after the seed.
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(walletIndex);
        params.add(fromAddress);
        params.add(toAddress);
        params.add(nonce);
        params.add(weiAmount);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(chainId);
        params.add(contractAddress);
        params.add(tokenName);
        params.add(decimals);
        executeJS("buildTokenTxBySeedHex", params, callback);
    }

    @Override
    public void buildMapEosTransaction(String from, Long nonce, String to, Long amount,
                                       Long fee,
                                       String memo, Callback callback) {
        // Long values are joined in directly, so a null nonce, amount or fee shows up as JS null,
        // while null text is sent as 'null'; for example "a", 5, "b", 100, 1, "m" gives
        // buildMapEosTransaction('a',5,'b',100,1,'m').
        executeJS("buildMapEosTransaction(" + jsString(from) + "," + nonce + "," + jsString(to) + ","
                + amount + "," + fee + "," + jsString(memo) + ")", callback);
    }

    @Override
    public void buildMapEosTxBySeedHex(String seedHex, String from, Long nonce, String to,
                                       Long amount,
                                       Long fee, Callback callback) {
        // This seed variant has no memo parameter, unlike buildMapEosTransaction.
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(from);
        params.add(nonce);
        params.add(to);
        params.add(amount);
        params.add(fee);

        executeJS("buildMapEosTxBySeedHex", params, callback);
    }

    @Override
    public void generateEosKeyPair(Callback callback) {
        // Takes no arguments, and it is the one method in this class that goes through
        // executeAsync instead of executeJS.
        executeAsync("generateEosKeyPair()", callback);
    }

    @Override
    public void getKeyPairAddrFromKeystore(String pwd, String keystore, Callback callback) {
        // The keystore is usually JSON, so its double quotes get backslash-escaped inside the
        // single-quoted literal; {"a":1} is sent as '{\"a\":1}', which the script reads back as
        // {"a":1}.
        executeJS("getKeyPairAddrFromKeystore(" + jsString(pwd) + "," + jsString(keystore) + ")",
                callback);
    }

    @Override
    public void getPubAddrFromPrivate(String privateKey, Callback callback) {
        // A one-element list is used even for a single argument, so the key never passes through
        // jsString.
        List<Object> params = new ArrayList<>();
        params.add(privateKey);
        executeJS("getPubAddrFromPrivate", params, callback);
    }

    @Override
    public void getAddressFromPublicKey(String publicKey, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(publicKey);
        executeJS("getAddressFromPublicKey", params, callback);
    }

    @Override
    public void seedHexToPubAddrForEtc(String seedHex, Callback callback) {
        // These ETC helpers take no wallet index, unlike seedHexToPubAddr and seedHexToPrivateHex.
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        executeJS("seedHexToPubAddrForEtc", params, callback);
    }

    @Override
    public void seedHexToPrivateForEtc(String seedHex, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        executeJS("seedHexToPrivateForEtc", params, callback);
    }

    /**
     * 构建以太坊部署合约
     *
     * @param fromAddress 发送方地址
     * @param nonce       nonce
     * @param gasPrice    gasPrice
     * @param gasLimit    gasLimit
     * @param privateKey  privateKey
     * @param value       value
     * @param callback    回调方法
     */
    @Override
    public void buildDeployContractTx(String fromAddress,
                                      Long nonce, Long gasPrice, Long gasLimit,
                                      String privateKey, Long value, Callback callback) {
        // Deployment has no recipient, and its value is a Long, whereas the transfer methods take
        // the amount as a String.
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(privateKey);
        params.add(value);
        executeJS("buildDeployContractTx", params, callback);
    }

    /**
     * 构建以太坊部署合约
     *
     * @param seedHex     seedHex
     * @param nonce       nonce
     * @param gasPrice    gasPrice
     * @param gasLimit    gasLimit
     * @param fromAddress fromAddress
     * @param walletIndex walletIndex
     * @param value       value
     * @param callback    回调方法
     */
    @Override
    public void buildDeployContractTxBySeedHex(String seedHex, Long nonce,
                                               Long gasPrice, Long gasLimit, String fromAddress,
                                               long walletIndex, Long value, Callback callback) {
        // Here the wallet index is sixth, after fromAddress, while in the transfer seed variants
        // it directly follows the seed.
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(fromAddress);
        params.add(walletIndex);
        params.add(value);
        executeJS("buildDeployContractTxBySeedHex", params, callback);
    }

    /**
     * 构造企业账户私钥签名合约部署
     *
     * @param fromAddress 发送方地址
     * @param nonce       nonce
     * @param gasPrice    gasPrice
     * @param gasLimit    gasLimit
     * @param privateKey  privateKey
     * @param value       value
     * @param callback    回调方法
     */
    @Override
    public void buildDeployEnterpriseContractTx(String fromAddress, Long nonce, Long gasPrice,
                                                Long gasLimit, String privateKey,
                                                Long value, Callback callback) {
        // Same list shape as buildDeployContractTx; only the script function name differs.
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(privateKey);
        params.add(value);
        executeJS("buildDeployEnterpriseContractTx", params, callback);
    }

    /**
     * 构造企业账户助记词签名合约部署
     *
     * @param seedHex     seedHex
     * @param nonce       nonce
     * @param gasPrice    gasPrice
     * @param gasLimit    gasLimit
     * @param fromAddress fromAddress
     * @param walletIndex walletIndex
     * @param value       value
     * @param callback    回调方法
     */
    @Override
    public void buildDeployEnterpriseContractTxBySeedHex(String seedHex, Long nonce,
                                                         Long gasPrice, Long gasLimit,
                                                         String fromAddress,
                                                         long walletIndex, Long value,
                                                         Callback callback) {
        // Same list shape as buildDeployContractTxBySeedHex, sent under a different function name.
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(fromAddress);
        params.add(walletIndex);
        params.add(value);
        executeJS("buildDeployEnterpriseContractTxBySeedHex", params, callback);
    }

    /**
     * 构造以太坊多签操作
     *
     * @param fromAddress  发送方地址
     * @param toAddress    接收方地址
     * @param contractAddr 合约地址
     * @param operation    操作
     * @param owners       业务签名人
     * @param signers      合约签名人
     * @param memo         memo
     * @param nonce        nonce
     * @param privateKey   privateKey
     * @param gasPrice     gasPrice
     * @param gasLimit     gasLimit
     * @param data         data
     * @param value        value
     * @param callback     回调方法
     */
    @Override
    public void buildCallMSContractMdTx(String fromAddress, String toAddress,
                                        String contractAddr, Integer operation,
                                        String owners, String signers,
                                        String memo, Long nonce,
                                        String privateKey, Long gasPrice, Long gasLimit,
                                        String data, Long value, Callback callback) {
        // Owners and signers arrive as single strings, while the change-owners and change-signers
        // methods take arrays; operation is a boxed Integer and may be null.
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(toAddress);
        params.add(contractAddr);
        params.add(operation);
        params.add(owners);
        params.add(signers);
        params.add(memo);
        params.add(nonce);
        params.add(privateKey);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(data);
        params.add(value);

        executeJS("buildCallMSContractMdTx", params, callback);
    }

    /**
     * 构造以太坊多签操作
     *
     * @param seedHex      seedHex
     * @param fromAddress  fromAddress
     * @param toAddress    toAddress
     * @param operation    operation
     * @param owners       owners
     * @param signers      signers
     * @param memo         memo
     * @param nonce        nonce
     * @param contractAddr contractAddr
     * @param gasPrice     gasPrice
     * @param gasLimit     gasLimit
     * @param data         data
     * @param walletIndex  walletIndex
     * @param value        value
     * @param callback     回调方法
     */
    @Override
    public void buildCallMSContractMdTxBySeedHex(String seedHex, String fromAddress,
                                                 String toAddress, Integer operation,
                                                 String owners, String signers,
                                                 String memo, Long nonce,
                                                 String contractAddr, Long gasPrice,
                                                 Long gasLimit, String data,
                                                 long walletIndex, Long value, Callback callback) {
        // The contract address comes after the nonce and the wallet index is near the end, which
        // differs from the non-seed variant, where the contract address is third.
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(fromAddress);
        params.add(toAddress);
        params.add(operation);
        params.add(owners);
        params.add(signers);
        params.add(memo);
        params.add(nonce);
        params.add(contractAddr);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(data);
        params.add(walletIndex);
        params.add(value);
        executeJS("buildCallMSContractMdTxBySeedHex", params, callback);
    }

    /**
     * 签名以太坊多签合约操作
     *
     * @param fromAddress  发送方地址
     * @param toAddress    接收方地址
     * @param contractAddr 合约地址
     * @param operation    操作
     * @param owners       业务签名人
     * @param signers      合约签名人
     * @param ethData      ethData
     * @param nonce        nonce
     * @param privateKey   privateKey
     * @param gasPrice     gasPrice
     * @param gasLimit     gasLimit
     * @param data         data
     * @param value        value
     * @param callback     回调方法
     */
    @Override
    public void buildCallMSContractMdTxV3(String fromAddress, String toAddress,
                                          String contractAddr, int operation,
                                          String owners, String signers,
                                          String ethData, Long nonce,
                                          String privateKey, Long gasPrice,
                                          Long gasLimit, String data,
                                          Long value, Callback callback) {
        // Same layout as buildCallMSContractMdTx, except that ethData takes the memo's position
        // and operation is a primitive int.
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(toAddress);
        params.add(contractAddr);
        params.add(operation);
        params.add(owners);
        params.add(signers);
        params.add(ethData);
        params.add(nonce);
        params.add(privateKey);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(data);
        params.add(value);

        executeJS("buildCallMSContractMdTxV3", params, callback);
    }

    /**
     * 签名以太坊多签合约操作
     *
     * @param seedHex      seedHex
     * @param fromAddress  发送方地址
     * @param toAddress    接收方地址
     * @param operation    操作
     * @param owners       业务签名人
     * @param signers      合约签名人
     * @param ethData      ethData
     * @param nonce        nonce
     * @param contractAddr 合约地址
     * @param gasPrice     gasPrice
     * @param gasLimit     gasLimit
     * @param data         data
     * @param walletIndex  walletIndex
     * @param value        value
     * @param callback     回调方法
     */
    @Override
    public void buildCallMSContractMdTxBySeedHexV3(String seedHex, String fromAddress,
                                                   String toAddress, int operation,
                                                   String owners, String signers,
                                                   String ethData, Long nonce,
                                                   String contractAddr, Long gasPrice,
                                                   Long gasLimit, String data,
                                                   long walletIndex, Long value, Callback callback) {
        // Follows the seed-variant order of buildCallMSContractMdTxBySeedHex, with ethData in
        // place of memo.
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(fromAddress);
        params.add(toAddress);
        params.add(operation);
        params.add(owners);
        params.add(signers);
        params.add(ethData);
        params.add(nonce);
        params.add(contractAddr);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(data);
        params.add(walletIndex);
        params.add(value);
        executeJS("buildCallMSContractMdTxBySeedHexV3", params, callback);
    }

    /**
     * 签名以太坊CA合约操作
     *
     * @param seedHex           seedHex
     * @param fromAddress       发送方地址
     * @param toAddress         接收方地址
     * @param value             value
     * @param nonce             nonce
     * @param data              data
     * @param gasPrice          gasPrice
     * @param gasLimit          gasLimit
     * @param toContractAddress toContractAddress
     * @param walletIndex       walletIndex
     * @param gasRefundPrice    gasRefundPrice
     * @param callback          回调方法
     */
    @Override
    public void buildCallCAContractMdTxBySeedHexV3(String seedHex, String fromAddress,
                                                   String toAddress, int value,
                                                   Long nonce,
                                                   String data, Long gasPrice,
                                                   Long gasLimit,
                                                   String toContractAddress, long walletIndex,
                                                   Long gasRefundPrice, Callback callback) {
        // The value here is an int rather than a Long, and the gas refund price is the final
        // entry.
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(fromAddress);
        params.add(toAddress);
        params.add(value);
        params.add(nonce);
        params.add(data);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(toContractAddress);
        params.add(walletIndex);
        params.add(gasRefundPrice);
        executeJS("buildCallCAContractMdTxBySeedHexV3", params, callback);
    }

    @Override
    public void generateMultiSigBySeedHex(Long nonce, String fromAddress, String to, String mdData,
                                          String privateKey,
                                          Callback callback) {
        // Takes a private key and no seed, puts the nonce first, and carries no gas price or gas
        // limit.
        List<Object> params = new ArrayList<>();
        params.add(nonce);
        params.add(fromAddress);
        params.add(to);
        params.add(mdData);
        params.add(privateKey);

        executeJS("generateMultiSigBySeedHex", params, callback);
    }

    @Override
    public void generateMultiSigBySeedHexV2(String fromAddress, String to, String mdData,
                                            String privateKey, Long nonce, Long gasPrice,
                                            String gasLimit, Callback callback) {
        // Adds the nonce, gas price and gas limit at the end; the gas limit is a String while the
        // gas price is a Long.
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(to);
        params.add(mdData);
        params.add(privateKey);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);

        executeJS("generateMultiSigBySeedHexV2", params, callback);
    }

    @Override
    public void generateMultiSigBySeedHexV3(String fromAddress, String to, int value, String mdData,
                                            String privateKey, Long nonce, Long gasPrice,
                                            String gasLimit, Callback callback) {
        // Same as V2, with an int value inserted right after the recipient.
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(to);
        params.add(value);
        params.add(mdData);
        params.add(privateKey);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);

        executeJS("generateMultiSigBySeedHexV3", params, callback);
    }

    @Override
    public void generateMultiSigBySeedHexV3Generic(String fromAddress, String to, String mdData,
                                                   String privateKey, Long nonce, Long gasPrice,
                                                   String gasLimit, Callback callback) {
        // Same list shape as V2, without a value, under its own function name.
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(to);
        params.add(mdData);
        params.add(privateKey);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);

        executeJS("generateMultiSigBySeedHexV3Generic", params, callback);
    }

    @Override
    public void generateMultiSigBySeedHexV3_changeOwners(String fromAddress, String[] owners,
                                                         int changedIndex, Long nonce, Long gasPrice,
                                                         String gasLimit, Callback callback) {
        // Owners become a JS array of quoted strings and the String gas limit is quoted; "f",
        // {"a","b"}, 1, 7, 20, "90000" gives generateMultiSigBySeedHexV3_changeOwners('f',['a',
        // 'b'],1,7,20,'90000').
        executeJS("generateMultiSigBySeedHexV3_changeOwners(" + jsString(fromAddress) + "," + jsStringArray(owners) + ","
                + changedIndex + "," + nonce + "," + gasPrice + "," + jsString(gasLimit) + ")", callback);
    }

    @Override
    public void generateMultiSigBySeedHexV3_changeSigners(String fromAddress, String[] owners,
                                                          int[] signers,
                                                          int changedIndex, Long nonce, Long gasPrice,
                                                          String gasLimit, Callback callback) {
        // Arrays.toString writes int[] {0, 2} as [0, 2], which is also a valid JS array literal; a
        // null array is written as null.
        executeJS("generateMultiSigBySeedHexV3_changeSigners(" + jsString(fromAddress) + "," + jsStringArray(owners) + ","
                + Arrays.toString(signers) + "," + changedIndex + "," + nonce + "," + gasPrice + "," + jsString(gasLimit) + ")", callback);

    }

    @Override
    public void generateMultiSigBySeedHexV4(String fromAddress, String to, int value, String mdData,
                                            String privateKey, Long nonce, Long gasPrice,
                                            String gasLimit, Callback callback) {
        // Same list shape as generateMultiSigBySeedHexV3, sent to the V4 script function.
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(to);
        params.add(value);
        params.add(mdData);
        params.add(privateKey);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);

        executeJS("generateMultiSigBySeedHexV4", params, callback);
    }

    @Override
    public void generateMultiSigBySeedHexV4Generic(String fromAddress, String to, String mdData,
                                                   String privateKey, Long nonce, Long gasPrice,
                                                   String gasLimit, Callback callback) {
        // Same list shape as the V3 generic form.
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(to);
        params.add(mdData);
        params.add(privateKey);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);

        executeJS("generateMultiSigBySeedHexV4Generic", params, callback);
    }

    @Override
    public void generateMultiSigBySeedHexV4_changeOwners(String fromAddress, String[] owners,
                                                         int changedIndex, Long nonce, Long gasPrice,
                                                         String gasLimit, Callback callback) {
        // Builds the same expression as the V3 change-owners method; only the function name
        // differs.
        executeJS("generateMultiSigBySeedHexV4_changeOwners(" + jsString(fromAddress) + "," + jsStringArray(owners) + ","
                + changedIndex + "," + nonce + "," + gasPrice + "," + jsString(gasLimit) + ")", callback);
    }

    @Override
    public void generateMultiSigBySeedHexV4_changeSigners(String fromAddress, String[] owners,
                                                          int[] signers,
                                                          int changedIndex, Long nonce, Long gasPrice,
                                                          String gasLimit, Callback callback) {
        // Builds the same expression as the V3 change-signers method, under the V4 name.
        executeJS("generateMultiSigBySeedHexV4_changeSigners(" + jsString(fromAddress) + "," + jsStringArray(owners) + ","
                + Arrays.toString(signers) + "," + changedIndex + "," + nonce + "," + gasPrice + "," + jsString(gasLimit) + ")", callback);

    }

    @Override
    public void buildPoaTransaction(String fromAddress, String toAddress,
                                    String weiAmount, Long nonce, Long gasPrice, Long gasLimit,
                                    String privateKey,
                                    Callback callback) {
        // The amount is passed unchanged and there is no chain id, the same shape as
        // buildEtcTransaction.
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(toAddress);
        params.add(weiAmount);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(privateKey);

        executeJS("buildPoaTransaction", params, callback);
    }

    @Override
    public void buildPoaTxBySeedHex(String seedHex, long walletIndex,
                                    String fromAddress, String weiAmount, Long nonce,
                                    Long gasPrice, Long gasLimit, String data, Callback callback) {
        // Same list shape as buildEtcTxBySeedHex, with the wallet index second.
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(walletIndex);
        params.add(fromAddress);
        params.add(weiAmount);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(data);

        executeJS("buildPoaTxBySeedHex", params, callback);
    }

    @Override
    public void buildGoTransaction(String fromAddress, String toAddress,
                                   String weiAmount, Long nonce, Long gasPrice, Long gasLimit,
                                   String privateKey,
                                   Callback callback) {
        // This transfer and its seed variant below repeat the POA list shapes under their own
        // function names.
        List<Object> params = new ArrayList<>();
        params.add(fromAddress);
        params.add(toAddress);
        params.add(weiAmount);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(privateKey);

        executeJS("buildGoTransaction", params, callback);
    }

    @Override
    public void buildGoTxBySeedHex(String seedHex, long walletIndex,
                                   String fromAddress, String weiAmount, Long nonce, Long gasPrice,
                                   Long gasLimit, String data, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(walletIndex);
        params.add(fromAddress);
        params.add(weiAmount);
        params.add(nonce);
        params.add(gasPrice);
        params.add(gasLimit);
        params.add(data);

        executeJS("buildGoTxBySeedHex", params, callback);
    }

    @Override
    public void seedHexToPrivateHex(String seedHex, long walletIndex, Callback callback) {
        // Expression style like seedHexToPubAddr: the seed is quoted and the index written raw.
        executeJS("seedHexToPrivateHex(" + jsString(seedHex) + ", " + walletIndex + ")",
                callback);
    }

    @Override
    public void seedHexToTrxPrivKey(String seedHex, Callback callback) {
        // These single-seed helpers take no wallet index and quote only the seed.
        executeJS("seedHexToTrxPrivKey(" + jsString(seedHex) + ")", callback);
    }

    @Override
    public void seedHexToXemPrivKey(String seedHex, Callback callback) {
        executeJS("seedHexToXemPrivKey(" + jsString(seedHex) + ")", callback);
    }

    @Override
    public void seedHexToNeoPrivKey(String seedHex, Callback callback) {
        executeJS("seedHexToNeoPrivKey(" + jsString(seedHex) + ")", callback);
    }

    @Override
    public void seedHexToZilPrivKey(String seedHex, Callback callback) {
        executeJS("seedHexToZilPrivKey(" + jsString(seedHex) + ")", callback);
    }

    @Override
    public void extPubKeyToPubAddr(String extPubKey, long walletIndex, Callback callback) {
        // Derives from an extended public key instead of a seed; the index is written as a raw
        // number.
        executeJS("extPubKeyToPubAddr(" + jsString(extPubKey) + ", " + walletIndex + ")", callback);
    }

    // endregion

    @Override
    public void signEthereumMessage(String message, String privateKey, Callback callback) {
        // quotes and newlines are replaced by markers before the message goes to the script
        message = message.replaceAll("\"", "_QUOTE_OWNBIT_")
                .replaceAll("\n", "_NEWLINE_OWNBIT_");

        // Only double quotes and \n are replaced, and \r stays as is; for example the text line1,
        // newline, "x" becomes line1, the newline marker, the quote marker, x, the quote marker. A
        // null message throws NullPointerException first.
        List<Object> params = new ArrayList<>();
        params.add(message);
        params.add(privateKey);
        executeJS("signEthereumMessage", params, callback);
    }

    @Override
    public void getMessageSignAddress(String message, String signature, Callback callback) {
        // Must apply exactly the same replacement as signEthereumMessage, so a given message
        // reaches the script in the same form in both methods; the signature itself is passed
        // unchanged.
        message = message.replaceAll("\"", "_QUOTE_OWNBIT_")
                .replaceAll("\n", "_NEWLINE_OWNBIT_");

        List<Object> params = new ArrayList<>();
        params.add(message);
        params.add(signature);
        executeJS("getMessageSignAddress", params, callback);
    }

    /**
     * Builds a single-quoted JS string literal, so values spliced into an expression stay one
     * argument rather than becoming extra code.
     */
    private static String jsString(String value) {
        // String.valueOf turns null into the text "null", so a null argument is sent as the string
        // 'null'.
        String s = String.valueOf(value);
        // Reserves room for the value plus its two surrounding quotes; escapes can still make the
        // buffer grow.
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A backslash and both quote characters are prefixed with a backslash, so a'b comes
            // out as a\'b inside the literal.
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        // The closing quote pairs with the opening one, so an empty input gives ''.
        sb.append('\'');
        return sb.toString();
    }

    /**
     * An empty array yields [] and null elements become 'null'; a null array throws
     * NullPointerException at values.length.
     */
    private static String jsStringArray(String[] values) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                // The comma and space go before every element after the first, giving ['a', 'b']
                // with no trailing separator.
                sb.append(", ");
            }
            sb.append(jsString(values[i]));
        }
        return sb.append(']').toString();
    }
}
