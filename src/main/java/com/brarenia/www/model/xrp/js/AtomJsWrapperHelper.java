/*
 * Implements AtomJsWrapper by building JavaScript call text, or a function name with an argument
 * list, and passing it to the inherited executeJS. Each construction also stores the new helper in
 * the static BrareniaApp.atomJs, so the most recently built instance is the one reachable from
 * there.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.AtomInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AtomJsWrapperHelper extends JsWrapperHelper implements AtomJsWrapper {
    private static final String TAG = AtomJsWrapperHelper.class.getSimpleName();

    @Inject
    public AtomJsWrapperHelper(@ApplicationContext Context context, @AtomInfo String jsFilePath) {
        super(context, jsFilePath);
        // Assigned during construction, so a second instance replaces the first in
        // BrareniaApp.atomJs.
        BrareniaApp.atomJs = this;
    }

    /**
     * Escapes a value for use inside a single-quoted JS string literal.
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so a'b becomes a\'b rather than
        // leaving the quote exposed.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public void isAtomAddress(String address, Callback callback) {
        // For example, address abc produces isAddress('abc'). A null address produces
        // isAddress('null').
        String js = "isAddress('" + escapeJs(address) + "')";
        executeJS(js, callback);
    }

    @Override
    public void getAtomAddrFromSeedHex(String seedHex, Callback callback) {
        String js = "getAddrFromSeedHex('" + escapeJs(seedHex) + "')";
        executeJS(js, callback);
    }

    @Override
    public void buildAtomPaymentTxWithSeedHex(String seedHex, String toAddress, long accountNumber, long sequence, String memo, long amount, long fee, long gas, String chainId, int txType, Callback callback) {
        // The ten values go unescaped, in this order, to executeJS with the name
        // buildAtomPaymentTxWithSeedHex. The longs and txType are boxed.
        List<Object> params = new ArrayList<>();
        params.add(seedHex);
        params.add(toAddress);
        params.add(accountNumber);
        params.add(sequence);
        params.add(memo);
        params.add(amount);
        params.add(fee);
        params.add(gas);
        params.add(chainId);
        params.add(txType);
        executeJS("buildAtomPaymentTxWithSeedHex", params, callback);
    }
}
