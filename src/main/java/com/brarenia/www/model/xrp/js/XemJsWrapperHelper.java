/*
 * Implements the Xem operations over executeJS. The address check and the public address lookup
 * embed one escaped argument in a call string. The payment build sends a function name and four
 * ordered values. No JavascriptInterface handlers are defined here, so each method relies on the
 * Callback it hands to executeJS.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import com.brarenia.www.app.BrareniaApp;
import com.brarenia.www.common.base.model.js.JsWrapperHelper;
import com.brarenia.www.common.di.qualifier.ApplicationContext;
import com.brarenia.www.di.qualifier.XemInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Publishes itself in BrareniaApp.xemJs when constructed, so the most recently built instance is
 * the one reachable there.
 */
public class XemJsWrapperHelper extends JsWrapperHelper implements XemJsWrapper {
    private static final String TAG = "XemJsWrapperHelper";

    @Inject
    public XemJsWrapperHelper(@ApplicationContext Context context, @XemInfo String jsFilePath) {
        // The assignment happens only after the superclass constructor returns. If that
        // constructor throws, BrareniaApp.xemJs is left unchanged.
        super(context, jsFilePath);
        BrareniaApp.xemJs = this;
    }

    // Escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Because backslashes are doubled first, an escaped quote such as a\'b is not turned into
        // a\\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void isXemAddress(String address, Callback callback) {
        executeJS("isAddress('" + escapeJs(address) + "')", callback);
    }

    @Override
    public void getXemPubAddrFromPrivKey(String privKey, Callback callback) {
        // The private key is placed inside the script text, escaped. A null key becomes the text
        // null within the quotes.
        executeJS("getPubAddrFromPrivKey('" + escapeJs(privKey) + "')", callback);
    }

    @Override
    public void buildXemPaymentTxWithPrivKey(String privKey, String toAddr, String toAmount, String message, Callback callback) {
        // Argument order is private key, destination, amount, message, all added as given.
        List<Object> params = new ArrayList<>();
        params.add(privKey);
        params.add(toAddr);
        params.add(toAmount);
        params.add(message);
        executeJS("buildPaymentTxWithPrivKey", params, callback);
    }
}
