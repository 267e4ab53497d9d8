/*
 * Declares a callback-driven set of operations, added on top of JsWrapper, for key derivation,
 * address conversion, message signing and transaction building. Each method returns void and
 * passes its outcome to the JsWrapperHelper.Callback given as its last argument, so callers must
 * read results there and not from the call. No shared state or call order is declared. Most build
 * methods come in pairs: one takes a seedHex and the other takes a public key string, so the same
 * transaction can be built from either input.
 */
package com.brarenia.www.model.eth.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

/**
 * A class implementing this must supply every method below in addition to whatever JsWrapper
 * already requires.
 */
public interface EthJsWrapper extends JsWrapper {

    void validateEthAddress(String address, JsWrapperHelper.Callback cb);

    /**
     * Takes a numeric coinType, while the ForEtc variant below has none, so that variant's target
     * is fixed by the implementation rather than chosen by the caller.
     */
    void seedHexToPubAddr(String seedHex, long coinType, JsWrapperHelper.Callback cb);

    void seedHexToPubAddrForEtc(String seedHex, JsWrapperHelper.Callback cb);

    void seedHexToPrivateForEtc(String seedHex, JsWrapperHelper.Callback cb);

    void seedHexToNeoPrivKey(String seedHex, JsWrapperHelper.Callback cb);

    /**
     * coinType is a primitive long here and cannot be null, unlike the boxed Long nonce and gas
     * arguments of the builders further down.
     */
    void seedHexToPrivateHex(String seedHex, long coinType, JsWrapperHelper.Callback cb);

    void signEthereumMessage(String privateKeyHex, String message, JsWrapperHelper.Callback cb);

    void getKeyPairAddrFromKeystore(String keystore, String password, JsWrapperHelper.Callback cb);

    void getPubAddrFromPrivate(String privateKey, JsWrapperHelper.Callback cb);

    void getAddressFromPublicKey(String publickey, JsWrapperHelper.Callback cb);

    void toChecksumAddress(String address, JsWrapperHelper.Callback cb);

    void addressToIban(String address, JsWrapperHelper.Callback cb);

    void ibanToAddress(String iban, JsWrapperHelper.Callback cb);

    void seedHexToXemPrivKey(String seedHex, JsWrapperHelper.Callback cb);

    void seedHexToTrxPrivKey(String seedHex, JsWrapperHelper.Callback cb);

    void seedHexToZilPrivKey(String seedHex, JsWrapperHelper.Callback cb);

    /**
     * Takes only the callback, so each key pair depends on the implementation alone and not on any
     * caller input.
     */
    void generateEosKeyPair(JsWrapperHelper.Callback cb);

    /**
     * Order is contractAddress, nonce, amount; amount is a String while nonce, gasPrice and
     * gasLimit are boxed Long and so may be passed as null; chainId is an int here.
     */
    void buildTokenTxBySeedHex(String seedHex, long coinType, String toAddress, String contractAddress, Long nonce, String amount,
                               Long gasPrice, Long gasLimit, int toPrecision, String data, String compilerValue, int chainId,
                               JsWrapperHelper.Callback cb);

    /**
     * Unlike the token builder above, amount comes before nonce, so positional arguments cannot be
     * copied between the two calls unchanged.
     */
    void buildEthTxBySeedHex(String seedHex, long coinType, String toAddress, String amount, Long nonce, Long gasPrice, Long gasLimit, String data,
                             int chainId, JsWrapperHelper.Callback cb);

    /**
     * The second slot is a long chainId where buildEthTxBySeedHex takes coinType, and there is no
     * separate chainId argument.
     */
    void buildEtcTxBySeedHex(String seedHex, long chainId, String toAddress, String amount, Long nonce, Long gasPrice, Long gasLimit, String data,
                             JsWrapperHelper.Callback cb);

    /**
     * Here gasPrice and gasLimit come before contractAddress, which is a different order from
     * buildTokenTxBySeedHex.
     */
    void buildTokenTransaction(String pubKey, String toAddress, Long nonce, String amount, Long gasPrice, Long gasLimit, String contractAddress,
                               int toPrecision, String data, String compilerValue, int chainId, JsWrapperHelper.Callback cb);

    void buildEthTransaction(String pubKey, String toAddress, String amount, Long nonce, Long gasPrice, Long gasLimit, String data,
                             int chainId, JsWrapperHelper.Callback cb);

    /**
     * Takes a long chainId, but its public-key counterpart below takes none.
     */
    void buildGoTxBySeedHex(String seedHex, long chainId, String toAddress, String amount, Long nonce, Long gasPrice, Long gasLimit, String data,
                            JsWrapperHelper.Callback cb);

    void buildGoTransaction(String pubKey, String toAddress, String amount, Long nonce, Long gasPrice, Long gasLimit, String data,
                            JsWrapperHelper.Callback cb);

    void buildEtcTransaction(String pubKey, String toAddress, String amount, Long nonce, Long gasPrice, Long gasLimit, String data,
                             JsWrapperHelper.Callback cb);

    void buildPoaTxBySeedHex(String seedHex, long chainId, String toAddress, String amount, Long nonce, Long gasPrice, Long gasLimit, String data,
                             JsWrapperHelper.Callback cb);

    void buildPoaTransaction(String pubKey, String toAddress, String amount, Long nonce, Long gasPrice, Long gasLimit, String data,
                             JsWrapperHelper.Callback cb);

    /**
     * Amount is a boxed Long here, not the String used by the transfer builders, and chainId is a
     * primitive long.
     */
    void buildDeployContractTxBySeedHex(String seedHex, Long gasPrice, Long gasLimit, Long nonce,
                                        String data, long chainId, Long amount, JsWrapperHelper.Callback callback);

    void buildDeployEnterpriseContractTxBySeedHex(String seedHex, Long gasPrice, Long gasLimit, Long nonce,
                                                  String data, long chainId, Long amount, JsWrapperHelper.Callback callback);

    /**
     * Unlike the seed-hex deploy variants, data comes first and no chainId is accepted.
     */
    void buildDeployContractTx(String data, Long gasPrice, Long gasLimit, Long nonce, String publickey,
                               Long amount, JsWrapperHelper.Callback callback);

    void buildDeployEnterpriseContractTx(String data, Long gasPrice, Long gasLimit, Long nonce, String publickey,
                                         Long amount, JsWrapperHelper.Callback callback);

    /**
     * Takes both an int approveChainId and a long chainId, plus a seedHex and a pubKey, so callers
     * must supply all of these.
     */
    void buildCallCAContractMdTxBySeedHexV3(String seedHex, String from, String to, int approveChainId, Long
            gasPrice, String pubKey, Long gasLimit, Long nonce, String dataHex, long chainId, Long amount, JsWrapperHelper.Callback cb);

    /**
     * functionHash is a boxed Integer and may be null, while the V3 variant below requires a
     * primitive int.
     */
    void buildCallMSContractMdTxBySeedHex(String seedHex, String from, String to, Integer functionHash, String extra,
                                          String contractAddress, String method, Long gasPrice, String pubKey, Long gasLimit,
                                          Long nonce, String dataHex, long chainId, Long amount, JsWrapperHelper.Callback cb);

    void buildCallMSContractMdTxBySeedHexV3(String seedHex, String from, String to, int functionHash, String extra,
                                            String contractAddress, String method, Long gasPrice, String pubKey, Long gasLimit,
                                            Long nonce, String dataHex, long chainId, Long amount, JsWrapperHelper.Callback cb);

    /**
     * V3 and V4 below have identical signatures, so the method name is the only thing that selects
     * between them.
     */
    void generateMultiSigBySeedHexV3(String seedHex, String path, int coinType, String data, String extra,
                                     Long nonce, Long amount, String address, JsWrapperHelper.Callback callback);

    void generateMultiSigBySeedHexV4(String seedHex, String path, int coinType, String data, String extra,
                                     Long nonce, Long amount, String address, JsWrapperHelper.Callback callback);

    /**
     * Takes functionCode as a String array in place of the path, data and extra arguments of the
     * plain V3 and V4 methods.
     */
    void generateMultiSigBySeedHexV4_changeOwners(String seedHex, String[] functionCode, int coinType,
                                                  Long nonce, Long amount, String addr, JsWrapperHelper.Callback cb);

    void generateMultiSigBySeedHexV3_changeOwners(String seedHex, String[] functionCode, int coinType,
                                                  Long nonce, Long amount, String addr, JsWrapperHelper.Callback cb);

    /**
     * owners and weights are separate arrays, and nothing in the signature ties their lengths
     * together.
     */
    void generateMultiSigBySeedHexV4_changeSigners(String seedHex, String[] owners, int[] weights, int coinType,
                                                   Long nonce, Long amount, String addr, JsWrapperHelper.Callback cb);

    void generateMultiSigBySeedHexV3_changeSigners(String seedHex, String[] owners, int[] weights, int coinType,
                                                   Long nonce, Long amount, String addr, JsWrapperHelper.Callback cb);

    /**
     * The Generic variants drop the coinType argument that the non-Generic V3 and V4 methods take.
     */
    void generateMultiSigBySeedHexV4Generic(String seedHex, String path, String data, String extra, Long nonce,
                                            Long amount, String address, JsWrapperHelper.Callback callback);

    void generateMultiSigBySeedHexV3Generic(String seedHex, String path, String data, String extra, Long nonce,
                                            Long amount, String address, JsWrapperHelper.Callback callback);

    /**
     * The seed-hex variant takes a toAddress but no data, while buildMapEosTransaction takes data
     * but no toAddress.
     */
    void buildMapEosTxBySeedHex(String seedHex, String contractAddress, Long gasPrice, String toAddress, Long gasLimit, Long nonce,
                                JsWrapperHelper.Callback cb);

    void buildMapEosTransaction(String pubKey, Long nonce, String contractAddress,
                                Long gasPrice, Long gasLimit, String data, JsWrapperHelper.Callback cb);

    /**
     * Public-key counterpart of buildCallMSContractMdTxBySeedHex, with data in place of seedHex
     * and no chainId; functionHash is again a nullable Integer.
     */
    void buildCallMSContractMdTx(String data, String from, String to, Integer functionHash,
                                 String extra, String contractAddrss, String method,
                                 Long gasPrice, String pubKey, Long gasLimit, Long nonce, String dataHex, Long amount,
                                 JsWrapperHelper.Callback cb);

    void buildCallMSContractMdTxV3(String data, String from, String to, int functionHash,
                                   String extra, String contractAddrss, String method,
                                   Long gasPrice, String pubKey, Long gasLimit, Long nonce, String dataHex, Long amount,
                                   JsWrapperHelper.Callback cb);

    /**
     * Has no coinType argument, unlike V3 and V4.
     */
    void generateMultiSigBySeedHexV2(String seedHex, String path, String data, String extra,
                                     Long nonce, Long amount, String address, JsWrapperHelper.Callback cb);

    /**
     * Works only from the message and signature, with no key argument.
     */
    void getMessageSignAddress(String message, String signature, JsWrapperHelper.Callback cb);

    void extPubKeyToPubAddr(String extPubKey, long coinType, JsWrapperHelper.Callback cb);

    /**
     * weight comes first and signers is a single String rather than an array; no nonce or amount
     * is taken.
     */
    void generateMultiSigBySeedHex(Long weight, String seedHex, String path, String signers, String contractAddress,
                                   JsWrapperHelper.Callback cb);
}
