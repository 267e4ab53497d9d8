/*
 * Declares the Bitcoin and USDT calls that BtcJsWrapperHelper forwards to its script: key and
 * address derivation from a seed, extended public key or private key, mnemonic creation and
 * checking, transaction building, message signing and verification, and WIF and private key
 * export. All methods return void and end with a JsWrapperHelper.Callback, so results can only
 * arrive through it.
 */
package com.brarenia.www.model.btc.js;

import com.brarenia.www.common.base.model.js.JsWrapper;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;

public interface BtcJsWrapper extends JsWrapper {

    //=======================================btc js===============================================

    void getBitcoinXPublicKeysAndAddr(String seedHexStr, String derivationPathStr, JsWrapperHelper.Callback callback);

    void getBitcoinXPublicKeysAndAddrForBIP49(String seedHexStr, String derivationPathStr, JsWrapperHelper.Callback callback);

    void getBitcoinXPublicKeysAndAddrForBIP84(String seedHexStr, String derivationPathStr, JsWrapperHelper.Callback callback);

    void getBitcoinXPublicKeysForAllRoot(String seedHexStr, String derivationPathStr, JsWrapperHelper.Callback callback);

    /**
     * The two ints are the only inputs; the helper embeds them straight into a call string instead
     * of a parameter list.
     */
    void generateMnemonicReturnSeedHexAndXPublicKeyAndAddr(int entropyLength, int language, JsWrapperHelper.Callback callback);


    /**
     * The helper names the third parameter password but forwards it unchanged in third place, so
     * callers must supply whatever the script expects in that slot.
     */
    void validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(String mnemonic, int accountNumber
            , String derivationPathStr, JsWrapperHelper.Callback callback);

    void getBitcoinAddressByMasterXPublicKey(String masterXPublicKeyStr, long index, JsWrapperHelper.Callback callback);

    void getBitcoinAddressFromPublicKey(String pubkey, JsWrapperHelper.Callback callback);

    void getElectrumMnemonicType(String mnemonic, JsWrapperHelper.Callback callback);

    void validateAddress(String address, JsWrapperHelper.Callback callback);

    /**
     * start and end are forwarded as given, boxed to Long, in that order. The _sw_d and _sw_p
     * variants take the same three values and differ only in the name sent.
     */
    void getBitcoinContinuousAddressByMasterXPublicKey(String masterXPublicKeyStr, long start, long end, JsWrapperHelper.Callback callback);

    void getBitcoinContinuousAddressByMasterXPublicKey_sw_d(String masterXPublicKeyStr, long start, long end, JsWrapperHelper.Callback callback);

    void getBitcoinContinuousAddressByMasterXPublicKey_sw_p(String masterXPublicKeyStr, long start, long end, JsWrapperHelper.Callback callback);



    void getPublicKeyAndArressFromPrivateKey(String privateKeyStr, JsWrapperHelper.Callback callback);

    void getPublicKeyAndArressFromPrivateKeyForAll(String privateKeyStr, JsWrapperHelper.Callback callback);

    //===========================blockchain: btc/usdt=========================================================
    void buildTransaction(String masterXPublicKeyStr, String payeeAddress, String amount,
                          JsWrapperHelper.Callback callback);

    void buildTransactionWithOnePrivateKey(String privateKey, String btcInfo, JsWrapperHelper.Callback
            callback);


    /**
     * Unlike buildTransaction, this takes a changeAddress, which is sent fourth after the amount.
     */
    void buildUSDTTransaction(String masterXPublicKeyStr, String payeeAddress, String amount, String changeAddress, JsWrapperHelper.Callback callback);

    void buildUSDTTxWithOnePrivateKey(String privkey, String usdtInfoJson, String amount, JsWrapperHelper.Callback callback);


    /**
     * derivationPathIdx is an int index, unlike the path strings used elsewhere. The ForCa and
     * WithPrivateKey variants below take four values in the same order.
     */
    void getSignatureWithSeedHex(String seedHexStr, int derivationPathIdx, String afterSignMsg, String chainCodeStr, JsWrapperHelper.Callback callback);

    void getSignatureWithSeedHexForCa(String seedHexStr, int derivationPathIdx, String afterSignMsg, String chainCodeStr, JsWrapperHelper.Callback callback);

    void getSignatureWithPrivateKey(String privateKeyStr, int derivationPathIdx, String afterSignMsg, String chainCodeStr, JsWrapperHelper.Callback callback);

    /**
     * The helper rewrites double quotes and newlines in message before sending, exactly as
     * signMessage does, and leaves address and signature untouched.
     */
    void verifyMessageSignature(String message, String address, String signature, JsWrapperHelper.Callback
            callback);

    void signMessage(String privateKey, String address, String message, JsWrapperHelper.Callback callback);


    /**
     * The compressed flag is a real boolean here and is sent fourth as a Boolean;
     * getWIFFromSeedHexForGeneral has no such flag.
     */
    void getWIFFromSeedHex(String seedHexStr, String derivationPathStr, int pathIndex
            , boolean compressed, JsWrapperHelper.Callback callback);

    void getWIFFromSeedHexForBIP49(String seedHexStr, String derivationPathStr, int pathIdx
            , boolean isCompressed, JsWrapperHelper.Callback callback);

    void getWIFFromSeedHexForBIP84(String seedHexStr, String derivationPathStr, int pathIdx
            , boolean isCompressed, JsWrapperHelper.Callback callback);

    void getWIFFromSeedHexForGeneral(String seedHexStr, String derivationPathStr, int pathIdx
            , JsWrapperHelper.Callback callback);

    void getPrivkeyFromSeedHex(String seedHexStr, int pathIdx, JsWrapperHelper.Callback callback);

    void getEntropyFromMnemonic(String mnemonic, JsWrapperHelper.Callback callback);

    void getPrivkeyFromWIF(String wifStr, JsWrapperHelper.Callback callback);

    void address3ToM(String addressStr,JsWrapperHelper.Callback callback);
}
