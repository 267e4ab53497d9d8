/*
 * Routes Rvn wallet operations to a JavaScript script. Each method packs its arguments into a new
 * list in a fixed order and calls the inherited executeJS with a function name and the callback.
 * Because every method is void, any result must travel through the Callback. The constructor
 * passes the injected script path to the superclass and publishes the instance in
 * BrareniaApp.rvnJs.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.RvnInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 封装JS调用帮助类
 */
public class RvnJsWrapperHelper extends JsWrapperHelper implements RvnJsWrapper {

    @Inject
    public RvnJsWrapperHelper(@ApplicationContext Context context, @RvnInfo String jsFilePathRvn) {
        super(context, jsFilePathRvn);
        // Publishes this instance through a static field. A later construction overwrites it, so
        // BrareniaApp always holds the last helper built.
        BrareniaApp.rvnJs = this;
    }

    /**
     * Uses the unprefixed name getXpubkeysAndAddr. Only the script path given at construction ties
     * the call to Rvn.
     */
    @Override
    public void getRvnXpubkeysAndAddr(String xpubkey, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(xpubkey);
        executeJS("getXpubkeysAndAddr", params, callback);
    }

    /**
     * The long index is boxed to Long when added, giving executeJS the pair xpubkey then Long.
     */
    @Override
    public void getRvnAddrFromXpubkey(String xpubkey, long index, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(xpubkey);
        params.add(index);
        executeJS("getRvnAddrFromXpubkey", params, callback);
    }

    @Override
    public void getRvnAddrFromPubKey(String pubKey, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(pubKey);
        executeJS("getRvnAddrFromPubKey", params, callback);
    }

    /**
     * Slot order is xpubkey, startIndex and count. For example, startIndex 0 and count 10 are sent
     * as Long 0 and Long 10.
     */
    @Override
    public void getRvnContinuousAddrFromXpubkey(String xpubkey, long startIndex, long count, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(xpubkey);
        params.add(startIndex);
        params.add(count);
        executeJS("getRvnContinuousAddrFromXpubkey", params, callback);
    }

    /**
     * Sent under the shared name isAddress. The result arrives only through the callback.
     */
    @Override
    public void isRvnAddress(String address, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(address);
        executeJS("isAddress", params, callback);
    }

    @Override
    public void getRvnPubkeyAndAddrFromPrivkey(String privKey, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(privKey);
        executeJS("getPubkeyAndAddrFromPrivkey", params, callback);
    }

    /**
     * keyPairs goes first and txData second, both as strings the caller has already prepared.
     */
    @Override
    public void buildRvnTransaction(String keyPairs, String txData, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(keyPairs);
        params.add(txData);
        executeJS("buildRvnTransaction", params, callback);
    }

    @Override
    public void buildRvnTxWithPrivateKey(String privateKey, String txData, Callback callback) {
        List<Object> params = new ArrayList();
        params.add(privateKey);
        params.add(txData);
        executeJS("buildRvnTxWithPrivateKey", params, callback);
    }

    /**
     * The list is seedHex, then currency boxed to Integer, then compress boxed to Boolean.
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
