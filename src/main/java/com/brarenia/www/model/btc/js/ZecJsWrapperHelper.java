/*
 * Forwards wallet operations to named functions in a JavaScript file whose path is injected. Each
 * method packs its arguments into a list in a fixed order and passes the function name, list and
 * callback to the inherited executeJS, so results come back only through the callback. Several
 * methods call unprefixed function names such as getXpubkeysAndAddr, isAddress and
 * getWIFFromSeedHex, so their behavior depends on which script the injected path loads. The
 * constructor also stores the instance in a static field on BrareniaApp.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.ZecInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ZecJsWrapperHelper extends JsWrapperHelper implements ZecJsWrapper {
    @Inject
    public ZecJsWrapperHelper(@ApplicationContext Context context,
                             @ZecInfo String jsFilePath) {
        super(context, jsFilePath);
        // Each construction overwrites the static field, so BrareniaApp.zecJs holds whichever
        // instance was built last, and code can reach it without injection.
        BrareniaApp.zecJs = this;
    }

    @Override
    public void getZecXpubkeysAndAddr(String seed, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seed);
        // The Java method is prefixed but the JS function is not, so this runs whatever
        // getXpubkeysAndAddr the loaded script defines.
        executeJS("getXpubkeysAndAddr", params, callback);
    }

    @Override
    public void getZecAddrFromXpubkey(String xpubkey, long index, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xpubkey);
        // The long is autoboxed to Long, and list position is the contract: the JS side receives
        // xpubkey first and index second.
        params.add(index);
        executeJS("getZecAddrFromXpubkey", params, callback);
    }

    @Override
    public void getZecAddrFromPubKey(String xpubkey, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xpubkey);
        executeJS("getZecAddrFromPubKey", params, callback);
    }

    @Override
    public void getZecContinuousAddrFromXpubkey(String xpubkey, long startIndex, long len, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xpubkey);
        params.add(startIndex);
        // The order xpubkey, startIndex, len must match the JS signature; swapping startIndex and
        // len would still run but would derive the wrong range.
        params.add(len);
        executeJS("getZecContinuousAddrFromXpubkey", params, callback);
    }

    @Override
    public void isZecAddress(String address, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(address);
        executeJS("isAddress", params, callback);
    }

    @Override
    public void getZecPubkeyAndAddrFromPrivkey(String privkey, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(privkey);
        executeJS("getPubkeyAndAddrFromPrivkey", params, callback);
    }

    @Override
    public void buildZecTransaction(String txjson, String prevtx, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(txjson);
        params.add(prevtx);
        executeJS("buildZecTransaction", params, callback);
    }

    @Override
    public void buildZecTxWithPrivateKey(String txjson, String privJson, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(txjson);
        params.add(privJson);
        executeJS("buildZecTxWithPrivateKey", params, callback);
    }

    @Override
    public void getWIFFromSeedHex(String seedHex, int coin, boolean testnet, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        // coin and testnet go across as a boxed Integer and a Boolean, in that order after the
        // seed hex.
        params.add(coin);
        params.add(testnet);
        executeJS("getWIFFromSeedHex", params, callback);
    }

    @Override
    public void getZecSignatureWithPrivateKey(String prikey, String hex, int inputIndex, String type, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(prikey);
        params.add(hex);
        params.add(inputIndex);
        params.add(type);
        // Four positional arguments; inputIndex selects which transaction input the JS function
        // signs, and type is passed through unchanged.
        executeJS("getSignatureWithPrivateKey", params, callback);
    }
}
