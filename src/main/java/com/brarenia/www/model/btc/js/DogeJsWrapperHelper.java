/*
 * Implements DogeJsWrapper by mapping each call to a script function through the inherited
 * executeJS. Each method builds a new argument list in parameter order and passes it, with a
 * function name and the caller's callback, so results arrive asynchronously through that callback.
 * The constructor gives JsWrapperHelper the context and the @DogeInfo script path before
 * publishing the instance. Address derivation and transaction building use Doge-prefixed function
 * names. Seed import, address checks, private-key import, WIF derivation and signing use shared
 * names.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.DogeInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DogeJsWrapperHelper extends JsWrapperHelper implements DogeJsWrapper {

    @Inject
    public DogeJsWrapperHelper(@ApplicationContext Context context, @DogeInfo String jsFilePath) {
        super(context, jsFilePath);
        // Publishes this instance through a static field on BrareniaApp before construction
        // returns. A later instance replaces it.
        BrareniaApp.dogeJs = this;
    }

    @Override
    public void getDogeXpubkeysAndAddr(String seed, JsWrapperHelper.Callback callback){
        List<Object> params = new ArrayList<>();
        params.add(seed);

        executeJS("getXpubkeysAndAddr", params, callback);
    }

    @Override
    public void getDogeAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xpubkey);
        // index is boxed to a Long, so index 5 gives the list [xpubkey, 5L].
        params.add(index);

        executeJS("getDogeAddrFromXpubkey", params, callback);
    }

    @Override
    public void getDogeAddrFromPubKey(String pubKey,JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(pubKey);

        executeJS("getDogeAddrFromPubKey", params, callback);
    }

    @Override
    public void getDogeContinuousAddrFromXpubkey(String xpubKey, long startIdx, long endIdx, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xpubKey);
        params.add(startIdx);
        // Nothing here ties startIdx to endIdx. For 10 and 14 the list is [xpubKey, 10L, 14L].
        params.add(endIdx);

        executeJS("getDogeContinuousAddrFromXpubkey", params, callback);
    }

    @Override
    public void isDogeAddress(String address,JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(address);

        // The Dcr and Dgb helpers use the same function name isAddress; they differ only in the
        // script path given to the superclass.
        executeJS("isAddress", params, callback);
    }

    @Override
    public void getDogePubkeyAndAddrFromPrivkey(String privKey,JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(privKey);

        executeJS("getPubkeyAndAddrFromPrivkey", params, callback);
    }

    @Override
    public void buildDogeTransaction(String unspent, String output, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(unspent);
        // unspent and output are passed on as received; this method does not parse or validate
        // them.
        params.add(output);

        executeJS("buildDogeTransaction", params, callback);
    }

    @Override
    public void buildDogeTxWithPrivateKey(String wif, String output, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(wif);
        params.add(output);

        executeJS("buildDogeTxWithPrivateKey", params, callback);
    }

    @Override
    public void getWIFFromSeedHex(String prefixForPrivateKey, int path, boolean isLegacy, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(prefixForPrivateKey);
        params.add(path);
        params.add(isLegacy);

        executeJS("getWIFFromSeedHex", params, callback);
    }

    @Override
    public void getDogeSignatureWithPrivateKey(String wif, String txData, int index, String anyoneCanPay,JsWrapperHelper.Callback callback){
        List<Object> params = new ArrayList<>();
        params.add(wif);
        params.add(txData);
        params.add(index);
        // index is boxed to an Integer in the third slot. For index 0 the list is [wif, txData, 0,
        // anyoneCanPay].
        params.add(anyoneCanPay);

        executeJS("getSignatureWithPrivateKey", params, callback);
    }
}
