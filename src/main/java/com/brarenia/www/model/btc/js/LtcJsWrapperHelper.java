/*
 * Adapts Ltc wallet operations to calls into a JavaScript script. Each method builds a fresh list
 * of its arguments in a fixed order and hands that list, a script function name and the caller's
 * callback to the inherited executeJS. All of these methods return void, so any result has to come
 * back through the Callback. The constructor also stores the instance in BrareniaApp.ltcJs, which
 * lets code outside injection reach the same helper.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.LtcInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 封装JS调用帮助类
 */
public class LtcJsWrapperHelper extends JsWrapperHelper implements LtcJsWrapper {

    @Inject
    public LtcJsWrapperHelper(@ApplicationContext Context context, @LtcInfo String jsFilePathLtc) {
        super(context, jsFilePathLtc);
        // Publishes this instance through a static field. A later construction replaces it, so
        // BrareniaApp always holds the most recently built helper.
        BrareniaApp.ltcJs = this;
    }

    /**
     * The script function name getXpubkeysAndAddr carries no coin prefix. Nothing in the call
     * marks it as Ltc; this helper's script path is the only per-coin input.
     */
    @Override
    public void getLtcXpubkeysAndAddr(String xpubkey, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(xpubkey);
        executeJS("getXpubkeysAndAddr", params, callback);
    }

    @Override
    public void getLtcXpubkeysForAll(String xpubkey, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(xpubkey);
        executeJS("getXpubkeysForAll", params, callback);
    }

    /**
     * index is a primitive long, so adding it to a List<Object> boxes it to a Long. executeJS
     * therefore gets a String followed by a Long.
     */
    @Override
    public void getLtcAddrFromXpubkey(String xpubkey, long index, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(xpubkey);
        params.add(index);
        executeJS("getLtcAddrFromXpubkey", params, callback);
    }

    @Override
    public void getLtcAddrFromPubKey(String pubKey, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(pubKey);
        executeJS("getLtcAddrFromPubKey", params, callback);
    }

    /**
     * The three entries go in as xpubkey, startIndex and count, in that order. For example,
     * startIndex 5 and count 3 become Long 5 and Long 3 in the second and third slots. Swapping
     * the add calls would swap those positions.
     */
    @Override
    public void getLtcContinuousAddrFromXpubkey(String xpubkey, long startIndex, long count, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(xpubkey);
        params.add(startIndex);
        params.add(count);
        executeJS("getLtcContinuousAddrFromXpubkey", params, callback);
    }

    /**
     * The check is done under the shared name isAddress. The yes or no answer comes through the
     * callback, not a return value.
     */
    @Override
    public void isLtcAddress(String address, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(address);
        executeJS("isAddress", params, callback);
    }

    /**
     * The private key string is placed in the list unchanged. This method does no parsing or
     * checking of its own.
     */
    @Override
    public void getLtcPubkeyAndAddrFromPrivkey(String privKey, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(privKey);
        executeJS("getPubkeyAndAddrFromPrivkey", params, callback);
    }

    /**
     * keyPairs and txData are already strings, prepared by the caller. keyPairs must come first
     * and txData second.
     */
    @Override
    public void buildLtcTransaction(String keyPairs, String txData, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(keyPairs);
        params.add(txData);
        executeJS("buildLtcTransaction", params, callback);
    }

    @Override
    public void buildLtcTxWithPrivateKey(String privateKey, String txData, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(privateKey);
        params.add(txData);
        executeJS("buildLtcTxWithPrivateKey", params, callback);
    }

    /**
     * The list is seedHex, addressSet, currency (boxed to Integer) and extras, in that order. The
     * function name getSignatureWithSeedHex has no coin prefix, unlike the build methods above.
     */
    @Override
    public void getLtcSignatureWithSeedHex(String seedHex, String addressSet, int currency, String extras, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(seedHex);
        params.add(addressSet);
        params.add(currency);
        params.add(extras);
        executeJS("getSignatureWithSeedHex", params, callback);
    }

    /**
     * Same four-slot layout as the seed-hex variant, with the private key in the first slot.
     */
    @Override
    public void getLtcSignatureWithPrivateKey(String privateKey, String addressSet, int currency, String extras, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(privateKey);
        params.add(addressSet);
        params.add(currency);
        params.add(extras);
        executeJS("getSignatureWithPrivateKey", params, callback);
    }

    /**
     * currency is boxed to Integer and compress to Boolean, so executeJS receives a String, an
     * Integer and a Boolean in that order.
     */
    @Override
    public void getWIFFromSeedHex(String seedHex, int currency, boolean compress, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(seedHex);
        params.add(currency);
        params.add(compress);
        executeJS("getWIFFromSeedHex", params, callback);
    }
}
