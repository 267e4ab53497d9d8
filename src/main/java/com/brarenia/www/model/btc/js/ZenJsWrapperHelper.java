/*
 * Forwards wallet operations to named functions in an injected JavaScript file, following the same
 * pattern as the Zec helper. Each method builds a positional argument list and passes it, the JS
 * function name and the callback to executeJS; results arrive only through the callback. Some
 * methods call unprefixed JS names, so the script chosen by the @ZenInfo path decides what they
 * do. Construction publishes the instance to a static field.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.ZenInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ZenJsWrapperHelper extends JsWrapperHelper implements ZenJsWrapper {

    @Inject
    public ZenJsWrapperHelper(@ApplicationContext Context context, @ZenInfo String jsFilePath) {
        super(context, jsFilePath);
        // A later construction replaces this reference, so BrareniaApp.zenJs points at the most
        // recent instance.
        BrareniaApp.zenJs = this;
    }

    @Override
    public void getZenXpubkeysAndAddr(String seed, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seed);
        // The JS name has no Zen prefix, so this relies on the loaded script exporting
        // getXpubkeysAndAddr.
        executeJS("getXpubkeysAndAddr", params, callback);
    }

    @Override
    public void getZenAddrFromXpubkey(String xpubkey, long index, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xpubkey);
        params.add(index);
        // index is autoboxed to Long and must stay second in the list to match the JS parameter
        // order.
        executeJS("getZenAddrFromXpubkey", params, callback);
    }

    @Override
    public void getZenAddrFromPubKey(String xpubkey, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xpubkey);
        executeJS("getZenAddrFromPubKey", params, callback);
    }

    @Override
    public void getZenContinuousAddrFromXpubkey(String xpubkey, long startIndex, long len, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xpubkey);
        params.add(startIndex);
        params.add(len);
        // Argument order is xpubkey, startIndex, len; the JS function relies on position, not
        // name.
        executeJS("getZenContinuousAddrFromXpubkey", params, callback);
    }

    @Override
    public void isZenAddress(String address, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(address);
        // Validation is done entirely in the script's isAddress, and the answer comes back through
        // the callback.
        executeJS("isAddress", params, callback);
    }

    @Override
    public void getZenPubkeyAndAddrFromPrivkey(String privkey, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(privkey);
        executeJS("getPubkeyAndAddrFromPrivkey", params, callback);
    }

    @Override
    public void buildZenTransaction(String txjson, String prevtx, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(txjson);
        params.add(prevtx);
        // txjson and prevtx are passed as strings in that order, with no parsing on the Java side.
        executeJS("buildZenTransaction", params, callback);
    }

    @Override
    public void buildZenTxWithPrivateKey(String txjson, String privJson, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(txjson);
        params.add(privJson);
        executeJS("buildZenTxWithPrivateKey", params, callback);
    }

    @Override
    public void getWIFFromSeedHex(String seedHex, int coin, boolean testnet, Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(coin);
        params.add(testnet);
        // coin and testnet are boxed to Integer and Boolean before crossing into JS.
        executeJS("getWIFFromSeedHex", params, callback);
    }
}
