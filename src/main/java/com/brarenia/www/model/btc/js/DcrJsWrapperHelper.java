/*
 * Implements DcrJsWrapper by turning each call into a named script call. Every method packs its
 * arguments into a new list in parameter order, then passes that list, a function name and the
 * caller's callback to the inherited executeJS. The constructor hands the context and the @DcrInfo
 * script path to JsWrapperHelper before anything else runs. Several methods call shared names such
 * as getXpubkeysAndAddr or isAddress rather than Dcr-prefixed ones, so the Java method name does
 * not show which script function runs.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.DcrInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DcrJsWrapperHelper extends JsWrapperHelper implements DcrJsWrapper {

    @Inject
    public DcrJsWrapperHelper(@ApplicationContext Context context, @DcrInfo String jsFilePath) {
        super(context, jsFilePath);
        // Publishes this instance through a static field on BrareniaApp before construction
        // returns. Each new instance replaces the one stored there.
        BrareniaApp.dcrJs = this;
    }

    @Override
    public void getDcrXpubkeysAndAddr(String seed, JsWrapperHelper.Callback callback){
        // Each call builds its own list, so no two calls ever share an argument list.
        List<Object> params = new ArrayList<>();
        params.add(seed);

        executeJS("getXpubkeysAndAddr", params, callback);
    }

    @Override
    public void getDcrAddrFromXpubkey(String xpubkey, long index, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xpubkey);
        params.add(index);

        executeJS("getDcrAddrFromXpubkey", params, callback);
    }

    @Override
    public void getDcrAddrFromPubKey(String pubKey,JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(pubKey);

        executeJS("getDcrAddrFromPubKey", params, callback);
    }

    @Override
    public void getDcrContinuousAddrFromXpubkey(String xpubKey, long startIdx, long endIdx, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(xpubKey);
        params.add(startIdx);
        // The longs are boxed to Long when added. For startIdx 0 and endIdx 19 the list is
        // [xpubKey, 0L, 19L]; nothing here checks that startIdx is at most endIdx.
        params.add(endIdx);

        executeJS("getDcrContinuousAddrFromXpubkey", params, callback);
    }

    @Override
    public void isDcrAddress(String address,JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(address);

        executeJS("isAddress", params, callback);
    }

    @Override
    public void getDcrPubkeyAndAddrFromPrivkey(String privKey,JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(privKey);

        executeJS("getPubkeyAndAddrFromPrivkey", params, callback);
    }

    @Override
    public void buildDcrTransaction(String unspent, String output, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(unspent);
        params.add(output);

        executeJS("buildDcrTransaction", params, callback);
    }

    @Override
    public void buildDcrTxWithPrivateKey(String wif, String output, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(wif);
        params.add(output);

        executeJS("buildDcrTxWithPrivateKey", params, callback);
    }

    @Override
    public void getWIFFromSeedHex(String prefixForPrivateKey, int path, boolean isLegacy, JsWrapperHelper.Callback callback) {
        List<Object> params = new ArrayList<>();
        params.add(prefixForPrivateKey);
        params.add(path);
        // path is boxed to an Integer and isLegacy to a Boolean, so path 3 with isLegacy true
        // gives [prefixForPrivateKey, 3, true].
        params.add(isLegacy);

        executeJS("getWIFFromSeedHex", params, callback);
    }
}
