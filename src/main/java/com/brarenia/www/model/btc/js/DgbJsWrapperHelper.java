/*
 * Implements DgbJsWrapper by forwarding each call to a script function through the inherited
 * executeJS. Each method copies its arguments, in parameter order, into a new list and passes that
 * list with a function name and the caller's callback. The constructor hands the context and the
 * @DgbInfo script path to JsWrapperHelper first, then publishes the instance. Seed import, address
 * checks, private-key import, WIF derivation and the two signature methods use names without the
 * Dgb prefix. Address derivation and transaction building use Dgb-prefixed names.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.DgbInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DgbJsWrapperHelper extends JsWrapperHelper implements DgbJsWrapper {

    @Inject
    public DgbJsWrapperHelper(@ApplicationContext Context context, @DgbInfo String jsFilePath) {
        super(context, jsFilePath);
        // Publishes this instance through a static field on BrareniaApp before construction
        // returns. A later instance replaces it.
        BrareniaApp.dgbJs = this;
    }

    @Override
    public void getDgbXpubkeysAndAddr(String seed, JsWrapperHelper.Callback callback){
        List<Object> params = new ArrayList<>();
        params.add(seed);

        executeJS("getXpubkeysAndAddr", params, callback);
    }

    @Override
    public void getDgbAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xpubkey);
        params.add(index);

        executeJS("getDgbAddrFromXpubkey", params, callback);
    }

    @Override
    public void getDgbAddrFromPubKey(String pubKey,JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(pubKey);

        executeJS("getDgbAddrFromPubKey", params, callback);
    }

    @Override
    public void getDgbContinuousAddrFromXpubkey(String xpubKey, long startIdx, long endIdx, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xpubKey);
        params.add(startIdx);
        // Both indexes are boxed to Long, and nothing here checks their order or sign.
        params.add(endIdx);

        executeJS("getDgbContinuousAddrFromXpubkey", params, callback);
    }

    @Override
    public void isDgbAddress(String address,JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(address);

        executeJS("isAddress", params, callback);
    }

    @Override
    public void getDgbPubkeyAndAddrFromPrivkey(String privKey,JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(privKey);

        executeJS("getPubkeyAndAddrFromPrivkey", params, callback);
    }

    @Override
    public void buildDgbTransaction(String unspent, String output, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(unspent);
        params.add(output);

        executeJS("buildDgbTransaction", params, callback);
    }

    @Override
    public void buildDgbTxWithPrivateKey(String wif, String output, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(wif);
        params.add(output);

        executeJS("buildDgbTxWithPrivateKey", params, callback);
    }

    @Override
    public void getDgbSignatureWithSeedHex(String pathWithSeedHex, String txData, int index, String anyoneCanPay,JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(pathWithSeedHex);
        params.add(txData);
        // index is boxed to an Integer and sits third, between the transaction data and the
        // anyoneCanPay string. For index 2 the list is [pathWithSeedHex, txData, 2, anyoneCanPay].
        params.add(index);
        params.add(anyoneCanPay);

        executeJS("getSignatureWithSeedHex", params, callback);
    }

    @Override
    public void getDgbSignatureWithPrivateKey(String wif, String txData, int index, String anyoneCanPay,JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(wif);
        params.add(txData);
        params.add(index);
        params.add(anyoneCanPay);

        // Uses the same four-slot layout as getDgbSignatureWithSeedHex, but with the WIF key in
        // the first slot and the function name getSignatureWithPrivateKey.
        executeJS("getSignatureWithPrivateKey", params, callback);
    }

    @Override
    public void signMessageForDigiId(String wifHex, String msgHex, JsWrapperHelper.Callback callback){
        List<Object> params = new ArrayList<>();
        params.add(wifHex);
        params.add(msgHex);

        // The function name here carries no coin prefix, and the call gets exactly two values:
        // wifHex, then msgHex.
        executeJS("signMessageForDigiId", params, callback);
    }

    @Override
    public void getWIFFromSeedHex(String prefixForPrivateKey, int path, boolean isLegacy, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(prefixForPrivateKey);
        params.add(path);
        // path is boxed to an Integer and isLegacy to a Boolean, giving a three-element list.
        params.add(isLegacy);

        executeJS("getWIFFromSeedHex", params, callback);
    }
}
