/*
 * Forwards the Bitcoin and USDT operations of BtcJsWrapper to the script file named by the
 * injected @BtcInfo path. Nearly every method builds a fresh List in the order of its arguments
 * and passes it, with a function name and the caller's Callback, to the inherited executeJS;
 * generateMnemonicReturnSeedHexAndXPublicKeyAndAddr builds a whole call string instead.
 * signMessage and verifyMessageSignature first rewrite the message text. Every method returns
 * void, so the Callback is the only way anything comes back, and none of them checks its input.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.BtcInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BtcJsWrapperHelper extends JsWrapperHelper implements BtcJsWrapper {
    private static final String TAG = "BtcJsWrapperHelper";

    @Inject
    public BtcJsWrapperHelper(@ApplicationContext Context context,
                              @BtcInfo String mJsFilePath) {
        super(context, mJsFilePath);
        // Each construction overwrites the static BrareniaApp.btcJs reference. Code that reads it
        // sees the helper built last.
        BrareniaApp.btcJs = this;
    }


    @Override
    public void getBitcoinXPublicKeysAndAddr(String seedHexStr, String derivationPathStr,
                                             Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        params.add(derivationPathStr);
        // Each call builds a new list, so no parameter state carries over from one call to the
        // next.
        executeJS("getBitcoinXPublicKeysAndAddr", params, callback);
    }

    @Override
    public void getBitcoinXPublicKeysAndAddrForBIP49(String seedHexStr, String derivationPathStr,
                                                     Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        params.add(derivationPathStr);
        // The BIP49 and BIP84 variants send the same two values and differ only in the function
        // name given to executeJS.
        executeJS("getBitcoinXPublicKeysAndAddrForBIP49", params, callback);
    }

    @Override
    public void getBitcoinXPublicKeysAndAddrForBIP84(String seedHexStr, String derivationPathStr,
                                                     Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        params.add(derivationPathStr);
        executeJS("getBitcoinXPublicKeysAndAddrForBIP84", params, callback);
    }

    @Override
    public void getBitcoinXPublicKeysForAllRoot(String seedHexStr, String derivationPathStr,
                                                Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        params.add(derivationPathStr);
        // Sends the same seed and path pair as the other key getters, under its own name.
        executeJS("getBitcoinXPublicKeysForAllRoot", params, callback);
    }

    @Override
    public void generateMnemonicReturnSeedHexAndXPublicKeyAndAddr(int entropyLength, int language, Callback callback) {
        // The call is built as source text. With entropyLength 128 and language 1 it becomes
        // generateMnemonicReturnSeedHexAndXPublicKeyAndAddr(128,1). Only ints are concatenated, so
        // no quoting is needed, and this uses the executeJS overload that takes a string and no
        // parameter list.
        String callingStr = "generateMnemonicReturnSeedHexAndXPublicKeyAndAddr(" + entropyLength + "," + language + ")";
        executeJS(callingStr, callback);
    }

    @Override
    public void validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(String mnemonic,
                                                                  int accountNumber, String password, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(mnemonic);
        params.add(accountNumber);
        // password is the third argument and matches derivationPathStr in the interface; it goes
        // through unchanged after the Integer account number.
        params.add(password);
        executeJS("validateMnemonicReturnSeedHexAndXPublicKeyAndAddr", params, callback);
    }

    @Override
    public void getBitcoinAddressByMasterXPublicKey(String masterXPublicKeyStr, long index, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(masterXPublicKeyStr);
        // index is a long, so it is added as a boxed Long.
        params.add(index);
        executeJS("getBitcoinAddressByMasterXPublicKey", params, callback);
    }

    @Override
    public void getBitcoinAddressFromPublicKey(String pubkey, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(pubkey);
        // The name sent is getAddressFromPublicKey, which is shorter than the Java method name.
        executeJS("getAddressFromPublicKey", params, callback);
    }

    @Override
    public void getElectrumMnemonicType(String mnemonic, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(mnemonic);
        // mnemonic goes through as given; nothing trims it or changes its case before executeJS.
        executeJS("getElectrumMnemonicType", params, callback);
    }


    /**
     * ------------------------------------------------------------------------------------------------
     * Blockchain: btc/usdt
     */
    @Override
    public void buildTransaction(String masterXPublicKeyStr, String payeeAddress, String amount, Callback callback) {
        // Arguments go in the order key, payee, amount. The amount stays a string, so no numeric
        // conversion or rounding happens on this side.
        List<Object> params = new ArrayList<>();
        params.add(masterXPublicKeyStr);
        params.add(payeeAddress);
        params.add(amount);
        executeJS("buildTransaction", params, callback);
    }

    @Override
    public void buildTransactionWithOnePrivateKey(String privateKey, String btcInfo, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(privateKey);
        params.add(btcInfo);
        // btcInfo is forwarded verbatim, with the private key ahead of it.
        executeJS("buildTransactionWithOnePrivateKey", params, callback);
    }

    @Override
    public void validateAddress(String address, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(address);
        // The address string is passed unchanged, so any whitespace the caller leaves in it
        // reaches the script.
        executeJS("validateAddress", params, callback);
    }

    @Override
    public void getBitcoinContinuousAddressByMasterXPublicKey(String masterXPublicKeyStr, long start,
                                                              long end, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(masterXPublicKeyStr);
        // start and end are both boxed to Long and passed in that order. The _sw_d and _sw_p
        // methods below repeat this shape under their own names.
        params.add(start);
        params.add(end);
        executeJS("getBitcoinContinuousAddressByMasterXPublicKey", params, callback);
    }

    @Override
    public void getBitcoinContinuousAddressByMasterXPublicKey_sw_d(String masterXPublicKeyStr, long start,
                                                                   long end, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(masterXPublicKeyStr);
        params.add(start);
        params.add(end);
        executeJS("getBitcoinContinuousAddressByMasterXPublicKey_sw_d", params, callback);
    }

    @Override
    public void getBitcoinContinuousAddressByMasterXPublicKey_sw_p(String masterXPublicKeyStr, long start,
                                                                   long end, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(masterXPublicKeyStr);
        params.add(start);
        params.add(end);
        executeJS("getBitcoinContinuousAddressByMasterXPublicKey_sw_p", params, callback);
    }

    @Override
    public void getPublicKeyAndArressFromPrivateKey(String privateKeyStr, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(privateKeyStr);
        // The name is sent exactly as getPublicKeyAndArressFromPrivateKey; the ForAll variant
        // below differs only in its suffix.
        executeJS("getPublicKeyAndArressFromPrivateKey", params, callback);
    }

    @Override
    public void getPublicKeyAndArressFromPrivateKeyForAll(String privateKeyStr, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(privateKeyStr);
        executeJS("getPublicKeyAndArressFromPrivateKeyForAll", params, callback);
    }

    @Override
    public void buildUSDTTransaction(String masterXPublicKeyStr, String payeeAddress, String amount, String changeAddress,
                                     Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(masterXPublicKeyStr);
        params.add(payeeAddress);
        params.add(amount);
        // changeAddress is the fourth entry, after the amount; buildTransaction has no such slot.
        params.add(changeAddress);
        executeJS("buildUSDTTransaction", params, callback);
    }

    @Override
    public void buildUSDTTxWithOnePrivateKey(String privkey, String usdtInfoJson, String amount, Callback callback) {

        List<Object> params = new ArrayList<>();
        params.add(privkey);
        params.add(usdtInfoJson);
        // The amount comes third here, after the JSON string. In buildUSDTTransaction it follows
        // the payee instead.
        params.add(amount);
        executeJS("buildUSDTTxWithOnePrivateKey", params, callback);
    }

    @Override
    public void getSignatureWithSeedHex(String seedHexStr, int derivationPathIdx, String afterSignMsg, String chainCodeStr
            , Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        // derivationPathIdx is an int boxed as an Integer and placed between the seed and the
        // message. The two variants below keep the same four-slot order.
        params.add(derivationPathIdx);
        params.add(afterSignMsg);
        params.add(chainCodeStr);
        executeJS("getSignatureWithSeedHex", params, callback);
    }

    @Override
    public void getSignatureWithPrivateKey(String privateKeyStr, int derivationPathIdx, String afterSignMsg, String chainCodeStr, Callback callback) {

        List<Object> params = new ArrayList<>();
        params.add(privateKeyStr);
        params.add(derivationPathIdx);
        params.add(afterSignMsg);
        params.add(chainCodeStr);
        // The private key takes the first slot, where the seed-based variants put the seed hex.
        executeJS("getSignatureWithPrivateKey", params, callback);
    }

    @Override
    public void getSignatureWithSeedHexForCa(String seedHexStr, int derivationPathIdx, String afterSignMsg, String chainCodeStr, Callback callback) {

        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        params.add(derivationPathIdx);
        params.add(afterSignMsg);
        params.add(chainCodeStr);
        // Sends the same four values as getSignatureWithSeedHex; only the name sent differs.
        executeJS("getSignatureWithSeedHexForCa", params, callback);
    }

    @Override
    public void getPrivkeyFromSeedHex(String seedHexStr, int pathIdx, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        // Unlike the WIF methods, this takes only a path index and no path string.
        params.add(pathIdx);
        executeJS("getPrivkeyFromSeedHex", params, callback);
    }

    @Override
    public void getWIFFromSeedHex(String seedHexStr, String derivationPathStr, int pathIndex
            , boolean isCompressed, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        params.add(derivationPathStr);
        params.add(pathIndex);
        // isCompressed goes fourth as a Boolean; the BIP49 and BIP84 variants use the same four
        // slots.
        params.add(isCompressed);
        executeJS("getWIFFromSeedHex", params, callback);
    }

    @Override
    public void getWIFFromSeedHexForBIP49(String seedHexStr, String derivationPathStr, int pathIndex,
                                          boolean isCompressed, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        params.add(derivationPathStr);
        params.add(pathIndex);
        params.add(isCompressed);
        executeJS("getWIFFromSeedHexForBIP49", params, callback);
    }

    @Override
    public void getWIFFromSeedHexForBIP84(String seedHexStr, String derivationPathStr, int pathIndex,
                                          boolean isCompressed, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        params.add(derivationPathStr);
        params.add(pathIndex);
        params.add(isCompressed);
        executeJS("getWIFFromSeedHexForBIP84", params, callback);
    }

    @Override
    public void getWIFFromSeedHexForGeneral(String seedHexStr, String derivationPathStr, int pathIndex, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHexStr);
        params.add(derivationPathStr);
        params.add(pathIndex);
        // There is no compression flag here, so only three values are sent.
        executeJS("getWIFFromSeedHexForGeneral", params, callback);
    }

    @Override
    public void getEntropyFromMnemonic(String mnemonic, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(mnemonic);
        executeJS("getEntropyFromMnemonic", params, callback);
    }

    @Override
    public void getPrivkeyFromWIF(String wifStr, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(wifStr);
        executeJS("getPrivkeyFromWIF", params, callback);
    }

    @Override
    public void address3ToM(String addressStr, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(addressStr);
        // Forwards the address string alone and unchanged.
        executeJS("address3ToM", params, callback);
    }

    @Override
    public void signMessage(String privateKey, String address, String message, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(privateKey);
        params.add(address);
        // replaceAll treats its first argument as a regex, but a double quote and a newline each
        // match only themselves, and the replacements contain no $ or backslash. Example: say "hi"
        // followed by a newline and bye becomes say
        // _QUOTE_OWNBIT_hi_QUOTE_OWNBIT__NEWLINE_OWNBIT_bye. A null message throws
        // NullPointerException here, before executeJS runs. Carriage returns and single quotes
        // pass through unchanged.
        params.add(message.replaceAll("\"", "_QUOTE_OWNBIT_")
                .replaceAll("\n", "_NEWLINE_OWNBIT_"));

        executeJS("signMessage", params, callback);

    }

    @Override
    public void verifyMessageSignature(String message, String address, String signature, Callback callback) {
        List<Object> params = new ArrayList<>();
        // Uses the same two replacements as signMessage, in the same order, so a message is
        // encoded identically in both methods; address and signature are sent unchanged.
        params.add(message.replaceAll("\"", "_QUOTE_OWNBIT_").replaceAll("\n", "_NEWLINE_OWNBIT_"));
        params.add(address);
        params.add(signature);
        executeJS("verifyMessageSignature", params, callback);
    }
}
